/*
 * Binds one named string setting in a SettingsWriter to a typed value, with four behaviours chosen
 * by kind. evaluate reads the stored string through the LazyPropertyDelegate's owner and decodes
 * it, and dispatchSet encodes a value and writes it back through the same owner. getDefaultValue
 * hands out the fallback supplier. Kinds 0 and 2 fall back to getDefault() when nothing is stored
 * or decoding yields null, while kinds 1 and 3 return null instead. The first constructor fixes
 * the key to "babyNamesFilterGender" with kind 1.
 */
package unnamed;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BabyNamesFilterDelegate extends StoredValue {
    public final int kind;
    public final LazyPropertyDelegate property;
    public final Function1 toValue;
    public final Function factory;
    public final Function defaultFactory;

    /**
     * Kind 1: factory decodes the stored string, toValue encodes the value, and a
     * ConfigValueSupplier becomes the default supplier.
     */
    public BabyNamesFilterDelegate(SettingsWriter settingsWriter, Function1 factory, Function1 toValue) {
        super();
        this.kind = 1;
        this.factory = factory;
        this.toValue = toValue;
        this.property = new LazyPropertyDelegate("babyNamesFilterGender", settingsWriter);
        // In kind 1 this field holds the supplier returned by getDefaultValue, not an encoder.
        this.defaultFactory = new ConfigValueSupplier(12);
    }

    /**
     * Kind 2: a generic value, where factory supplies the default, toValue decodes and
     * defaultFactory encodes.
     */
    public BabyNamesFilterDelegate(String name, Function factory, SettingsWriter settingsWriter, Function1 toValue, Function1 defaultFactory) {
        super();
        this.kind = 2;
        this.factory = factory;
        this.toValue = toValue;
        this.defaultFactory = defaultFactory;
        this.property = new LazyPropertyDelegate(name, settingsWriter);
    }

    /**
     * Kind 0: the same roles as kind 2, but the value is cast to Enum when it is written and when
     * it is read back.
     */
    public BabyNamesFilterDelegate(String name, kotlin.jvm.functions.Function0 factory, SettingsWriter settingsWriter, Function1 toValue, Function1 defaultFactory) {
        super();
        this.kind = 0;
        this.factory = factory;
        this.toValue = toValue;
        this.defaultFactory = defaultFactory;
        this.property = new LazyPropertyDelegate(name, settingsWriter);
    }

    /**
     * Kind 3: a nullable value with no decoded default, where toValue decodes and defaultFactory
     * encodes.
     */
    public BabyNamesFilterDelegate(String name, SettingsWriter settingsWriter, Function1 toValue, Function1 defaultFactory) {
        super();
        this.kind = 3;
        this.toValue = toValue;
        this.defaultFactory = defaultFactory;
        this.property = new LazyPropertyDelegate(name, settingsWriter);
        // Kind 3 keeps its default supplier in factory, which getDefaultValue returns for every
        // kind except 1.
        this.factory = new ConfigValueSupplier(12);
    }

    /**
     * An entry of the given kind: factory gives the default (kinds 0 and 2) or decodes the gender
     * (kind 1), toValue decodes the stored string and defaultFactory encodes a value (kinds 0, 2, 3).
     */
    public BabyNamesFilterDelegate(String name, Function factory, SettingsWriter settingsWriter, Function1 toValue, Function defaultFactory, int kind) {
        super();
        this.kind = kind;
        this.factory = factory;
        this.toValue = toValue;
        this.defaultFactory = defaultFactory;
        this.property = new LazyPropertyDelegate(name, settingsWriter);
    }

    @Override
    public final void dispatchSet(Function1 function1, Object value) {
        // Every kind writes through the delegate's owner and passes along the delegate and
        // function1; the kinds differ only in how value becomes the stored string.
        int kind = this.kind;
        Function function = this.defaultFactory;
        LazyPropertyDelegate lazyPropertyDelegate = this.property;
        switch (kind) {
            case 0:
                Enum enumValue = (Enum) value;
                // The cast to Enum throws ClassCastException for a non-enum value, and a null is
                // handed to the encoder as is.
                lazyPropertyDelegate.owner.writeString(lazyPropertyDelegate, function1, (String) ((Function1) function).invoke(enumValue));
                return;
            case 1:
                Enum nullableEnum = (Enum) value;
                SettingsWriter settingsWriter = lazyPropertyDelegate.owner;
                String stored = null;
                // Kind 1 writes null for a null value instead of calling the encoder.
                if (nullableEnum != null) {
                    stored = (String) this.toValue.invoke(nullableEnum);
                }
                settingsWriter.writeString(lazyPropertyDelegate, function1, stored);
                return;
            case 2:
                lazyPropertyDelegate.owner.writeString(lazyPropertyDelegate, function1, (String) ((Function1) function).invoke(value));
                return;
            default:
                SettingsWriter writer = lazyPropertyDelegate.owner;
                String text = null;
                // Kind 3, and any kind above it, likewise skips the encoder for null and stores
                // null.
                if (value != null) {
                    text = (String) ((Function1) function).invoke(value);
                }
                writer.writeString(lazyPropertyDelegate, function1, text);
                return;
        }
    }

    @Override
    public final Function0 getDefaultValue() {
        // Kind 1 keeps its supplier in defaultFactory and every other kind keeps it in factory.
        // The cast throws ClassCastException if that field is not a Function0.
        return (Function0) (this.kind == 1 ? this.defaultFactory : this.factory);
    }

    @Override
    public final String getKey() {
        int kind = this.kind;
        LazyPropertyDelegate lazyPropertyDelegate = this.property;
        // Every branch returns the delegate's name, so the key is always the name given at
        // construction.
        switch (kind) {
            case 0:
                return lazyPropertyDelegate.name;
            case 1:
                return lazyPropertyDelegate.name;
            case 2:
                return lazyPropertyDelegate.name;
            default:
                return lazyPropertyDelegate.name;
        }
    }

    @Override
    public final SettingsWriter getOwner() {
        // As in getKey, every kind resolves to the same delegate owner.
        switch (this.kind) {
            case 0:
                return this.property.owner;
            case 1:
                return this.property.owner;
            case 2:
                return this.property.owner;
            default:
                return this.property.owner;
        }
    }

    @Override
    public final Object evaluate(Function1 function1) {
        int kind = this.kind;
        Function1 toValue = this.toValue;
        LazyPropertyDelegate lazyPropertyDelegate = this.property;
        switch (kind) {
            case 0:
                // Kind 0 falls back to getDefault() both when nothing is stored and when the
                // decoder returns null for the stored string.
                String storedEnumName = lazyPropertyDelegate.owner.readStringValue(lazyPropertyDelegate, function1);
                if (storedEnumName != null) {
                    Enum enumValue = (Enum) toValue.invoke(storedEnumName);
                    if (enumValue != null) {
                        return enumValue;
                    }
                }
                return getDefault();
            case 1:
                String storedName = lazyPropertyDelegate.owner.readStringValue(lazyPropertyDelegate, function1);
                if (storedName != null) {
                    // Kind 1 decodes with factory rather than toValue, and it returns null, not a
                    // default, when nothing is stored.
                    return (Enum) ((Function1) this.factory).invoke(storedName);
                }
                return null;
            case 2:
                String storedText = lazyPropertyDelegate.owner.readStringValue(lazyPropertyDelegate, function1);
                if (storedText != null) {
                    Object value = toValue.invoke(storedText);
                    if (value != null) {
                        return value;
                    }
                }
                return getDefault();
            default:
                // Kind 3 returns whatever the decoder gives, null included, and returns null when
                // nothing is stored.
                String storedValue = lazyPropertyDelegate.owner.readStringValue(lazyPropertyDelegate, function1);
                if (storedValue != null) {
                    return toValue.invoke(storedValue);
                }
                return null;
        }
    }
}
