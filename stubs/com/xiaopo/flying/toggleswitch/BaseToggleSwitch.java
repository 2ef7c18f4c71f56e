// Stand-in for the sticker library's toggle switch package, written for this project from its callers (not the library's code).
package com.xiaopo.flying.toggleswitch;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class BaseToggleSwitch extends LinearLayout {

    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }

    private OnToggleSwitchChangeListener listener;
    private int checked = -1;
    private int toggleWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public BaseToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setLabels(ArrayList<String> labels) {
        removeAllViews();
        checked = -1;
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.size(); i++) {
            final int pos = i;
            TextView t = new TextView(getContext());
            t.setText(labels.get(i));
            t.setGravity(Gravity.CENTER);
            t.setPadding(pad, pad, pad, pad);
            t.setClickable(true);
            t.setOnClickListener(v -> setCheckedTogglePosition(pos, true));
            addView(t, new LayoutParams(toggleWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        paint();
    }

    public void setToggleWidth(int width) {
        toggleWidth = width;
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup.LayoutParams lp = getChildAt(i).getLayoutParams();
            lp.width = width;
            getChildAt(i).setLayoutParams(lp);
        }
    }

    public void setCheckedTogglePosition(int position, boolean notify) {
        if (position < 0 || position >= getChildCount()) return;
        checked = position;
        paint();
        if (notify && listener != null) listener.onToggleSwitchChangeListener(position, position != 0);
    }

    public int getCheckedTogglePosition() {
        return checked;
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView t = (TextView) getChildAt(i);
            boolean on = i == checked;
            t.setSelected(on);
            t.setBackgroundColor(on ? 0xFF1E88E5 : 0xFFE0E0E0);
            t.setTextColor(on ? Color.WHITE : 0xFF424242);
        }
    }
}
