package unnamed

/**
 * The gender filter of the baby-names tool: boys' names, girls' names or both. It is kept in the
 * preferences and turned into the names query's filter (Both means no filter).
 */
enum class Gender2 {
    Boy,
    Girl,
    Both;

    /** fromPreferenceValue is called on this companion. */
    companion object
}
