/*
 * Wraps a non-null encoding name as a value object that is compared and hashed by that name.
 */
package unnamed;

public final class EncodingName {

    public final String name;

    public EncodingName(String name) {
        // A null name goes to throwNullPointer, and the following throw null still ends the
        // constructor with a NullPointerException should that helper return.
        if (name == null) {
            PlayerListenerAdapter.throwNullPointer("name is null");
            throw null;
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EncodingName)) {
            return false;
        }
        return this.name.equals(((EncodingName) other).name);
    }

    @Override
    public final int hashCode() {
        // XOR with a constant keeps equal names hashing equally.
        return this.name.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Encoding{name=\"");
        sb.append(this.name);
        sb.append("\"}");
        return sb.toString();
    }
}
