/*
 * Holds one mutable, untyped list that callers fill and read in place.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayListHolder {
    public final ArrayList items = new ArrayList();
}
