package unnamed

/**
 * The birth preferences PDF's notes (BirthPreferencesPdfRenderer adds it to a section): the labor
 * and after-delivery notes, each on one line, appended to the section in that order. (R8 had merged
 * this role into DispatchFunction as its kind 12.)
 */
class BirthPreferencesPdfNotes(private val birthPrefs: BirthPreferences) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        val section = item as SectionBuilder
        // Empty notes are dropped and newlines are flattened to spaces, so each note stays on one
        // line.
        val labor = birthPrefs.laborPreferences?.notes?.text?.takeIf(String::isNotEmpty)?.replace('\n', ' ')
        val afterDelivery = birthPrefs.afterDelivery?.notes?.text?.takeIf(String::isNotEmpty)?.replace('\n', ' ')
        // Labor notes come before after-delivery notes. If both are null or empty, nothing is
        // appended. The weight is set again before each entry.
        for (entry in listOfNotNull(labor, afterDelivery)) {
            section.setWeight(5f)
            StringResources.appendEntry(section, entry)
        }
        return Unit
    }
}
