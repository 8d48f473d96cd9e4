/*
 * Runs a photo and video camera screen on the android.hardware.Camera API. onCreateView wires the
 * controls and shows a preparing dialog. onResume opens the camera for cameraFacing and installs a
 * CameraPreview whose surface callbacks fit the preview and set readyToCapture. onPause ends any
 * recording and releases the camera and the recorder. Every shot goes through captureOrRecord,
 * from the capture listener or the watch bottom key, which takes a picture at once or after a
 * countdown, or starts or stops a MediaRecorder. The listener and runnable classes keep a
 * reference to this fragment and share state through its package-private fields.
 */
package hk.teldato.swedawatch.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.activity.SWActivity;
import hk.teldato.swedawatch.buttons.BitmapUtils;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.service.SWService;
import hk.teldato.zoom.CameraZoomDetector;

import java.io.File;
import java.io.IOException;
import java.util.List;

@Deprecated
public class CameraFragment extends SWFragment {

    /**
     * Set in onCreateView. Its service field is where the watch button callback is installed and
     * cleared.
     */
    SWActivity activity;
    
    /**
     * Posts to the background HandlerThread that onCreateView starts and onDestroyView quits. The
     * MediaStore path lookups in PictureSavedRunnable and ViewPickedMediaRunnable run here, off
     * the UI thread.
     */
    Handler handler;
    
    // Camera
    Camera camera;
    CameraPreview cameraPreview;
    FrameLayout previewContainer;
    /**
     * Camera id passed to Camera.open. It starts at 0, which is CAMERA_FACING_BACK, and
     * toggleCamera and onPreparingDialogShown change it.
     */
    int cameraFacing;
    CameraZoomDetector zoomDetector;
    /**
     * Filled by CameraPreview.surfaceChanged when the camera supports zoom: the ratio for each
     * zoom index, and the highest index.
     */
    List<Integer> zoomRatios;
    int currentZoom, maxZoom;
    /**
     * Gate for takePicture: true only while a preview runs and no picture is pending. onResume,
     * surfaceChanged and onPictureTaken set it; takePicture, toggleCamera and onPause clear it.
     */
    boolean readyToCapture;
    
    /**
     * True from a successful MediaRecorder.start until stopRecording. captureOrRecord starts a
     * recording when it is false and stops one when it is true, and onPause stops a recording that
     * is still running.
     */
    boolean recording;
    MediaRecorder mediaRecorder;
    
    /**
     * The last capture, shown by updateThumbnail: either the new .mp4 path set before recording
     * starts, or the path of a saved photo's MediaStore row.
     */
    String filePath;

    private final int[] flashIconIds = new int[] {
            DrawableResources.camera_flash_auto,
            DrawableResources.camera_flash_on,
            DrawableResources.camera_flash_off,
    };

    /**
     * Both arrays are indexed by the timer button's tag, 0..2, and must stay in step: tag 1 shows
     * the 2-second icon and sets timerSeconds to 2.
     */
    final int[] timerIconIds = new int[] {
            DrawableResources.timer0sec,
            DrawableResources.timer2sec,
            DrawableResources.timer10sec,
    };
    
    final int[] timerSecondValues = new int[] { 0, 2, 10 };
    
    ImageView thumbnailView;
    Button toggleButton, photoModeButton, videoModeButton;
    Button flashButton, timerButton;
    /**
     * Self-timer delay for photos; at 0, its start value, the shot is taken at once.
     */
    int timerSeconds;
    
    TextView zoomLevelText, recordTimeText, countDownText;
    RelativeLayout recordTimeLayout;
    /**
     * Both are -1 until the first CameraPreview.surfaceCreated measures the preview container.
     * surfaceChanged fits and centers the preview inside these bounds.
     */
    int viewWidth = -1, viewHeight = -1;
    
