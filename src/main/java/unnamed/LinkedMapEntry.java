/*
 * Map entry that is both a tree node, through left, right, parent and height, and a member of a
 * circular doubly linked list through prev and next. A header entry links to itself, and every
 * other entry splices itself into that list when built. Equality and hash follow the Map.Entry
 * contract.
 */
package unnamed;

import java.util.Map;

public final class LinkedMapEntry<K, V> implements Map.Entry<K, V> {
    
    public LinkedMapEntry<K, V> left;
    
    public LinkedMapEntry<K, V> right;
    
    public LinkedMapEntry<K, V> parent;
    
    public LinkedMapEntry<K, V> prev;
    
    public LinkedMapEntry<K, V> next;
    
    public final K key;
    
    public V value;
    
    public final boolean allowsNullValue;
    
    public int height;
    
    /**
     * Create the header entry
     */
    public LinkedMapEntry(boolean allowsNullValue) {
        this.key = null;
        this.allowsNullValue = allowsNullValue;
        // Pointing both links at itself makes an empty circular list; key stays null and height
        // stays 0.
        this.next = this.prev = this;
    }
    
    public LinkedMapEntry(boolean allowsNullValue, LinkedMapEntry<K, V> parent, K key, LinkedMapEntry<K, V> prev,
                          LinkedMapEntry<K, V> next) {
        this.parent = parent;
        this.key = key;
        this.allowsNullValue = allowsNullValue;
        // New entries start as leaves with height 1.
        this.height = 1;
        this.prev = prev;
        this.next = next;
        // Both neighbours are relinked, so prev and next must already be adjacent, or the entries
        // between them are cut out of the list.
        next.prev = this;
        prev.next = this;
    }
    
    @Override
    public K getKey() {
        return key;
    }
    
    @Override
    public V getValue() {
        return value;
    }
    
    @Override
    public V setValue(V value) {
        // A null value is refused unless this entry allows null values.
        if (value == null && !allowsNullValue) {
            
            PlayerListenerAdapter.throwNullPointer("value == null");
            return null;
        }
        V oldValue = this.value;
        this.value = value;
        return oldValue;
    }
    
    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "EqualsHashCode"})
    @Override
    public boolean equals(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            return (key == null ? entry.getKey() == null : key.equals(entry.getKey()))
                    && (value == null ? entry.getValue() == null : value.equals(entry.getValue()));
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return (key == null ? 0 : key.hashCode())
                ^ (value == null ? 0 : value.hashCode());
    }
    
    @Override
    public String toString() {
        return key + "=" + value;
    }
}
