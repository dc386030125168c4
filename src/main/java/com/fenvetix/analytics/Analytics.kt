package com.fenvetix.analytics

import android.content.Context
import com.localytics.androidx.Localytics

/**
 * One entry point for screens that report page views and events without building an
 * [AnalyticsHelper.Builder]. Page views go to Localytics as screens, the same way [PageTracker]
 * reports them; events and their attributes go through [LocalyticsManager].
 * Kotlin callers may write `Analytics.instance.logView(...)` or `Analytics.trackEvent(...)`.
 */
object Analytics {

    private const val KEY_SCREEN = "Screen"
    private const val KEY_TOOL = "Tool"
    private const val KEY_APP_AREA = "App area"

    // The same keys as AnalyticsHelper's, which this object does not load.
    private const val KEY_PAGE_NAME = "pageName"
    private const val KEY_LOCALE = "appLocale"
    private const val KEY_MEMBER_ID = "bcMemberId"

    @JvmStatic
    val instance: Analytics
        get() = this

    /** A screen shown to the user. */
    fun logView(pageName: String) {
        LocalyticsManager.trackScreen(pageName)
    }

    /** A form or action submitted on the current screen. */
    fun logSubmit(action: String) {
        LocalyticsManager.trackEvent(action, emptyMap())
    }

    /**
     * Page name, then the tool or section it belongs to, then the app area. The Screen viewed
     * event is sent only when a section or area is given.
     */
    @JvmStatic
    @JvmOverloads
    fun trackPageView(pageName: String, section: String = "", subSection: String = "") {
        LocalyticsManager.trackScreen(pageName)
        if (section.isNotEmpty() || subSection.isNotEmpty()) {
            LocalyticsManager.trackScreenViewedEvent(pageName, section, subSection)
        }
    }

    /** As [trackPageView], then each of [events] is tagged with the page's attributes. */
    @JvmStatic
    @JvmOverloads
    fun trackPageView(
        context: Context,
        pageName: String,
        section: String = "",
        subSection: String = "",
        events: List<Any?> = emptyList(),
    ) {
        trackPageView(pageName, section, subSection)
        val attributes = mapOf(KEY_SCREEN to pageName, KEY_TOOL to section, KEY_APP_AREA to subSection)
        events.filterNotNull().forEach { LocalyticsManager.trackEvent(it.toString(), attributes) }
    }

    @JvmStatic
    @JvmOverloads
    fun trackView(pageName: String, section: String = "", subSection: String = "") =
        trackPageView(pageName, section, subSection)

    @JvmStatic
    @JvmOverloads
    fun trackScreen(value: String, section: String = "", subSection: String = "") =
        trackPageView(value, section, subSection)

    /** A screen identified by an object of the caller's (its string form names it), opened from [screenLocation]. */
    @JvmStatic
    fun trackScreen(screen: Any?, screenLocation: String?) =
        trackPageView(screen?.toString() ?: "", "", screenLocation ?: "")

    @JvmStatic
    fun setScreen(pageName: String) = logView(pageName)

    @JvmStatic
    fun sendScreen(pageName: String) = logView(pageName)

    /**
     * The first string is the event name. Maps among [values] add their entries as attributes;
     * other values are kept in order as "value1", "value2", ….
     */
    @JvmStatic
    fun trackEvent(vararg values: Any?) {
        var name: String? = null
        val attributes = LinkedHashMap<String, String>()
        var position = 0
        for (value in values) {
            when {
                value is Map<*, *> -> value.forEach { (k, v) -> if (k != null && v != null) attributes[k.toString()] = v.toString() }
                name == null && value is String -> name = value
                value != null -> attributes["value${++position}"] = value.toString()
            }
        }
        LocalyticsManager.trackEvent(name ?: return, attributes)
    }

    /** An event of [name] carrying the member parameters [params] (a map, or left out). */
    @JvmStatic
    fun trackFact(params: Any?, name: String) = trackEvent(name, params)

    @JvmStatic
    fun trackAction(action: String, pageType: String, pageName: String, extra: String) {
        LocalyticsManager.trackEvent(
            action,
            mapOf("Page type" to pageType, KEY_PAGE_NAME to pageName, "Extra" to extra),
        )
    }

    @JvmStatic
    fun trackMemberChild(memberId: String, stageKey: String) {
        LocalyticsManager.trackEvent(
            LocalyticsManager.EVENT_ADD_CHILD,
            mapOf(KEY_MEMBER_ID to memberId, "Stage" to stageKey),
        )
    }

