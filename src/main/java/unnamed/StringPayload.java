/*
 * Deserialized payload holding one required string; the constructor checks a bitmask of seen
 * fields and rejects input that lacks the value field.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@ServiceBinding
public final class StringPayload extends Payload {

    public final String value;

    @NotNull
    public static final StringPayloadCompanion Companion = new StringPayloadCompanion();

    public StringPayload(int seenFields, String value) {
        // bit 0 marks the required value field as present
        if (1 != (seenFields & 1)) {
            // For example, a mask of 0 fails the check and reports field 1 as missing.
            AppHelpers2.throwMissingFields(seenFields, 1, StringPayloadSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.value = value;
    }
}
