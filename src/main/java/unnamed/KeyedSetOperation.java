/*
 * Base for operations that change a given set, holding a fixed array of keys.
 */
package unnamed;

import java.util.Set;

public abstract class KeyedSetOperation {
    public final String[] keys;

    public KeyedSetOperation(String[] keys) {
        this.keys = keys;
    }

    public abstract void apply(Set set);
}
