package unnamed

import com.fenvetix.abtests.entity.LoyaltyOptInConfig
import com.fenvetix.pregnancytracker.R

/** One bullet of the loyalty opt-in screen (LoyaltyOptInBulletsSection): its icon and text. */
data class LoyaltyOptInBulletItem(@JvmField val bullet: LoyaltyOptInConfig.Bullet) : ListItem5(null) {
    override val layoutRes: Int
        get() = R.layout.view_holder_loyalty_opt_in_bullet_item

    override val itemId: Any?
        get() = bullet.text
}
