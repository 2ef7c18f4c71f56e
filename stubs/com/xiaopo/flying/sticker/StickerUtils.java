// Stand-in for the sticker-editor library's StickerUtils, written for this project from its callers.
package com.xiaopo.flying.sticker;

import android.content.res.Resources;

public class StickerUtils {
    public static int convertDpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
