/*
 * Describes a video ad and, on construction, builds its VAST ad-request URL from the base prefix
 * plus size, publisher id, description URL, encoded targeting, mute and placement values. The
 * secondary constructor fixes placement "1" and mute "0", substitutes a default content URL and
 * builds targeting through AppUtils8.buildAdParams before delegating to the primary one.
 */
package unnamed

import android.net.Uri

data class VideoAd(
    val videoId: String,
    val placementParam: String,
    val muteParam: String,
    override val contentUrl: String,
    override val targeting: Map<String, List<String>>,
    override val publisherProvidedId: String?,
    override val trackingMetadata: AdRequestBuilder,
    val isSafe: Boolean
) : AdItem() {

    /**
     * Not a constructor parameter, so it stays out of equals, hashCode and copy arguments, yet
     * init recomputes it for every instance, copies included.
     */
    val adUrl: String

    /** An empty [contentUrl] falls back to the default content URL. */
    constructor(
        videoId: String,
        contentUrl: String,
        adUnit: String,
        queryParams: Map<String, List<String>>,
        publisherProvidedId: String?,
        dfpBatchAdLoader: ((Map.Entry<String, List<String>>) -> Boolean)?,
        trackingMetadata: AdRequestBuilder,
        isSafe: Boolean
    ) : this(
        videoId,
        "1",
        "0",
        contentUrl.ifEmpty { AdRequestFactory2.emptyConfig.contentUrl },
        AppUtils8.buildAdParams(
            adUnit, "", "avid", "video", "480x360", videoId, queryParams, dfpBatchAdLoader
        ),
        publisherProvidedId,
        trackingMetadata,
        isSafe
    )

    init {
        // For a null publisherProvidedId and empty contentUrl, ppid is appended empty and
        // description_url gets the literal [description_url] text.
        this.adUrl = Uri.parse(VAST_URL_PREFIX)
            .buildUpon()
            .apply {
                appendQueryParameter("iu", TEST_AD_UNIT)
                appendQueryParameter("sz", "480x360")
                appendQueryParameter("ppid", publisherProvidedId ?: "")
                appendQueryParameter("description_url", contentUrl.takeIf { it.isNotEmpty() } ?: "[description_url]")

                // Targeting is first encoded as its own query string, then that whole string is
                // escaped again as the single cust_params value, so an entry name a becomes a%3D…
                // there.
                val targetingBuilder = Uri.EMPTY.buildUpon()
                targeting.forEach { (name, values) ->
                    targetingBuilder.appendQueryParameter(name, TargetingFormat.join(values))
                }
                // Falls back to empty when the builder produced no query, so cust_params is still
                // appended.
                appendQueryParameter("cust_params", targetingBuilder.build().query ?: "")
                appendQueryParameter("vpmute", muteParam)
                appendQueryParameter("plcmt", placementParam)
            }.build().toString()
            .also { Logger.debug("BCAds", null) { it } }
    }

    /**
     * Lists the constructor values but omits adUrl.
     */
    override fun toString(): String =
        "Video(videoId=$videoId, placementParam=$placementParam, muteParam=$muteParam, " +
                "contentUrl=$contentUrl, targeting=$targeting, publisherProvidedId=$publisherProvidedId, " +
                "trackingMetadata=$trackingMetadata, isSafe=$isSafe)"

    companion object {
        /** The ad unit the VAST request names: the IMA SDK's sample ad unit, which serves test video ads. */
        private const val TEST_AD_UNIT = "/21775744923/external/single_ad_samples"

        /**
         * Its query already starts with fixed parameters; the builder appends the rest after them.
         */
        private const val VAST_URL_PREFIX =
                "http://pubads.g.doubleclick.net/gampad/ads?" +
                "&ciu_szs&impl=s&gdfp_req=1&env=vp" +
                "&output=xml_vast2" +
                "&unviewed_position_start=1" +
                "&url=[referrer_url]" +
                "&correlator=[timestamp]"
    }
}
