/*
 * Builds equals filters on card attribute rows by card id and by attribute name, aimed at
 * CardAttributeColumns.CONTENT_URI; each filter method returns this, so calls chain as
 * cardId(id).name(n).
 */
package com.fenvetix.pregbaby.persistence.provider.cardAttributes;

import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

public class CardAttributeSelection extends AbstractSelection<CardAttributeSelection> {
    public static String POLL_QUESTION_ID_ATTRIBUTE = "pollQuestionId";
    @Override
    protected Uri baseUri() {
        return CardAttributeColumns.CONTENT_URI;
    }

    public CardAttributeSelection cardId(String... value) {
        addEquals(CardAttributeColumns.CARD_ID, value);
        return this;
    }

    public CardAttributeSelection name(String... value) {
        addEquals(CardAttributeColumns.NAME, value);
        return this;
    }
}
