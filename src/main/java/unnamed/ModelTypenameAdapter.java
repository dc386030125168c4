package unnamed;

import java.util.List;

/**
 * Reads and writes a Claim as its "__typename" field plus the fields handled by
 * LoyaltyRewardClaimArgsAdapter.
 */
public final class ModelTypenameAdapter implements Processor2 {
    public static final List TYPENAME_FIELDS = kotlin.collections.d.c("__typename");
    public static final ModelTypenameAdapter INSTANCE = new ModelTypenameAdapter();

    @Override
    public final void dispatch(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        Claim models = (Claim) value;
        writer.getClass();
        customScalarAdapters.getClass();
        models.getClass();
        writer.name("__typename");
        Adapters.STRING.dispatch(writer, customScalarAdapters, models.typename);
        List responseNames = LoyaltyRewardClaimArgsAdapter.RESPONSE_NAMES;
        LoyaltyRewardClaimArgsAdapter.write(writer, customScalarAdapters, models.fragment);
    }

    @Override
    public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        reader.getClass();
        customScalarAdapters.getClass();
        String str = null;
        while (true) {
            // Reads "__typename" for as long as it is the next name; the first other name ends the
            // loop.
            int index = reader.selectName(TYPENAME_FIELDS);
            if (index == 0) {
                str = (String) Adapters.STRING.process(reader, customScalarAdapters);
            } else {
                // After rewind() the args adapter parses the same object itself.
                reader.rewind();
                LoyaltyRewardClaimArgs loyaltyRewardClaimArgs = LoyaltyRewardClaimArgsAdapter.read(reader, customScalarAdapters);
                if (str != null) {
                    return new Claim(str, loyaltyRewardClaimArgs);
                }
                AdListenerHolder.missingField(reader, "__typename");
                // If missingField returns, throw null raises NullPointerException, so a Claim is
                // never built without a typename.
                throw null;
            }
        }
    }
}
