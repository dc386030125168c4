package unnamed

/** Which control of the selected-topics module was tapped (TopicsClickListener's second argument). */
enum class TopicsClickTarget {
    UpdateTopicsButton,
    FilterIcon,
}
