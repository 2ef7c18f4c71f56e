// Stand-in for the sticker-editor library's CollageView, written for this project from its callers.
package com.xiaopo.flying.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CollageView extends FrameLayout {
    private ImageView handlingCard;

    public CollageView(Context context) {
        this(context, null);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getHandlingCardView() {
        return handlingCard;
    }

    void setHandlingCardView(ImageView card) {
        handlingCard = card;
    }

    ImageView addCard() {
        ImageView card = new ImageView(getContext());
        card.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        handlingCard = card;
        return card;
    }

    ImageView topCard() {
        return getChildCount() == 0 ? null : (ImageView) getChildAt(getChildCount() - 1);
    }

    void removeAllCards() {
        removeAllViews();
        handlingCard = null;
    }
}
