/*
 * Wraps the two toggle flags in a ToggleState. When the item is selected and the daily symptom
 * check-in tooltip flag is still set, it first clears that flag and sends a TOGGLE action, so
 * later calls skip this step.
 */
package unnamed

class ToggleStateLambda(
    val owner: ConsentController,
) : suspend (Boolean, Boolean) -> Any? {

    override suspend fun invoke(isSelected: Boolean, isChecked: Boolean): Any? {
        val preferences = owner.preferences
        if (isSelected && StoredValue.readValue(preferences.dailySymptomCheckInShowTooltip)) {
            StoredValue.writeValue(preferences.dailySymptomCheckInShowTooltip, false, null, 6)
            owner.onAction(ToggleAction.TOGGLE)
        }
        return FeatureResultWrapper(ToggleState(isSelected, isChecked), true)
    }
}
