package unnamed

import android.content.Intent

/**
 * The tracking value the loyalty opt-in screen was opened with ("EXTRA.tactic", as
 * MediaNavigationHelper.createLoyaltyOptInIntent puts it); the screen reports it as its widget id.
 */
val Intent.extraSourceName: String?
    get() = getStringExtra("EXTRA.tactic")
