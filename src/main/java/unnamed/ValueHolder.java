/*
 * Immutable wrapper around a single stored value.
 */
package unnamed;

public final class ValueHolder
{
    public final StoredValue value;
    
    public ValueHolder(final StoredValue value) {
        this.value = value;
    }
}
