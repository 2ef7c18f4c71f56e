// Stand-in for the sticker-editor library's Sticker, written for this project from its callers.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];

    public Matrix getMatrix() {
        return matrix;
    }

    public float getMatrixValue(Matrix m, int index) {
        m.getValues(values);
        return values[index];
    }

    public float getCurrentScale() {
        return (float) Math.hypot(getMatrixValue(matrix, Matrix.MSCALE_X), getMatrixValue(matrix, Matrix.MSKEW_Y));
    }

    public float getCurrentAngle() {
        return (float) Math.toDegrees(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_Y), getMatrixValue(matrix, Matrix.MSCALE_X)));
    }

    public float getCurrentWidth() {
        return getWidth() * getCurrentScale();
    }

    public float getCurrentHeight() {
        return getHeight() * getCurrentScale();
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);
}
