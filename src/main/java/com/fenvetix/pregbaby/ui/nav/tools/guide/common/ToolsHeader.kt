package com.fenvetix.pregbaby.ui.nav.tools.guide.common

import android.content.Context
import com.fenvetix.advertisement.AdConstants
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.ads.AdSize
import unnamed.Ad2
import unnamed.AdItem
import unnamed.AdRequestBuilder
import unnamed.AppUtils8
import unnamed.ProviderSource

/**
 * The ads at the head of a feeding or sleep guide's lists (ToolsLandingArticlesListActivity,
 * ToolsLandingGroupsListActivity): the tools top banner and the banner below the list, on the
 * guide's ad spot ([guideIndex] 0 is the feeding guide, 1 the sleep guide), with the screen's
 * page view id as targeting, the way the checklists' AdRequestFactory builds its ads.
 */
class ToolsHeader(
    private val context: Context,
    private val guideIndex: Int,
    private val pageViewId: String?,
) : ProviderSource {

    private val spot: String
        get() = if (guideIndex == 0) AdConstants.BCAdSpot.FEEDING_GUIDE else AdConstants.BCAdSpot.SLEEP_GUIDE

    override fun getToolsTopAd(): AdItem? = banner(AdSize.BANNER, "1")

    override fun getBannerAd(): AdItem? = banner(AdSize.MEDIUM_RECTANGLE, "2")

    private fun banner(size: AdSize, placement: String): AdItem {
        val targeting: Map<String, *> = pageViewId?.let { mapOf("pageviewid" to listOf(it)) } ?: emptyMap<String, Any>()
        return Ad2(
            size,
            null,
            context.getString(R.string.endpoint__fenvetix__prod),
            spot,
            placement,
            AppUtils8.getAmoFormat(size, placement),
            AppUtils8.getAdSizeSlot(size, placement),
            null,
            targeting,
            null,
            AdRequestBuilder(null),
            false,
        )
    }
}
