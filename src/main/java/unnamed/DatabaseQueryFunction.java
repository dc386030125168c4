/*
 * Runs one database action or string build, chosen by queryType, against a single id and returns
 * the result boxed as Object. Every SQL case prepares its statement on the passed connection,
 * binds rowId as parameter 1 and steps it. It then maps the outcome: deletes and updates report a
 * change count, and lookups return a Boolean, a Long or a list. Cases that read rows build their
 * whole result before the finally block closes the statement, so no returned value depends on an
 * open statement. Any queryType that no case matches, including 15 and anything above 28, runs the
 * MidwifeQuestion delete.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * queryType selects the action, and the runtime type of the argument must match it. SQL cases
 * expect SqlConnection and the concatenation cases expect String (15, a preferences write no file
 * builds, stands in DetachedDatabaseQueryFunction). Each
 * compiled statement is closed in finally, even when a step throws. ProfileRepository runs cases 2
 * to 4 (the Child table) on a Room connection through RoomSqlConnection.
 */
public final class DatabaseQueryFunction implements Function1 {
    /**
     * The one value every case uses: it is bound to the single SQL parameter, or appended to the
     * string argument.
     */
    public final long rowId;
    /**
     * Fixed at construction, so every invoke on one instance follows the same branch.
     */
    public final int queryType;

    public DatabaseQueryFunction(long rowId, int queryType) {
        this.queryType = queryType;
        this.rowId = rowId;
    }

