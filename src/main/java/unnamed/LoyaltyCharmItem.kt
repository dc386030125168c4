package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * The loyalty charm row of a list (view_holder_loyalty_charm_row): whether the charm is shown ([showCharm]) and whether the user is
 * in the loyalty program ([enabled]); a tap on the charm hands its type and [enabled] to the
 * screen, which opens the program's info (members) or its landing page.
 */
class LoyaltyCharmItem(
    @JvmField val showCharm: Boolean,
    @JvmField val enabled: Boolean,
) : ListItem5(null) {

    override val layoutRes: Int get() = R.layout.view_holder_loyalty_charm_row

    override fun isSameContent(other: ListItem5): Boolean =
        other is LoyaltyCharmItem && showCharm == other.showCharm && enabled == other.enabled
}
