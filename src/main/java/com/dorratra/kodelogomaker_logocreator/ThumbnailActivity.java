/*
 * Builds one argument bundle from the launch extras and adds one tab per category. On each tab
 * selection it replaces the container with a fresh ThumbnailFragment that gets a copy of those
 * arguments plus the category. A thumbnail tap ends the screen through onThumbnailSelected. The
 * gallery route copies the picked content into the cache in onActivityResult and returns that
 * file's path.
 */
package com.dorratra.kodelogomaker_logocreator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dorratra.commonproject.BaseActivity;
import com.dorratra.commonproject.ThumbnailFragment;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashSet;

/**
 * Picker of bundled images: one tab per sub-folder of the "folder_name" asset folder. The chosen
 * item comes back as "image_path" = "assets://" + its path; with "image_picker" the device gallery
 * is offered too, and its image comes back as a file path with "image_picker" = true.
 */
public class ThumbnailActivity extends BaseActivity implements ThumbnailFragment.OnThumbnailSelctionListener {
    /**
     * This is the only request this screen starts; onActivityResult ignores any other code.
     */
    private static final int GALLERY_REQ_CODE = 1;
    /**
     * Filled once in onCreate and copied for each tab, so every fragment starts from the same
     * options.
     */
    private final Bundle fragmentArgs = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumbnail);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        String folderName = intent.getStringExtra("folder_name");
        fragmentArgs.putString(ThumbnailFragment.PARENT_FOLDER, folderName);
        // Always written, as false when the extra is missing, unlike the three optional ints
        // below.
        fragmentArgs.putBoolean(ThumbnailFragment.FIT_CENTER, intent.getBooleanExtra("fit_center", false));
        // Absent extras leave the fragment's own defaults.
        if (intent.hasExtra("color_filter")) {
            fragmentArgs.putInt(ThumbnailFragment.COLOR_FILTER, intent.getIntExtra("color_filter", 0));
        }
        if (intent.hasExtra("item_height")) {
            fragmentArgs.putInt(ThumbnailFragment.ITEM_HEIGHT, intent.getIntExtra("item_height", 0));
        }
        if (intent.hasExtra("num_columns")) {
            fragmentArgs.putInt(ThumbnailFragment.NUM_COLUMNS, intent.getIntExtra("num_columns", 0));
        }

        if (intent.getBooleanExtra("image_picker", false)) {
            View galleryBtn = findViewById(R.id.galleryBtn);
            galleryBtn.setVisibility(View.VISIBLE);
            galleryBtn.setOnClickListener(v -> startActivityForResult(
                    new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY_REQ_CODE));
        }

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is the folder name itself, so it must match the sub-folder exactly
                // for the fragment to find its files.
                showCategory(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The categories are the sub-folders; a host that lists the files under them as
        // "category/file" gives the same tabs. Adding the first tab selects it.
        LinkedHashSet<String> categories = new LinkedHashSet<>();
        try {
            // Each entry's part before the first "/" becomes the category, so both "Dog" and
            // "Dog/dog3.webp" give "Dog"; the LinkedHashSet drops repeats and keeps the listing
            // order for the tabs.
            for (String entry : getAssets().list(folderName)) {
                categories.add(entry.split("/")[0]);
            }
        } catch (IOException e) {
            // When listing fails no tabs are added, and the screen shows no thumbnails.
            e.printStackTrace();
        }
        for (String category : categories) {
            tabLayout.addTab(tabLayout.newTab().setText(category));
        }
    }

    private void showCategory(String category) {
        // Copying keeps one tab's CHILD_FOLDER out of the shared bundle.
        Bundle args = new Bundle(fragmentArgs);
        args.putString(ThumbnailFragment.CHILD_FOLDER, category);
        ThumbnailFragment fragment = new ThumbnailFragment();
        fragment.setArguments(args);
        // replace drops the previous tab's fragment, and no back-stack entry is added, so Back
        // leaves the picker instead of stepping through tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.thumbnailContainer, fragment).commit();
    }

    @Override
    public void onThumbnailSelected(String thumbPath, int thumbId) {
        setResult(RESULT_OK, new Intent().putExtra("image_path", "assets://" + thumbPath));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, another request code, or a result without a URI returns quietly and leaves the
        // picker open.
        if (requestCode != GALLERY_REQ_CODE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked image is copied into the cache so the editor can read it by path.
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis());
        // try-with-resources closes both streams whether the copy succeeds or throws.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // The copy runs in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // The screen stays open after the error so the user can pick again.
            Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
            return;
        }
        // image_picker = true tells the caller that image_path is a plain file path rather than an
        // asset path.
        setResult(RESULT_OK, new Intent().putExtra("image_path", file.getAbsolutePath()).putExtra("image_picker", true));
        finish();
    }
}
