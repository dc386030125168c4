/*
 * Apollo adapter that reads and writes a BountyOffer as a single flat JSON object. toJson writes
 * __typename and then the BountyOffer3 fragment's fields inline, in a fixed order, into the same
 * object. fromJson reads __typename, rewinds the reader, and hands the same object to
 * BountyOffer3Adapter.process2 to read the fragment fields. A response without __typename does not
 * produce an offer. Instead the missing field is reported through ApolloAssertions.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class OfferFieldsAdapter implements Adapter {
    public static final OfferFieldsAdapter INSTANCE = new OfferFieldsAdapter();
    public static final List RESPONSE_KEYS = CollectionsKt.listOf("__typename");

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        BountyOffer offer = (BountyOffer) value;
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, offer.typename);
        // The fragment's fields are written inline after the typename
        List fragmentKeys = BountyOffer3Adapter.RESPONSE_KEYS;
        BountyOffer3 fragment = offer.fragment;
        writer.name("bodyCopy");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, fragment.bodyCopy);
        writer.name("buttonText");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, fragment.buttonText);
        writer.name("id");
        // The logoImgUrl string written next relies on this call naming that field after it writes
        // id. The sortOrder call below pairs with thumbnailImgUrl the same way.
        JsonWriterUtils.writeThenName(fragment.id, Adapters.IntAdapter, writer, customScalarAdapters, "logoImgUrl");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, fragment.logoImgUrl);
        writer.name("sortOrder");
        JsonWriterUtils.writeThenName(fragment.sortOrder, Adapters.IntAdapter, writer, customScalarAdapters, "thumbnailImgUrl");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, fragment.thumbnailImgUrl);
        writer.name("title");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, fragment.title);
        writer.name("trackingUrl");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, fragment.trackingUrl);
        writer.name("isPreviewOffer");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, fragment.isPreviewOffer);
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String strProcess = null;
        // Keeps reading while the next name is __typename, the only key at index 0. Any other name
        // ends the loop, and the value read last wins.
        while (reader.selectName(RESPONSE_KEYS) == 0) {
            strProcess = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Rewinding to the start of the object lets the fragment adapter see every field,
        // including any passed over while looking for __typename.
        reader.rewind();
        BountyOffer3 bountyOffer3Process2 = BountyOffer3Adapter.process2(reader, customScalarAdapters);
        // The fragment is parsed even when __typename is absent; only after that is the missing
        // field reported.
        if (strProcess != null) {
            return new BountyOffer(strProcess, bountyOffer3Process2);
        }
        ApolloAssertions.missingField(reader, "__typename");
        throw null;
    }
}
