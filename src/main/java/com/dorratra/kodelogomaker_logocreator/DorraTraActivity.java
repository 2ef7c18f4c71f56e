/*
 * Runs the logo editor screen: an EditorView holds a StickerView of text and image stickers,
 * driven by three stacked menus and five shared editing panels (fonts, colors, gradients, a toggle
 * switch and a seek bar). The main menu adds content, mostly by launching picker screens whose
 * results come back in onActivityResult. The controls menu switches among background, text and
 * sticker tool sets as stickers are added, touched or deleted. The child menu opens one panel at a
 * time. The color view, toggle switch and seek bar each carry an integer tag naming the property
 * they edit, and their listeners route every change through that tag to TextStickerOperation,
 * DrawableStickerOperation or StickerView calls. After a save, an optional interstitial ad and a
 * rating dialog come before ImageDetailActivity shows the saved image.
 */
package com.dorratra.kodelogomaker_logocreator;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andprogram.fontviewpicker.FontPickerView;
import com.chillibits.drawingactivity.DrawingActivityBuilder;
import com.darwindeveloper.horizontalscrollmenulibrary.custom_views.HorizontalScrollMenuView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.jaredrummler.android.colorpicker.ColorShape;
import com.jaredrummler.android.colorpicker.ColorView;
import com.dorratra.ads.AdmobAds;
import com.dorratra.commonproject.BaseActivity;
import com.dorratra.commonproject.FileUtil;
import com.dorratra.commonproject.GlideHelper;
import com.dorratra.commonproject.SmartAdAlert;
import com.xiaopo.flying.gradient.Gradients;
import com.xiaopo.flying.gradient.GradientsAdapter;
import com.xiaopo.flying.gradient.WebGradientDrawable;
import com.xiaopo.flying.listeners.EditorViewListener;
import com.xiaopo.flying.listeners.OnStickerOperationAdapter;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.DrawableStickerOperation;
import com.xiaopo.flying.sticker.Emboss;
import com.xiaopo.flying.sticker.Shadow;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.TextStickerOperation;
import com.xiaopo.flying.toggleswitch.BaseToggleSwitch;
import com.xiaopo.flying.toggleswitch.ToggleSwitch;
import com.xiaopo.flying.views.EditorView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * All menu, panel and tag state lives in fields of one instance, so every handler assumes onCreate
 * has already found each view. Implementing ColorPickerDialogListener lets the preset and custom
 * color dialogs report their choice back through onColorSelected.
 */
