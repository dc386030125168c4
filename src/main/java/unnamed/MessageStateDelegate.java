/*
 * Forwards typed preference creation to a wrapped PreferenceStorage and, at construction, creates
 * two counter entries keyed messageSelectorState and lastMessageId. Each preference method checks
 * its required arguments for null by calling getClass, which throws NullPointerException, then
 * passes every argument through unchanged; the Function0 arguments are never checked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MessageStateDelegate implements TypedStateFactory {
   public final PreferenceStorage store;
   public final StoredValue<String> messageSelectorState;
   public final StoredValue<String> lastMessageId;

   public MessageStateDelegate(PreferenceStorage store) {
      this.store = store;
      StorageScope scope = StorageScope.User;
      // Both entries use the User scope and are created once per delegate, in this order.
      this.messageSelectorState = this.store.createCounterEntry(scope, "messageSelectorState");
      this.lastMessageId = this.store.createCounterEntry(scope, "lastMessageId");
   }

   @Override
   public final PreferenceStorage getStorage() {
      return this.store;
   }

   @Override
   public final StoredValue booleanPreference(StorageScope scope, String key, boolean defaultValue, Function0 callback) {
      scope.getClass();
      return this.store.booleanPreference(scope, key, defaultValue, callback);
   }

   @Override
   public final StoredValue enumPreference(StorageScope scope, String key, Enum defaultValue, Function0 options, Function1 decoder, Function1 encoder) {
      scope.getClass();
      defaultValue.getClass();
      decoder.getClass();
      encoder.getClass();
      return this.store.enumPreference(scope, key, defaultValue, options, decoder, encoder);
   }

   @Override
   public final StoredValue intPreference(StorageScope scope, String key, int defaultValue, Function0 supplier) {
      scope.getClass();
      return this.store.intPreference(scope, key, defaultValue, supplier);
   }

   @Override
   public final StoredValue longPreference(StorageScope scope, String key, long defaultValue, Function0 callback) {
      scope.getClass();
      return this.store.longPreference(scope, key, defaultValue, callback);
   }

   @Override
   public final StoredValue stringPreference(StorageScope scope, String key, String defaultValue, Function0 supplier) {
      scope.getClass();
      // Unlike the boolean, int and long methods, this one also requires a non-null default, just
      // as enumPreference requires its default, decoder and encoder.
      defaultValue.getClass();
      return this.store.stringPreference(scope, key, defaultValue, supplier);
   }
}
