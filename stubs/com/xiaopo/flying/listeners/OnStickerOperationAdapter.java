// Stand-in for the sticker-editor library's OnStickerOperationAdapter, written for this project from its callers.
package com.xiaopo.flying.listeners;

import com.xiaopo.flying.sticker.Sticker;

public class OnStickerOperationAdapter {
    public void onStickerAdded(Sticker sticker) {
    }

    public void onStickerDeleted(Sticker sticker) {
    }

    public void onStickerTouchedDown(Sticker sticker) {
    }
}
