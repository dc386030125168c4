/*
 * Checks, with Robolectric's SQLite, that a card_body row inserted with a null sort order reads
 * back through CardBodyCursor with its value intact and a null sort order.
 */
package com.fenvetix.pregbaby.persistence.provider.cardbody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A card's body rows as the card_body table keeps them. */
@RunWith(RobolectricTestRunner.class)
public class CardBodyCursorTest {

    @Test
    public void rowStoredWithoutSortOrderReadsBack() {
        SQLiteDatabase db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // putSortOrder(null) puts an explicit NULL into the sort order column.
        db.insert(CardBodyColumns.TABLE_NAME, null,
                new CardBodyContentValues().putCardid("card-1").putArtifactid(7).putValue("Hello").putSortOrder(null).values());
        // The query takes every column and row. try-with-resources closes the cursor even when an
        // assertion fails.
        try (CardBodyCursor row = new CardBodyCursor(db.query(CardBodyColumns.TABLE_NAME, null, null, null, null, null, null))) {
            assertTrue(row.moveToFirst());
            assertEquals("Hello", row.getValue());
            // A null here, rather than 0, shows that the getter returns an object type that keeps
            // SQL NULL.
            assertNull(row.getSortOrder());
        }
    }
}
