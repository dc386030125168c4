/*
 * Adds the bitmap to the exposure container as a center-cropped ImageView, records a creativeView
 * tracking event, then attaches the companion click listener. It adds a child view, so it must run
 * on the UI thread.
 */
package unnamed

import android.graphics.Bitmap
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

class AdBitmapOverlay(
    private val container: ExposureView,
    private val bitmap: Bitmap,
    private val config: NimbusExperimentsState,
    private val trackingParams: Map<*, *>,
    private val clickAction: AdPresenter,
) {
    fun show() {
        val iv = ImageView(container.context)
        iv.setImageBitmap(bitmap)
        iv.scaleType = ImageView.ScaleType.CENTER_CROP
        // A missing active experiment falls back to -1 (MATCH_PARENT), so the image then fills the
        // container on that axis.
        iv.layoutParams = FrameLayout.LayoutParams(
            config.activeExperiment?.width ?: -1,
            config.activeExperiment?.height ?: -1,
            Gravity.CENTER
        )
        container.addView(iv)
        VastEventTrackers.collectEventTrackers(config.response, TrackingEvent.creativeView, trackingParams)
        iv.setOnClickListener(NimbusCompanionClickListener(config, container, clickAction))
    }
}
