package com.fenvetix.pregbaby.persistence.provider.base;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the table selections: builds a WHERE clause with its arguments and an ORDER BY from
 * chained filter calls. Values always travel as selection arguments, never inside the SQL text.
 * The self type T lets chained calls return the concrete selection.
 */
public abstract class AbstractSelection<T extends AbstractSelection<?>> {
    private static final String EQ = "=?";
    private static final String PAREN_OPEN = "(";
    private static final String PAREN_CLOSE = ")";
    private static final String AND = " AND ";
    private static final String OR = " OR ";
    private static final String IS_NULL = " IS NULL";
    private static final String IS_NOT_NULL = " IS NOT NULL";
    private static final String IN = " IN (";
    private static final String NOT_IN = " NOT IN (";
    private static final String COMMA = ",";
    private static final String GT = ">?";
    private static final String LIKE = " LIKE ?";
    private static final String CONTAINS = " LIKE '%' || ? || '%'";
    private static final String STARTS = " LIKE ? || '%'";
    private static final String ENDS = " LIKE '%' || ?";
    private static final String DESC = " DESC";

    private final StringBuilder mSelection = new StringBuilder();
    private final List<String> mSelectionArgs = new ArrayList<>(5);
    private final StringBuilder mOrderBy = new StringBuilder();

    private Integer mLimit = null;

    /** The content URI of the table this selection queries. */
    protected abstract Uri baseUri();

    /** The URI to query with; carries the limit, when one is set, as a query parameter. */
    public Uri uri() {
        Uri uri = baseUri();
        if (uri != null && mLimit != null) {
            uri = BaseContentProvider.limit(uri, String.valueOf(mLimit));
        }
        return uri;
    }

    protected void addEquals(String column, Object... value) {
        mSelection.append(column);
        if (value == null) {
            // Single null value
            mSelection.append(IS_NULL);
        } else if (value.length > 1) {
            // Multiple values ('in' clause)
            mSelection.append(IN);
            for (int i = 0; i < value.length; i++) {
                mSelection.append("?");
                if (i < value.length - 1) {
                    mSelection.append(COMMA);
                }
                mSelectionArgs.add(valueOf(value[i]));
            }
            mSelection.append(PAREN_CLOSE);
        } else {
            if (value.length == 0 || value[0] == null) {
                mSelection.append(IS_NULL);
            } else {
                mSelection.append(EQ);
                mSelectionArgs.add(valueOf(value[0]));
            }
        }
    }

    protected void addNotEquals(String column, Object... value) {
        mSelection.append(column);
        if (value == null) {
            mSelection.append(IS_NOT_NULL);
        } else if (value.length > 1) {
            mSelection.append(NOT_IN);
            for (int i = 0; i < value.length; i++) {
                mSelection.append("?");
                if (i < value.length - 1) {
                    mSelection.append(COMMA);
                }
                mSelectionArgs.add(valueOf(value[i]));
            }
            mSelection.append(PAREN_CLOSE);
        } else {
            if (value.length == 0 || value[0] == null) {
                mSelection.append(IS_NOT_NULL);
            } else {
                mSelection.append("<>?");
                mSelectionArgs.add(valueOf(value[0]));
            }
        }
    }

    protected void addLike(String column, String... values) {
        addPattern(column, LIKE, values);
    }

    protected void addContains(String column, String... values) {
        addPattern(column, CONTAINS, values);
    }

    protected void addStartsWith(String column, String... values) {
        addPattern(column, STARTS, values);
    }

    protected void addEndsWith(String column, String... values) {
        addPattern(column, ENDS, values);
    }

    private void addPattern(String column, String operator, String... values) {
        mSelection.append(PAREN_OPEN);
        for (int i = 0; i < values.length; i++) {
            mSelection.append(column);
            mSelection.append(operator);
            mSelectionArgs.add(values[i]);
            if (i < values.length - 1) {
                mSelection.append(OR);
            }
        }
        mSelection.append(PAREN_CLOSE);
    }

    protected void addGreaterThan(String column, Object value) {
        mSelection.append(column);
        mSelection.append(GT);
        mSelectionArgs.add(valueOf(value));
    }

    private String valueOf(Object obj) {
        if (obj instanceof java.util.Date) {
            return String.valueOf(((java.util.Date) obj).getTime());
        } else if (obj instanceof Boolean) {
            return (Boolean) obj ? "1" : "0";
        } else if (obj instanceof Enum) {
            return String.valueOf(((Enum<?>) obj).ordinal());
        }
        return String.valueOf(obj);
    }

    protected Object[] toObjectArray(int... array) {
        Object[] res = new Object[array.length];
        for (int i = 0; i < array.length; i++) {
            res[i] = array[i];
        }
        return res;
    }

    protected Object[] toObjectArray(long... array) {
        Object[] res = new Object[array.length];
        for (int i = 0; i < array.length; i++) {
            res[i] = array[i];
        }
        return res;
    }

    protected Object[] toObjectArray(double... array) {
        Object[] res = new Object[array.length];
        for (int i = 0; i < array.length; i++) {
            res[i] = array[i];
        }
        return res;
    }

    @SuppressWarnings("unchecked")
    public T and() {
        mSelection.append(AND);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T or() {
        mSelection.append(OR);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T orderBy(String order, boolean desc) {
        if (mOrderBy.length() > 0) mOrderBy.append(COMMA);
        mOrderBy.append(order);
        if (desc) mOrderBy.append(DESC);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T limit(int limit) {
        mLimit = limit;
        return (T) this;
    }

    /** The WHERE clause built so far, or null when no filter was added (all rows). */
    public String sel() {
        return mSelection.length() == 0 ? null : mSelection.toString();
    }

    /** The arguments for the ?s of {@link #sel()}, or null when there are none. */
    public String[] args() {
        int size = mSelectionArgs.size();
        if (size == 0) return null;
        return mSelectionArgs.toArray(new String[size]);
    }

    /** The ORDER BY clause, or null for the provider's default order. */
    public String order() {
        return mOrderBy.length() > 0 ? mOrderBy.toString() : null;
    }
}
