/*
 * Looks up the kotlinx serializer for a given Kotlin class.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;

public interface SerializerLookup {
    KSerializer serializerFor(KClass kClass);
}
