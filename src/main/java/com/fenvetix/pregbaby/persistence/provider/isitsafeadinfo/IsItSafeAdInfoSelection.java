package com.fenvetix.pregbaby.persistence.provider.isitsafeadinfo;

import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

/**
 * Selection for the {@code is_it_safe_ad_info} table.
 */
public class IsItSafeAdInfoSelection extends AbstractSelection<IsItSafeAdInfoSelection> {
    /**
     * Binds this selection to the ad info table's URI.
     */
    @Override
    protected Uri baseUri() {
        return IsItSafeAdInfoColumns.CONTENT_URI;
    }

    /**
     * Filter for the {@link IsItSafeAdInfoColumns#ISITSAFEID} column's values.
     */
    public IsItSafeAdInfoSelection isitsafeid(String... value) {
        // isItSafeId is matched as text.
        addEquals(IsItSafeAdInfoColumns.ISITSAFEID, value);
        return this;
    }

    /**
     * Filter for the {@link IsItSafeAdInfoColumns#ARTIFACTID} column's values.
     */
    public IsItSafeAdInfoSelection artifactid(int... value) {
        // artifactId takes ints, boxed first because addEquals takes object values.
        addEquals(IsItSafeAdInfoColumns.ARTIFACTID, toObjectArray(value));
        return this;
    }

}
