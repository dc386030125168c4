/*
 * Converts an object of a given type into a JSON element.
 */
package unnamed;

import java.lang.reflect.Type;

public interface JsonValueSerializer {
  JsonElement serialize(Object src, Type typeOfSrc, SerializationContext context);
}
