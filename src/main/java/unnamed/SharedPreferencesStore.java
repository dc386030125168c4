/*
 * Stores typed settings in one private SharedPreferences file. Each preference key comes from
 * applying the supplied key function to the property's name or key. Writes log through reportSet
 * and then apply an edit; reads pass the property's default and log through reportGet. Change
 * listeners are kept as ListenerEntry pairs, guarded by the instance lock, so each
 * StoredValueListener maps to one registered preference listener that can later be removed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SharedPreferencesStore implements SettingsWriter {
   public final String prefsName;
   public final SharedPreferences preferences;
   public final ArrayList listeners;

   public SharedPreferencesStore(Context context, String name, String logTag) {
      // prefsName holds logTag, not the file name; it only forms the log tag after "AppPrefs.".
      this.prefsName = logTag;
      Context applicationContext = context.getApplicationContext();
      // Prefers the application context so the store does not hold a shorter-lived context.
      SharedPreferences sharedPreferences = (applicationContext != null ? applicationContext : context).getSharedPreferences(name, Context.MODE_PRIVATE);
      this.preferences = sharedPreferences;
      this.listeners = new ArrayList<>();
   }

   @Override
   public final void writeSet(LazyPropertyDelegate persistentProperty, Function1 key, Set value) {
      this.reportSet("SetOfString", persistentProperty, key, value);
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putStringSet((String)key.invoke(persistentProperty.name), value);
      // apply updates the in-memory map at once and writes to disk in the background, so later
      // reads on this store already see the value.
      editor.apply();
   }

   @Override
   public void clearAll() {
      SharedPreferences.Editor editor = this.preferences.edit();
      // clear drops every key in this file but leaves the registered listeners in place.
      editor.clear();
      editor.apply();
   }

   @Override
   public final void writeBoolean(ValueProperty persistentProperty, Function1 key, boolean value) {
      this.reportSet("Boolean", persistentProperty, key, value);
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putBoolean((String)key.invoke(persistentProperty.key), value);
      editor.apply();
   }

   @Override
   public final Set readSet(LazyPropertyDelegate persistentProperty, Function1 key) {
      Set result = this.preferences.getStringSet((String)key.invoke(persistentProperty.name), (Set)persistentProperty.getDefault());
      if (result == null) {
         result = (Set)persistentProperty.getDefault();
      }

      this.reportGet("SetOfString", persistentProperty, key, result);
      return result;
   }

   @Override
   public final void writeString(LazyPropertyDelegate persistentProperty, Function1 key, String value) {
      this.reportSet("String", persistentProperty, key, value);
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putString((String)key.invoke(persistentProperty.name), value);
      editor.apply();
   }

   @Override
   public final String readString(StoredValue persistentProperty, Function1 key) {
      // Unlike readStringValue, this returns the result as it is, even when it is null.
      String result = this.preferences.getString((String)key.invoke(persistentProperty.getKey()), (String)persistentProperty.getDefault());
      this.reportGet("StringNullable", persistentProperty, key, result);
      return result;
   }

   @Override
   public final void writeStringTo(StoredValue persistentProperty, Function1 key, String value) {
      // In SharedPreferences, putString with null removes the key, so later reads return the
      // default.
      this.reportSet("StringNullable", persistentProperty, key, value);
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putString((String)key.invoke(persistentProperty.getKey()), value);
      editor.apply();
   }

   @Override
   public final void writeLong(ValueProperty persistentProperty, Function1 key, long value) {
      this.reportSet("Long", persistentProperty, key, value);
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putLong((String)key.invoke(persistentProperty.key), value);
      editor.apply();
   }

   @Override
   public final void writeInt(LazyPropertyDelegate persistentProperty, Function1 key, int value) {
      this.reportSet("Int", persistentProperty, key, value);
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putInt((String)key.invoke(persistentProperty.name), value);
      editor.apply();
   }

   @Override
   public final void writeEnum(StoredValue persistentProperty, Function1 key, StoredValueListener listener) {
      // The key is resolved outside the lock and is used only when a new PrefChangeListener is
      // created.
      String prefKey = (String)key.invoke(persistentProperty.getKey());
      synchronized(this) {
         Iterator iterator = this.listeners.iterator();
         Object found;
         do {
            if (!iterator.hasNext()) {
               found = null;
               break;
            }

            found = iterator.next();
         } while (((ListenerEntry)found).listener != listener);

         // Each listener is registered only once
         if ((ListenerEntry)found != null) {
            return;
         }

         // SharedPreferences holds registered listeners weakly, so keeping the wrapper in
         // listeners keeps it alive. removeEnum can then unregister the very same object.
         PrefChangeListener changeListener = new PrefChangeListener(prefKey, listener);
         ListenerEntry entry = new ListenerEntry(listener, changeListener);
         this.listeners.add(entry);
         this.preferences.registerOnSharedPreferenceChangeListener(changeListener);
         Unit unit = Unit.INSTANCE;
         return;
      }
   }

   @Override
   public final void removeEnum(StoredValue persistentProperty, StoredValueListener listener) {
      synchronized(this) {
         Iterator iterator = this.listeners.iterator();
         Object found;
         do {
            if (!iterator.hasNext()) {
               found = null;
               break;
            }

            found = iterator.next();
         } while (((ListenerEntry)found).listener != listener);

         ListenerEntry entry = (ListenerEntry)found;
         // A listener that was never registered is ignored.
         if (entry == null) {
            return;
         }

         this.preferences.unregisterOnSharedPreferenceChangeListener(entry.changeListener);
         this.listeners.remove(entry);
         return;
      }
   }

   @Override
   public final boolean readBoolean(ValueProperty persistentProperty, Function1 key) {
      // Unboxing requires the property to have a non-null Boolean default.
      boolean result = this.preferences.getBoolean((String)key.invoke(persistentProperty.key), (Boolean)persistentProperty.getDefault());
      this.reportGet("Boolean", persistentProperty, key, result);
      return result;
   }

   @Override
   public final long readLong(ValueProperty persistentProperty, Function1 key) {
      // The default may be any Number; longValue narrows or widens it to a long.
      long result = this.preferences.getLong((String)key.invoke(persistentProperty.key), ((Number)persistentProperty.getDefault()).longValue());
      this.reportGet("Long", persistentProperty, key, result);
      return result;
   }

   @Override
   public final String readStringValue(LazyPropertyDelegate persistentProperty, Function1 key) {
      String result = this.preferences.getString((String)key.invoke(persistentProperty.name), (String)persistentProperty.getDefault());
      if (result == null) {
         result = (String)persistentProperty.getDefault();
      }

      this.reportGet("String", persistentProperty, key, result);
      return result;
   }

   @Override
   public final int readInt(LazyPropertyDelegate persistentProperty, Function1 key) {
      // intValue narrows the default: a Long default of 4294967301 reads back as 5.
      int result = this.preferences.getInt((String)key.invoke(persistentProperty.name), ((Number)persistentProperty.getDefault()).intValue());
      this.reportGet("Int", persistentProperty, key, result);
      return result;
   }

   /**
    * The final AccessLogLabel argument marks the access kind: 0 here for reads, 1 in reportSet for
    * writes.
    */
   public final void reportGet(String typeName, StoredValue persistentProperty, Function1 key, Object value) {
      Logger2.debug("AppPrefs.".concat(this.prefsName), new AccessLogLabel(typeName, key, persistentProperty, value, 0));
   }

   public final void reportSet(String typeName, StoredValue persistentProperty, Function1 key, Object value) {
      Logger2.debug("AppPrefs.".concat(this.prefsName), new AccessLogLabel(typeName, key, persistentProperty, value, 1));
   }
}
