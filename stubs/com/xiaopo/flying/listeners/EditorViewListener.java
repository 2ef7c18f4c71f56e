// Stand-in for the sticker-editor library's EditorViewListener, written for this project from its callers.
package com.xiaopo.flying.listeners;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.Sticker;

public interface EditorViewListener {
    void onStickerLayerClick(Sticker sticker);

    void onStickerViewLock(boolean isLock);

    void onTouchDown(MotionEvent event);

    void onReset();

    void onPickPhoto();

    void onReplace();

    void onSave(String savedFilePath);
}
