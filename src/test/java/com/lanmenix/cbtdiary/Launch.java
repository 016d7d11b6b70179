/*
 * Starts the app's launcher activity under Robolectric inside a JUnit test, and can also run as a
 * plain Java program. main hands the class to JUnitCore, which runs launch. launch resolves the
 * LAUNCHER activity through the package manager, builds it through its whole start-up lifecycle
 * and drains the main looper. It then lays the window out at 720x1280, prints the visible texts
 * and writes the rendered window to a PNG file. The process exit code reports whether the test
 * passed.
 */
package com.lanmenix.cbtdiary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the manifest's LAUNCHER activity under Robolectric (the host here), prints the
 * texts on screen and saves a PNG of it. It runs the app's own Application, not the tests' one.
 * Run with: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = CBTAppLock.class)
public class Launch {

    public static void main(final String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        // Failures reach stderr only as stack traces, so a caller learns the outcome from the exit
        // status, 0 on success and 1 otherwise.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped together with all of its
     * children, and empty texts are left out, so only text a user could read is printed.
     */
    private static void texts(final View v, final List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("The manifest declares no LAUNCHER activity");
        }
        // When several activities match, the first one the package manager returns is used.
        String name = found.get(0).activityInfo.name;
        System.out.println("LAUNCHER ACTIVITY: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(name);
        Activity a = Robolectric.buildActivity(c, main).setup().get();
        // Fifty rounds of idling with 20 ms sleeps, about a second in all, give background work
        // time to post its results to the main thread before the screen is read.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = a.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at exactly 720x1280, the same size as
        // the bitmap below, so the texts and the image come from one definite layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<String> out = new ArrayList<>();
        texts(root, out);
        System.out.println("SCREEN: " + out);
        Bitmap bmp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The screenshot system property overrides the output path; mkdirs creates any missing
        // folders before the stream opens.
        File file = new File(System.getProperty("screenshot", "target/screenshots/launch.png"));
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("SCREENSHOT: " + file.getAbsolutePath());
    }
}
