/*
 * Keeps a reference to a string list, not a copy, and throws NullPointerException when the list is
 * null.
 */
package unnamed;

import java.util.List;

public final class StringListHolder {
    public final List<String> items;

    public StringListHolder(String header, List<String> items2) {
        if (items2 == null) {
            throw new NullPointerException();
        }
        this.items = items2;
    }
}
