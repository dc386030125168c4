/*
 * Converts React Native bridge maps and arrays into plain Java HashMap and List trees. toMap walks
 * the keys and calls toObject for each entry, and toList switches on each element's type. The two
 * recurse into each other for nested maps and arrays, so a nested structure comes back fully
 * converted.
 */
package com.fenvetix.pregbaby.util.reactutil;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class ConversionUtil {

  /**
   * Returns null for a null map. Otherwise it reads the entry according to its bridge type, and
   * any type not handled below throws IllegalArgumentException.
   */
  public static Object toObject(@Nullable ReadableMap map, String entryKey) {
    if (map == null) {
      return null;
    }

    Object value;
    ReadableType type = map.getType(entryKey);
    switch (type) {
      case Null:
        value = null;
        break;
      case Boolean:
        value = map.getBoolean(entryKey);
        break;
      case Number:
        // Can be int or double.
        double doubleValue = map.getDouble(entryKey);
        // Whole numbers become Integer and others stay Double. For example, 3.0 casts to 3 and
        // compares equal, so the value is Integer 3, while 2.5 casts to 2 and stays Double 2.5. A
        // value like 3e10 saturates to Integer.MAX_VALUE in the cast, so it stays Double.
        value = doubleValue == (int) doubleValue ? (Object) (int) doubleValue : doubleValue;
        break;
      case String:
        value = map.getString(entryKey);
        break;
      case Map:
        value = toMap(map.getMap(entryKey));
        break;
      case Array:
        value = toList(map.getArray(entryKey));
        break;
      default:
        throw new IllegalArgumentException("Could not convert object with key: " + entryKey + ".");
    }
    return value;
  }

  public static HashMap<String, Object> toMap(@Nullable ReadableMap readableMap) {
    if (readableMap == null) {
      return null;
    }

    ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
    // An empty map yields null rather than an empty HashMap, so callers and nested entries see
    // null for empty objects.
    if (!iterator.hasNextKey()) {
      return null;
    }

    HashMap<String, Object> hashMap = new HashMap<>();
    while (iterator.hasNextKey()) {
      String entryKey = iterator.nextKey();
      hashMap.put(entryKey, toObject(readableMap, entryKey));
    }
    return hashMap;
  }

  public static List<Object> toList(@Nullable ReadableArray array) {
    if (array == null) {
      return null;
    }

    // Unlike toMap, an empty array yields an empty list, not null.
    List<Object> list = new ArrayList<>(array.size());
    for (int i = 0; i < array.size(); i++) {
      ReadableType type = array.getType(i);
      switch (type) {
        case Null:
          list.add(null);
          break;
        case Boolean:
          list.add(array.getBoolean(i));
          break;
        case Number:
          // Can be int or double.
          double doubleValue = array.getDouble(i);
          list.add(doubleValue == (int) doubleValue ? (Object) (int) doubleValue : doubleValue);
          break;
        case String:
          list.add(array.getString(i));
          break;
        case Map:
          list.add(toMap(array.getMap(i)));
          break;
        case Array:
          list.add(toList(array.getArray(i)));
          break;
        default:
          throw new IllegalArgumentException("Could not convert object with index: " + i + ".");
      }
    }

    return list;
  }
}
