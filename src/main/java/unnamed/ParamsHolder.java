/*
 * Holds one mutable parameters map, null until assigned, with no logic of its own.
 */
package unnamed;

import java.util.HashMap;

public final class ParamsHolder {
    public HashMap params;
}
