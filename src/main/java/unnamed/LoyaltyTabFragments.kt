package unnamed

import androidx.fragment.app.Fragment

/** The fragment of each tab of the loyalty program screen. */
object LoyaltyTabFragments {

    @JvmStatic
    fun create(tab: LoyaltyTab): Fragment = when (tab) {
        LoyaltyTab.MyPoints -> LoyaltyMyPointsFragment()
        LoyaltyTab.Rewards -> LoyaltyRewardsFragment()
        LoyaltyTab.FAQ -> LoyaltyFaqFragment()
    }
}
