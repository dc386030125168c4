/*
 * Converts a BabyNamePopularity to and from Apollo JSON as two nullable object fields,
 * fenvetixRank and ssaRank. Each field is handled by its own adapter wrapped in an ObjectAdapter.
 * toJson always writes both names, and read fills whichever fields appear before building the
 * result.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public abstract class RankPairAdapter implements Adapter {
    /**
     * The order matters because read treats index 0 as fenvetixRank and index 1 as ssaRank.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"fenvetixRank", "ssaRank"});

    public static void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, BabyNamePopularity value) throws java.io.IOException {
        writer.name("fenvetixRank");
        FenvetixRankAdapter fenvetixAdapter = FenvetixRankAdapter.instance;
        ObjectAdapter fenvetixObjectAdapter = new ObjectAdapter(fenvetixAdapter, true);
        FenvetixRank fenvetixRank = value.fenvetixRank;
        // A missing rank is written as an explicit JSON null rather than omitted.
        if (fenvetixRank == null) {
            writer.nullValue();
        } else {
            fenvetixObjectAdapter.toJson(writer, customScalarAdapters, fenvetixRank);
        }
        writer.name("ssaRank");
        SsaRankAdapter ssaAdapter = SsaRankAdapter.instance;
        ObjectAdapter ssaObjectAdapter = new ObjectAdapter(ssaAdapter, true);
        SsaRank ssaRank = value.ssaRank;
        // The early return only skips the delegate call, since the null has already been written.
        if (ssaRank == null) {
            writer.nullValue();
            return;
        }
        ssaObjectAdapter.toJson(writer, customScalarAdapters, ssaRank);
    }

    public static BabyNamePopularity read(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        FenvetixRank fenvetixRank = null;
        SsaRank ssaRank = null;
        while (true) {
            // Index 0 is fenvetixRank and 1 is ssaRank; any other value ends the loop and builds
            // the result from what was read so far, and fields never seen stay null.
            int index = reader.selectName(FIELD_NAMES);
            if (index != 0) {
                if (index != 1) {
                    return new BabyNamePopularity(fenvetixRank, ssaRank);
                }
                SsaRankAdapter ssaAdapter = SsaRankAdapter.instance;
                ObjectAdapter ssaObjectAdapter = new ObjectAdapter(ssaAdapter, true);
                Object ssaValue;
                // A JSON null is consumed with skipValue so the reader moves past it, and the
                // field is set to null.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    ssaValue = null;
                } else {
                    ssaValue = ssaObjectAdapter.fromJson(reader, customScalarAdapters);
                }
                // A repeated name overwrites the earlier value, so the last occurrence wins.
                ssaRank = (SsaRank) ssaValue;
            } else {
                FenvetixRankAdapter fenvetixAdapter = FenvetixRankAdapter.instance;
                ObjectAdapter fenvetixObjectAdapter = new ObjectAdapter(fenvetixAdapter, true);
                Object fenvetixValue;
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    fenvetixValue = null;
                } else {
                    fenvetixValue = fenvetixObjectAdapter.fromJson(reader, customScalarAdapters);
                }
                fenvetixRank = (FenvetixRank) fenvetixValue;
            }
        }
    }
}
