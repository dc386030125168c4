/*
 * Fills the default native ad layout from a NativeAdDelegate. Each asset is a key/value pair: the
 * value goes into its view, and the key is passed to performClick when that view is tapped, so the
 * ad learns which asset was clicked. The image, headline, body and button are clickable; the
 * sponsor label is not.
 */
package com.fenvetix.pregbaby.util.adapter.viewholder.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.advertisement.customrendering.NativeAdDelegate
import com.fenvetix.pregbaby.databinding.ViewHolderNativeAdBinding

class DefaultNativeAdBinder : AdBinder<ViewHolderNativeAdBinding>() {
    override fun createBinding(container: ViewGroup): ViewHolderNativeAdBinding {
        return ViewHolderNativeAdBinding.inflate(LayoutInflater.from(container.context), container, false)
    }

    override fun bind(binding: ViewHolderNativeAdBinding, ad: NativeAdDelegate) {
        // The cover drawable may be null. The image view is then hidden, and
        // setImageDrawable(null) also clears any drawable the view already holds.
        val (imageKey, cover) = ad.coverImageAsset

        binding.adImage.visibility = (if (cover != null) {
            View.VISIBLE
        } else {
            View.GONE
        })
        binding.adImage.setImageDrawable(cover)
        binding.adImage.setOnClickListener { onImageClick(ad, imageKey, it) }

        binding.adSponsoredText.text = ad.sponsorAsset.value

        val (titleKey, adTitle) = ad.titleAsset
        binding.adHeadline.text = adTitle
        binding.adHeadline.setOnClickListener { onTitleClick(ad, titleKey, it) }

        val (bodyKey, bodyText) = ad.bodyAsset
        binding.adDescription.text = bodyText
        binding.adDescription.setOnClickListener { onBodyClick(ad, bodyKey, it) }

        val (ctaKey, cta) = ad.ctaAsset
        binding.adBtn.text = cta
        binding.adBtn.setOnClickListener { onCtaClick(ad, ctaKey, it) }
    }

    /**
     * The four click handlers behave the same way and ignore the tapped view; each forwards only
     * its asset key.
     */
    private fun onImageClick(ad: NativeAdDelegate, assetName: String, view: View) {
        performClick(ad, assetName)
    }

    private fun onTitleClick(ad: NativeAdDelegate, assetName: String, view: View) {
        performClick(ad, assetName)
    }

    private fun onBodyClick(ad: NativeAdDelegate, assetName: String, view: View) {
        performClick(ad, assetName)
    }

    private fun onCtaClick(ad: NativeAdDelegate, assetName: String, view: View) {
        performClick(ad, assetName)
    }
}
