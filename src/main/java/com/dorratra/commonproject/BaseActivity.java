/*
 * Base class for screens that need runtime permissions. askForPermission either calls
 * onPermissionGranted at once or asks the system, and onRequestPermissionsResult sends a grant
 * back to that same hook with the same request code, so subclasses override onPermissionGranted
 * and switch on the code. The other helpers open the privacy URL, start the rating flow, build a
 * share chooser, and show Yes/No dialogs that either leave the app or close only this screen.
 */
package com.dorratra.commonproject;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorratra.kodelogomaker_logocreator.DorraTraActivity;
import com.dorratra.kodelogomaker_logocreator.R;

/**
 * Permission, store, share and exit helpers shared by the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * From Android 10 on the app's own pictures folder needs no storage permission, so the job
     * goes on at once there.
     */
    public void askForPermission(String permission, int requestCode) {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission))
                || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            // This is the same hook a grant from the system prompt reaches, so callers run their
            // job in one place whichever path was taken.
            onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Empty by default, so a denial or an unused request code does nothing beyond the toast.
     */
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, because askForPermission always requests a single
        // permission; an empty array, as after a cancelled prompt, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    public void openPrivacyPolicy() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))));
    }

    public void promotionalAppView() {
        DorraTraActivity.rateApp(this);
    }

    public void shareAppUrl() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    public void showAppExitDialog() {
        // finishAffinity ends this screen and the ones below it in the task that share its
        // affinity, which leaves the app.
        askToLeave("Do you want to exit the app?", this::finishAffinity);
    }

    public void showExitConfirmation() {
        // Only this screen finishes, so the user returns to the screen that opened it.
        askToLeave("Do you want to leave the editor? Unsaved changes will be lost.", this::finish);
    }

    /**
     * A null listener on No just dismisses the dialog; onYes runs only on Yes.
     */
    private void askToLeave(String message, Runnable onYes) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Yes", (dialog, which) -> onYes.run())
                .setNegativeButton("No", null)
                .show();
    }

    public void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    public BaseActivity getActivityContext() {
        return this;
    }

    /**
     * Lets a file:// URI be shared with other apps.
     */
    public void handleUriExposedException() {
        // The VM policy is process-wide, so after one call every later share from any screen runs
        // without StrictMode's file-URI check.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
}