    @JvmStatic
    fun logDeepLink(source: String?, subSource: String?, route: String?, label: String?) {
        LocalyticsManager.trackEvent(
            LocalyticsManager.EVENT_REFERRED_OPEN,
            mapOf(
                "Source" to (source ?: ""),
                "Sub source" to (subSource ?: ""),
                "Route" to (route ?: ""),
                "Label" to (label ?: ""),
            ),
        )
    }

    /** Names the member for the profile: id, first name, app name and stage. */
    @JvmStatic
    fun identify(memberId: String, firstName: String, appName: String, stage: String) {
        Localytics.setCustomerFirstName(firstName)
        Localytics.setProfileAttribute(KEY_MEMBER_ID, memberId)
        Localytics.setProfileAttribute("App name", appName)
        Localytics.setProfileAttribute("Stage", stage)
    }

    /** Profile attributes given as a map; each entry becomes one profile attribute. */
    @JvmStatic
    fun setUserProfile(params: Any?) {
        (params as? Map<*, *>)?.forEach { (k, v) ->
            if (k != null && v != null) Localytics.setProfileAttribute(k.toString(), v.toString())
        }
    }

    @JvmStatic
    fun setUserAttributes(attributes: Any?) = setUserProfile(attributes)

    @JvmStatic
    fun setScreenName(pageName: String) = logView(pageName)

    @JvmStatic
    fun setSection(pageName: String) = logView(pageName)

    @JvmStatic
    fun logScreenView(pageName: String) = logView(pageName)

    @JvmStatic
    fun trackPage(pageName: String) = logView(pageName)

    /** A page view of [pageName] carrying the member parameters [params] (a map, or left out). */
    @JvmStatic
    fun trackPage(params: Any?, pageName: String?) {
        logView(pageName ?: return)
        trackEvent(LocalyticsManager.EVENT_SCREEN_VIEWED, mapOf(KEY_SCREEN to pageName), params)
    }

    @JvmStatic
    fun track(eventName: String) = trackEvent(eventName)

    @JvmStatic
    fun trackClick(eventName: String) = trackEvent(eventName)

    /** The weeks chosen for a memory video in [tool]. */
    @JvmStatic
    fun trackMemoryWeeks(weeks: String, tool: String) {
        LocalyticsManager.trackEvent(LocalyticsManager.EVENT_SLIDESHOW_CREATED, mapOf("Weeks" to weeks, KEY_TOOL to tool))
    }

    /** A child added from [addedFrom], with the member parameters [params] (a map, or left out). */
    @JvmStatic
    fun trackAddChild(params: Any?, addedFrom: String) =
        trackEvent(LocalyticsManager.EVENT_ADD_CHILD, mapOf("Added from" to addedFrom), params)

    /** A tab of the stage page: the week, stage, member cohort and the tab's title. */
    @JvmStatic
    fun logStageTabView(week: Int, stageName: String?, cohort: String?, tabTitle: String?) {
        logView("$stageName | $tabTitle")
        LocalyticsManager.trackEvent(
            LocalyticsManager.EVENT_CONTENT_VIEWED,
            mapOf("Week" to week.toString(), "Stage" to stageName.orEmpty(), "Cohort" to cohort.orEmpty(), "Tab" to tabTitle.orEmpty()),
        )
    }

    /** The member's id and name, then optionally the content locale and stage. */
    @JvmStatic
    @JvmOverloads
    fun setUser(memberId: String, userName: String, locale: String = "", stage: String = "") {
        Localytics.setProfileAttribute(KEY_MEMBER_ID, memberId)
        if (userName.isNotEmpty()) Localytics.setProfileAttribute("User name", userName)
        if (locale.isNotEmpty()) Localytics.setProfileAttribute(KEY_LOCALE, locale)
        if (stage.isNotEmpty()) Localytics.setProfileAttribute("Stage", stage)
    }

    /** Content id, member id (the account's email), content locale and stage. */
    @JvmStatic
    fun setMemberData(contentId: String, memberId: String, locale: String, stage: String) {
        Localytics.setProfileAttribute("Content id", contentId)
        setUser(memberId, "", locale, stage)
    }

    @JvmStatic
    fun setGlobalParams(params: Any?) = setUserProfile(params)

    @JvmStatic
    fun setCommonData(params: Any?) = setUserProfile(params)
}
