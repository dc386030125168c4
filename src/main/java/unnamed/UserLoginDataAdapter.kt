/*
 * Maps the loginV2 mutation's JSON to UserLoginMutation.Data and back, with one adapter per nested
 * object: Data reads the payload, Payload reads the account info, and AccountInfo reads its four
 * members, each through its own reader. Each fragment reader first calls readTypename, which scans
 * the buffered object for __typename and rewinds it, and then reads the fragment's fields from the
 * start of that same object. The toJson side writes each object's __typename and then the fragment
 * fields in a fixed order. Where fromJson dropped the type name it read, toJson writes a literal
 * name instead.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

/**
 * Reads and writes the "data" of [UserLoginMutation]: `loginV2 { userAccountInfo { __typename
 * ...UserAccountInfoFragment } }`. The payload's reading ([Payload], [AccountInfo]) is shared with
 * [UserRegisterDataAdapter], whose registerV2 selects the same fields. Objects that hold a fragment
 * are read buffered: their __typename first, then the fragment's fields after a rewind.
 */
object UserLoginDataAdapter : Adapter<UserLoginMutation.Data> {
    /**
     * selectName returns a name's index in this list, so each when branch must match that
     * position; when no listed name is left, the else branch leaves the loop.
     */
    val RESPONSE_NAMES = listOf("loginV2")

    /**
     * nullable, so a JSON null loginV2 reads as a null payload.
     */
    private val payloadAdapter = ObjectAdapter(Payload, true).nullable()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoginMutation.Data {
        var loginV2: UserLoginMutation.Payload? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A missing loginV2 key leaves the value null, the same as an explicit null.
                0 -> loginV2 = payloadAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UserLoginMutation.Data(loginV2)
    }

    /**
     * Opens no object of its own: it writes the name and value into whatever object the caller has
     * begun.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLoginMutation.Data) {
        writer.name("loginV2")
        payloadAdapter.toJson(writer, customScalarAdapters, value.loginV2)
    }

    /** `{ userAccountInfo { __typename ...UserAccountInfoFragment } }`. */
    object Payload : Adapter<UserLoginMutation.Payload> {
        val RESPONSE_NAMES = listOf("userAccountInfo")

        /**
         * Buffered, so AccountInfo.fromJson can rewind the reader after readTypename has scanned
         * the object.
         */
        private val accountAdapter = ObjectAdapter(AccountInfo, true).nullable()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoginMutation.Payload {
            var userAccountInfo: UserAccountInfo3? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> userAccountInfo = accountAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UserLoginMutation.Payload(userAccountInfo)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLoginMutation.Payload) {
            writer.name("userAccountInfo")
            accountAdapter.toJson(writer, customScalarAdapters, value.userAccountInfo)
        }
    }

    /**
     * `UserAccountInfoFragment on UserAccountInfo { userInfo { __typename ...UserInfoFragment }
     * userProfile { __typename ...UserFragment } contactInfo { __typename ...ContactInfoFragment }
     * baby { __typename ...BabyFragment } }`, read past the object's own __typename.
     */
    object AccountInfo : Adapter<UserAccountInfo3> {
        val FRAGMENT_NAMES = listOf("userInfo", "userProfile", "contactInfo", "baby")

        private val userInfoAdapter = ObjectAdapter(UserInfoReader, true).nullable()
        private val userProfileAdapter = ObjectAdapter(UserProfileReader, true).nullable()
        private val contactInfoAdapter = ObjectAdapter(ContactInfoReader, true).nullable()
        /**
         * Each baby in the list is its own buffered object, so BabyReader's rewind stays inside
         * one baby; the list itself may be null, but its elements may not.
         */
        private val babyAdapter = ObjectAdapter(BabyReader, true).list().nullable()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserAccountInfo3 {
            // The type name read here is dropped; toJson writes the literal "UserAccountInfo" in
            // its place.
            readTypename(reader, customScalarAdapters)
            var userInfo: UserInfo? = null
            var userProfile: UserProfile? = null
            var contactInfo: ContactInfo? = null
            var baby: List<Baby>? = null
            while (true) {
                // Keys may arrive in any order; a key given twice keeps its last value.
                when (reader.selectName(FRAGMENT_NAMES)) {
                    0 -> userInfo = userInfoAdapter.fromJson(reader, customScalarAdapters)
                    1 -> userProfile = userProfileAdapter.fromJson(reader, customScalarAdapters)
                    2 -> contactInfo = contactInfoAdapter.fromJson(reader, customScalarAdapters)
                    3 -> baby = babyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UserAccountInfo3(userInfo, userProfile, contactInfo, baby)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserAccountInfo3) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, "UserAccountInfo")
            val fragment = value
            writer.name("userInfo")
            userInfoAdapter.toJson(writer, customScalarAdapters, fragment.userInfo)
            writer.name("userProfile")
            userProfileAdapter.toJson(writer, customScalarAdapters, fragment.userProfile)
            writer.name("contactInfo")
            contactInfoAdapter.toJson(writer, customScalarAdapters, fragment.contactInfo)
            writer.name("baby")
            babyAdapter.toJson(writer, customScalarAdapters, fragment.baby)
        }
    }

