/*
 * Opens the launcher activity as the Android launcher would, waits for the room grid to fill, then
 * lets the main looper run before printing the visible texts and saving a drawing of the window.
 */
package com.zalvolin.cdh.fzsfrz;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the manifest's launcher as the host does, prints the texts of the first
 * screen and saves it to target/start-screen.png. Run with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View root = home.getWindow().getDecorView();
        await(() -> ((GridView) home.findViewById(R.id.rvRoom)).getChildCount() > 0);
        // 40 rounds of 50 ms give two seconds of main-looper time and two seconds of real time, so
        // work on other threads can post its results before the capture.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Drawn again after another 500 ms of looper time, so the saved image shows the later
        // state painted over the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
    }

    private static void print(View view) {
        // A view that is not visible is skipped with all its children; text views with text,
        // buttons included, print depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
