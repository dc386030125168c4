/*
 * Picks checklist tasks at random. pickRandomMatch filters the JSON tasks by category and section,
 * toItem turns one into a Task3 or null when a required field is missing, and pickPreferred
 * chooses among built tasks by priority. The seeded random drives the text choice and the shuffle,
 * so the same seed repeats those picks.
 */
package unnamed

import android.content.Context
import kotlin.random.Random

class NotificationPicker(val context: Context, seed: Long) {

    private val random = Random(seed)

    fun pickRandomMatch(
        list: List<ChecklistTaskJson>,
        child: UserChild,
        category: TaskCategory,
        section: AppSection
    ): Task3? {
        return list
            .filter { it.category == category && it.type == section }
            .randomOrNull()
            ?.let { toItem(child, it) }
    }

    private val random2: Random by lazy {
        Random(seed)
    }

    internal fun toItem(child: UserChild, am: ChecklistTaskJson): Task3? {
        // A uuid that is null or only whitespace makes toItem return null.
        val uuid = am.uuid?.trim()?.takeIf { it.isNotEmpty() } ?: return null//Abort the mission without an uuid
        return am.textVariants
            ?.filter { !it.text.isNullOrEmpty() }
            ?.randomOrNull(random)?.let {
                Task3(
                    taskId = 0L,
                    uuid = uuid,
                    checklistId = -1L,
                    text = it.text?.trim()?.takeIf { s -> s.isNotEmpty() } ?: return null,
                    affirmationText = it.affirmation?.trim(),
                    url = am.url?.trim().let { url ->
                        if (url == "[birth_club_url]") {
                            CardUtils.getBirthClubLinkText(
                                context,
                                child
                            )
                        } else {
                            url
                        }
                    },
                    category = am.category ?: return null,
                    type = am.type ?: return null,
                    priority = am.priority ?: return null,
                    iconUrl = am.iconUrl?.trim(),
                    isCompleted = false,
                    sortOrder = 0
                )
            }

    }

    /**
     * Example: with one High and two Medium tasks, only the High one is kept. With no High or
     * Medium tasks, every item is shuffled, and an empty list gives null.
     */
    internal fun pickPreferred(items: List<Task3>): Task3? {
        return (items.filterByRank(TaskPriority.High)
            ?: items.filterByRank(TaskPriority.Medium)
            ?: items
        ).shuffled(random).firstOrNull()
    }

    companion object {
        internal fun List<Task3>.filterByRank(rank: TaskPriority): List<Task3>? =
            filter { it.priority == rank }.takeIf { it.isNotEmpty() }
    }
}
