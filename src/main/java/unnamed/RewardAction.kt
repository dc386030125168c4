package unnamed

/**
 * One reward action as the loyalty program's reward-actions JSON lists it (remote config, or the
 * bundled res/raw/loyalty_program_reward_actions_config.json): what the member does (type), its
 * title and subtitle, the icon's drawable name, the points it earns and how often (cap).
 * Gson fills it from the JSON keys.
 */
data class RewardAction(
    val type: String?,
    val title: String?,
    val subtitle: String?,
    val icon: String?,
    val points: Int,
    val cap: String?,
)
