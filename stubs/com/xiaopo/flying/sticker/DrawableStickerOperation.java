// Stand-in for the sticker-editor library's DrawableStickerOperation, written for this project from its callers.
package com.xiaopo.flying.sticker;

import android.graphics.Shader;

public class DrawableStickerOperation {
    private static DrawableSticker current(StickerView view) {
        Sticker sticker = view.getCurrentSticker();
        return sticker instanceof DrawableSticker ? (DrawableSticker) sticker : null;
    }

    public static void setShader(StickerView view, Shader shader) {
        DrawableSticker s = current(view);
        if (s != null) s.setShader(shader);
        view.invalidate();
    }

    public static void setForegroundColor(StickerView view, int color) {
        DrawableSticker s = current(view);
        if (s != null) s.setForegroundColor(color);
        view.invalidate();
    }

    public static void setBackgroundColor(StickerView view, int color) {
        DrawableSticker s = current(view);
        if (s != null) s.setBackgroundColor(color);
        view.invalidate();
    }

    public static void setCombinationColor(StickerView view, int color) {
        DrawableSticker s = current(view);
        if (s != null) s.setCombinationColor(color);
        view.invalidate();
    }
}