    @Override
    public final Object invoke(Object dbConnection) {
        long rowId = this.rowId;
        switch (queryType) {
            // Deletes one Checklist row by primary key. The returned Integer is what
            // CommonUtils.getChangesCount reports for the connection right after the step and
            // before the statement is closed.
            case 0: {
                String sql = "\n            DELETE\n            FROM\n                Checklist\n            WHERE\n                _id = ?\n        ";
                SqliteStatement stmt = ((SqlConnection) dbConnection).prepare(sql);
                try {
                    stmt.bindLong(1, rowId);
                    stmt.step();
                    int changesCount = CommonUtils.getChangesCount((SqlConnection) dbConnection);
                    return changesCount;
                } finally {
                    stmt.close();
                }
            }
            // Returns one Boolean per ChecklistTask row of the checklist, in whatever order SQLite
            // yields them, since there is no ORDER BY. A checklist with no tasks yields an empty
            // list, not null.
            case 1: {
                String sql = "\n            SELECT\n                IsCompleted\n            FROM\n                ChecklistTask\n            WHERE\n                ChecklistId = ?\n        ";
                SqliteStatement stmt = ((SqlConnection) dbConnection).prepare(sql);
                try {
                    stmt.bindLong(1, rowId);
                    List<Boolean> list = new ArrayList<Boolean>();
                    while (stmt.step()) {
                        // The flag is read as an integer and mapped by a nonzero test, so 1 gives
                        // true, 0 gives false, and another nonzero value such as 2 also gives
                        // true.
                        int n = (int) stmt.getLong(0);
                        list.add(n != 0);
                    }
                    return list;
                } finally {
                    stmt.close();
                }
            }
            // Matches on the ChildId column, not _id, and reads only the first matching row.
            case 2: {
                String sql = "\n            SELECT\n                IsBirthReported\n            FROM\n                Child\n            WHERE\n                ChildId = ?\n        ";
                SqliteStatement stmt = ((SqlConnection) dbConnection).prepare(sql);
                try {
                    stmt.bindLong(1, rowId);
                    if (stmt.step()) {
                        // There are three outcomes: no row or a NULL column gives null, 0 gives
                        // false, and any nonzero value gives true. Callers must handle the null.
                        Integer n = stmt.isNull(0) ? null : Integer.valueOf((int) stmt.getLong(0));
                        return n != null ? n != 0 : null;
                    } else {
                        return null;
                    }
                } finally {
                    stmt.close();
                }
            }
            // Unlike cases 2 and 4, this delete matches the _id primary key rather than ChildId,
            // so rowId must be a row id here. The change count is returned as in case 0.
            case 3: {
                String sql = "\n            DELETE\n            FROM\n                Child\n            WHERE\n                _id = ?\n        ";
                SqliteStatement stmt = ((SqlConnection) dbConnection).prepare(sql);
                try {
                    stmt.bindLong(1, rowId);
                    stmt.step();
                    int changesCount = CommonUtils.getChangesCount((SqlConnection) dbConnection);
                    return changesCount;
                } finally {
                    stmt.close();
                }
            }
            // Maps a ChildId to the row's _id, the key that case 3 deletes by. It gives null when
            // no row matches or _id is NULL, and only the first row counts if several rows share
            // the ChildId.
            case 4: {
                String sql = "\n            SELECT\n                _id\n            FROM\n                Child\n            WHERE\n                ChildId = ?\n        ";
                SqliteStatement stmt = ((SqlConnection) dbConnection).prepare(sql);
                try {
                    stmt.bindLong(1, rowId);
                    if (stmt.step()) {
                        Long l = !stmt.isNull(0) ? Long.valueOf(stmt.getLong(0)) : null;
                        return l;
                    } else {
                        return null;
                    }
                } finally {
                    stmt.close();
                }
            }
            // The argument is cast to String. A non-String argument throws ClassCastException, and
            // a null argument gives "null42" for rowId 42, because Java concatenation renders null
            // that way. For example, "abc" with rowId 42 gives "abc42".
            case 5:
            case 6:
            case 7:
            case 8:
            case 11:
            case 12:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 26:
            case 27:
                // Appends the id to the given string
                return (String) dbConnection + rowId;
            // Removes every contraction of the child, matching on ChildId, so the change count can
            // exceed 1.
            case 9: {
                String sql = "\n            DELETE\n            FROM\n                Contractions\n            WHERE\n                ChildId = ?\n        ";
                SqliteStatement stmt = ((SqlConnection) dbConnection).prepare(sql);
                try {
                    stmt.bindLong(1, rowId);
                    stmt.step();
                    int changesCount = CommonUtils.getChangesCount((SqlConnection) dbConnection);
                    return changesCount;
                } finally {
                    stmt.close();
                }
            }
            // Returns all contractions of the child, newest StartTimestamp first. The list is
            // empty when there are none.
            case 10: {
                String sql = "\n            SELECT\n                * \n            FROM\n                Contractions\n            WHERE\n                ChildId = ?\n            ORDER BY\n                StartTimestamp DESC\n        ";
                SqliteStatement stmt = ((SqlConnection) dbConnection).prepare(sql);
                try {
                    stmt.bindLong(1, rowId);
                    // Columns are found by name once, before stepping, because SELECT * leaves
                    // their positions to the table layout.
                    int idIndex = CursorUtil.getColumnIndex(stmt, "_id");
                    int childIdIndex = CursorUtil.getColumnIndex(stmt, "ChildId");
                    int startTimestampIndex = CursorUtil.getColumnIndex(stmt, "StartTimestamp");
                    int endTimestampIndex = CursorUtil.getColumnIndex(stmt, "EndTimestamp");
                    ArrayList<Contraction> result = new ArrayList<Contraction>();
                    while (stmt.step()) {
                        long id = stmt.getLong(idIndex);
                        long childId = stmt.getLong(childIdIndex);
                        long startTimestamp = stmt.getLong(startTimestampIndex);
                        long endTimestamp = stmt.getLong(endTimestampIndex);
                        Contraction contraction = new Contraction(id, childId, startTimestamp, endTimestamp);
                        result.add(contraction);
                    }
                    List<Contraction> contractions = result;
                    return contractions;
                } finally {
                    stmt.close();
                }
            }
            // Follows the same pattern as case 10 for KickTrackerSessions, newest SessionStart
            // first. KicksCount is read as a long and narrowed to int.
            case 25: {
                String sql = "\n            SELECT\n                * \n            FROM\n                KickTrackerSessions\n            WHERE\n                ChildId = ?\n            ORDER BY\n                SessionStart DESC\n        ";
                SqliteStatement stmt = ((SqlConnection) dbConnection).prepare(sql);
                try {
                    stmt.bindLong(1, rowId);
                    int idIndex = CursorUtil.getColumnIndex(stmt, "_id");
                    int childIdIndex = CursorUtil.getColumnIndex(stmt, "ChildId");
                    int sessionStartIndex = CursorUtil.getColumnIndex(stmt, "SessionStart");
                    int sessionEndIndex = CursorUtil.getColumnIndex(stmt, "SessionEnd");
                    int kicksCountIndex = CursorUtil.getColumnIndex(stmt, "KicksCount");
                    ArrayList<KickTrackerSession> result = new ArrayList<KickTrackerSession>();
                    while (stmt.step()) {
                        long id = stmt.getLong(idIndex);
                        long childId = stmt.getLong(childIdIndex);
                        long sessionStart = stmt.getLong(sessionStartIndex);
                        long sessionEnd = stmt.getLong(sessionEndIndex);
                        int kicksCount = (int) stmt.getLong(kicksCountIndex);
                        KickTrackerSession event = new KickTrackerSession(id, childId, sessionStart, sessionEnd, kicksCount);
                        result.add(event);
                    }
                    List<KickTrackerSession> events = result;
                    return events;
                } finally {
                    stmt.close();
                }
            }
            // Sets HasLocalImage to 1 on one MediaFiles row by _id and returns the change count.
            // Repeating the call leaves the row with the same constant value.
            case 28: {
                String sql = "\n            UPDATE\n                MediaFiles\n            SET\n                HasLocalImage = 1\n            WHERE\n                _id = ?\n        ";
                SqliteStatement stmt = ((SqlConnection) dbConnection).prepare(sql);
                try {
                    stmt.bindLong(1, rowId);
                    stmt.step();
                    int changesCount = CommonUtils.getChangesCount((SqlConnection) dbConnection);
                    return changesCount;
                } finally {
                    stmt.close();
                }
            }
            // Reached for 15, for values above 28 and for negative values. It deletes one
            // MidwifeQuestion row by _id and returns the change count.
            default: {
                String sql = "\n                DELETE  \n                FROM MidwifeQuestion\n                WHERE _id = ?\n                ";
                SqliteStatement stmt = ((SqlConnection) dbConnection).prepare(sql);
                try {
                    stmt.bindLong(1, rowId);
                    stmt.step();
                    int changesCount = CommonUtils.getChangesCount((SqlConnection) dbConnection);
                    return changesCount;
                } finally {
                    stmt.close();
                }
            }
        }
    }
}
