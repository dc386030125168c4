/*
 * Holds OBJECT_TYPE, a ConversionPath in which every type is Object and the path has one
 * Object-to-Object step. Each instance also carries an ArrayMap and an AtomicReference, which
 * starts out empty.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ObjectTypeRegistry {
    public static final ConversionPath OBJECT_TYPE;

    static {
        Class obj = Object.class;
        OBJECT_TYPE = new ConversionPath(obj, obj, obj, Collections.singletonList(new ConversionStep(obj, obj, obj, Collections.EMPTY_LIST, new AdConfigHelper(0), null)), null);
    }

    public final ArrayMap lock = new ArrayMap(0);
    public final AtomicReference cachedValue = new AtomicReference();
}
