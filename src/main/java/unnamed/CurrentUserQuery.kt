package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

/**
 * The signed-in member's account on the profile API (EventRepository's fetchCurrentUser and
 * fetchChildProfile, which maps it into the user with its children): `userAccountInfo`, read with
 * the same UserAccountInfoFragment as the login and registration payloads (UserLoginDataAdapter's
 * AccountInfo). Its data is the account's [UserAccountInfo3].
 */
class CurrentUserQuery : GraphQlOperation {

    override fun adapter(): Adapter<*> = ObjectAdapter(DataAdapter, false)

    override fun document(): String =
        "query userAccountInfo { userAccountInfo { __typename ...UserAccountInfoFragment } }  fragment UserInfoFragment on UserInfo { precon stateOfResidence }  fragment UserFragment on User { globalUserId legacyId emailAddress screenName createDate }  fragment MailingAddressFragment on MailingAddress { addressPostalCode addressStreet1 addressStreet2 addressCity addressState addressProvince addressCounty addressCountry }  fragment ContactInfoFragment on ContactInfo { firstName lastName mailingAddress { __typename ...MailingAddressFragment } }  fragment BabyFragment on BabyInfoWithStagePayload { id active birthDate name gender imageUrl stageletterEmail bulletinEmail createDate updateDate }  fragment UserAccountInfoFragment on UserAccountInfo { userInfo { __typename ...UserInfoFragment } userProfile { __typename ...UserFragment } contactInfo { __typename ...ContactInfoFragment } baby { __typename ...BabyFragment } }"

    override fun name(): String = "userAccountInfo"

    /** The query takes no variables. */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit

    /** The data's `userAccountInfo`; a response without it is a missing field. */
    object DataAdapter : Adapter<UserAccountInfo3> {
        val RESPONSE_NAMES = listOf("userAccountInfo")

        private val accountAdapter = ObjectAdapter(UserLoginDataAdapter.AccountInfo, true).nullable()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserAccountInfo3 {
            var account: UserAccountInfo3? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                account = accountAdapter.fromJson(reader, customScalarAdapters)
            }
            return account ?: missingField(reader, "userAccountInfo")
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserAccountInfo3) {
            writer.name("userAccountInfo")
            accountAdapter.toJson(writer, customScalarAdapters, value)
        }
    }
}
