package unnamed

/**
 * The one action the daily symptom check-in toggle sends its screen: show the toggle's tooltip
 * (ToggleStateLambda sends it once, CalendarTabsFragment shows it on its toolbar).
 */
enum class ToggleAction {
    TOGGLE,
}
