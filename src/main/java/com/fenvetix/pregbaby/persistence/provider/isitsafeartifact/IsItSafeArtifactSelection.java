package com.fenvetix.pregbaby.persistence.provider.isitsafeartifact;

import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

/**
 * Selection for the {@code is_it_safe_artifact} table.
 */
public class IsItSafeArtifactSelection extends AbstractSelection<IsItSafeArtifactSelection> {
    /**
     * Binds this selection to the artifact table's URI.
     */
    @Override
    protected Uri baseUri() {
        return IsItSafeArtifactColumns.CONTENT_URI;
    }

    /**
     * Filter for the {@link IsItSafeArtifactColumns#ISITSAFEID} column's values.
     */
    public IsItSafeArtifactSelection isitsafeid(String... value) {
        // The only filter offered here; there is no artifactId filter as in the sibling
        // selections.
        addEquals(IsItSafeArtifactColumns.ISITSAFEID, value);
        return this;
    }

}
