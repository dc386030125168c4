/*
 * Finds which calendar card a shared URL belongs to, on a background thread. It reads every
 * card_artifact row whose shareUrl matches, looks up each row's card and returns a Pair of the
 * card id and card type. A card of priorityCardType wins as soon as one is found; otherwise the
 * first card found is returned, and with no match both values are null.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.loader.content.AsyncTaskLoader;
import androidx.core.util.Pair;
import android.text.TextUtils;

import com.fenvetix.pregbaby.persistence.provider.CalendarHelper;
import com.fenvetix.pregbaby.persistence.provider.card.CardSelection;
import com.fenvetix.pregbaby.persistence.provider.cardartifact.CardArtifactSelection;

public class CardDetailsLoader extends AsyncTaskLoader<Object> {

    private SQLiteDatabase mDatabase;
    private String mShareUrl;

    /**
     * Card type that ends the search as soon as a matching card has it.
     */
    static final public String priorityCardType = "fetalDev";

    public CardDetailsLoader(Context context, String shareUrl) {
        super(context);
        mDatabase = CalendarHelper.getInstance(context).getReadableDatabase();
        mShareUrl = shareUrl;
    }

    /**
     * With artifacts pointing to cards 5 ("tip") and 9 ("fetalDev"), 5 is taken first and then
     * replaced by 9, and the loop stops there, giving (9, "fetalDev").
     */
    @Override
    public Pair loadInBackground() {
        String cardId = null;
        String cardType = null;
        if (mDatabase != null && !TextUtils.isEmpty(mShareUrl)) {
            CardArtifactSelection artifactSelection = new CardArtifactSelection().shareurl(mShareUrl);
            Cursor cardArtifactCursor = mDatabase.query("card_artifact", null, artifactSelection.sel(), artifactSelection.args(), null, null, null);
            if (cardArtifactCursor != null && cardArtifactCursor.getCount() > 0 && cardArtifactCursor.moveToFirst()) {
                do {
                    // Holds the artifact row's cardId column, read as an int and turned back into
                    // a string for the card lookup, so "42" becomes 42 and then "42".
                    int artifactId = cardArtifactCursor.getInt(cardArtifactCursor.getColumnIndex("cardId"));

                    CardSelection cardSelection = new CardSelection().cardid(Integer.toString(artifactId));
                    Cursor cursor = mDatabase.query("card", null, cardSelection.sel(), cardSelection.args(), null, null, null);
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        String type = cursor.getString(cursor.getColumnIndex("type"));
                        // The first card found is kept unless a later one has the priority type.
                        if (cardId == null || type.equals(priorityCardType)) {
                            cardId = Integer.toString(artifactId);
                            cardType = type;
                            if (type.equals(priorityCardType)) {
                                // This close is needed because break skips the close below.
                                cursor.close();
                                break;
                            }
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }

                } while (cardArtifactCursor.moveToNext());
            }
            if (cardArtifactCursor != null) {
                cardArtifactCursor.close();
            }
        }
        return new Pair<>(cardId, cardType);
    }
}
