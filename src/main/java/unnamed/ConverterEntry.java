/*
 * Immutable record pairing a ValueConverter with one source-to-target class pair; the constructor
 * only stores its three arguments.
 */
package unnamed;

public final class ConverterEntry {
    public final Class sourceType;
    public final Class targetType;
    public final ValueConverter converter;

    public ConverterEntry(Class sourceType, Class targetType, ValueConverter converter) {
        this.sourceType = sourceType;
        this.targetType = targetType;
        this.converter = converter;
    }
}
