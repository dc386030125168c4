/*
 * Holds a key class, a value class and a RequestFactory together as final fields. The constructor
 * takes the factory last.
 */
package unnamed;

public final class TypeAdapterEntry {
    public final RequestFactory factory;
    public final Class keyClass;
    public final Class valueClass;

    public TypeAdapterEntry(Class keyClass, Class valueClass, RequestFactory factory) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
        this.factory = factory;
    }
}
