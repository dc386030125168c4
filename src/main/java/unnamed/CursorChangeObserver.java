/*
 * Re-runs the cursor query of a QueryCursorAdapter when observed content changes, if the adapter
 * has autoRequery set, and stores the requery result in the adapter's dataValid flag.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public final class CursorChangeObserver extends ContentObserver {

    public final QueryCursorAdapter a;

    public CursorChangeObserver(final QueryCursorAdapter a) {
        // new Handler() binds to the constructing thread's Looper, so onChange runs on that
        // thread.
        super(new Handler());
        this.a = a;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public void onChange(final boolean b) {
        final BaseCursorAdapter a = this.a;
        if (a.autoRequery) {
            final Cursor cursor = a.cursor;
            if (cursor != null && !cursor.isClosed()) {
                a.dataValid = a.cursor.requery();
            }
        }
    }
}
