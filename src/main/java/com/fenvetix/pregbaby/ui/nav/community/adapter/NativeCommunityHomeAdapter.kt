/*
 * Turns a CommunityData snapshot into the ordered rows of the community home screen, and maps each
 * row layout to the view holder that binds it. delegates registers the factories. buildDataList
 * appends the modules from top to bottom: welcome, screen name, birth club, joined groups,
 * suggested topics, one ad, then popular groups. Each module's helper decides from the data
 * whether it shows, shows a loading row or is skipped. The five impression events are fields, so
 * they outlive rebuilds of the list, and the click callbacks from the constructor go to the view
 * holders as they are created.
 */
package com.fenvetix.pregbaby.ui.nav.community.adapter

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.advertisement.AdConstants
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.bannerAdContainer
import com.fenvetix.advertisement.bannerAdSlot
import com.fenvetix.advertisement.nativeAdContainer
import com.fenvetix.advertisement.nativeAdSlot
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.DeferredResource
import com.fenvetix.pregbaby.api.model.community.Group
import com.fenvetix.pregbaby.api.model.community.GroupType
import com.fenvetix.pregbaby.api.model.community.Topic
import com.fenvetix.pregbaby.ui.nav.community.CommunityData
import com.fenvetix.pregbaby.util.adapter.AdsAwareRecyclerViewAdapter
import com.fenvetix.pregbaby.util.adapter.ViewHolderDelegatesProvider
import com.fenvetix.pregbaby.util.adapter.addText
import com.fenvetix.pregbaby.util.adapter.addView
import com.fenvetix.pregbaby.util.adapter.impression.ImpressionEvent
import com.fenvetix.pregbaby.util.adapter.viewholder.ButtonViewHolder
import com.fenvetix.pregbaby.util.adapter.viewholder.SimpleViewHolderItem
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem
import com.fenvetix.pregbaby.util.adapter.viewholder.ad.DefaultNativeAdBinder
import com.google.android.gms.ads.AdSize

/**
 * An adapter to show completely or partially populated Community data.
 */
