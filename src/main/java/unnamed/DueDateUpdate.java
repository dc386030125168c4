/*
 * Dialog event holding a due date as a long. Two updates are equal exactly when their dueDate
 * values match, and the hash and text form come from that same field.
 */
package unnamed;

public final class DueDateUpdate implements DialogEvent {

   public final long dueDate;

   public DueDateUpdate(long dueDate) {
      this.dueDate = dueDate;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DueDateUpdate)) {
         return false;
      } else {
         DueDateUpdate update = (DueDateUpdate)other;
         return this.dueDate == update.dueDate;
      }
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.dueDate);
   }

   @Override
   public final String toString() {
      return FormatUtils.wrap(this.dueDate, "UpdateDueDate(dueDate=", ")");
   }
}
