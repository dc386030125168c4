/*
 * Describes an ad to load as one of five request kinds, each holding a content URL, a targeting
 * map and an optional publisher-provided id. Each kind has a primary constructor that takes
 * finished targeting, and a secondary one that assembles it with buildTargeting from spot,
 * position, container, slot and page parameters, with the publisher id defaulting to the hash in
 * Advertisement.appParams. The base class copies the ad unit and prebid config ids from that
 * shared configuration when each request is built, so Advertisement must be set up first.
 * Targeting is handed on as a Bundle, or for video as parameters of an ad tag URL.
 */
package com.fenvetix.advertisement

import android.net.Uri
import android.os.Bundle
import com.google.android.gms.ads.AdSize

sealed class AdRequest {

    /**
     * Read once per instance during base-class construction, which runs before any subclass
     * initializer, so Video's URL already sees it; later changes to appParams do not reach
     * existing requests.
     */
    val adUnitId = Advertisement.appParams.adUnitId
    val prebidConfigId = Advertisement.appParams.prebidConfigId

    abstract val contentUrl: String
    abstract val targeting: Map<String, List<String>>

    abstract val publisherProvidedId: String?

    val targetingBundle: Bundle get() = Bundle().apply {
        // A fresh Bundle is built on every access; each key maps to one string made from its list
        // by toTargetingValue, and an empty map yields an empty Bundle.
        for ((key, value) in targeting) {
            putString(key, value.toTargetingValue())
        }
    }

    /**
     * Only the primary constructor's fields take part in equals, hashCode and copy, so the spot,
     * position, container and slot given to the secondary constructor survive only inside
     * targeting.
     */
    data class Banner(
        val adSize: AdSize,
        override val contentUrl: String,
        override val targeting: Map<String, List<String>>,
        override val publisherProvidedId: String?
    ) : AdRequest() {

        /**
         * Java callers get overloads that drop defaulted parameters from the end; adSizeValue, the
         * first default, can only be left out together with the publisher id and the filter.
         */
        @JvmOverloads
        constructor(
            adSize: AdSize,
            @AdConstants.BCAdSize adSizeValue: String = when (adSize) {
                // Sizes are matched by AdSize equality; any other size, custom ones included,
                // passes an empty size string to buildTargeting.
                AdSize.BANNER -> "320x50"
                AdSize.MEDIUM_RECTANGLE -> "300x250"
                else -> ""
            },
            contentUrl: String,
            @AdConstants.BCAdSpot spot: String,
            @AdConstants.BCAdPosition position: String,
            @AdConstants.DfpAdValue container: String,
            @AdConstants.BCADSlot slot: String,
            contentParams: Map<String, List<String>>,
            publisherProvidedId: String? = Advertisement.appParams.publishedProvidedIdHash,
            targetingFilter: ((Map.Entry<String, List<String>>) -> Boolean)? = null
        ) : this(
            adSize,
            contentUrl,
            buildTargeting(
                spot,
                position,
                container,
                slot,
                adSizeValue,
                contentParams = contentParams,
                targetingFilter = targetingFilter
            ),
            publisherProvidedId
        )
    }

    data class Interstitial(
        override val contentUrl: String,
        override val targeting: Map<String, List<String>>,
        override val publisherProvidedId: String?
    ) : AdRequest() {

        @JvmOverloads
        constructor(
            contentUrl: String,
            @AdConstants.BCAdSpot spot: String,
            @AdConstants.BCAdPosition position: String,
            @AdConstants.DfpAdValue container: String,
            @AdConstants.BCADSlot slot: String,
            contentParams: Map<String, List<String>>,
            publisherProvidedId: String? = Advertisement.appParams.publishedProvidedIdHash,
            targetingFilter: ((Map.Entry<String, List<String>>) -> Boolean)? = null
        ) : this(
            contentUrl,
            buildTargeting(
                spot,
                position,
                container,
                slot,
                contentParams = contentParams,
                targetingFilter = targetingFilter
            ),
            publisherProvidedId
        )
    }

