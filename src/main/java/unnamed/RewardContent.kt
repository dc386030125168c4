package unnamed

/**
 * One entry of an expandable reward row's contents (ViewBinder kind 3): the row shows its first
 * [RewardText] under the title and its first [RewardButton] as the claim button, while expanded.
 */
sealed interface RewardContent
