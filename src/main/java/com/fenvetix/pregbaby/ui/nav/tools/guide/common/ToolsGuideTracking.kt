package com.fenvetix.pregbaby.ui.nav.tools.guide.common

import android.content.Context
import unnamed.AppUtils5
import unnamed.HomeScreenIntents
import unnamed.ParamFactory
import unnamed.SnowplowManager

/** The guide a tools-guide event belongs to: its tracking label and its landing page. */
enum class ToolsGuideTrackingEvent(val label: String, val page: String) {
    FEEDING("feeding_guide", "feeding_guide_home"),
    SLEEP("sleep_guide", "sleep_guide_home"),
}

/** The mom-rewards event that reading an article of a guide earns. */
enum class Ga4MomRewardsEventName(val eventName: String) {
    FEEDING_GUIDE("feeding_guide"),
    SLEEP_GUIDE("sleep_guide"),
}

/** A tap on an article of a guide's article list. */
fun trackToolsGuideArticlesItem(context: Context, event: ToolsGuideTrackingEvent, title: String, trackingName: String) =
    trackToolsGuideItem(context, event, "articles", title, trackingName)

/** A tap on a community group of a guide's group list. */
fun trackToolsGuideCommunityItem(context: Context, event: ToolsGuideTrackingEvent, title: String, trackingName: String) =
    trackToolsGuideItem(context, event, "community", title, trackingName)

private fun trackToolsGuideItem(
    context: Context,
    event: ToolsGuideTrackingEvent,
    subSection: String,
    title: String,
    trackingName: String,
) {
    SnowplowManager.trackEventDefaults(
        context, "", trackingName, title, listOf(event.label),
        listOf(ParamFactory.buildUserContext(AppUtils5.appState), HomeScreenIntents.buildToolsEvent(context, subSection, event.page, ""))
    )
}
