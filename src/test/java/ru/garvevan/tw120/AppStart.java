package ru.garvevan.tw120;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

/**
 * The README's start command (not part of the test run): starts the app as Android would, prints
 * the activity shown and the texts on screen, and saves a picture of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost host;
        try {
            host = AppHost.launch();
        } catch (Throwable e) {
            System.out.println("START STOPPED: " + e);
            throw e;
        }
        Activity activity = host.current();
        System.out.println("Activity: " + activity.getClass().getName());
        System.out.println("Services: " + host.services.keySet());
        View root = activity.getWindow().getDecorView().getRootView();
        System.out.println("Texts on screen:\n" + ShadowView.innerText(root));
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }
}
