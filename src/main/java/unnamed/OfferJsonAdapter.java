package unnamed;

import java.util.List;

public abstract class OfferJsonAdapter implements Processor2 {
    /**
     * selectName returns an index into this list, and the case numbers in fromJson depend on it.
     * Reorder or insert names only together with those cases. For example, "id" is index 9.
     */
    public static final List NAMES = kotlin.collections.e.i(new String[]{
            "bodyCopy",
            "buttonText",
            "clientPrivacyPolicyText",
            "clientPrivacyPolicyUrl",
            "clientTermsOfUseText",
            "clientTermsOfUseUrl",
            "consentDisclosureText",
            "consentData",
            "customData",
            "id",
            "logoImgUrl",
            "optOutUrl",
            "sortOrder",
            "thumbnailImgUrl",
            "title",
            "userData",
            "userDataExplanation",
            "addressRequired",
            "isPreviewOffer"});

    /**
     * Reads names until selectName yields something outside 0–18. Then it returns the record or
     * reports the first missing required field. A repeated key overwrites the earlier value.
     */
    public static LeadGenFormField fromJson(JsonReader2 reader, CustomScalarAdapters adapters) {
        String bodyCopy = null;
        String buttonText = null;
        String clientPrivacyPolicyText = null;
        String clientPrivacyPolicyUrl = null;
        Integer id = null;
        String clientTermsOfUseText = null;
        String clientTermsOfUseUrl = null;
        String consentDisclosureText = null;
        List consentData = null;
        List customData = null;
        String logoImgUrl = null;
        String optOutUrl = null;
        Integer sortOrder = null;
        String thumbnailImgUrl = null;
        String title = null;
        List userData = null;
        String userDataExplanation = null;
        Boolean addressRequired = null;
        Boolean isPreviewOffer = null;
        while (true) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    bodyCopy = (String) Adapters.STRING.process(reader, adapters);
                    break;
                case 1:
                    buttonText = (String) Adapters.STRING.process(reader, adapters);
                    break;
                case 2:
                    clientPrivacyPolicyText = (String) Adapters.STRING.process(reader, adapters);
                    break;
                case 3:
                    clientPrivacyPolicyUrl = (String) Adapters.STRING.process(reader, adapters);
                    break;
                case 4:
                    // The terms-of-use text and URL, consentDisclosureText and userDataExplanation
                    // may be null. The plain STRING fields are required.
                    clientTermsOfUseText = (String) Adapters.NULLABLE_STRING.process(reader, adapters);
                    break;
                case 5:
                    clientTermsOfUseUrl = (String) Adapters.NULLABLE_STRING.process(reader, adapters);
                    break;
                case 6:
                    consentDisclosureText = (String) Adapters.NULLABLE_STRING.process(reader, adapters);
                    break;
                case 7:
                    {
                        // Elements of consentData may be null; customData elements are not wrapped
                        // and must be objects.
                        ListOrNullAdapter listAdapter = new ListOrNullAdapter(new NullableAdapter(new ObjectAdapter(ConsentDataAdapter.INSTANCE, true)), 0);
                        // A JSON null is consumed with skipValue and stored as a null list. An
                        // absent key leaves the list null too.
                        if (reader.peek() == JsonToken.NULL) {
                            reader.skipValue();
                            consentData = null;
                        } else {
                            consentData = (List) listAdapter.process(reader, adapters);
                        }
                        break;
                    }
                case 8:
                    {
                        ListOrNullAdapter listAdapter = new ListOrNullAdapter(new ObjectAdapter(FieldSpecAdapter.INSTANCE, true), 0);
                        if (reader.peek() == JsonToken.NULL) {
                            reader.skipValue();
                            customData = null;
                        } else {
                            customData = (List) listAdapter.process(reader, adapters);
                        }
                        break;
                    }
                case 9:
                    id = (Integer) Adapters.INT.process(reader, adapters);
                    break;
                case 10:
                    logoImgUrl = (String) Adapters.STRING.process(reader, adapters);
                    break;
                case 11:
                    optOutUrl = (String) Adapters.STRING.process(reader, adapters);
                    break;
                case 12:
                    sortOrder = (Integer) Adapters.INT.process(reader, adapters);
                    break;
                case 13:
                    thumbnailImgUrl = (String) Adapters.STRING.process(reader, adapters);
                    break;
                case 14:
                    title = (String) Adapters.STRING.process(reader, adapters);
                    break;
                case 15:
                    {
                        ListOrNullAdapter listAdapter = new ListOrNullAdapter(Adapters.STRING, 0);
                        if (reader.peek() == JsonToken.NULL) {
                            reader.skipValue();
                            userData = null;
                        } else {
                            userData = (List) listAdapter.process(reader, adapters);
                        }
                        break;
                    }
                case 16:
                    userDataExplanation = (String) Adapters.NULLABLE_STRING.process(reader, adapters);
                    break;
                case 17:
                    addressRequired = (Boolean) Adapters.BOOLEAN.process(reader, adapters);
                    break;
                case 18:
                    isPreviewOffer = (Boolean) Adapters.BOOLEAN.process(reader, adapters);
                    break;
                default:
                    // Required fields are checked in this order, so only the first missing one is
                    // reported. If missingProperty returns, throw null raises a
                    // NullPointerException.
                    if (bodyCopy == null) {
                        AdListenerHolder.missingProperty(reader, "bodyCopy");
                        throw null;
                    } else if (buttonText == null) {
                        AdListenerHolder.missingProperty(reader, "buttonText");
                        throw null;
                    } else if (clientPrivacyPolicyText == null) {
                        AdListenerHolder.missingProperty(reader, "clientPrivacyPolicyText");
                        throw null;
                    } else if (clientPrivacyPolicyUrl == null) {
                        AdListenerHolder.missingProperty(reader, "clientPrivacyPolicyUrl");
                        throw null;
                    } else if (id == null) {
                        AdListenerHolder.missingProperty(reader, "id");
                        throw null;
                    } else {
                        // Unboxing is safe only after the null check above.
                        int intValue = id;
                        if (logoImgUrl == null) {
                            AdListenerHolder.missingProperty(reader, "logoImgUrl");
                            throw null;
                        } else if (optOutUrl == null) {
                            AdListenerHolder.missingProperty(reader, "optOutUrl");
                            throw null;
                        } else if (sortOrder == null) {
                            AdListenerHolder.missingProperty(reader, "sortOrder");
                            throw null;
                        } else {
                            int intValue2 = sortOrder;
                            if (thumbnailImgUrl == null) {
                                AdListenerHolder.missingProperty(reader, "thumbnailImgUrl");
                                throw null;
                            } else if (title == null) {
                                AdListenerHolder.missingProperty(reader, "title");
                                throw null;
                            } else if (addressRequired == null) {
                                AdListenerHolder.missingProperty(reader, "addressRequired");
                                throw null;
                            } else {
                                boolean booleanValue = addressRequired;
                                if (isPreviewOffer != null) {
                                    boolean booleanValue2 = isPreviewOffer;
                                    return new LeadGenFormField(bodyCopy, buttonText, clientPrivacyPolicyText, clientPrivacyPolicyUrl, clientTermsOfUseText, clientTermsOfUseUrl, consentDisclosureText, consentData, customData, intValue, logoImgUrl, optOutUrl, intValue2, thumbnailImgUrl, title, userData, userDataExplanation, booleanValue, booleanValue2);
                                }
                                AdListenerHolder.missingProperty(reader, "isPreviewOffer");
                                throw null;
                            }
                        }
                    }
            }
        }
    }
}
