/*
 * Shows an optional promo card and hides it on request. bindPromoModule fills in the title,
 * thumbnail, button text and tap handling from a PromoModule. binding is set in onCreateView and
 * cleared in onDestroyView, so both public calls do nothing when no view exists. A tap reports an
 * event through the parent HomeFragment, then opens the target as an in-app deep link or in a web
 * view.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import com.fenvetix.abtests.entity.PromoModule
import com.fenvetix.pregbaby.databinding.PromoBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.util.BitmapUtils
import com.fenvetix.pregbaby.util.PregBabyPicasso
import com.fenvetix.pregnancytracker.R

class PromoFragment : BaseFragment() {
    private  var binding: PromoBinding? = null

    fun hidePromoModule() {
        binding?.promoModuleGroup?.visibility = View.GONE
        binding?.promoModuleImage?.visibility = View.GONE
    }

    /**
     * Gives each view referenced by the Group the same listener. Every referenced id is expected
     * to resolve under the group's root view.
     */
    private fun Group.setOnClickListenerForGroup(listener: View.OnClickListener) {
        this.referencedIds.forEach { id ->
            rootView.findViewById<View>(id).setOnClickListener(listener)
        }
    }

    fun bindPromoModule(promoModule: PromoModule) {
        binding?.apply {
            promoModuleGroup.visibility = View.VISIBLE
            promoModuleImage.visibility = View.VISIBLE

            this.promoModuleTitle.text = promoModule.title

            // A null or empty thumbnail skips loading, and the image view keeps whatever it
            // already shows.
            if (!TextUtils.isEmpty(promoModule.thumbnail)) {
                PregBabyPicasso.get(context)
                    .load(BitmapUtils.resolveUrl(context, promoModule.thumbnail))
                    .placeholder(R.drawable.cards_placeholder)
                    .into(this.promoModuleImage)
            }

            this.promoModuleButton.text = promoModule.catText

            // The group and the image share this handler so both taps behave the same.
            fun onPromoClick(view: View) {
                (parentFragment as HomeFragment).sendHomeScreenTapEvent("Promo", "Button", promoModule.title, "Promo", "Promo", promoModule.targetUrl)
                // Targets containing this substring go to the host activity's deep-link handling,
                // which requires a MainTabActivity. Any other URL opens in WebViewActivity with
                // the "homescreen" source.
                if (promoModule.targetUrl.contains("babycenterpreg")) {
                    (requireActivity() as MainTabActivity).handleDeepLink(promoModule.targetUrl)
                } else {
                    startActivity(WebViewActivity.getLaunchIntent(requireContext(), promoModule.targetUrl, "homescreen", false))
                }
            }

            promoModuleGroup.setOnClickListenerForGroup(View.OnClickListener() {
                onPromoClick(it)
            })

            promoModuleImage.setOnClickListener() {
                onPromoClick(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PromoBinding.inflate(inflater, container, false)
        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the destroyed view, and later hide or bind calls
        // become no-ops.
        binding = null
    }
}
