/*
 * Keeps the list of PNG files from the designs folder as the backing list of a grid adapter and
 * rebinds each row's image through Glide. A tap opens ImageDetailActivity for that file with
 * isWork set. Every load sorts the list, notifies the adapter and toggles the empty-state text,
 * and it runs both in onCreate and after a RESULT_OK from the detail screen.
 */
package com.dorratra.kodelogomaker_logocreator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.dorratra.commonproject.BaseActivity;
import com.dorratra.commonproject.FileUtil;
import com.dorratra.commonproject.GlideHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The album: saved designs, newest first. A design deleted in ImageDetailActivity comes back as
 * RESULT_OK, and the list is read again.
 */
public class WorkActivity extends BaseActivity {
    /**
     * This is the only request code the album starts, and it is checked on return.
     */
    private static final int DETAIL_REQ_CODE = 1;
    /**
     * The adapter holds this same list, so loadDesigns changes it in place rather than replacing
     * it.
     */
    private final ArrayList<File> designs = new ArrayList<>();
    private ArrayAdapter<File> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        adapter = new ArrayAdapter<File>(this, R.layout.item_grid_image, designs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as is; only its image is rebound for the new position.
                View view = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.item_grid_image, parent, false);
                GlideHelper.loadImageWithGlide(WorkActivity.this, view.findViewById(R.id.image),
                        designs.get(position).getAbsolutePath());
                return view;
            }
        };
        GridView gridView = findViewById(R.id.gvWork);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ImageDetailActivity.class);
            intent.putExtra("ImgUrl", designs.get(position).getAbsolutePath());
            intent.putExtra("isWork", true);
            startActivityForResult(intent, DETAIL_REQ_CODE);
        });
        loadDesigns();
    }

    private void loadDesigns() {
        designs.clear();
        // Any name ending in ".png" is listed, whatever the content. listFiles returns null when
        // the folder cannot be read, which leaves the list empty.
        File[] files = FileUtil.getDesignsFolder(this).listFiles((dir, name) -> name.endsWith(".png"));
        if (files != null) {
            designs.addAll(Arrays.asList(files));
        }
        // b is compared before a, so the order is descending: a file modified at 1100000000000
        // comes before one modified at 1000000000000.
        designs.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        // The adapter is notified after the list changes; without this the grid would keep its old
        // count and rows.
        adapter.notifyDataSetChanged();
        findViewById(R.id.emptyText).setVisibility(designs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen reloads the list; a cancel leaves it unchanged.
        if (requestCode == DETAIL_REQ_CODE && resultCode == RESULT_OK) {
            loadDesigns();
        }
    }
}