class NativeCommunityHomeAdapter(
        private val context: Context,
        lifecycleOwner: LifecycleOwner,
        private val remoteConfig: BcRemoteConfig,
        private val onScreenNameClick: () -> Unit,
        private val onGroupClick: (Group, GroupType) -> Unit,
        private val onFindGroupsClick: () -> Unit,
        private val onShowMoreClick: () -> Unit,
        private val onTopicClick: (Topic) -> Unit,
        private val onTopicSeeAllClick: () -> Unit,
        private val impressionRecorder: (ViewHolderItem, String, Map<String, String>) -> Boolean
) : AdsAwareRecyclerViewAdapter<CommunityData>(context, lifecycleOwner) {

    /**
     * Each module's impression event is created once here and reused on every rebuild, so any
     * state it keeps carries over between data updates until resetImpressions is called.
     */
    private val screenNameImpression = createImpressionEvent("Create Screen Name")
    private val birthClubImpression = createImpressionEvent("Join Birth Club")
    private val myGroupsImpression = createImpressionEvent("My Groups")
    private val suggestedTopicsImpression = createImpressionEvent("Suggested Topics")
    private val popularGroupsImpression = createImpressionEvent("Popular Groups")

    /**
     * Maps layout ids to view holder factories. Every layout the build helpers below add is
     * registered here, so a new row layout needs its own register call. Layouts that share one
     * generic holder are grouped in a single array.
     */
    override fun ViewHolderDelegatesProvider.delegates() {
        register(
                intArrayOf(
                        R.layout.view_holder_native_community_welcome_module,
                        R.layout.view_holder_inline_progress
                ),
                SimpleViewHolderFactory
        )
        register(
                intArrayOf(
                        R.layout.view_holder_native_community_module_title,
                        R.layout.view_holder_native_community_module_description
                ),
                TextViewHolderFactory
        )
        // The screen name row is given only onScreenNameClick and no data from CommunityData.
        register(intArrayOf(
                R.layout.view_holder_native_community_screen_name_module

        )) { v: View ->
            ButtonViewHolder(v, onScreenNameClick)
        }

        // Birth club rows and ordinary group rows get the same onGroupClick. The GroupType stored
        // in each GroupViewHolderItem is what tells the two apart.
        register(intArrayOf(R.layout.view_holder_native_community_birthclub_module)) { v: View ->
            BirthClubViewHolder(v, onGroupClick)
        }

        register(intArrayOf(R.layout.view_holder_native_community_group)) { v: View ->
            GroupViewHolder(v, onGroupClick)
        }

        register(intArrayOf(R.layout.view_holder_native_community_more_groups)) { v: View ->
            ButtonViewHolder(v, onShowMoreClick)
        }

        register(intArrayOf(R.layout.view_holder_native_community_find_groups)) { v: View ->
            ButtonViewHolder(v, onFindGroupsClick)
        }

        register(intArrayOf(R.layout.view_holder_native_community_topics_carousel)) { v: View ->
            TopicsCarouselViewHolder(v, onTopicClick, onTopicSeeAllClick)
        }
        // Banner and native ads use separate layouts but the same createAdViewHolder.
        register(intArrayOf(R.layout.view_holder_native_community_banner_ad)) { v: View ->
            createAdViewHolder(v)
        }
        register(intArrayOf(R.layout.view_holder_native_community_native_ad)) { v: View ->
            createAdViewHolder(v)
        }
    }

    /**
     * Resets all five module impression events together; there is no reset for a single module.
     */
    fun resetImpressions() {
       screenNameImpression.reset()
       birthClubImpression.reset()
       myGroupsImpression.reset()
       suggestedTopicsImpression.reset()
       popularGroupsImpression.reset()
    }

    /**
     * The order of these calls is the order of the rows on screen. Each module decides by itself
     * whether to add anything, so the list can hold as little as the welcome row and the ad.
     */
    override fun MutableList<ViewHolderItem>.buildDataList(data: CommunityData, isMainThread: Boolean) {
        addWelcomeModule(this)
        addScreenNameModule(this, data)
        addBirthClub(this, data)
        addJoinedGroups(this, data)
        addSuggestedTopics(this, data)
        // addAd is a member extension on the list, so it is called on the receiver this instead of
        // taking the list as an argument. Exactly one ad row is added per build.
        addAd()
        addPopularGroups(this, data)
    }

    /**
     * Initial or Error adds nothing. Loading adds the title without an impression event, plus a
     * progress row when there is no cached data. Success adds the title with its impression event.
     * Groups from either branch then become rows, followed by a find-groups row. Example: Loading
     * with three cached groups gives a title, three group rows and find groups. Success with an
     * empty list gives only the title.
     */
    private fun addPopularGroups(list: MutableList<ViewHolderItem>, data: CommunityData) {
        val groups = when (val popularGroups = data.popularGroups) {
            is DeferredResource.Initial, is DeferredResource.Error -> {
                // don't add popular groups header
                null
            }
            is DeferredResource.Loading -> {
                addTitle(list, R.string.native_community_module_title_popular_groups)
                popularGroups.cached.also { groups ->
                    if (groups.isNullOrEmpty()) {
                        list.addView(R.layout.view_holder_inline_progress)
                    }
                }
            }
            is DeferredResource.Success -> {
                addTitle(list, R.string.native_community_module_title_popular_groups, popularGroupsImpression)
                popularGroups.data
            }
        }
        // A null or empty list ends the module here, so the find-groups row only ever follows at
        // least one group.
        if (groups.isNullOrEmpty()) {
            return
        }

        for (g in groups) {
            addGroup(list, R.layout.view_holder_native_community_group, g, GroupType.PopularGroup)
        }

        list.addView(R.layout.view_holder_native_community_find_groups)
    }

    /**
     * Handles the states like addPopularGroups does, but all topics go into one carousel item
     * instead of one row each, and no button follows.
     */
    private fun addSuggestedTopics(list: MutableList<ViewHolderItem>, data: CommunityData) {
        val topics = when (val suggestedTopics = data.suggestedTopics) {
            is DeferredResource.Initial, is DeferredResource.Error -> {
                // don't add suggested topics header
                null
            }
            is DeferredResource.Loading -> {
                addTitle(list, R.string.native_community_module_title_suggested_topics)
                suggestedTopics.cached.also {
                    if (it.isNullOrEmpty()) {
                        list.addView(R.layout.view_holder_inline_progress)
                    }
                }
            }
            is DeferredResource.Success -> {
                addTitle(list, R.string.native_community_module_title_suggested_topics, suggestedTopicsImpression)
                suggestedTopics.data
            }
        }
        if (topics.isNullOrEmpty()) {
            return
        }
        list += TopicsCarouselViewHolder.TopicsItem(R.layout.view_holder_native_community_topics_carousel, topics)
    }

    /**
     * Skipped when there is no birth club, or when joinedGroups already holds a group with the
     * same id. Otherwise this adds a title with its impression event, a description, and the club
     * typed as BirthClub.
     */
    private fun addBirthClub(list: MutableList<ViewHolderItem>, data: CommunityData) {
        val birthClub = data.birthClub ?: return
        if (data.joinedGroups.any { birthClub.id == it.id }) {
            return
        }
        addTitle(list, R.string.native_community_module_title_birth_club, birthClubImpression)
        addDescription(list, R.string.native_community_birth_club_module_desc)
        addGroup(list, R.layout.view_holder_native_community_birthclub_module, birthClub, GroupType.BirthClub)
    }

    /**
     * The screen name prompt appears only while screenName is empty. Once it is set, the module is
     * dropped.
     */
    private fun addScreenNameModule(list: MutableList<ViewHolderItem>, data: CommunityData) {
        if (data.screenName.isNotEmpty()) {
            return
        }
        list += SimpleViewHolderItem(
                R.layout.view_holder_native_community_screen_name_module,
                impressionEvents = listOf(screenNameImpression)
        )
    }

    /**
     * Shows at most joinedGroupsWindowSize groups, then a more-groups row if some were left out.
     * Example: 7 groups with a window of 5 give 5 rows plus the button. 3 groups with a window of
     * 5 give 3 rows and no button.
     */
    private fun addJoinedGroups(list: MutableList<ViewHolderItem>, data: CommunityData) {
        val groups = data.joinedGroups
        if (groups.isEmpty()) {
            // don't add joined groups section
            return
        }
        addTitle(list, R.string.native_community_module_title_my_groups, myGroupsImpression)
        // coerceAtMost caps the count only from above. A window of zero or below yields no group
        // rows, and the check below then still adds the more-groups row.
        val count = data.joinedGroupsWindowSize.coerceAtMost(groups.size)
        for (idx in 0 until count) {
            addGroup(list, R.layout.view_holder_native_community_group, groups[idx], GroupType.JoinedGroup)
        }
        if (data.joinedGroupsWindowSize < groups.size) {
            list.addView(R.layout.view_holder_native_community_more_groups)
        }
    }

    @VisibleForTesting
    fun MutableList<ViewHolderItem>.addAd() {
        // A remote config flag picks banner or native. Both are requested at position top.
        if (remoteConfig.isCommunityBannerAdEnabled) {
            addBannerAd(this, createBannerAdRequest(context.resources, "top"))
        } else {
            addNativeAd(this, createNativeAdRequest(context.resources, "top"))
        }
    }

    /**
     * Builds a medium rectangle banner request for the community spot. The container and slot
     * names are derived from the size and position, and the content URL comes from a string
     * resource.
     */
    @VisibleForTesting
    fun createBannerAdRequest(
            res: Resources,
            @AdConstants.BCAdPosition position: String
    ): AdRequest.Banner {
        val adSize = AdSize.MEDIUM_RECTANGLE
        val url = res.getString(R.string.community_url)
        return AdRequest.Banner(
                adSize = adSize,
                adSizeValue = "",
                contentUrl = url,
                spot = "community",
                position = position,
                container = bannerAdContainer(adSize, position),
                slot = bannerAdSlot(adSize, position),
                contentParams = mapOf(
                        "ct" to listOf("groups"),
                        "ugc" to listOf("1")
                )
        )
    }

    /**
     * Native counterpart of createBannerAdRequest. It uses the same content URL, spot and content
     * params, but the container and slot are derived from the spot name instead of a size. The
     * listed template ids are passed exactly as they are written.
     */
    @VisibleForTesting
    fun createNativeAdRequest(
            res: Resources,
            @AdConstants.BCAdPosition position: String
    ): AdRequest.Native {
        val templateIds = listOf("12022452", "11980904")
        val url = res.getString(R.string.community_url)
        return AdRequest.Native(
                templates = templateIds,
                contentUrl = url,
                spot = "community",
                position = position,
                container = nativeAdContainer("community", position),
                slot = nativeAdSlot("community", position),
                contentParams = mapOf(
                        "ct" to listOf("groups"),
                        "ugc" to listOf("1")
                )
        )
    }

    private fun addBannerAd(list: MutableList<ViewHolderItem>, request: AdRequest.Banner) {
        val adItem = createBannerAdViewHolderItem(
                R.layout.view_holder_native_community_banner_ad,
                request
        )
        list += adItem
    }

    private fun addNativeAd(list: MutableList<ViewHolderItem>, request: AdRequest.Native) {
        val adItem = createNativeAdViewHolderItem(
                R.layout.view_holder_native_community_native_ad,
                request,
                binder = DefaultNativeAdBinder()
        )
        list += adItem
    }

    private fun addWelcomeModule(list: MutableList<ViewHolderItem>) {
        list.addView(R.layout.view_holder_native_community_welcome_module)
    }

    /**
     * The impression is optional. listOfNotNull turns a null into an empty list, so titles added
     * while a module is loading track no impression.
     */
    private fun addTitle(
            list: MutableList<ViewHolderItem>,
            @StringRes textRes: Int,
            impression: ImpressionEvent? = null) {
        list.addText(
                layoutResId = R.layout.view_holder_native_community_module_title,
                text = context.getString(textRes),
                impressionEvents = listOfNotNull(impression)
        )
    }

    private fun addDescription(
            list: MutableList<ViewHolderItem>,
            @StringRes textRes: Int,
            impression: ImpressionEvent? = null) {
        list.addText(
                layoutResId = R.layout.view_holder_native_community_module_description,
                text = context.getString(textRes),
                impressionEvents = listOfNotNull(impression)
        )
    }

    /**
     * Wraps the group together with its GroupType, so the type travels with the row item.
     */
    private fun addGroup(
            list: MutableList<ViewHolderItem>,
            @LayoutRes layoutId: Int,
            group: Group,
            type: GroupType) {
        list += GroupViewHolderItem(layoutId, group, type)
    }

    /**
     * Every module event shares the event name and the tracker, and differs only in its Module
     * attribute.
     */
    private fun createImpressionEvent(module: String): ImpressionEvent {
        return ImpressionEvent(
                eventName = "Community view",
                attributes = mapOf("Module" to module),
                tracker = impressionRecorder
        )
    }
}
