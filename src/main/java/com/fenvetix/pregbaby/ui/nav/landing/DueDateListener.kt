/*
 * Callbacks for showing the due date and for returning the chosen date.
 */
package com.fenvetix.pregbaby.ui.nav.landing

import java.util.Calendar

interface DueDateListener {
    fun showDueDate()
    fun dueDateDone(dueDateCalendar: Calendar)
}
