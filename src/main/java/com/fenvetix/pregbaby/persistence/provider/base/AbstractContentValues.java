package com.fenvetix.pregbaby.persistence.provider.base;

import android.content.ContentValues;
import android.net.Uri;

/**
 * Base of the table content values: the put* setters of a subclass fill mContentValues, which
 * the insert/update calls pass to the provider at {@link #uri()}.
 */
public abstract class AbstractContentValues {
    protected final ContentValues mContentValues = new ContentValues();

    /** The content URI of the table these values are written to. */
    public abstract Uri uri();

    /** The values set so far. */
    public ContentValues values() {
        return mContentValues;
    }
}
