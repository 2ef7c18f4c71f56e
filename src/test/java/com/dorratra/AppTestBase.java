/*
 * Every test's activities go through controller(), which records each ActivityController so that
 * closeActivities can destroy them all after the test. After the close, the main looper runs for
 * one second so posted lifecycle work finishes, and the stale AppOpenManager observer is detached.
 * The helpers idle the main looper after taps and dialog answers so posted work is done before
 * asserts, and field and setField reach private fields by reflection.
 */
package com.dorratra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts activities as the app does and closes them after each test, so that the one
 * ProcessLifecycleOwner of the JVM starts every test in the background.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    protected <T extends Activity> ActivityController<T> controller(Class<T> activityClass, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the activity is fully
        // shown when it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller;
    }

    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        T activity = controller(activityClass, intent).get();
        idle();
        return activity;
    }

    @After
    public void closeActivities() throws Exception {
        for (ActivityController<?> controller : controllers) {
            controller.close();
        }
        // ProcessLifecycleOwner sends its stop only after a short delay once the last activity
        // stops, so idling one second lets the process reach the background state before the next
        // test.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The next test's application brings its own AppOpenManager.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(
                (LifecycleObserver) field(RuntimeEnvironment.getApplication(), "appOpenManager"));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work of other threads (Glide) that ends on the main looper. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times at about 20 ms each, roughly four seconds, and then returns
        // whether or not the condition holds, so callers must still assert.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Taps item i of a row whose first child holds the items (menus, swatches). */
    protected static void tapItem(View row, int i) {
        ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(i).performClick();
        // Idling lets handlers posted by the click run before the caller's asserts.
        idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void answerLatestDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling runs the work the button posts, such as a finish or a toast.
        idle();
    }

    protected static Object field(Object owner, String name) throws Exception {
        // With a Class owner a static field of that class is read; otherwise getDeclaredField sees
        // only fields declared on the object's own class, not inherited ones.
        Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    protected static void setField(Object owner, String name, Object value) throws Exception {
        Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner instanceof Class ? null : owner, value);
    }
}
