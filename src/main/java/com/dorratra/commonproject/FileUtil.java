/*
 * Resolves the Designs folder under the app's external pictures directory, creating it on every
 * call, and picks unused PNG names inside it. Both the album listing and the save path go through
 * getDesignsFolder.
 */
package com.dorratra.commonproject;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Saved designs are PNG files in the app's own pictures folder, which needs no storage permission.
 */
public class FileUtil {

    public static File getDesignsFolder(Context context) {
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Designs");
        // mkdirs returns false when the folder already exists; that result is ignored, and the
        // folder is returned either way.
        folder.mkdirs();
        return folder;
    }

    /**
     * A file that does not exist yet, named from base and the time, e.g. "LogoMaker_1700000000000.png".
     */
    public static File getNewFile(Context context, String base) {
        long time = System.currentTimeMillis();
        File file;
        do {
            // time++ steps one millisecond per taken name, so two saves in the same millisecond
            // get "LogoMaker_1700000000000.png" and then "LogoMaker_1700000000001.png".
            file = new File(getDesignsFolder(context), base + "_" + time++ + ".png");
        } while (file.exists());
        return file;
    }
}
