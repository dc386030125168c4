/*
 * A stored setting identified by a string key, with a lazily computed default from its
 * initializer. Reads and writes go through the SettingsWriter, which receives this property and
 * the caller's transkeyProvider function. kind picks the boolean methods when it is 0 and the long
 * methods otherwise. evaluate reads the value, dispatchSet writes it, and getOwner returns the
 * same writer for either kind.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueProperty extends StoredValue {
    // 0 stores a boolean value, any other kind stores a long value
    public final int kind;
    public final String key;
    public final Function0 initializer;
    public final SettingsWriter strategy;

    public ValueProperty(String key, Function0 initializer, SettingsWriter strategy, int kind) {
        this.kind = kind;
        this.key = key;
        this.initializer = initializer;
        this.strategy = strategy;
    }

    @Override
    public final void dispatchSet(Function1 transkeyProvider, Object value) {
        switch (this.kind) {
            case 0:
                boolean zBooleanValue = ((Boolean) value).booleanValue();
                this.strategy.writeBoolean(this, transkeyProvider, zBooleanValue);
                break;
            default:
                long jLongValue = ((Number) value).longValue();
                this.strategy.writeLong(this, transkeyProvider, jLongValue);
                break;
        }
    }

    @Override
    public final Object evaluate(Function1 transkeyProvider) {
        switch (this.kind) {
            case 0:
                return this.strategy.readBoolean(this, transkeyProvider);
            default:
                return this.strategy.readLong(this, transkeyProvider);
        }
    }

    @Override
    public final Function0 getDefaultValue() {
        switch (this.kind) {
            case 0:
                return this.initializer;
            default:
                return this.initializer;
        }
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final SettingsWriter getOwner() {
        switch (this.kind) {
            case 0:
                return this.strategy;
            default:
                return this.strategy;
        }
    }
}
