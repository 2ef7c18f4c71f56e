// Stand-in for the sticker-editor library's EditorView, written for this project from its callers.
package com.xiaopo.flying.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.xiaopo.flying.listeners.EditorViewListener;
import com.xiaopo.flying.listeners.OnStickerOperationAdapter;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EditorView extends FrameLayout {
    private final CollageView collageView;
    private final StickerView stickerView;
    private final Paint gridPaint = new Paint();
    private final int touchSlop;
    private final OnStickerOperationAdapter stickerAdapter = new OnStickerOperationAdapter() {
        @Override
        public void onStickerTouchedDown(Sticker sticker) {
            collageView.setHandlingCardView(null);
        }
    };
    private final Runnable longPress = this::onLongPress;
    private EditorViewListener listener;
    private boolean showGrid, moved, longPressed;
    private float downX, downY;

    public EditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collageView = new CollageView(context);
        stickerView = new StickerView(context);
        addView(collageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(stickerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gridPaint.setColor(Color.argb(128, 128, 128, 128));
        gridPaint.setStrokeWidth(2);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEditorViewListener(EditorViewListener listener) {
        this.listener = listener;
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    public CollageView getCollageView() {
        return collageView;
    }

    public OnStickerOperationAdapter getOnStickerOperationAdapter() {
        return stickerAdapter;
    }

    public ImageView getNewCardView() {
        return collageView.addCard();
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public void showGridLines(boolean show) {
        showGrid = show;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!showGrid) return;
        for (int i = 1; i < 3; i++) {
            float x = getWidth() * i / 3f, y = getHeight() * i / 3f;
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
    }

    public void inputText() {
        EditText input = new EditText(getContext());
        new AlertDialog.Builder(getContext())
                .setTitle("Add Text")
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString();
                    if (text.trim().isEmpty()) {
                        Toast.makeText(getContext(), "Please enter some text", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    TextSticker sticker = new TextSticker(getContext());
                    sticker.setText(text);
                    stickerView.addSticker(sticker);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void reset() {
        stickerView.removeAllStickers();
        stickerView.setBackground(null);
        collageView.removeAllCards();
        if (listener != null) listener.onReset();
    }

    public void save(File file) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawLayer(canvas, this);
        collageView.draw(canvas);
        drawLayer(canvas, stickerView);
        stickerView.drawStickers(canvas, false);
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("EditorView", "Cannot save " + file, e);
            Toast.makeText(getContext(), "Could not save the image", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            bitmap.recycle();
        }
        if (listener != null) listener.onSave(file.getAbsolutePath());
    }

    private static void drawLayer(Canvas canvas, View view) {
        Drawable background = view.getBackground();
        if (background == null) return;
        background.setBounds(0, 0, view.getWidth(), view.getHeight());
        background.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                longPressed = false;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                if (listener != null) listener.onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    moved = true;
                    removeCallbacks(longPress);
                }
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                if (moved || longPressed) break;
                if (event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
                    onLongPress();
                } else if (collageView.getChildCount() == 0) {
                    if (listener != null) listener.onPickPhoto();
                } else {
                    collageView.setHandlingCardView(collageView.topCard());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                break;
        }
        return true;
    }

    private void onLongPress() {
        longPressed = true;
        ImageView card = collageView.topCard();
        if (card == null) return;
        collageView.setHandlingCardView(card);
        if (listener != null) listener.onReplace();
    }
}
