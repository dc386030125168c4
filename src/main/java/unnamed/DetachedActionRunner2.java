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
 * Runs one of many small actions on the invoke argument, picked by kind and using the stored
 * argument string. Each kind casts the argument to its own type, so a kind paired with the wrong
 * argument type fails with ClassCastException. Drawing and map-writing kinds return Unit; query
 * and string kinds return their result.
 */
/**
 * Kinds of ActionRunner2 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
public final class DetachedActionRunner2 implements Function1 {

    public final int kind;
    public final String argument;

    /**
     * Always builds kind 0, which draws a spacing entry. The resources parameter does not affect
     * the action.
     */
    public DetachedActionRunner2(StringResources stringResources, String argument) {
        this.kind = 0;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object action) {
        try {
            int k = this.kind;
            String spacing = this.argument;
            // Kinds 0 to 28 have their own branches. Any other kind treats the argument as a
            // String and appends the stored argument to it.
            switch (k) {
                case 0: {
                    PdfPageContext pageContext = (PdfPageContext) action;

                    // Each getClass() call acts as a null check. A null argument throws
                    // NullPointerException before any drawing, query or write starts.
                    pageContext.getClass();

                    // Shifts the cursor 20 units right before the entry is appended, so the entry
                    // starts indented.
                    pageContext.moveTo(20f, 0f);

                    StringResources.appendEntry(pageContext, spacing);

                    break;
                }
                case 2: {
                    // Returns the given user's bookmarks, newest _id first. An empty list means
                    // the user has none.
                    SQLiteConnection database = (SQLiteConnection) action;

                    database.getClass();

                    SQLiteStatement statement = database.prepare(
                            "\n" +
                                    "            SELECT\n" +
                                    "                * \n" +
                                    "            FROM\n" +
                                    "                Bookmarks\n" +
                                    "            WHERE\n" +
                                    "                UserId = ?\n" +
                                    "            ORDER BY\n" +
                                    "                _id DESC\n" +
                                    "        "
                    );
                    // The statement is closed in finally, so it is released even when binding or
                    // reading throws. The same holds for every query kind below.
                    try {
                        statement.bindText(1, spacing);

                        // Columns are looked up by name, so the SELECT * column order does not
                        // matter.
                        int columnIndex = SQLiteStatementUtil.getColumnIndex(statement, "_id");
                        int columnIndex2 = SQLiteStatementUtil.getColumnIndex(statement, "UserId");
                        int columnIndex3 = SQLiteStatementUtil.getColumnIndex(statement, "ArtifactId");
                        int columnIndex4 = SQLiteStatementUtil.getColumnIndex(statement, "Url");
                        int columnIndex5 = SQLiteStatementUtil.getColumnIndex(statement, "Title");
                        int columnIndex6 = SQLiteStatementUtil.getColumnIndex(statement, "Description");
                        int columnIndex7 = SQLiteStatementUtil.getColumnIndex(statement, "ImageUrl");
                        ArrayList arrayList = new ArrayList();

                        while (statement.step()) {
                            // Description and ImageUrl may be NULL and map to null. The other
                            // columns are read as they are.
                            arrayList.add(new BookmarkEntity(
                                    statement.getLong(columnIndex),
                                    statement.getText(columnIndex2),
                                    statement.getLong(columnIndex3),
                                    statement.getText(columnIndex4),
                                    statement.getText(columnIndex5),
                                    statement.isNull(columnIndex6) ?
                                            null :
                                            statement.getText(columnIndex6),
                                    statement.isNull(columnIndex7) ?
                                            null :
                                            statement.getText(columnIndex7)
                            ));
                        }

                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                case 4: {
                    SQLiteConnection database3 = (SQLiteConnection) action;

                    database3.getClass();

                    SQLiteStatement _statement = database3.prepare(
                            "\n" +
                                    "            SELECT\n" +
                                    "                 _id,\n" +
                                    "                 Uid\n" +
                                    "            FROM\n" +
                                    "                Events\n" +
                                    "            WHERE\n" +
                                    "                UserId = ?\n" +
                                    "                AND Type = ?\n" +
                                    "        "
                    );
                    try {
                        _statement.bindText(1, spacing);
                        // Only rows whose Type equals "Calendar" are returned.
                        _statement.bindText(2, "Calendar");

                        ArrayList arrayList2 = new ArrayList();

                        while (_statement.step()) {
                            // Reads by position: column 0 is _id, column 1 is Uid. The constructor
                            // takes Uid first.
                            arrayList2.add(new CalendarEventUid(
                                    _statement.getText(1), _statement.getLong(0)));
                        }

                        return arrayList2;
                    } finally {
                        _statement.close();
                    }
                }
                case 7: {
                    Task3 task = (Task3) action;

                    task.getClass();

                    // Builds the argument, two spaces, the 1-based sortOrder, ": " and the task
                    // text. For example, sortOrder 0 gives "<argument>  1: <task>".
                    return spacing + "  " + (task.getSortOrder() + 1) + ": " + task;
                }
                case 12: {
                    DeepLinkRouter router = (DeepLinkRouter) action;

                    router.getClass();

                    WidgetDeepLinkRouter widgetDeepLinkRouter = WidgetDeepLinkRouter.INSTANCE;

                    WidgetDeepLinkRouter.openWebView(router, spacing);

                    break;
                }
                case 13: {
                    SQLiteConnection database6 = (SQLiteConnection) action;

                    database6.getClass();

                    // COUNT(*)>0 yields 1 or 0. The result is true when any dependency row names
                    // the argument as its prerequisite.
                    SQLiteStatement _statement4 = database6.prepare(
                            "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
                    try {
                        _statement4.bindText(1, spacing);

                        boolean result = false;

                        if (_statement4.step() && ((int) _statement4.getLong(0)) != 0) {
                            result = true;
                        }

                        return result;
                    } finally {
                        _statement4.close();
                    }
                }
                case 14: {
                    SQLiteConnection database7 = (SQLiteConnection) action;

                    database7.getClass();

                    SQLiteStatement _statement5 = database7.prepare(
                            "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
                    try {
                        _statement5.bindText(1, spacing);

                        ArrayList arrayList3 = new ArrayList();

                        while (_statement5.step()) {
                            arrayList3.add(_statement5.getText(0));
                        }

                        return arrayList3;
                    } finally {
                        _statement5.close();
                    }
                }
                case 16: {
                    AnalyticsEvent event = (AnalyticsEvent) action;

                    event.getClass();

                    // Stores the argument as the event's "Source" value.
                    event.put("Source", spacing);

                    break;
                }
                case 17: {
                    SQLiteConnection database9 = (SQLiteConnection) action;

                    database9.getClass();

                    // Deletes only the given user's rows whose SyncStatus is "Deleted".
                    SQLiteStatement _statement7 = database9.prepare(
                            "\n" +
                                    "            DELETE\n" +
                                    "            FROM\n" +
                                    "                GrowthTrackerRecord\n" +
                                    "            WHERE\n" +
                                    "                UserId = ?\n" +
                                    "                AND SyncStatus = ?\n" +
                                    "        "
                    );
                    try {
                        _statement7.bindText(1, spacing);
                        _statement7.bindText(2, "Deleted");

                        _statement7.step();

                        return SQLiteConnectionUtil.getTotalChangedRows(database9);
                    } finally {
                        _statement7.close();
                    }
                }
                case 18: {
                    SQLiteConnection database10 = (SQLiteConnection) action;

                    database10.getClass();

                    // Returns the given user's rows not yet "Synced", oldest DateCreated first.
                    SQLiteStatement _statement8 = database10.prepare(
                            "\n" +
                                    "            SELECT\n" +
                                    "                *\n" +
                                    "            FROM\n" +
                                    "                GrowthTrackerRecord\n" +
                                    "            WHERE\n" +
                                    "                UserId = ?\n" +
                                    "            AND\n" +
                                    "                SyncStatus != ?\n" +
                                    "            ORDER BY\n" +
                                    "                DateCreated ASC\n" +
                                    "        "
                    );
                    try {
                        _statement8.bindText(1, spacing);
                        _statement8.bindText(2, "Synced");

                        int columnIndex8 = SQLiteStatementUtil.getColumnIndex(_statement8, "_id");
                        int columnIndex9 = SQLiteStatementUtil.getColumnIndex(_statement8, "Uuid");
                        int columnIndex10 = SQLiteStatementUtil.getColumnIndex(_statement8, "UserId");
                        int columnIndex11 = SQLiteStatementUtil.getColumnIndex(_statement8, "ChildId");
                        int columnIndex12 = SQLiteStatementUtil.getColumnIndex(_statement8, "Type");
                        int columnIndex13 = SQLiteStatementUtil.getColumnIndex(_statement8, "Value");
                        int columnIndex14 = SQLiteStatementUtil.getColumnIndex(_statement8, "TargetDate");
                        int columnIndex15 = SQLiteStatementUtil.getColumnIndex(_statement8, "DateCreated");
                        int columnIndex16 = SQLiteStatementUtil.getColumnIndex(_statement8,
                                "DateModified");
                        int columnIndex17 = SQLiteStatementUtil.getColumnIndex(_statement8,
                                "AuthenticationState");
                        int columnIndex18 = SQLiteStatementUtil.getColumnIndex(_statement8, "SyncStatus");

                        ArrayList arrayList4 = new ArrayList();

                        while (_statement8.step()) {
                            // Type and SyncStatus are stored as text and parsed by AppUtils.
                            // AuthenticationState may be NULL and maps to null.
                            arrayList4.add(new GrowthTrackerRecordEntity(
                                    _statement8.getLong(columnIndex8),
                                    _statement8.getText(columnIndex9),
                                    _statement8.getText(columnIndex10),
                                    _statement8.getLong(columnIndex11),
                                    AppUtils.parseGrowthRecordType(_statement8.getText(columnIndex12)),
                                    _statement8.getDouble(columnIndex13),
                                    _statement8.getLong(columnIndex14),
                                    _statement8.getLong(columnIndex15),
                                    _statement8.getLong(columnIndex16),
                                    _statement8.isNull(columnIndex17) ?
                                            null :
                                            _statement8.getText(columnIndex17),
                                    AppUtils.parseGrowthRecordSyncStatus(_statement8.getText(columnIndex18))
                            ));
                        }

                        return arrayList4;
                    } finally {
                        _statement8.close();
                    }
                }
                case 19: {
                    SQLiteConnection database11 = (SQLiteConnection) action;

                    database11.getClass();

                    SQLiteStatement _statement9 = database11.prepare(
                            "\n" +
                                    "            SELECT\n" +
                                    "                Uuid, _id \n" +
                                    "            FROM\n" +
                                    "                GrowthTrackerRecord\n" +
                                    "            WHERE\n" +
                                    "                UserId = ?\n" +
                                    "        "
                    );
                    try {
                        _statement9.bindText(1, spacing);

                        ArrayList arrayList5 = new ArrayList();

                        while (_statement9.step()) {
                            // Reads by position: Uuid from column 0, _id from column 1.
                            arrayList5.add(new TimestampEntry(
                                    _statement9.getText(0), _statement9.getLong(1)));
                        }

                        return arrayList5;
                    } finally {
                        _statement9.close();
                    }
                }
                case 20: {
                    SQLiteConnection database12 = (SQLiteConnection) action;

                    database12.getClass();

                    // Deletes by Uuid alone, whatever the user.
                    SQLiteStatement statement3 = database12.prepare(
                            "\n" +
                                    "            DELETE\n" +
                                    "            FROM\n" +
                                    "                GrowthTrackerRecord\n" +
                                    "            WHERE\n" +
                                    "                Uuid = ?\n" +
                                    "        "
                    );
                    try {
                        statement3.bindText(1, spacing);

                        statement3.step();

                        return SQLiteConnectionUtil.getTotalChangedRows(database12);
                    } finally {
                        statement3.close();
                    }
                }
                case 26: {
                    SQLiteConnection database18 = (SQLiteConnection) action;

                    database18.getClass();

                    SQLiteStatement _statement14 = database18.prepare(
                            "\n" +
                                    "            SELECT\n" +
                                    "                _id,\n" +
                                    "                Uuid \n" +
                                    "            FROM\n" +
                                    "                MediaFiles\n" +
                                    "            WHERE\n" +
                                    "                UserGlobalAuthId = ?\n" +
                                    "        "
                    );
                    try {
                        _statement14.bindText(1, spacing);

                        ArrayList arrayList7 = new ArrayList();

                        while (_statement14.step()) {
                            // Reads by position: _id from column 0, Uuid from column 1.
                            arrayList7.add(new MediaFileIdMapping(
                                    _statement14.getLong(0), _statement14.getText(1)
                            ));
                        }

                        return arrayList7;
                    } finally {
                        _statement14.close();
                    }
                }
                case 27: {
                    SQLiteConnection database19 = (SQLiteConnection) action;

                    database19.getClass();

                    // Returns the given user's media rows not yet "Synced", in no fixed order.
                    SQLiteStatement _statement15 = database19.prepare(
                            "\n" +
                                    "            SELECT\n" +
                                    "                * \n" +
                                    "            FROM\n" +
                                    "                MediaFiles\n" +
                                    "            WHERE\n" +
                                    "                UserGlobalAuthId = ?\n" +
                                    "                AND SyncStatus != ?\n" +
                                    "        "
                    );
                    try {
                        _statement15.bindText(1, spacing);
                        _statement15.bindText(2, "Synced");

                        int columnIndex23 = SQLiteStatementUtil.getColumnIndex(_statement15, "_id");
                        int columnIndex24 = SQLiteStatementUtil.getColumnIndex(_statement15, "Uuid");
                        int columnIndex25 = SQLiteStatementUtil.getColumnIndex(_statement15, "UserGlobalAuthId");
                        int columnIndex26 = SQLiteStatementUtil.getColumnIndex(_statement15, "ChildId");
                        int columnIndex27 = SQLiteStatementUtil.getColumnIndex(_statement15, "RemoteImageName");
                        int columnIndex28 = SQLiteStatementUtil.getColumnIndex(_statement15, "LocalImageName");
                        int columnIndex29 = SQLiteStatementUtil.getColumnIndex(_statement15, "HasLocalImage");
                        int columnIndex30 = SQLiteStatementUtil.getColumnIndex(_statement15, "Description");
                        int columnIndex31 = SQLiteStatementUtil.getColumnIndex(_statement15, "SortOrder");
                        int columnIndex32 = SQLiteStatementUtil.getColumnIndex(_statement15, "DateCreated");
                        int columnIndex33 = SQLiteStatementUtil.getColumnIndex(_statement15, "DateUpdated");
                        int columnIndex34 = SQLiteStatementUtil.getColumnIndex(_statement15, "TimeUnit");
                        int columnIndex35 = SQLiteStatementUtil.getColumnIndex(_statement15, "Type");
                        int columnIndex36 = SQLiteStatementUtil.getColumnIndex(_statement15, "SyncStatus");

                        ArrayList arrayList8 = new ArrayList();

                        while (_statement15.step()) {
                            // A nonzero HasLocalImage maps to true. SortOrder and TimeUnit are
                            // narrowed to int. RemoteImageName and Description may be null.
                            arrayList8.add(new BranchEventRow(
                                    _statement15.getLong(columnIndex23),
                                    _statement15.getText(columnIndex24),
                                    _statement15.getText(columnIndex25),
                                    _statement15.getLong(columnIndex26),
                                    _statement15.isNull(columnIndex27) ?
                                            null :
                                            _statement15.getText(columnIndex27),
                                    _statement15.getText(columnIndex28),
                                    ((int) _statement15.getLong(columnIndex29)) != 0,
                                    _statement15.isNull(columnIndex30) ?
                                            null :
                                            _statement15.getText(columnIndex30),
                                    (int) _statement15.getLong(columnIndex31),
                                    _statement15.getLong(columnIndex32),
                                    _statement15.getLong(columnIndex33),
                                    (int) _statement15.getLong(columnIndex34),
                                    MediafileType.valueOf(_statement15.getText(columnIndex35)),
                                    CardUtils.parseSyncStatus(_statement15.getText(columnIndex36))
                            ));
                        }

                        return arrayList8;
                    } finally {
                        _statement15.close();
                    }
                }
                case 28: {
                    SQLiteConnection database20 = (SQLiteConnection) action;

                    database20.getClass();

                    // Selects rows with a NULL or empty RemoteImageName, whatever their
                    // SyncStatus. Rows map the same way as the unsynced query above.
                    SQLiteStatement _statement16 = database20.prepare(
                            "\n" +
                                    "            SELECT\n" +
                                    "                * \n" +
                                    "            FROM\n" +
                                    "                MediaFiles\n" +
                                    "            WHERE\n" +
                                    "                UserGlobalAuthId = ?\n" +
                                    "                AND (\n" +
                                    "                    RemoteImageName is NULL\n" +
                                    "                    OR RemoteImageName = ''\n" +
                                    "                )\n" +
                                    "        "
                    );
                    try {
                        _statement16.bindText(1, spacing);

                        int columnIndex37 = SQLiteStatementUtil.getColumnIndex(_statement16, "_id");
                        int columnIndex38 = SQLiteStatementUtil.getColumnIndex(_statement16, "Uuid");
                        int columnIndex39 = SQLiteStatementUtil.getColumnIndex(_statement16, "UserGlobalAuthId");
                        int columnIndex40 = SQLiteStatementUtil.getColumnIndex(_statement16, "ChildId");
                        int columnIndex41 = SQLiteStatementUtil.getColumnIndex(_statement16, "RemoteImageName");
                        int columnIndex42 = SQLiteStatementUtil.getColumnIndex(_statement16, "LocalImageName");
                        int columnIndex43 = SQLiteStatementUtil.getColumnIndex(_statement16, "HasLocalImage");
                        int columnIndex44 = SQLiteStatementUtil.getColumnIndex(_statement16, "Description");
                        int columnIndex45 = SQLiteStatementUtil.getColumnIndex(_statement16, "SortOrder");
                        int columnIndex46 = SQLiteStatementUtil.getColumnIndex(_statement16, "DateCreated");
                        int columnIndex47 = SQLiteStatementUtil.getColumnIndex(_statement16, "DateUpdated");
                        int columnIndex48 = SQLiteStatementUtil.getColumnIndex(_statement16, "TimeUnit");
                        int columnIndex49 = SQLiteStatementUtil.getColumnIndex(_statement16, "Type");
                        int columnIndex50 = SQLiteStatementUtil.getColumnIndex(_statement16, "SyncStatus");

                        ArrayList arrayList9 = new ArrayList();

                        while (_statement16.step()) {
                            arrayList9.add(new BranchEventRow(
                                    _statement16.getLong(columnIndex37),
                                    _statement16.getText(columnIndex38),
                                    _statement16.getText(columnIndex39),
                                    _statement16.getLong(columnIndex40),
                                    _statement16.isNull(columnIndex41) ?
                                            null :
                                            _statement16.getText(columnIndex41),
                                    _statement16.getText(columnIndex42),
                                    ((int) _statement16.getLong(columnIndex43)) != 0,
                                    _statement16.isNull(columnIndex44) ?
                                            null :
                                            _statement16.getText(columnIndex44),
                                    (int) _statement16.getLong(columnIndex45),
                                    _statement16.getLong(columnIndex46),
                                    _statement16.getLong(columnIndex47),
                                    (int) _statement16.getLong(columnIndex48),
                                    MediafileType.valueOf(_statement16.getText(columnIndex49)),
                                    CardUtils.parseSyncStatus(_statement16.getText(columnIndex50))
                            ));
                        }

                        return arrayList9;
                    } finally {
                        _statement16.close();
                    }
                }
            }

            // Only the drawing, map and event kinds reach here. Every other kind returns its own
            // value inside the switch.
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * kind selects the branch in invoke. Values outside 0 to 28 use the default string branch.
     */
    public DetachedActionRunner2(String str, int i) {
        this.kind = i;
        this.argument = str;
    }

    /**
     * The cast to T is erased, so this throws the given Throwable unchanged, checked ones
     * included, without declaring them. It never returns; the return type lets callers write
     * "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
