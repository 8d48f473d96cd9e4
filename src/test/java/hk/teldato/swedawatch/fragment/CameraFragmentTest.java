/*
 * Tests CameraFragment inside SWActivity, with Robolectric's shadow camera and recorder and an
 * in-memory media-store provider. Each test starts with two cameras (back as id 0, front as id 1),
 * a recording profile for camera 0 and a paired watch, then opens the camera tab. The watch's
 * short bottom key is the shutter. Photos are saved in the background, so tests poll the
 * provider's rows and idle the main looper until the result shows. Clicks and touch events act on
 * the fragment's fields directly.
 */
package hk.teldato.swedawatch.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.activity.SWActivity;
import hk.teldato.swedawatch.buttons.BitmapUtils;
import hk.teldato.swedawatch.model.SWPreferences;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import ru.garvevan.tw120.AppHost;
import ru.garvevan.tw120.WatchSim;

/** The camera tab as SWActivity shows it; Robolectric's camera and recorder stand in for the hardware. */
@RunWith(RobolectricTestRunner.class)
public class CameraFragmentTest {

    /** The phone's media store: rows with their files (null once deleted); full storage fails every write. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * A row's id is its list index; the concurrent list and the volatile flag are used because
         * the background save writes here while the test thread polls.
         */
        final List<ContentValues> rows = new CopyOnWriteArrayList<>();
        /**
         * Read when a stream is opened, not when the row is inserted.
         */
        volatile boolean full;

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            if (!values.containsKey("_data")) {
                // A row without a file path gets one in the cache dir named by its index, e.g. the
                // first row gets IMG_0.jpg and id 0.
                values.put("_data", new File(getContext().getCacheDir(), "IMG_" + rows.size() + ".jpg").getPath());
            }
            rows.add(values);
            Uri row = ContentUris.withAppendedId(uri, rows.size() - 1);
            // Streams opened for this row write to its _data file, or, while full is set, throw on
            // every write; a path that cannot be opened gives a null stream.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                if (full) {
                    return new OutputStream() {
                        // Single bytes go through the array write so they fail the same way.
                        @Override public void write(int b) throws IOException { write(null, 0, 1); }
                        @Override public void write(byte[] b, int off, int len) throws IOException { throw new IOException("No space left on device"); }
                    };
                }
                try {
                    return new FileOutputStream(path(row));
                } catch (FileNotFoundException e) {
                    return null;
                }
            });
            return row;
        }

        String path(Uri uri) { return rows.get((int) ContentUris.parseId(uri)).getAsString("_data"); }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Answers any query with one row holding the path, so the caller's projection must be
            // a single column.
            cursor.addRow(new Object[] {path(uri)});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) {
            // Nulls the entry instead of removing it so later ids still index their own rows.
            rows.set((int) ContentUris.parseId(uri), null);
            return 1;
        }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    WatchSim sim = new WatchSim();
    AppHost host;
    SWActivity activity;
    CameraFragment camera;
    MediaStoreStandIn media;

    private static Camera.CameraInfo info(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        return info;
    }

    @Before
    public void openCameraTab() {
        ShadowCamera.addCameraInfo(0, info(Camera.CameraInfo.CAMERA_FACING_BACK));
        ShadowCamera.addCameraInfo(1, info(Camera.CameraInfo.CAMERA_FACING_FRONT));
        // Registers a QUALITY_HIGH profile at 1280x720 for camera 0, so video mode has a profile
        // to record with.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_HIGH, 2, 2, 8000000, 30, 1280, 720, 3, 96000, 44100, 1));
        // Installed before launch so the app's first media-store use finds it under the "media"
        // authority.
        media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        host = sim.launch();
        sim.pairAndConnect();
        activity = (SWActivity) host.current();
        activity.findViewById(IdResources.Button_CameraFragment).performClick();
        // Gives the tab one second of simulated time to open the camera and start the preview.
        host.advance(1000);
        camera = (CameraFragment) activity.getSupportFragmentManager().findFragmentById(IdResources.FrameContainer);
    }

    @After
    public void clear() {
        // The shadow keeps camera info statically, so it is cleared here to stop the next test's
        // addCameraInfo calls from adding to it.
        ShadowCamera.clearCameraInfo();
    }

    private void watchKey() {
        sim.press(WatchSim.BOTTOM_SHORT);
    }

    /** Lets the background save finish and its posted work run. */
    private void waitFor(int rows) throws InterruptedException {
        // Polls for up to 500 × 10 ms = 5 s until the rows have arrived and the thumbnail is set,
        // idling the main looper each turn so posted UI work runs; the count is asserted even if
        // the wait ran out.
        for (int i = 0; i < 500 && (media.rows.size() < rows || camera.thumbnailView.getDrawable() == null); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(rows, media.rows.size());
    }

    @Test
    public void previewOpensOnTheBackCamera() {
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera.camera).isPreviewing());
        assertTrue(camera.previewContainer.getChildAt(0) instanceof CameraPreview);
        assertFalse(camera.preparingDialog.isShowing());
    }

    @Test
    public void timerCountsDownBeforeThePhoto() throws Exception {
        camera.timerButton.performClick();
        watchKey();
        ShadowLooper.idleMainLooper();
        // With the timer on, the key starts a countdown at 2 that drops each second; no photo may
        // be taken before it ends.
        assertEquals("2", camera.countDownText.getText().toString());
        host.advance(1000);
        assertEquals("1", camera.countDownText.getText().toString());
        assertFalse("Captured".equals(ShadowToast.getTextOfLatestToast()));
        host.advance(1000);
        assertEquals(View.INVISIBLE, camera.countDownText.getVisibility());
        waitFor(1);
        assertEquals("Captured", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void flashCyclesTheCamerasModesOrToastsWithoutFlash() {
        Camera.Parameters params = camera.camera.getParameters();
        // Without the flash-mode list the parameters report no supported flash modes, so the
        // button only shows a toast.
        params.remove("flash-mode-values");
        camera.flashButton.performClick();
        assertEquals("Flash is not supported", ShadowToast.getTextOfLatestToast());
        // Starting from off, each click must step through on, auto and back to off.
        shadowOf(params).setSupportedFlashModes("off", "on", "auto");
        params.setFlashMode("off");
        for (String mode : new String[] {"on", "auto", "off"}) {
            camera.flashButton.performClick();
            assertEquals(mode, camera.camera.getParameters().getFlashMode());
        }
    }

    @Test
    public void toggleSwitchesBetweenBackAndFrontCamera() {
        Camera back = camera.camera;
        camera.toggleButton.performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // Switching releases the back camera and opens id 1; a second click returns to id 0.
        assertTrue(shadowOf(back).isReleased());
        camera.toggleButton.performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void aCaptureWithoutAPathHasNoThumbnailBitmap() {
        assertNull(BitmapUtils.loadScaledBitmap(null));
    }

    @Test
    public void videoRecordsWithARunningTimeUntilTheSecondKey() {
        camera.videoModeButton.performClick();
        watchKey();
        // At 2.5 s the elapsed time shows whole seconds, 00:00:02.
        host.advance(2500);
        assertTrue(camera.recording);
        assertEquals(View.VISIBLE, camera.recordTimeLayout.getVisibility());
        assertEquals("00:00:02", camera.recordTimeText.getText().toString());
        watchKey();
        assertFalse(camera.recording);
        assertEquals(View.INVISIBLE, camera.recordTimeLayout.getVisibility());
        // The video is the first media row: an .mp4 file that exists once recording stops.
        String path = media.rows.get(0).getAsString("_data");
        assertTrue(path.endsWith(".mp4") && new File(path).exists());
    }

    @Test
    public void videoFileThatCannotBeMadeShowsUnableToRecord() throws Exception {
        File dir = new File(SWPreferences.getPhotoPath());
        // Puts a plain file where the photo directory should be, so no file can be made inside it;
        // the file is deleted again at the end.
        dir.delete();
        assertTrue(dir.createNewFile());
        camera.videoModeButton.performClick();
        watchKey();
        assertFalse(camera.recording);
        assertEquals(activity.getString(StringResources.msg_unable_to_record),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(dir.delete());
    }

    @Test
    public void photoThatCannotBeWrittenLeavesNoRowAndIsNotCalledCaptured() throws Exception {
        media.full = true;
        watchKey();
        // Polls up to 5 s for the first row to be inserted and then deleted; the main looper is
        // idled once afterwards so any toast that was posted would show.
        for (int i = 0; i < 500 && (media.rows.isEmpty() || media.rows.get(0) != null); i++) {
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(null, media.rows.get(0));
        assertFalse("Captured".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Event time shared across calls and tests; each event is 20 ms after the previous one, so
     * times only increase.
     */
    private static long time;

    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
        }
        // Pointer i gets id i and x = xs[i], with y left at 0.
        return MotionEvent.obtain(0, time += 20, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomsAndShowsTheRatio() {
        Camera.Parameters params = camera.camera.getParameters();
        params.set("zoom-supported", "true");
        // Five zoom steps, indices 0 to 4, whose ratios in hundredths run from 1.0x to 3.0x.
        params.set("zoom-ratios", "100,150,200,250,300");
        params.set("max-zoom", 4);
        View preview = camera.previewContainer.getChildAt(0);
        // Puts pointer index 1 into the action's index bits, marking the second finger as the one
        // going down or up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 100, 400));
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 420));
        // The fingers' spread grows from 300 px to 340 and then 357; the test expects zoom index
        // 2, ratio 200, shown as 2.00x.
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 72, 429));
        assertEquals(View.VISIBLE, camera.zoomLevelText.getVisibility());
        assertEquals(2, params.getZoom());
        assertEquals(String.format("%.2fx", 2.0), camera.zoomLevelText.getText().toString());
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 72, 429));
        assertEquals(View.INVISIBLE, camera.zoomLevelText.getVisibility());
    }

    @Test
    public void watchKeyTakesAPhotoThatTheThumbnailShowsAndOpens() throws Exception {
        watchKey();
        waitFor(1);
        assertEquals("Captured", ShadowToast.getTextOfLatestToast());
        assertEquals("image/jpg", media.rows.get(0).getAsString("mime_type"));
        assertTrue(new File(media.rows.get(0).getAsString("_data")).exists());
        assertNotNull(camera.thumbnailView.getDrawable());
        // Tapping the thumbnail asks for an image pick; the returned photo URI must then be opened
        // for viewing.
        camera.thumbnailView.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // Idles the fragment handler's looper so work it posts after the result runs.
        shadowOf(camera.handler.getLooper()).idle();
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(photo, view.getData());
        assertEquals("image/*", view.getType());
    }
}
