/*
 * Holds the fields of a content page, covering text, image, table of contents, body, expert and
 * reviewer credits, sponsorship, ad settings and URL mappings. Every property is nullable, so
 * callers must handle any field being absent, including null entries inside urlMappings.
 */
package unnamed

data class ContentPageDataFragment (
    val title: String?,
    val imgAltText: String?,
    val imgPhotoCredit: String?,
    val imgUrlMain: String?,
    val summary: String?,
    val teaser: String?,
    val tableOfContents: String?,
    val tocHeadingOverride: String?,
    val displayToc: Boolean?,
    val body: String?,
    val sourcesPublic: String?,
    val doNotTrack: Boolean?,
    val showByline: Boolean?,
    val showAdvisoryBoard: Boolean?,
    val lastReviewedDate: String?,
    val expertName: ExpertName?,
    val expertPage: ExpertPage?,
    val medicalReviewerName: MedicalReviewerInfo?,
    val medicalReviewerPage: MedicalReviewerPage?,
    val factCheckerName: FactCheckerInfo?,
    val factCheckerPage: FactCheckerPage?,
    val showAffiliateDisclaimer: Boolean?,
    val brandedContentSponsor: String?,
    val brandedContentSponsorImg: String?,
    val brandedContentSponsorUrl: String?,
    val excludeFromAdvertising: Boolean?,
    val pageAdData: PageAdData?,
    val urlMappings: List<UrlMapping?>?,
): DataModel