public class DorraTraActivity extends BaseActivity implements ColorPickerDialogListener {

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult.
     * ADD_IMAGE_REQ_ID is shared by the logo picker and the shape picker.
     */
    private static final int ADD_IMAGE_REQ_ID = 5;
    private static final int IMAGE_SELECT_REQ_CODE = 2;
    private static final int OUTLINE_REQ_ID = 6;
    private static final int REPLACE_SHAPE_REQ_ID = 4;
    private static final int SELECT_BG_REQ_CODE = 3;
    /**
     * Static, so one instance is shared by all instances of the activity; each onCreate assigns it
     * before any rating dialog can read the rateUsNever and rated flags from it.
     */
    private static SharedPreferences prefloader;
    /**
     * Which tool set the controls menu shows: 0 background, 1 text, 2 sticker. Starting at -1
     * means the first initControlsView(0) call is never skipped by the equality guard.
     */
    private int activeControlsType = -1;
    /**
     * Holds the saved image path while an interstitial is on screen, because the ad callbacks set
     * up in loadad have no other way to reach it.
     */
    String pendingImagePath;
    public HorizontalScrollMenuView childControlsHSMV;
    /**
     * Handles the background tool set: it marks the tapped item and passes its index to
     * bgOperationClick.
     */
    private final HorizontalScrollMenuView.OnHSMenuClickListener bgHSMV = (menuItem, i) -> {
        this.controlsHSMV.setItemSelected(i);
        bgOperationClick(i);
    };
    /**
     * The child menu's tag, set by initChildControlsView, names which submenu is showing, so one
     * index means different things under different tags. For example, index 1 under tag 6 opens
     * the shadow radius slider, while under tag 9 it opens the blur radius slider.
     */
    private final HorizontalScrollMenuView.OnHSMenuClickListener childControlHSMVL = (menuItem, i) -> {
        this.childControlsHSMV.setItemSelected(i);
        switch ((Integer) this.childControlsHSMV.getTag()) {
            case 0:
                fontsOperationClick(i);
                return;
            case 1:
                colorsOperationClick(i);
                return;
            case 2:
                textBgOperationClick(i);
                return;
            case 3:
                textStrokeOperationClick(i);
                return;
            case 4:
                textSpacingOperationClick(i);
                return;
            case 5:
                drawableColorOperationClick(i);
                return;
            case 6:
                shadowOperationClick(i);
                return;
            case 7:
                gradientsOperationClick(i);
                return;
            case 8:
                textEmbossOperationClick(i);
                return;
            case 9:
                textBlurOperationClick(i);
                return;
            case 10:
                textArcOperationClick(i);
                return;
            case 11:
                transformOperationClick(i);
                return;
            default:
                return;
        }
    };
    public ColorView colorView;
    public HorizontalScrollMenuView controlsHSMV;
    public EditorView editorView;
    private FontPickerView fontPickerView;
    /**
     * Builds a Typeface from the asset path of the tapped font on every tap and applies it to the
     * current text sticker.
     */
    private final FontPickerView.FontPickerViewListener fontPickerViewListener = (fontPath, position) ->
            TextStickerOperation.setTypeface(this.stickerView, Typeface.createFromAsset(getAssets(), fontPath));
    private InterstitialAd mInterstitialAd;
    /**
     * Unlike the other menu listeners, it does not mark the tapped item as selected.
     */
    private final HorizontalScrollMenuView.OnHSMenuClickListener mainHSMV = (menuItem, i) -> mainOperationClick(i);
    /**
     * Tags 0 to 19 edit properties of the current text sticker, and tags 20 to 25 transform
     * whichever sticker is current. The fromUser check keeps the setProgress call in showSeekBar
     * from writing back the value it has just read.
     */
    private final DiscreteSeekBar.OnProgressChangeListener onSeekBarChangeListener = new DiscreteSeekBar.OnProgressChangeListener() {
        @Override
        public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
            int tag = (Integer) discreteSeekBar.getTag();
            if (fromUser) {
                if (tag <= 19) {
                    seekBarTextOperations(tag, value);
                } else {
                    seekBarStickerOperations(tag, value);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
        }
    };
    /**
     * The switch tag says what the two to five positions control: 0 grid, 1 shadow, 2 stroke, 3
     * blur mode, 4 emboss, 5 arc, 6 alignment.
     */
    private final BaseToggleSwitch.OnToggleSwitchChangeListener onToggleSwitchChangeListener = (position, isChecked) -> {
        switch ((Integer) this.toggleSwitch.getTag()) {
            case 0:
                // Flips the grid from its current state instead of reading the position, so this
                // relies on bgOperationClick having set the switch to match isShowGrid.
                if (this.editorView.isShowGrid()) {
                    this.editorView.showGridLines(false);
                    return;
                } else {
                    this.editorView.showGridLines(true);
                    return;
                }
            case 1:
                // ON gives a shadow radius of 5 and OFF gives 0; shadowOperationClick later reads
                // a radius above 0 as ON.
                TextStickerOperation.setTextShadowRadius(this.stickerView, this.toggleSwitch.getCheckedTogglePosition() == 1 ? 5 : 0);
                return;
            case 2:
                TextStickerOperation.setTextStroke(this.stickerView, this.toggleSwitch.getCheckedTogglePosition() == 1 ? 5.0f : 0.0f);
                return;
            case 3:
                // Positions 0 to 4 (OFF, NORMAL, SOLID, OUTER, INNER) map onto
                // textBlurOperationClick items 2 to 6. For example, SOLID at position 2 becomes
                // item 4, which applies BlurMaskFilter.Blur.SOLID.
                textBlurOperationClick(position + 2);
                return;
            case 4:
                // Turning emboss on builds a new Emboss with fixed starting values. Turning it off
                // stores null, which makes every emboss slider and submenu item do nothing until
                // emboss is on again.
                TextStickerOperation.setTextEmboss(this.stickerView, this.toggleSwitch.getCheckedTogglePosition() == 1 ? new Emboss(new float[]{1.0f, 5.0f, 1.0f}, 0.6f, 11.0f, 7.2f) : null);
                return;
            case 5:
                // Switching arc on starts with a start angle of 200 and a sweep of 120; those are
                // the values the arc sliders then show.
                TextStickerOperation.setTextOnArc(this.stickerView, isChecked, 200.0f, 120.0f);
                return;
            case 6:
                // toggleAlignmentView also updates the alignment icon in the controls menu before
                // returning the alignment to apply.
                TextStickerOperation.setTextAlign(this.stickerView, toggleAlignmentView(position));
                return;
            default:
                return;
        }
    };
    /**
     * Tells the shared gradient click listener where to apply a gradient: true for the current
     * sticker, false for the canvas background. Set just before the gradient submenu opens.
     */
    public boolean isStickerGradient;
    private DiscreteSeekBar seekBar;
    /**
     * Id of the panel currently visible, or -1 for none; showLayout compares against it and skips
     * redundant visibility changes.
     */
    private int showedLayoutId = -1;
    public StickerView stickerView;
    private final HorizontalScrollMenuView.OnHSMenuClickListener stickerHSMV = (menuItem, i) -> {
        this.controlsHSMV.setItemSelected(i);
        drawableOperationClick(i);
    };
    private final HorizontalScrollMenuView.OnHSMenuClickListener textHSMV = (menuItem, i) -> {
        this.controlsHSMV.setItemSelected(i);
        textOperationClick(i);
    };
    public ToggleSwitch toggleSwitch;
    private ReviewManager reviewManager;

    /**
     * Indices follow the main menu order. 0 picks a background image, 1 asks the editor for new
     * text, 2 and 3 pick a logo or a shape from an asset folder, and 4 opens a drawing screen.
     * Each picker's result returns through onActivityResult under the request code given here.
     */
    public void mainOperationClick(int i) {
        Intent intent;
        if (i == 0) {
            intent = new Intent(getActivityContext(), ThumbnailActivity.class);
            intent.putExtra("folder_name", "bgs");
            intent.putExtra("title", "Pick Background");
            intent.putExtra("image_picker", true);
            intent.putExtra("fit_center", false);
            intent.putExtra("item_height", 150);
            startActivityForResult(intent, SELECT_BG_REQ_CODE);
        } else if (i == 1) {
            editorView.inputText();
        } else if (i == 2) {
            intent = new Intent(getActivityContext(), ThumbnailActivity.class);
            intent.putExtra("folder_name", "logos");
            intent.putExtra("title", "Pick Logo");
            intent.putExtra("image_picker", true);
            intent.putExtra("fit_center", true);
            intent.putExtra("num_columns", 4);
            startActivityForResult(intent, ADD_IMAGE_REQ_ID);
        } else if (i == 3) {
            intent = new Intent(getActivityContext(), ThumbnailActivity.class);
            intent.putExtra("folder_name", "Shapes");
            intent.putExtra("title", "Pick Shape");
            intent.putExtra("image_picker", true);
            intent.putExtra("fit_center", true);
            // Shape thumbnails are tinted with colorPrimaryDark so the plain shapes show up in the
            // grid.
            intent.putExtra("color_filter", getResources().getColor(R.color.colorPrimaryDark));
            intent.putExtra("num_columns", 4);
            startActivityForResult(intent, ADD_IMAGE_REQ_ID);
        } else if (i == 4) {
            // The drawing screen reports back under IMAGE_SELECT_REQ_CODE, and onActivityResult
            // reads the drawing from the DrawingPath extra.
            DrawingActivityBuilder.getInstance(this).enableToast(true).setTitle(R.string.drawing).setDefaultUtility(5).draw(IMAGE_SELECT_REQ_CODE);
        }
    }

    /**
     * Item 0 aims the color panel at the background (target 0) and opens the color submenu. Item 1
     * clears isStickerGradient so that gradient taps paint the background. Item 2 shows the grid
     * switch set to the current grid state and clears the child menu with -1.
     */
    public void bgOperationClick(int i) {
        if (i == 0) {
            showColorLayout(0);
            initChildControlsView(1);
        } else if (i == 1) {
            isStickerGradient = false;
            initChildControlsView(7);
        } else if (i == 2) {
            toggleSwitch.setTag(0);
            toggleSwitch.setLabels(getToggleLabels());
            toggleSwitch.setCheckedTogglePosition(editorView.isShowGrid() ? 1 : 0, false);
            showLayout(R.id.switchLayout);
            initChildControlsView(-1);
        }
    }

    /**
     * Besides building the OFF/ON labels, this sets each toggle to 100 dp wide before setLabels
     * runs. The blur and alignment label lists use 130 and 120 dp instead.
     */
    private ArrayList<String> getToggleLabels() {
        toggleSwitch.setToggleWidth(StickerUtils.convertDpToPx(100));
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("OFF");
        arrayList.add("ON");
        return arrayList;
    }

    private ArrayList<String> getToggleLabelsForBlur() {
        toggleSwitch.setToggleWidth(StickerUtils.convertDpToPx(130));
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("OFF");
        arrayList.add("NORMAL");
        arrayList.add("SOLID");
        arrayList.add("OUTER");
        arrayList.add("INNER");
        return arrayList;
    }

    private ArrayList<String> getToggleLabelsForAlignment() {
        toggleSwitch.setToggleWidth(StickerUtils.convertDpToPx(120));
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("LEFT");
        arrayList.add("CENTER");
        arrayList.add("RIGHT");
        return arrayList;
    }

    /**
     * Items 0, 1 and 2 list two-color, three-color and multi-color gradients; any other index
     * still shows the gradient panel but without a new adapter.
     */
    public void gradientsOperationClick(int i) {
        if (i == 0) {
            showGradient(0);
        } else if (i == 1) {
            showGradient(1);
        } else if (i == 2) {
            showGradient(2);
        }
    }

    /**
     * Item 0 shows the inline palette. Items 1 and 2 open the preset or custom picker dialog,
     * using the color view's tag as the dialog id, so onColorSelected sends the chosen color to
     * the same target the palette would.
     */
    public void colorsOperationClick(int i) {
        if (i == 0) {
            showLayout(R.id.colorsLayout);
        } else if (i == 1) {
            ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_PRESETS).setDialogId((Integer) colorView.getTag()).setAllowCustom(false).setColorShape(ColorShape.SQUARE).setShowAlphaSlider(true).show(this);
        } else if (i == 2) {
            ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_CUSTOM).setDialogId((Integer) colorView.getTag()).setAllowPresets(false).setShowAlphaSlider(true).show(this);
        }
    }

    /**
     * Order matters: editorView must be found before initStickerView reads its StickerView. Every
     * tag is set to -1 before its listener is attached, and initControlsView(0) runs last because
     * it touches the menus, color view, switch and seek bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_logo_maker);
        prefloader = getSharedPreferences("prefs", Context.MODE_PRIVATE);

        reviewManager = ReviewManagerFactory.create(this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        MobileAds.initialize(this);
        AdmobAds.loadBanner(this);

        ((TextView) findViewById(R.id.titleText)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Simple/Roboto-Bold.ttf"));

        editorView = findViewById(R.id.editorView);
        initStickerView();

        // When the launching screen passes an image_path extra, that image is loaded into a new
        // card view on the canvas.
        if (getIntent().getStringExtra("image_path")!=null){
            GlideHelper.loadImageWithGlide(this,
                    editorView.getNewCardView(),
                    getIntent().getStringExtra("image_path"));
        }

        HorizontalScrollMenuView horizontalScrollMenuView = findViewById(R.id.hsmvMain);
        horizontalScrollMenuView.addItems(MenuManager.getMainMenuItems());
        horizontalScrollMenuView.setOnHSMenuClickListener(mainHSMV);
        horizontalScrollMenuView.showItems();

        this.controlsHSMV = findViewById(R.id.controlsHSMV);
        this.childControlsHSMV = findViewById(R.id.childControlsHSMV);
        // A tag of -1 matches no switch case, so taps that arrive before any submenu or panel is
        // chosen fall through without effect.
        this.childControlsHSMV.setTag(-1);
        this.childControlsHSMV.setOnHSMenuClickListener(this.childControlHSMVL);
        this.colorView = findViewById(R.id.colorView);
        this.colorView.setTag(-1);
        // Palette taps go to setColors with the color view's tag as the target, for example tag 3
        // recolors the text stroke.
        this.colorView.setColorViewListener(color -> setColors(color, (Integer) colorView.getTag()));
        this.fontPickerView = findViewById(R.id.fontPickerView);
        this.fontPickerView.setFontPickerViewListener(this.fontPickerViewListener);
        this.toggleSwitch = findViewById(R.id.toggleSwitch);
        this.toggleSwitch.setTag(-1);
        this.toggleSwitch.setOnToggleSwitchChangeListener(this.onToggleSwitchChangeListener);
        this.seekBar = findViewById(R.id.seekBar);
        this.seekBar.setTag(-1);
        this.seekBar.setOnProgressChangeListener(this.onSeekBarChangeListener);
        initControlsView(0);
    }

    /**
     * A fresh interstitial is requested on every resume, which replaces any ad that was loaded
     * earlier but never shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadad();
    }

    /**
     * Casts the current sticker to TextSticker. With no current sticker it calls showError instead
     * of applying the value.
     */
    public void seekBarTextOperations(int tag, float value) {
        TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
        if (textSticker != null) {
            // The emboss sliders (tags 12 to 17) have nothing to change while emboss is off.
            if (tag >= 12 && tag <= 17 && textSticker.getTextEmboss() == null) {
                return;
            }
            switch (tag) {
                case 0:
                    TextStickerOperation.setTextStroke(this.stickerView, value);
                    return;
                case 1:
                    TextStickerOperation.setTextLineSpacing(this.stickerView, value);
                    return;
                case 2:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The slider works in hundredths, so 25 becomes a letter spacing of 0.25.
                        // Letter spacing needs Lollipop or later; on older versions the slider has
                        // no effect.
                        TextStickerOperation.setTextLetterSpacing(this.stickerView, value / 100.0f);
                        return;
                    }
                    return;
                case 3:
                    TextStickerOperation.setTextShadowRadius(this.stickerView, (int) value);
                    return;
                case 4:
                    TextStickerOperation.setTextShadowDx(this.stickerView, (int) value);
                    return;
                case 5:
                    TextStickerOperation.setTextShadowDy(this.stickerView, (int) value);
                    return;
                case 6:
                    // The slider value (0 to 255) becomes the alpha of the color last picked in
                    // the color view, so only the background opacity changes, not its hue.
                    TextStickerOperation.setTextBackgroundColor(this.stickerView, this.colorView.getColorWithAlpha(this.colorView.getSelectedColor(), (int) value));
                    return;
                case 7:
                    TextStickerOperation.setBackgroundWidth(this.stickerView, (int) value);
                    return;
                case 8:
                    TextStickerOperation.setBackgroundHeight(this.stickerView, (int) value);
                    return;
                case 9:
                    TextStickerOperation.setBackgroundRadius(this.stickerView, (int) value);
                    return;
                case 10:
                    TextStickerOperation.setBackgroundStroke(this.stickerView, (int) value);
                    return;
                case 11:
                    // Changes only the radius and passes the sticker's current blur mode back
                    // unchanged.
                    TextStickerOperation.setTextBlur(this.stickerView, textSticker.getBlurMask(), (int) value);
                    return;
                case 12:
                    // The Emboss object is changed in place and then passed back to setTextEmboss
                    // so the sticker applies it. Sliders work in tenths, so 55 becomes 5.5; the
                    // same holds for tags 13 to 17.
                    textSticker.getTextEmboss().setX(value / 10.0f);
                    TextStickerOperation.setTextEmboss(this.stickerView, textSticker.getTextEmboss());
                    return;
                case 13:
                    textSticker.getTextEmboss().setY(value / 10.0f);
                    TextStickerOperation.setTextEmboss(this.stickerView, textSticker.getTextEmboss());
                    return;
                case 14:
                    textSticker.getTextEmboss().setZ(value / 10.0f);
                    TextStickerOperation.setTextEmboss(this.stickerView, textSticker.getTextEmboss());
                    return;
                case 15:
                    textSticker.getTextEmboss().setAmbient(value / 10.0f);
                    TextStickerOperation.setTextEmboss(this.stickerView, textSticker.getTextEmboss());
                    return;
                case 16:
                    textSticker.getTextEmboss().setSpecular(value / 10.0f);
                    TextStickerOperation.setTextEmboss(this.stickerView, textSticker.getTextEmboss());
                    return;
                case 17:
                    textSticker.getTextEmboss().setBlurRadius(value / 10.0f);
                    TextStickerOperation.setTextEmboss(this.stickerView, textSticker.getTextEmboss());
                    return;
                case 18:
                    // Start angle comes from the slider and the sweep is kept. Both arc sliders
                    // pass true, so moving either one turns arc text on.
                    TextStickerOperation.setTextOnArc(this.stickerView, true, value, textSticker.getArcSweepAngle());
                    return;
                case 19:
                    TextStickerOperation.setTextOnArc(this.stickerView, true, textSticker.getArcStartAngle(), value);
                    return;
                default:
                    return;
            }
        } else {
            this.stickerView.showError();
        }
    }

    /**
     * Works on any sticker type, since rotation, movement, zoom and skew act on the sticker's
     * matrix. With no current sticker it calls showError.
     */
    public void seekBarStickerOperations(int tag, float value) {
        Sticker currentSticker = this.stickerView.getCurrentSticker();
        if (currentSticker != null) {
            switch (tag) {
                case 20:
                    this.stickerView.rotateSticker(currentSticker, value);
                    return;
                case 21:
                    // Moving along one axis reads the other translation back from the matrix so
                    // that it stays put.
                    this.stickerView.moveSticker(currentSticker, value, currentSticker.getMatrixValue(currentSticker.getMatrix(), Matrix.MTRANS_Y));
                    return;
                case 22:
                    this.stickerView.moveSticker(currentSticker, currentSticker.getMatrixValue(currentSticker.getMatrix(), Matrix.MTRANS_X), value);
                    return;
                case 23:
                    // The zoom slider works in tenths: 15 becomes a scale of 1.5.
                    this.stickerView.zoomSticker(currentSticker, value / 10.0f);
                    return;
                case 24:
                    // Each skew slider sets one axis and keeps the other as it is.
                    this.stickerView.skewSticker(currentSticker, value / 10.0f, currentSticker.getMatrixValue(currentSticker.getMatrix(), Matrix.MSKEW_Y));
                    return;
                case 25:
                    this.stickerView.skewSticker(currentSticker, currentSticker.getMatrixValue(currentSticker.getMatrix(), Matrix.MSKEW_X), value / 10.0f);
                    return;
                default:
                    return;
            }
        } else {
            this.stickerView.showError();
        }
    }

    /**
     * Opens the seek bar for one transform, setting its range and its start value from the
     * sticker's current matrix. Tags 20 to 25 send the changes to seekBarStickerOperations.
     */
    public void transformOperationClick(int i) {
        Sticker currentSticker = this.stickerView.getCurrentSticker();
        if (currentSticker == null) {
            this.stickerView.showError();
        } else if (i == 0) {
            showSeekBar(20, -180.0f, 180.0f, currentSticker.getCurrentAngle());
        } else if (i == 1) {
            // X runs from minus the sticker's width, where it sits just past the left edge, up to
            // the screen width in pixels.
            showSeekBar(21, -currentSticker.getCurrentWidth(), getResources().getDisplayMetrics().widthPixels, currentSticker.getMatrixValue(currentSticker.getMatrix(), Matrix.MTRANS_X));
        } else if (i == 2) {
            // Y is bounded by the measured StickerView height rather than the screen height.
            showSeekBar(22, -currentSticker.getCurrentHeight(), this.stickerView.getMeasuredHeight(), currentSticker.getMatrixValue(currentSticker.getMatrix(), Matrix.MTRANS_Y));
        } else if (i == 3) {
            // Shown in tenths: a scale of 1.5 puts the slider at 15, and seekBarStickerOperations
            // divides by 10 again. The range 0 to 100 therefore covers scales 0 to 10.
            showSeekBar(23, 0.0f, 100.0f, currentSticker.getCurrentScale() * 10.0f);
        } else if (i == 4) {
            // Skew is shown in tenths over -10 to 10, which means skew factors from -1.0 to 1.0.
            showSeekBar(24, -10.0f, 10.0f, currentSticker.getMatrixValue(currentSticker.getMatrix(), Matrix.MSKEW_X) * 10.0f);
        } else if (i == 5) {
            showSeekBar(25, -10.0f, 10.0f, currentSticker.getMatrixValue(currentSticker.getMatrix(), Matrix.MSKEW_Y) * 10.0f);
        }
    }

    /**
     * DiscreteSeekBar takes ints, so every bound and start value is truncated. For example, a skew
     * of 0.25 shown as 2.5 starts the slider at 2. The tag is set first so that later user moves
     * are routed correctly.
     */
    private void showSeekBar(int tag, float min, float max, float progress) {
        this.seekBar.setTag(tag);
        this.seekBar.setMin((int) min);
        this.seekBar.setMax((int) max);
        this.seekBar.setProgress((int) progress);
        showLayout(R.id.seekBarLayout);
    }

    /**
     * Builds a new horizontal layout manager and adapter on each call; the click listener reads
     * isStickerGradient at tap time, not when the adapter is built.
     */
    private void showGradient(int i) {
        GradientsAdapter gradientsAdapter;
        RecyclerView recyclerView = findViewById(R.id.gradientsView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        if (i == 0) {
            gradientsAdapter = new GradientsAdapter(Gradients.getTwoColorGradients(), null);
        } else if (i == 1) {
            gradientsAdapter = new GradientsAdapter(Gradients.getThreeColorsGradients(), null);
        } else if (i == 2) {
            gradientsAdapter = new GradientsAdapter(Gradients.getMultiColorsGradients(), null);
        } else {
            gradientsAdapter = null;
        }
        if (gradientsAdapter != null) {
            gradientsAdapter.setOnGradientClickListener(linearGradientShader -> {
                if (isStickerGradient) {
                    Sticker currentSticker = stickerView.getCurrentSticker();
                    if (currentSticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) currentSticker;
                        // A text gradient is sized to the sticker width and the text size, so it
                        // spans one line's height; a drawable gradient is sized to the sticker's
                        // width and height.
                        TextStickerOperation.setTextShader(stickerView, linearGradientShader.getTextShader((int) currentSticker.getCurrentWidth(), (int) textSticker.getTextSize()));
                        return;
                    } else if (currentSticker instanceof DrawableSticker) {
                        DrawableStickerOperation.setShader(stickerView, linearGradientShader.getTextShader((int) currentSticker.getCurrentWidth(), (int) currentSticker.getCurrentHeight()));
                        return;
                    } else {
                        return;
                    }
                } else {
                    // Gradients for the background go straight onto the StickerView as a drawable.
                    stickerView.setBackground(new WebGradientDrawable(linearGradientShader));
                }
            });
            recyclerView.setAdapter(gradientsAdapter);
        }
        showLayout(R.id.gradientsLayout);
    }

    /**
     * Items 0, 2, 3, 4, 6, 8, 9, 10 and 11 open the child submenu with the same number. Item 1
     * also aims the color panel at the text color. Item 7 sets isStickerGradient before opening
     * gradients. Item 5 shows the alignment switch instead of a submenu.
     */
    public void textOperationClick(int i) {
        if (i == 0 || i == 2 || i == 3 || i == 4 || i == 6 || i == 8 || i == 9 || i == 10 || i == 11) {
            initChildControlsView(i);
        } else if (i == 1) {
            showColorLayout(1);
            initChildControlsView(i);
        } else if (i != 5) {
            if (i == 7) {
                isStickerGradient = true;
                initChildControlsView(i);
            }
        } else {
            // Tag 6 is set before updateAlignmentView so that method also moves the switch to the
            // sticker's current alignment.
            toggleSwitch.setTag(6);
            toggleSwitch.setLabels(getToggleLabelsForAlignment());
            updateAlignmentView(((TextSticker) stickerView.getCurrentSticker()).getTextAlignment());
            showLayout(R.id.switchLayout);
            initChildControlsView(-1);
        }
    }

    /**
     * Items 2 to 5 open sliders for the background rectangle, each starting from the rectangle's
     * current width, height, radius or stroke width. Items 0 and 6 pick the fill color (target 2)
     * or the border color (target 4).
     */
    public void textBgOperationClick(int i) {
        TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
        if (textSticker != null) {
            if (i == 0) {
                showColorLayout(2);
            } else if (i == 1) {
                // The opacity slider starts from the alpha of the color view's selected color,
                // which tag 6 in seekBarTextOperations then changes.
                showSeekBar(6, 0.0f, 255.0f, Color.alpha(this.colorView.getSelectedColor()));
            } else if (i == 2) {
                // Width runs from 50 pixels to the screen width; height, just below, runs from 50
                // to the StickerView's measured height.
                showSeekBar(7, 50.0f, getResources().getDisplayMetrics().widthPixels, textSticker.getRectangleDrawable().getWidth());
            } else if (i == 3) {
                showSeekBar(8, 50.0f, this.stickerView.getMeasuredHeight(), textSticker.getRectangleDrawable().getHeight());
            } else if (i == 4) {
                showSeekBar(9, 0.0f, 200.0f, textSticker.getRectangleDrawable().getRadius());
            } else if (i == 5) {
                showSeekBar(10, 0.0f, 150.0f, textSticker.getRectangleDrawable().getStrokeWidth());
            } else if (i == 6) {
                showColorLayout(4);
            }
        } else {
            this.stickerView.showError();
        }
    }

    /**
     * Item 0 shows the stroke switch, item 1 the width slider (0 to 20), item 2 the stroke color
     * panel (target 3).
     */
    public void textStrokeOperationClick(int i) {
        TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
        if (textSticker != null) {
            if (i == 0) {
                this.toggleSwitch.setTag(2);
                this.toggleSwitch.setLabels(getToggleLabels());
                // A stroke wider than 0 counts as ON, matching how the switch writes 5 or 0.
                this.toggleSwitch.setCheckedTogglePosition(textSticker.getStrokeWidth() > 0.0f ? 1 : 0, false);
                showLayout(R.id.switchLayout);
            } else if (i == 1) {
                showSeekBar(0, 0.0f, 20.0f, textSticker.getStrokeWidth());
            } else if (i == 2) {
                showColorLayout(3);
            }
        } else {
            this.stickerView.showError();
        }
    }

    /**
     * Letter spacing is shown in hundredths (0.25 becomes 25) and line spacing as is, both on 0 to
     * 20 or 0 to 50 ranges.
     */
    public void textSpacingOperationClick(int i) {
        TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
        if (textSticker == null) {
            this.stickerView.showError();
        } else if (i == 0) {
            showSeekBar(2, 0.0f, 50.0f, textSticker.getLetterSpacingExtra() * 100.0f);
        } else if (i == 1) {
            showSeekBar(1, 0.0f, 20.0f, textSticker.getLineSpacingExtra());
        }
    }

    /**
     * Item 0 shows the mode switch and item 1 the radius slider. Items 2 to 6 set a mode directly
     * and are reached from the switch listener, which adds 2 to the switch position.
     */
    public void textBlurOperationClick(int i) {
        TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
        if (textSticker != null) {
            if (i == 0) {
                this.toggleSwitch.setTag(3);
                this.toggleSwitch.setLabels(getToggleLabelsForBlur());
                if (textSticker.getBlurMask() != null) {
                    // BlurMaskFilter.Blur declares NORMAL, SOLID, OUTER, INNER in that order, so
                    // ordinal + 1 matches the switch labels: SOLID has ordinal 1 and lands on
                    // position 2.
                    int ordinal = textSticker.getBlurMask().ordinal() + 1;
                    if (ordinal == 1) {
                        this.toggleSwitch.setCheckedTogglePosition(1, false);
                    } else if (ordinal == 2) {
                        this.toggleSwitch.setCheckedTogglePosition(2, false);
                    } else if (ordinal == 3) {
                        this.toggleSwitch.setCheckedTogglePosition(3, false);
                    } else if (ordinal == 4) {
                        this.toggleSwitch.setCheckedTogglePosition(4, false);
                    }
                } else {
                    this.toggleSwitch.setCheckedTogglePosition(0, false);
                }
                showLayout(R.id.switchLayout);
            } else if (i == 1) {
                // Radius slider from 1 to 30, starting at the sticker's current blur radius.
                showSeekBar(11, 1.0f, 30.0f, textSticker.getBlurMaskRadius());
            } else if (i == 2) {
                TextStickerOperation.setTextBlur(this.stickerView, null, textSticker.getBlurMaskRadius());
            } else if (i == 3) {
                TextStickerOperation.setTextBlur(this.stickerView, BlurMaskFilter.Blur.NORMAL, textSticker.getBlurMaskRadius());
            } else if (i == 4) {
                TextStickerOperation.setTextBlur(this.stickerView, BlurMaskFilter.Blur.SOLID, textSticker.getBlurMaskRadius());
            } else if (i == 5) {
                TextStickerOperation.setTextBlur(this.stickerView, BlurMaskFilter.Blur.OUTER, textSticker.getBlurMaskRadius());
            } else if (i == 6) {
                TextStickerOperation.setTextBlur(this.stickerView, BlurMaskFilter.Blur.INNER, textSticker.getBlurMaskRadius());
            }
        } else {
            this.stickerView.showError();
        }
    }

    /**
     * Item 0 shows the emboss switch. The slider items open only while an Emboss exists, and each
     * shows its value in tenths.
     */
    public void textEmbossOperationClick(int i) {
        TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
        if (textSticker != null) {
            Emboss textEmboss = textSticker.getTextEmboss();
            if (i == 0) {
                this.toggleSwitch.setTag(4);
                this.toggleSwitch.setLabels(getToggleLabels());
                this.toggleSwitch.setCheckedTogglePosition(textSticker.getTextEmboss() != null ? 1 : 0, false);
                showLayout(R.id.switchLayout);
            } else if (textEmboss == null) {
                // Emboss is off, so its sliders have no values to show.
                return;
            } else if (i == 1) {
                // Blur radius in tenths over 1 to 30, which means 0.1 to 3.0.
                showSeekBar(17, 1.0f, 30.0f, textEmboss.getBlurRadius() * 10.0f);
            } else if (i == 2) {
                showSeekBar(15, 0.0f, 10.0f, textEmboss.getAmbient() * 10.0f);
            } else if (i == 3) {
                // Ambient uses 0 to 10 (0.0 to 1.0), specular 0 to 300 (0.0 to 30.0), and the x, y
                // and z values below use -100 to 100 (-10.0 to 10.0).
                showSeekBar(16, 0.0f, 300.0f, textEmboss.getSpecular() * 10.0f);
            } else if (i == 4) {
                showSeekBar(14, -100.0f, 100.0f, textEmboss.getZ() * 10.0f);
            } else if (i == 5) {
                showSeekBar(12, -100.0f, 100.0f, textEmboss.getX() * 10.0f);
            } else if (i == 6) {
                showSeekBar(13, -100.0f, 100.0f, textEmboss.getY() * 10.0f);
            }
        } else {
            this.stickerView.showError();
        }
    }

    /**
     * Item 0 shows the arc switch, items 1 and 2 the start (0 to 360) and sweep (-180 to 180)
     * sliders.
     */
    public void textArcOperationClick(int i) {
        TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
        if (textSticker == null) {
            this.stickerView.showError();
        } else if (i == 0) {
            this.toggleSwitch.setTag(5);
            this.toggleSwitch.setLabels(getToggleLabels());
            this.toggleSwitch.setCheckedTogglePosition(textSticker.isArcText() ? 1 : 0, false);
            showLayout(R.id.switchLayout);
        } else if (i == 1) {
            showSeekBar(18, 0.0f, 360.0f, textSticker.getArcStartAngle());
        } else if (i == 2) {
            showSeekBar(19, -180.0f, 180.0f, textSticker.getArcSweepAngle());
        } else if (i == 3) {
            // The last two arc items reuse the text background's width and height sliders.
            textBgOperationClick(2);
        } else if (i == 4) {
            textBgOperationClick(3);
        }
    }

    /**
     * Setting the tag before showing the panel makes every later palette tap go to this target in
     * setColors.
     */
    private void showColorLayout(int i) {
        this.colorView.setTag(i);
        showLayout(R.id.colorsLayout);
    }

    /**
     * Switch positions 0, 1 and 2 map to ALIGN_NORMAL, ALIGN_CENTER and ALIGN_OPPOSITE, updating
     * the menu icon as well. Any other position returns ALIGN_NORMAL without touching the icon.
     */
    public Layout.Alignment toggleAlignmentView(int i) {
        Layout.Alignment alignment;
        if (i == 0) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
            updateAlignmentView(alignment);
            return alignment;
        } else if (i == 1) {
            alignment = Layout.Alignment.ALIGN_CENTER;
            updateAlignmentView(alignment);
            return alignment;
        } else if (i != 2) {
            return Layout.Alignment.ALIGN_NORMAL;
        } else {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
            updateAlignmentView(alignment);
            return alignment;
        }
    }

    /**
     * Layout.Alignment declares ALIGN_NORMAL, ALIGN_OPPOSITE, ALIGN_CENTER in that order, so
     * ordinal 1 shows the right icon and switch position 2, and ordinal 2 shows the center icon
     * and position 1. Item 5 of the text tool set is the alignment entry. The switch moves only
     * while it is in alignment mode (tag 6).
     */
    public void updateAlignmentView(Layout.Alignment align) {
        int ordinal = align.ordinal();
        if (ordinal == 1) {
            this.controlsHSMV.editItem(5, "Text Align", R.drawable.ic_format_align_right_black_24dp, false, 0);
            if ((Integer) this.toggleSwitch.getTag() == 6) {
                this.toggleSwitch.setCheckedTogglePosition(2, false);
            }
        } else if (ordinal == 2) {
            this.controlsHSMV.editItem(5, "Text Align", R.drawable.ic_format_align_center_black_24dp, false, 0);
            if ((Integer) this.toggleSwitch.getTag() == 6) {
                this.toggleSwitch.setCheckedTogglePosition(1, false);
            }
        } else if (ordinal == 0) {
            this.controlsHSMV.editItem(5, "Text Align", R.drawable.ic_format_align_left_black_24dp, false, 0);
            if ((Integer) this.toggleSwitch.getTag() == 6) {
                this.toggleSwitch.setCheckedTogglePosition(0, false);
            }
        }
    }

    /**
     * The target is the color view's tag or the dialog id: 0 background, 1 text, 2 text
     * background, 3 text stroke, 4 background border, 5 shadow, 6 to 8 drawable foreground,
     * background and combined color.
     */
    public void setColors(int color, int target) {
        if (target == 0) {
            Drawable drawable;
            // A color of 0, which is fully transparent black, removes the background drawable
            // instead of painting a transparent one.
            if (color == 0) {
                drawable = null;
            } else {
                drawable = new ColorDrawable(color);
            }
            this.editorView.getStickerView().setBackground(drawable);
        } else if (target == 1) {
            TextStickerOperation.setTextColor(this.stickerView, color);
        } else if (target == 2) {
            TextStickerOperation.setTextBackgroundColor(this.stickerView, color);
        } else if (target == 3) {
            TextStickerOperation.setTextStrokeColor(this.stickerView, color);
        } else if (target == 4) {
            TextStickerOperation.setBackgroundStrokeColor(this.stickerView, color);
        } else if (target == 5) {
            TextStickerOperation.setTextShadowColor(this.stickerView, color);
        } else if (target == 6) {
            DrawableStickerOperation.setForegroundColor(this.stickerView, color);
        } else if (target == 7) {
            DrawableStickerOperation.setBackgroundColor(this.stickerView, color);
        } else if (target == 8) {
            DrawableStickerOperation.setCombinationColor(this.stickerView, color);
        }
    }

    /**
     * After a dialog choice or a dismissal the child menu goes back to item 0, the inline palette,
     * so the dialog items act as one-off actions.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        setColors(color, dialogId);
        this.childControlsHSMV.setItemSelected(0);
    }

    @Override
    public void onDialogDismissed(int dialogId) {
        this.childControlsHSMV.setItemSelected(0);
    }

    /**
     * Each font category points the picker at its own asset folder; the Urdu folder gets a sample
     * word in that script so the previews render meaningfully.
     */
    public void fontsOperationClick(int i) {
        if (i == 0) {
            this.fontPickerView.setFontDisplayText("Text");
            this.fontPickerView.setFontsDirectory("fonts/Simple");
        } else if (i == 1) {
            this.fontPickerView.setFontDisplayText("Text");
            this.fontPickerView.setFontsDirectory("fonts/Stylish");
        } else if (i == 2) {
            this.fontPickerView.setFontDisplayText("Text");
            this.fontPickerView.setFontsDirectory("fonts/Decorative");
        } else if (i == 3) {
            this.fontPickerView.setFontDisplayText("Text");
            this.fontPickerView.setFontsDirectory("fonts/Regular");
        } else if (i == 4) {
            this.fontPickerView.setFontDisplayText("متن");
            this.fontPickerView.setFontsDirectory("fonts/Urdu");
        } else if (i == 5) {
            this.fontPickerView.setFontDisplayText("Text");
            this.fontPickerView.setFontsDirectory("fonts/Mix");
        }
        showLayout(R.id.fontLayout);
    }

    /**
     * Item 0 shows the shadow switch; items 1 to 3 open the radius (0 to 30) and x and y offset
     * (-20 to 20) sliders; item 4 aims the color panel at the shadow color (target 5).
     */
    public void shadowOperationClick(int i) {
        TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
        if (textSticker != null) {
            Shadow shadowLayer = textSticker.getShadowLayer();
            if (i == 0) {
                this.toggleSwitch.setTag(1);
                this.toggleSwitch.setLabels(getToggleLabels());
                this.toggleSwitch.setCheckedTogglePosition(shadowLayer.getShadowRadius() > 0.0f ? 1 : 0, false);
                showLayout(R.id.switchLayout);
            } else if (i == 1) {
                showSeekBar(3, 0.0f, 30.0f, shadowLayer.getShadowRadius());
            } else if (i == 2) {
                showSeekBar(4, -20.0f, 20.0f, shadowLayer.getShadowDx());
            } else if (i == 3) {
                showSeekBar(5, -20.0f, 20.0f, shadowLayer.getShadowDy());
            } else if (i == 4) {
                this.colorView.setTag(5);
                showLayout(R.id.colorsLayout);
            }
        }
    }

    /**
     * Sticker events are first forwarded to the editor's own adapter, then the controls menu
     * switches to the tool set matching the sticker type.
     */
    private void initStickerView() {
        this.stickerView = this.editorView.getStickerView();
        this.stickerView.setOnStickerOperationListener(new OnStickerOperationAdapter() {
            @Override
            public void onStickerAdded(Sticker sticker) {
                super.onStickerAdded(sticker);
                DorraTraActivity.this.editorView.getOnStickerOperationAdapter().onStickerAdded(sticker);
                if (sticker instanceof TextSticker) {
                    DorraTraActivity.this.initControlsView(1);
                    // Syncing the alignment icon on every selection keeps the menu in step with
                    // whichever text sticker is now current.
                    DorraTraActivity.this.updateAlignmentView(((TextSticker) sticker).getTextAlignment());
                } else if (sticker instanceof DrawableSticker) {
                    DorraTraActivity.this.initControlsView(2);
                }
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                super.onStickerDeleted(sticker);
                DorraTraActivity.this.editorView.getOnStickerOperationAdapter().onStickerDeleted(sticker);
                // After a deletion no sticker is current, so the controls return to the background
                // tool set.
                DorraTraActivity.this.initControlsView(0);
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                super.onStickerTouchedDown(sticker);
                DorraTraActivity.this.editorView.getOnStickerOperationAdapter().onStickerTouchedDown(sticker);
                if (sticker instanceof TextSticker) {
                    DorraTraActivity.this.initControlsView(1);
                    DorraTraActivity.this.updateAlignmentView(((TextSticker) sticker).getTextAlignment());
                } else if (sticker instanceof DrawableSticker) {
                    DorraTraActivity.this.initControlsView(2);
                }
            }
        });
        this.editorView.setEditorViewListener(new EditorViewListener() {

            @Override
            public void onStickerLayerClick(Sticker sticker) {
                // Selecting a sticker from the layer list switches tool sets just as touching it
                // on the canvas does.
                if (sticker instanceof TextSticker) {
                    initControlsView(1);
                    updateAlignmentView(((TextSticker) sticker).getTextAlignment());
                } else if (sticker instanceof DrawableSticker) {
                    initControlsView(2);
                }
            }

            @Override
            public void onStickerViewLock(boolean isLock) {
            }

            @Override
            public void onTouchDown(MotionEvent motionEvent) {
                // Any touch-down the editor reports returns the controls to the background tool
                // set; a touch on a sticker arrives separately through onStickerTouchedDown.
                initControlsView(0);
            }

            @Override
            public void onReset() {
                initControlsView(0);
            }

            // Opens the same background picker as main menu item 0, without the item_height extra.
            @Override
            public void onPickPhoto() {
                Intent intent = new Intent(getActivityContext(), ThumbnailActivity.class);
                intent.putExtra("folder_name", "bgs");
                intent.putExtra("title", "Pick Background");
                intent.putExtra("image_picker", true);
                intent.putExtra("fit_center", false);
                startActivityForResult(intent, DorraTraActivity.SELECT_BG_REQ_CODE);
            }

            // Replacement uses REPLACE_SHAPE_REQ_ID, so onActivityResult loads the chosen image
            // into the card being handled rather than a new one.
            @Override
            public void onReplace() {
                Intent intent = new Intent(getActivityContext(), ThumbnailActivity.class);
                intent.putExtra("folder_name", "bgs");
                intent.putExtra("title", "Pick Background");
                intent.putExtra("image_picker", true);
                intent.putExtra("fit_center", false);
                startActivityForResult(intent, DorraTraActivity.REPLACE_SHAPE_REQ_ID);
            }

            @Override
            public void onSave(String savedFilePath) {
                showSavedFilePath(savedFilePath);
            }
        });
    }


    /**
     * Shows where the image went and offers to view it.
     */
    public void showSavedFilePath(String savedFilePath) {

        SmartAdAlert.alert(this, "Image saved to " + savedFilePath,
                "View", (alert, which) -> {
                    // Acts only when the alert reports button 1. If an interstitial is loaded, it
                    // goes first and the ad callbacks open the rating dialog; otherwise the rating
                    // dialog opens at once.
                    if (which == 1) {
                        if (mInterstitialAd != null) {

                            // Set before show so that the dismiss and failure callbacks see the
                            // saved path.
                            pendingImagePath = savedFilePath;
                            mInterstitialAd.show(this);
                        } else {
                            showRateusDialog(true, false, this, savedFilePath);
                        }
                    }
                });

    }


    /**
     * Loads an interstitial and keeps it in mInterstitialAd. Its full-screen callbacks continue
     * the post-save flow to the rating dialog with pendingImagePath.
     */
    private void loadad() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.admob_inter_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("Inter-->", "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                showRateusDialog(true, false, DorraTraActivity.this, pendingImagePath);
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show: the image opens
                                // as if the ad had closed.
                                mInterstitialAd = null;
                                showRateusDialog(true, false, DorraTraActivity.this, pendingImagePath);
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("Inter-->", loadAdError.getMessage());
                        // With no ad, showSavedFilePath goes straight to the rating dialog.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Tries the store app first through the market scheme. If no activity handles it, the
     * ActivityNotFoundException falls back to the store's web page in a browser.
     */
    public static void rateApp(Activity activity) {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * Returns false, opening the image screen directly, when the user has opted out or already
     * rated and forceShow is false. Otherwise it shows the custom dialog and returns true. url
     * travels to ImageDetailActivity as the ImgUrl extra.
     */
    public boolean showRateusDialog(boolean finishOnDismiss, boolean forceShow, Activity activity, String url) {

        if ((prefloader.getInt("rateUsNever", 0) == 1
                || prefloader.getInt("rated", 0) == 1) && !forceShow) {
            Intent intent = new Intent(this, ImageDetailActivity.class);
            intent.putExtra("ImgUrl", url);
            startActivity(intent);
            return false;
        }

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.rate_us_layout);

        // A transparent window background lets only the layout's own background be drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        ViewGroup.LayoutParams params = dialog.findViewById(R.id.bg).getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The dialog's root is sized to 80% of the screen width: on a 1080-pixel-wide screen that
        // is 864 pixels.
        params.width = (int) (displayMetrics.widthPixels * 0.80);

        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                Log.e("tag1", "rating " + rating);
                // Four or five stars save rateUsNever, so later saves skip the dialog, and then
                // open the store.
                if (rating > 3) {
                    prefloader.edit().putInt("rateUsNever", 1).apply();
                    Toast.makeText(activity, "Thanks for your feedback", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    rateApp(activity);
                } else {
                    // For three stars or fewer the dismiss listener is removed first, so
                    // dismissing neither finishes the activity nor opens the image.
                    dialog.setOnDismissListener(null);
                    dialog.dismiss();
                }
            }
        });

        // Close and later both open the image and then dismiss; the dismiss listener then finishes
        // this screen when finishOnDismiss is set.
        dialog.findViewById(R.id.close).setOnClickListener(v -> {
            Intent intent = new Intent(DorraTraActivity.this, ImageDetailActivity.class);
            intent.putExtra("ImgUrl", url);
            startActivity(intent);
            dialog.dismiss();
        });

        // Rating from the button also saves rateUsNever before opening the store.
        dialog.findViewById(R.id.rateUs).setOnClickListener(v -> {
            prefloader.edit().putInt("rateUsNever", 1).apply();
            rateApp(activity);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.later).setOnClickListener(v -> {
            Intent intent = new Intent(DorraTraActivity.this, ImageDetailActivity.class);
            intent.putExtra("ImgUrl", url);
            startActivity(intent);
            dialog.dismiss();
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (finishOnDismiss) {
                    activity.finish();
                }
            }
        });

        return true;
    }

    /**
     * Runs the in-app review flow and then shows the custom rating dialog whatever the outcome,
     * including a failed request.
     */
    public void showRateApp(String imageUrl) {

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(task2 -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    showRateDialog(this, imageUrl);
                });
            } else {
                // There was some problem, continue regardless of the result.

                showRateDialog(this, imageUrl);
            }
        });
    }

    private void showRateAppFallbackDialog() {
        new MaterialAlertDialogBuilder(this)
                .setTitle("Rate Logo Maker")
                .setMessage("If you enjoy using Logo Maker, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate Logo Maker", (dialog, which) -> {
                })
                .setNegativeButton("Remind me later", (dialog, which) -> {
                })
                .setNeutralButton("No, thanks", (dialog, which) -> {
                })
                .setOnDismissListener(dialog -> {
                })
                .show();
    }


    /**
     * Uses its own ReviewManager rather than the field. The image screen opens after the review
     * flow completes, which happens only when the review request succeeded.
     */
    void askRatings(Context context, final String imageUrl) {

        final ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();


                Task<Void> flow = manager.launchReviewFlow(DorraTraActivity.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    Intent iimg = new Intent(getActivityContext(), ImageDetailActivity.class);
                    iimg.putExtra("ImgUrl", imageUrl);
                    startActivity(iimg);
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                });

            }
        });


    }


    /**
     * Builds the rating dialog in code: a message 300 pixels wide and three stacked buttons in a
     * vertical LinearLayout.
     */
    public void showRateDialog(Context mContext, final String imageUrl) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate Logo Maker");
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(mContext);
        tv.setText("If you enjoy using Logo Maker, please take a moment to rate it. Thanks for your support!\n");
        tv.setWidth(300);
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);
        Button b1 = new Button(mContext);
        b1.setText("Rate Logo Maker");
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store entry for a fixed package id and dismisses; unlike the other two
                // buttons it does not open the image screen.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dorratra.kodelogomaker_logocreator")));
                dialog.dismiss();
            }
        });
        ll.addView(b1);

        Button b2 = new Button(mContext);
        b2.setText("Remind me later");
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Later and No, thanks both dismiss and then open the saved image with the ImgUrl
                // extra.
                Intent iimg = new Intent(getActivityContext(), ImageDetailActivity.class);
                iimg.putExtra("ImgUrl", imageUrl);
                startActivity(iimg);
            }
        });
        ll.addView(b2);

        Button b3 = new Button(mContext);
        b3.setText("No, thanks");
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Log.d("InterAD", "The interstitial ad wasn't ready yet.");
                Intent iimg = new Intent(getActivityContext(), ImageDetailActivity.class);
                iimg.putExtra("ImgUrl", imageUrl);
                startActivity(iimg);
            }
        });
        ll.addView(b3);
        dialog.setContentView(ll);
        dialog.show();
    }

    /**
     * Each request code's result is applied to the canvas. Results other than RESULT_OK, including
     * a cancelled picker, change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == IMAGE_SELECT_REQ_CODE && data != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The drawing is decoded from the file named by DrawingPath, written to PNG bytes at
            // quality 100, and decoded again. The sticker therefore holds a bitmap separate from
            // the first one, which is recycled.
            Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra("DrawingPath"), options);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            bitmap.recycle();

            stickerView.addSticker(new DrawableSticker(this,new BitmapDrawable(getResources(),
                    BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length))));
        } else if (requestCode == SELECT_BG_REQ_CODE) {
            // The background image goes into the card view the collage is currently handling, or
            // into a new card view if none is handled.
            GlideHelper.loadImageWithGlide(this,
                    editorView.getCollageView().getHandlingCardView()==null? editorView.getNewCardView() :  editorView.getCollageView().getHandlingCardView(),
                    data.getStringExtra("image_path"));
        } else if (requestCode == REPLACE_SHAPE_REQ_ID) {
            GlideHelper.loadImageWithGlide(this,
                    editorView.getCollageView().getHandlingCardView(),
                    data.getStringExtra("image_path"));
        } else if (requestCode == ADD_IMAGE_REQ_ID) {
            // Images chosen through the picker are loaded as a drawable from their file path;
            // other choices load from the app's assets.
            if (data.getBooleanExtra("image_picker", false)) {
                stickerView.addSticker(new DrawableSticker(this, Drawable.createFromPath(data.getStringExtra("image_path"))));
            } else {
                // The asset path is formed by dropping the first nine characters, so substring(9)
                // throws StringIndexOutOfBoundsException for a shorter path.
                String imagePath = data.getStringExtra("image_path");
                Objects.requireNonNull(imagePath);
                // strip the path prefix to get the asset-relative path
                stickerView.addStickerFromAssets(imagePath.substring(9));
            }
        } else if (requestCode == OUTLINE_REQ_ID) {
            // Decodes an asset image, using the same nine-character trim, and uses it as the text
            // pattern. An IOException is only printed, which leaves the text unchanged.
            try {
                String imagePath = data.getStringExtra("image_path");
                Objects.requireNonNull(imagePath);
                TextStickerOperation.setPatternText(stickerView, BitmapFactory.decodeStream(getAssets()
                        .open(imagePath.substring(9))));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides all five panels, then shows the requested one. Calling it again with the id already
     * shown does nothing, and -1 leaves every panel hidden.
     */
    private void showLayout(int layoutId) {
        if (layoutId != this.showedLayoutId) {
            int[] layoutIds = {R.id.fontLayout, R.id.colorsLayout, R.id.gradientsLayout, R.id.switchLayout, R.id.seekBarLayout};
            for (int i = 0; i < layoutIds.length; i++) {
                // INVISIBLE rather than GONE keeps each panel's space in the layout, so the area
                // does not change height when panels switch.
                findViewById(layoutIds[i]).setVisibility(View.INVISIBLE);
            }
            this.showedLayoutId = layoutId;
            if (layoutId != -1) {
                findViewById(layoutId).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Switches the controls menu to tool set 0 (background), 1 (text) or 2 (sticker) and runs its
     * first item so a panel is showing. Repeating the current type returns early, so touching the
     * same kind of sticker again keeps the user's place.
     */
    public void initControlsView(int i) {
        if (this.activeControlsType != i) {
            if (i == 0) {
                this.controlsHSMV.addItems(MenuManager.getBackgroundMenuItems());
                this.controlsHSMV.setOnHSMenuClickListener(this.bgHSMV);
                bgOperationClick(0);
            } else if (i == 1) {
                this.controlsHSMV.addItems(MenuManager.getTextMenuItems());
                this.controlsHSMV.setOnHSMenuClickListener(this.textHSMV);
                initChildControlsView(0);
            } else if (i == 2) {
                this.controlsHSMV.addItems(MenuManager.getStickerMenuItems());
                this.controlsHSMV.setOnHSMenuClickListener(this.stickerHSMV);
                drawableOperationClick(0);
            }
            // Recorded before showItems, so any nested call made while showing items sees the new
            // type.
            this.activeControlsType = i;
            this.controlsHSMV.showItems();
            this.controlsHSMV.moveToPosition(0);
        }
    }

    /**
     * Sticker item 0 opens the drawable color submenu aimed at the foreground color, 1 opens
     * gradients for the sticker, and 2 opens the transform submenu. With no current sticker it
     * calls showError.
     */
    public void drawableOperationClick(int i) {
        if (this.stickerView.getCurrentSticker() == null) {
            this.stickerView.showError();
        } else if (i == 0) {
            showColorLayout(6);
            initChildControlsView(5);
        } else if (i == 1) {
            this.isStickerGradient = true;
            initChildControlsView(7);
        } else if (i == 2) {
            initChildControlsView(11);
        }
    }

    /**
     * Items 0 to 2 aim the color panel at the drawable's foreground, background or combined color
     * (targets 6, 7, 8).
     */
    public void drawableColorOperationClick(int i) {
        if (i == 0) {
            showColorLayout(6);
        } else if (i == 1) {
            showColorLayout(7);
        } else if (i == 2) {
            showColorLayout(8);
        }
    }

    /**
     * The tag is set first because childControlHSMVL routes taps by it. Each case loads a submenu,
     * selects item 0 and runs that item, so a matching panel appears at once; -1 loads nothing and
     * clears the menu.
     */
    private void initChildControlsView(int i) {
        this.childControlsHSMV.setTag(i);
        switch (i) {
            case 0:
                this.childControlsHSMV.addItems(MenuManager.getTextFontsMenu());
                this.childControlsHSMV.setItemSelected(0);
                fontsOperationClick(0);
                break;
            case 1:
                this.childControlsHSMV.addItems(MenuManager.getColorMenu());
                this.childControlsHSMV.setItemSelected(0);
                colorsOperationClick(0);
                break;
            case 2:
                this.childControlsHSMV.addItems(MenuManager.getTextBackgroundMenu());
                this.childControlsHSMV.setItemSelected(0);
                textBgOperationClick(0);
                break;
            case 3:
                this.childControlsHSMV.addItems(MenuManager.getTextStrokeMenu());
                this.childControlsHSMV.setItemSelected(0);
                textStrokeOperationClick(0);
                break;
            case 4:
                this.childControlsHSMV.addItems(MenuManager.getTextSpacingMenu());
                this.childControlsHSMV.setItemSelected(0);
                textSpacingOperationClick(0);
                break;
            case 5:
                this.childControlsHSMV.addItems(MenuManager.getDrawableColorMenuItems());
                this.childControlsHSMV.setItemSelected(0);
                drawableColorOperationClick(0);
                break;
            case 6:
                this.childControlsHSMV.addItems(MenuManager.getTextShadowMenu());
                this.childControlsHSMV.setItemSelected(0);
                shadowOperationClick(0);
                break;
            case 7:
                this.childControlsHSMV.addItems(MenuManager.getGradientsMenu());
                this.childControlsHSMV.setItemSelected(0);
                gradientsOperationClick(0);
                break;
            case 8:
                this.childControlsHSMV.addItems(MenuManager.getTextEmbossMenu());
                this.childControlsHSMV.setItemSelected(0);
                textEmbossOperationClick(0);
                break;
            case 9:
                this.childControlsHSMV.addItems(MenuManager.getTextBlurMenu());
                this.childControlsHSMV.setItemSelected(0);
                textBlurOperationClick(0);
                break;
            case 10:
                this.childControlsHSMV.addItems(MenuManager.getTextArcMenu());
                this.childControlsHSMV.setItemSelected(0);
                textArcOperationClick(0);
                break;
            case 11:
                this.childControlsHSMV.addItems(MenuManager.getTransformMenu());
                this.childControlsHSMV.setItemSelected(0);
                transformOperationClick(0);
                break;
        }
        // A valid submenu is shown scrolled to its start; only -1 reaches clearItems.
        if (i != -1) {
            this.childControlsHSMV.showItems();
            this.childControlsHSMV.moveToPosition(0);
            return;
        }
        this.childControlsHSMV.clearItems();
    }

    /**
     * Back asks for confirmation through showExitConfirmation instead of leaving the editor at
     * once.
     */
    @Override
    public void onBackPressed() {
        showExitConfirmation();
    }

    /**
     * The View argument is not used; the whole canvas is reset.
     */
    public void resetAll(View view) {
        this.editorView.reset();
    }

    /**
     * The output file is named from the app name with spaces removed. The saved path comes back
     * through the onSave listener, which starts the view, ad and rating flow.
     */
    public void saveAll(View view) {
        this.editorView.save(FileUtil.getNewFile(getActivityContext(),
                getString(R.string.app_name).replace(" ", "")));
    }
}
