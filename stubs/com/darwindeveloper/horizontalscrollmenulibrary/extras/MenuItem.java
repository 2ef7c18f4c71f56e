// Stand-in for the horizontal scroll menu library's MenuItem, written for this project from its callers (not the library's code).
package com.darwindeveloper.horizontalscrollmenulibrary.extras;

public class MenuItem {
    private final int icon;
    private final String text;
    private final boolean selected;

    public MenuItem(int icon, String text) {
        this(icon, text, false);
    }

    public MenuItem(int icon, String text, boolean selected) {
        this.icon = icon;
        this.text = text;
        this.selected = selected;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }
}
