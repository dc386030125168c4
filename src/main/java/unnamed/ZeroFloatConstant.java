/*
 * Every instance equals any other of exactly this class, because the float comparison is between
 * two constant zeros, and all instances share one hash code.
 */
package unnamed;

public final class ZeroFloatConstant {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ZeroFloatConstant.class == obj.getClass() && Float.compare(0.0f, 0.0f) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(0.0f) + 16337;
    }
}
