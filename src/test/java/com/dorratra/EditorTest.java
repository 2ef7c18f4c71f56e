/*
 * Drives DorraTraActivity the way a user does on a fixed 400x900 dp screen. Menu rows are tapped
 * by index through tapItem, seek bars get synthetic touches placed from the bar's min, max and
 * padding, and pickers are answered by passing results back to the editor. Each test starts from a
 * freshly set-up empty editor and checks the stickers, background, dialogs or started activities
 * that an action changes. The indexes used by main, tool, child, swatch and toggle follow the
 * order of the editor's menus, so reordering a menu changes what these tests tap.
 */
package com.dorratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.andprogram.fontviewpicker.FontPickerView;
import com.chillibits.drawingactivity.DrawingActivity;
import com.dorratra.commonproject.FileUtil;
import com.dorratra.kodelogomaker_logocreator.DorraTraActivity;
import com.dorratra.kodelogomaker_logocreator.ImageDetailActivity;
import com.dorratra.kodelogomaker_logocreator.R;
import com.dorratra.kodelogomaker_logocreator.ThumbnailActivity;
import com.google.android.gms.ads.FullScreenAd;
import com.xiaopo.flying.gradient.WebGradientDrawable;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.TextStickerOperation;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

/**
 * The fixed screen size puts touch coordinates such as (200, 200) and (395, 395) in known parts of
 * the canvas.
 */
@Config(qualifiers = "w400dp-h900dp")
public class EditorTest extends AppTestBase {
    /**
     * This is the toast the editor shows when a text or sticker tool runs with nothing selected.
     */
    private static final String NO_STICKER = "Select a text or sticker first";
    private DorraTraActivity editor;
    private StickerView stickers;

    @Before
    public void openEditor() {
        // A null intent starts the editor with an empty design and the background tools showing.
        editor = start(DorraTraActivity.class, null);
        stickers = editor.stickerView;
    }

    /**
     * Forces an exact size so that width-based maths and RecyclerView children exist before
     * anything is touched.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * hsmvMain holds the top-level actions as the tests use them: 0 background picker, 1 text
     * dialog, 2 logo picker, 3 shape picker, 4 pen drawing.
     */
    private void main(int i) {
        tapItem(editor.findViewById(R.id.hsmvMain), i);
    }

    /**
     * controlsHSMV is the tool row of the current mode (background, text or image sticker);
     * child() taps the sub-row of the chosen tool.
     */
    private void tool(int i) {
        tapItem(editor.controlsHSMV, i);
    }

    private void child(int i) {
        tapItem(editor.childControlsHSMV, i);
    }

    /** Taps a palette swatch and returns its colour. */
    private int swatch(int i) {
        tapItem(editor.colorView, i);
        // The colour is read back from the palette instead of being written as a literal, so the
        // asserts follow the palette's own values.
        return editor.colorView.getSelectedColor();
    }

    private void toggle(int i) {
        // Position i of the editor's multi-option switch, such as 0/1 for grid off/on, or 0/1/2
        // for left/centre/right alignment.
        editor.toggleSwitch.getChildAt(i).performClick();
        idle();
    }

    private DiscreteSeekBar bar() {
        return editor.findViewById(R.id.seekBar);
    }

