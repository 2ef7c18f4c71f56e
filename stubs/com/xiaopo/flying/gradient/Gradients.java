// Stand-in for the sticker library's gradient package, written for this project from its callers (not the library's code).
package com.xiaopo.flying.gradient;

import java.util.Arrays;
import java.util.List;

public class Gradients {
    public static List<WebGradient> getTwoColorGradients() {
        return Arrays.asList(
                new WebGradient(0, 0xFFFF512F, 0xFFDD2476),
                new WebGradient(45, 0xFF00C6FF, 0xFF0072FF),
                new WebGradient(90, 0xFF11998E, 0xFF38EF7D),
                new WebGradient(135, 0xFFFC466B, 0xFF3F5EFB),
                new WebGradient(0, 0xFFF7971E, 0xFFFFD200));
    }

    public static List<WebGradient> getThreeColorsGradients() {
        return Arrays.asList(
                new WebGradient(0, 0xFF12C2E9, 0xFFC471ED, 0xFFF64F59),
                new WebGradient(45, 0xFF000000, 0xFF434343, 0xFFFFFFFF),
                new WebGradient(90, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00),
                new WebGradient(135, 0xFF0F2027, 0xFF203A43, 0xFF2C5364),
                new WebGradient(0, 0xFFFDBB2D, 0xFF22C1C3, 0xFF1A2A6C));
    }

    public static List<WebGradient> getMultiColorsGradients() {
        return Arrays.asList(
                new WebGradient(0, 0xFFFF0000, 0xFFFF7F00, 0xFFFFFF00, 0xFF00FF00, 0xFF0000FF, 0xFF8B00FF),
                new WebGradient(45, 0xFF833AB4, 0xFFFD1D1D, 0xFFFCB045, 0xFFFFFFFF),
                new WebGradient(90, 0xFF40E0D0, 0xFFFF8C00, 0xFFFF0080, 0xFF000000),
                new WebGradient(135, 0xFF3A1C71, 0xFFD76D77, 0xFFFFAF7B, 0xFFFFFFFF, 0xFF3A1C71));
    }
}
