package unnamed

import android.app.Activity

/**
 * The baby names list's filter action (BabyNamesTabsActivity's "filter" menu item): the filters are
 * the gender choices of the same menu (boy, girl, both names), which sit in its overflow, so the
 * action opens the activity's options menu on them.
 */
object BabyNamesFilterLauncher {

    fun start(activity: Activity) {
        activity.openOptionsMenu()
    }
}
