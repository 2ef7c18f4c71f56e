// Stand-in for the sticker-editor library's TextSticker, written for this project from its callers.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Shadow shadow = new Shadow();
    private final Rectangle rectangle = new Rectangle();
    private final Path arcPath = new Path();
    private final RectF arcBounds = new RectF();
    private String text = "";
    private Typeface typeface = Typeface.DEFAULT;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float textSize, letterSpacing, lineSpacing, strokeWidth, arcStart = 200, arcSweep = 120;
    private int textColor = Color.BLACK, strokeColor = Color.WHITE, blurRadius = 5, pad, textW, textH, boxW, boxH;
    private BlurMaskFilter.Blur blur;
    private Emboss emboss;
    private Shader shader;
    private Bitmap pattern;
    private boolean arcText;
    private StaticLayout layout;

    public TextSticker(Context context) {
        textSize = StickerUtils.convertDpToPx(40);
        relayout();
    }

    public class Rectangle {
        private int color, strokeColor = Color.BLACK, width, height, radius, strokeWidth;

        public int getWidth() {
            return width > 0 ? width : textW;
        }

        public int getHeight() {
            return height > 0 ? height : textH;
        }

        public int getRadius() {
            return radius;
        }

        public int getStrokeWidth() {
            return strokeWidth;
        }

        public int getColor() {
            return color;
        }

        public int getStrokeColor() {
            return strokeColor;
        }
    }

    private void relayout() {
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        paint.setLetterSpacing(letterSpacing);
        pad = (int) Math.ceil(strokeWidth) + 10;
        if (arcText) {
            float w = Math.max(1, paint.measureText(arcLine()));
            float sweep = Math.abs(arcSweep) < 1 ? 1 : arcSweep;
            float r = w / (float) Math.toRadians(Math.abs(sweep));
            arcPath.reset();
            arcPath.addArc(new RectF(-r, -r, r, r), arcStart, sweep);
            arcPath.computeBounds(arcBounds, true);
            int margin = (int) textSize + pad;
            textW = (int) Math.ceil(arcBounds.width()) + 2 * margin;
            textH = (int) Math.ceil(arcBounds.height()) + 2 * margin;
        } else {
            textW = (int) Math.ceil(Layout.getDesiredWidth(text, paint)) + 2 * pad;
        }
        boxW = Math.max(textW, rectangle.width);
        if (!arcText) {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, boxW - 2 * pad))
                    .setAlignment(alignment).setLineSpacing(lineSpacing, 1f).setIncludePad(true).build();
            textH = layout.getHeight() + 2 * pad;
        }
        boxH = Math.max(textH, rectangle.height);
    }

    private String arcLine() {
        return text.replace('\n', ' ');
    }

    @Override
    public int getWidth() {
        return boxW;
    }

    @Override
    public int getHeight() {
        return boxH;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        Rectangle r = rectangle;
        if (Color.alpha(r.color) > 0 || r.strokeWidth > 0) {
            float left = (boxW - r.getWidth()) / 2f, top = (boxH - r.getHeight()) / 2f;
            RectF box = new RectF(left, top, left + r.getWidth(), top + r.getHeight());
            bgPaint.setStyle(Paint.Style.FILL);
            bgPaint.setColor(r.color);
            canvas.drawRoundRect(box, r.radius, r.radius, bgPaint);
            if (r.strokeWidth > 0) {
                bgPaint.setStyle(Paint.Style.STROKE);
                bgPaint.setStrokeWidth(r.strokeWidth);
                bgPaint.setColor(r.strokeColor);
                canvas.drawRoundRect(box, r.radius, r.radius, bgPaint);
            }
        }
        if (arcText) {
            canvas.translate(boxW / 2f - arcBounds.centerX(), boxH / 2f - arcBounds.centerY());
        } else {
            canvas.translate(pad, (boxH - layout.getHeight()) / 2f);
        }
        paint.setMaskFilter(maskFilter());
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            paint.setShader(null);
            drawText(canvas, true);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setShader(pattern != null ? new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) : shader);
        drawText(canvas, strokeWidth <= 0);
        paint.setShader(null);
        paint.setMaskFilter(null);
        canvas.restore();
    }

    private void drawText(Canvas canvas, boolean withShadow) {
        if (withShadow && shadow.radius > 0) {
            paint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
        } else {
            paint.clearShadowLayer();
        }
        if (arcText) {
            canvas.drawTextOnPath(arcLine(), arcPath, 0, 0, paint);
        } else {
            layout.draw(canvas);
        }
    }

    private MaskFilter maskFilter() {
        if (blur != null) return new BlurMaskFilter(blurRadius, blur);
        if (emboss == null) return null;
        float[] d = emboss.getDirection();
        if (d[0] == 0 && d[1] == 0 && d[2] == 0) return null;
        return new EmbossMaskFilter(d, emboss.getAmbient(), emboss.getSpecular(), Math.max(0.1f, emboss.getBlurRadius()));
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        relayout();
    }

    public float getTextSize() {
        return textSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        relayout();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public Layout.Alignment getTextAlignment() {
        return alignment;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        relayout();
    }

    public float getLetterSpacingExtra() {
        return letterSpacing;
    }

    public void setLetterSpacingExtra(float em) {
        letterSpacing = em;
        relayout();
    }

    public float getLineSpacingExtra() {
        return lineSpacing;
    }

    public void setLineSpacingExtra(float px) {
        lineSpacing = px;
        relayout();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = Math.max(0, width);
        relayout();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public Shadow getShadowLayer() {
        return shadow;
    }

    public BlurMaskFilter.Blur getBlurMask() {
        return blur;
    }

    public int getBlurMaskRadius() {
        return blurRadius;
    }

    public void setBlurMask(BlurMaskFilter.Blur blur, int radius) {
        this.blur = blur;
        blurRadius = Math.max(1, radius);
    }

    public Emboss getTextEmboss() {
        return emboss;
    }

    public void setTextEmboss(Emboss emboss) {
        this.emboss = emboss;
    }

    public Shader getTextShader() {
        return shader;
    }

    public void setTextShader(Shader shader) {
        this.shader = shader;
        pattern = null;
    }

    public void setPattern(Bitmap bitmap) {
        pattern = bitmap;
        shader = null;
    }

    public boolean isArcText() {
        return arcText;
    }

    public float getArcStartAngle() {
        return arcStart;
    }

    public float getArcSweepAngle() {
        return arcSweep;
    }

    public void setArc(boolean arc, float start, float sweep) {
        arcText = arc;
        arcStart = start;
        arcSweep = sweep;
        relayout();
    }

    public Rectangle getRectangleDrawable() {
        return rectangle;
    }

    public void setBackgroundColor(int color) {
        rectangle.color = color;
    }

    public void setBackgroundStrokeColor(int color) {
        rectangle.strokeColor = color;
    }

    public void setBackgroundStroke(int width) {
        rectangle.strokeWidth = Math.max(0, width);
    }

    public void setBackgroundRadius(int radius) {
        rectangle.radius = Math.max(0, radius);
    }

    public void setBackgroundWidth(int width) {
        rectangle.width = Math.max(0, width);
        relayout();
    }

    public void setBackgroundHeight(int height) {
        rectangle.height = Math.max(0, height);
        relayout();
    }
}
