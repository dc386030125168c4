/*
 * Holds one insertion-ordered LinkedHashMap; map and mapView refer to the same instance.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class OrderedMapHolder {
    public final LinkedHashMap map = new LinkedHashMap();
    public final LinkedHashMap mapView = map;
}
