package unnamed;

import java.util.List;

public final class ClaimLoyaltyRewardAdapter implements Processor2 {

    public static final ClaimLoyaltyRewardAdapter INSTANCE = new ClaimLoyaltyRewardAdapter();

    public static final List<String> RESPONSE_NAMES = kotlin.collections.d.c("claimLoyaltyReward");

    @Override
    public final Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        reader.getClass();
        customScalarAdapters.getClass();
        ClaimLoyaltyReward claimLoyaltyReward = null;
        // Loops while selectName returns 0, the index of "claimLoyaltyReward". A repeated key
        // overwrites the earlier value, and a missing key leaves the reward null.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            CouponRedemptionSerializer serializer = CouponRedemptionSerializer.INSTANCE;
            BuiltInAdapter defaultAdapter = Adapters.defaultAdapter;
            OperationVariables adapter = new OperationVariables(serializer, false);
            Object value;
            // JSON null is consumed here and yields a null reward. The adapter only ever sees
            // non-null values.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = adapter.fromJson(reader, customScalarAdapters);
            }
            claimLoyaltyReward = (ClaimLoyaltyReward) value;
        }
        return new ClaimLoyaltyRewardData(claimLoyaltyReward);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Throws ClassCastException for any value that is not ClaimLoyaltyRewardData.
        ClaimLoyaltyRewardData data = (ClaimLoyaltyRewardData) value;
        writer.getClass();
        customScalarAdapters.getClass();
        data.getClass();
        writer.name("claimLoyaltyReward");
        CouponRedemptionSerializer serializer = CouponRedemptionSerializer.INSTANCE;
        BuiltInAdapter defaultAdapter = Adapters.defaultAdapter;
        OperationVariables adapter = new OperationVariables(serializer, false);
        ClaimLoyaltyReward claimLoyaltyReward = data.claimLoyaltyReward;
        // A null reward is written as JSON null, which fromJson reads back as null.
        if (claimLoyaltyReward == null) {
            writer.nullValue();
            return;
        }
        adapter.toJson(writer, customScalarAdapters, claimLoyaltyReward);
    }
}
