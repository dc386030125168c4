/*
 * Apollo response adapter for the claimLoyaltyReward mutation. It reads and writes the Data
 * wrapper that holds one nullable ClaimLoyaltyReward. In both directions the nested object goes
 * through CouponRedemptionSerializer wrapped in an ObjectAdapter, and JSON null maps to a null
 * field.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class ClaimLoyaltyRewardAdapter implements Adapter {

    public static final ClaimLoyaltyRewardAdapter INSTANCE = new ClaimLoyaltyRewardAdapter();

    /**
     * Field names the reader matches; selectName returns index 0 for claimLoyaltyReward.
     */
    public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("claimLoyaltyReward");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();
        ClaimLoyaltyReward claimLoyaltyReward = null;
        // The loop runs while selectName reports the claimLoyaltyReward key, so a repeated key
        // overwrites the earlier value; if the key never appears, Data is built with a null
        // reward.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            CouponRedemptionSerializer serializer = CouponRedemptionSerializer.INSTANCE;
            Adapter adapter = new ObjectAdapter(serializer, false);
            Object value;
            // An explicit JSON null is consumed with nextNull here rather than handed to the
            // object adapter.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = adapter.fromJson(reader, customScalarAdapters);
            }
            claimLoyaltyReward = (ClaimLoyaltyReward) value;
        }
        return new ClaimLoyaltyRewardMutation.Data(claimLoyaltyReward);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        // Throws ClassCastException for any value that is not ClaimLoyaltyRewardMutation.Data.
        ClaimLoyaltyRewardMutation.Data data = (ClaimLoyaltyRewardMutation.Data) value;
        writer.getClass();
        customScalarAdapters.getClass();
        data.getClass();
        // The name is written before the null check, so a null reward still emits
        // claimLoyaltyReward with a null value.
        writer.name("claimLoyaltyReward");
        CouponRedemptionSerializer serializer = CouponRedemptionSerializer.INSTANCE;
        Adapter adapter = new ObjectAdapter(serializer, false);
        ClaimLoyaltyReward claimLoyaltyReward = data.claimLoyaltyReward;
        if (claimLoyaltyReward == null) {
            writer.nullValue();
            return;
        }
        adapter.toJson(writer, customScalarAdapters, claimLoyaltyReward);
    }
}
