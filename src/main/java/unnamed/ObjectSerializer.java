/*
 * Singleton whose serializer is built on first use from SerializerInitializers.objectSerializer
 * and then cached. In PUBLICATION mode, concurrent first calls may each run the initializer, but
 * all of them see one published value.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

@SerializableMarker
public final class ObjectSerializer extends LazyConstantsHolder {

   @NotNull
   public static final ObjectSerializer INSTANCE = new ObjectSerializer();
   public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SerializerInitializers.objectSerializer);

   @NotNull
   public final ValueSerializer serializer() {
      return (ValueSerializer)serializerLazy.getValue();
   }
}
