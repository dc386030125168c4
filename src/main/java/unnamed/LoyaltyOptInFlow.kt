package unnamed

import kotlinx.parcelize.Parcelize

/** The loyalty opt-in screen opened from inside the app (a loyalty card or link). */
@Parcelize
enum class LoyaltyOptInFlow : OptInFlow {
    DEFAULT
}
