package com.fenvetix.pregbaby.persistence.provider.cardadinfo;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractContentValues;

/**
 * Content values wrapper for the card ad info table.
 */
public class CardAdInfoContentValues extends AbstractContentValues {
    /**
     * Every insert or update built from this object targets the card ad info table through this
     * uri.
     */
    @Override
    public Uri uri() {
        return CardAdInfoColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, @Nullable CardAdInfoSelection where) {
        // A null selection sends no clause or arguments, which leaves row matching to the
        // provider. Returns the count of rows changed.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param context The context to use.
     * @param where   The selection to use (can be {@code null}).
     */
    public int update(Context context, @Nullable CardAdInfoSelection where) {
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * The annotation only warns at build time; this check makes a null card id fail before any row
     * is written.
     */
    public CardAdInfoContentValues putCardid(@NonNull String value) {
        if (value == null) throw new IllegalArgumentException("cardid must not be null");
        mContentValues.put("cardId", value);
        return this;
    }

    /**
     * Primitive int, so this column cannot be set to null.
     */
    public CardAdInfoContentValues putArtifactid(int value) {
        mContentValues.put("artifactId", value);
        return this;
    }

    public CardAdInfoContentValues putAdkeyword(@NonNull String value) {
        if (value == null) throw new IllegalArgumentException("adkeyword must not be null");
        mContentValues.put("adKeyword", value);
        return this;
    }

    /**
     * Null is accepted and stored as a null value, the same as putAdvaluesNull.
     */
    public CardAdInfoContentValues putAdvalues(@Nullable String value) {
        mContentValues.put("adValues", value);
        return this;
    }

    public CardAdInfoContentValues putAdvaluesNull() {
        mContentValues.putNull("adValues");
        return this;
    }
}
