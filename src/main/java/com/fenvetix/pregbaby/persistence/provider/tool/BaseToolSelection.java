/*
 * Adds the filters shared by tool selections on top of AbstractSelection. The self-typed parameter
 * T lets each method return the concrete subclass, so chained calls keep the subclass type.
 * Subclasses still supply baseUri.
 */
package com.fenvetix.pregbaby.persistence.provider.tool;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

public abstract class BaseToolSelection<T extends BaseToolSelection<T>> extends AbstractSelection<T> {

    public T isSynced(String... value) {
        addEquals(BaseToolColumns.IS_SYNCED, value);
        // Unchecked cast; it holds because T is bound to the subclass itself.
        return (T) this;
    }

    public T uuId(String... value) {
        addEquals(BaseToolColumns.UUID, value);
        return (T) this;
    }

    public T globalId(String... value) {
        addEquals(BaseToolColumns.GLOBAL_ID, value);
        return (T) this;
    }

    public T childId(long... value) {
        // Primitive longs are boxed by toObjectArray before addEquals, whereas the String filters
        // pass their arrays straight through.
        addEquals(BaseToolColumns.CHILD_ID, toObjectArray(value));
        return (T) this;
    }

    public T memberId(long... value) {
        // memberId, bcMemberId and mediaFileUrl are literal column names not declared in
        // BaseToolColumns, so these filters apply only to tool tables that have those columns.
        addEquals("memberId", toObjectArray(value));
        return (T) this;
    }

    public T bcMemberId(long... value) {
        addEquals("bcMemberId", toObjectArray(value));
        return (T) this;
    }

    public T isDeleted(String... value) {
        addEquals(BaseToolColumns.IS_DELETED, value);
        return (T) this;
    }

    public T updatedAfter(long timestamp) {
        addGreaterThan(BaseToolColumns.UPDATED_TIME, timestamp);
        return (T) this;
    }

    public T notFileUrl(String... value) {
        addNotEquals("mediaFileUrl", value);
        return (T) this;
    }
}
