/*
 * Resolves how a descriptor is written and which serializer applies: resolveJsonKind maps a
 * descriptor's kind to a j8b value, and the require methods look serializers up in x0 by name or
 * by value.
 */
package unnamed

/** kotlinx.serialization internals R8 merged into CommonUtils (JSON kind of a descriptor, inline descriptors, polymorphic serializer lookup); split by role, a library internal that no app code calls. */
object SerializerLookup {
    @JvmStatic
    fun resolveJsonKind(codec: j35, descriptor: yh8): j8b {
        val kind = descriptor.kind
        if (kind is ig7) {
            return j8b.POLY_OBJ
        }
        if (kind == sj9.n) {
            return j8b.LIST
        }
        if (kind != sj9.o) {
            return j8b.OBJ
        }
        // For kind sj9.o the key is element 0 unwrapped: kind zl7 or ei8.m gives MAP, otherwise
        // LIST if codec.a.c is set, else it throws.
        val unwrappedKey = unwrapInlineDescriptor(descriptor.g(0), codec.b)
        val keyKind = unwrappedKey.kind
        return if (keyKind is zl7 || keyKind == ei8.m) {
            j8b.MAP
        } else if (codec.a.c) {
            j8b.LIST
        } else {
            throw kja.b(unwrappedKey)
        }
    }

    @JvmStatic
    fun unwrapInlineDescriptor(descriptor: yh8, factory: lv1): yh8 {
        var current = descriptor
        if (current.kind == di8.m) {
            val inlineClass = yh5.j(current)
            if (inlineClass != null) {
                lv1.z(factory, inlineClass)
                return current
            }
        } else if (current.isInline) {
            // Inline wrappers are followed through element 0 until a non-inline descriptor is
            // reached.
            current = unwrapInlineDescriptor(current.g(0), factory)
        }
        return current
    }

    @JvmStatic
    fun requireEntryByName(registry: x0, container: g22, name: String?): f65 {
        val serializer = registry.a(container, name)
        if (serializer == null) {
            o84.F(name, registry.c())
        }
        return serializer
    }

    @JvmStatic
    fun requireEntryForValue(registry: x0, encoder: af3, value: Any): f65 {
        val serializer = registry.b(encoder, value)
        if (serializer == null) {
            // On no match o84.F gets the class's simple name, or its toString when it has none,
            // with registry.c().
            val kClass = value::class
            o84.F(kClass.simpleName ?: kClass.toString(), registry.c())
        }
        return serializer
    }

}
