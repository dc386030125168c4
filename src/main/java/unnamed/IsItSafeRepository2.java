/*
 * Reads safety-rated items from the local is_it_safe table and exposes a state flow and a
 * search-history flow. queryItems runs the builder's WHERE clause and arguments against a readable
 * database, maps each row to an item, and turns the text rating into a Rating2 value. A failed
 * query is logged and yields an empty list instead of throwing. The cursor is closed after the
 * rows are read, and also when reading a row fails.
 */
package unnamed;

import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;

public final class IsItSafeRepository2 {
    public final Context context;
    public final AppPreferences analytics;
    public final kotlinx.coroutines.flow.MutableStateFlow<Object> state;
    public final kotlinx.coroutines.flow.Flow searchHistory;

    public IsItSafeRepository2(Context context, AppPreferences analyticsTracker) {
        this.context = context;
        this.analytics = analyticsTracker;

        // state starts as a success that wraps Unit.
        this.state = AppUtils7.wrapNullable(new ApiSuccess(Unit.INSTANCE));

        // The cast requires the preferences object to be a ConsentValues; its stored
        // search-history value is exposed as a flow.
        this.searchHistory = StoredValue.asFlow(((ConsentValues)analyticsTracker).searchHistoryItIsSafe);

    }

    public final List queryItems(DefaultQueryBuilder query) throws IOException{
        final SQLiteDatabase readableDatabase = DatabaseHelper.getInstance(this.context).getReadableDatabase();
        // Each of these columns is looked up by name with getColumnIndexOrThrow below.
        final String[] array = new String[] { "isItSafeId", "category", "title", "rating" };
        Cursor query1;
        try {
            // groupBy, having, orderBy and limit are all null, so rows come back in the database's
            // own order with no limit.
            query1= readableDatabase.query("is_it_safe", array, query.getSql().toString(), query.buildArgs(), null, null, null, null);
        }

        catch (Throwable t) {
           Logger2.error("IsItSafeRepository",t, new LazyFactory3(3));

            // Kotlin's shared EmptyList is read-only, so callers must not modify the list returned
            // on failure.
            return EmptyList.INSTANCE;
        }

        Cursor cursor = query1;
        try {
            // Positions the cursor before the first row, so the loop's first moveToNext lands on
            // row 0.
            cursor.moveToPosition(-1);
            Iterable iterable = new ArrayList();

            while (cursor.moveToNext()) {
                final String string = cursor.getString(cursor.getColumnIndexOrThrow("isItSafeId"));
                final String string2 = cursor.getString(cursor.getColumnIndexOrThrow("category"));
                final String string3 = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                final String string4 = cursor.getString(cursor.getColumnIndexOrThrow("rating"));
                int n;
                if (string4 != null) {
                    // Switches on the string's hash and then confirms with equals, mapping safe to
                    // 0, caution to 1, unsafe to 2, and anything else, including null, to -1.
                    switch (string4.hashCode()) {
                        default: {
                            n = -1;
                            break;
                        }
                        case 557191019: {
                            if (string4.equals("caution")) {
                                n = 1;
                                break;
                            }
                            n = -1;
                            break;
                        }
                        case 3522445: {
                            if (string4.equals("safe")) {
                                n = 0;
                                break;
                            }
                            n = -1;
                            break;
                        }
                        case -840246874: {
                            if (string4.equals("unsafe")) {
                                n = 2;
                                break;
                            }
                            n = -1;
                            break;
                        }
                    }
                }
                else {
                    n = -1;
                }
                Rating2 item;
                // E.g. rating "caution" gives n 1 and Rating2.Caution; an unrecognised rating such
                // as "maybe" gives -1 and Rating2.Unknown, which is still added before the loop
                // continues.
                if (n != 0) {
                    if (n != 1) {
                        if (n != 2) {
                            item = Rating2.Unknown;
                            ((List)iterable).add(new IsItSafeItem2(string, string2, string3, item));
                            continue;
                        }
                        item = Rating2.Unsafe;
                    }
                    else {
                        item = Rating2.Caution;
                    }
                }
                else {
                    item = Rating2.Safe;
                }
                ((List)iterable).add(new IsItSafeItem2(string, string2, string3, item));
            }

            cursor.close();
            return (List)iterable;
        }
        catch (Throwable t) {
            // Rethrows the row-reading failure after closeFinally closes the cursor, which adds
            // any error from close as a suppressed exception.
            try {
                throw t;
            }
            finally {
                CloseableKt.closeFinally(cursor, t);
            }
        }
    }
}
