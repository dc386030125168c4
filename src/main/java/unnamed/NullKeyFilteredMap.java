/*
 * Wraps a map so that a null key is hidden from size, isEmpty, containsKey and get, while every
 * other call goes to the delegate through ForwardingMap. keySet and entrySet return Sets.filter
 * views of the delegate's sets, using FilterPredicate kinds 2 and 1. equals, hashCode and
 * containsValue use ForwardingMap's standard implementations.
 */
package unnamed;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NullKeyFilteredMap extends ForwardingMap {

    public final Map map;

    public NullKeyFilteredMap(Map map) {
        this.map = map;
    }

    @Override
    public final Map delegate() {
        return map;
    }

    @Override
    public final Set entrySet() {
        return Sets.filter(super.entrySet(), new FilterPredicate(1));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return super.standardEquals(obj);
    }

    @Override
    public final Object get(Object key) {
        if (key == null) {
            return null;
        }
        // Values are cast to List, so a non-list value under a non-null key throws
        // ClassCastException here.
        return (List) super.get(key);
    }

    @Override
    public final int hashCode() {
        return super.standardHashCode();
    }

    @Override
    public final boolean isEmpty() {
        // A delegate holding only {null=[a]} counts as empty, which matches size reporting 0 for
        // it.
        return super.isEmpty() || (super.size() == 1 && super.containsKey(null));
    }

    @Override
    public final Set keySet() {
        return Sets.filter(super.keySet(), new FilterPredicate(2));
    }

    @Override
    public final int size() {
        // For example, a delegate {null=x, k=y} has size 2 and is reported as 1.
        return super.size() - (super.containsKey(null) ? 1 : 0);
    }

    @Override
    public final boolean containsKey(Object key) {
        return key != null && super.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        return super.standardContainsValue(value);
    }
}