    /** Drags the seek bar to value, as a user does. */
    private void slide(int value) {
        DiscreteSeekBar bar = bar();
        // The bar's width is zero until laid out, and 1032 px gives a known track width for the x
        // maths.
        layout(bar, 1032, 40);
        // Maps value linearly across the track between the paddings; for example, with 16 px
        // padding on each side the track is 1000 px, and value 30 on a 0..100 bar lands at 16 +
        // 300 = 316.
        float x = bar.getPaddingLeft() + (value - bar.getMin())
                * (float) (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / (bar.getMax() - bar.getMin());
        touch(bar, MotionEvent.ACTION_DOWN, x, 20, 0);
        touch(bar, MotionEvent.ACTION_UP, x, 20, 0);
        // Checking the exact progress catches any rounding in the x mapping that would land on a
        // neighbouring value.
        assertEquals(value, bar.getProgress());
    }

    private void tapGradient() {
        RecyclerView gradients = editor.findViewById(R.id.gradientsView);
        // The RecyclerView has no children until it is laid out; child 0 is the first gradient.
        layout(gradients, 1000, 100);
        gradients.getChildAt(0).performClick();
        idle();
    }

    private static void touch(View view, int action, float x, float y, long heldFor) {
        long now = SystemClock.uptimeMillis();
        // The down time is now minus heldFor, so an UP with heldFor 1000 ends a one-second press,
        // which the editor treats as a long press.
        MotionEvent event = MotionEvent.obtain(now - heldFor, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Idling after each event runs anything the view posts before the next event arrives.
        idle();
    }

    private void tap(float x, float y) {
        touch(editor.editorView, MotionEvent.ACTION_DOWN, x, y, 0);
        touch(editor.editorView, MotionEvent.ACTION_UP, x, y, 0);
    }

    private static float[] point(Sticker sticker, float x, float y) {
        float[] point = {x, y};
        // mapPoints turns sticker-local coordinates into canvas coordinates through the sticker's
        // current matrix, so the result follows moves, scaling and rotation.
        sticker.getMatrix().mapPoints(point);
        return point;
    }

    private static float[] centre(Sticker sticker) {
        return point(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
    }

    private String firstTool() {
        // The label (child 1) of the first item in the tool row shows the mode: Fonts for text,
        // Color for image stickers, Bg Color for the background.
        ViewGroup item = (ViewGroup) ((ViewGroup) editor.controlsHSMV.getChildAt(0)).getChildAt(0);
        return ((TextView) item.getChildAt(1)).getText().toString();
    }

    private IntentForResult picked() {
        // All of the editor's pickers are started for a result, so the most recent such start is
        // the picker just opened.
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    private void answer(IntentForResult request, Intent data) {
        // Delivers RESULT_OK with data to the editor, as if the picker had returned.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    private TextSticker addText(String text) {
        main(1);
        // main(1) opens an AlertDialog whose custom view is the text field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A newly added text becomes the current sticker.
        return (TextSticker) stickers.getCurrentSticker();
    }

    private DrawableSticker addLogo() {
        main(2);
        // Answers the logo picker directly with a bundled asset path, skipping ThumbnailActivity.
        answer(picked(), new Intent().putExtra("image_path", "assets://logos/Dog/dog3.webp"));
        return (DrawableSticker) stickers.getCurrentSticker();
    }

    private void assertOpened(Class<?> activity, String imageUrl) {
        Intent next = nextStarted(editor);
        assertEquals(activity.getName(), next.getComponent().getClassName());
        assertEquals(imageUrl, next.getStringExtra("ImgUrl"));
    }

    private static Drawable awaitDrawable(ImageView view, Drawable old) throws InterruptedException {
        // Glide loads off the main thread, so this waits until the view holds a drawable other
        // than old.
        await(() -> view.getDrawable() != null && view.getDrawable() != old);
        return view.getDrawable();
    }

    @Test
    public void backgroundIsPickedIntoACardAndALongPressReplacesIt() throws Exception {
        main(0);
        IntentForResult pick = picked();
        assertEquals(ThumbnailActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("bgs", pick.intent.getStringExtra("folder_name"));
        // A tap on the empty canvas with no card asks for a background too.
        tap(200, 200);
        pick = picked();
        assertEquals("bgs", pick.intent.getStringExtra("folder_name"));
        answer(pick, new Intent().putExtra("image_path", "assets://bgs/Abstract/bg1.png"));
        // The picked background goes into the collage's current card view.
        ImageView card = editor.editorView.getCollageView().getHandlingCardView();
        Drawable first = awaitDrawable(card, null);
        assertNotNull(first);

        // A DOWN, then an UP held for 1000 ms, is a long press on the card; it opens the picker
        // with request code 4 to replace the image.
        touch(editor.editorView, MotionEvent.ACTION_DOWN, 200, 200, 0);
        touch(editor.editorView, MotionEvent.ACTION_UP, 200, 200, 1000);
        pick = picked();
        assertEquals(4, pick.requestCode);
        answer(pick, new Intent().putExtra("image_path", "assets://bgs/Vintage/bg1.png"));
        // A different drawable object shows that the card image was replaced.
        assertNotSame(first, awaitDrawable(card, first));
    }

    @Test
    public void backgroundColourPresetsHexGradientsAndGridLines() {
        // A swatch tap applies straight to the sticker view's background.
        int red = swatch(2);
        assertEquals(red, ((ColorDrawable) stickers.getBackground()).getColor());
        // Children 1 and 2 open the colour-picker dialog tagged "color-picker-dialog"; confirming
        // it untouched gives black, and swatch 2 resets the background before the next round.
        for (int picker = 1; picker <= 2; picker++) {
            child(picker);
            DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
            ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(Color.BLACK, ((ColorDrawable) stickers.getBackground()).getColor());
            swatch(2);
        }
        tool(1);
        // Each of the three gradient kinds under tool 1 sets a WebGradientDrawable; clearing the
        // background first shows that every tap sets it again.
        for (int kind = 0; kind < 3; kind++) {
            child(kind);
            stickers.setBackground(null);
            tapGradient();
            assertTrue(stickers.getBackground() instanceof WebGradientDrawable);
        }
        // Tool 2 is the grid switch: toggle 1 shows the grid lines and toggle 0 hides them.
        tool(2);
        toggle(1);
        assertTrue(editor.editorView.isShowGrid());
        toggle(0);
        assertFalse(editor.editorView.isShowGrid());
    }

    @Test
    public void addTextAddsATextStickerButNoEmptyOne() {
        // Adding text switches the tool row to the text tools, whose first item is Fonts.
        assertEquals("Hello", addText("Hello").getText());
        assertEquals("Fonts", firstTool());
        // Empty text adds no sticker and shows a warning toast instead.
        addText("");
        assertEquals(1, stickers.getStickers().size());
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textToolsStyleTheSelectedText() {
        TextSticker text = addText("Logo");
        FontPickerView fonts = editor.findViewById(R.id.fontPickerView);
        // Each of children 0 to 5 fills the font picker with at least one font.
        for (int i = 0; i < 6; i++) {
            child(i);
            assertTrue(fonts.getCount() > 0);
        }
        Typeface before = text.getTypeface();
        // Picking font 0 gives the text a different Typeface object.
        fonts.performItemClick(null, 0, 0);
        assertNotSame(before, text.getTypeface());

        // Tool 1 on text sets the text colour from the swatch.
        tool(1);
        assertEquals(swatch(3), text.getTextColor());

        // Tool 2 is the box behind the text: child 0 colour, 1 alpha, 2 width, 3 height, 4 corner
        // radius, 5 stroke width, 6 stroke colour; each slider value is used one to one.
        tool(2);
        assertEquals(swatch(4), text.getRectangleDrawable().getColor());
        child(1);
        slide(100);
        assertEquals(100, Color.alpha(text.getRectangleDrawable().getColor()));
        child(2);
        slide(200);
        assertEquals(200, text.getRectangleDrawable().getWidth());
        child(3);
        slide(150);
        assertEquals(150, text.getRectangleDrawable().getHeight());
        child(4);
        slide(30);
        assertEquals(30, text.getRectangleDrawable().getRadius());
        child(5);
        slide(8);
        assertEquals(8, text.getRectangleDrawable().getStrokeWidth());
        child(6);
        assertEquals(swatch(5), text.getRectangleDrawable().getStrokeColor());

        tool(3);
        // Turning the stroke on gives a default width of 5, which the slider under child 1 then
        // replaces.
        toggle(1);
        assertEquals(5f, text.getStrokeWidth(), 0);
        child(1);
        slide(12);
        assertEquals(12f, text.getStrokeWidth(), 0);
        child(2);
        assertEquals(swatch(6), text.getStrokeColor());

        tool(4);
        // Letter spacing is in hundredths, so 20 gives 0.2, while line spacing under child 1 is
        // one to one, so 7 gives 7.
        slide(20);
        assertEquals(0.2f, text.getLetterSpacingExtra(), 1e-4);
        child(1);
        slide(7);
        assertEquals(7f, text.getLineSpacingExtra(), 0);

        tool(5);
        // Alignment positions: 0 normal, 1 centre, 2 opposite.
        toggle(2);
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, text.getTextAlignment());
        toggle(1);
        assertEquals(Layout.Alignment.ALIGN_CENTER, text.getTextAlignment());

        tool(6);
        toggle(1);
        // Turning the shadow on gives radius 5; radius, dx and dy then follow their sliders
        // directly, and dx may be negative, as with -6.
        assertEquals(5f, text.getShadowLayer().getShadowRadius(), 0);
        child(1);
        slide(9);
        assertEquals(9f, text.getShadowLayer().getShadowRadius(), 0);
        child(2);
        slide(-6);
        assertEquals(-6f, text.getShadowLayer().getShadowDx(), 0);
        child(3);
        slide(7);
        assertEquals(7f, text.getShadowLayer().getShadowDy(), 0);
        child(4);
        assertEquals(swatch(7), text.getShadowLayer().getShadowColor());

        tool(7);
        // Tool 7 sets a gradient shader on the text itself.
        tapGradient();
        assertNotNull(text.getTextShader());

        tool(8);
        toggle(1);
        // All emboss sliders are in tenths: 20 gives blur 2, 4 gives ambient 0.4, 150 gives
        // specular 15, 30 gives z 3, 40 gives x 4, and -20 gives y -2.
        assertNotNull(text.getTextEmboss());
        child(1);
        slide(20);
        assertEquals(2f, text.getTextEmboss().getBlurRadius(), 1e-4);
        child(2);
        slide(4);
        assertEquals(0.4f, text.getTextEmboss().getAmbient(), 1e-4);
        child(3);
        slide(150);
        assertEquals(15f, text.getTextEmboss().getSpecular(), 1e-4);
        child(4);
        slide(30);
        assertEquals(3f, text.getTextEmboss().getZ(), 1e-4);
        child(5);
        slide(40);
        assertEquals(4f, text.getTextEmboss().getX(), 1e-4);
        child(6);
        slide(-20);
        assertEquals(-2f, text.getTextEmboss().getY(), 1e-4);

        tool(9);
        // Blur position 3 is OUTER; child 0 returns to the type switch, where position 0 removes
        // the mask.
        toggle(3);
        assertEquals(BlurMaskFilter.Blur.OUTER, text.getBlurMask());
        child(1);
        slide(12);
        assertEquals(12, text.getBlurMaskRadius());
        child(0);
        toggle(0);
        assertNull(text.getBlurMask());

        tool(10);
        toggle(1);
        // Tool 10 is arc text: toggle 1 turns it on, and children 1 and 2 set the start and sweep
        // angles in degrees.
        assertTrue(text.isArcText());
        child(1);
        slide(90);
        assertEquals(90f, text.getArcStartAngle(), 0);
        // Tag 19, the last text tag, still styles the text.
        child(2);
        slide(60);
        assertEquals(60f, text.getArcSweepAngle(), 0);

        // Tag 20, the first transform tag, works on the text sticker too.
        tool(11);
        // The rotate slider sets 45 degrees; the 0.5 tolerance allows for the angle being read
        // back from the matrix.
        slide(45);
        assertEquals(45f, text.getCurrentAngle(), 0.5f);
    }

    @Test
    public void logosShapesAndGalleryImagesBecomeStickers() throws Exception {
        main(2);
        IntentForResult pick = picked();
        assertEquals("logos", pick.intent.getStringExtra("folder_name"));
        answer(pick, new Intent().putExtra("image_path", "assets://logos/Dog/dog3.webp"));
        main(3);
        pick = picked();
        assertEquals("Shapes", pick.intent.getStringExtra("folder_name"));
        // The shape picker gets colorPrimaryDark as color_filter, so the shape thumbnails are
        // tinted.
        assertEquals(editor.getResources().getColor(R.color.colorPrimaryDark), pick.intent.getIntExtra("color_filter", 0));
        answer(pick, new Intent().putExtra("image_path", "assets://Shapes/Basic/shape_3.png"));

        File image = new File(editor.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        main(2);
        // image_picker = true makes the editor treat image_path as a file on disk rather than an
        // asset.
        answer(picked(), new Intent().putExtra("image_path", image.getPath()).putExtra("image_picker", true));
        assertEquals(3, stickers.getStickers().size());
        for (Sticker sticker : stickers.getStickers()) {
            assertTrue(sticker instanceof DrawableSticker);
        }
        // The gallery sticker takes the 30 px width of the bitmap written above.
        assertEquals(30, stickers.getCurrentSticker().getWidth());
        // Image stickers switch the tool row to the sticker tools, whose first item is Color.
        assertEquals("Color", firstTool());
    }

    @Test
    public void penDrawingBecomesASticker() {
        main(4);
        IntentForResult pen = picked();
        assertEquals(DrawingActivity.class.getName(), pen.intent.getComponent().getClassName());
        DrawingActivity drawing = start(DrawingActivity.class, pen.intent);
        ViewGroup screen = (ViewGroup) ((ViewGroup) drawing.findViewById(android.R.id.content)).getChildAt(0);
        View canvas = screen.getChildAt(1);
        // Child 1 of the drawing screen is its canvas, and child 2, tapped below, ends the drawing
        // and sets the result.
        layout(canvas, 300, 300);
        touch(canvas, MotionEvent.ACTION_DOWN, 10, 10, 0);
        touch(canvas, MotionEvent.ACTION_MOVE, 100, 100, 0);
        touch(canvas, MotionEvent.ACTION_UP, 100, 100, 0);
        screen.getChildAt(2).performClick();
        // The drawing screen's own result intent is handed to the editor unchanged.
        answer(pen, shadowOf(drawing).getResultIntent());
        // The new sticker is as wide as the 300 px canvas it was drawn on.
        assertEquals(300, stickers.getCurrentSticker().getWidth());
        assertTrue(stickers.getCurrentSticker() instanceof DrawableSticker);
    }

    @Test
    public void stickerToolsColourGradientAndTransformTheSelectedImage() {
        DrawableSticker logo = addLogo();
        // Sticker colour tools: child 0 foreground, 1 background, 2 combination colour.
        assertEquals(swatch(2), logo.getForegroundColor());
        child(1);
        assertEquals(swatch(3), logo.getBackgroundColor());
        child(2);
        assertEquals(swatch(4), logo.getCombinationColor());
        tool(1);
        tapGradient();
        assertNotNull(logo.getShader());
        // Tool 2 holds the transforms: rotate in degrees, translate x and y in pixels, scale in
        // tenths (15 gives 1.5), and skew x and y in tenths at matrix indexes 1 (MSKEW_X) and 3
        // (MSKEW_Y).
        tool(2);
        slide(30);
        assertEquals(30f, logo.getCurrentAngle(), 0.5f);
        child(1);
        slide(50);
        assertEquals(50f, logo.getMatrixValue(logo.getMatrix(), Matrix.MTRANS_X), 0);
        child(2);
        slide(60);
        assertEquals(60f, logo.getMatrixValue(logo.getMatrix(), Matrix.MTRANS_Y), 0);
        child(3);
        slide(15);
        assertEquals(1.5f, logo.getCurrentScale(), 1e-3);
        child(4);
        slide(5);
        assertEquals(0.5f, logo.getMatrixValue(logo.getMatrix(), 1), 1e-4);
        child(5);
        slide(-3);
        assertEquals(-0.3f, logo.getMatrixValue(logo.getMatrix(), 3), 1e-4);
        // Setting skew y leaves the earlier skew x of 0.5 in place.
        assertEquals(0.5f, logo.getMatrixValue(logo.getMatrix(), 1), 1e-4);
    }

    @Test
    public void touchSelectsMovesAndDeletesStickersAndEmptyCanvasBringsBackBackgroundTools() {
        DrawableSticker logo = addLogo();
        float[] from = centre(logo);
        touch(editor.editorView, MotionEvent.ACTION_DOWN, from[0], from[1], 0);
        // Dragging from the centre by (-120, -120) moves the sticker, and its centre x follows
        // within half a pixel.
        touch(editor.editorView, MotionEvent.ACTION_MOVE, from[0] - 120, from[1] - 120, 0);
        touch(editor.editorView, MotionEvent.ACTION_UP, from[0] - 120, from[1] - 120, 0);
        assertEquals(from[0] - 120, centre(logo)[0], 0.5f);

        TextSticker text = addText("Move");
        assertEquals("Fonts", firstTool());
        float[] at = centre(logo);
        // Tapping the logo's centre selects it over the text and switches the tool row to Color.
        tap(at[0], at[1]);
        assertSame(logo, stickers.getCurrentSticker());
        assertEquals("Color", firstTool());

        // (395, 395) hits no sticker; an empty tap clears the selection and brings back the
        // background tools.
        tap(395, 395);
        assertNull(stickers.getCurrentSticker());
        assertEquals("Bg Color", firstTool());

        at = centre(text);
        tap(at[0], at[1]);
        assertSame(text, stickers.getCurrentSticker());
        // Sticker-local (0, 0) is the top-left corner, where the delete handle sits; tapping it
        // removes the text and leaves nothing selected.
        float[] handle = point(text, 0, 0);
        tap(handle[0], handle[1]);
        assertEquals(1, stickers.getStickers().size());
        assertNull(stickers.getCurrentSticker());
        assertEquals("Bg Color", firstTool());
    }

    @Test
    public void toolsWithNoSelectedStickerShowTheError() {
        // The handlers are called directly with nothing selected; ShadowToast.reset between calls
        // stops an earlier toast from satisfying the next assert.
        editor.textStrokeOperationClick(0);
        assertEquals(NO_STICKER, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        editor.seekBarTextOperations(3, 5);
        assertEquals(NO_STICKER, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Tag 20 goes to the sticker transform handler, which also needs a selection.
        editor.seekBarStickerOperations(20, 5);
        assertEquals(NO_STICKER, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetEmptiesTheDesign() {
        addLogo();
        addText("Gone");
        // Creates an empty card so that reset has one to remove.
        editor.editorView.getNewCardView();
        ViewGroup topBar = (ViewGroup) editor.findViewById(R.id.titleText).getParent();
        // In the top bar, child 1 is reset and child 2 is save.
        topBar.getChildAt(1).performClick();
        assertTrue(stickers.getStickers().isEmpty());
        assertNull(editor.editorView.getCollageView().getHandlingCardView());
        assertEquals("Bg Color", firstTool());
    }

    @Test
    public void saveWritesThePngAndViewShowsTheInterstitialThenTheRateDialog() {
        int red = swatch(2);
        addText("Saved");
        ViewGroup topBar = (ViewGroup) editor.findViewById(R.id.titleText).getParent();
        topBar.getChildAt(2).performClick();
        idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(alert).getMessage().toString();
        assertTrue(message.startsWith("Image saved to "));
        // The saved path is read from the dialog message after its fixed prefix.
        File file = new File(message.substring("Image saved to ".length()));
        assertEquals(FileUtil.getDesignsFolder(editor), file.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(file.getPath());
        // Pixel (1, 1) is background away from the text, so it carries the swatch colour.
        assertEquals(red, png.getPixel(1, 1));

        // Confirming the save dialog leads, after the interstitial, to the rate dialog with its
        // ratingBar.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar));
    }

    @Test
    public void viewShowsTheRateDialogWhenTheInterstitialFailsToShow() {
        // saveAll is called with no tapped view, which still saves and shows the same dialog.
        editor.saveAll(null);
        idle();
        // The next interstitial show fails, so confirming goes on to the rate dialog.
        FullScreenAd.failNextShow("The ad failed to show.");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String path = shadowOf(alert).getMessage().toString().substring("Image saved to ".length());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Later on the rate dialog opens the saved image in ImageDetailActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.later).performClick();
        assertOpened(ImageDetailActivity.class, path);
    }

    private Dialog rateDialog(boolean finishOnDismiss) {
        // true means the dialog was shown; the image path is where Later and Close lead.
        assertTrue(editor.showRateusDialog(finishOnDismiss, false, editor, "/design.png"));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateDialogHighRatingOpensTheStoreLowOnlyClosesLaterAndCloseOpenTheImage() {
        Dialog dialog = rateDialog(true);
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(2);
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        assertNull(nextStarted(editor));

        rateDialog(false).findViewById(R.id.later).performClick();
        assertOpened(ImageDetailActivity.class, "/design.png");
        rateDialog(false).findViewById(R.id.close).performClick();
        assertOpened(ImageDetailActivity.class, "/design.png");

        ((RatingBar) rateDialog(true).findViewById(R.id.ratingBar)).setRating(5);
        idle();
        assertEquals("market://details?id=" + editor.getPackageName(), nextStarted(editor).getDataString());
        assertEquals(1, editor.getSharedPreferences("prefs", Context.MODE_PRIVATE).getInt("rateUsNever", 0));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void rateDialogIsSkippedOnceRated() {
        // With rated = 1 in prefs the dialog is skipped and the image opens at once.
        editor.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt("rated", 1).apply();
        assertFalse(editor.showRateusDialog(true, false, editor, "/design.png"));
        assertOpened(ImageDetailActivity.class, "/design.png");
    }

    @Test
    public void inAppReviewLeadsToTheRateDialogOrTheImage() throws Exception {
        // showRateApp shows a custom dialog whose third button, Remind me later, opens the image.
        editor.showRateApp("/design.png");
        idle();
        ViewGroup rate = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup buttons = (ViewGroup) rate.getChildAt(0);
        assertEquals("Remind me later", ((TextView) buttons.getChildAt(2)).getText().toString());
        buttons.getChildAt(2).performClick();
        assertOpened(ImageDetailActivity.class, "/design.png");

        // askRatings is private, so reflection calls it; here its flow ends by opening the image
        // it was given.
        Method askRatings = DorraTraActivity.class.getDeclaredMethod("askRatings", Context.class, String.class);
        askRatings.setAccessible(true);
        askRatings.invoke(editor, editor, "/other.png");
        idle();
        assertOpened(ImageDetailActivity.class, "/other.png");
    }

    @Test
    public void backAsksBeforeLeavingTheEditor() {
        // Back only asks first; the editor finishes after Yes.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void embossAxisSlidersBlurToggleAndLeftAlignmentShowTheStickersOwnValues() {
        TextSticker text = addText("Fix");
        tool(8);
        toggle(1);
        child(5);
        // The emboss x and y sliders show ten times the sticker's value, the inverse of the tenths
        // mapping.
        assertEquals((int) (text.getTextEmboss().getX() * 10), bar().getProgress());
        child(6);
        assertEquals((int) (text.getTextEmboss().getY() * 10), bar().getProgress());

        tool(9);
        // Blur set outside the UI is read back when the type switch reopens: NORMAL at position 1,
        // SOLID at 2.
        TextStickerOperation.setTextBlur(stickers, BlurMaskFilter.Blur.NORMAL, 5);
        child(0);
        assertEquals(1, editor.toggleSwitch.getCheckedTogglePosition());
        TextStickerOperation.setTextBlur(stickers, BlurMaskFilter.Blur.SOLID, 5);
        child(0);
        assertEquals(2, editor.toggleSwitch.getCheckedTogglePosition());

        tool(5);
        toggle(0);
        assertEquals(Layout.Alignment.ALIGN_NORMAL, text.getTextAlignment());
        tool(4);
        // Leaving and reopening the alignment tool shows left at position 0.
        tool(5);
        assertEquals(0, editor.toggleSwitch.getCheckedTogglePosition());

        // A new text has emboss off: the open emboss slider and the emboss items change nothing.
        tool(8);
        child(5);
        TextSticker plain = addText("Plain");
        // The emboss x slider left open from the earlier text now acts on the new text, and
        // because emboss is off there it creates nothing.
        slide(25);
        child(6);
        assertNull(plain.getTextEmboss());
    }
}
