package resources

import com.fenvetix.pregnancytracker.R

/**
 * The raw resources that the app's services open by name: the bundled content they fall back to
 * when the remote config holds none.
 */
object RawResourceIds {

    /** The loyalty program's FAQ (sections of questions, answers and an opt-out link). */
    @JvmStatic
    val loyaltyFaq: Int get() = R.raw.loyalty_program_faq

    /** The loyalty program's reward actions (type, title, icon, points, cap of each). */
    @JvmStatic
    val rewards: Int get() = R.raw.loyalty_program_reward_actions_config

    /** The retailers that products of articles name (slug, name, logo of each). */
    @JvmStatic
    val retailers: Int get() = R.raw.retailers_info
}
