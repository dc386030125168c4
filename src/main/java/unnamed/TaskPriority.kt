package unnamed

/**
 * The priority of a daily checklist task ("prio" in the task file): High tasks are picked first,
 * then Medium ones.
 */
enum class TaskPriority {
    High,
    Medium,
    Low,
}
