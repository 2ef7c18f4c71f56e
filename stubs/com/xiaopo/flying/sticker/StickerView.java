// Stand-in for the sticker-editor library's StickerView, written for this project from its callers.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.xiaopo.flying.listeners.OnStickerOperationAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Only one-finger dragging and the top-left delete handle work in this stub; the library's
 * StickerView also zooms and rotates the selected sticker with a two-finger gesture and with its
 * zoom corner icon.
 */
public class StickerView extends FrameLayout {
    private static final int NONE = 0, DRAG = 1, DELETE = 2;
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius = StickerUtils.convertDpToPx(12);
    private Sticker current;
    private OnStickerOperationAdapter listener;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        selectionPaint.setStrokeWidth(StickerUtils.convertDpToPx(2));
    }

    public void setOnStickerOperationListener(OnStickerOperationAdapter listener) {
        this.listener = listener;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public void addSticker(Sticker sticker) {
        Matrix m = sticker.getMatrix();
        m.reset();
        if (getWidth() > 0 && getHeight() > 0) {
            float w = Math.max(1, sticker.getWidth()), h = Math.max(1, sticker.getHeight());
            float scale = Math.min(1f, Math.min(getWidth() / w, getHeight() / h));
            m.postScale(scale, scale);
            m.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
        }
        stickers.add(sticker);
        current = sticker;
        invalidate();
        if (listener != null) listener.onStickerAdded(sticker);
    }

    public void addStickerFromAssets(String assetPath) {
        try (InputStream in = getContext().getAssets().open(assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) addSticker(new DrawableSticker(getContext(), new BitmapDrawable(getResources(), bitmap)));
        } catch (IOException e) {
            Log.e("StickerView", "Cannot open asset " + assetPath, e);
        }
    }

    private void removeSticker(Sticker sticker) {
        if (!stickers.remove(sticker)) return;
        if (current == sticker) current = null;
        invalidate();
        if (listener != null) listener.onStickerDeleted(sticker);
    }

    public void removeAllStickers() {
        stickers.clear();
        current = null;
        invalidate();
    }

    public void showError() {
        Toast.makeText(getContext(), "Select a text or sticker first", Toast.LENGTH_SHORT).show();
    }

    public void rotateSticker(Sticker sticker, float angle) {
        float[] c = center(sticker);
        sticker.getMatrix().postRotate(angle - sticker.getCurrentAngle(), c[0], c[1]);
        invalidate();
    }

    public void zoomSticker(Sticker sticker, float scale) {
        float old = sticker.getCurrentScale();
        if (old > 0) {
            float[] c = center(sticker);
            float factor = Math.max(0.01f, scale) / old;
            sticker.getMatrix().postScale(factor, factor, c[0], c[1]);
        }
        invalidate();
    }

    public void moveSticker(Sticker sticker, float x, float y) {
        setValues(sticker, Matrix.MTRANS_X, x, Matrix.MTRANS_Y, y);
    }

    public void skewSticker(Sticker sticker, float skewX, float skewY) {
        setValues(sticker, Matrix.MSKEW_X, skewX, Matrix.MSKEW_Y, skewY);
    }

    private void setValues(Sticker sticker, int i, float a, int j, float b) {
        float[] v = new float[9];
        sticker.getMatrix().getValues(v);
        v[i] = a;
        v[j] = b;
        sticker.getMatrix().setValues(v);
        invalidate();
    }

    private float[] center(Sticker sticker) {
        float[] c = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.getMatrix().mapPoints(c);
        return c;
    }

    private float[] corners(Sticker sticker) {
        float w = sticker.getWidth(), h = sticker.getHeight();
        float[] p = {0, 0, w, 0, w, h, 0, h};
        sticker.getMatrix().mapPoints(p);
        return p;
    }

    private boolean onDeleteHandle(float x, float y) {
        if (current == null) return false;
        float[] p = corners(current);
        return Math.hypot(x - p[0], y - p[1]) <= handleRadius * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas, true);
    }

    public void drawStickers(Canvas canvas, boolean withSelection) {
        for (Sticker sticker : stickers) sticker.draw(canvas);
        if (!withSelection || current == null) return;
        float[] p = corners(current);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setColor(Color.rgb(0x33, 0xB5, 0xE5));
        for (int i = 0; i < 8; i += 2) canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], selectionPaint);
        selectionPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(p[0], p[1], handleRadius, selectionPaint);
        selectionPaint.setColor(Color.WHITE);
        float d = handleRadius / 2.5f;
        canvas.drawLine(p[0] - d, p[1] - d, p[0] + d, p[1] + d, selectionPaint);
        canvas.drawLine(p[0] - d, p[1] + d, p[0] + d, p[1] - d, selectionPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onDeleteHandle(x, y)) {
                    mode = DELETE;
                    return true;
                }
                current = null;
                for (int i = stickers.size() - 1; i >= 0 && current == null; i--) {
                    if (stickers.get(i).contains(x, y)) current = stickers.get(i);
                }
                invalidate();
                if (current == null) {
                    mode = NONE;
                    return false;
                }
                mode = DRAG;
                lastX = x;
                lastY = y;
                if (listener != null) listener.onStickerTouchedDown(current);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG && current != null) {
                    current.getMatrix().postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == DELETE && onDeleteHandle(x, y)) removeSticker(current);
                mode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }
}
