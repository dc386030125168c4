package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes a BountyOffer. __typename and the BountyOffer3 fragment fields share one JSON
 * object.
 */
public final class OfferFieldsAdapter implements Processor2 {
    public static final OfferFieldsAdapter INSTANCE = new OfferFieldsAdapter();
    public static final List RESPONSE_KEYS = CollectionsKt.listOf("__typename");

    @Override
    public final void dispatch(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        BountyOffer offer = (BountyOffer) value;
        writer.name("__typename");
        Adapters.stringAdapter.dispatch(writer, customScalarAdapters, offer.typename);
        // The fragment's fields are written inline after the typename
        List fragmentKeys = BountyOffer3Adapter.RESPONSE_KEYS;
        BountyOffer3 fragment = offer.fragment;
        // Fragment fields are written one by one here, so new BountyOffer3 fields must be added to
        // this method as well.
        writer.name("bodyCopy");
        Adapters.stringAdapter.dispatch(writer, customScalarAdapters, fragment.bodyCopy);
        writer.name("buttonText");
        Adapters.stringAdapter.dispatch(writer, customScalarAdapters, fragment.buttonText);
        writer.name("id");
        // writeThenName writes id with the int adapter and then the name logoImgUrl, so the next
        // dispatch supplies that field's value.
        JsonWriterUtils.writeThenName(fragment.id, Adapters.intAdapter, writer, customScalarAdapters, "logoImgUrl");
        Adapters.stringAdapter.dispatch(writer, customScalarAdapters, fragment.logoImgUrl);
        writer.name("sortOrder");
        // The same pairing applies: sortOrder's value, then the name thumbnailImgUrl.
        JsonWriterUtils.writeThenName(fragment.sortOrder, Adapters.intAdapter, writer, customScalarAdapters, "thumbnailImgUrl");
        Adapters.stringAdapter.dispatch(writer, customScalarAdapters, fragment.thumbnailImgUrl);
        writer.name("title");
        Adapters.stringAdapter.dispatch(writer, customScalarAdapters, fragment.title);
        writer.name("trackingUrl");
        Adapters.stringAdapter.dispatch(writer, customScalarAdapters, fragment.trackingUrl);
        writer.name("isPreviewOffer");
        Adapters.booleanAdapter.dispatch(writer, customScalarAdapters, fragment.isPreviewOffer);
    }

    @Override
    public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        String strProcess = null;
        // Reads while the next name is __typename. If it repeats, the last value wins.
        while (reader.selectName(RESPONSE_KEYS) == 0) {
            strProcess = (String) Adapters.stringAdapter.process(reader, customScalarAdapters);
        }
        reader.endObject();
        // The fragment is parsed before the __typename check, so a missing typename is only
        // reported after the fragment is read.
        BountyOffer3 bountyOffer3Process2 = BountyOffer3Adapter.process2(reader, customScalarAdapters);
        if (strProcess != null) {
            return new BountyOffer(strProcess, bountyOffer3Process2);
        }
        AdListenerHolder.throwMissingField(reader, "__typename");
        // If throwMissingField returns, throw null still ends the call, with a
        // NullPointerException.
        throw null;
    }
}
