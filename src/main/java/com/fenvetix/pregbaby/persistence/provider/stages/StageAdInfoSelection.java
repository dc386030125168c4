/*
 * Filters stage ad info rows by the stageName column. baseUri returns null, so this selection has
 * no content URI of its own.
 */
package com.fenvetix.pregbaby.persistence.provider.stages;

import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

public class StageAdInfoSelection extends AbstractSelection<StageAdInfoSelection> {
    @Override
    protected Uri baseUri() {
        return null;
    }

    public StageAdInfoSelection stageName(String... value) {
        addEquals("stageName", value);
        return this;
    }
}
