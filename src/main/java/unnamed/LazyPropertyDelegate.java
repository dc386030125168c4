/*
 * A stored-setting entry with a key, an owner and a default supplier, whose kind selects the value
 * type. Kind 0 handles an int, 1 a Set, 2 a String through writeString and readStringValue, and
 * any other kind a String through writeStringTo and readString; the two-argument constructor uses
 * kind 3. evaluate and dispatchSet pass this entry and the getter to the matching SettingsWriter
 * method, so the owner does the storing. The kind is fixed at construction.
 */
package unnamed;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyPropertyDelegate extends StoredValue {
   public final int kind;
   /**
    * Returned as-is by getDefaultValue; this class never calls it.
    */
   public final Function0 defaultValue;
   public final String name;
   public final SettingsWriter owner;

   /**
    * This is the only constructor without a supplied default; it reads null while nothing is
    * stored (the typed delegates that wrap it then give their own default) and uses kind 3.
    */
   public LazyPropertyDelegate(String name, SettingsWriter owner) {
      super();
      this.kind = 3;
      this.name = name;
      this.owner = owner;
      this.defaultValue = () -> null;
   }

   /**
    * Kind 1, the Set entry; the default object is cast to Function0, so it must implement it.
    */
   public LazyPropertyDelegate(String name, LogMessageProvider defaultValue, SettingsWriter owner) {
      super();
      this.kind = 1;
      this.name = name;
      this.defaultValue = (Function0)defaultValue;
      this.owner = owner;
   }

   /**
    * Kind 0, the int entry; the default is cast to Function0 as in the other typed constructors.
    */
   public LazyPropertyDelegate(String name, StageDownloadMessage defaultValue, SettingsWriter owner) {
      super();
      this.kind = 0;
      this.name = name;
      this.defaultValue = (Function0)defaultValue;
      this.owner = owner;
   }

   /**
    * Kind 2, the String entry that uses writeString and readStringValue.
    */
   public LazyPropertyDelegate(String name, ConfigValueSupplier defaultValue, SettingsWriter owner) {
      super();
      this.kind = 2;
      this.name = name;
      this.defaultValue = (Function0)defaultValue;
      this.owner = owner;
   }

   /** An entry of the given kind (see the class comment) whose default [defaultValue] gives. */
   public LazyPropertyDelegate(String name, Function0 defaultValue, SettingsWriter owner, int kind) {
      super();
      this.kind = kind;
      this.name = name;
      this.defaultValue = defaultValue;
      this.owner = owner;
   }

   @Override
   public final void dispatchSet(Function1 getter, Object newValue) {
      switch(this.kind) {
         case 0:
            int intValue = ((Number)newValue).intValue();
            this.owner.writeInt(this, getter, intValue);
            break;
         case 1:
            Set set = (Set)newValue;
            this.owner.writeSet(this, getter, set);
            break;
         case 2:
            String string = (String)newValue;
            this.owner.writeString(this, getter, string);
            break;
         default:
            String value = (String)newValue;
            this.owner.writeStringTo(this, getter, value);
      }

   }

   @Override
   public final Object evaluate(Function1 getter) {
      // Each branch pairs with the dispatchSet branch of the same kind, so a kind's reader and
      // writer both go to the owner with this entry and the getter.
      switch(this.kind) {
         case 0:
            return this.owner.readInt(this, getter);
         case 1:
            return this.owner.readSet(this, getter);
         case 2:
            return this.owner.readStringValue(this, getter);
         default:
            return this.owner.readString(this, getter);
      }
   }

   @Override
   public final Function0 getDefaultValue() {
      return this.defaultValue;
   }

   @Override
   public final String getKey() {
      // Every kind returns the same name.
      switch(this.kind) {
         case 0:
            return this.name;
         case 1:
            return this.name;
         case 2:
            return this.name;
         default:
            return this.name;
      }
   }

   @Override
   public final SettingsWriter getOwner() {
      // Every kind returns the same owner.
      switch(this.kind) {
         case 0:
            return this.owner;
         case 1:
            return this.owner;
         case 2:
            return this.owner;
         default:
            return this.owner;
      }
   }
}
