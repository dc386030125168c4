package unnamed

/**
 * The steps of the baby names game's tutorial, in the order they are shown; each has its own
 * card layout (BabyNamesCardAdapter).
 */
enum class TutorialType {
    Initial,
    TapOrSwipe,
    SwipeLeft,
    SwipeRight,
    SwipeUp,
    Final,
}

/** The same steps under the name BabyNamesViewModel uses. */
typealias TutorialStepType = TutorialType
