package com.lanmenix.cbtdiary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.password.PasswordValidationDialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared test helpers: start the app, wait for background work, read the screen.
 */
public final class TestUtil {

    private TestUtil() {
    }

    private static ActivityController<MainActivity> sLaunched;

    /**
     * Starts MainActivity as the launcher does and lets its first work settle. The activity of
     * an earlier launch is closed first, so its screens no longer act on the shared database.
     */
    public static MainActivity launch() {
        // A password dialog closes the whole app when it goes without a valid password.
        if (sLaunched != null && !sLaunched.get().isDestroyed() && sLaunched.get().getSupportFragmentManager()
                .findFragmentByTag(PasswordValidationDialogFragment.class.getSimpleName()) == null) {
            try {
                sLaunched.pause().stop().destroy();
            } catch (IllegalStateException e) {
                // already closed by the test that launched it
            }
        }
        sLaunched = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return sLaunched.get();
    }

    /** Recreates the activity as a rotation does and returns the new one. */
    public static MainActivity rotate(final MainActivity activity) {
        activity.recreate();
        idle();
        return (MainActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).iterator().next();
    }

    /** Runs what is queued on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, at most 10 s; returns whether it held. */
    public static boolean waitFor(final BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return condition.getAsBoolean();
    }

    /** The first value the LiveData delivers that passes the test (null after 10 s). */
    public static <T> T await(final LiveData<T> liveData, final java.util.function.Predicate<T> test) {
        final List<T> seen = new ArrayList<>();
        Observer<T> observer = value -> {
            if (value != null && test.test(value)) {
                seen.add(value);
            }
        };
        idle();
        liveData.observeForever(observer);
        waitFor(() -> !seen.isEmpty());
        liveData.removeObserver(observer);
        return seen.isEmpty() ? null : seen.get(0);
    }

    /** Measures and lays out the view 1080 wide and the given height high, so that a list binds its rows. */
    public static void layOut(final View view, final int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(final View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(final View view, final List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
