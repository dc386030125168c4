/*
 * Wraps a CalendarDao load call as a Function1 that takes an ArrayMap, passes it together with the
 * stored SqlConnection, and returns Unit. The action code fixed at construction picks the method:
 * 0 loads symptom items, 1 appointments, 2 symptoms, and any other value notes.
 */
package unnamed;

import androidx.collection.ArrayMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionDispatcher2 implements Function1 {
   public final int action;
   public final CalendarDao handler;
   public final SqlConnection subject;

   public ActionDispatcher2(CalendarDao handler, SqlConnection subject, int action) {
      this.action = action;
      this.handler = handler;
      this.subject = subject;
   }

   @Override
   public final Object invoke(Object argument) {
      // In each branch, getClass() throws a NullPointerException on a null map before any load
      // runs, and a non-ArrayMap argument fails the cast.
      switch(this.action) {
      case 0:
         ((ArrayMap)argument).getClass();
         this.handler.loadSymptomItemsInto(this.subject, (ArrayMap)argument);
         return Unit.INSTANCE;
      case 1:
         ((ArrayMap)argument).getClass();
         this.handler.loadAppointmentsInto(this.subject, (ArrayMap)argument);
         return Unit.INSTANCE;
      case 2:
         ((ArrayMap)argument).getClass();
         this.handler.loadSymptomsInto(this.subject, (ArrayMap)argument);
         return Unit.INSTANCE;
      // Every code outside 0 to 2, negative values included, loads notes.
      default:
         ((ArrayMap)argument).getClass();
         this.handler.loadNotesInto(this.subject, (ArrayMap)argument);
         return Unit.INSTANCE;
      }
   }
}
