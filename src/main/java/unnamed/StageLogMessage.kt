package unnamed

/**
 * The log line of [StoryRepository] when the stories of a stage came back empty: kind 2 for the
 * recent stories, kind 3 for the suggested ones.
 */
class StageLogMessage(private val stageDay: StageDay, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        2 -> "getRecentStories: no stories for stage ${stageDay.key}"
        else -> "getSuggestedStories: no stories for stage ${stageDay.key}"
    }
}
