/*
 * Displays the baby or body image for one pregnancy week and lets the user tap plus icons that
 * zoom into parts of it. The week, card id, artifact id and title come from the fragment
 * arguments. onCreateView starts with baby mode for early weeks, loads the week's model from
 * FetalDevJsonReader and fetches its image with Picasso. Once the image loads, one icon per
 * hotspot is laid over it. A tap on an icon sends a synthetic touch to the TouchImageView, and
 * onZoomCompleted swaps the tapped icon for a zoom-out icon. Touching the image while zoomed out
 * through showDefaultCaption restores the caption and icons. Analytics events are sent for
 * fullscreen, hotspot and toggle actions.
 */
package com.fenvetix.pregbaby.ui.fetaldev;

import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.fenvetix.analytics.LocalyticsManager;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.databinding.FetalDevLayoutBinding;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.ui.fetaldev.model.FetalDevHotspot;
import com.fenvetix.pregbaby.ui.fetaldev.model.FetalDevModel;
import com.fenvetix.pregbaby.util.MirrorImageTransformation;
import com.fenvetix.pregbaby.util.PregBabyPicasso;
import com.fenvetix.pregbaby.util.PregBabyViewUtils;
import com.fenvetix.pregbaby.util.customview.TouchImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * Shows the fetal development image of a week, with hotspots that zoom in on parts of the image.
 */
