package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import java.util.Calendar
import java.util.UUID

/**
 * Kinds of ConfigValueSupplier that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedConfigValueSupplier(val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            1 -> EmptyResult.INSTANCE
            2 -> "Sync failed"
            // A new random UUID string on every call, so two invocations never share an id.
            3 -> UUID.randomUUID().toString()
            4 -> {
                val list = CalendarTabsFragment.TABS
                "showNotificationMenuItemTooltip: cannot show the tooltip"
            }
            9 -> {
                val cookieSorter = AppCookies.cookieSorter
                "removeAll"
            }
            10 -> {
                val cookieSorter = AppCookies.cookieSorter
                "hasAuthCookies: no cookies"
            }
            11 -> {
                val cookieSorter = AppCookies.cookieSorter
                "while setting WebView cookies:"
            }
            18 -> "Cannot open app settings"
            19 -> "refreshAllAppWidgets"
            20 -> "Cannot register uninstall token, no consent yet - cached"
            23 -> "openArticle: remote config says to open the link in a WebView"
            else -> throw IllegalStateException("DetachedConfigValueSupplier: no kind " + kind)
        }
    }
}
