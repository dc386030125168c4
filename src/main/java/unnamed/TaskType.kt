package unnamed

/** The kind of a daily checklist task ("type" in the task file): the same enum as [AppSection]. */
typealias TaskType = AppSection
