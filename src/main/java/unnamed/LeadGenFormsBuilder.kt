/*
 * Turns a lead-gen offers response into one list of lead-gen and bounty offer models, ordered by
 * position. The caller sets `input` and then calls `build()`, which runs with the mapper as its
 * implicit receiver. Each lead-gen offer is dropped if it is hidden (unless `showHidden` is set)
 * or if any of its custom fields is of an unsupported type or incomplete. Offers that survive get
 * their custom fields typed and sorted. Missing profile names add synthetic first/last name fields
 * ahead of them. A CTA label is added only when both its texts exist.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.offer.LeadGenOfferValidationRule
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField

import com.fenvetix.pregnancytracker.R

/**
 * `showHidden` admits offers flagged hidden, both lead-gen and bounty; `userInfo` decides whether
 * synthetic name fields are added.
 */
class LeadGenFormsBuilder(
    private val mapper: LeadGenOffersGraphql,
    private val showHidden: Boolean,
    private val userInfo: User2,
) {

    /**
     * Must be assigned before `build()`; reading it unset throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var input: LeadGenOfferResponse

    /**
     * Lead-gen offers come first in the combined list, and `sortedBy` is stable, so on equal
     * positions a lead-gen offer stays ahead of a bounty offer.
     */
    fun build() = with(mapper) {
        // Reads the lateinit property once into a local that the rest of the method uses.
        val input = input
        // `mapNotNull` discards null items, items without a fragment, filtered hidden offers and
        // offers whose field mapping failed.
        val leadGenOffers = input.leadGenOffers.mapNotNull { item ->
            val offer = item?.fragment ?: return@mapNotNull null
            // For example, `isHidden = true` with `showHidden = false` skips the offer; with
            // `showHidden = true` it is kept.
            if (offer.isHidden && !showHidden) return@mapNotNull null
            val fields = offer.customFields
            // an unsupported or incomplete field drops the whole offer
            val customFields = if (fields == null) {
                // A missing field list keeps the offer with no custom fields, unlike a failed
                // mapping, which yields null and drops it.
                emptyList()
            } else {
                // The labelled `run` lets `return@mapping null` from any nested lambda abandon the
                // whole mapping, so `customFields` becomes null instead of holding a partial list.
                run mapping@{
                    fields.map { field ->
                        val fragment = field.fragment
                        // Type strings are matched exactly and case-sensitively. A checkbox
                        // default is true only for the text "true" in any case, and a null default
                        // gives false.
                        when (fragment.type) {
                            "textarea" -> OfferCustomField.TextArea(
                                fragment.id.toLong(),
                                fragment.position,
                                fragment.label,
                                fragment.placeholder,
                                mapValidations(fragment.validations),
                                fragment.disclaimers?.let { items ->
                                    LeadGenOffersGraphql.mapContents(items.mapNotNull { it?.fragment })
                                } ?: emptyList(),
                                LeadGenOffersGraphql.parseFormat(fragment.format),
                                fragment.defaultValue,
                                fragment.hint,
                            )

                            "dropdown" -> {
                                // When an option has no position its list index is its sort order.
                                // For example, options with positions 5 and null get orders 5 and
                                // 1, so the second sorts first.
                                val options = fragment.options?.mapIndexed { index, option ->
                                    val value = option.value ?: return@mapping null
                                    val label = option.label ?: return@mapping null
                                    OfferCustomField.DropDown.Option(label = label, value = value, sortOrder = option.position ?: index)
                                }?.sortedWith { a, b -> a.sortOrder.compareTo(b.sortOrder) }
                                // A dropdown with a null or empty option list also drops the
                                // offer.
                                if (options.isNullOrEmpty()) return@mapping null
                                OfferCustomField.DropDown(
                                    fragment.id.toLong(),
                                    fragment.position,
                                    fragment.label,
                                    fragment.placeholder ?: "",
                                    mapValidations(fragment.validations),
                                    fragment.disclaimers?.let { items ->
                                        LeadGenOffersGraphql.mapContents(items.mapNotNull { it?.fragment })
                                    } ?: emptyList(),
                                    fragment.hint ?: "",
                                    fragment.defaultValue,
                                    options,
                                )
                            }

                            "date" -> {
                                // Kept in a local because the same list is passed as the field's
                                // rules and scanned for date bounds.
                                val validations = mapValidations(fragment.validations)
                                // The bounds take the tightest range: with two MinDate rules the
                                // later date is used, and with two MaxDate rules the earlier. With
                                // no such rule the bound is null.
                                OfferCustomField.Date(
                                    fragment.id.toLong(),
                                    fragment.position,
                                    fragment.label,
                                    fragment.placeholder,
                                    validations,
                                    fragment.disclaimers?.let { items ->
                                        LeadGenOffersGraphql.mapContents(items.mapNotNull { it?.fragment })
                                    } ?: emptyList(),
                                    fragment.hint,
                                    fragment.defaultValue?.let { parseDate(it) },
                                    validations.filterIsInstance<LeadGenOfferValidationRule.MinDate>().maxByOrNull { it.minDate }?.minDate,
                                    validations.filterIsInstance<LeadGenOfferValidationRule.MaxDate>().minByOrNull { it.maxDate }?.maxDate,
                                )
                            }

                            "text" -> OfferCustomField.Text(
                                fragment.id.toLong(),
                                fragment.position,
                                fragment.label,
                                fragment.placeholder,
                                mapValidations(fragment.validations),
                                fragment.disclaimers?.let { items ->
                                    LeadGenOffersGraphql.mapContents(items.mapNotNull { it?.fragment })
                                } ?: emptyList(),
                                LeadGenOffersGraphql.parseFormat(fragment.format),
                                fragment.hint,
                                fragment.defaultValue,
                            )

                            "checkbox" -> OfferCustomField.CheckBox(
                                fragment.id.toLong(),
                                fragment.position,
                                fragment.label,
                                fragment.placeholder ?: "",
                                mapValidations(fragment.validations),
                                fragment.disclaimers?.let { items ->
                                    LeadGenOffersGraphql.mapContents(items.mapNotNull { it?.fragment })
                                } ?: emptyList(),
                                fragment.defaultValue.toBoolean(),
                            )

                            else -> {
                                // Logs the whole field before abandoning the offer.
                                Logger.warn("LeadGenOffers.Graphql", null) { "Unsupported custom field: $field" }
                                return@mapping null
                            }
                        }
                    }.sortedWith { a, b -> a.sortOrder.compareTo(b.sortOrder) }
                }
            }
            // Null here means a field failed to map; an empty list still proceeds.
            if (customFields == null) return@mapNotNull null

            // User data is null only when there is no title and the field-name list is null or
            // empty.
            val userData = if (offer.userDataTitle == null && offer.fieldNames.isNullOrEmpty()) {
                null
            } else {
                UserData(offer.userDataTitle, offer.fieldNames)
            }
            // Third-party offers never get the synthetic name fields.
            val isThirdParty = offer.isThirdParty
            StoredValue.valueOf(repository.h) as Boolean
            // The field-name match is exact, so "First Name" must appear verbatim. An empty
            // profile first name counts as missing.
            val needsFirstName = !isThirdParty &&
                userData?.fieldNames?.contains("First Name") == true &&
                userInfo.firstName.isNullOrEmpty()
            StoredValue.valueOf(repository.i) as Boolean
            // Same rule as the first name, matched against "Last Name" and the profile's last
            // name.
            val needsLastName = !isThirdParty &&
                userData?.fieldNames?.contains("Last Name") == true &&
                userInfo.lastName.isNullOrEmpty()

            // Order is fixed: first name, then last name, then the server fields. The synthetic
            // fields use ids -1 and -2 and position 0.
            val formFields = buildList {
                if (needsFirstName) {
                    // ask for the first name when the profile has none
                    add(
                        OfferCustomField.Text(
                            -1L,
                            0,
                            context.getString(R.string.leadgen_offers__label__first_name),
                            null,
                            listOf(
                                LeadGenOfferValidationRule.Required(context.getString(R.string.leadgen__error__first_name)),
                            ),
                            emptyList(),
                            FieldFormat.All,
                            null,
                            null,
                        ),
                    )
                }
                // Besides being required, the last name must be at least 2 characters. Both rules
                // show the same error text.
                if (needsLastName) {
                    // ask for the last name when the profile has none
                    add(
                        OfferCustomField.Text(
                            -2L,
                            0,
                            context.getString(R.string.leadgen_offers__label__last_name),
                            null,
                            listOf(
                                LeadGenOfferValidationRule.Required(context.getString(R.string.leadgen__error__last_name)),
                                LeadGenOfferValidationRule.MinLength(2, context.getString(R.string.leadgen__error__last_name)),
                            ),
                            emptyList(),
                            FieldFormat.All,
                            null,
                            null,
                        ),
                    )
                }
                // Custom fields are already sorted by sort order and are appended without
                // re-sorting against the synthetic ones.
                addAll(customFields)
            }

            // Null message items are skipped, and a missing list becomes empty.
            val consentMessages = offer.consentMessages?.let { items ->
                LeadGenOffersGraphql.mapContents(items.mapNotNull { it?.fragment })
            } ?: emptyList()
            val ctaText = offer.ctaLabel
            val ctaAnalytics = offer.ctaAnalyticsLabel
            // Both the display text and the analytics text must be non-empty; otherwise the CTA is
            // null, a warning is logged and the offer is still kept.
            val ctaLabel = if (!ctaText.isNullOrEmpty() && !ctaAnalytics.isNullOrEmpty()) {
                Label(ctaText, ctaAnalytics)
            } else {
                Logger.warn("LeadGenOffers.Graphql", null) { "Missing CTA label: $offer" }
                null
            }
            // Unlike the CTA, the submit label is built from its two fields without any null or
            // empty check.
            LeadGenOffer(
                offer.offerId,
                2,
                offer.position,
                offer.title,
                offer.description,
                offer.name,
                offer.imageUrl,
                offer.isHidden,
                isThirdParty,
                formFields,
                userData,
                consentMessages,
                offer.disclaimer,
                offer.regulationText,
                ctaLabel,
                Label(offer.submitLabel, offer.submitAnalyticsLabel),
            )
        }
        // Bounty offers follow the same hidden rule but carry no fields, so they are never dropped
        // for content.
        val bountyOffers = input.bountyOffers.mapNotNull { item ->
            item?.fragment?.takeIf { !it.isHidden || showHidden }?.let { bounty ->
                BountyOffer2(
                    bounty.offerId,
                    bounty.position,
                    bounty.title,
                    bounty.description,
                    bounty.name,
                    bounty.imageUrl,
                    bounty.actionUrl,
                    bounty.disclaimer,
                )
            }
        }
        (leadGenOffers + bountyOffers).sortedBy { it.position }
    }
}
