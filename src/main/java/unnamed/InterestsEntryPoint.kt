package unnamed

/** Where the user opened the interests (topics) picker from: the topics module's pick-topics button. */
enum class InterestsEntryPoint {
    PickTopicsButton,
}
