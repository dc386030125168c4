/*
 * Shows a thumbnail that steps through a set of options on each click, and shows the matching full
 * image in an ImageSwitcher elsewhere in the view hierarchy. Images, thumbnails and names are
 * parallel arrays read from layout attributes in init and indexed by one shared position. The
 * switcher is resolved from the root view in onAttachedToWindow, so until then setPosition only
 * records the position and the first attach draws it. Each applied change after attachment redraws
 * both images and notifies every registered ToggleListener with the new index.
 */
package com.fenvetix.pregbaby.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.util.customview.AspectRatioImageView;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Image used to toggle between multiple sets of images.
 */
public class ImageToggleView extends ImageView {

    /**
     * Parallel arrays of equal length, one entry per option; an image entry of 0 is drawn as
     * transparent.
     */
    private int[] mImages;
    private int[] mThumbnails;
    private String[] mImageNames;
    private int mImageViewId;
    /**
     * Null until attached to a window; setPosition checks it to decide whether to redraw and
     * notify.
     */
    private ImageSwitcher mImageView;
    /**
     * Index into the three arrays, kept in range by setPosition.
     */
    private int mPosition = 0;
    private HashSet<ToggleListener> mListeners;

    /*---------------------------------------------------------------------------------------------
     * Constructors
     *-------------------------------------------------------------------------------------------*/

    public ImageToggleView(Context context) {
        super(context);
        init(context, null);
    }

    public ImageToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageToggleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * The layout preview, and a toggle made in code with no attributes, get a fixed one-entry set.
     * Otherwise attribute indices 0, 1, 2 and 3 hold the images, names, thumbnails and the
     * ImageSwitcher id. All four are required, and the three arrays must be non-empty and equal in
     * length, or an IllegalArgumentException is thrown.
     */
    private void init(Context context, AttributeSet attrs) {

        if (isInEditMode() || attrs == null) {
            mImageViewId = R.id.camera_overlay;
            mThumbnails = new int[]{R.drawable.img_overlayoption_left};
            mImageNames = new String[]{"Left"};
            mImages = new int[]{R.drawable.bumpie_camera_overlay};
        }
        // In the layout preview this whole block is skipped, so no thumbnail is set and no
        // listener set is created.
        if (!isInEditMode()) {
            if (attrs != null) {
                TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageToggleView);
                try {
                    int thumbnailsId = a.getResourceId(2, 0);
                    int imagesId = a.getResourceId(0, 0);
                    int imageNamesId = a.getResourceId(1, 0);
                    mImageViewId = a.getResourceId(3, 0);

                    // A missing attribute reads as 0, so this rejects the toggle when any of the
                    // four is absent.
                    if (imagesId == 0 || thumbnailsId == 0 || imageNamesId == 0 || mImageViewId == 0) {
                        throw new IllegalArgumentException("The toggle view must have a thumbnail list, an image list, image name list, and an imageview");
                    }

                    TypedArray typedImages = getResources().obtainTypedArray(imagesId);
                    TypedArray typedThumbnails = getResources().obtainTypedArray(thumbnailsId);
                    TypedArray typedImageNames = getResources().obtainTypedArray(imageNamesId);

                    if (typedImages.length() == 0 || typedThumbnails.length() == 0 || typedImageNames.length() == 0
                            || typedImages.length() != typedThumbnails.length() || typedImages.length() != typedImageNames.length()) {
                        throw new IllegalArgumentException("Images, Names and thumbnails arrays must be the same size");
                    }

                    mImages = new int[typedImages.length()];
                    mThumbnails = new int[typedImages.length()];
                    mImageNames = new String[typedImages.length()];
                    // getResourceId gives 0 for an entry that is not a resource reference, and
                    // updatePosition draws that as transparent.
                    for (int i = 0; i < mImages.length; ++i) {
                        mImages[i] = typedImages.getResourceId(i, 0);
                        mThumbnails[i] = typedThumbnails.getResourceId(i, 0);
                        mImageNames[i] = typedImageNames.getString(i);
                    }

                    typedImages.recycle();
                    typedThumbnails.recycle();
                    typedImageNames.recycle();
                } finally {
                    a.recycle();
                }
            }

            // Shows the first option's thumbnail at once, before any switcher is attached.
            setImageResource(mThumbnails[0]);
            mListeners = new HashSet<ToggleListener>();
            context.getApplicationContext();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each click advances one step and wraps to the start; with three options, position 2
        // moves to (2 + 1) % 3 = 0.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPosition((mPosition + 1) % mThumbnails.length);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Searched from the root view because an ImageView has no children; this only finds views
        // in the same attached hierarchy.
        mImageView = (ImageSwitcher) getRootView().findViewById(mImageViewId);

        // The factory is installed only on a switcher with no children yet, since each install
        // adds new child views; a later attach reuses the existing ones.
        if (mImageView.getChildCount() == 0) mImageView.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                AspectRatioImageView imgView = new AspectRatioImageView(getContext());
                imgView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                imgView.setAspectRatio(1);
                return imgView;
            }
        });

        // Both flip animations are reloaded on each attach and apply to every later image change.
        Animation in = AnimationUtils
                .loadAnimation(getContext(), R.anim.animation_flip_left_in);
        Animation out = AnimationUtils
                .loadAnimation(getContext(), R.anim.animation_flip_left_out);

        mImageView.setInAnimation(in);
        mImageView.setOutAnimation(out);
        // Draws whatever position was set while detached, without notifying listeners.
        updatePosition();
    }

    public String getPositionName() {
        return mPosition >= 0 && mPosition <= mImageNames.length ? mImageNames[mPosition] : "";
    }

    public int getSelectedPosition() {
        return mPosition;
    }

    /**
     * Out-of-range positions are ignored. Before attachment the position is stored silently; after
     * it, both images update and listeners receive the index, even when it equals the old one.
     */
    public void setPosition(int pos) {
        if (pos >= 0 && pos < mImages.length) {
            mPosition = pos;

            if (mImageView != null) {
                updatePosition();

                Iterator<ToggleListener> i = mListeners.iterator();
                while (i.hasNext()) {
                    i.next().onToggled(pos);
                }

            }
        }
    }

    private void updatePosition() {
        if(mImages[mPosition] == 0) {
            mImageView.setImageResource(android.R.color.transparent);
        } else {
            mImageView.setImageResource(mImages[mPosition]);
        }
        // The thumbnail on this view always tracks the same index as the large image.
        ImageToggleView.this.setImageResource(mThumbnails[mPosition]);
    }

    /**
     * Listeners are held in a HashSet, so adding the same one twice registers it once, and
     * notification order is unspecified.
     */
    public void addOnToggleListener(ToggleListener l) {
        mListeners.add(l);
    }

    public void removeOnToggleListener(ToggleListener l) {
        mListeners.remove(l);
    }

    public interface ToggleListener {
        void onToggled(int pos);
    }
}
