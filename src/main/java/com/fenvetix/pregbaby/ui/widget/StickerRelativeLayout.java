package com.fenvetix.pregbaby.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The bumpie photo's frame (the photo, the week flag and the stickers over them): it holds the
 * stickers the user adds, in the order they were added.
 */
public class StickerRelativeLayout extends RelativeLayout {

    private final List<StickerImageView> stickers = new ArrayList<>();

    public StickerRelativeLayout(Context context) {
        super(context);
    }

    public StickerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds the sticker over the photo, on top of everything added before, with its frame showing. */
    public void addSticker(StickerImageView sticker) {
        stickers.add(sticker);
        if (sticker.getLayoutParams() == null) {
            sticker.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        addView(sticker);
        sticker.setFrameVisible(true);
    }

    public void removeAllStickers() {
        for (StickerImageView sticker : stickers) {
            removeView(sticker);
        }
        stickers.clear();
    }

    /** Hides every sticker's frame, e.g. before the photo with its stickers is captured. */
    public void hideStickerFrames() {
        for (StickerImageView sticker : stickers) {
            sticker.setFrameVisible(false);
        }
    }

    /** The stickers on the photo, in the order they were added. */
    public List<StickerImageView> getStickers() {
        return Collections.unmodifiableList(new ArrayList<>(stickers));
    }
}
