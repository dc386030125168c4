package unnamed

import java.util.Calendar

/**
 * Host of DueDateFragment (its parent fragment or activity): receives the calculated due date, or
 * the cancel tap.
 */
interface DueDateCallbacks {
    fun onDueDateSelected(dueDate: Calendar)

    fun onCancelled()
}
