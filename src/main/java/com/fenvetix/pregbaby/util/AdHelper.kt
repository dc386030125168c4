/*
 * Builds the targeting map and ad unit path for ad requests, reads phase, stage and id from the
 * signed-in member, places a loaded banner into its container, and shows a dialog describing one
 * or more requests. The banner loader attaches the info icon's click handler, which opens that
 * dialog for the same request. None of these helpers keep any state between calls.
 */
package com.fenvetix.pregbaby.util

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.describe
import com.fenvetix.advertisement.SpannableAdRequestWriter
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.MemberViewModel
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardAdInfo
import com.google.android.gms.ads.admanager.AdManagerAdView

object AdHelper {

    @JvmStatic
    fun getAdArtifactParams(
        adInfo: List<CardAdInfo>?,
        csw: String?,
        p2: List<String>?,
        zdId: String?
    ): Map<String, List<String>> {
        // Keys from adInfo go in first, so a later csw, p2 or zdid value replaces an adInfo entry
        // that uses the same keyword.
        val result = mutableMapOf<String, List<String>>()

        // A null list adds nothing; if two entries share a keyword, the last one's values win.
        adInfo?.associateTo(result) { it.keyword to it.values }

        // Null or empty values leave the key out entirely rather than sending an empty list.
        if (!csw.isNullOrEmpty()) {
            result["csw"] = listOf(csw)
        }

        if (!p2.isNullOrEmpty()) {
            result["p2"] = p2
        }

        if (!zdId.isNullOrEmpty()) {
            result["zdid"] = listOf(zdId)
        }

        return result
    }

    @JvmStatic
    fun getAdUnit(context: Context): String {
        // The template's format arguments are filled in order: account id, app name, unit id.
        return String.format(
            context.getString(R.string.ad_template),
            context.getString(R.string.ad_account_id),
            context.getString(R.string.ad_app_name),
            context.getString(R.string.ad_unit_id)
        )
    }

    /**
     * Returned as a fixed literal, not read from the installed package.
     */
    @JvmStatic
    val appVersion: String
        get() = "android4.23.0"

    @JvmStatic
    fun getGlobalAuthId(member: MemberViewModel?): String? {
        return member?.globalId
    }

    @JvmStatic
    fun getPhase(member: MemberViewModel?): String? {
        // A plain let, not ?.let, so a null phase reaches the lambda; equals(null) is false and
        // null is returned. "PRECONCEPTION" becomes "precon", and other names pass through
        // unchanged.
        return member?.activeChild?.fullPhaseName.let {
            if ("Preconception".equals(it, ignoreCase = true)) "precon" else it
        }
    }

    @JvmStatic
    fun getPrebidConfigId(context: Context): String {
        return context.getString(R.string.prebid_config_id)
    }

    @JvmStatic
    fun getUserStage(member: MemberViewModel?): String? {
        return member?.activeChild?.adsUserStage
    }

    @JvmStatic
    fun loadViewWithBannerAd(
        context: Context,
        adView: AdManagerAdView?,
        viewGroup: ViewGroup,
        adInfoIcon: ImageView?,
        parentLayout: LinearLayout?,
        adRequest: AdRequest,
        showAdInfo: Boolean
    ) {
        // Clearing first means a reused container never shows a previous ad beside the new one.
        viewGroup.removeAllViews()
        if (adView != null) {
            // The ad view must not already have another parent, or addView throws.
            viewGroup.addView(adView)
            viewGroup.visibility = View.VISIBLE
            parentLayout?.visibility = View.VISIBLE
            adInfoIcon?.visibility = if (showAdInfo) View.VISIBLE else View.GONE
            if (showAdInfo) adInfoIcon?.setOnClickListener { showAdRequestInfoDialog(context, adRequest) }

            // Runs on every call that places a view, so placing the same view twice records twice.
            adView.recordManualImpression()
        } else {
            adInfoIcon?.visibility = View.GONE
            viewGroup.visibility = View.GONE
            parentLayout?.visibility = View.GONE /*Hide ad container completely when there is no ad view*/
        }
    }

    @JvmStatic
    fun showAdRequestInfoDialog(context: Context, vararg adRequests: AdRequest) {
        // The safe cast gives null instead of throwing, and then no Copy button is added.
        val clipboard: ClipboardManager? =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        // Each request is rendered with its own fresh writer.
        val describer: AdRequest.() -> CharSequence = { describe(SpannableAdRequestWriter()) }
        // Requests are separated by a blank line, and the spans survive because the buffer is
        // spannable; no requests gives an empty message.
        val message = adRequests.joinTo(
            buffer = SpannableStringBuilder(),
            separator = "\n\n",
            transform = describer
        )

        AlertDialog.Builder(context)
            .create()
            .apply {
                setMessage(message)
                setButton(AlertDialog.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                }

            val manager = clipboard
            // The Copy button copies the same styled text shown in the dialog.
            if (manager != null){
                setButton(AlertDialog.BUTTON_NEUTRAL, "Copy") { _, _ ->
                    val clip = ClipData.newPlainText("Ad params", message)
                    manager.setPrimaryClip(clip)
                    Toast.makeText(context, "Ad params copied", Toast.LENGTH_SHORT).show()
                }
            }
        }.show()
    }
}
