/*
 * Reads one offer object from GraphQL JSON into a LeadGenFormField. fromJson loops: it asks the
 * reader which entry of NAMES comes next and parses that field into a local with a matching Apollo
 * adapter. The loop ends when selectName gives an index outside 0 to 18. That default branch is
 * the only exit; it checks the required fields, reports the first missing one through
 * ApolloAssertions.missingField, and otherwise builds the result from all nineteen locals.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import java.util.List;

public abstract class OfferJsonAdapter implements Adapter {
    /**
     * The case numbers in fromJson are positions in this list, so its order must stay in step with
     * them: index 0 is bodyCopy, 9 is id and 18 is isPreviewOffer.
     */
    public static final List NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{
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

    public LeadGenFormField fromJson(JsonReader reader, CustomScalarAdapters adapters) throws java.io.IOException {
        // Each local starts as null so the default branch can tell a field that never appeared
        // from one that did; a key that appears twice keeps its last value.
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
                    bodyCopy = (String) Adapters.StringAdapter.fromJson(reader, adapters);
                    break;
                case 1:
                    buttonText = (String) Adapters.StringAdapter.fromJson(reader, adapters);
                    break;
                case 2:
                    clientPrivacyPolicyText = (String) Adapters.StringAdapter.fromJson(reader, adapters);
                    break;
                case 3:
                    clientPrivacyPolicyUrl = (String) Adapters.StringAdapter.fromJson(reader, adapters);
                    break;
                case 4:
                    // clientTermsOfUseText, clientTermsOfUseUrl, consentDisclosureText and
                    // userDataExplanation use the nullable adapter, so a JSON null or an absent
                    // key leaves them null and the result still builds.
                    clientTermsOfUseText = (String) Adapters.NullableStringAdapter.fromJson(reader, adapters);
                    break;
                case 5:
                    clientTermsOfUseUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, adapters);
                    break;
                case 6:
                    consentDisclosureText = (String) Adapters.NullableStringAdapter.fromJson(reader, adapters);
                    break;
                // Each list case builds its adapter afresh for each occurrence, and the braces
                // scope it so all three cases can use the name listAdapter.
                case 7:
                    {
                        // A JSON null for the whole list is skipped and stored as null. Otherwise
                        // each consentData element may itself be null, unlike the elements of
                        // customData and userData, which have no NullableAdapter around them.
                        Adapter listAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter(ConsentDataAdapter.INSTANCE, true)));
                        if (reader.peek() == JsonReader.Token.NULL) {
                            // skipValue moves the reader past the null token so the next
                            // selectName call starts at the following key.
                            reader.skipValue();
                            consentData = null;
                        } else {
                            consentData = (List) listAdapter.fromJson(reader, adapters);
                        }
                        break;
                    }
                case 8:
                    {
                        // customData elements are read by FieldSpecAdapter and may not be null.
                        Adapter listAdapter = new ListAdapter(new ObjectAdapter(FieldSpecAdapter.INSTANCE, true));
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue();
                            customData = null;
                        } else {
                            customData = (List) listAdapter.fromJson(reader, adapters);
                        }
                        break;
                    }
                case 9:
                    // id and sortOrder are read as Integer and are unboxed to int only after their
                    // null checks in the default branch pass.
                    id = (Integer) Adapters.IntAdapter.fromJson(reader, adapters);
                    break;
                case 10:
                    logoImgUrl = (String) Adapters.StringAdapter.fromJson(reader, adapters);
                    break;
                case 11:
                    optOutUrl = (String) Adapters.StringAdapter.fromJson(reader, adapters);
                    break;
                case 12:
                    sortOrder = (Integer) Adapters.IntAdapter.fromJson(reader, adapters);
                    break;
                case 13:
                    thumbnailImgUrl = (String) Adapters.StringAdapter.fromJson(reader, adapters);
                    break;
                case 14:
                    title = (String) Adapters.StringAdapter.fromJson(reader, adapters);
                    break;
                case 15:
                    {
                        Adapter listAdapter = new ListAdapter(Adapters.StringAdapter);
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue();
                            userData = null;
                        } else {
                            userData = (List) listAdapter.fromJson(reader, adapters);
                        }
                        break;
                    }
                case 16:
                    userDataExplanation = (String) Adapters.NullableStringAdapter.fromJson(reader, adapters);
                    break;
                case 17:
                    addressRequired = (Boolean) Adapters.BooleanAdapter.fromJson(reader, adapters);
                    break;
                case 18:
                    isPreviewOffer = (Boolean) Adapters.BooleanAdapter.fromJson(reader, adapters);
                    break;
                default:
                    // Required fields are checked in this order: bodyCopy, buttonText,
                    // clientPrivacyPolicyText, clientPrivacyPolicyUrl, id, logoImgUrl, optOutUrl,
                    // sortOrder, thumbnailImgUrl, title, addressRequired, isPreviewOffer. Only the
                    // first null one is reported, so if both title and id are absent the error
                    // names id. The other seven fields may stay null.
                    if (bodyCopy == null) {
                        ApolloAssertions.missingField(reader, "bodyCopy");
                        throw null;
                    } else if (buttonText == null) {
                        ApolloAssertions.missingField(reader, "buttonText");
                        throw null;
                    } else if (clientPrivacyPolicyText == null) {
                        ApolloAssertions.missingField(reader, "clientPrivacyPolicyText");
                        throw null;
                    } else if (clientPrivacyPolicyUrl == null) {
                        ApolloAssertions.missingField(reader, "clientPrivacyPolicyUrl");
                        throw null;
                    } else if (id == null) {
                        ApolloAssertions.missingField(reader, "id");
                        throw null;
                    } else {
                        // Unboxing cannot throw here because id was checked against null just
                        // above; sortOrder, addressRequired and isPreviewOffer follow the same
                        // pattern.
                        int intValue = id;
                        if (logoImgUrl == null) {
                            ApolloAssertions.missingField(reader, "logoImgUrl");
                            throw null;
                        } else if (optOutUrl == null) {
                            ApolloAssertions.missingField(reader, "optOutUrl");
                            throw null;
                        } else if (sortOrder == null) {
                            ApolloAssertions.missingField(reader, "sortOrder");
                            throw null;
                        } else {
                            int intValue2 = sortOrder;
                            if (thumbnailImgUrl == null) {
                                ApolloAssertions.missingField(reader, "thumbnailImgUrl");
                                throw null;
                            } else if (title == null) {
                                ApolloAssertions.missingField(reader, "title");
                                throw null;
                            } else if (addressRequired == null) {
                                ApolloAssertions.missingField(reader, "addressRequired");
                                throw null;
                            } else {
                                boolean booleanValue = addressRequired;
                                if (isPreviewOffer != null) {
                                    boolean booleanValue2 = isPreviewOffer;
                                    // Arguments follow NAMES order, with id and sortOrder passed
                                    // as int and the two flags as boolean.
                                    return new LeadGenFormField(bodyCopy, buttonText, clientPrivacyPolicyText, clientPrivacyPolicyUrl, clientTermsOfUseText, clientTermsOfUseUrl, consentDisclosureText, consentData, customData, intValue, logoImgUrl, optOutUrl, intValue2, thumbnailImgUrl, title, userData, userDataExplanation, booleanValue, booleanValue2);
                                }
                                // This is the last required check, so reaching it means
                                // isPreviewOffer alone was missing.
                                ApolloAssertions.missingField(reader, "isPreviewOffer");
                                throw null;
                            }
                        }
                    }
            }
        }
    }
}
