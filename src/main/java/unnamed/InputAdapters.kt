/*
 * Turns app input objects into the JSON of GraphQL variables, with one Apollo Adapter per input
 * type, each calling JsonWriter's name and value in a fixed key order. Required fields are written
 * directly through StringAdapter or writer.value. Optional ones go through writeOptional, which
 * writes the name and value together or nothing at all. Nested objects and arrays are opened and
 * closed inline, and the consent objects of child creation and registration share
 * writeMemberConsent. Each fromJson throws IllegalStateException at once.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the input objects of the child and login mutations (their $input variable) inside the
 * object the mutation opens for it. Optional fields go out only when Present; inputs are never
 * read back.
 */
object InputAdapters {

    /**
     * Child deletion input: legacyId is required and always written first. reason has three cases:
     * Absent writes no key, Present(null) writes reason with a null value, and Present(x) writes
     * x's enum constant name.
     */
    @JvmField
    val deleteChildInput: Adapter<ChildDeleteInput> = object : Adapter<ChildDeleteInput> {
        // Parsing one of these types from a response throws here, and every adapter in this object
        // repeats the same guard.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChildDeleteInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChildDeleteInput) {
            writer.name("legacyId")
            StringAdapter.toJson(writer, customScalarAdapters, value.legacyId)
            val reason = value.reason
            if (reason is Optional.Present) {
                writer.name("reason")
                // The enum goes out by its name, or as a JSON null.
                val removalReason = reason.value
                if (removalReason == null) writer.nullValue() else writer.value(removalReason.name)
            }
        }
    }

    /**
     * Partial child update: legacyId picks the child and is always sent, while each of the five
     * other fields is sent only when Present. Example: displayName Present("x") with the rest
     * Absent writes just legacyId and displayName, so unset fields are left out of the request
     * rather than sent as null.
     */
    @JvmField
    val updateChildInput: Adapter<UpdateChildInput> = object : Adapter<UpdateChildInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateChildInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateChildInput) {
            writer.name("legacyId")
            StringAdapter.toJson(writer, customScalarAdapters, value.legacyId)
            writeOptional(writer, customScalarAdapters, "displayName", value.displayName, NullableStringAdapter)
            writeOptional(writer, customScalarAdapters, "imageURL", value.imageURL, NullableStringAdapter)
            writeOptional(writer, customScalarAdapters, "babyDate", value.babyDate, NullableStringAdapter)
            // gender is sent here as an Int through NullableIntAdapter, whereas the
            // recommendations input below sends its gender as the enum's rawValue.
            writeOptional(writer, customScalarAdapters, "gender", value.gender, NullableIntAdapter)
            writeOptional(writer, customScalarAdapters, "active", value.active, NullableBooleanAdapter)
        }
    }

    /**
     * Both fields are required and always written, app before marketUserId. With no optional
     * field, the output always has the same two keys.
     */
    @JvmField
    val pushNotificationsRegisterAppInput: Adapter<PushNotificationsRegisterAppInput> = object : Adapter<PushNotificationsRegisterAppInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushNotificationsRegisterAppInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushNotificationsRegisterAppInput) {
            // The enum goes out by its raw value.
            writer.name("app")
            writer.value(value.app.rawValue)
            writer.name("marketUserId")
            StringAdapter.toJson(writer, customScalarAdapters, value.marketUserId)
        }
    }

    /** The notification settings update (UpdatePushNotificationsSettingsMutation's input): each switch given goes out. */
    @JvmField
    val pushNotificationsUpdateSettings: Adapter<PushNotificationsUpdateSettingsInput> = object : Adapter<PushNotificationsUpdateSettingsInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushNotificationsUpdateSettingsInput =
            throw IllegalStateException("Input type used in output position")

        // No field is required here: with all four switches Absent nothing is written, and
        // Present(null) for a switch writes that key with null. Each switch is independent, so
        // changing one setting can send just that key.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushNotificationsUpdateSettingsInput) {
            writeOptional(writer, customScalarAdapters, "isOnReplyEnabled", value.isOnReplyEnabled, NullableBooleanAdapter)
            writeOptional(writer, customScalarAdapters, "isOnPostCommentEnabled", value.isOnPostCommentEnabled, NullableBooleanAdapter)
            writeOptional(writer, customScalarAdapters, "isOnReactionEnabled", value.isOnReactionEnabled, NullableBooleanAdapter)
            writeOptional(writer, customScalarAdapters, "isOnBookmarkedPostCommentEnabled", value.isOnBookmarkedPostCommentEnabled, NullableBooleanAdapter)
        }
    }

    /**
     * Login sends email then password, both required and written as plain strings through
     * StringAdapter, with no optional field.
     */
    @JvmField
    val loginV2InputAdapter: Adapter<LoginV2Input> = object : Adapter<LoginV2Input> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginV2Input =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginV2Input) {
            writer.name("email")
            StringAdapter.toJson(writer, customScalarAdapters, value.email)
            writer.name("password")
            StringAdapter.toJson(writer, customScalarAdapters, value.password)
        }
    }

    /** Writes one InputMemberConsent (GraphqlInputAdapter's kind-13 input writer). */
    @JvmField
    val MEMBER_CONSENT: JsonAdapter = GraphqlInputAdapter.MEMBER_CONSENT_ADAPTER

    /** Writes a ChildGender as its raw value (GraphqlInputAdapter's kind-5 writer). */
    @JvmField
    val GENDER: JsonAdapter = GraphqlInputAdapter.CHILD_GENDER_ADAPTER

    /** Writes a RegisterMemberInput's fields, without braces (GraphqlInputAdapter's kind-14 writer). */
    @JvmField
    val MEMBER: JsonAdapter = GraphqlInputAdapter.REGISTER_MEMBER_ADAPTER

    /** Writes a CreateChildInput's fields, as MultiTypeAdapter2's kind-7 writer does for the unnamed JsonWriter. */
    @JvmField
    val createChildInput: Adapter<CreateChildInput> = object : Adapter<CreateChildInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChildInput =
            throw IllegalStateException("Input type used in output position")

        // Only birthDate is required, and it is written between the optional imageUrl and gender.
        // The key order is therefore name, imageUrl, birthDate, gender, active, stageletterEmail,
        // bulletinEmail, memberConsents, memberConsentStringArray, with any Absent field simply
        // skipped.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChildInput) {
            writeOptional(writer, customScalarAdapters, "name", value.name, NullableStringAdapter)
            writeOptional(writer, customScalarAdapters, "imageUrl", value.imageUrl, NullableStringAdapter)
            writer.name("birthDate")
            StringAdapter.toJson(writer, customScalarAdapters, value.birthDate)
            writeOptional(writer, customScalarAdapters, "gender", value.gender, NullableIntAdapter)
            writeOptional(writer, customScalarAdapters, "active", value.active, NullableBooleanAdapter)
            writeOptional(writer, customScalarAdapters, "stageletterEmail", value.stageletterEmail, NullableBooleanAdapter)
            writeOptional(writer, customScalarAdapters, "bulletinEmail", value.bulletinEmail, NullableBooleanAdapter)
            val memberConsents = value.memberConsents
            // Consent list cases: Absent omits the key, Present(null) writes null, and
            // Present(list) writes an array with one object per consent; an empty list writes an
            // empty array.
            if (memberConsents is Optional.Present) {
                writer.name("memberConsents")
                val consents = memberConsents.value
                if (consents == null) writer.nullValue() else {
                    writer.beginArray()
                    // Braces are opened here for each consent because writeMemberConsent writes
                    // only the fields, not the object around them.
                    consents.forEach { consent ->
                        writer.beginObject()
                        writeMemberConsent(writer, customScalarAdapters, consent)
                        writer.endObject()
                    }
                    writer.endArray()
                }
            }
            val consentStrings = value.memberConsentStringArray
            // Same three cases as memberConsents, but each element is a plain string written
            // through StringAdapter.
            if (consentStrings is Optional.Present) {
                writer.name("memberConsentStringArray")
                val strings = consentStrings.value
                if (strings == null) writer.nullValue() else {
                    writer.beginArray()
                    strings.forEach { StringAdapter.toJson(writer, customScalarAdapters, it) }
                    writer.endArray()
                }
            }
        }
    }

    /**
     * The registration's input (UserRegisterMutation's InputRegisterV2), with the fields and order
     * that MultiTypeAdapter2's kind-15 writer gives it: the babies (name, full date), the member (as
     * GraphqlInputAdapter's kind 14: its fields, then the fixed lead and site sources and the
     * preconception flag), the further profile details, the consents, the SEM attributes and the
     * tokens.
     */
    @JvmField
    val registerInput: Adapter<RegisterInput> = object : Adapter<RegisterInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterInput) {
            // Babies follow the consent-list pattern: each baby becomes an object with an optional
            // name and a required fullDate. For example, one baby with name Absent gives one
            // object holding only fullDate.
            val babies = value.babies
            if (babies is Optional.Present) {
                writer.name("babies")
                val list = babies.value
                if (list == null) writer.nullValue() else {
                    writer.beginArray()
                    list.forEach { baby ->
                        writer.beginObject()
                        writeOptional(writer, customScalarAdapters, "name", baby.name, NullableStringAdapter)
                        writer.name("fullDate")
                        StringAdapter.toJson(writer, customScalarAdapters, baby.fullDate)
                        writer.endObject()
                    }
                    writer.endArray()
                }
            }
            // member is not Optional, so the member object is always written, and its braces are
            // opened here rather than by a nested adapter.
            writer.name("member")
            writer.beginObject()
            val member = value.member
            writer.name("email")
            StringAdapter.toJson(writer, customScalarAdapters, member.email)
            writeOptional(writer, customScalarAdapters, "password", member.password, NullableStringAdapter)
            writeOptional(writer, customScalarAdapters, "firstName", member.firstName, NullableStringAdapter)
            writeOptional(writer, customScalarAdapters, "lastName", member.lastName, NullableStringAdapter)
            writeOptional(writer, customScalarAdapters, "dayPhone", member.dayPhone, NullableStringAdapter)
            writeOptional(writer, customScalarAdapters, "isDad", member.isDad, NullableBooleanAdapter)
            // leadSource and siteSource are fixed string literals, not fields of the member, so
            // every registration sends the same value for both whatever the input holds.
            writer.name("leadSource")
            StringAdapter.toJson(writer, customScalarAdapters, "mobile-app:preg-baby:Android")
            writer.name("siteSource")
            StringAdapter.toJson(writer, customScalarAdapters, "mobile-app:preg-baby:Android")
            // The preconception key takes its value from member.isNebConsumer through
            // writer.value, so the JSON key and the property name differ.
            writer.name("preconception")
            writer.value(member.isNebConsumer)
            // Closes the member object before the optional top-level fields, which belong to the
            // registration input itself, not to the member.
            writer.endObject()
            val details = value.memberAddlProfileDetails
            // Profile details: Absent omits the key and Present(null) writes null. Otherwise an
            // object is written with up to eleven string fields, each one appearing only when
            // Present.
            if (details is Optional.Present) {
                writer.name("memberAddlProfileDetails")
                val d = details.value
                if (d == null) writer.nullValue() else {
                    writer.beginObject()
                    writeOptional(writer, customScalarAdapters, "addressStreet1", d.addressStreet1, NullableStringAdapter)
                    writeOptional(writer, customScalarAdapters, "addressStreet2", d.addressStreet2, NullableStringAdapter)
                    writeOptional(writer, customScalarAdapters, "addressPostalCode", d.addressPostalCode, NullableStringAdapter)
                    writeOptional(writer, customScalarAdapters, "addressCity", d.addressCity, NullableStringAdapter)
                    writeOptional(writer, customScalarAdapters, "addressState", d.addressState, NullableStringAdapter)
                    writeOptional(writer, customScalarAdapters, "addressCountry", d.addressCountry, NullableStringAdapter)
                    writeOptional(writer, customScalarAdapters, "addressCounty", d.addressCounty, NullableStringAdapter)
                    writeOptional(writer, customScalarAdapters, "addressProvince", d.addressProvince, NullableStringAdapter)
                    writeOptional(writer, customScalarAdapters, "addressRegion", d.addressRegion, NullableStringAdapter)
                    writeOptional(writer, customScalarAdapters, "deviceCountry", d.deviceCountry, NullableStringAdapter)
                    writeOptional(writer, customScalarAdapters, "skinTonePreference", d.skinTonePreference, NullableStringAdapter)
                    writer.endObject()
                }
            }
            // Same consent array logic as in createChildInput, sharing writeMemberConsent so both
            // mutations send consents in one shape.
            val memberConsents = value.memberConsents
            if (memberConsents is Optional.Present) {
                writer.name("memberConsents")
                val consents = memberConsents.value
                if (consents == null) writer.nullValue() else {
                    writer.beginArray()
                    consents.forEach { consent ->
                        writer.beginObject()
                        writeMemberConsent(writer, customScalarAdapters, consent)
                        writer.endObject()
                    }
                    writer.endArray()
                }
            }
            val semAttributes = value.memberSemAttributes
            // SEM attributes have no typed adapter: NullableAnyAdapter writes whatever maps, lists
            // and scalars the value holds as JSON, or null.
            if (semAttributes is Optional.Present) {
                writer.name("memberSemAttributes")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, semAttributes.value)
            }
            // The two tokens come last and are optional strings, each written only when Present.
            writeOptional(writer, customScalarAdapters, "recaptchaToken", value.recaptchaToken, NullableStringAdapter)
            writeOptional(writer, customScalarAdapters, "siteVerifyToken", value.siteVerifyToken, NullableStringAdapter)
        }
    }

    /** One InputMemberConsent's fields, as GraphqlInputAdapter's kind 13 writes them. */
    private fun writeMemberConsent(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, consent: InputMemberConsent) {
        // name and version are required and always written first; the remaining three fields each
        // appear only when Present.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, consent.name)
        writer.name("version")
        writer.value(consent.version)
        val stateOfResidence = consent.stateOfResidence
        // For stateOfResidence and geoLocatedCountry, Present(null) still writes the key, with a
        // null value written by NullableStringAdapter.
        if (stateOfResidence is Optional.Present) {
            writer.name("stateOfResidence")
            NullableStringAdapter.toJson(writer, customScalarAdapters, stateOfResidence.value)
        }
        val geoLocatedCountry = consent.geoLocatedCountry
        if (geoLocatedCountry is Optional.Present) {
            writer.name("geoLocatedCountry")
            NullableStringAdapter.toJson(writer, customScalarAdapters, geoLocatedCountry.value)
        }
        val checkboxes = consent.checkboxes
        // checkboxes has no null case here: a Present value's list is iterated directly, and each
        // checkbox is written as an object of consentName and isGranted.
        if (checkboxes is Optional.Present) {
            writer.name("checkboxes")
            writer.beginArray()
            checkboxes.value.forEach { checkbox ->
                writer.beginObject()
                writer.name("consentName")
                StringAdapter.toJson(writer, customScalarAdapters, checkbox.consentName)
                writer.name("isGranted")
                writer.value(checkbox.isGranted)
                writer.endObject()
            }
            writer.endArray()
        }
    }

    /** Writes a BabynamesFiltersInput's fields (the writer of GraphqlInputAdapter's kinds without a branch of their own). */
    @JvmField
    val FILTERS: JsonAdapter = GraphqlInputAdapter.BABYNAMES_FILTERS_ADAPTER

    /**
     * The baby name recommendations' input (BabyNameRecommendationsQuery's \$input), with the fields
     * MultiTypeAdapter2 writes for it: first, then the filters' gender and the recently reacted names
     * (id and status) when present.
     */
    @JvmField
    val recommendedBabynamesInput: Adapter<RecommendedBabynamesInput> = object : Adapter<RecommendedBabynamesInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedBabynamesInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedBabynamesInput) {
            // first is written on every call, unlike the optional fields: its key always appears,
            // and a null count is written as null through NullableIntAdapter.
            writer.name("first")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.first.value)
            val filters = value.filters
            // When filters is Present, only the gender key is written inside it; no other property
            // of the filter is sent.
            if (filters is Optional.Present) {
                writer.name("filters")
                writer.beginObject()
                // The gender is always written, as null when the filter holds none.
                writer.name("gender")
                val gender = filters.value.gender.getOrNull()
                if (gender == null) writer.nullValue() else writer.value(gender.rawValue)
                writer.endObject()
            }
            val reacted = value.recentlyReactedToBabynames
            // Each reacted name is written as an object of babynameId and the status's rawValue; a
            // Present empty list writes an empty array.
            if (reacted is Optional.Present) {
                writer.name("recentlyReactedToBabynames")
                writer.beginArray()
                for (item in reacted.value) {
                    writer.beginObject()
                    writer.name("babynameId")
                    writer.value(item.babynameId)
                    writer.name("status")
                    writer.value(item.status.rawValue)
                    writer.endObject()
                }
                writer.endArray()
            }
        }
    }

    /** The baby names query's input (BabyNameDetailsQuery's \$input): the ids of the names. */
    @JvmField
    val babynamesInput: Adapter<BabynamesInput> = object : Adapter<BabynamesInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BabynamesInput =
            throw IllegalStateException("Input type used in output position")

        // ids is required: every id is written in list order with writer.value, and an empty list
        // still writes the key with an empty array.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BabynamesInput) {
            writer.name("ids")
            writer.beginArray()
            for (id in value.ids) writer.value(id)
            writer.endArray()
        }
    }

    /**
     * Shared path for optional fields: nothing happens for Absent, so the name and value are
     * written together or not at all. present() wraps the nullable adapter so that it takes the
     * Present itself and writes its inner value, which is why Present(null) writes null.
     */
    private fun <T> writeOptional(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        name: String,
        value: Optional<T?>,
        adapter: Adapter<T?>,
    ) {
        if (value is Optional.Present) {
            // The name must be written before the value, because JsonWriter pairs each value
            // inside an object with the name written just before it.
            writer.name(name)
            adapter.present().toJson(writer, customScalarAdapters, value)
        }
    }
}
