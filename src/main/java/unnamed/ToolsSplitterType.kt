package unnamed

/**
 * The tools that open on a splitter screen (a featured item, cards and a list leading into the
 * tool), each with its own content. Intents and parcels carry it by name.
 */
enum class ToolsSplitterType {
    BabyNames,
    BirthPreferences,
}
