package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * DatabaseQueryFunction's kind 15 (rowId stored under a preferences key), which no file builds: kept
 * here unchanged, out of the build, until a caller needs it (PreferenceKey and PreferenceKeys are
 * declared nowhere).
 */
public final class DetachedDatabaseQueryFunction implements Function1 {
    public final long rowId;
    public final int queryType;

    public DetachedDatabaseQueryFunction(long rowId, int queryType) {
        this.queryType = queryType;
        this.rowId = rowId;
    }

    @Override
    public final Object invoke(Object dbConnection) {
        long rowId = this.rowId;
        switch (queryType) {
            // Stores rowId under PreferenceKeys.KEY and returns null.
            case 15: {
                final PreferenceKey key = PreferenceKeys.KEY;
                ((MutablePreferences) dbConnection).set(key, rowId);
                return null;
            }
            default:
                throw new IllegalStateException("DetachedDatabaseQueryFunction: no kind " + queryType);
        }
    }
}
