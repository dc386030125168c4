package com.fenvetix.pregbaby.persistence.provider.isitsafe;

import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

/**
 * Selection for the {@code is_it_safe} table.
 */
public class IsItSafeSelection extends AbstractSelection<IsItSafeSelection> {
    /**
     * Binds this selection to the is_it_safe content URI.
     */
    @Override
    protected Uri baseUri() {
        return IsItSafeColumns.CONTENT_URI;
    }

    /**
     * Filter for the {@link IsItSafeColumns#CATEGORY} column's values.
     */
    public IsItSafeSelection category(String... value) {
        // Exact match on category, unlike searchabletextContains below.
        addEquals(IsItSafeColumns.CATEGORY, value);
        return this;
    }

    /**
     * Filter for {@link IsItSafeColumns#SEARCHABLETEXT} values containing the given text.
     */
    public IsItSafeSelection searchabletextContains(String... value) {
        // Containment match, so a partial word in searchableText finds the row.
        addContains(IsItSafeColumns.SEARCHABLETEXT, value);
        return this;
    }
}
