/*
 * Contract for a float range that answers membership, emptiness, step, maximum and default-value
 * queries.
 */
package unnamed;

public interface FloatRange {
    boolean containsValue(float value);

    FloatValueHolder getDefaultValue();

    boolean isBelowValue(float value);

    float getStep();

    boolean isEmpty();

    float getMaxValue();
}
