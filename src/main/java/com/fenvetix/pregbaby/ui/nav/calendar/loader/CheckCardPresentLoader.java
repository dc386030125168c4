/*
 * Checks in the background whether the local calendar database holds a card row with a given card
 * id. The constructor takes the readable database from the shared calendar helper.
 * loadInBackground returns false without querying when that database is null or the id is empty;
 * otherwise getCard runs one query on the "card" table and reports whether it matched any row.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.loader.content.AsyncTaskLoader;
import android.text.TextUtils;

import com.fenvetix.pregbaby.persistence.provider.CalendarHelper;
import com.fenvetix.pregbaby.persistence.provider.card.CardSelection;

public class CheckCardPresentLoader extends AsyncTaskLoader<Boolean> {
    private String mCardId;
    private SQLiteDatabase mDatabase;

    public CheckCardPresentLoader(Context c, String cardID) {
        super(c);
        mDatabase = CalendarHelper.getInstance(c).getReadableDatabase();
        mCardId = cardID;
    }

    @Override
    public Boolean loadInBackground() {
        if (mDatabase != null && !TextUtils.isEmpty(mCardId)) {
            return getCard(mCardId);
        } else {
            return false;
        }
    }

    private boolean getCard(String cardId) {
        boolean isCardPresent = false;

        CardSelection where = new CardSelection().cardid(cardId);

        final Cursor c = mDatabase.query("card", null, where.sel(), where.args(), null, null, null);
        if (null != c) {
            // A card counts as present as soon as one row matches; the cursor is closed whether or
            // not a row was found.
            if (c.getCount() > 0 && c.moveToFirst()) {
                isCardPresent = true;
            }
            c.close();
        }

        return isCardPresent;
    }
}
