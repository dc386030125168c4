/*
 * Declares two callbacks: one delivers a Calendar due date, one takes nothing.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import java.util.Calendar;

public interface DueDateFragmentListener {
    void dueDateDone(Calendar dueDate);
    void showDueDate();
}