    // 1 = photo, 2 = video
    int captureMode;
    // 1..4, updated by the orientation listener
    int deviceOrientation = 0;
    /**
     * Display rotation in degrees (0, 90, 180 or 270), saved by setCameraDisplayOrientation.
     * surfaceChanged swaps the preview's sides when it is 0 or 180.
     */
    int displayRotation;
    private OrientationEventListener orientationListener;
    
    /**
     * Shown at the end of onCreateView and dismissed by DismissPreparingDialogRunnable, or by
     * onPause if it is still up.
     */
    ProgressDialog preparingDialog;
    private boolean pausedWhileRecording = false;
    View contentView;
    
    /**
     * The current recording clock. stopRecording reaches the clock's handler through this field,
     * so the field is set whenever recording is true.
     */
    UpdateRecordTimeRunnable recordTimeRunnable;
    CountDownTimerRunnable countDownRunnable;
    
    /**
     * Each listener is built once per fragment and holds a reference to it, so the controls act on
     * this instance's fields.
     */
    private View.OnClickListener photoClickListener = new PhotoModeClickListener(this);
    private View.OnClickListener videoClickListener = new VideoModeClickListener(this);
    private View.OnClickListener thumbnailClickListener = new ThumbnailClickListener(this);
    private View.OnClickListener flashClickListener = new FlashClickListener(this);
    private View.OnClickListener timerClickListener = new TimerClickListener(this);
    private View.OnClickListener toggleClickListener = new ToggleCameraClickListener(this);
    
    /**
     * Resolves a content Uri to a file path through the MediaColumns.DATA column of the first row.
     * loadInBackground runs the query on the calling thread, so callers run this on the background
     * handler.
     */
    static String getFilePath(CameraFragment fragment, Uri uri) {
        String[] filePathColumn = { MediaStore.MediaColumns.DATA };
        
        CursorLoader loader = new CursorLoader(fragment.getActivity(), uri, filePathColumn, null, null, null);
        Cursor cursor = loader.loadInBackground();

        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        
        String filePath = cursor.getString(columnIndex);
        cursor.close();
        return filePath;
    }
    
    static void orientationChanged() {
    }
    
    /**
     * Swaps the back and front cameras in place. The container is first reset to full size at the
     * origin, undoing the size and offset that surfaceChanged gave it for the old camera.
     * readyToCapture is cleared before the old camera is released so takePicture cannot reach it;
     * the new CameraPreview's surface callbacks set it again for the new camera. The zoom detector
     * is recreated with the new Camera object.
     */
    static void toggleCamera(CameraFragment fragment) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fragment.previewContainer.setLayoutParams(params);
        fragment.previewContainer.setX(0);
        fragment.previewContainer.setY(0);
        fragment.previewContainer.requestLayout();
    
        if (fragment.mediaRecorder != null) {
            fragment.mediaRecorder.release();
        }
        
        // switch between back and front camera
        if (fragment.cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            fragment.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            fragment.cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        
        fragment.readyToCapture = false;
        
        fragment.camera.stopPreview();
        fragment.camera.release();
        fragment.camera = Camera.open(fragment.cameraFacing);
        
        fragment.previewContainer.removeAllViews();
        fragment.cameraPreview = new CameraPreview(fragment, fragment.activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        fragment.previewContainer.addView(fragment.cameraPreview, layoutParams);
        
        fragment.cameraPreview.setOnTouchListener(new PreviewTouchListener(fragment));
        
        fragment.zoomDetector = CameraZoomDetector.create(fragment.activity, fragment.zoomLevelText, fragment.camera);
    }
    
    /**
     * Records the display rotation and rotates the preview to match it. Example: a back camera
     * with sensor orientation 90 at display rotation 0 gets (90 - 0 + 360) % 360 = 90. A front
     * camera with orientation 270 at rotation 90 gets (360 - (90 + 270) % 360) % 360 = 0.
     */
    static void setCameraDisplayOrientation(CameraFragment fragment, int cameraId, Camera camera) {
        int degrees = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        
        switch (fragment.getActivity().getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            // ROTATION_0 lands here and keeps 0 degrees.
            default:
                break;
        }
        
        fragment.displayRotation = degrees;
        
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // compensate the mirror
            camera.setDisplayOrientation((360 - (degrees + info.orientation) % 360) % 360);
        } else {
            camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
        }
    }
    
