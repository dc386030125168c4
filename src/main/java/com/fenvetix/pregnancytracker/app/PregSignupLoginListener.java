package com.fenvetix.pregnancytracker.app;

import com.fenvetix.calendarapp.app.SignupLoginListener;

import org.joda.time.DateTime;

/**
 * Extends SignupLoginListener with methods for going to the calculate my due
 * date screen and receiving the calculated due date.
 */
public interface PregSignupLoginListener extends SignupLoginListener {

  /**
   * Opens the calculate my due date screen; fired by the sign-up fragment's calculate button.
   */
  void onGoToCalculateDueDateClicked();

  /**
   * Called when a due date is selected within the calculate my due date screen.
   * @param dueDate the calculated due date
   */
  void onDueDateCalculated(DateTime dueDate);

}
