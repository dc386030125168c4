package unnamed

import com.fenvetix.pregbaby.graphql.fragment.ConsentComponentData

/**
 * The consent query's answer as the consent screens show it (ConsentConfigLoader's mapping of the
 * consentConfigV2 result): the configuration's name, version and expiry, its checkboxes (in sort
 * order; a component without one takes its place in the list) and its submit button; null when no
 * configuration applies. The components carry their text with its links, the consent types they
 * grant or deny, whether they are required and their error message; what the query's reader does
 * not keep (checked, title, visible, text location) stays at unchecked, untitled, shown and below
 * the button.
 */
class ConsentFeedMapper : suspend (Any) -> Any? {

    override suspend fun invoke(data: Any): Any? {
        val config = (data as ConsentConfigV2Query.Data).consentConfigV2 ?: return null
        val checkboxes = config.consents?.checkboxes.orEmpty()
            .mapIndexed { index, checkbox -> toCheckbox(checkbox.consentComponentData, index) }
            .sortedBy { it.sortOrder }
        val submit = config.consents?.submitButton?.consentComponentData?.let { toSubmission(it) }
        return ConsentFeed(config.expirationInMonths, config.name, config.version, checkboxes, submit)
    }

    private fun toCheckbox(data: ConsentComponentData, index: Int) = ConsentCheckbox(
        false,
        data.consentTypes.orEmpty(),
        data.consentTypesIfNotChecked.orEmpty().filterNotNull(),
        data.required ?: false,
        data.errorMessage,
        data.name,
        null,
        LegalLink(data.text, toRegions(data.links)),
        data.sortOrder ?: index,
        true,
    )

    private fun toSubmission(data: ConsentComponentData) = Submission(
        false,
        data.consentTypes.orEmpty(),
        data.consentTypesIfNotChecked.orEmpty().filterNotNull(),
        data.required ?: false,
        data.errorMessage,
        data.name,
        null,
        Label(data.text, data.name),
        data.sortOrder ?: 0,
        true,
        // The reader does not keep the text location either: the copy goes below the button.
        Placement.BelowButton,
    )

    /** A link missing its destination or bounds is left out. */
    private fun toRegions(links: List<ConsentComponentData.Link?>?): List<ClickableRegion> =
        links.orEmpty().mapNotNull { link ->
            val destination = link?.destination ?: return@mapNotNull null
            ClickableRegion(destination, link.start ?: return@mapNotNull null, link.end ?: return@mapNotNull null)
        }
}