    /** `userInfo { __typename ...UserInfoFragment }`: UserInfoFragment is `{ precon stateOfResidence }`. */
    object UserInfoReader : Adapter<UserInfo> {
        val FRAGMENT_NAMES = listOf("precon", "stateOfResidence")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInfo {
            // This type name is dropped as well, and toJson writes the literal "UserInfo" back.
            readTypename(reader, customScalarAdapters)
            var precon: Boolean? = null
            var stateOfResidence: String? = null
            while (true) {
                when (reader.selectName(FRAGMENT_NAMES)) {
                    // The JSON field precon fills UserInfo.isPreconception, as toJson's reverse
                    // mapping shows.
                    0 -> precon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> stateOfResidence = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UserInfo(precon, stateOfResidence)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, "UserInfo")
            writer.name("precon")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPreconception)
            writer.name("stateOfResidence")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.stateOfResidence)
        }
    }

    /** `userProfile { __typename ...UserFragment }`: `{ globalUserId legacyId emailAddress screenName createDate }`. */
    object UserProfileReader : Adapter<UserProfile> {
        val FRAGMENT_NAMES = listOf("globalUserId", "legacyId", "emailAddress", "screenName", "createDate")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserProfile {
            val typename = readTypename(reader, customScalarAdapters)
            // One slot per FRAGMENT_NAMES entry, filled at the index selectName returns. For
            // example, {"screenName":"s","legacyId":"7"} sets values[3]="s" and values[1]="7", so
            // the list order must match the order of UserFragment's constructor arguments.
            val values = arrayOfNulls<String>(FRAGMENT_NAMES.size)
            while (true) {
                val index = reader.selectName(FRAGMENT_NAMES)
                if (index < 0) break
                values[index] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }
            return UserProfile(typename, UserFragment(values[0], values[1], values[2], values[3], values[4]))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserProfile) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            val user = value.userFragment
            // Kept in FRAGMENT_NAMES order so each value is written under its own name by the loop
            // below.
            val fields = listOf(user.globalUserId, user.legacyId, user.emailAddress, user.screenName, user.createDate)
            for (i in FRAGMENT_NAMES.indices) {
                writer.name(FRAGMENT_NAMES[i])
                NullableStringAdapter.toJson(writer, customScalarAdapters, fields[i])
            }
        }
    }

    /** `contactInfo { __typename ...ContactInfoFragment }`: `{ firstName lastName mailingAddress { __typename ...MailingAddressFragment } }`. */
    object ContactInfoReader : Adapter<ContactInfo> {
        val FRAGMENT_NAMES = listOf("firstName", "lastName", "mailingAddress")

        /**
         * The cast is not checked, so the object AddressAdapter.INSTANCE reads must be a
         * MailingAddress; it is buffered like the other fragment objects.
         */
        @Suppress("UNCHECKED_CAST")
        private val addressAdapter = ObjectAdapter(AddressAdapter.INSTANCE as Adapter<MailingAddress>, true).nullable()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactInfo {
            val typename = readTypename(reader, customScalarAdapters)
            var firstName: String? = null
            var lastName: String? = null
            var mailingAddress: MailingAddress? = null
            while (true) {
                when (reader.selectName(FRAGMENT_NAMES)) {
                    0 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> mailingAddress = addressAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ContactInfo(typename, ContactInfoFragment(firstName, lastName, mailingAddress))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            val contact = value.contactInfoFragment
            writer.name("firstName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, contact.firstName)
            writer.name("lastName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, contact.lastName)
            writer.name("mailingAddress")
            addressAdapter.toJson(writer, customScalarAdapters, contact.mailingAddress)
        }
    }

    /** `baby { __typename ...BabyFragment }`; the fragment's fields are ProfileJsonReader's. */
    object BabyReader : Adapter<Baby> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Baby {
            val typename = readTypename(reader, customScalarAdapters)
            // After the rewind, ProfileJsonReader reads the fragment's fields from the first key
            // of the baby object.
            return Baby(typename, ProfileJsonReader.parseProfile(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Baby) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            val baby = value.babyFragment
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, baby.id)
            writer.name("active")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, baby.active)
            writer.name("birthDate")
            // birthDate goes through the non-null StringAdapter, unlike the fields around it, so
            // BabyFragment.birthDate must be a non-null String here.
            StringAdapter.toJson(writer, customScalarAdapters, baby.birthDate)
            // name, gender and imageUrl are all nullable strings, written by one loop in this
            // order.
            val rest = listOf(
                "name" to baby.name, "gender" to baby.gender, "imageUrl" to baby.imageUrl,
            )
            for ((name, text) in rest) {
                writer.name(name)
                NullableStringAdapter.toJson(writer, customScalarAdapters, text)
            }
            writer.name("stageletterEmail")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, baby.stageletterEmail)
            writer.name("bulletinEmail")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, baby.bulletinEmail)
            writer.name("createDate")
            NullableStringAdapter.toJson(writer, customScalarAdapters, baby.createDate)
            writer.name("updateDate")
            NullableStringAdapter.toJson(writer, customScalarAdapters, baby.updateDate)
        }
    }

    private val TYPENAME = listOf("__typename")

    /** Reads an object's __typename, then rewinds so its fragment's fields can be read. */
    private fun readTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String {
        var typename: String? = null
        // __typename is found wherever it sits: selectName skips the other names until the object
        // ends, so the reader stands at the object's end afterwards.
        while (reader.selectName(TYPENAME) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Returns to the object's first key, so the caller reads the fragment fields from the
        // start; without it they would all read as null. Rewinding works only on the buffered
        // reader that ObjectAdapter(..., true) provides.
        reader.rewind()
        // When the object has no __typename, missingField is called instead of returning a type
        // name.
        return typename ?: missingField(reader, "__typename")
    }
}
