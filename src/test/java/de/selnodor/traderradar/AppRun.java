/*
 * Starts the app under Robolectric with native graphics at a fixed 411x800 dp xhdpi screen and
 * lets it load. It then prints the backend address and every visible non-empty text in a
 * depth-first walk of the view tree, and draws the decor view into a bitmap saved as a PNG.
 */
package de.selnodor.traderradar;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testsupport.AppTestBase;

/**
 * Starts the app (README: "Run the app"): the replacement server on a free port, then App and
 * MainActivity in Robolectric; prints the texts the screen shows and saves target/app-screen.png.
 * Not part of the test suite (run with -Dtest=AppRun).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp-xhdpi")
public class AppRun extends AppTestBase {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One hundred rounds of running due main-looper tasks, each followed by 20 ms of real
        // sleep, give about two seconds of wall time. This lets work on other threads finish and
        // post results back, which idling alone would not wait for.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Backend: " + backend.getBaseUrl());
        System.out.println("Screen shows:");
        print(root);
        // The bitmap matches the laid-out size of the decor view, which the Config qualifiers fix.
        // ARGB_8888 keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // try-with-resources closes the stream even if compress fails. FileOutputStream throws if
        // the target directory does not exist. The quality value has no effect on lossless PNG
        // output.
        try (FileOutputStream out = new FileOutputStream("target/app-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/app-screen.png");
    }

    /**
     * Returns at the first view that is not shown. isShown is also false under any hidden
     * ancestor, so whole hidden subtrees are skipped, and parents print before their children.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
