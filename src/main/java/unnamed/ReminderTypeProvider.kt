/*
 * Lazy value supplier for a ReminderDialogFragment. Kind 0 resolves the reminder type from the
 * fragment's arguments, and any other kind returns the fragment's content stage.
 */
package unnamed

class ReminderTypeProvider(
    private val fragment: ReminderDialogFragment,
    private val kind: Int,
) : () -> Any?
{

    override operator fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                val arguments = this.fragment.getArguments()
                val str = if (arguments != null) arguments.getString("ARGS.reminderType") else null
                var entry: ReminderType? = null
                // The lookup matches exact enum names only, so a missing bundle, a missing key or
                // a name that is not an entry all end in the PrenatalVitamins default.
                for (e in ReminderType.entries) {
                    if (e.name == str) {
                        entry = e
                        break
                    }
                }
                if (entry == null) {
                    entry = ReminderType.PrenatalVitamins
                }
                entry
            }
else -> {
            val stage = ReminderDialogFragment.readContentStage(this.fragment)
            stage
        }
        }
    }
}
