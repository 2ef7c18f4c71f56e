/*
 * Builds the fixed item lists for the editor's horizontal scroll menus, one static method per
 * menu, each item pairing a drawable with a label. The methods share no state: every call creates
 * and fills a new ArrayList, so a caller may change its list without affecting later calls. Items
 * appear in the order they are added. Three lists build their first item with the three-argument
 * MenuItem constructor and true; all other items use the two-argument form. Several labels and
 * icons repeat across lists, so neither is unique outside a single menu.
 */
package com.dorratra.kodelogomaker_logocreator;

import com.darwindeveloper.horizontalscrollmenulibrary.extras.MenuItem;

import java.util.ArrayList;

public class MenuManager {
    /**
     * Five items. The labels "Background" and "Text" match the subjects of getBackgroundMenuItems
     * and getTextMenuItems, though nothing in this class links them.
     */
    public static ArrayList<MenuItem> getMainMenuItems() {
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.bkgrnd, "Background"));
        items.add(new MenuItem(R.drawable.text, "Text"));
        items.add(new MenuItem(R.drawable.logo, "Logos"));
        items.add(new MenuItem(R.drawable.shape, "Shape"));
        items.add(new MenuItem(R.drawable.free_draw, "Pen Tool"));
        return items;
    }

    public static ArrayList<MenuItem> getBackgroundMenuItems() {
        ArrayList<MenuItem> items = new ArrayList<>();
        // The first item is built with the true flag, as are the first items of getTextMenuItems
        // and getStickerMenuItems; no other item here uses it.
        items.add(new MenuItem(R.drawable.bg_1, "Bg Color", true));
        items.add(new MenuItem(R.drawable.gradients, "Gradients"));
        items.add(new MenuItem(R.drawable.grid_lines, "Grid Lines"));
        return items;
    }

    /**
     * Twelve items, the longest list here. "Arc Text", "Shadow" and "Stroke" reappear as the first
     * items of getTextArcMenu, getTextShadowMenu and getTextStrokeMenu. "Gradients" also appears
     * in getBackgroundMenuItems and getStickerMenuItems.
     */
    public static ArrayList<MenuItem> getTextMenuItems() {
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.ic_font_download_black_24dp, "Fonts", true));
        items.add(new MenuItem(R.drawable.ic_color_lens_black_24dp, "Color"));
        items.add(new MenuItem(R.drawable.ic_format_shapes_black_24dp, "Text BG"));
        items.add(new MenuItem(R.drawable.sticker_ic_stroked_text_white_18dp, "Stroke"));
        items.add(new MenuItem(R.drawable.sticker_ic_line_spacing_white_18dp, "Spacing"));
        items.add(new MenuItem(R.drawable.ic_format_align_center_black_24dp, "Text Align"));
        items.add(new MenuItem(R.drawable.ic_format_shadow_white_24dp, "Shadow"));
        items.add(new MenuItem(R.drawable.ic_gradient_white_24dp, "Gradients"));
        items.add(new MenuItem(R.drawable.ic_format_text_strok_24dp, "Emboss"));
        items.add(new MenuItem(R.drawable.ic_blur_on_white_24dp, "Blur"));
        items.add(new MenuItem(R.drawable.ic_arc_white_24dp, "Arc Text"));
        items.add(new MenuItem(R.drawable.ic_transform_black_24dp, "Transform"));
        return items;
    }

    /**
     * Seven items. "Br Color" shares its ic_border_color icon with "Color" in getTextStrokeMenu,
     * while "Color" here uses the color-lens icon.
     */
    public static ArrayList<MenuItem> getTextBackgroundMenu() {
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.ic_color_lens_black_24dp, "Color"));
        items.add(new MenuItem(R.drawable.sticker_ic_alpha_white_24dp, "Alpha"));
        items.add(new MenuItem(R.drawable.sticker_ic_width_white_24dp, "Width"));
        items.add(new MenuItem(R.drawable.sticker_ic_height_white_24dp, "Height"));
        items.add(new MenuItem(R.drawable.sticker_ic_rounded_corner_white_24dp, "Corner"));
        items.add(new MenuItem(R.drawable.sticker_ic_border_outer_white_24dp, "Border"));
        items.add(new MenuItem(R.drawable.ic_border_color_white_24dp, "Br Color"));
        return items;
    }

    /**
     * Three items. "Width" here uses the ic_edit icon, while the other "Width" entries in this
     * class use sticker_ic_width.
     */
    public static ArrayList<MenuItem> getTextStrokeMenu() {
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.sticker_ic_stroked_text_white_18dp, "Stroke"));
        items.add(new MenuItem(R.drawable.ic_edit_black_24dp, "Width"));
        items.add(new MenuItem(R.drawable.ic_border_color_white_24dp, "Color"));
        return items;
    }

    /**
     * Five items. "Sweep" shares the rotate icon with "Rotation" in getTransformMenu, and "Width"
     * and "Height" reuse the shared width and height icons.
     */
    public static ArrayList<MenuItem> getTextArcMenu() {
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.ic_arc_white_24dp, "Arc Text"));
        items.add(new MenuItem(R.drawable.ic_rss_feed_black_24dp, "Start"));
        items.add(new MenuItem(R.drawable.ic_rotate_90_degrees_ccw_black_24dp, "Sweep"));
        items.add(new MenuItem(R.drawable.sticker_ic_width_white_24dp, "Width"));
        items.add(new MenuItem(R.drawable.sticker_ic_height_white_24dp, "Height"));
        return items;
    }

    /**
     * Six items. "Skew X" and "Skew Y" use the same chart icon, so only their labels tell them
     * apart.
     */
    public static ArrayList<MenuItem> getTransformMenu() {
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.ic_rotate_90_degrees_ccw_black_24dp, "Rotation"));
        items.add(new MenuItem(R.drawable.sticker_ic_width_white_24dp, "Horizontal"));
        items.add(new MenuItem(R.drawable.sticker_ic_height_white_24dp, "Vertical"));
        items.add(new MenuItem(R.drawable.sticker_ic_zoom_white_18dp, "Zoom"));
        items.add(new MenuItem(R.drawable.ic_show_chart_black_24dp, "Skew X"));
        items.add(new MenuItem(R.drawable.ic_show_chart_black_24dp, "Skew Y"));
        return items;
    }

    /**
     * Two items, letter spacing then line spacing. The line-spacing icon is also the "Spacing"
     * icon in getTextMenuItems.
     */
    public static ArrayList<MenuItem> getTextSpacingMenu() {
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.sticker_ic_letter_spacing_white_18dp, "Letter"));
        items.add(new MenuItem(R.drawable.sticker_ic_line_spacing_white_18dp, "Line"));
        return items;
    }

    /**
     * Three items, each with its own icon. The color-lens icon here is the one used for most
     * "Color" entries elsewhere in this class.
     */
    public static ArrayList<MenuItem> getColorMenu() {
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.ic_color_lens_black_24dp, "Colors"));
        items.add(new MenuItem(R.drawable.picker, "Picker"));
        items.add(new MenuItem(R.drawable.hex_code, "Hex Code"));
        return items;
    }

    /**
     * Three items sharing one gradient icon and told apart only by label, ordered two, three, then
     * multi.
     */
    public static ArrayList<MenuItem> getGradientsMenu() {
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.ic_gradient_white_24dp, "Two Colors"));
        items.add(new MenuItem(R.drawable.ic_gradient_white_24dp, "Three Colors"));
        items.add(new MenuItem(R.drawable.ic_gradient_white_24dp, "Multi Colors"));
        return items;
    }

    /**
     * Two items. "Blur Radius" here uses the linear-blur icon, while the "Blur Radius" entries in
     * getTextEmbossMenu and getTextShadowMenu use ic_blur_on.
     */
    public static ArrayList<MenuItem> getTextBlurMenu() {
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.ic_blur_on_white_24dp, "Text Blur"));
        items.add(new MenuItem(R.drawable.ic_blur_linear_black_24dp, "Blur Radius"));
        return items;
    }

    /**
     * Seven items. "Z Axis" takes the chart icon used for skew in getTransformMenu, while "X Axis"
     * and "Y Axis" take the width and height icons.
     */
    public static ArrayList<MenuItem> getTextEmbossMenu() {
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.ic_format_text_strok_24dp, "Text Emboss"));
        items.add(new MenuItem(R.drawable.ic_blur_on_white_24dp, "Blur Radius"));
        items.add(new MenuItem(R.drawable.ic_highlight_black_24dp, "Ambient"));
        items.add(new MenuItem(R.drawable.ic_wb_sunny_black_24dp, "Specular"));
        items.add(new MenuItem(R.drawable.ic_show_chart_black_24dp, "Z Axis"));
        items.add(new MenuItem(R.drawable.sticker_ic_width_white_24dp, "X Axis"));
        items.add(new MenuItem(R.drawable.sticker_ic_height_white_24dp, "Y Axis"));
        return items;
    }

    /**
     * Three items, the first flagged true. "Gradients" and "Transform" reuse the icons given to
     * the same labels in getTextMenuItems.
     */
    public static ArrayList<MenuItem> getStickerMenuItems() {
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.ic_color_lens_black_24dp, "Color", true));
        items.add(new MenuItem(R.drawable.ic_gradient_white_24dp, "Gradients"));
        items.add(new MenuItem(R.drawable.ic_transform_black_24dp, "Transform"));
        return items;
    }

    /**
     * Three items that all share the color-lens icon, so only their labels distinguish them.
     */
    public static ArrayList<MenuItem> getDrawableColorMenuItems() {
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.ic_color_lens_black_24dp, "Foreground"));
        items.add(new MenuItem(R.drawable.ic_color_lens_black_24dp, "Background"));
        items.add(new MenuItem(R.drawable.ic_color_lens_black_24dp, "Combination"));
        return items;
    }

    /**
     * Five items. The offset entries reuse the width and height icons, X with width and Y with
     * height.
     */
    public static ArrayList<MenuItem> getTextShadowMenu() {
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.ic_format_shadow_white_24dp, "Shadow"));
        items.add(new MenuItem(R.drawable.ic_blur_on_white_24dp, "Blur Radius"));
        items.add(new MenuItem(R.drawable.sticker_ic_width_white_24dp, "Offset X"));
        items.add(new MenuItem(R.drawable.sticker_ic_height_white_24dp, "Offset Y"));
        items.add(new MenuItem(R.drawable.ic_color_lens_black_24dp, "Color"));
        return items;
    }

    /**
     * Six items, all with the same font icon, so only the label tells them apart, ordered from
     * "Basic" to "Mix".
     */
    public static ArrayList<MenuItem> getTextFontsMenu() {
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.ic_font_download_black_24dp, "Basic"));
        items.add(new MenuItem(R.drawable.ic_font_download_black_24dp, "Stylish"));
        items.add(new MenuItem(R.drawable.ic_font_download_black_24dp, "Decorative"));
        items.add(new MenuItem(R.drawable.ic_font_download_black_24dp, "Script"));
        items.add(new MenuItem(R.drawable.ic_font_download_black_24dp, "Languages"));
        items.add(new MenuItem(R.drawable.ic_font_download_black_24dp, "Mix"));
        return items;
    }
}
