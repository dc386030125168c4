/*
 * Pairs a SymptomItem owner with an empty map that is created for each instance.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ListenerRegistry {
    public final SymptomItem owner;
    public final Map listeners;

    public ListenerRegistry(SymptomItem owner) {
        // LinkedHashMap iterates in insertion order.
        Map map = new LinkedHashMap();
        this.owner = owner;
        this.listeners = map;
    }
}
