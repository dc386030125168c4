/*
 * Contract for typed reads and writes of stored settings. Boolean and long values are keyed by
 * ValueProperty; int, string and set values by LazyPropertyDelegate; and strings and
 * StoredValueListener elements by StoredValue. Every call except removeEnum and clearAll takes a
 * Function1 block alongside its property.
 */
package unnamed;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public interface SettingsWriter {

    boolean readBoolean(ValueProperty property, Function1 block);

    void writeBoolean(ValueProperty property, Function1 block, boolean value);

    int readInt(LazyPropertyDelegate property, Function1 block);

    void writeInt(LazyPropertyDelegate property, Function1 block, int value);

    long readLong(ValueProperty property, Function1 block);

    void writeLong(ValueProperty property, Function1 block, long value);

    String readStringValue(LazyPropertyDelegate property, Function1 block);

    void writeString(LazyPropertyDelegate property, Function1 block, String value);

    /**
     * This string reader is keyed by StoredValue, while readStringValue reads strings keyed by
     * LazyPropertyDelegate.
     */
    String readString(StoredValue property, Function1 block);

    void writeStringTo(StoredValue property, Function1 block, String value);

    void writeEnum(StoredValue property, Function1 block, StoredValueListener element);

    void removeEnum(StoredValue property, StoredValueListener element);

    Set readSet(LazyPropertyDelegate property, Function1 block);

    void writeSet(LazyPropertyDelegate property, Function1 block, Set value);

    void clearAll();
}
