/*
 * Number that keeps its text and parses it again on every conversion; equality and hashing use the
 * raw text, so "1" and "1.0" are unequal.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;

public final class StringBackedNumber extends Number {

    public final String value;

    public StringBackedNumber(String value) {
        this.value = value;
    }

    /**
     * Streams carry the parseNumber result from writeReplace rather than this class, so a stream
     * that names this class directly fails here.
     */
    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is unsupported");
    }

    private Object writeReplace() {
        return CursorUtil.parseNumber(this.value);
    }

    @Override
    public double doubleValue() {
        // Malformed text throws NumberFormatException here, with no fallback.
        return Double.parseDouble(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringBackedNumber) {
            return this.value.equals(((StringBackedNumber) obj).value);
        }
        return false;
    }

    @Override
    public float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    /**
     * Falls back step by step: an int literal parses directly, a long is cast so "4294967297"
     * becomes 1, and anything else goes through CursorUtil.parseNumber.
     */
    @Override
    public int intValue() {
        String str = this.value;
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException ignored) {
            try {
                return (int) Long.parseLong(str);
            } catch (NumberFormatException ignored2) {
                return CursorUtil.parseNumber(str).intValue();
            }
        }
    }

    @Override
    public long longValue() {
        String str = this.value;
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException ignored) {
            return CursorUtil.parseNumber(str).longValue();
        }
    }

    @Override
    public String toString() {
        return this.value;
    }
}
