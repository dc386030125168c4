/*
 * Describes the userLogin GraphQL mutation, which sends a LoginV2Input as the input variable and
 * reads back the user's account info, profile, contact details and baby records through nested
 * fragments. Data and Payload model the nullable response that the adapter parses.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class UserLoginMutation(val input: LoginV2Input) : GraphQlOperation {

    /** The operation's data: the login's payload. */
    data class Data(val loginV2: Payload?)

    /** The login or registration payload: the signed-in user's account info. */
    data class Payload(val userAccountInfo: UserAccountInfo3?)

    /**
     * Wraps UserLoginDataAdapter without buffering to parse the Data shape.
     */
    override fun adapter(): ObjectAdapter<*> = ObjectAdapter(UserLoginDataAdapter, false)

    /**
     * Every fragment the query spreads is defined in this same string; UserAccountInfoFragment
     * reaches the other five, with MailingAddressFragment nested under ContactInfoFragment.
     */
    override fun document(): String = "mutation userLogin(\$input: LoginV2Input!) { loginV2(input: \$input) { userAccountInfo { __typename ...UserAccountInfoFragment } } }  fragment UserInfoFragment on UserInfo { precon stateOfResidence }  fragment UserFragment on User { globalUserId legacyId emailAddress screenName createDate }  fragment MailingAddressFragment on MailingAddress { addressPostalCode addressStreet1 addressStreet2 addressCity addressState addressProvince addressCounty addressCountry }  fragment ContactInfoFragment on ContactInfo { firstName lastName mailingAddress { __typename ...MailingAddressFragment } }  fragment BabyFragment on BabyInfoWithStagePayload { id active birthDate name gender imageUrl stageletterEmail bulletinEmail createDate updateDate }  fragment UserAccountInfoFragment on UserAccountInfo { userInfo { __typename ...UserInfoFragment } userProfile { __typename ...UserFragment } contactInfo { __typename ...ContactInfoFragment } baby { __typename ...BabyFragment } }"

    // Writes the "input" variable as a JSON object.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        // The object is opened here and closed after the adapter writes the input, so these two
        // calls must stay paired.
        writer.beginObject()
        InputAdapters.loginV2InputAdapter.toJson(writer, customScalarAdapters, input)
        writer.endObject()
    }

    override fun name(): String = "userLogin"
}
