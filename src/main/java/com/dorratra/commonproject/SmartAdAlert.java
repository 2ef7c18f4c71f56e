/*
 * Wraps AlertDialog so callers receive the fixed codes 1, 2 and 3 instead of the platform's
 * DialogInterface.BUTTON_* constants. confirm offers Yes, No and Cancel; alert offers a single
 * button with a caller-chosen label. Each button calls the listener and the dialog then closes.
 */
package com.dorratra.commonproject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Message dialogs whose listener gets 1 for positive, 2 for negative and 3 for neutral.
 */
public class SmartAdAlert {

    public interface OnAlertClickListener {
        /**
         * which is always 1, 2 or 3 as mapped by the builders below, never a platform button
         * constant.
         */
        void onClick(DialogInterface dialog, int which);
    }

    public static void confirm(Activity activity, String message, OnAlertClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("Yes", (dialog, which) -> listener.onClick(dialog, 1))
                .setNegativeButton("No", (dialog, which) -> listener.onClick(dialog, 2))
                .setNeutralButton("Cancel", (dialog, which) -> listener.onClick(dialog, 3))
                .show();
    }

    /**
     * Only the positive code 1 can be delivered here; closing the dialog without the button calls
     * no listener.
     */
    public static void alert(Activity activity, String message, String button, OnAlertClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(button, (dialog, which) -> listener.onClick(dialog, 1))
                .show();
    }
}
