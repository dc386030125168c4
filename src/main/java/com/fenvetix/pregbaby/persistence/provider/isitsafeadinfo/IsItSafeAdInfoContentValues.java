package com.fenvetix.pregbaby.persistence.provider.isitsafeadinfo;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code isitsafeadinfo} table.
 */
public class IsItSafeAdInfoContentValues extends AbstractContentValues {
    /**
     * Every update from this object targets this URI, so the table is fixed by the class rather
     * than by the caller.
     */
    @Override
    public Uri uri() {
        return IsItSafeAdInfoColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, @Nullable IsItSafeAdInfoSelection where) {
        // A null selection sends neither a where clause nor arguments, so which rows change is
        // left entirely to the provider.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param context The context to use.
     * @param where The selection to use (can be {@code null}).
     */
    public int update(Context context, @Nullable IsItSafeAdInfoSelection where) {
        // Same as the resolver overload, through the context's resolver.
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    public IsItSafeAdInfoContentValues putIsitsafeid(@NonNull String value) {
        // @NonNull is not checked at run time, so null is rejected here before the key is stored.
        if (value == null) throw new IllegalArgumentException("isitsafeid must not be null");
        mContentValues.put("isItSafeId", value);
        return this;
    }

    /**
     * A primitive int cannot be null, so no check is needed.
     */
    public IsItSafeAdInfoContentValues putArtifactid(int value) {
        mContentValues.put("artifactId", value);
        return this;
    }

    public IsItSafeAdInfoContentValues putAdkeyword(@NonNull String value) {
        if (value == null) throw new IllegalArgumentException("adkeyword must not be null");
        mContentValues.put("adKeyword", value);
        return this;
    }

    /**
     * Passing null still stores the key, so an update writes NULL instead of leaving the column
     * untouched.
     */
    public IsItSafeAdInfoContentValues putAdvalues(@Nullable String value) {
        mContentValues.put("adValues", value);
        return this;
    }

    public IsItSafeAdInfoContentValues putAdvaluesNull() {
        mContentValues.putNull("adValues");
        return this;
    }
}
