/*
 * Base activity that turns a deep link string into a destination through DeepLinkUtils and reports
 * the open to LocalyticsTracker. handleDeeplink first returns early for links whose scheme matches
 * either of two app schemes. It then routes the link and reads the destination from the resulting
 * intent's extras, stopping with a log if none is found. Next it tags a "Referred open" event with
 * referrer, source and destination type, then one more event chosen by the destination's type.
 * Subclasses supply deeplinkTag, which ends every log tag used here.
 */
package unnamed

import android.content.Intent
import android.net.Uri

import java.util.Locale

abstract class DeeplinkActivity : BaseViewModelActivity() {

    fun handleDeeplink(deepLink: String, referrer: String?) {
        Logger2.e("Deeplink.Activity.$deeplinkTag", null) { "handleDeeplink: deepLink=$deepLink, referrer=$referrer" }

        // An empty link skips the scheme check and still goes on to routing.
        if (deepLink.isNotEmpty()) {
            val scheme = Uri.parse(deepLink).scheme
            if (scheme == "ampYOUR_LOCALYTICS_APP_KEY_1" || scheme == "ampYOUR_LOCALYTICS_APP_KEY_2") {
                // Links with these app schemes are not routed from here.
                Logger2.i("Deeplink.Activity.$deeplinkTag") { "Deeplink handled by another activity." }
                return
            }
        }

        // A null intent or an intent without extras both leave deeplinkOutput null and lead to the
        // early return below.
        val intent: Intent? = DeepLinkUtils.routeDeepLink(this, deepLink, referrer).result.intent
        val deeplinkOutput = intent?.extras?.let { DeepLinkUtils.getDeepLinkOutput(it) }
        if (deeplinkOutput == null) {
            Logger2.f("Deeplink.Activity.$deeplinkTag", null) { "Deeplink destination couldn't be found." }
            return
        }
        val deepLinkDestination = deeplinkOutput.destination
        Logger2.e("Deeplink.Activity.$deeplinkTag", null) { "Deeplink handled: deepLink=$deepLink, output=$deeplinkOutput" }

        val referringSource = referrer.takeUnless { it.isNullOrEmpty() } ?: deepLink.trim().takeUnless { it.isEmpty() } ?: ""
        val tempReferrer = referrer.takeUnless { it.isNullOrEmpty() }
        // Uses the referrer's URI host, or the raw referrer when the host is null; a referrer
        // "abc" has no scheme or host, so it stays "abc".
        val referringApp = tempReferrer?.let { Uri.parse(it).host } ?: tempReferrer ?: ""
        val destinationType = if (deepLinkDestination.isNativeDestination()) "Native" else "Web view"

        LocalyticsTracker.tagEvent(
            /* eventName = */ "Referred open",
            /* map = */ mapOf(
                "Referrer" to referringApp,
                "Referring source" to referringSource,
                "Deeplink destination" to deepLink,
                "Destination type" to destinationType,
            ),
        )

        // Only ToolsLaunchInfo and ShareNavigationOptions add a second event after "Referred
        // open".
        when (deepLinkDestination) {
            is GenericDestination -> {
                // Not tracked here.
            }

            is ToolsLaunchInfo -> {
                // Lowercasing with Locale.US keeps the tool name the same whatever the device
                // locale; the new-flag value is always sent as "false".
                LocalyticsTracker.tagEvent(
                    /* eventName = */ "tool tap",
                    /* map = */ mapOf(
                        "Tool" to deepLinkDestination.tool.name.lowercase(Locale.US),
                        "new flag enabled" to false.toString(),
                    ),
                )
            }

            is ShareNavigationOptions -> {
                LocalyticsTracker.tagShare(
                    /* screenName = */ "Share app",
                    /* type = */ "Share app",
                    /* article = */ "N/A",
                    /* table = */ "N/A",
                )
            }
        }
    }

    /**
     * Each subclass supplies this suffix, and every log tag in handleDeeplink ends with it.
     */
    abstract val deeplinkTag: String

    companion object {
        const val REQUEST_CODE = 0
    }
}
