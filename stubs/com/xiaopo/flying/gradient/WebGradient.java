// Stand-in for the sticker library's gradient package, written for this project from its callers (not the library's code).
package com.xiaopo.flying.gradient;

import android.graphics.LinearGradient;
import android.graphics.Shader;

public class WebGradient {
    private final int[] colors;
    private final float angle;

    public WebGradient(float angle, int... colors) {
        this.angle = angle;
        this.colors = colors;
    }

    public Shader getTextShader(int width, int height) {
        float w = Math.max(width, 1), h = Math.max(height, 1);
        double a = Math.toRadians(angle);
        float dx = (float) Math.cos(a), dy = (float) Math.sin(a);
        float r = (Math.abs(w * dx) + Math.abs(h * dy)) / 2f;
        float cx = w / 2f, cy = h / 2f;
        return new LinearGradient(cx - dx * r, cy - dy * r, cx + dx * r, cy + dy * r, colors, null, Shader.TileMode.CLAMP);
    }
}
