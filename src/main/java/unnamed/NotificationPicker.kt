package unnamed

import android.content.Context
import kotlin.random.Random

class NotificationPicker(private val context: Context, seed: Long) {

    /**
     * With the same seed, the variant picks in toItem and the shuffle in pickPreferred repeat.
     */
    private val random = Random(seed)

    fun pickRandomMatch(
        list: List<ChecklistTask>,
        child: UserChild,
        category: Category,
        section: AppSection
    ): Task3? {
        // The task pick here uses the default Random, not the seeded one.
        return list
            .filter { it.getCategory() == category && it.getType() == section }
            .randomOrNull()
            ?.let { toItem(child, it) }
    }

    private val random2: Random by lazy {
        Random(seed)
    }

    internal fun toItem(child: UserChild, am: ChecklistTask): Task3? {
        val uuid = am.getUuid()?.trim()?.takeIf { it.isNotEmpty() } ?: return null//Abort the mission without an uuid
        // Variants with null or empty text are dropped before the pick. Whitespace-only text still
        // makes the result null.
        return am.getTextVariants()
            ?.filter { !it.getText().isNullOrEmpty() }
            ?.randomOrNull(random)?.let {
                Task3(
                    artId = uuid,
                    text = it.getText()?.trim()?.takeIf { s -> s.isNotEmpty() } ?: return null,
                    textBack = it.getAffirmation()?.trim(),
                    url = am.getUrl()?.trim().let { url ->
                        if (url == "[birth_club_url]") {
                            getBirthClubLinkText(
                                context,
                                child
                            )
                        } else {
                            url
                        }
                    },
                    stage = am.getCategory() ?: return null,
                    content = am.getType() ?: return null,
                    priority = am.getPriority() ?: return null,
                    icon = am.getIconUrl()?.trim()
                )
            }

    }

    /**
     * Picks among High items if there are any, else Medium, else all. An empty list gives null.
     */
    internal fun pickPreferred(items: List<Task3>): Task3? {
        return (items.filterByRank(TaskPriority.High)
            ?: items.filterByRank(TaskPriority.Medium)
            ?: items
        ).shuffled(random).firstOrNull()
    }

    companion object {
        /**
         * Returns null instead of an empty list, so the caller's elvis chain moves on.
         */
        internal fun List<Task3>.filterByRank(rank: TaskPriority): List<Task3>? =
            filter { it.priority == rank }.takeIf { it.isNotEmpty() }
    }
}
