/*
 * Returns the same shared SerializerObject.INSTANCE on every call to serializer.
 */
package unnamed;


import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class Companion {
   @NotNull
   public final KSerializer serializer() {
      return SerializerObject.INSTANCE;
   }
}
