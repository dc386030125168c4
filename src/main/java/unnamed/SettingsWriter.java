package unnamed;

import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Typed reads and writes keyed by property objects, each taking a Function1 block. Enums have only
 * write and remove here, with no read. clearAll takes no key.
 */
public interface SettingsWriter {

    boolean readBoolean(ValueProperty property, Function1 block);

    void writeBoolean(ValueProperty property, Function1 block, boolean value);

    int readInt(LazyPropertyDelegate property, Function1 block);

    void writeInt(LazyPropertyDelegate property, Function1 block, int value);

    long readLong(ValueProperty property, Function1 block);

    void writeLong(ValueProperty property, Function1 block, long value);

    String readStringValue(LazyPropertyDelegate property, Function1 block);

    void writeString(LazyPropertyDelegate property, Function1 block, String value);

    String readString(CoroutineLauncher property, Function1 block);

    void writeStringTo(CoroutineLauncher property, Function1 block, String value);

    void writeEnum(CoroutineLauncher property, Function1 block, CancelHandles element);

    void removeEnum(CoroutineLauncher property, CancelHandles element);

    Set readSet(LazyPropertyDelegate property, Function1 block);

    void writeSet(LazyPropertyDelegate property, Function1 block, Set value);

    void clearAll();
}
