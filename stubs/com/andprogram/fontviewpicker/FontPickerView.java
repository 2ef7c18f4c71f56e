// Stand-in for the font view picker library, written for this project from its callers (not the library's code).
package com.andprogram.fontviewpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class FontPickerView extends ListView {
    public interface FontPickerViewListener {
        void onFontSelected(String assetPath, int position);
    }

    private final ArrayList<String> paths = new ArrayList<>();
    private final HashMap<String, Typeface> typefaces = new HashMap<>();
    private String displayText = "Text";
    private FontPickerViewListener listener;
    private final ArrayAdapter<String> adapter;

    public FontPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<String>(context, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                int pad = Math.round(12 * getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setTextSize(20);
                row.setText(displayText);
                row.setTypeface(typeface(getItem(position)));
                return row;
            }
        };
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null && position >= 0 && position < paths.size()) {
                listener.onFontSelected(paths.get(position), position);
            }
        });
    }

    public void setFontPickerViewListener(FontPickerViewListener listener) {
        this.listener = listener;
    }

    public void setFontDisplayText(String text) {
        displayText = text;
        adapter.notifyDataSetChanged();
    }

    public void setFontsDirectory(String folder) {
        paths.clear();
        try {
            String[] files = getContext().getAssets().list(folder);
            if (files != null) {
                Arrays.sort(files);
                for (String file : files) {
                    String lower = file.toLowerCase(Locale.ROOT);
                    if (lower.endsWith(".ttf") || lower.endsWith(".otf") || lower.endsWith(".ttc")) {
                        paths.add(folder + "/" + file);
                    }
                }
            }
        } catch (IOException ignored) {
        }
        adapter.notifyDataSetChanged();
        setSelection(0);
    }

    private Typeface typeface(String path) {
        Typeface tf = typefaces.get(path);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(getContext().getAssets(), path);
            } catch (RuntimeException e) {
                tf = Typeface.DEFAULT;
            }
            typefaces.put(path, tf);
        }
        return tf;
    }
}
