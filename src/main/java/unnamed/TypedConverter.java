/*
 * Converts JSON from a JsonSource into an object of the reported Type.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TypedConverter {
    Object fromJson(JsonSource source);

    Type getType();
}
