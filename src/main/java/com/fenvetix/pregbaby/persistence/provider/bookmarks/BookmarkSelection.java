/*
 * Builds queries against the bookmarks content URI. Each filter method adds an equality condition
 * on one column and returns this, so calls chain, e.g. new
 * BookmarkSelection().bcMemberId(5).section(2).
 */
package com.fenvetix.pregbaby.persistence.provider.bookmarks;

import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

public class BookmarkSelection extends AbstractSelection<BookmarkSelection> {

    @Override
    protected Uri baseUri() {
        return BookmarksColumns.CONTENT_URI;
    }

    /**
     * Primitive varargs go through toObjectArray before addEquals.
     */
    public BookmarkSelection artifactId(int... artifacId) {
        addEquals(BookmarksColumns.ARTIFACT_ID, toObjectArray(artifacId));
        return this;
    }

    public BookmarkSelection bcMemberId(long... bcMemberId) {
        addEquals(BookmarksColumns.BC_MEMBER_ID, toObjectArray(bcMemberId));
        return this;
    }

    public BookmarkSelection section(int... section) {
        addEquals(BookmarksColumns.SECTION, toObjectArray(section));
        return this;
    }

}
