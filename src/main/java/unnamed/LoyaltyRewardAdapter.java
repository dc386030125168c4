/*
 * Converts LoyaltyRewardData, a wrapper around one nullable loyaltyReward field, to and from JSON,
 * delegating the reward itself to RewardAdapter wrapped in ObjectAdapter.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyRewardAdapter implements Adapter {
    public static final LoyaltyRewardAdapter INSTANCE = new LoyaltyRewardAdapter();
    /**
     * There is a single name, so selectName can only match index 0.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("loyaltyReward");

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        LoyaltyRewardData loyaltyRewardData = (LoyaltyRewardData) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(loyaltyRewardData, "value");
        jsonWriter.name("loyaltyReward");
        RewardAdapter rewardAdapter = RewardAdapter.INSTANCE;
        ObjectAdapter objectAdapter = new ObjectAdapter(rewardAdapter, false);
        LoyaltyReward reward = loyaltyRewardData.reward;
        // A missing reward is written as JSON null under the same field name.
        if (reward == null) {
            jsonWriter.nullValue();
            return;
        }
        objectAdapter.toJson(jsonWriter, customScalarAdapters, reward);
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        LoyaltyReward reward = null;
        // Runs while the reader yields index 0. A repeated loyaltyReward keeps the last value, and
        // an object without the field produces data with a null reward rather than an error.
        while (jsonReader2.selectName(FIELD_NAMES) == 0) {
            RewardAdapter rewardAdapter = RewardAdapter.INSTANCE;
            ObjectAdapter objectAdapter = new ObjectAdapter(rewardAdapter, false);
            Object obj;
            // A JSON null is consumed with nextNull, so the reader moves past it instead of
            // passing a null token to the object adapter.
            if (jsonReader2.peek() == JsonReader.Token.NULL) {
                jsonReader2.nextNull();
                obj = null;
            } else {
                obj = objectAdapter.fromJson(jsonReader2, customScalarAdapters);
            }
            reward = (LoyaltyReward) obj;
        }
        return new LoyaltyRewardData(reward);
    }
}
