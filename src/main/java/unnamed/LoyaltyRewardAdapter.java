package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyRewardAdapter implements Processor2 {
    public static final LoyaltyRewardAdapter INSTANCE = new LoyaltyRewardAdapter();
    public static final List FIELD_NAMES = kotlin.collections.d.c("loyaltyReward");

    @Override
    public final void dispatch(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        LoyaltyRewardData loyaltyRewardData = (LoyaltyRewardData) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(loyaltyRewardData, "value");
        jsonWriter.name("loyaltyReward");
        RewardAdapter rewardAdapter = RewardAdapter.INSTANCE;
        DefaultAdapter defaultAdapter = Adapters.DEFAULT;
        ObjectAdapter objectAdapter = new ObjectAdapter(rewardAdapter, false);
        LoyaltyReward reward = loyaltyRewardData.reward;
        if (reward == null) {
            jsonWriter.nullValue();
            return;
        }
        objectAdapter.dispatch(jsonWriter, customScalarAdapters, reward);
    }

    @Override
    public final Object process(JsonReader2 jsonReader2, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        LoyaltyReward reward = null;
        // Reads while the next name has index 0. The first other index stops reading, and a
        // repeated loyaltyReward overwrites the earlier value.
        while (jsonReader2.selectName(FIELD_NAMES) == 0) {
            RewardAdapter rewardAdapter = RewardAdapter.INSTANCE;
            DefaultAdapter defaultAdapter = Adapters.DEFAULT;
            ObjectAdapter objectAdapter = new ObjectAdapter(rewardAdapter, false);
            Object obj;
            // An explicit JSON null is consumed and yields a null reward. A missing key also
            // leaves reward null.
            if (jsonReader2.peek() == JsonToken.NULL) {
                jsonReader2.nextNull();
                obj = null;
            } else {
                obj = objectAdapter.process(jsonReader2, customScalarAdapters);
            }
            reward = (LoyaltyReward) obj;
        }
        return new LoyaltyRewardData(reward);
    }
}
