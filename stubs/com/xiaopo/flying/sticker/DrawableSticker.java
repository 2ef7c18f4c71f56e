// Stand-in for the sticker-editor library's DrawableSticker, written for this project from its callers.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable drawable;
    private final int width, height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int foregroundColor, backgroundColor, combinationColor;
    private Shader shader;

    public DrawableSticker(Context context, Drawable drawable) {
        this.drawable = drawable.mutate();
        int fallback = StickerUtils.convertDpToPx(100);
        width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallback;
        height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallback;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public int getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(int color) {
        foregroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public int getCombinationColor() {
        return combinationColor;
    }

    public void setCombinationColor(int color) {
        combinationColor = color;
    }

    public Shader getShader() {
        return shader;
    }

    public void setShader(Shader shader) {
        this.shader = shader;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        if (backgroundColor != 0) {
            paint.reset();
            paint.setColor(backgroundColor);
            canvas.drawRect(0, 0, width, height, paint);
        }
        int layer = canvas.saveLayer(0, 0, width, height, null);
        drawable.setBounds(0, 0, width, height);
        drawable.setColorFilter(foregroundColor == 0 ? null : new PorterDuffColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP));
        drawable.draw(canvas);
        if (shader != null) fill(canvas, 0xFF000000, shader, PorterDuff.Mode.SRC_IN);
        if (combinationColor != 0) fill(canvas, combinationColor, null, PorterDuff.Mode.MULTIPLY);
        canvas.restoreToCount(layer);
        canvas.restore();
    }

    private void fill(Canvas canvas, int color, Shader shader, PorterDuff.Mode mode) {
        paint.reset();
        paint.setColor(color);
        paint.setShader(shader);
        paint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawRect(0, 0, width, height, paint);
    }
}
