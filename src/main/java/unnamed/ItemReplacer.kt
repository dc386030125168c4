/*
 * Returns a BirthPreferences with one person removed or updated, matched by id. Type 0 drops that
 * person from otherSupporters, and any other type puts the given person in place of the holder
 * with the same id.
 */
package unnamed

class ItemReplacer(
    @JvmField val item: BirthPreferences.Person,
    @JvmField val type: Int
) : (BirthPreferences) -> BirthPreferences {

    override fun invoke(birthPrefs: BirthPreferences): BirthPreferences = when (type) {
        0 -> {
            val otherSupporters = birthPrefs.otherSupporters ?: emptyList()
            // An empty or null list returns the input unchanged; otherwise every supporter sharing
            // the id is removed.
            if (otherSupporters.isNotEmpty()) {
                val updatedSupporters = otherSupporters.filter { it.id != item.id }
                birthPrefs.copy(otherSupporters = updatedSupporters)
            } else {
                birthPrefs
            }
        }
        else -> {
            // Slots are checked in the order user, doctorOrMidwife, supportPerson, and only the
            // first match is replaced. Otherwise every supporter with that id is swapped, and a
            // null list stays null.
            if (item.id == birthPrefs.user?.id) {
                birthPrefs.copy(user = item)
            } else if (item.id == birthPrefs.doctorOrMidwife?.id) {
                birthPrefs.copy(doctorOrMidwife = item)
            } else if (item.id == birthPrefs.supportPerson?.id) {
                birthPrefs.copy(supportPerson = item)
            } else {
                val updatedSupporters = birthPrefs.otherSupporters?.map {
                    if (it.id == item.id) item else it
                }
                birthPrefs.copy(otherSupporters = updatedSupporters)
            }
        }
    }
}
