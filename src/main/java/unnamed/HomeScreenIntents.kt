package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import com.fenvetix.pregbaby.ui.profile.leadgen.uk.UkAddressCaptureActivity
import com.fenvetix.pregbaby.ui.profile.leadgen.us.UsAddressCaptureActivity
import com.fenvetix.pregnancytracker.R

/**
 * Intents and tracking shared by the home screen and the tools: the address-capture form for the
 * user's region, the tools analytics context, the kick counter's and feeding guide's events, and
 * the link style of the welcome screen's text links.
 */
object HomeScreenIntents {

    /**
     * The address-capture form for the device's region (UK form for GB, US form for the US), with
     * the flow, screen sub-source and navigation switch as extras; null when the feature is off or
     * the region has no form.
     */
    @JvmStatic
    fun createIntent(
        context: Context,
        flow: Parcelable,
        screenSubSource: String?,
        disableNavigationToMain: Boolean
    ): Intent? {
        if (!context.resources.getBoolean(R.bool.feature_flag__leadgen__address_capture)) return null
        val country = DeviceHelpers.countryCode(context)
        val target = when {
            country.equals("GB", ignoreCase = true) -> UkAddressCaptureActivity::class.java
            country.equals("US", ignoreCase = true) -> UsAddressCaptureActivity::class.java
            else -> return null
        }
        return Intent(context, target)
            .putExtra("EXTRA.address_capture_flow", flow)
            .putExtra("EXTRA.screen_sub_source", screenSubSource)
            .putExtra("EXTRA.disable_navigation_to_main", disableNavigationToMain)
    }

    /** The address-capture form opened from a loyalty reward: the same intent as [createIntent]. */
    @JvmStatic
    fun addressCaptureIntent(
        context: Context,
        flow: Parcelable,
        screenSubSource: String?,
        disableNavigationToMain: Boolean
    ): Intent? = createIntent(context, flow, screenSubSource, disableNavigationToMain)

    /**
     * The tools section's analytics context for a page, with the user's stage mode ("ttc",
     * "preg" or "baby"; a missing or unsupported mode counts as "preg").
     */
    @JvmStatic
    fun buildToolsEvent(context: Context, subSection: String, page: String, stageId: String): PlatformContext {
        val mode = when (AppUtils5.appState?.mode) {
            null, is UnsupportedValue -> "preg"
            is PreconceptionWrapper -> "ttc"
            is PregnancyChildHolder -> "preg"
            is ChildWrapper -> "baby"
            // The mode type is not sealed: any other mode counts as "preg", like an unsupported one.
            else -> "preg"
        }
        return PlatformContext(context, "tools", subSection, mode, page, "", "", "", stageId,
            context.resources.getBoolean(R.bool.is_light_mode))
    }

    /** The kick counter's page context. */
    @JvmStatic
    fun analyticsParam(activity: Activity): PlatformContext =
        buildToolsEvent(activity, "", "kick_tracker_home", "")

    /** A kick counter action (start, recorded kicks, deleted session). */
    @JvmStatic
    fun trackEvent(context: Context, action: String) {
        SnowplowManager.trackEventDefaults(context, "", "n/a", action, listOf("kick_counter"),
            listOf(ParamFactory.buildUserContext(AppUtils5.appState), buildToolsEvent(context, "", "kick_tracker_home", "")))
    }

    /** A tap on a toolbar icon of a tool's screen. */
    @JvmStatic
    fun trackIconClick(context: Context, icon: String, screen: String) {
        SnowplowManager.trackEventDefaults(context, "", "n/a", icon, listOf(screen),
            listOf(ParamFactory.buildUserContext(AppUtils5.appState), buildToolsEvent(context, "", screen, "")))
    }

    /** A tap on a feeding guide category tile (community, getting enough ...). */
    @JvmStatic
    fun trackFeedingGuideCategory(context: Context, category: String, trackingName: String) {
        SnowplowManager.trackEventDefaults(context, "", trackingName, category, listOf("feeding_guide"),
            listOf(ParamFactory.buildUserContext(AppUtils5.appState), buildToolsEvent(context, "", "feeding_guide_home", "")))
    }

    /** A tap on a sleep guide category tile (sleep strategies, community, lullabies ...). */
    @JvmStatic
    fun trackSleepGuideCategory(context: Context, category: String, trackingName: String) {
        SnowplowManager.trackEventDefaults(context, "", trackingName, category, listOf("sleep_guide"),
            listOf(ParamFactory.buildUserContext(AppUtils5.appState), buildToolsEvent(context, "", "sleep_guide_home", "")))
    }

    /** The text in the link colour, underlined; without a context only the underline is set. */
    @JvmStatic
    fun styleText(text: CharSequence, context: Context?): CharSequence {
        val styled = SpannableString(text)
        styled.setSpan(UnderlineSpan(), 0, styled.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (context != null) {
            styled.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorLink)), 0, styled.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return styled
    }
}
