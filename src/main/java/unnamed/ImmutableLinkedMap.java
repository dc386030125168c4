/*
 * Insertion-ordered map whose writes (put, putAll, remove, clear) first check isMutable and call
 * DeepLinkHandler2.throwUnsupported when it is false. EMPTY_IMMUTABLE is a shared empty instance
 * with the flag off, and mutableCopy gives a writable copy. Equality and hashing treat byte[]
 * values by their contents, so two maps holding equal arrays compare equal and hash alike.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap extends LinkedHashMap {
    public static final ImmutableLinkedMap EMPTY_IMMUTABLE;
    public boolean isMutable;

    static {
        // The no-arg constructor sets isMutable to true, so the flag is turned off after
        // construction.
        ImmutableLinkedMap immutableLinkedMap = new ImmutableLinkedMap();
        EMPTY_IMMUTABLE = immutableLinkedMap;
        immutableLinkedMap.isMutable = false;
    }

    public ImmutableLinkedMap() {
        this.isMutable = true;
    }

    /**
     * Used for each key and each value in hashCode. A byte[] hash starts from its length and folds
     * in each signed byte with factor 31, and 0 becomes 1: {1, 2} gives (2*31+1)*31+2 = 1955, and
     * an empty array gives 1. A ProtoEnumValue calls throwUnsupported, and any other object uses
     * its own hashCode.
     */
    public static int hashCodeFor(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            int length = bArr.length;
            Charset charset = ProtoInternal.CHARSET;
            int hash = length;
            for (int index = 0; index < length; index++) {
                hash = (hash * 31) + bArr[index];
            }
            return hash == 0 ? 1 : hash;
        }
        if (!(obj instanceof ProtoEnumValue)) {
            return obj.hashCode();
        }
        DeepLinkHandler2.throwUnsupported();
        return 0;
    }

    public final void ensureMutable() {
        if (this.isMutable) {
            return;
        }
        DeepLinkHandler2.throwUnsupported();
    }

    public final ImmutableLinkedMap mutableCopy() {
        if (isEmpty()) {
            return new ImmutableLinkedMap();
        }
        ImmutableLinkedMap immutableLinkedMap = new ImmutableLinkedMap(this);
        // The Map constructor leaves isMutable at its default of false, so the copy is marked
        // writable here.
        immutableLinkedMap.isMutable = true;
        return immutableLinkedMap;
    }

    @Override // java.util.LinkedHashMap, java.util.AbstractMap, java.util.Map
    public final void clear() {
        ensureMutable();
        super.clear();
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        // An empty map hands out Collections.EMPTY_SET instead of its own entry view.
        return isEmpty() ? Collections.EMPTY_SET : super.entrySet();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean equals(Object obj) {
        boolean zEntrySet;
        // Only another Map of the same size can match, and every key here must be present there
        // with an equal value. When both values are byte[], Arrays.equals compares them; otherwise
        // value.equals is used.
        if (obj instanceof Map) {
            Map map = (Map) obj;
            if (this == map) {
                zEntrySet = true;
            } else if (size() == map.size()) {
                zEntrySet = true;
                for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
                    if (map.containsKey(entry.getKey())) {
                        Object value = entry.getValue();
                        Object obj2 = map.get(entry.getKey());
                        zEntrySet = (!(value instanceof byte[]) || !(obj2 instanceof byte[])) ? value.equals(obj2) : Arrays.equals((byte[]) value, (byte[]) obj2);
                        if (!zEntrySet) {
                            break;
                        }
                    } else {
                        zEntrySet = false;
                        break;
                    }
                }
            } else {
                zEntrySet = false;
            }
            if (zEntrySet) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        // Sums hashCodeFor(key) XOR hashCodeFor(value) over the entries, so the order of entries
        // does not change the result.
        Iterator iterator = entrySet().iterator();
        int iHashCodeFor = 0;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            int keyHash = hashCodeFor(entry.getKey());
            iHashCodeFor += hashCodeFor(entry.getValue()) ^ keyHash;
        }
        return iHashCodeFor;
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Object put(Object obj, Object obj2) {
        ensureMutable();
        Charset charset = ProtoInternal.CHARSET;
        // getClass is called only for its null check: a null key or value raises
        // NullPointerException before anything is stored.
        obj.getClass();
        obj2.getClass();
        return super.put(obj, obj2);
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final void putAll(Map map) {
        ensureMutable();
        for (Object obj : map.keySet()) {
            Charset charset = ProtoInternal.CHARSET;
            // Every key and value is checked before super.putAll runs, so a map holding a null
            // fails with nothing inserted.
            obj.getClass();
            map.get(obj).getClass();
        }
        super.putAll(map);
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        ensureMutable();
        return super.remove(obj);
    }

    /**
     * Leaves isMutable false, which is why mutableCopy sets it afterwards.
     */
    public ImmutableLinkedMap(Map map) {
        super(map);
    }
}