    data class Native(
        val templates: List<String>,
        override val contentUrl: String,
        override val targeting: Map<String, List<String>>,
        override val publisherProvidedId: String?
    ) : AdRequest() {

        constructor(
            templates: List<String>,
            contentUrl: String,
            @AdConstants.BCAdSpot spot: String,
            @AdConstants.BCAdPosition position: String,
            @AdConstants.DfpAdValue container: String,
            @AdConstants.BCADSlot slot: String,
            contentParams: Map<String, List<String>>,
            publisherProvidedId: String? = Advertisement.appParams.publishedProvidedIdHash,
            targetingFilter: ((Map.Entry<String, List<String>>) -> Boolean)? = null
        ) : this(
            templates,
            contentUrl,
            buildTargeting(
                spot,
                position,
                container,
                slot,
                contentParams = contentParams,
                targetingFilter = targetingFilter
            ),
            publisherProvidedId
        )
    }

    data class Html(
        @AdConstants.BCAdSpot val spot: String,
        override val contentUrl: String,
        override val targeting: Map<String, List<String>>,
        override val publisherProvidedId: String?
    ) : AdRequest() {

        /**
         * Html takes no content URL, so an empty string is stored; spot is kept as its own field
         * and is also passed to buildTargeting without position, container or slot.
         */
        constructor(
            @AdConstants.BCAdSpot spot: String,
            contentParams: Map<String, List<String>>,
            publisherProvidedId: String? = Advertisement.appParams.publishedProvidedIdHash,
            targetingFilter: ((Map.Entry<String, List<String>>) -> Boolean)? = null
        ): this(
            spot,
            "",
            buildTargeting(
                spot,
                contentParams = contentParams,
                targetingFilter = targetingFilter
            ),
            publisherProvidedId
        )
    }

    data class Video(
        val videoId: String,
        override val contentUrl: String,
        override val targeting: Map<String, List<String>>,
        override val publisherProvidedId: String?
    ) : AdRequest() {

        /**
         * Video takes no position; its targeting gets the fixed size 480x360 and the video id in
         * addition to spot, container and slot.
         */
        constructor(
            videoId: String,
            contentUrl: String,
            @AdConstants.BCAdSpot spot: String,
            @AdConstants.DfpAdValue container: String,
            @AdConstants.BCADSlot slot: String,
            contentParams: Map<String, List<String>>,
            publisherProvidedId: String? = Advertisement.appParams.publishedProvidedIdHash,
            targetingFilter: ((Map.Entry<String, List<String>>) -> Boolean)? = null
        ) : this(
            videoId,
            contentUrl,
            buildTargeting(
                spot,
                container = container,
                slot = slot,
                adSize = "480x360",
                videoId = videoId,
                contentParams = contentParams,
                targetingFilter = targetingFilter
            ),
            publisherProvidedId
        )

        /**
         * Built once at construction, after targeting and publisherProvidedId are set, so a copy
         * with new targeting gets a URL rebuilt from it. Bracketed placeholders in the base tag
         * stay literal, while iu, sz, ppid and cust_params are appended and encoded by the
         * builder.
         */
        val videAdUrl: String =
            Uri.parse("http://pubads.g.doubleclick.net/gampad/ads?&ciu_szs&impl=s&gdfp_req=1&env=vp&output=xml_vast2&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]")
                .buildUpon().apply {
                    appendQueryParameter("iu", adUnitId)
                    appendQueryParameter("sz", "480x360")
                    // A null id still adds ppid, with an empty value.
                    appendQueryParameter("ppid", publisherProvidedId ?: "")
                    appendQueryParameter("cust_params", buildCustomParams())
                }.build().toString()

        /**
         * Appends each targeting pair to an empty Uri and reads its decoded query back, giving one
         * string such as a=x&b=y that the caller then encodes as the single cust_params value;
         * with no targeting the query is null and an empty string is used.
         */
        private fun buildCustomParams(): String = Uri.EMPTY.buildUpon().apply {
            targeting.forEach { (key, value) ->
                appendQueryParameter(key, value.toTargetingValue())
            }
        }.build().query ?: ""

        /**
         * Recomputed on each access, with the same per-key strings as the Bundle, for callers that
         * need a plain map.
         */
        val customParamsMap get() = targeting.mapValues { it.value.toTargetingValue() }
    }
}
