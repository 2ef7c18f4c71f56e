// Stand-in for the sticker-editor library's Shadow, written for this project from its callers.
package com.xiaopo.flying.sticker;

import android.graphics.Color;

public class Shadow {
    float radius, dx = 4, dy = 4;
    int color = Color.BLACK;

    public float getShadowRadius() {
        return radius;
    }

    public float getShadowDx() {
        return dx;
    }

    public float getShadowDy() {
        return dy;
    }

    public int getShadowColor() {
        return color;
    }
}
