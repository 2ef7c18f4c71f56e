// Stand-in for the colour picker library's ColorView, written for this project from its callers (not the library's code).
package com.jaredrummler.android.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class ColorView extends HorizontalScrollView {
    public interface ColorViewListener {
        void onColorSelected(int color);
    }

    private static final int[] PALETTE = {Color.BLACK, Color.WHITE, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0,
            0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4, 0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548, 0xFF9E9E9E};
    private final LinearLayout row;
    private ColorViewListener listener;
    private int selectedColor = PALETTE[0];
    private int selectedIndex = -1;

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int size = dp(36);
        int margin = dp(4);
        for (int i = 0; i < PALETTE.length; i++) {
            final int index = i;
            View swatch = new View(context);
            swatch.setClickable(true);
            swatch.setOnClickListener(v -> {
                selectedColor = PALETTE[index];
                selectedIndex = index;
                refresh();
                if (listener != null) {
                    listener.onColorSelected(selectedColor);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(swatch, lp);
        }
        refresh();
    }

    public void setColorViewListener(ColorViewListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getColorWithAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (Math.max(0, Math.min(255, alpha)) << 24);
    }

    private void refresh() {
        for (int i = 0; i < PALETTE.length; i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(PALETTE[i]);
            d.setStroke(dp(i == selectedIndex ? 3 : 1), i == selectedIndex ? 0xFF2196F3 : Color.GRAY);
            row.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}
