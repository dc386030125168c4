package unnamed

/** The category of a daily checklist task, as the task file names it ("cat"). */
enum class TaskCategory {
    SelfCare,
}
