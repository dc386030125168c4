package unnamed

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The fragment of each tab of the loyalty program screen. The landing's [intent] hands the my-points
 * page its action to scroll to ("EXTRA.scrollToAction") and the rewards page its reward to open
 * ("EXTRA.rewardId"); each extra is removed once read, so a page made again finds none.
 */
object LoyaltyTabFragments {

    @JvmStatic
    fun create(tab: LoyaltyTab, intent: Intent? = null): Fragment = when (tab) {
        LoyaltyTab.MyPoints -> LoyaltyMyPointsFragment().apply { arguments = bundleOf("ARG.scrollToAction" to intent?.take("EXTRA.scrollToAction")) }
        LoyaltyTab.Rewards -> LoyaltyRewardsFragment().apply { arguments = bundleOf("ARG_REWARD_ID" to intent?.take("EXTRA.rewardId")) }
        LoyaltyTab.FAQ -> LoyaltyFaqFragment()
    }

    private fun Intent.take(name: String): String? = getStringExtra(name)?.also { removeExtra(name) }
}
