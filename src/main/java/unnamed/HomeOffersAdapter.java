package unnamed;

import com.apollographql.apollo.exception.ApolloGraphQLException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes an object with two required list fields, leadGenOffers and bountyOffers.
 */
public final class HomeOffersAdapter implements Processor2 {
    public static final HomeOffersAdapter INSTANCE = new HomeOffersAdapter();
    /**
     * The order here sets the selectName indexes: 0 is leadGenOffers and 1 is bountyOffers.
     */
    public static final List RESPONSE_FIELDS = kotlin.collections.e.i(new String[]{"leadGenOffers", "bountyOffers"});

    @Override
    public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        ArrayList bountyOffers = null;
        ArrayList leadGenOffers = null;
        // Reads fields until selectName gives anything other than 0 or 1. Both lists must have
        // been read by then. A repeated field replaces the earlier list.
        while (true) {
            int selectName = reader.selectName(RESPONSE_FIELDS);
            if (selectName == 0) {
                ObjectAdapter adapter = new ObjectAdapter(LeadGenOfferAdapter.INSTANCE, false);
                reader.beginArray();
                ArrayList arrayList = new ArrayList();
                leadGenOffers = arrayList;
                try {
                    while (reader.hasNext()) {
                        // JSON null elements are kept as null entries, so list positions match the
                        // array.
                        if (reader.peek() == JsonToken2.NULL) {
                            reader.skipValue();
                            arrayList.add(null);
                        } else {
                            arrayList.add(adapter.process(reader, customScalarAdapters));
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
                bountyOffers = arrayList2;
                try {
                    while (reader.hasNext()) {
                        if (reader.peek() == JsonToken2.NULL) {
                            reader.skipValue();
                            arrayList2.add(null);
                        } else {
                            arrayList2.add(adapter2.process(reader, customScalarAdapters));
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
                AdListenerHolder.missingField(reader, "leadGenOffers");
                throw null;
            } else if (bountyOffers != null) {
                return new LeadAndBountyOffers(leadGenOffers, bountyOffers);
            } else {
                AdListenerHolder.missingField(reader, "bountyOffers");
                throw null;
            }
        }
    }

    @Override
    public final void dispatch(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        LeadAndBountyOffers leadAndBountyOffers = (LeadAndBountyOffers) value;
        jsonWriter.name("leadGenOffers");
        ObjectAdapter adapter = new ObjectAdapter(LeadGenOfferAdapter.INSTANCE, false);
        Iterable leadGenOffers = leadAndBountyOffers.leadGenOffers;
        jsonWriter.beginArray();
        for (Object leadGenOffer : leadGenOffers) {
            if (leadGenOffer == null) {
                jsonWriter.nullValue();
                continue;
            }
            adapter.dispatch(jsonWriter, customScalarAdapters, leadGenOffer);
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
            adapter2.dispatch(jsonWriter, customScalarAdapters, bountyOffer);
        }
        jsonWriter.endArray();
    }
}
