package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Forwards each state factory call to the shared store and keeps two counter entries of its own in
 * User scope.
 */
public final class MessageStateDelegate implements TypedStateFactory {
   public final MultiTypeHolder store;
   public final CoroutineLauncher messageSelectorState;
   public final CoroutineLauncher lastMessageId;

   /**
    * Both counters are created once, here, so every use of this delegate reads the same two
    * entries.
    */
   public MessageStateDelegate(MultiTypeHolder store) {
      this.store = store;
      StorageScope scope = StorageScope.User;
      this.messageSelectorState = this.store.createCounterEntry(scope, "messageSelectorState");
      this.lastMessageId = this.store.createCounterEntry(scope, "lastMessageId");
   }

   @Override
   public final CoroutineLauncher createBooleanState(StorageScope scope, String key, boolean defaultValue, Function0 callback) {
      // The getClass calls throw NullPointerException on a null argument. Only the arguments
      // checked in each method are rejected early.
      scope.getClass();
      callback.getClass();
      return this.store.createBooleanState(scope, key, defaultValue, callback);
   }

   @Override
   public final CoroutineLauncher createEnumState(StorageScope scope, String key, Enum defaultValue, SwitchingFunction0 options, Function1 decoder, Function1 encoder) {
      // Options is not checked here.
      scope.getClass();
      defaultValue.getClass();
      decoder.getClass();
      encoder.getClass();
      return this.store.createEnumState(scope, key, defaultValue, options, decoder, encoder);
   }

   @Override
   public final CoroutineLauncher createIntState(StorageScope scope, String key, int defaultValue, LogMessageSupplier2 supplier) {
      scope.getClass();
      return this.store.createIntState(scope, key, defaultValue, supplier);
   }

   @Override
   public final CoroutineLauncher createLongState(StorageScope scope, String key, long defaultValue, Function0 callback) {
      scope.getClass();
      callback.getClass();
      return this.store.createLongState(scope, key, defaultValue, callback);
   }

   @Override
   public final CoroutineLauncher createStringState(StorageScope scope, String key, String defaultValue, LogMessageSupplier supplier) {
      // Key and supplier are not checked; null reaches the store.
      scope.getClass();
      defaultValue.getClass();
      return this.store.createStringState(scope, key, defaultValue, supplier);
   }
}
