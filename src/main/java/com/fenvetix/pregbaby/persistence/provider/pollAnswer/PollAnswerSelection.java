/*
 * Builds queries on the poll answer table that filter by card id and order by the sortOrder
 * column.
 */
package com.fenvetix.pregbaby.persistence.provider.pollAnswer;

import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

public class PollAnswerSelection extends AbstractSelection<PollAnswerSelection> {
    @Override
    protected Uri baseUri() {
        return PollAnswerColumns.CONTENT_URI;
    }

    /**
     * Card ids are compared as strings.
     */
    public PollAnswerSelection cardId(String... value) {
        addEquals(PollAnswerColumns.CARD_ID, value);
        return this;
    }


    public PollAnswerSelection orderBySortOrder(boolean desc) {
        orderBy(PollAnswerColumns.SORT_ORDER, desc);
        return this;
    }

    /**
     * Sorts ascending, the same as orderBySortOrder(false).
     */
    public PollAnswerSelection orderBySortOrder() {
        orderBy(PollAnswerColumns.SORT_ORDER, false);
        return this;
    }
}
