/*
 * Runs one of the owner's queries against the database passed in as the argument. Mode 0 calls the
 * write query and every other mode calls the read query, both with the stored request. The
 * getClass calls throw NullPointerException on a null database before any query runs.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ScopedInvoker implements Function1 {
   public final int mode;
   public final FlowDelegate owner;
   public final NoteEntry request;

   public ScopedInvoker(final FlowDelegate owner, final NoteEntry request, final int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
      this.request = request;
   }

   @Override
   public final Object invoke(final Object value) {
      int mode = this.mode;
      NoteEntry request = this.request;
      FlowDelegate owner = this.owner;
      Database database = (Database)value;
      switch (mode) {
         case 0:
            database.getClass();
            return owner.writeQuery.write(database, request);
         default:
            database.getClass();
            return owner.readQuery.read(database, request);
      }
   }
}
