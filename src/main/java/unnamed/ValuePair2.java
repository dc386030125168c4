/*
 * Holds two non-null PlaybackPosition values with value-based equality and a short string form.
 */
package unnamed;

import java.util.Objects;

public final class ValuePair2 {
    public final PlaybackPosition first;
    public final PlaybackPosition second;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ValuePair2 other = (ValuePair2) obj;
        // Fields are compared in order, so a pair (a, b) is not equal to (b, a).
        if (!first.equals(other.first) || !second.equals(other.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (first.hashCode() * 31) + second.hashCode();
    }

    @Override
    public String toString() {
        // For example, with equal positions p and p this prints "[p]", and with p and q it prints
        // "[p, q]".
        return "[" + this.first + (this.first.equals(this.second) ? "" : ", " + this.second) + "]";
    }

    public ValuePair2(PlaybackPosition first, PlaybackPosition second) {
        // A null argument throws NullPointerException here, which lets equals and hashCode
        // dereference both fields unchecked.
        Objects.requireNonNull(first);
        this.first = first;
        Objects.requireNonNull(second);
        this.second = second;
    }
}
