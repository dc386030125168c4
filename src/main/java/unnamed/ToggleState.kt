package unnamed

/**
 * The calendar tabs' toolbar toggle (the daily symptom check-in bell), as ToggleStateLambda joins
 * it: [isSelected] whether the bell shows, [isChecked] whether it shows its indicator.
 */
data class ToggleState(val isSelected: Boolean, val isChecked: Boolean)