    /**
     * Alert with a single Cancel button. That button calls cancel(), which fires cancelListener;
     * setCancelable(false) only stops back presses and outside touches from closing the alert.
     */
    final void showErrorDialog(final String message, final DialogInterface.OnCancelListener cancelListener) {
    
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setNegativeButton(activity.getString(StringResources.cancel), new ErrorDialogCancelClickListener(this));
        
        builder.setOnCancelListener(cancelListener);
        
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    
    /**
     * Shows the last capture (filePath) in the thumbnail; a video, which decodes to no bitmap,
     * shows a frame of its own.
     */
    static void updateThumbnail(CameraFragment fragment) {
        Bitmap thumbnail = BitmapUtils.loadScaledBitmap(fragment.filePath);
        if (thumbnail == null) {
            thumbnail = ThumbnailUtils.createVideoThumbnail(fragment.filePath, MediaStore.Images.Thumbnails.MICRO_KIND);
        }
        fragment.thumbnailView.setImageBitmap(thumbnail);
    }
    
    /**
     * Entry point for every shot. With captureMode 1 it takes a picture now or after timerSeconds;
     * in any other mode it starts a recording when none is running and stops the current one
     * otherwise. It creates Handlers on the calling looper and touches views, so it runs on the UI
     * thread.
     */
    static void captureOrRecord(CameraFragment fragment) {
        
        if (fragment.captureMode == 1) {
            // The countdown runnable posts its first tick in its constructor, so creating it
            // starts the count; the runnable is then kept in countDownRunnable.
            if (fragment.timerSeconds > 0) {
                // begin count down
                fragment.countDownRunnable = new CountDownTimerRunnable(fragment, new Handler(), fragment.timerSeconds);
                
            } else {
                // no delay
                fragment.takePicture();
            }
            
        } else {
            
            if (!fragment.recording) {
                // begin recording
                String directoryPath = SWPreferences.getPhotoPath();
                // Videos share the photo directory from preferences. The directory is created here
                // if missing, so createTempFile has a folder to write into.
                File directory = new File(directoryPath);
                if (!directory.exists() && !directory.isDirectory()) {
                    directory.mkdirs();
                }
                
                fragment.mediaRecorder = new MediaRecorder();
                
                // MediaRecorder needs this order: camera and sources first, then the profile
                // (which sets the format and encoders), then the output file, then prepare.
                // Calling setProfile before the sources would throw IllegalStateException.
                if (fragment.mediaRecorder != null && fragment.camera != null) {
                    // Set camera to MediaRecorder
                    fragment.mediaRecorder.reset();
                    fragment.mediaRecorder.setCamera(fragment.camera);

                    // Set sources
                    fragment.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    fragment.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

                    // Same deviceOrientation-to-degrees table as the photo metadata in
                    // SavePictureRunnable: 1→180, 2→0, 3→90 back / 270 front, 4→270 back / 90
                    // front. Keep the two in sync. While deviceOrientation is still 0, no hint is
                    // set.
                    switch (fragment.deviceOrientation) {
                    case 1:
                        fragment.mediaRecorder.setOrientationHint(180);
                        break;
                    case 2:
                        fragment.mediaRecorder.setOrientationHint(0);
                        break;
                    case 3:
                        if (fragment.cameraFacing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            fragment.mediaRecorder.setOrientationHint(90);
                        } else {
                            fragment.mediaRecorder.setOrientationHint(270);
                        }
                        break;
                    case 4:
                        if (fragment.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            fragment.mediaRecorder.setOrientationHint(90);
                        } else {
                            fragment.mediaRecorder.setOrientationHint(270);
                        }
                        break;
                    default:
                        break;
                    }

                    // CamcorderProfile.get(quality) uses the first back camera; the front branch
                    // asks for the profile of camera id 1.
                    if (fragment.cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        // BACK CAMERA
                        fragment.mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
                    } else {
                        // FRONT CAMERA
                        fragment.mediaRecorder.setProfile(CamcorderProfile.get(1, CamcorderProfile.QUALITY_HIGH));
                    }

                    // Set the output file
                    File outputFile = null;

                    try {
                        // createTempFile inserts a unique number between this prefix and .mp4, so
                        // each recording gets a new file.
                        String fileName = "VIDEO_" + System.currentTimeMillis();
                        String fileDir = SWPreferences.getPhotoPath();
                        outputFile = File.createTempFile(fileName, ".mp4", new File(fileDir));
                    } catch (IOException e) {
                        e.printStackTrace();
                        fragment.showErrorDialog(fragment.activity.getString(StringResources.msg_unable_to_record), new RecordErrorCancelListener(fragment));
                        // Nothing has started yet, so recording stays false and the next press
                        // tries again.
                        return;
                    }

                    fragment.filePath = outputFile.getAbsolutePath();
                    fragment.mediaRecorder.setOutputFile(fragment.filePath);

                    // Prepare configured MediaRecorder
                    try {
                        // The order is prepare, then unlock so the recorder can take the camera,
                        // then start. recording becomes true only after start succeeds, so a
                        // failure here leaves the fragment not recording and shows the error.
                        fragment.mediaRecorder.prepare();
                        fragment.camera.unlock();
                        
                        fragment.mediaRecorder.start();
                        fragment.recordTimeRunnable = new UpdateRecordTimeRunnable(fragment, new Handler()); // begin timing
                        fragment.recording = true;
                        // The thumbnail stays hidden while recording; stopRecording shows it
                        // again.
                        fragment.thumbnailView.setVisibility(View.INVISIBLE);

                    } catch (Exception e) {
                        e.printStackTrace();
                        
                        fragment.showErrorDialog(fragment.activity.getString(StringResources.msg_unable_to_record), new RecordErrorCancelListener(fragment));
                    }
                    
                }
                
            } else {
                fragment.stopRecording();
            }
            
        }
    }
    
    /**
     * Clearing readyToCapture first makes further presses do nothing until CameraPictureCallback
     * restarts the preview. Only the JPEG callback is given, so raw data is not delivered.
     */
    final void takePicture() {
        
        if (readyToCapture) {
        
            readyToCapture = false;
            
            camera.takePicture(new CameraShutterCallback(this), null, new CameraPictureCallback(this));
        }
    }
    
    /**
     * Runs after the preparing dialog is shown. It resets cameraFacing to the back camera, posts
     * the dialog's dismissal through the preview view so it runs on the UI thread, and builds the
     * zoom detector for the camera opened in onResume.
     */
    static void onPreparingDialogShown(CameraFragment fragment) {
        fragment.cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        
        fragment.cameraPreview.post(new DismissPreparingDialogRunnable(fragment));
        
        fragment.zoomDetector = CameraZoomDetector.create(fragment.activity, fragment.zoomLevelText, fragment.camera);
    }
    
    /**
     * Stops the clock first: removeCallbacks drops the pending tick, and stopped keeps a tick
     * already running from reposting. Then it stops and releases the recorder, registers the file
     * in MediaStore, has the media scanner scan it, and refreshes the thumbnail on the UI thread.
     * It needs recordTimeRunnable and mediaRecorder, both of which are set while recording is
     * true.
     */
    final void stopRecording() {
        // stop the record timer
        UpdateRecordTimeRunnable runnable = recordTimeRunnable;
        runnable.handler.removeCallbacks(runnable);
        runnable.stopped = true;
        runnable.owner.recordTimeLayout.setVisibility(View.INVISIBLE);
        
        mediaRecorder.stop();  // stop the recording
        mediaRecorder.release(); // release the MediaRecorder object
        
        // refresh the preview
        cameraPreview.setVisibility(View.GONE);
        cameraPreview.setVisibility(View.VISIBLE);
        
        // add recorded video to media gallery
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, filePath);
        // The row holds only the file path, and its Uri is what the scan broadcast names.
        Uri uri = activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        
        // update thumbnail of gallery
        thumbnailView.post(new UpdateThumbnailRunnable(this));
        
        recording = false;
        thumbnailView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Puts a new CameraPreview in the container and updates previewContainer, which toggleCamera
     * and CameraPreview both use. onResume calls this twice, and the second call, made after the
     * camera opens, replaces the first preview.
     */
    private void setupPreview() {
        
        previewContainer = (FrameLayout) contentView.findViewById(IdResources.Container_CameraPreview);
        previewContainer.removeAllViews();
        
        cameraPreview = new CameraPreview(this, activity);
        
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        previewContainer.addView(cameraPreview, params);
    }
    
    /**
     * Takes the result of the pick started by ThumbnailClickListener (request 7001). The item is
     * opened from the background handler because getFilePath runs its query on the calling thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        
        super.onActivityResult(requestCode, resultCode, intent);
     
        if (requestCode == 7001 && resultCode == Activity.RESULT_OK) {
            
            final Uri uri = intent.getData();
            
            // show full view
            handler.post(new ViewPickedMediaRunnable(this, uri));
        }
    }
    
    /**
     * Inflates the layout, starts the background thread behind handler, wires the controls, starts
     * in photo mode and shows the preparing dialog. The timer button's tag 0 is the index its
     * listener advances. The capture button is hidden, so shots come from the watch bottom key.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    
        View view = inflater.inflate(LayoutResources.fragment_camera, container, false);
        
        activity = (SWActivity) getActivity();
        
        HandlerThread thread = new HandlerThread("CameraFragment");
        thread.start();
        
        handler = new Handler(thread.getLooper());
        
        // thumbnail
        thumbnailView = (ImageView) view.findViewById(IdResources.Image_Thumbnail);
        thumbnailView.setOnClickListener(thumbnailClickListener);
        
        // flash
        flashButton = (Button) view.findViewById(IdResources.camera_flash);
        flashButton.setOnClickListener(flashClickListener);
        flashButton.setTag(0);
    
        // timer
        timerButton = (Button) view.findViewById(IdResources.camera_timer);
        timerButton.setOnClickListener(timerClickListener);
        timerButton.setTag(0);
    
        // toggle
        toggleButton = (Button) view.findViewById(IdResources.camera_toggle);
        toggleButton.setOnClickListener(toggleClickListener);
        
        // capture/record
        Button recordButton = (Button) view.findViewById(IdResources.camera_capture);
        recordButton.setOnClickListener(new CaptureClickListener(this));
        recordButton.setVisibility(View.GONE);
        
        // photo button
        photoModeButton = (Button) view.findViewById(IdResources.camera_photo);
        photoModeButton.setOnClickListener(photoClickListener);
        photoModeButton.setSelected(true);
        captureMode = 1;
        
        // video button
        videoModeButton = (Button) view.findViewById(IdResources.camera_video);
        videoModeButton.setOnClickListener(videoClickListener);
        
        // zoom level text
        zoomLevelText = (TextView) view.findViewById(IdResources.Text_ZoomLevel);
        recordTimeText = (TextView) view.findViewById(IdResources.Text_RecordTime);
        
        countDownText = (TextView) view.findViewById(IdResources.Text_CountDown);
        recordTimeLayout = (RelativeLayout) view.findViewById(IdResources.Layout_RecordTime);
        
        preparingDialog = new ProgressDialog(activity);
        preparingDialog.setCancelable(false);
        preparingDialog.setCanceledOnTouchOutside(false);
        preparingDialog.setMessage(activity.getString(StringResources.msg_prepare_camera));
        preparingDialog.setOnShowListener(new PreparingDialogShowListener(this));
                
        // Showing the dialog fires PreparingDialogShowListener, which posts the call to
        // onPreparingDialogShown.
        preparingDialog.show();
            
        contentView = view;
        return view;
    }
    
    /**
     * Ends the background HandlerThread that onCreateView started for this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.getLooper().quitSafely();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
    }
    
    /**
     * Undoes onResume. It clears the watch button callback, stops orientation updates and closes
     * the preparing dialog. It finishes a running recording so its file is stopped and registered,
     * then releases the camera and recorder and nulls them so onResume starts fresh. stopRecording
     * has to come before the release because it uses mediaRecorder.
     */
    @Override
    public void onPause() {
        super.onPause();
        
        SWService service = activity.service;
        if (service != null) {
            service.buttonCallback = null;
        }
        
        // Created in onResume, which always runs before onPause.
        orientationListener.disable();
        
        if (preparingDialog != null && preparingDialog.isShowing()) {
            preparingDialog.dismiss();
        }
        
        if (recording) {
            stopRecording();
        }
    
        if (camera != null) {
            readyToCapture = false;
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
    
    /**
     * Pins the frame container to the bottom and hides the tab top line; onStop reverses both. It
     * then builds a preview, registers the watch button handler after 500 ms, enables orientation
     * updates and opens the camera for cameraFacing. If opening fails, the error dialog shows and
     * camera stays null, so no preview starts and readyToCapture stays false.
     */
    @Override
    public void onResume() {
        super.onResume();

        FrameLayout contentLayout = (FrameLayout) getActivity().findViewById(android.R.id.content);
        if (contentLayout != null) {
            FrameLayout frameContainer = (FrameLayout) contentLayout.findViewById(IdResources.FrameContainer);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frameContainer.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            frameContainer.setLayoutParams(params);
            
            View topLine = getActivity().findViewById(IdResources.TabTopLine);
            if (topLine != null) {
                topLine.setVisibility(View.INVISIBLE);
            }
        }
        
        setupPreview();
        
        // register the watch button handler
        new Handler().postDelayed(new RegisterCameraButtonRunnable(this), 500);
        
        if (orientationListener == null) {
            orientationListener = new CameraOrientationListener(this, activity);
        }
        
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        
        try {
            camera = Camera.open(cameraFacing);
            
        } catch (Exception e) {
            e.printStackTrace();
            
            showErrorDialog(activity.getString(StringResources.msg_unable_to_connect_to_camera), new CameraOpenErrorCancelListener(this));
        }
        
        if (camera != null) {
            currentZoom = 0;
            
            // The preview starts before a surface is attached. The new preview's surfaceChanged
            // then sets the display, fits the parameters and restarts it.
            camera.startPreview();
            
            setupPreview();
            
            zoomDetector = CameraZoomDetector.create(activity, zoomLevelText, camera);
            
            readyToCapture = true;
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    /**
     * Reverses the layout changes made in onResume; addRule with subject 0 removes the bottom
     * alignment.
     */
    @Override
    public void onStop() {
        super.onStop();
        
        FrameLayout contentLayout = (FrameLayout) getActivity().findViewById(android.R.id.content);
        if (contentLayout != null) {
            FrameLayout frameContainer = (FrameLayout) contentLayout.findViewById(IdResources.FrameContainer);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frameContainer.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            frameContainer.setLayoutParams(params);
            
            View topLine = getActivity().findViewById(IdResources.TabTopLine);
            if (topLine != null) {
                topLine.setVisibility(View.VISIBLE);
            }
        }
    }
    
}
