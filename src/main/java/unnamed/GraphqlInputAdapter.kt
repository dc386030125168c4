/*
 * Serializes GraphQL input objects for requests, one input type per instance, with the type picked
 * by typeId in dispatch. Apart from the bare enum of typeId 5 and the array of typeId 22, each
 * branch writes only field names and values, never the enclosing braces. Nested inputs reuse the
 * shared companion instances, wrapped by ObjectWrapperAdapter and sometimes WrappingAdapter, which
 * supply those braces or element handling. Optional fields are written only when Present, and a
 * Present null becomes JSON null. process reads back only typeId 5 and throws for every other
 * typeId.
 */
package unnamed

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.fenvetix.pregnancytracker.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader
import java.util.Locale
import java.util.concurrent.Executor
import okhttp3.RequestBody
import okhttp3.ResponseBody
import com.apollographql.apollo3.api.Optional

/**
 * The GraphQL input writers (the JsonAdapter role formerly merged into ImageLoader under a typeId):
 * each instance writes one input type, chosen by typeId; input types are never read back, except
 * ChildGender (typeId 5).
 */
class GraphqlInputAdapter(val typeId: Int) : JsonAdapter {

    /**
     * Writes the fields of value for this instance's typeId. The cast in each branch throws
     * ClassCastException when value is not that branch's input class, so a caller must pair each
     * adapter with its own input type.
     */
    override fun dispatch(writer: InputJsonWriter, customScalarAdapters: ScalarAdapterSet, value: Any) {
        when (typeId) {
            2 -> {
                // babynameId and reactionType are both required, so they are written
                // unconditionally in this order.
                val reaction = value as BabynameReactionInput

                writer.name("babynameId")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, reaction.babynameId)

                writer.name("reactionType")
                // The enum goes out as its rawValue string, not its Kotlin name.
                writer.value(reaction.reactionType.rawValue)
                return
            }
            3 -> {
                val reactionBabyName = value as BabynameReactionsInput
                // All four fields are Optional; they are written in the order after, first,
                // filters, sort, whatever order the input declares them in.
                val after = reactionBabyName.after
                val sort = reactionBabyName.sort
                val filters = reactionBabyName.filters
                val first = reactionBabyName.first

                // Optional inputs: an absent field is left out of the object entirely, while a
                // present field holding null is written as JSON null.
                if (after is Optional.Present<*>) {
                    writer.name("after")
                    // present(...).writePresent unwraps the Present value and writes it through
                    // the nullable string adapter, so Present(null) comes out as JSON null.
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, after)
                }

                if (first is Optional.Present<*>) {
                    writer.name("first")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_INT).writePresent(writer, customScalarAdapters, first)
                }
                if (filters is Optional.Present<*>) {
                    writer.name("filters")
                    // The nested filters object is written by the typeId 19 instance, which falls
                    // through to the else branch below.
                    val aa1: JsonAdapter = ObjectWrapperAdapter(BABYNAMES_FILTERS_ADAPTER, false)
                    // dispatch returns Unit, never null, so the elvis branch runs only when the
                    // Present value is itself null, and then writes JSON null in place of the
                    // object.
                    filters.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }
                if (sort is Optional.Present<*>) {
                    writer.name("sort")
                    // Sort is written through AdapterRegistry.ANY wrapped by WrappingAdapter, not
                    // through a typed input adapter of this class.
                    val aa1: JsonAdapter = WrappingAdapter(AdapterRegistry.ANY, 0)
                    sort.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }
                return
            }
            5 -> {
                // Written as a bare value with no name, because an enum stands alone rather than
                // inside an object.
                writer.value((value as ChildGender).rawValue)
                return
            }
            6 -> {
                val event = value as ConsentInput
                // Both fields are required: id through the Int adapter and label through the
                // String adapter.
                writer.name("id")
                AdapterRegistry.INT.dispatch(writer, customScalarAdapters, event.id)
                writer.name("label")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, event.label)
                return
            }
            13 -> {
                val checkboxe = value as InputMemberConsent
                // name and version are required and always written; the three optional fields
                // follow only when Present.
                writer.name("name")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, checkboxe.name)
                val checkboxes = checkboxe.checkboxes
                val geoLocatedCountry = checkboxe.geoLocatedCountry
                writer.name("version")
                AdapterRegistry.INT.dispatch(writer, customScalarAdapters, checkboxe.version)
                val stateOfResidence = checkboxe.stateOfResidence
                if (stateOfResidence is Optional.Present<*>) {
                    writer.name("stateOfResidence")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, stateOfResidence)
                }
                if (geoLocatedCountry is Optional.Present<*>) {
                    writer.name("geoLocatedCountry")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, geoLocatedCountry)
                }
                if (checkboxes is Optional.Present<*>) {
                    writer.name("checkboxes")
                    // Each checkbox is written by the typeId 26 instance. The same two-layer
                    // wrapping (ObjectWrapperAdapter inside WrappingAdapter) is used for baby and
                    // memberConsent in typeId 16.
                    val checkboxAdapter = ObjectWrapperAdapter(CONSENT_CHECKBOX_ADAPTER, false)
                    val aa1: JsonAdapter = WrappingAdapter(checkboxAdapter, 0)
                    checkboxes.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }
                return
            }
            14 -> {
                val w = value as RegisterMemberInput

                // email is the only field read from the input that is always written; the five
                // fields after it are optional.
                writer.name("email")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, w.email)

                val password = w.password
                if (password is Optional.Present<*>) {
                    writer.name("password")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, password)
                }

                val firstName = w.firstName
                if (firstName is Optional.Present<*>) {
                    writer.name("firstName")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, firstName)
                }

                val lastName = w.lastName
                if (lastName is Optional.Present<*>) {
                    writer.name("lastName")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, lastName)
                }

                val dayPhone = w.dayPhone
                if (dayPhone is Optional.Present<*>) {
                    writer.name("dayPhone")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, dayPhone)
                }

                val isDad = w.isDad
                if (isDad is Optional.Present<*>) {
                    writer.name("isDad")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, isDad)
                }

                // Both sources are fixed strings and never come from the input.
                writer.name("leadSource")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, "mobile-app:preg-baby:Android")

                writer.name("siteSource")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, "mobile-app:preg-baby:Android")

                // The "preconception" key is filled from the no-due-date flag.
                writer.name("preconception")
                AdapterRegistry.BOOLEAN.dispatch(writer, customScalarAdapters, w.isNebConsumer)

                return
            }
            15 -> {
                // Every field of this input is optional, so an input with all fields Absent writes
                // no fields at all.
                val q = value as EmailSubscriptionInput

                val id = q.id
                val preconEmail = q.preconEmail
                val directMessage = q.directMessage
                val communityBookmarks = q.communityBookmarks
                val digest = q.digest
                val deals = q.deals
                val media = q.media
                val shopping = q.shopping
                val adhoc = q.adhoc

                // id is a nullable string and the rest are nullable booleans. They are written in
                // the order id, adhoc, shopping, media, deals, digest, communityBookmarks,
                // directMessage, preconEmail.
                if (id is Optional.Present<*>) {
                    writer.name("id")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, id)
                }

                if (adhoc is Optional.Present<*>) {
                    writer.name("adhoc")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, adhoc)
                }

                if (shopping is Optional.Present<*>) {
                    writer.name("shopping")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, shopping)
                }

                if (media is Optional.Present<*>) {
                    writer.name("media")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, media)
                }

                if (deals is Optional.Present<*>) {
                    writer.name("deals")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, deals)
                }

                if (digest is Optional.Present<*>) {
                    writer.name("digest")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, digest)
                }

                if (communityBookmarks is Optional.Present<*>) {
                    writer.name("communityBookmarks")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, communityBookmarks)
                }

                if (directMessage is Optional.Present<*>) {
                    writer.name("directMessage")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, directMessage)
                }

                if (preconEmail is Optional.Present<*>) {
                    writer.name("preconEmail")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, preconEmail)
                }

                return
            }
            16 -> {
                // All seven fields are optional. The local registrationSource holds the
                // emailSubscription field and is written under that key.
                val uu = value as InputUpdateMember
                val userInfo = uu.userInfo
                val stateOfResidence = uu.stateOfResidence
                val memberConsent = uu.memberConsent
                val memberUpdateCampaign = uu.memberUpdateCampaign
                val registrationSource = uu.emailSubscription
                val babiesList = uu.baby
                val contact = uu.contactInfo

                if (userInfo is Optional.Present<*>) {
                    writer.name("userInfo")
                    // userInfo is written by the typeId 23 instance.
                    val aa1: JsonAdapter = ObjectWrapperAdapter(USER_INFO_ADAPTER, false)
                    userInfo.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }

                if (contact is Optional.Present<*>) {
                    writer.name("contactInfo")
                    // contactInfo is written by the typeId 24 instance.
                    val aa1: JsonAdapter = ObjectWrapperAdapter(CONTACT_INFO_ADAPTER, false)
                    contact.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }

                if (babiesList is Optional.Present<*>) {
                    writer.name("baby")
                    // Each baby entry is written by MultiTypeAdapter2.ADDRESS_SERIALIZER, not by
                    // an instance of this class.
                    val babyAdapter = ObjectWrapperAdapter(MultiTypeAdapter2.ADDRESS_SERIALIZER, false)
                    val aa1: JsonAdapter = WrappingAdapter(babyAdapter, 0)
                    babiesList.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }

                if (registrationSource is Optional.Present<*>) {
                    writer.name("emailSubscription")
                    // emailSubscription is written by the typeId 15 instance.
                    val aa1: JsonAdapter = ObjectWrapperAdapter(EMAIL_SUBSCRIPTION_ADAPTER, false)
                    registrationSource.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }

                if (memberUpdateCampaign is Optional.Present<*>) {
                    writer.name("memberUpdateCampaign")
                    // memberUpdateCampaign is written by the typeId 25 instance.
                    val aa1: JsonAdapter = ObjectWrapperAdapter(MEMBER_UPDATE_CAMPAIGN_ADAPTER, false)
                    memberUpdateCampaign.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }

                if (memberConsent is Optional.Present<*>) {
                    writer.name("memberConsent")
                    // memberConsent entries are written by the typeId 13 instance.
                    val consentAdapter = ObjectWrapperAdapter(MEMBER_CONSENT_ADAPTER, false)
                    val aa1: JsonAdapter = WrappingAdapter(consentAdapter, 0)
                    memberConsent.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }

                if (stateOfResidence is Optional.Present<*>) {
                    writer.name("stateOfResidence")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, stateOfResidence)
                }

                return
            }
            18 -> {
                val pp = value as LeadGenOffersQueryInput
                // client, offerPlacement and offerBrand are optional strings written only when
                // Present; dueDate, ttcFlag and geoLocale below are required and always written.
                val client = pp.client
                val offerPlacement = pp.offerPlacement
                val offerBrand = pp.offerBrand

                if (client is Optional.Present<*>) {
                    writer.name("client")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, client)
                }

                if (offerBrand is Optional.Present<*>) {
                    writer.name("offerBrand")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, offerBrand)
                }

                if (offerPlacement is Optional.Present<*>) {
                    writer.name("offerPlacement")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, offerPlacement)
                }

                writer.name("dueDate")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, pp.dueDate)

                writer.name("ttcFlag")
                AdapterRegistry.BOOLEAN.dispatch(writer, customScalarAdapters, pp.ttcFlag)

                writer.name("geoLocale")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, pp.geoLocale)

                // Always sends 2, whatever the input holds.
                writer.name("maxSupportedVersion")
                AdapterRegistry.INT.dispatch(writer, customScalarAdapters, 2)

                return
            }
            23 -> {
                // The member's profile flags (InputUpdateMember's userInfo); absent fields are left out.
                val info = value as InputUpdateMemberUserInfo
                // Both fields are optional, so an input with both Absent writes nothing.
                val precon = info.precon
                val skinTonePreference = info.skinTonePreference
                if (precon is Optional.Present<*>) {
                    writer.name("precon")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, precon)
                }
                if (skinTonePreference is Optional.Present<*>) {
                    writer.name("skinTonePreference")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, skinTonePreference)
                }
                return
            }
            24 -> {
                // The member's contact info (InputUpdateMember's contactInfo): names and the mailing
                // address, which MultiTypeAdapter2's member serializer writes.
                val contact = value as UpdateMemberContactInfoInput
                // All three fields are optional; each is skipped when Absent.
                val firstName = contact.firstName
                val lastName = contact.lastName
                val mailingAddress = contact.mailingAddress
                if (firstName is Optional.Present<*>) {
                    writer.name("firstName")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, firstName)
                }
                if (lastName is Optional.Present<*>) {
                    writer.name("lastName")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, lastName)
                }
                if (mailingAddress is Optional.Present<*>) {
                    writer.name("mailingAddress")
                    val addressAdapter: JsonAdapter = ObjectWrapperAdapter(MultiTypeAdapter2.MEMBER_SERIALIZER, false)
                    mailingAddress.value?.let {
                        addressAdapter.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }
                return
            }
            25 -> {
                // Where a member update came from (InputUpdateMember's memberUpdateCampaign).
                val campaignInput = value as MemberUpdateCampaignInput
                // All three fields are optional strings, written in the order campaign, appInfo,
                // referralSource when Present.
                val campaign = campaignInput.campaign
                val appInfo = campaignInput.appInfo
                val referralSource = campaignInput.referralSource
                if (campaign is Optional.Present<*>) {
                    writer.name("campaign")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, campaign)
                }
                if (appInfo is Optional.Present<*>) {
                    writer.name("appInfo")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, appInfo)
                }
                if (referralSource is Optional.Present<*>) {
                    writer.name("referralSource")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, referralSource)
                }
                return
            }
            26 -> {
                // One consent checkbox of a member consent (InputMemberConsent's checkboxes).
                val checkbox = value as InputConsentCheckType
                // Both fields are required and always written, consentName as a string and
                // isGranted as a boolean.
                writer.name("consentName")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, checkbox.consentName)
                writer.name("isGranted")
                AdapterRegistry.BOOLEAN.dispatch(writer, customScalarAdapters, checkbox.isGranted)
                return
            }
            22 -> {
                // Unlike the other branches, this one writes a JSON array as the field value. An
                // empty babynameReactions list writes an empty array.
                val reactionBabyName = value as ReactToBabynamesInput

                writer.name("babynameReactions")
                val babyNameLists = reactionBabyName.babynameReactions

                writer.beginArray()

                babyNameLists.forEach {
                    // The reaction adapter (typeId 2) writes only names and values, so the braces
                    // of each element are opened and closed here.
                    writer.beginObject()
                    // Each element is one typeId 2 reaction: babynameId, then reactionType.
                    BABYNAME_REACTION_ADAPTER.dispatch(writer, customScalarAdapters, it)
                    writer.endObject()
                }

                writer.endArray()
                return
            }
            else -> {
                // Every typeId without its own branch is cast to the filters input, and a failed
                // cast throws; gender is always written, as null when it holds no value.
                val babyNameFilters = value as BabynamesFiltersInput

                // getOrNull returns null for both Absent and Present(null), so here an absent
                // gender is sent as null, unlike the other branches, which leave absent fields
                // out.
                val gender = babyNameFilters.gender
                writer.name("gender")
                gender.getOrNull()?.let {
                    // The typeId 5 instance writes the gender's rawValue as a bare string.
                    CHILD_GENDER_ADAPTER.dispatch(writer, customScalarAdapters, it)
                } ?: writer.nullValue()

                return
            }
        }
    }

    /**
     * Reads a value of this instance's type from reader. Only the ChildGender enum (typeId 5) can
     * be read back.
     */
    override fun process(reader: JsonReader2, customScalarAdapters: ScalarAdapterSet): Any? {
        when (typeId) {
            // Input-only types cannot be read back, so reading one always throws.
            2, 3, 6, 13, 14, 15, 16, 18, 22, 23, 24, 25, 26 -> {
                throw IllegalStateException("Input type used in output position")
            }
            // Only typeId 5 can be read; a raw value that matches no entry maps to UNKNOWN__
            // instead of failing.
            5 -> {
                // The raw value is read as a plain JSON string before it is matched to an entry.
                val rawValue = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                // The match is an exact, case-sensitive rawValue comparison over all entries. For
                // example, a string that equals no entry's rawValue returns UNKNOWN__.
                return ChildGender.entries.find { it.rawValue == rawValue } ?: ChildGender.UNKNOWN__
            }
            else -> {
                // Any typeId outside the listed ones, including 19, throws the same error, so only
                // typeId 5 reads without throwing.
                throw IllegalStateException("Input type used in output position")
            }
        }
    }

    /**
     * One shared instance per typeId. Instances keep no state beyond typeId, so the same instance
     * can serve every request and can be nested inside other branches.
     */
    companion object {
        @JvmField val BABYNAME_REACTION_ADAPTER = GraphqlInputAdapter(2)
        @JvmField val BABYNAME_REACTIONS_ADAPTER = GraphqlInputAdapter(3)
        @JvmField val CHILD_GENDER_ADAPTER = GraphqlInputAdapter(5)
        @JvmField val CALENDAR_EVENT_ADAPTER = GraphqlInputAdapter(6)
        @JvmField val MEMBER_CONSENT_ADAPTER = GraphqlInputAdapter(13)
        @JvmField val REGISTER_MEMBER_ADAPTER = GraphqlInputAdapter(14)
        @JvmField val EMAIL_SUBSCRIPTION_ADAPTER = GraphqlInputAdapter(15)
        @JvmField val UPDATE_MEMBER_ADAPTER = GraphqlInputAdapter(16)
        @JvmField val LEAD_GEN_OFFERS_ADAPTER = GraphqlInputAdapter(18)
        /** dispatch has no branch for 19, so it writes the recommended-names filters input. */
        @JvmField val BABYNAMES_FILTERS_ADAPTER = GraphqlInputAdapter(19)
        @JvmField val REACT_TO_BABYNAMES_ADAPTER = GraphqlInputAdapter(22)
        @JvmField val USER_INFO_ADAPTER = GraphqlInputAdapter(23)
        @JvmField val CONTACT_INFO_ADAPTER = GraphqlInputAdapter(24)
        @JvmField val MEMBER_UPDATE_CAMPAIGN_ADAPTER = GraphqlInputAdapter(25)
        @JvmField val CONSENT_CHECKBOX_ADAPTER = GraphqlInputAdapter(26)
    }
}
