package com.fenvetix.pregbaby.persistence.provider.childgrowth;

import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.tool.BaseToolSelection;

import java.io.Serializable;

/**
 * Selection over the child growth table; each filter returns this, so calls chain and all apply to
 * one query.
 */
public class ToolTrackerSelection extends BaseToolSelection<ToolTrackerSelection> implements Serializable {

    /**
     * Content URI for the {@link ToolTrackerSelection}
     *
     * @return the content URI
     */
    @Override
    protected Uri baseUri() {
        // Ties every query built here to the child growth table's URI.
        return ChildGrowthColumns.CONTENT_URI;
    }

    /**
     * Filter for the {@link ChildGrowthColumns#TYPE} column
     *
     * @param type the filter
     * @return the selection
     */
    public ToolTrackerSelection type(final String... type) {
        addEquals(ChildGrowthColumns.TYPE, type);
        return this;
    }

    /**
     * Filter for the {@link ChildGrowthColumns#VALUE} column
     *
     * @param value the filter
     * @return the selection
     */
    public ToolTrackerSelection value(final double... value) {
        // The doubles are boxed because addEquals takes object values; matching is exact equality
        // on the stored number.
        addEquals(ChildGrowthColumns.VALUE, toObjectArray(value));
        return this;
    }

    /**
     * Filter for the {@link ChildGrowthColumns#DATE} column
     *
     * @param date the filter
     * @return the selection
     */
    public ToolTrackerSelection date(final String... date) {
        addEquals(ChildGrowthColumns.DATE, date);
        return this;
    }

    /**
     * Filter excluding the given values of the UUID column
     *
     * @param UUIDs the filter
     * @return the selection
     */
    public ToolTrackerSelection notUUID(String... UUIDs) {
        // UUID is named by literal, as ChildGrowthColumns has no constant for it; it must match
        // the "UUID" entry in ALL_COLUMNS.
        addNotEquals("UUID", UUIDs);
        return this;
    }

    /**
     * Order by {@link ChildGrowthColumns#DATE} column
     *
     * @return the selection
     */
    public ToolTrackerSelection orderByDate() {
        // Orders by DATE alone, so rows sharing a date have no defined order among themselves.
        orderBy(ChildGrowthColumns.DATE, false);
        return this;
    }
}
