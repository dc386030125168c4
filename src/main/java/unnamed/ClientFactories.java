/*
 * Creates four shared lookups once, in the static initializer: two serializer lookups and two
 * class lookups. Each is built from a lookup function with its own numeric argument, and all four
 * use the same cache type.
 */
package unnamed;

public abstract class ClientFactories {
    public static final SerializerLookup SERIALIZER_LOOKUP_A;
    public static final SerializerLookup SERIALIZER_LOOKUP_B;
    public static final ClassLookup CLASS_LOOKUP_C;
    public static final ClassLookup CLASS_LOOKUP_D;

    // Each lookup is backed by ClassCache when ClassValue is available, otherwise by the fallback cache.
    static {
        // The integer argument picks what the function looks up; A and B differ only in this
        // number, as do C and D.
        SerializerLookupFunction factoryA = new SerializerLookupFunction(4);
        // This flag is read once, so all four lookups get the same cache implementation.
        boolean classValueAvailable = ClassValueSupport.classValueAvailable;
        SERIALIZER_LOOKUP_A = classValueAvailable
                ? new ClassCache(factoryA)
                : new CacheDataSourceFactory(factoryA);
        SerializerLookupFunction factoryB = new SerializerLookupFunction(5);
        SERIALIZER_LOOKUP_B = classValueAvailable
                ? new ClassCache(factoryB)
                : new CacheDataSourceFactory(factoryB);
        ClassLookupFunction factoryC = new ClassLookupFunction(24);
        CLASS_LOOKUP_C = classValueAvailable
                ? new ClassCache(factoryC)
                : new CacheDataSourceFactory(factoryC);
        ClassLookupFunction factoryD = new ClassLookupFunction(25);
        CLASS_LOOKUP_D = classValueAvailable
                ? new ClassCache(factoryD)
                : new CacheDataSourceFactory(factoryD);
    }
}
