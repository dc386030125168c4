/*
 * Gives a lazy value with safe publication: several threads may run the initializer at the same
 * time, but only the first compare-and-set result is stored, and every caller gets that one value.
 * Serialization writes an already initialized lazy instead of this object.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.InitializedLazyImpl;
import kotlin.Lazy;
import kotlin.SafePublicationLazyImpl$Companion;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class SafeLazy2 implements Lazy, Serializable {
   @NotNull
   public static final SafePublicationLazyImpl$Companion Companion = new SafePublicationLazyImpl$Companion(null);
   // Updates field "b" atomically; the field is looked up by name
   public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy2.class,
         Object.class, "b");
   /**
    * Set to null after a successful publish so that whatever the initializer captured can be
    * collected.
    */
   public volatile Function0 initializer;
   /**
    * The UNINITIALIZED_VALUE sentinel means no value has been published yet; any other content,
    * including null, is the final value.
    */
   public volatile Object b = UNINITIALIZED_VALUE.INSTANCE;

   /**
    * Rejects direct deserialization; only the replacement made by writeReplace can be read back.
    */
   private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
      throw new InvalidObjectException("Deserialization is supported via proxy only");
   }

   /**
    * Forces initialization, so the serialized form always holds the value.
    */
   private final Object writeReplace() {
      return new InitializedLazyImpl<>(getValue());
   }

   @Override
   public final Object getValue() {
      Object value = this.b;
      UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
      if (value != uninitialized) {
         return value;
      }
      Function0 currentInitializer = this.initializer;
      // A null initializer means another thread has already published, so the method falls through
      // and reads the stored value.
      if (currentInitializer != null) {
         Object newValue = currentInitializer.invoke();
         AtomicReferenceFieldUpdater updater = SafeLazy2.valueUpdater;
         do {
            // If the CAS loses to another thread, the loop ends and that thread's value is
            // returned instead of this thread's result.
            if (updater.compareAndSet(this, uninitialized, newValue)) {
               this.initializer = null;
               return newValue;
            }
         } while (updater.get(this) == uninitialized);
      }
      return this.b;
   }

   @Override
   public final String toString() {
      // Checks the field directly, so toString never triggers initialization.
      if (b != UNINITIALIZED_VALUE.INSTANCE) {
         return String.valueOf(getValue());
      }
      return "Lazy value not initialized yet.";
   }
}
