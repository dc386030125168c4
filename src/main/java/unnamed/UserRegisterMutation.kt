package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class UserRegisterMutation(val input: RegisterInput) : GraphQlOperation {

    /** The operation's data: the registration's payload (the same as the login's). */
    data class Data(val registerV2: UserLoginMutation.Payload?)

    companion object {
        /**
         * Must match the operation name declared at the start of the query text.
         */
        val OPERATION_NAME: String = "userRegister"
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    override fun document(): String {
        // Declares $input as InputRegisterV2! and passes it to registerV2. The variable name must
        // match the key written in serializeVariables(). Each fragment used by the selection is defined in the same
        // string.
        return "mutation userRegister(\$input: InputRegisterV2!) { registerV2(input: \$input) { userAccountInfo { __typename ...UserAccountInfoFragment } } }  fragment UserInfoFragment on UserInfo { precon stateOfResidence }  fragment UserFragment on User { globalUserId legacyId emailAddress screenName createDate }  fragment MailingAddressFragment on MailingAddress { addressPostalCode addressStreet1 addressStreet2 addressCity addressState addressProvince addressCounty addressCountry }  fragment ContactInfoFragment on ContactInfo { firstName lastName mailingAddress { __typename ...MailingAddressFragment } }  fragment BabyFragment on BabyInfoWithStagePayload { id active birthDate name gender imageUrl stageletterEmail bulletinEmail createDate updateDate }  fragment UserAccountInfoFragment on UserAccountInfo { userInfo { __typename ...UserInfoFragment } userProfile { __typename ...UserFragment } contactInfo { __typename ...ContactInfoFragment } baby { __typename ...BabyFragment } }"
    }

    override fun adapter(): ObjectAdapter<*> {
        return ObjectAdapter(UserRegisterDataAdapter, false)
    }

    // Writes the variables as {"input": {...}}
    override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
        writer.name("input")
        writer.beginObject()
        InputAdapters.registerInput.toJson(writer, adapters, input)
        writer.endObject()
    }
}
