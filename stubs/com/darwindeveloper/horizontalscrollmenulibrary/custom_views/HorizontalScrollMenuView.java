// Stand-in for the horizontal scroll menu library's view, written for this project from its callers (not the library's code).
package com.darwindeveloper.horizontalscrollmenulibrary.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.darwindeveloper.horizontalscrollmenulibrary.extras.MenuItem;

import java.util.ArrayList;

public class HorizontalScrollMenuView extends HorizontalScrollView {
    public interface OnHSMenuClickListener {
        void onHSMClick(MenuItem menuItem, int position);
    }

    private static final int SELECTED_BG = 0x33000000;
    private final ArrayList<MenuItem> items = new ArrayList<>();
    private final LinearLayout row;
    private OnHSMenuClickListener listener;
    private int selected = -1;

    public HorizontalScrollMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnHSMenuClickListener(OnHSMenuClickListener listener) {
        this.listener = listener;
    }

    public void addItems(ArrayList<MenuItem> list) {
        row.removeAllViews();
        items.clear();
        items.addAll(list);
        selected = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                selected = i;
            }
        }
    }

    public void clearItems() {
        row.removeAllViews();
        items.clear();
        selected = -1;
    }

    public void showItems() {
        row.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            row.addView(buildItem(i));
        }
        refreshSelection();
    }

    public void setItemSelected(int position) {
        selected = position >= 0 && position < items.size() ? position : -1;
        refreshSelection();
    }

    public void moveToPosition(int position) {
        post(() -> {
            View child = row.getChildAt(position);
            if (child != null) {
                smoothScrollTo(child.getLeft(), 0);
            }
        });
    }

    public void editItem(int position, String text, int icon, boolean isSelected, int notifications) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.set(position, new MenuItem(icon, text, isSelected || position == selected));
        if (isSelected) {
            selected = position;
        }
        if (position < row.getChildCount()) {
            row.removeViewAt(position);
            row.addView(buildItem(position), position);
        }
        refreshSelection();
    }

    private View buildItem(int position) {
        Context c = getContext();
        MenuItem item = items.get(position);
        int pad = dp(6);
        LinearLayout cell = new LinearLayout(c);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(pad * 2, pad, pad * 2, pad);
        cell.setClickable(true);
        ImageView icon = new ImageView(c);
        icon.setImageResource(item.getIcon());
        cell.addView(icon, new LinearLayout.LayoutParams(dp(28), dp(28)));
        TextView label = new TextView(c);
        label.setText(item.getText());
        label.setTextSize(12);
        label.setGravity(Gravity.CENTER);
        cell.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setOnClickListener(v -> {
            if (listener != null && position < items.size()) {
                listener.onHSMClick(items.get(position), position);
            }
        });
        return cell;
    }

    private void refreshSelection() {
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setBackgroundColor(i == selected ? SELECTED_BG : Color.TRANSPARENT);
            row.getChildAt(i).setSelected(i == selected);
        }
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}
