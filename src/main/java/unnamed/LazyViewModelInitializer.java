/*
 * Deferred factory step. Each call to invoke passes the stored class to the holder's factory
 * function to get a serializer, then wraps that serializer in a new config holder. The lookup runs
 * again on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class LazyViewModelInitializer implements Function0 {
   public final ClassCache holder;
   public final KClass modelClass;

   public LazyViewModelInitializer(final ClassCache holder, final KClass modelClass) {
      super();
      this.holder = holder;
      this.modelClass = modelClass;
   }

   @Override
   public final Object invoke() {
      Function1 factory = (Function1)this.holder.factory;
      KClass modelClass = this.modelClass;
      KSerializer serializer = (KSerializer)factory.invoke(modelClass);
      return new ConfigHolder(serializer);
   }
}
