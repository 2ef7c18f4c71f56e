/*
 * Runs as a test so the app starts under AppTestRunner with content providers installed, as in the
 * other tests. It resolves the launcher activity from the manifest's launch intent, sets it up
 * fully, and then prints the application class, the screen's class and title, and the label of
 * each visible button found by walking the view tree.
 */
package com.dorratra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the app as its host does and prints the home screen.
 */
@RunWith(AppTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class named by the manifest's launcher entry is what starts here, so changing that
        // entry changes the home screen printed.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Home screen: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        printButtons(activity.getWindow().getDecorView());
    }

    private static void printButtons(View view) {
        // isShown is false when the button or any ancestor is not visible, so hidden buttons are
        // not printed; ViewGroups are walked depth-first in child order.
        if (view instanceof Button && view.isShown()) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
