/*
 * Plain holder for a label, a value and an options array, with a companion holding its serializer
 * setup.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

@fi8
public final class SerializedOptions {

    @NotNull
    public static final SerializerHolder3 Companion = new SerializerHolder3();
    /**
     * Only the third of the three slots is set, to a value built lazily from
     * OptionsSerializerProvider; publication mode lets racing threads each compute it while one
     * result is kept.
     */
    public static final Lazy[] childSerializers = {null, null, LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION, OptionsSerializerProvider.INSTANCE)};
    public String label;
    public String value;
    public String[] options;
}
