package com.fenvetix.pregbaby.util.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.util.PregBabyPicassoCache

/**
 * View holder that displays an image in addition to a CTA button.
 *
 * @param defaultAspectRatio the aspect ratio string in the form of width:height
 * to use when the [ImageViewHolderItem] does not have dimensions set, defaults to 16:9.
 * @param onImageCtaClick callback invoked when the CTA button is clicked.
 * @param onImageFullScreenClick callback invoked when the full screen view is clicked.
 * @param imageViewFinder method to find the [ImageView] that will be used to display the url image.
 * Defaults to finding the view by id `R.id.image`.
 * @param creditViewFinder method to find the [TextView] that will be used to display the image
 * credit. Defaults to finding the view by id `R.id.credit`.
 * @param ctaClickViewFinder Optional method to find the [View] that will handle CTA clicks.
 * Defaults to returning null signaling there's no CTA button/view available to handle clicks.
 * @param fullScreenViewFinder Optional method to find the [View] that will handle full screen clicks.
 * Defaults to returning null.
 */
class ImageViewHolder(
    itemView: View,
    private val defaultAspectRatio: String = "16:9",
    private val onImageCtaClick: ((url: String) -> Unit)? = null,
    private val onImageFullScreenClick: ((url: String) -> Unit)? = null,
    imageViewFinder: View.() -> ImageView = { findViewById<ImageView>(R.id.image)!! },
    creditViewFinder: View.() -> TextView? = { findViewById<TextView?>(R.id.credit) },
    ctaClickViewFinder: View.() -> View? = { null },
    fullScreenViewFinder: View.() -> View? = { null },
) : BaseViewHolder<ImageViewHolderItem>(itemView) {

    // Views are resolved once at construction. Only the image finder must return a view; the
    // others may return null to leave that feature off.
    private val imageView: ImageView = imageViewFinder(itemView)
    private val creditView: TextView? = creditViewFinder(itemView)
    private val fullScreenView: View? = fullScreenViewFinder(itemView)
    private val ctaClickView: View? = ctaClickViewFinder(itemView)

    init {
        ctaClickView?.setOnClickListener { handleCtaClick() }
        fullScreenView?.setOnClickListener { handleFullScreenClick() }
    }

    // Reads the item at click time, so it acts on whatever is currently bound. A click before the
    // first bind does nothing.
    private fun handleFullScreenClick() {
        onImageFullScreenClick ?: return
        item?.let { item ->
            onImageFullScreenClick.invoke(item.url)
        }
    }

    private fun handleCtaClick() {
        // Does nothing when there is no callback or the bound item has no ctaUrl.
        onImageCtaClick ?: return
        item?.let { item ->
            item.ctaUrl?.let { ctaUrl ->
                onImageCtaClick.invoke(ctaUrl)
            }
        }
    }

    override fun onBind(item: ImageViewHolderItem, position: Int) {
        imageView.contentDescription = item.contentDescription
        imageView.layoutParams.let {
            // The ratio is only applied inside a ConstraintLayout; other parents keep their own
            // sizing.
            if (it is ConstraintLayout.LayoutParams) {
                it.dimensionRatio = item.run {
                    // Example: width 1200 and height 800 give "1200:800". A zero or negative
                    // dimension falls back to defaultAspectRatio.
                    if (width > 0 && height > 0) "${width}:${height}" else defaultAspectRatio
                }
                // Assigning layoutParams again requests a layout, so the changed ratio takes
                // effect.
                imageView.layoutParams = it
            }
        }

        PregBabyPicassoCache.get(itemView.context)
            .load(item.url)
            .into(imageView)

        creditView?.let {
            // A null or empty credit hides the view with GONE, so it takes no space.
            it.visibility = if (item.credit.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            it.text = item.credit
        }
    }
}
