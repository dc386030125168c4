package unnamed;

import org.jetbrains.annotations.NotNull;

@ServiceBinding
public final class PayloadWrapper extends PayloadBase {
    public final ImageSizeConfig payload;

    public PayloadWrapper(int seenFields, ImageSizeConfig cloudImageParameters) {
        // The first field is required; fail when the mask does not contain it.
        if (1 != (seenFields & 1)) {
            // If missingField returns, throw null still fails with a NullPointerException.
            SerializationFailures.missingField(seenFields, 1, PayloadWrapperSerializer.instance.getDescriptor());
            throw null;
        }
        // Bit 0 decides: seenFields 2 fails, while 1 or 3 pass.
        this.payload = cloudImageParameters;
    }

    @NotNull
    public static final PayloadWrapperCompanion Companion = new PayloadWrapperCompanion();
}
