/*
 * Turns a callback that receives a CalendarMode into one of three fragment actions picked by the
 * action code: 0 starts adding an appointment, 1 starts adding a note, and any other value starts
 * adding symptoms. Each call passes the start of today, the date captured at construction, the
 * mode and the same two source labels, then returns Unit.
 */
package unnamed;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CalendarTabClickHandler implements Function1 {
   public final int action;
   public final AppCalendarLookAheadFragment fragment;
   public final Calendar selectedDate;

   public CalendarTabClickHandler(AppCalendarLookAheadFragment fragment, Calendar selectedDate, int action) {
      this.action = action;
      this.fragment = fragment;
      this.selectedDate = selectedDate;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.action) {
      case 0:
         CalendarMode appointmentMode = (CalendarMode)arg;
         // getClass on the mode throws NullPointerException for a null argument before the
         // fragment is called.
         appointmentMode.getClass();
         Calendar appointmentToday = MiscHelpers.startOfToday();
         this.fragment.startAddAppointment(appointmentToday, this.selectedDate, appointmentMode, "Calendar tab", "look_ahead_fab");
         return Unit.INSTANCE;
      case 1:
         CalendarMode noteMode = (CalendarMode)arg;
         noteMode.getClass();
         Calendar noteToday = MiscHelpers.startOfToday();
         this.fragment.startAddNote(noteToday, this.selectedDate, noteMode, "Calendar tab", "look_ahead_fab");
         return Unit.INSTANCE;
      default:
         CalendarMode symptomsMode = (CalendarMode)arg;
         symptomsMode.getClass();
         Calendar symptomsToday = MiscHelpers.startOfToday();
         this.fragment.startAddSymptoms(symptomsToday, this.selectedDate, symptomsMode, "Calendar tab", "look_ahead_fab");
         return Unit.INSTANCE;
      }
   }
}
