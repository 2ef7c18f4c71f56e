package com.dorratra.commonproject;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideHelper {

    /**
     * "assets://x" loads the bundled asset x; any other string is a file path or URI.
     */
    public static void loadImageWithGlide(Context context, ImageView imageView, String path) {
        if (path.startsWith("assets://")) {
            path = "file:///android_asset/" + path.substring(9);
        }
        Glide.with(context).load(path).into(imageView);
    }
}
