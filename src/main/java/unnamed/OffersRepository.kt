package unnamed

import com.apollographql.apollo3.api.Optional
import com.fenvetix.authentication.model.LeadgenUserInfo
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil
import com.fenvetix.pregbaby.api.model.offer.BountyOffer
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import com.fenvetix.pregbaby.api.model.offer.LeadGenOfferValidationRule
import com.fenvetix.pregbaby.api.model.offer.Link
import com.fenvetix.pregbaby.api.model.offer.Offer
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField
import com.fenvetix.service.graphql.GraphqlApi
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import leadgenoffers.OffersData

/**
 * The lead gen offers' GraphQL source of the offers screen (OffersViewModel), on the federation
 * API: loads the member's lead gen and bounty offers with the Offers query and submits the member's
 * offers with the LeadGenOffer mutation.
 */
class OffersRepository @Inject constructor(api: GraphqlApi.Federation) : StoreHelper(api, "LeadGenOffers.Graphql") {

    /**
     * Runs [mutation]; the result's data is whether the server accepted the submission (null when
     * the response has no result). An API that runs no call gives an invalid-request error.
     */
    suspend fun submitOffer(mutation: LeadGenOfferMutation): ApiResult<*> =
        StoreHelper.runWithApi(this, mutation) { data -> (data as LeadGenOfferMutation.Data).leadGenOffer?.success }
            ?: ApiError(type = ApiErrorType.InvalidRequest)

    /**
     * Runs the Offers query for the signed-in member (due date of the active child, trying to
     * conceive, the address country of [userInfo] or else the device's) and maps both result
     * lists into one list of offers in sort order; preview offers are kept for preview members
     * only. The Offers document carries no disclaimer, so the page's disclaimer is empty.
     */
    suspend fun getOffers(userInfo: LeadgenUserInfo?): ApiResult<*> {
        // The signed-in user as the GraphQL login and sign-up store it (they set no REST member).
        val member = AppUtils5.getAppState()
        val dueDate = member?.let { BabyProfileUtils.getActiveChild(it) }
            ?.let { SimpleDateFormat(BCDateTimeFormatUtil.STORAGE_DATE_FORMAT, Locale.US).format(java.util.Date(it.birthdateTimestamp)) } ?: ""
        val ttc = member?.mode is PreconceptionWrapper
        val geoLocale = userInfo?.address?.country?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country
        val email = (member?.email ?: "").lowercase(Locale.US)
        val previewUser = email.startsWith("leadgen.offerspreview+") && email.endsWith("@preview-host.example")
        val query = OffersQuery(
            LeadGenOffersQueryInput(client = Optional.Present(CLIENT), dueDate = dueDate, ttcFlag = ttc, geoLocale = geoLocale),
            BountyOffersQueryInput(Optional.Present(CLIENT), dueDate, ttc, geoLocale),
        )
        return StoreHelper.runWithApi(this, query) { data ->
            val result = data as OffersQuery.Data
            val offers = ArrayList<Offer>()
            result.leadGenOffers.filter { previewUser || it["isPreviewOffer"] != true }.mapNotNullTo(offers) { leadGenOffer(it) }
            result.bountyOffers.filter { previewUser || it["isPreviewOffer"] != true }.mapNotNullTo(offers) { bountyOffer(it) }
            OffersData(offers.sortedBy { it.sortOrder }, "")
        } ?: ApiError(type = ApiErrorType.InvalidRequest)
    }

