// Stand-in for the drawing activity library's builder, written for this project from its callers (not the library's code).
package com.chillibits.drawingactivity;

import android.app.Activity;
import android.content.Intent;

public class DrawingActivityBuilder {
    static final String EXTRA_TOAST = "toast";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_UTILITY = "utility";
    private final Activity activity;
    private boolean toast;
    private int title;
    private int utility;

    private DrawingActivityBuilder(Activity activity) {
        this.activity = activity;
    }

    public static DrawingActivityBuilder getInstance(Activity activity) {
        return new DrawingActivityBuilder(activity);
    }

    public DrawingActivityBuilder enableToast(boolean enable) {
        toast = enable;
        return this;
    }

    public DrawingActivityBuilder setTitle(int stringRes) {
        title = stringRes;
        return this;
    }

    public DrawingActivityBuilder setDefaultUtility(int utility) {
        this.utility = utility;
        return this;
    }

    public void draw(int requestCode) {
        Intent intent = new Intent(activity, DrawingActivity.class);
        intent.putExtra(EXTRA_TOAST, toast);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_UTILITY, utility);
        activity.startActivityForResult(intent, requestCode);
    }
}
