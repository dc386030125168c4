package unnamed;

import java.util.List;

/**
 * The order of FIELD_NAMES fixes the indexes 0, 1 and 2 that read tests.
 */
public abstract class PointEntryAdapter implements Processor2 {
    public static final List FIELD_NAMES = kotlin.collections.e.i(new String[]{"date", "displayName", "pointDelta"});

    public static LoyaltyPointHistoryOtherEvent read(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        reader.getClass();
        customScalarAdapters.getClass();
        String date = null;
        String displayName = null;
        Integer pointDelta = null;
        while (true) {
            // Any index other than 0 to 2 ends the loop and moves on to validation.
            int index = reader.selectName(FIELD_NAMES);
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        // All three fields are required. The first absent one goes to
                        // missingProperty; if that returns, throw null raises
                        // NullPointerException, so no event is built.
                        if (date == null) {
                            JsonUtils.missingProperty(reader, "date");
                            throw null;
                        }
                        if (displayName == null) {
                            JsonUtils.missingProperty(reader, "displayName");
                            throw null;
                        }
                        if (pointDelta == null) {
                            JsonUtils.missingProperty(reader, "pointDelta");
                            throw null;
                        }
                        return new LoyaltyPointHistoryOtherEvent(date, displayName, pointDelta);
                    }
                    // A later duplicate of a field replaces the earlier value.
                    pointDelta = (Integer) Adapters.INT.process(reader, customScalarAdapters);
                    continue;
                }
                displayName = (String) Adapters.STRING.process(reader, customScalarAdapters);
                continue;
            }
            date = (String) Adapters.STRING.process(reader, customScalarAdapters);
        }
    }

    /**
     * Writes all three fields in FIELD_NAMES order; a null event throws at once.
     */
    public static void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, LoyaltyPointHistoryOtherEvent loyaltyPointHistoryOtherEvent) {
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        loyaltyPointHistoryOtherEvent.getClass();
        jsonWriter.name("date");
        AdConfigHelper adConfigHelper = Adapters.STRING;
        adConfigHelper.write(jsonWriter, customScalarAdapters, loyaltyPointHistoryOtherEvent.date);
        jsonWriter.name("displayName");
        adConfigHelper.write(jsonWriter, customScalarAdapters, loyaltyPointHistoryOtherEvent.displayName);
        jsonWriter.name("pointDelta");
        Adapters.INT.write(jsonWriter, customScalarAdapters, loyaltyPointHistoryOtherEvent.pointDelta);
    }
}
