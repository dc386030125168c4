/*
 * Function that runs a prepared SQL query on the connection passed to invoke and maps each row
 * into a KickTrackerSession. The child id and time bounds are fixed at construction and bound as
 * the query's three parameters. The statement is closed on both the normal path and the failure
 * path, so the caller owns only the returned list.
 */
package unnamed;


import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Loads one child's kick-tracker sessions whose start lies in the range sessionStart to
 * sessionEnd, newest first, as a list of KickTrackerSession.
 */
public final class KickSessionQuery implements Function1 {

  public final long childId;
  public final long sessionStart;
  public final long sessionEnd;
  /**
   * Selects the switch branch in invoke; mode 0 and every other value run the same query and build
   * the same list.
   */
  public final int mode;

  public KickSessionQuery(int mode, long childId, long sessionStart, long sessionEnd) {
    this.mode = mode;
    this.childId = childId;
    this.sessionStart = sessionStart;
    this.sessionEnd = sessionEnd;
  }

  @Override
  public final Object invoke(Object obj) {
      int mode = this.mode;
      long sessionEnd = this.sessionEnd;
      long sessionStart = this.sessionStart;
      long childId = this.childId;
      switch (mode) {
          case 0:
              {
                  SqlConnection database = (SqlConnection) obj;
                  // Forces a NullPointerException at once if the connection passed in is null.
                  database.getClass();
                  // BETWEEN includes both ends, so a session starting exactly at sessionStart or
                  // sessionEnd is returned; if sessionStart is greater than sessionEnd, no row
                  // matches and the list is empty.
                  SqliteStatement compileStatement = database.prepare("\n            SELECT\n                * \n            FROM\n                KickTrackerSessions\n            WHERE\n                ChildId = ?\n                AND SessionStart BETWEEN ? AND ?\n            ORDER BY\n                SessionStart DESC\n        ");
                  try {
                      // Parameter indexes are 1-based and follow the order of the ? marks: child
                      // id, then the lower bound, then the upper bound.
                      compileStatement.bindLong(1, childId);
                      compileStatement.bindLong(2, sessionStart);
                      compileStatement.bindLong(3, sessionEnd);
                      // Looks up each column by name once before the row loop; a missing column
                      // throws here rather than yielding a wrong value.
                      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(compileStatement, "_id");
                      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(compileStatement, "ChildId");
                      int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(compileStatement, "SessionStart");
                      int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(compileStatement, "SessionEnd");
                      int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(compileStatement, "KicksCount");
                      ArrayList arrayList = new ArrayList();
                      // step advances one row and returns false after the last one, so a query
                      // with no matches yields an empty list, not null.
                      while (compileStatement.step()) {
                          // KicksCount is read as a long and cast to int, so a stored value above
                          // Integer.MAX_VALUE wraps to a negative number.
                          arrayList.add(new KickTrackerSession(compileStatement.getLong(columnIndexOrThrow), compileStatement.getLong(columnIndexOrThrow2), compileStatement.getLong(columnIndexOrThrow3), compileStatement.getLong(columnIndexOrThrow4), (int) compileStatement.getLong(columnIndexOrThrow5)));
                      }
                      compileStatement.close();
                      return arrayList;
                  } catch (Throwable th) {
                      compileStatement.close();
                      throw th;
                  }
              }
          // Same steps as case 0, so any mode value, including a negative one, returns the same
          // rows.
          default:
              SqlConnection database2 = (SqlConnection) obj;
              database2.getClass();
              SqliteStatement compileStatement2 = database2.prepare("\n            SELECT\n                * \n            FROM\n                KickTrackerSessions\n            WHERE\n                ChildId = ?\n                AND SessionStart BETWEEN ? AND ?\n            ORDER BY\n                SessionStart DESC\n        ");
              try {
                  compileStatement2.bindLong(1, childId);
                  compileStatement2.bindLong(2, sessionStart);
                  compileStatement2.bindLong(3, sessionEnd);
                  int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(compileStatement2, "_id");
                  int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(compileStatement2, "ChildId");
                  int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(compileStatement2, "SessionStart");
                  int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(compileStatement2, "SessionEnd");
                  int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(compileStatement2, "KicksCount");
                  ArrayList arrayList2 = new ArrayList();
                  while (compileStatement2.step()) {
                      arrayList2.add(new KickTrackerSession(compileStatement2.getLong(columnIndexOrThrow6), compileStatement2.getLong(columnIndexOrThrow7), compileStatement2.getLong(columnIndexOrThrow8), compileStatement2.getLong(columnIndexOrThrow9), (int) compileStatement2.getLong(columnIndexOrThrow10)));
                  }
                  compileStatement2.close();
                  return arrayList2;
              } catch (Throwable th2) {
                  compileStatement2.close();
                  throw th2;
              }
      }
  }

}
