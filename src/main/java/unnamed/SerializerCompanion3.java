/*
 * Returns the shared ModelSerializer.INSTANCE as the TypeSerializer on each call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion3 {
  @NotNull
  public final TypeSerializer serializer() {
    return ModelSerializer.INSTANCE;
  }
}
