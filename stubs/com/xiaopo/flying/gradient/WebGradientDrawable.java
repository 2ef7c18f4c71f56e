// Stand-in for the sticker library's gradient package, written for this project from its callers (not the library's code).
package com.xiaopo.flying.gradient;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class WebGradientDrawable extends Drawable {
    private final WebGradient gradient;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WebGradientDrawable(WebGradient gradient) {
        this.gradient = gradient;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        paint.setShader(gradient.getTextShader(bounds.width(), bounds.height()));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty()) return;
        if (paint.getShader() == null) onBoundsChange(b);
        canvas.save();
        canvas.translate(b.left, b.top);
        canvas.drawRect(0, 0, b.width(), b.height(), paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
