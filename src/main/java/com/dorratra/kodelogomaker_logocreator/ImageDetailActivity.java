/*
 * Shows one saved design image full screen with a banner ad and three buttons: share it through a
 * chooser, delete it after confirmation, or go back to the main screen. The intent supplies the
 * image path in "ImgUrl" and an "isWork" flag. When that flag is set, the done button is hidden
 * and delete gets a different icon and label. Only a successful delete returns RESULT_OK to the
 * caller before finishing.
 */
package com.dorratra.kodelogomaker_logocreator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorratra.ads.AdmobAds;
import com.dorratra.commonproject.BaseActivity;
import com.dorratra.commonproject.GlideHelper;
import com.dorratra.commonproject.SmartAdAlert;

import java.io.File;

public class ImageDetailActivity extends BaseActivity implements View.OnClickListener {
    public String imgUrl = null;
    /**
     * Read once in onCreate from the "isWork" extra; it is false when the extra is absent.
     */
    private boolean isWork = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_detail);
        AdmobAds.loadBanner(this);

        ImageView imageView = findViewById(R.id.mainImageView);
        isWork = getIntent().getBooleanExtra("isWork", false);
        Button btShare = findViewById(R.id.shareBtn);
        Button btDelete = findViewById(R.id.deleteBtn);
        Button btDone = findViewById(R.id.doneBtn);
        if (isWork) {
            findViewById(R.id.doneBtn).setVisibility(View.GONE);
            btDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_forever_black_24dp, 0, 0, 0);
            btDelete.setText("Delete");
        }
        // The same string is used for Glide, the share stream and the file to delete. Share makes
        // a File of it and delete passes it to Uri.parse, so it must be non-null.
        imgUrl = getIntent().getStringExtra("ImgUrl");
        btShare.setOnClickListener(this);
        btDelete.setOnClickListener(this);
        btDone.setOnClickListener(this);

        GlideHelper.loadImageWithGlide(this, imageView, imgUrl);

    }

    @Override
    public void onClick(View view) {
        // Runs before any button's own handling, including share, which puts a file: URI into the
        // outgoing intent.
        handleUriExposedException();
        int id = view.getId();
        if (id == R.id.deleteBtn) {
            confirmDelete();
        } else if (id == R.id.doneBtn) {
            Intent intent = new Intent(this, MainActivity.class);
            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
            // this one included, are finished instead of a new copy being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("start", false);
            startActivity(intent);

        } else if (id == R.id.shareBtn) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgUrl)));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The shared text points to the store page for this app's own package name, so it
            // stays correct if the application id changes.
            String playStoreLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, playStoreLink);
            startActivity(Intent.createChooser(shareIntent, "via"));
        }
    }


    private void confirmDelete() {
        // 1 = positive, 2 = negative, 3 = neutral
        SmartAdAlert.confirm(this, "Do you want to delete this design?", (dialog, which) -> {
            switch (which) {
                case 1:
                    File fdelete = new File(Uri.parse(imgUrl).getPath());
                    if (fdelete.delete()) {
                        // Only here is a result set; the negative button finishes without one, so
                        // the caller then receives RESULT_CANCELED.
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 2:
                    finish();
                    break;
                case 3:
                    dialog.dismiss();
                    break;
            }
        });
    }
}
