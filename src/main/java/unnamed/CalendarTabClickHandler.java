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
      // Action 0 adds an appointment, 1 a note, and any other value symptoms. Arg must be a
      // CalendarMode, or the cast throws.
      switch(this.action) {
      case 0:
         CalendarMode appointmentMode = (CalendarMode)arg;
         // Throws on a null mode.
         appointmentMode.getClass();
         Calendar appointmentToday = MiscHelpers.startOfToday();
         // Each path passes the start of today, the captured selected date, "Calendar tab" and
         // "look_ahead_fab" as its fixed source.
         CalendarToolFragment.startAddAppointment(this.fragment, appointmentToday, this.selectedDate, appointmentMode, "Calendar tab", "look_ahead_fab", null, null, 96);
         return Unit.INSTANCE;
      case 1:
         CalendarMode noteMode = (CalendarMode)arg;
         noteMode.getClass();
         Calendar noteToday = MiscHelpers.startOfToday();
         CalendarToolFragment.startAddNote(this.fragment, noteToday, this.selectedDate, noteMode, "Calendar tab", "look_ahead_fab", null, 32);
         return Unit.INSTANCE;
      default:
         CalendarMode symptomsMode = (CalendarMode)arg;
         symptomsMode.getClass();
         Calendar symptomsToday = MiscHelpers.startOfToday();
         CalendarToolFragment.startAddSymptoms(this.fragment, symptomsToday, this.selectedDate, symptomsMode, "Calendar tab", "look_ahead_fab", null, null, null, 224);
         return Unit.INSTANCE;
      }
   }
}
