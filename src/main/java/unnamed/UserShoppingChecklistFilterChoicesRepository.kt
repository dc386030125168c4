package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The shopping checklist's filter choice per section (All, the items I have, the items I need or
 * none), kept in the user's preferences entry userShoppingChecklistFilterChoices, so a section
 * opens with the filter it was left on.
 */
class UserShoppingChecklistFilterChoicesRepository(private val preferences: AppPreferences) {

    /** The stored choices, then each change. */
    val choicesFlow: Flow<UserShoppingChecklistFilterChoices>
        get() = StoredValue.asFlow(preferences.userShoppingChecklistFilterChoices)

    /** Stores [mode] as the filter of section [sectionId], keeping the other sections' choices. */
    fun saveChoice(sectionId: Int, mode: FilterMode) {
        val current = StoredValue.readValue(preferences.userShoppingChecklistFilterChoices)?.choices
        val choices = LinkedHashMap<Int, FilterMode>()
        if (current != null) choices.putAll(current)
        choices[sectionId] = mode
        StoredValue.writeValue(preferences.userShoppingChecklistFilterChoices, UserShoppingChecklistFilterChoices(choices))
    }
}
