/*
 * Returns the shared PayloadSerializer instance as the model serializer on every call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder5 {
   @NotNull
   public final ModelSerializer serializer() {
      return PayloadSerializer.INSTANCE;
   }
}
