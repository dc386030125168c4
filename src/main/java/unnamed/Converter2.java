/*
 * Contract for turning one object into another in a single call.
 */
package unnamed;

public interface Converter2 {
    Object convert(Object any);
}
