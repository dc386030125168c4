/*
 * Static helpers that build, merge and copy maps. Empty results come from Kotlin's shared empty
 * map, and single-entry results may be singleton maps, so callers must not assume a returned map
 * is mutable. Multi-entry results are new LinkedHashMaps that keep insertion order, except in
 * createHashMap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Pair;

public class MapUtilsKt {

   public MapUtilsKt() {
   }

   /**
    * The containsKey check tells a key mapped to null, which is returned, from an absent key,
    * which throws NoSuchElementException.
    */
   public static Object getOrFail(Map map, Object key) {
      map.getClass();
      // An ObjectMap answers for key from the map it wraps, getOriginal.
      if (map instanceof ObjectMap) {
         return getOrFail((Map)((ObjectMap)map).getOriginal(), key);
      } else {
         Object value = map.get(key);
         if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
         } else {
            return value;
         }
      }
   }

    /**
     * Capacity comes from mapCapacity for the pair count; on duplicate keys the later pair wins,
     * so (a,1),(a,2) gives {a=2}.
     */
    public static HashMap createHashMap(Pair... pairs) {
      HashMap map = new HashMap(kotlin.collections.MapsKt.mapCapacity(pairs.length));
      putAllPairs(map, pairs);
      return map;
   }

    public static Map createMap(Pair... pairs) {
      Map result;
      if (pairs.length > 0) {
         LinkedHashMap map = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(pairs.length));
         putAllPairs(map, pairs);
         result = map;
      } else {
         result = kotlin.collections.MapsKt.emptyMap();
      }

      return result;
   }

    public static LinkedHashMap createLinkedHashMap(Pair... pairs) {
      LinkedHashMap map = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(pairs.length));
      putAllPairs(map, pairs);
      return map;
   }

   /**
    * Entries of second overwrite equal keys from first; neither input is changed.
    */
   public static LinkedHashMap plusMap(Map first, Map second) {
      first.getClass();
      second.getClass();
      LinkedHashMap result = new LinkedHashMap(first);
      result.putAll(second);
      return result;
   }

   public static Map plusPair(Map map, Pair pair) {
      map.getClass();
      pair.getClass();
      Map result;
      // An empty input returns a one-entry map from mapOf instead of a LinkedHashMap; otherwise
      // the pair replaces any existing value for its key.
      if (map.isEmpty()) {
         result = kotlin.collections.MapsKt.mapOf(pair);
      } else {
         result = new LinkedHashMap(map);
         result.put(pair.getFirst(), pair.getSecond());
      }

      return result;
   }

   /**
    * Also accepts a LinkedHashMap, since it is a HashMap subclass, which keeps createMap and
    * createLinkedHashMap in insertion order.
    */
   public static final void putAllPairs(HashMap map, Pair[] pairs) {
      for (Pair pair : pairs) {
         map.put(pair.getFirst(), pair.getSecond());
      }

   }

   /**
    * Every element must be a Pair, or the cast throws ClassCastException; sizes 0 and 1 get the
    * empty and single-entry maps.
    */
   public static Map toMap(ArrayList list) {
      int size = list.size();
      Map result;
      if (size != 0) {
         if (size != 1) {
            result = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(list.size()));
            for (Object element : list) {
               Pair pair = (Pair)element;
               result.put(pair.getFirst(), pair.getSecond());
            }
         } else {
            result = kotlin.collections.MapsKt.mapOf((Pair)list.get(0));
         }
      } else {
         result = kotlin.collections.MapsKt.emptyMap();
      }

      return result;
   }

   public static Map toMapCopy(Map map) {
      map.getClass();
      int size = map.size();
      Map result;
      if (size != 0) {
         if (size != 1) {
            result = new LinkedHashMap(map);
         } else {
            Map.Entry entry = (Map.Entry)map.entrySet().iterator().next();
            result = Collections.singletonMap(entry.getKey(), entry.getValue());
            result.getClass();
         }
      } else {
         result = kotlin.collections.MapsKt.emptyMap();
      }

      return result;
   }

   public MapUtilsKt(int unused) {
   }
}
