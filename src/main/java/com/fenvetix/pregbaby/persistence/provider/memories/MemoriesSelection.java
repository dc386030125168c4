/*
 * Builds filters and sort orders for memory rows and points queries at the memories content URI.
 * Each method adds one condition through the inherited AbstractSelection helpers and returns this,
 * so calls can be chained.
 */
package com.fenvetix.pregbaby.persistence.provider.memories;

import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

public class MemoriesSelection extends AbstractSelection<MemoriesSelection> {
    @Override
    protected Uri baseUri() {
        return MemoriesColumns.CONTENT_URI;
    }

    public MemoriesSelection id(long... value) {
        // The id is qualified the same way as MemoriesColumns.DEFAULT_ORDER. The primitive values
        // are boxed by toObjectArray before they reach addEquals.
        addEquals("memories." + MemoriesColumns._ID, toObjectArray(value));
        return this;
    }

    /**
     * Already takes boxed Longs, so the values go straight to addEquals without conversion.
     */
    public MemoriesSelection babyid(Long... value) {
        addEquals(MemoriesColumns.BABYID, value);
        return this;
    }

    public MemoriesSelection memberid(Long... value) {
        addEquals(MemoriesColumns.MEMBERID, value);
        return this;
    }

    public MemoriesSelection memoryphotopath(String... value) {
        addEquals(MemoriesColumns.MEMORYPHOTOPATH, value);
        return this;
    }

    public MemoriesSelection orderByMemorymilestone() {
        orderBy(MemoriesColumns.MEMORYMILESTONE, false);
        return this;
    }

    /**
     * Sorts by the timestamp column, with false passed as the ordering flag, as for the milestone.
     */
    public MemoriesSelection orderByMemorytimesatmp() {
        orderBy(MemoriesColumns.MEMORYTIMESATMP, false);
        return this;
    }
}
