package com.fenvetix.pregbaby.persistence.provider.card;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractCursor;
import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * Cursor wrapper for the {@code card} table.
 */
public class CardCursor extends AbstractCursor implements BaseModel {
    /**
     * Getters read the row the wrapped cursor is on, so position the cursor before calling them.
     */
    public CardCursor(Cursor cursor) {
        super(cursor);
    }


    /**
     * Get the {@code _id} value.
     * Cannot be {@code null}.
     */
    @Override
    public long getId() {
        // _id must be present; throwing here names the column instead of failing later while
        // unboxing into long.
        Long res = getLongOrNull(CardColumns._ID);
        if (res == null)
            throw new NullPointerException("The value of '_id' in the database was null, " +
                    "which is not allowed according to the model definition");
        return res;
    }

    /**
     * Get the {@code cardid} value.
     * Cannot be {@code null}.
     */
    @NonNull
    public String getCardid() {
        // cardId is the only required text column of this table; a null value throws rather than
        // being passed on.
        String res = getStringOrNull(CardColumns.CARDID);
        if (res == null)
            throw new NullPointerException("The value of 'cardid' in the database was null, " +
                    "which is not allowed according to the model definition");
        return res;
    }

    /**
     * Get the {@code stagemappingid} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getStagemappingid() {
        String res = getStringOrNull(CardColumns.STAGEMAPPINGID);
        return res;
    }

    /**
     * Get the {@code stagename} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getStagename() {
        String res = getStringOrNull(CardColumns.STAGENAME);
        return res;
    }

    /**
     * Get the {@code sortorder} value.
     * Can be {@code null}.
     */
    @Nullable
    public Integer getSortorder() {
        // Returned boxed, so a missing sort order stays null and is not read as 0; callers must
        // check before unboxing.
        Integer res = getIntegerOrNull(CardColumns.SORTORDER);
        return res;
    }

    /**
     * Get the {@code type} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getType() {
        // All remaining getters return the stored value unchanged, including null, with no
        // default.
        String res = getStringOrNull(CardColumns.TYPE);
        return res;
    }

    /**
     * Get the {@code category} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getCategory() {
        String res = getStringOrNull(CardColumns.CATEGORY);
        return res;
    }

    /**
     * Get the {@code title} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getTitle() {
        String res = getStringOrNull(CardColumns.TITLE);
        return res;
    }

    /**
     * Get the {@code imageurl} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getImageurl() {
        String res = getStringOrNull(CardColumns.IMAGEURL);
        return res;
    }

    /**
     * Get the {@code teaser} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getTeaser() {
        String res = getStringOrNull(CardColumns.TEASER);
        return res;
    }

    /**
     * Get the {@code ctatext} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getCtatext() {
        String res = getStringOrNull(CardColumns.CTATEXT);
        return res;
    }

    /**
     * Get the {@code targeturl} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getTargeturl() {
        String res = getStringOrNull(CardColumns.TARGETURL);
        return res;
    }

    /**
     * Get the {@code cohorts} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getCohorts() {
        String res = getStringOrNull(CardColumns.COHORTS);
        return res;
    }
}
