/*
 * Wraps a single Payload through a constructor that checks a presence bitmask.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@ServiceBinding
public final class WrapperPayload extends LazyConstantsHolder {
    @NotNull
    public static final SerializerHolder4 Companion = new SerializerHolder4();

    public final Payload value;

    public WrapperPayload(int seen1, Payload value) {
        // Bit 0 of seen1 must be set: for example, 1 or 3 passes, while 0 or 2 goes to
        // throwMissingFields.
        if (1 != (seen1 & 1)) {
            AppHelpers2.throwMissingFields(seen1, 1, WrapperPayloadSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.value = value;
        }
    }
}
