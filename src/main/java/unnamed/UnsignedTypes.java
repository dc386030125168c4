/*
 * Holds the descriptors of the four unsigned serializers and tests whether a descriptor is one of
 * them.
 */
package unnamed;

import java.util.Objects;
import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Descriptors of Kotlin's unsigned number types.
 */
public abstract class UnsignedTypes {
    public static final Set unsignedTypes;

    static {
        unsignedTypes = SetsKt.setOf(new SchemaNode[]{
                UIntSerializer.descriptor,
                ULongSerializer.descriptor,
                UByteSerializer.descriptor,
                UShortSerializer.descriptor
        });
    }

    public static final boolean isUnsigned(SchemaNode descriptor) {
        Objects.requireNonNull(descriptor);
        // The isInline check runs first, so a non-inline descriptor returns false without the set
        // lookup.
        return descriptor.isInline() && unsignedTypes.contains(descriptor);
    }
}
