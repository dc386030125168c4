/*
 * Runs one of several small actions picked by a fixed integer kind, using one stored String
 * argument, on the single object passed to invoke. Depending on the kind, that object is cast to a
 * SQLiteConnection, an OrderedMapHolder or a String. Database kinds prepare one statement, bind
 * the argument as its only parameter, step it and close it in a finally block. They return a
 * changed-row count, a nullable timestamp, a boolean or a list. Map kinds store the argument under
 * a fixed key and return Unit, and any other kind returns the input with the argument appended.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements the raw Function1, so invoke takes and returns Object, and each branch casts its
 * input to the type it needs.
 */
public final class ActionRunner2 implements Function1 {

    /**
     * Chooses the switch branch on every call. It is set once in the constructor, so one instance
     * always does the same action.
     */
    public final int kind;
    /**
     * Bound as the lone SQL parameter (a UserId, or a work_spec_id for kind 15), stored as a map
     * value, or appended to the input text.
     */
    public final String argument;

    @Override
    public final Object invoke(Object action) {
        // Wrapping the whole switch lets any Throwable, checked ones included, leave through
        // rethrow unchanged.
        try {
            int k = this.kind;
            String spacing = this.argument;
            // Kinds 3 to 28 have their own branches (the birth preferences PDF's drawing kind 1 stands
            // in DetachedActionRunner2 with the PDF's other drawing kinds). Any other kind treats the argument as a
            // String and appends the stored argument to it.
            switch (k) {
                case 3: {
                    SQLiteConnection database2 = (SQLiteConnection) action;

                    // Calling getClass throws NullPointerException on a null input before any
                    // statement is prepared.
                    database2.getClass();

                    // With != this keeps only the given user's rows: for argument "u1", rows for
                    // "u2" and "u3" are deleted. Rows whose UserId is NULL stay, because NULL != ?
                    // is not true in SQL.
                    SQLiteStatement statement2 = database2.prepare(
                            "\n" +
                                    "            DELETE\n" +
                                    "            FROM\n" +
                                    "                Events\n" +
                                    "            WHERE\n" +
                                    "                UserId != ?\n" +
                                    "        "
                    );
                    // The finally releases the statement even when bindText or step throws.
                    try {
                        statement2.bindText(1, spacing);

                        statement2.step();

                        // Read right after step, so the count is the number of rows this DELETE
                        // removed, boxed as the returned Object.
                        return SQLiteConnectionUtil.getTotalChangedRows(database2);
                    } finally {
                        statement2.close();
                    }
                }
                case 5: {
                    SQLiteConnection database4 = (SQLiteConnection) action;

                    database4.getClass();

                    SQLiteStatement _statement2 = database4.prepare(
                            "\n" +
                                    "            DELETE\n" +
                                    "            FROM\n" +
                                    "                CalendarSyncHistoryTable\n" +
                                    "            WHERE\n" +
                                    "                UserId != ?\n" +
                                    "        "
                    );
                    try {
                        _statement2.bindText(1, spacing);

                        _statement2.step();

                        return SQLiteConnectionUtil.getTotalChangedRows(database4);
                    } finally {
                        _statement2.close();
                    }
                }
                case 6: {
                    SQLiteConnection database5 = (SQLiteConnection) action;

                    database5.getClass();

                    SQLiteStatement _statement3 = database5.prepare(
                            "\n" +
                                    "            SELECT\n" +
                                    "                 Timestamp\n" +
                                    "            FROM\n" +
                                    "                CalendarSyncHistoryTable\n" +
                                    "            WHERE\n" +
                                    "                UserId = ?\n" +
                                    "        "
                    );
                    try {
                        _statement3.bindText(1, spacing);

                        Long l = null;

                        // step returns false when no row matches, and a NULL Timestamp is skipped
                        // too, so both cases return null. Only the first matching row is read.
                        if (_statement3.step() && !_statement3.isNull(0)) {
                            l = Long.valueOf(_statement3.getLong(0));
                        }

                        return l;
                    } finally {
                        _statement3.close();
                    }
                }
                case 8: {
                    OrderedMapHolder holder = (OrderedMapHolder) action;

                    holder.getClass();

                    // The break skips the return inside the switch, so this branch ends by
                    // returning Unit.INSTANCE.
                    holder.map.put("created_preg_id", spacing);

                    break;
                }
                case 9: {
                    OrderedMapHolder holder1 = (OrderedMapHolder) action;

                    holder1.getClass();

                    holder1.map.put("deleted_preg_id", spacing);

                    break;
                }
                case 10: {
                    OrderedMapHolder holder2 = (OrderedMapHolder) action;

                    holder2.getClass();

                    holder2.map.put("updated_preg_id", spacing);

                    break;
                }
                case 11: {
                    OrderedMapHolder holder3 = (OrderedMapHolder) action;

                    holder3.getClass();

                    holder3.map.put("pageviewId", spacing);

                    break;
                }
                case 15: {
                    SQLiteConnection database8 = (SQLiteConnection) action;

                    database8.getClass();

                    SQLiteStatement _statement6 = database8.prepare(
                            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                    try {
                        _statement6.bindText(1, spacing);

                        boolean result2 = false;

                        // If step finds no row, result2 stays false.
                        if (_statement6.step() && ((int) _statement6.getLong(0)) != 0) {
                            result2 = true;
                        }

                        return result2;
                    } finally {
                        _statement6.close();
                    }
                }
                case 21: {
                    SQLiteConnection database13 = (SQLiteConnection) action;

                    database13.getClass();

                    SQLiteStatement _statement10 = database13.prepare(
                            "\n" +
                                    "            DELETE \n" +
                                    "            FROM\n" +
                                    "                GrowthTrackerRecord\n" +
                                    "            WHERE\n" +
                                    "                UserId != ?\n" +
                                    "        "
                    );
                    try {
                        _statement10.bindText(1, spacing);

                        _statement10.step();

                        return SQLiteConnectionUtil.getTotalChangedRows(database13);
                    } finally {
                        _statement10.close();
                    }
                }
                case 22: {
                    SQLiteConnection database14 = (SQLiteConnection) action;

                    database14.getClass();

                    SQLiteStatement _statement11 = database14.prepare(
                            "\n" +
                                    "            SELECT Timestamp\n" +
                                    "            FROM GrowthTrackerSyncHistory\n" +
                                    "            WHERE UserId = ?\n" +
                                    "        "
                    );
                    try {
                        _statement11.bindText(1, spacing);

                        Long l2 = null;

                        if (_statement11.step() && !_statement11.isNull(0)) {
                            l2 = Long.valueOf(_statement11.getLong(0));
                        }

                        return l2;
                    } finally {
                        _statement11.close();
                    }
                }
                case 23: {
                    SQLiteConnection database15 = (SQLiteConnection) action;

                    database15.getClass();

                    SQLiteStatement statement4 = database15.prepare(
                            "\n" +
                                    "            DELETE FROM GrowthTrackerSyncHistory\n" +
                                    "            WHERE UserId != ?\n" +
                                    "        "
                    );
                    try {
                        statement4.bindText(1, spacing);

                        statement4.step();

                        return SQLiteConnectionUtil.getTotalChangedRows(database15);
                    } finally {
                        statement4.close();
                    }
                }
                case 24: {
                    SQLiteConnection database16 = (SQLiteConnection) action;

                    database16.getClass();

                    SQLiteStatement _statement12 = database16.prepare(
                            "\n" +
                                    "            DELETE\n" +
                                    "            FROM\n" +
                                    "                LoyaltyRewardEvent\n" +
                                    "            WHERE\n" +
                                    "                UserId != ?\n" +
                                    "        "
                    );
                    try {
                        _statement12.bindText(1, spacing);

                        _statement12.step();

                        return SQLiteConnectionUtil.getTotalChangedRows(database16);
                    } finally {
                        _statement12.close();
                    }
                }
                case 25: {
                    SQLiteConnection database17 = (SQLiteConnection) action;

                    database17.getClass();

                    SQLiteStatement _statement13 = database17.prepare(
                            "\n" +
                                    "            SELECT\n" +
                                    "                *\n" +
                                    "            FROM\n" +
                                    "                LoyaltyRewardEvent\n" +
                                    "            WHERE\n" +
                                    "                UserId = ?\n" +
                                    "            ORDER BY\n" +
                                    "                _id DESC\n" +
                                    "        "
                    );
                    try {
                        _statement13.bindText(1, spacing);

                        // Column positions are looked up by name once, before the loop, rather
                        // than for each row.
                        int columnIndex19 = SQLiteStatementUtil.getColumnIndex(_statement13, "_id");
                        int columnIndex20 = SQLiteStatementUtil.getColumnIndex(_statement13, "UserId");
                        int columnIndex21 = SQLiteStatementUtil.getColumnIndex(_statement13, "Event");
                        int columnIndex22 = SQLiteStatementUtil.getColumnIndex(_statement13, "Timestamp");

                        ArrayList arrayList6 = new ArrayList();

                        while (_statement13.step()) {
                            // The constructor takes _id, Timestamp, UserId, Event, which differs
                            // from the order the indexes were fetched in, so a change here must
                            // keep that pairing.
                            arrayList6.add(new LoyaltyRewardEntity(
                                    _statement13.getLong(columnIndex19),
                                    _statement13.getLong(columnIndex22),
                                    _statement13.getText(columnIndex20),
                                    _statement13.getText(columnIndex21)
                            ));
                        }

                        // Rows come newest _id first because of the ORDER BY. If the user has no
                        // rows, the list is empty.
                        return arrayList6;
                    } finally {
                        _statement13.close();
                    }
                }
                default: {
                    // Reached for every kind not listed above. An input that is not a String
                    // throws ClassCastException.
                    String text = (String) action;

                    text.getClass();

                    // For example, input "ab" with argument "cd" returns "abcd". A null argument
                    // gives "abnull".
                    return text + spacing;
                }
            }

            // Only the OrderedMapHolder branches get here; every other branch returns or throws
            // inside the switch.
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The argument comes first and kind second, the reverse of the field order, so call sites must
     * pass them that way.
     */
    public ActionRunner2(String argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * T is erased, so the cast does nothing at run time and the original throwable propagates
     * unwrapped. The RuntimeException return type only lets callers write throw rethrow(...). The
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
