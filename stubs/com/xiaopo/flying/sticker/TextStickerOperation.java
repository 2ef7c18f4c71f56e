// Stand-in for the sticker-editor library's TextStickerOperation, written for this project from its callers.
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;

public class TextStickerOperation {
    private interface Op {
        void apply(TextSticker sticker);
    }

    private static void apply(StickerView view, Op op) {
        Sticker sticker = view.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            op.apply((TextSticker) sticker);
            view.invalidate();
        }
    }

    public static void setTypeface(StickerView view, Typeface typeface) {
        apply(view, t -> t.setTypeface(typeface));
    }

    public static void setTextColor(StickerView view, int color) {
        apply(view, t -> t.setTextColor(color));
    }

    public static void setTextAlign(StickerView view, Layout.Alignment alignment) {
        apply(view, t -> t.setTextAlign(alignment));
    }

    public static void setTextLetterSpacing(StickerView view, float em) {
        apply(view, t -> t.setLetterSpacingExtra(em));
    }

    public static void setTextLineSpacing(StickerView view, float px) {
        apply(view, t -> t.setLineSpacingExtra(px));
    }

    public static void setTextStroke(StickerView view, float width) {
        apply(view, t -> t.setStrokeWidth(width));
    }

    public static void setTextStrokeColor(StickerView view, int color) {
        apply(view, t -> t.setStrokeColor(color));
    }

    public static void setTextShadowRadius(StickerView view, int radius) {
        apply(view, t -> t.getShadowLayer().radius = Math.max(0, radius));
    }

    public static void setTextShadowDx(StickerView view, int dx) {
        apply(view, t -> t.getShadowLayer().dx = dx);
    }

    public static void setTextShadowDy(StickerView view, int dy) {
        apply(view, t -> t.getShadowLayer().dy = dy);
    }

    public static void setTextShadowColor(StickerView view, int color) {
        apply(view, t -> t.getShadowLayer().color = color);
    }

    public static void setTextBlur(StickerView view, BlurMaskFilter.Blur blur, int radius) {
        apply(view, t -> t.setBlurMask(blur, radius));
    }

    public static void setTextEmboss(StickerView view, Emboss emboss) {
        apply(view, t -> t.setTextEmboss(emboss));
    }

    public static void setTextOnArc(StickerView view, boolean arc, float startAngle, float sweepAngle) {
        apply(view, t -> t.setArc(arc, startAngle, sweepAngle));
    }

    public static void setTextShader(StickerView view, Shader shader) {
        apply(view, t -> t.setTextShader(shader));
    }

    public static void setPatternText(StickerView view, Bitmap bitmap) {
        apply(view, t -> t.setPattern(bitmap));
    }

    public static void setTextBackgroundColor(StickerView view, int color) {
        apply(view, t -> t.setBackgroundColor(color));
    }

    public static void setBackgroundStrokeColor(StickerView view, int color) {
        apply(view, t -> t.setBackgroundStrokeColor(color));
    }

    public static void setBackgroundStroke(StickerView view, int width) {
        apply(view, t -> t.setBackgroundStroke(width));
    }

    public static void setBackgroundRadius(StickerView view, int radius) {
        apply(view, t -> t.setBackgroundRadius(radius));
    }

    public static void setBackgroundWidth(StickerView view, int width) {
        apply(view, t -> t.setBackgroundWidth(width));
    }

    public static void setBackgroundHeight(StickerView view, int height) {
        apply(view, t -> t.setBackgroundHeight(height));
    }
}
