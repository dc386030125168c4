package com.fenvetix.pregbaby.persistence.provider.isitsafebody;

import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

/**
 * Selection for the {@code is_it_safe_body} table.
 */
public class IsItSafeBodySelection extends AbstractSelection<IsItSafeBodySelection> {
    /**
     * Binds this selection to the body table's URI.
     */
    @Override
    protected Uri baseUri() {
        return IsItSafeBodyColumns.CONTENT_URI;
    }

    /**
     * Filter for the {@link IsItSafeBodyColumns#ISITSAFEID} column's values.
     */
    public IsItSafeBodySelection isitsafeid(String... value) {
        // isItSafeId is matched as text.
        addEquals(IsItSafeBodyColumns.ISITSAFEID, value);
        return this;
    }

    /**
     * Filter for the {@link IsItSafeBodyColumns#ARTIFACTID} column's values.
     */
    public IsItSafeBodySelection artifactid(int... value) {
        // artifactId takes ints, boxed first because addEquals takes object values.
        addEquals(IsItSafeBodyColumns.ARTIFACTID, toObjectArray(value));
        return this;
    }
}
