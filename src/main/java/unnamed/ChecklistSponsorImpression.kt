package unnamed

import android.content.Context

/**
 * The sponsored-content impression of a sponsored checklist section (ChecklistFragment.showSponsor):
 * the section's timeline target, the impression's parameters, and its submission. No impression
 * service is part of the app's graph, so the submission is only logged (as the ad stand-ins do).
 */
interface PerinatalTimelineVariant {
    /** The target's value as the impression carries it. */
    fun getJsonValue(): String
}

/** The perinatal timeline variant the section targets: a checklist section carries none (sent as "none"). */
fun Section.getPerinatalTimelineVariant(): PerinatalTimelineVariant? = null

/** The impression's parameters, by name, as given; a null target or URL is left out. */
fun Context.getBasicParams(
    contentTarget: PerinatalTimelineVariant?,
    categoryId: Int,
    categoryTag: String,
    width: Int,
    height: Int,
    brandedContentUrl: String?,
    sponsor: String,
    inTools: Boolean,
    inSponsoredTextLink: Boolean,
    inRelatedAppLink: Boolean,
): Map<String, String> = buildMap {
    contentTarget?.let { put("contentTarget", it.getJsonValue()) }
    put("categoryId", categoryId.toString())
    put("categoryTag", categoryTag)
    put("width", width.toString())
    put("height", height.toString())
    brandedContentUrl?.let { put("brandedContentUrl", it) }
    put("sponsor", sponsor)
    put("inTools", inTools.toString())
    put("inSponsoredTextLink", inSponsoredTextLink.toString())
    put("inRelatedAppLink", inRelatedAppLink.toString())
}

/** Logs the impression of [siteId] with its values ([force] is logged with them). */
@Suppress("UnusedReceiverParameter")
fun AppRepository.submitSponsoredContentImpression(
    siteId: String,
    intData: IntArray,
    stringData: Array<String>,
    force: Boolean,
    params: Map<String, String>,
) {
    Logger2.debug("SponsoredContent", null) {
        "Impression: site=$siteId ints=${intData.joinToString()} strings=${stringData.joinToString()} force=$force params=$params"
    }
}
