/*
 * Filters stage attribute rows by the stageName column and, like the ad info selection, supplies
 * no base URI.
 */
package com.fenvetix.pregbaby.persistence.provider.stages;

import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

public class StageAttributeSelection extends AbstractSelection<StageAttributeSelection> {
    @Override
    protected Uri baseUri() {
        return null;
    }

    public StageAttributeSelection stageName(String... value) {
        addEquals("stageName", value);
        return this;
    }
}
