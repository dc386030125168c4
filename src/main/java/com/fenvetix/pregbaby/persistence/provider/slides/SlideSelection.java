package com.fenvetix.pregbaby.persistence.provider.slides;

import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

/**
 * Slide selection with no content URI. Only its where clause and arguments can be used.
 */
public class SlideSelection extends AbstractSelection<SlideSelection> {
    @Override
    protected Uri baseUri() {
        return null;
    }

    /**
     * Matches rows whose cardId equals any of the given strings.
     */
    public SlideSelection cardId(String... value) {
        addEquals(SlideColumns.CARD_ID, value);
        return this;
    }

    /**
     * Do not include rows where this column matches any of the specified values.
     */
    public SlideSelection buyLinkUrlNot(String... value) {
        addNotEquals(SlideColumns.CARD_ID, value);
        return this;
    }
}