    companion object {
        private const val CLIENT = "BC Apps"

        private fun Map<String, Any?>.string(name: String): String? = this[name] as? String
        private fun Map<String, Any?>.int(name: String): Int = (this[name] as? Number)?.toInt() ?: 0
        private fun Map<String, Any?>.long(name: String): Long? = (this[name] as? Number)?.toLong() ?: string(name)?.toLongOrNull()

        @Suppress("UNCHECKED_CAST")
        private fun Map<String, Any?>.objects(name: String): List<Map<String, Any?>> =
            (this[name] as? List<*>)?.filterIsInstance<Map<*, *>>()?.map { it as Map<String, Any?> } ?: emptyList()

        /** A bounty offers' result; one without an id or a tracking url is dropped. */
        private fun bountyOffer(map: Map<String, Any?>): BountyOffer? {
            val id = map.long("id") ?: return null
            return BountyOffer(
                id = id,
                version = map.int("version"),
                sortOrder = map.int("sortOrder"),
                title = map.string("title") ?: "",
                logoUrl = map.string("logoImgUrl") ?: "",
                body = map.string("bodyCopy"),
                thumbnailUrl = map.string("thumbnailImgUrl") ?: "",
                trackingUrl = map.string("trackingUrl") ?: return null,
                buttonText = map.string("buttonText") ?: "",
            )
        }

        /** A lead gen offers' result with its consents and custom fields; one without an id is dropped. */
        private fun leadGenOffer(map: Map<String, Any?>): LeadGenOffer? {
            val id = map.long("id") ?: return null
            val userData = (map["userData"] as? List<*>)?.filterIsInstance<String>()
            val termsText = map.string("clientTermsOfUseText")
            val termsUrl = map.string("clientTermsOfUseUrl")
            return LeadGenOffer(
                id = id,
                version = map.int("version"),
                sortOrder = map.int("sortOrder"),
                title = map.string("title") ?: "",
                logoUrl = map.string("logoImgUrl") ?: "",
                body = map.string("bodyCopy"),
                thumbnailUrl = map.string("thumbnailImgUrl") ?: "",
                addressRequired = map["addressRequired"] == true,
                customFields = map.objects("customData").mapNotNull { customField(it) }.sortedBy { it.sortOrder },
                userData = if (userData == null && map.string("userDataExplanation") == null) null else LeadGenOffer.UserData(map.string("userDataExplanation"), userData),
                consents = consents(map),
                consentDisclosureText = map.string("consentDisclosureText"),
                buttonText = map.string("buttonText") ?: "",
                termsOfUse = if (termsText != null && termsUrl != null) Link(termsText, termsUrl) else null,
                privacyPolicy = Link(map.string("clientPrivacyPolicyText") ?: "", map.string("clientPrivacyPolicyUrl") ?: ""),
            )
        }

        private fun consents(map: Map<String, Any?>): List<LeadGenOffer.Consent> =
            map.objects("consentData").mapNotNull { c ->
                val id = c.long("id") ?: return@mapNotNull null
                LeadGenOffer.Consent(id, c.string("label") ?: "", c["required"] == true, c["defaultValue"] == true, c.string("errorMessage") ?: "", c.int("sortOrder"))
            }.sortedBy { it.sortOrder }

        /** A custom data field by its input type; an unknown input type is dropped. */
        private fun customField(map: Map<String, Any?>): OfferCustomField? {
            val id = map.long("id") ?: return null
            val sortOrder = map.int("sortOrder")
            val label = map.string("label")
            val explanation = map.string("explanation")
            val rules = validationRules(map)
            val consents = consents(map)
            val placeholder = map.string("placeholder")
            val defaultValue = map.string("defaultValue")
            return when (map.string("inputType")) {
                "checkbox" -> OfferCustomField.CheckBox(id, sortOrder, label, explanation, rules, consents, defaultValue.toBoolean())
                "text" -> OfferCustomField.Text(id, sortOrder, label, explanation, rules, consents, textType(map.string("inputTextType")), placeholder, defaultValue)
                "textarea" -> OfferCustomField.TextArea(id, sortOrder, label, explanation, rules, consents, textType(map.string("inputTextType")), defaultValue, placeholder)
                "dropdown" -> OfferCustomField.DropDown(id, sortOrder, label, explanation, rules, consents, placeholder, defaultValue,
                    map.objects("options").map { OfferCustomField.DropDown.Option(it.string("label") ?: "", it.string("value") ?: "", it.int("sortOrder")) }.sortedBy { it.sortOrder })
                "date" -> OfferCustomField.Date(id, sortOrder, label, explanation, rules, consents, placeholder, parseDate(defaultValue),
                    rules.filterIsInstance<LeadGenOfferValidationRule.MinDate>().firstOrNull()?.minDate,
                    rules.filterIsInstance<LeadGenOfferValidationRule.MaxDate>().firstOrNull()?.maxDate)
                else -> null
            }
        }

        /** Null and unknown text types fall back to All. */
        private fun textType(type: String?): OfferCustomField.InputTextType = when (type) {
            "numeric" -> OfferCustomField.InputTextType.Numeric
            "alphanumeric" -> OfferCustomField.InputTextType.AlphaNumeric
            "alpha" -> OfferCustomField.InputTextType.Alpha
            else -> OfferCustomField.InputTextType.All
        }

        private fun parseDate(value: String?): Calendar? {
            if (value == null) return null
            val date = try { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value) } catch (e: Exception) { null } ?: return null
            return Calendar.getInstance().also { it.time = date }
        }

        /** The field's validation rules by name; unknown names and values that do not parse are dropped. */
        private fun validationRules(map: Map<String, Any?>): List<LeadGenOfferValidationRule> =
            map.objects("validationRules").mapNotNull { rule ->
                val value = rule.string("validationValue") ?: ""
                val message = rule.string("errorMessage") ?: ""
                when (rule.string("name")) {
                    "required" -> LeadGenOfferValidationRule.Required(message)
                    "minLength" -> value.toIntOrNull()?.let { LeadGenOfferValidationRule.MinLength(it, message) }
                    "maxLength" -> value.toIntOrNull()?.let { LeadGenOfferValidationRule.MaxLength(it, message) }
                    "minValue" -> value.toLongOrNull()?.let { LeadGenOfferValidationRule.MinValue(it, message) }
                    "maxValue" -> value.toLongOrNull()?.let { LeadGenOfferValidationRule.MaxValue(it, message) }
                    "textRegex" -> LeadGenOfferValidationRule.Regex(value.removeSurrounding("/^", "\$/"), message)
                    "fieldDateEarliestSelectable" -> parseDate(value)?.let { LeadGenOfferValidationRule.MinDate(it, message) }
                    "fieldDateLatestSelectable" -> parseDate(value)?.let { LeadGenOfferValidationRule.MaxDate(it, message) }
                    else -> null
                }
            }
    }
}
