/*
 * Statement base that keeps its connection and SQL text. reset and clearBindings only check the
 * closed flag and raise error 21 once it is set.
 */
package unnamed;

public abstract class StatementBase implements SqliteStatement {
   public final DatabaseConnection connection;
   public final String sql;
   public boolean closed;

   public StatementBase(DatabaseConnection connection, String sql) {
      this.connection = connection;
      this.sql = sql;
   }

   @Override
   public void reset() {
      this.ensureOpen();
   }

   @Override
   public void clearBindings() {
      this.ensureOpen();
   }

   public final void ensureOpen() {
      if (this.closed) {
         // throwError always throws; the throw below is never reached
         AppUtils5.throwError(21, "statement is closed");
         throw null;
      }
   }
}