public class FetalDevFragment extends BaseFragment implements TouchImageView.ZoomCompletedInterface {
    /**
     * Argument key for the week number. When it is absent, onCreate falls back to week 2.
     */
    public static final String WEEK_ARG = "active_child_week";
    private FetalDevLayoutBinding binding;
    private int week;
    /**
     * Hotspots of the current mode, baby or body. Each hotspot view's id is its index in this
     * list, which lets onZoomCompleted look the hotspot up again.
     */
    private List<FetalDevHotspot> hotspots;
    /**
     * Icon of the hotspot being zoomed to. onZoomCompleted repositions it and reads its id.
     */
    private ImageView selectedHotspotView;
    /**
     * Set only after a successful image load. addHotspotViews adds no icons until it is true.
     */
    private boolean imageLoaded = false;
    private FetalDevModel model = null;
    private boolean showBaby;
    /**
     * Side length in pixels of every hotspot icon, from 25dp. At a density of 2 this is 50px.
     */
    private int hotspotSize;
    private String title;
    private String cardId;
    private String artifactId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is read without a null check, so the fragment must be created with an
        // arguments bundle.
        week = getArguments().getInt(FetalDevFragment.WEEK_ARG, 2);
        cardId = getArguments().getString("Card Id");
        artifactId = getArguments().getString("Artifact Id");
        title = getArguments().getString("Title");
    }

    public FetalDevFragment() {
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FetalDevLayoutBinding.inflate(inflater, container, false);
        binding.toggleBabyBody.setOnClickListener(this::onToggleClicked);
        binding.fullScreen.setOnClickListener(this::openFullScreen);

        // Computed before loadWeek, because the hotspot layout and the zoom touch positions both
        // depend on this size.
        hotspotSize = PregBabyViewUtils.convertDpToPixels(25, getContext());

        binding.fetaldevImage.setSquareImage(true);
        // Panning and zooming by the user stay off until a hotspot is tapped. showDefaultCaption
        // turns them off again.
        binding.fetaldevImage.disableTouchActions(true);
        binding.fetaldevImage.setZoomCompletedInterface(this);


        //set the initial state of baby/body toggle buttons
        initBabyMode();
        // initBabyMode must run before this, because loadImage picks the baby or body URL from
        // showBaby.
        loadWeek(week);
        return binding.getRoot();
    }

    /**
     * Converts a touch position on the image view to coordinates of the zoomed image.
     */
    private PointF toImagePoint(float x, float y) {
        // The zoomed rect's left and top are multiplied by the image size, which gives the pixel
        // offset of the visible area. The touch position is scaled by the ratio of image size to
        // view width, and the offset is subtracted. Example: image width 1000, view width 500,
        // left 0.2 gives offset 200, so touch x 300 maps to 2 × 300 − 200 = 400.
        RectF zoomedRect = binding.fetaldevImage.getZoomedRect();
        double finalXdouble = zoomedRect.left * binding.fetaldevImage.getImageWidth();
        double finalYdouble = zoomedRect.top * binding.fetaldevImage.getImageHeight();
        double xTouchImageScale = binding.fetaldevImage.getImageWidth() / binding.fetaldevImage.getMeasuredWidth();
        double yTouchImageScale = binding.fetaldevImage.getImageHeight() / binding.fetaldevImage.getMeasuredWidth();
        float bitmapX = (float) ((xTouchImageScale * x) - finalXdouble);
        float bitmapY = (float) ((yTouchImageScale * y) - finalYdouble);
        // In right-to-left layouts the image is mirrored when loaded, so x is mirrored against the
        // view width to match.
        if (getResources().getBoolean(R.bool.use_rtl)) {
            bitmapX = binding.fetaldevImage.getMeasuredWidth() - bitmapX;
        }
        return new PointF(bitmapX, bitmapY);
    }


    private void openFullScreen(View view) {
        Intent i = new Intent(getContext(), FetalDevFullScreenActivity.class);
        // Relies on model having been loaded by loadWeek. The full-screen screen gets the same URL
        // and title as the current mode.
        String fetalDevImageUrl = showBaby ? model.getBaby().getUrl() : model.getBody().getUrl();
        i.putExtra("fetalDevImageUrl", fetalDevImageUrl);
        i.putExtra("fetalDevTitle", String.format(showBaby ? getResources().getString(R.string.your_baby_weeks) : getResources().getString(R.string.your_body_weeks), week));
        startActivity(i);

        String type = showBaby ? "Baby" : "Body";
        LocalyticsManager.trackFetalDevImageActions("Fullscreen", cardId, artifactId, title, type);
    }

    private void showDefaultCaption() {
        // This runs on every touch-image-view callback. It returns early while zoomed, so icons
        // and caption are restored only once the image is back at its default zoom.
        if (binding.fetaldevImage.isZoomed()) {
            return;
        }
        binding.tapThePlusTxt.setVisibility(View.VISIBLE);
        // The container is cleared first so that rebuilding does not stack duplicate icons.
        binding.hotspotContainer.removeAllViews();
        addHotspotViews();
        binding.fetaldevDesc.setText(String.format(showBaby ? getResources().getString(R.string.your_baby_weeks) : getResources().getString(R.string.your_body_weeks), week));
        binding.fetaldevImage.disableTouchActions(true);
    }

    /**
     * Create a view that will scroll with the image.
     */
    private View createHotspotView(int index) {

        final FetalDevHotspot hotspot = hotspots.get(index);

        final ImageView hotspotImage = new ImageView(getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(hotspotSize, hotspotSize);
        // Icon position comes from the hotspot's plus-icon coordinates for the current image view,
        // applied as start margin and top margin in the FrameLayout.
        params.setMarginStart((int) hotspot.getPlusIconXPosition(binding.fetaldevImage));
        params.topMargin = (int) hotspot.getPlusIconYPosition(binding.fetaldevImage);

        hotspotImage.setScaleType(ImageView.ScaleType.CENTER);
        // The index doubles as the view id, which onZoomCompleted uses to find the hotspot again.
        hotspotImage.setId(index);
        hotspotImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_btn_zoomin, requireContext().getTheme()));
        hotspotImage.setLayoutParams(params);
        hotspotImage.setOnClickListener(v -> FetalDevFragment.this.onHotspotClicked(hotspot, hotspotImage, v));
        return hotspotImage;
    }

    /**
     * Zoom so that the given view is centered.
     *
     * @param clickedView sets to member variable so that position can be converted when necessary
     */
    private void zoomToHotspot(ImageView clickedView, PointF imagePosition, String captionText) {

        selectedHotspotView = clickedView;
        // All icons are removed while zooming. onZoomCompleted adds back only the tapped one.
        binding.hotspotContainer.removeAllViews();
        binding.fetaldevImage.disableTouchActions(false);
        binding.fetaldevImage.setOnlyAllowSingleTap(true);

        // Touch actions are enabled and limited to single taps before a synthetic ACTION_DOWN is
        // dispatched at the computed position. The image view's own touch handling then performs
        // the zoom, the same way a real tap would.
        long eventTime = SystemClock.uptimeMillis();
        binding.fetaldevImage.dispatchTouchEvent(MotionEvent.obtain(
                eventTime, eventTime,
                MotionEvent.ACTION_DOWN,
                imagePosition.x,
                imagePosition.y, 0));
        binding.fetaldevDesc.setText(captionText);
    }

    private void onHotspotClicked(FetalDevHotspot hotspot, ImageView hotspotImage, View view) {
        zoomToHotspot(hotspotImage, hotspot.getTouchPositionForZoomIn(
                binding.fetaldevImage,
                hotspotSize,
                getResources().getBoolean(R.bool.use_rtl)), hotspot.getCaptionText());

        // isZoomed is checked after the touch has been dispatched. The analytics event is sent
        // only when the image does not report itself as zoomed at that point.
        if (!binding.fetaldevImage.isZoomed()) {
            String type = showBaby ? "Baby" : "Body";
            LocalyticsManager.trackFetalDevImageActions("Hotspot", cardId, artifactId, title, type);
        }
    }

    private void loadWeek(int week) {
        FetalDevJsonReader reader = FetalDevJsonReader.getInstance(getContext());
        // The model for the week, or null when the JSON has no entry for it. loadImage reads its
        // URLs without a check.
        model = reader.getForWeek(week);
        loadImage();
    }

    private void loadImage() {
        // Old icons are cleared at once, because their positions belong to the image being
        // replaced.
        binding.hotspotContainer.removeAllViews();

        RequestCreator request = PregBabyPicasso.get(requireContext()).load(showBaby ? model.getBaby().getUrl() : model.getBody().getUrl());

        if (getResources().getBoolean(R.bool.use_rtl)) {
            request.transform(new MirrorImageTransformation());
        }
        request.into(binding.fetaldevImage, new Callback() {
            @Override
            public void onSuccess() {

                // The load finishes asynchronously, so the callback does nothing if the fragment
                // has been detached in the meantime. Without this, binding and resource calls
                // could fail.
                if (getActivity() == null || !FetalDevFragment.this.isAdded()) {
                    return;
                }
                binding.fetaldevImage.setScaleType(ImageView.ScaleType.FIT_XY);
                binding.fetaldevImage.setZoom(1f);
                binding.progress.setVisibility(View.INVISIBLE);
                // Must be set before addHotspotViews, which checks this flag.
                imageLoaded = true;
                addHotspotViews();
            }

            @Override
            public void onError(Exception e) {
                if (getActivity() == null || !FetalDevFragment.this.isAdded()) {
                    return;
                }
                // On failure the progress bar is hidden and a placeholder background is shown.
                // imageLoaded stays false, so no hotspot icons appear.
                binding.progress.setVisibility(View.INVISIBLE);
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.img_troubleloading, requireContext().getTheme());
                binding.fetaldevImage.setBackground(drawable);
            }
        });
    }

    private void addHotspotViews() {

        if (model == null) {
            return;
        }
        // Icons are added only when the fragment is visible and the image has loaded. The hotspots
        // list is taken again here so view ids match the current mode.
        if (isVisible() && imageLoaded) {
            hotspots = showBaby ? model.getBaby().getHotspots() : model.getBody().getHotspots();

            for (int i = 0; i < hotspots.size(); i++) {
                View plusIcon = createHotspotView(i);
                binding.hotspotContainer.addView(plusIcon);
            }
        }

        // Registered even when no icons were added, as long as a model exists, so touching the
        // image can later restore the default caption.
        binding.fetaldevImage.setOnTouchImageViewListener(this::showDefaultCaption);
    }

    private void onToggleClicked(View v) {
        // Zoom is reset before the mode switches, so the new image starts unzoomed. The analytics
        // type sent is the mode in effect before the toggle.
        binding.fetaldevImage.resetZoom();
        binding.tapThePlusTxt.setVisibility(View.VISIBLE);
        if (showBaby) {
            setBabyMode(false);
            LocalyticsManager.trackFetalDevImageActions("Toggle to Body", cardId, artifactId, title, "Baby");
        } else {
            setBabyMode(true);
            LocalyticsManager.trackFetalDevImageActions("Toggle to Baby", cardId, artifactId, title, "Body");
        }
        // Show the progress bar
        binding.progress.setVisibility(View.VISIBLE);
        // The progress bar stays visible until the Picasso callback hides it.
        loadImage();
    }

    private void setBabyMode(boolean showBaby) {
        this.showBaby = showBaby;
        // Updates the toggle background, the caption for the week and the mode icon together, so
        // the caption also resets whenever the mode changes.
        binding.toggleBabyBody.setBackgroundResource(showBaby ? R.drawable.ic_btn_yourbody : R.drawable.ic_btn_yourbaby);
        binding.fetaldevDesc.setText(String.format(showBaby ? getResources().getString(R.string.your_baby_weeks) : getResources().getString(R.string.your_body_weeks), week));
        binding.babyBodyImage.setImageResource(showBaby ? R.drawable.ic_yourbaby_orange : R.drawable.ic_yourbody_orange);
    }

    private void initBabyMode() {
        // Weeks up to 13 start in baby mode and later weeks in body mode. For example, week 13
        // shows the baby and week 14 shows the body.
        setBabyMode(week <= 13);
    }

    @Override
    public void onZoomCompleted() {
        // Acts only when zoomed in. The zoom-out callback path is handled by showDefaultCaption
        // instead.
        if (binding.fetaldevImage.isZoomed()) {
            binding.hotspotContainer.removeAllViews();

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_btn_zoomout, requireContext().getTheme());
            selectedHotspotView.setImageDrawable(drawable);

            // The hotspot's zoom position is recomputed and converted with toImagePoint, so the
            // icon follows the now-zoomed image.
            PointF hotspotPoint = hotspots.get(selectedHotspotView.getId()).getTouchPositionForZoomIn(binding.fetaldevImage, hotspotSize, getResources().getBoolean(R.bool.use_rtl));

            PointF pos = toImagePoint(hotspotPoint.x, hotspotPoint.y);

            // center the zoom-out icon on the hotspot position
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(hotspotSize, hotspotSize);
            // The icon's top-left corner is moved back by half its size so the icon is centred.
            // Example: with a 50px icon and pos.x 400.4, the start margin is 400 − 25 = 375.
            params.setMarginStart(Math.round(pos.x) - (hotspotSize / 2));
            params.topMargin = Math.round(pos.y) - (hotspotSize / 2);

            selectedHotspotView.setLayoutParams(params);
            binding.hotspotContainer.addView(selectedHotspotView);
            binding.tapThePlusTxt.setVisibility(View.INVISIBLE);
        }
    }
}
