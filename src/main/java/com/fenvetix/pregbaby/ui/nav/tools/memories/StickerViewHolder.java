package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.graphics.PointF;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.util.StickerPicassoCache;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

/**
 * Default {@link RecyclerView.ViewHolder} implementation for a Sticker.
 */

public class StickerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Dimension that we want to use for our stickers when downloaded locally via Picasso.
     */
    public static final int STICKER_SIZE = 200;
    /**
     * Threshold of pixels that we use to tell if a Sticker Detail View should be displayed or not.
     */
    public static final int STICKER_DETAIL_DRAG_THRESHOLD = 15;

    /**
     * The host activity we are in.
     */
    private static WeakReference<BabyPhotoCreateActivity> activityWeakReference;

    /**
     * View objects on our layout.
     */
    private ImageView sticker;
    private TextView label;
    private View root;

    /**
     * The current Url we are displaying.
     */
    private String stickerUrl;

    /**
     * Constructor for {@link StickerViewHolder}
     *
     * @param itemView {@link View} for our Sticker
     */
    public StickerViewHolder(View itemView) {
        super(itemView);

        root = itemView.findViewById(R.id.root);
        sticker = ((ImageView) itemView.findViewById(R.id.sticker));
        label = ((TextView) itemView.findViewById(R.id.label));

        root.setOnClickListener(clickListener);
        root.setOnLongClickListener(longClickListener);
        root.setOnTouchListener(touchListener);
    }

    /**
     * Set the label for our Sticker.
     *
     * @param inText text value.
     */
    public void setLabel(String inText) {
        label.setText(inText);
    }

    /**
     * Set the {@link Sticker} to display.
     * This method uses Picasso to download the sticker locally so that it can be added to a Photo.
     *
     * @param inUrl URL of our Sticker
     */
    public void setSticker(String inUrl) {

        if (activityWeakReference.get() != null) {
            stickerUrl = inUrl;
            StickerPicassoCache.get(activityWeakReference.get());
            // Stickers are loaded at 200 by 200 pixels, and the callback toggles clickability on
            // success or error.
            Picasso.with(activityWeakReference.get()).load(stickerUrl).resize(STICKER_SIZE, STICKER_SIZE).error(R.drawable.sticker_error).into(sticker, stickerCallback);
        }
    }

    /**
     * Click listener that we use to know when we've clicked on a sticker.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            BabyPhotoCreateActivity mainActivity = activityWeakReference.get();
            // A null or empty URL means no sticker has been bound, so the click is ignored.
            if (mainActivity != null && stickerUrl != null && !stickerUrl.isEmpty()) {
                mainActivity.addSticker(stickerUrl);
            }
        }
    };

    /**
     * Long Click listener that we use to know when we've long pressed on a Sticker.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // Returning true consumes the long press so no click follows it; false lets the click
            // through.
            boolean returnValue = false;

            BabyPhotoCreateActivity mainActivity = activityWeakReference.get();
            if (mainActivity != null && stickerUrl != null && !stickerUrl.isEmpty()) {
                mainActivity.showStickerDetail(stickerUrl);
                returnValue = true;
            }
            return returnValue;
        }
    };

    /**
     * Touch listener we use to know when a scrolling event has taken place without a click or a long click.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            BabyPhotoCreateActivity mainActivity = activityWeakReference.get();
            if (mainActivity != null) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used so the distance measured below is
                        // unaffected by the grid scrolling under the finger.
                        initialTouchPoint.set(motionEvent.getRawX(), motionEvent.getRawY());
                        break;
                    case MotionEvent.ACTION_UP:
                        mainActivity.hideStickerDetail();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // For example, down at (100, 100) and a move to (110, 116) gives yDiff 16,
                        // which meets the 15-pixel threshold and hides the detail.
                        float xDiff = Math.abs(initialTouchPoint.x - motionEvent.getRawX());
                        float yDiff = Math.abs(initialTouchPoint.y - motionEvent.getRawY());
                        if (xDiff >= STICKER_DETAIL_DRAG_THRESHOLD || yDiff >= STICKER_DETAIL_DRAG_THRESHOLD) {
                            mainActivity.hideStickerDetail();
                        }
                        break;
                }
            }
            // pass on to others
            return false;
        }
    };

    /**
     * Initial point we get from a down touch event.
     */
    private PointF initialTouchPoint = new PointF();

    /**
     * Callback we use to determine if there were any errors in getting our sticker.
     * if so then we will make the view non-clickable.
     */
    private Callback stickerCallback = new Callback() {

        // A sticker that failed to load becomes unclickable, so it cannot be added to the photo.
        @Override
        public void onSuccess() {
            root.setClickable(true);
        }

        @Override
        public void onError() {
            root.setClickable(false);
        }
    };

    /**
     * Generate the {@link ViewHolder} for our {@link RecyclerView} in {@link BabyPhotoCreateActivity}
     */
    public static RecyclerView.ViewHolder generateViewHolder(BabyPhotoCreateActivity inActivity, ViewGroup parent) {

        // The reference is static, so every call replaces it for all holders, including ones
        // created earlier.
        activityWeakReference = new WeakReference<>(inActivity);

        View layoutView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_grid_item, parent, false);
        return new StickerViewHolder(layoutView);
    }
}
