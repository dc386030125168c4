/*
 * Binds a native ad into the product carousel's ad view holder. The binding is inflated once per
 * holder, and then each ad fills in the headline, cover image and call-to-action button. Every
 * view passes its own asset key to performClick, so a click can report which asset was tapped.
 */
package com.fenvetix.pregbaby.ui.nav.home.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.advertisement.customrendering.NativeAdDelegate
import com.fenvetix.pregbaby.databinding.ViewHolderProductCarouselNativeAdBinding
import com.fenvetix.pregbaby.util.adapter.viewholder.ad.AdBinder

class RecommendedProductNativeAdBinder :
    AdBinder<ViewHolderProductCarouselNativeAdBinding>() {

    /**
     * Inflates with attachToParent false; the parent only supplies layout params, and the caller
     * adds the view.
     */
    override fun createBinding(container: ViewGroup): ViewHolderProductCarouselNativeAdBinding {
        return ViewHolderProductCarouselNativeAdBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )
    }

    override fun bind(binding: ViewHolderProductCarouselNativeAdBinding, ad: NativeAdDelegate) {
        val (titleKey, titleText) = ad.productNameAsset
        binding.adHeadline.setText(titleText)
        binding.adHeadline.setOnClickListener { performClick(ad, titleKey) }

        val (imageKey, imageDrawable) = ad.coverImageAsset
        // A missing cover image hides the view with GONE, so the headline and button close up the
        // space.
        binding.adImage.visibility = if (imageDrawable != null) View.VISIBLE else View.GONE
        binding.adImage.setImageDrawable(imageDrawable)
        binding.adImage.setOnClickListener { performClick(ad, imageKey) }

        val (callToActionKey, callToActionText) = ad.ctaAsset
        binding.adBtn.setText(callToActionText)
        binding.adBtn.setOnClickListener { performClick(ad, callToActionKey) }
    }
}
