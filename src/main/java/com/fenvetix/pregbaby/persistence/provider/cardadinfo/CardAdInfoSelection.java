package com.fenvetix.pregbaby.persistence.provider.cardadinfo;

import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

/**
 * Selection for the {@code card_ad_info} table.
 */
public class CardAdInfoSelection extends AbstractSelection<CardAdInfoSelection> {
    @Override
    protected Uri baseUri() {
        return CardAdInfoColumns.CONTENT_URI;
    }


    /**
     * Equals comparison on the {@code cardId} column.
     */
    public CardAdInfoSelection cardid(String... value) {
        addEquals(CardAdInfoColumns.CARDID, value);
        return this;
    }

    /**
     * Equals comparison on the {@code artifactId} column.
     */
    public CardAdInfoSelection artifactid(int... value) {
        // The int varargs are passed through toObjectArray so that the object-based addEquals can
        // take them. Calls chain as with cardid.
        addEquals(CardAdInfoColumns.ARTIFACTID, toObjectArray(value));
        return this;
    }
}
