/*
 * Apollo adapter for an object with two required list fields, leadGenOffers and bountyOffers, in
 * either order. fromJson loops over field names and parses each array with nulls kept. It returns
 * LeadAndBountyOffers once both lists are read and reports the first missing field otherwise.
 * toJson writes both lists back with the matching offer adapters.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.ArrayList;
import java.util.List;

public final class HomeOffersAdapter implements Adapter {
    public static final HomeOffersAdapter INSTANCE = new HomeOffersAdapter();
    public static final List RESPONSE_FIELDS = kotlin.collections.CollectionsKt.listOf(new String[]{"leadGenOffers", "bountyOffers"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        ArrayList bountyOffers = null;
        ArrayList leadGenOffers = null;
        while (true) {
            // 0 and 1 are the positions in RESPONSE_FIELDS. Any other result ends the loop and
            // leads to the completeness checks.
            int selectName = reader.selectName(RESPONSE_FIELDS);
            if (selectName == 0) {
                ObjectAdapter adapter = new ObjectAdapter(LeadGenOfferAdapter.INSTANCE, false);
                reader.beginArray();
                ArrayList arrayList = new ArrayList();
                // A second leadGenOffers field in the same object replaces the list read earlier.
                leadGenOffers = arrayList;
                try {
                    while (reader.hasNext()) {
                        // A null element adds a null entry, so the list keeps the JSON's length
                        // and order.
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue();
                            arrayList.add(null);
                        } else {
                            arrayList.add(adapter.fromJson(reader, customScalarAdapters));
                        }
                    }
                    reader.endArray();
                } catch (ApolloGraphQLException e) {
                    while (reader.hasNext()) {
                        reader.skipValue();
                    }
                    reader.endArray();
                    throw e;
                }
            } else if (selectName == 1) {
                ObjectAdapter adapter2 = new ObjectAdapter(BountyOfferAdapter.INSTANCE, false);
                reader.beginArray();
                ArrayList arrayList2 = new ArrayList();
                // As with leadGenOffers, a repeated field replaces the earlier list.
                bountyOffers = arrayList2;
                try {
                    while (reader.hasNext()) {
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue();
                            arrayList2.add(null);
                        } else {
                            arrayList2.add(adapter2.fromJson(reader, customScalarAdapters));
                        }
                    }
                    reader.endArray();
                } catch (ApolloGraphQLException e) {
                    while (reader.hasNext()) {
                        reader.skipValue();
                    }
                    reader.endArray();
                    throw e;
                }
            } else if (leadGenOffers == null) {
                ApolloAssertions.missingField(reader, "leadGenOffers");
                throw null;
            } else if (bountyOffers != null) {
                // The lists are returned as parsed, nulls included.
                return new LeadAndBountyOffers(leadGenOffers, bountyOffers);
            } else {
                ApolloAssertions.missingField(reader, "bountyOffers");
                throw null;
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        LeadAndBountyOffers leadAndBountyOffers = (LeadAndBountyOffers) value;
        // Writes leadGenOffers first, then bountyOffers, whatever the order they were read in.
        jsonWriter.name("leadGenOffers");
        ObjectAdapter adapter = new ObjectAdapter(LeadGenOfferAdapter.INSTANCE, false);
        Iterable leadGenOffers = leadAndBountyOffers.leadGenOffers;
        jsonWriter.beginArray();
        for (Object leadGenOffer : leadGenOffers) {
            // Null entries are written as JSON null, mirroring how fromJson keeps them.
            if (leadGenOffer == null) {
                jsonWriter.nullValue();
                continue;
            }
            adapter.toJson(jsonWriter, customScalarAdapters, leadGenOffer);
        }
        jsonWriter.endArray();
        jsonWriter.name("bountyOffers");
        ObjectAdapter adapter2 = new ObjectAdapter(BountyOfferAdapter.INSTANCE, false);
        Iterable bountyOffers = leadAndBountyOffers.bountyOffers;
        jsonWriter.beginArray();
        for (Object bountyOffer : bountyOffers) {
            if (bountyOffer == null) {
                jsonWriter.nullValue();
                continue;
            }
            adapter2.toJson(jsonWriter, customScalarAdapters, bountyOffer);
        }
        jsonWriter.endArray();
    }
}
