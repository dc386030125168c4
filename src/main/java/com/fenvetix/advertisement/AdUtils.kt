@file:JvmName("AdUtils")

package com.fenvetix.advertisement

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import com.fenvetix.advertisement.AdConstants.BCADSlot
import com.fenvetix.advertisement.AdConstants.BCAdPosition
import com.fenvetix.advertisement.AdConstants.BCAdSize
import com.fenvetix.advertisement.AdConstants.BCAdSpot
import com.fenvetix.advertisement.AdConstants.BCAdUserTrimester
import com.fenvetix.advertisement.AdConstants.DfpAdValue
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import java.security.MessageDigest
import java.util.Locale

/**
 * Append the non-null, non-empty [values] to [this] under [key].
 */
private fun MutableMap<String, List<String>>.appendTargetingValues(key: String, vararg values: String?) {
    // Values that are null or empty are dropped, and if none are left the key is never added, so
    // an empty argument never creates an empty list in the map.
    listOfNotNull(*values).filter { it.isNotEmpty() }
            .takeIf { it.isNotEmpty() }?.let { collection ->
                if (containsKey(key)) {
                    // An existing key keeps its earlier values and gets the new ones appended
                    // after them; nothing is replaced.
                    this[key] = this[key].orEmpty() + collection
                } else {
                    this[key] = collection
                }
            }
}

@DfpAdValue
fun bannerAdContainer(size: AdSize, @BCAdPosition position: String): String {
    // FLUID banners are only valid with a native1 to native3 position. Any other size or position
    // throws instead of falling back to a default.
    return when (size) {
        AdSize.BANNER -> "amobleader"
        AdSize.MEDIUM_RECTANGLE -> "amedrect"
        AdSize.FLUID -> when (position) {
            "native1" -> "anative"
            "native2" -> "anative2"
            "native3" -> "anative3"
            else -> throw IllegalStateException("Unsupported combination of size: ${size} and position: $position")
        }
        else -> throw IllegalStateException("Unsupported adSize($size)")
    }
}

@BCADSlot
fun bannerAdSlot(size: AdSize, @BCAdPosition position: String): String {
    return when (size) {
        AdSize.BANNER -> "adhesion"
        AdSize.MEDIUM_RECTANGLE -> "box1"
        AdSize.FLUID -> when (position) {
            "native1" -> "native1"
            "native2" -> "native2"
            "native3" -> "native3"
            else -> throw IllegalStateException("Unsupported combination of size: ${size} and position: $position")
        }
        else -> throw IllegalStateException("Unsupported adSize($size)")
    }
}

/**
 * Builds the targeting values to be sent while fetching Ad.
 *
 * @param [spot] Ad content type @see [BCAdSpot]
 * @param [position] Ad position @see [BCAdPosition]
 * @param [container] DFP Ad container ID @see [DfpAdValue]
 * @param [slot] DFP Ad slot @see [BCADSlot]
 * @param [adSize] Ad size @see [BCAdSize]
 * @param [videoId] Video asset id.
 * @param [contentParams] Any extra parameters provided by content-provider.
 * @param [targetingFilter] An optional custom filter to limit what targeting values are included in the result.
 */
@SuppressLint("WrongConstant")
fun buildTargeting(@BCAdSpot spot: String = "",
                   @BCAdPosition position: String = "",
                   @DfpAdValue container: String = "",
                   @BCADSlot slot: String = "",
                   @BCAdSize adSize: String = "",
                   videoId: String = "",
                   contentParams: Map<String, List<String>> = emptyMap(),
                   targetingFilter: ((Map.Entry<String, List<String>>) -> Boolean)? = null): Map<String, List<String>> {

    val targetingData = mutableMapOf<String, List<String>>()
    val appParams = Advertisement.appParams
    targetingData.appendTargetingValues("app", appParams.appVersion)
    targetingData.appendTargetingValues("env", appParams.environment)
    targetingData.appendTargetingValues("phase", appParams.phase)
    targetingData.appendTargetingValues("us", appParams.userStage)
    targetingData.appendTargetingValues("bcgid", appParams.globalAuthId)
    targetingData.appendTargetingValues("ch", appParams.noOfChildren)

    targetingData.appendTargetingValues("sz", adSize)

    // Add video asset id if present
    if (videoId.isNotEmpty()) {
        targetingData.appendTargetingValues("ttid", videoId)
    }

    targetingData.appendTargetingValues("spot", spot)
    targetingData.appendTargetingValues("pos", position)
    targetingData.appendTargetingValues("cntnr", container)
    targetingData.appendTargetingValues("slot", slot)

    // Append content-provider params
    contentParams.forEach { entry ->
        // For csw param, append csw param value to values list
        // as it's a list of values for a given key, where we need
        // to push an additional derived trimester param value.
        if (entry.key == "csw") {
            // The derived trimester goes after the caller's csw values, and a null result from
            // cswTrimester adds nothing.
            val entryValues = (entry.value + listOfNotNull(cswTrimester(entry.value)))
                    .toTypedArray()
            targetingData.appendTargetingValues(entry.key, *entryValues)
            return@forEach
        }

        targetingData.appendTargetingValues(entry.key, *entry.value.toTypedArray())
    }

    // If no ct param was provided through targetingData value, or the spot is video,
    // use the best match for the spot
    if (!targetingData.containsKey("ct") || spot == "video") {
        // Removed first because appending would otherwise keep any caller-supplied ct values next
        // to the spot-derived one; for video the derived value always wins.
        targetingData.remove("ct")
        targetingData.appendTargetingValues("ct", getAdCt(spot))
    }

    // If no ugc info was provided through targetingData value,
    // we're sending a default value false(0).
    if (!targetingData.containsKey("ugc")) {
        // Only added when neither contentParams nor anything earlier set ugc, so a caller value is
        // never overridden.
        targetingData.appendTargetingValues("ugc", "0")
    }

    val filteredData = if (targetingFilter != null) {
        // The filter sees the fully built map, including the defaulted ct and ugc, and only
        // matching entries are copied into a new map.
        mutableMapOf<String, List<String>>().apply {
            targetingData.forEach { param ->
                if (targetingFilter(param)) this[param.key] = param.value
            }
        }
    } else {
        // Without a filter the same mutable map built above is returned.
        targetingData
    }

    return filteredData
}

fun cswTrimester(csw: List<String>): String? {
    // When multiple csw values are passed a single value,
    // they are comma separated, so we need to check for
    // presence of tri and split this param.
    // example: "triCI,ageinfy,csw24"
    val parsedCsw = mutableListOf<String>()
    csw.forEach {
        // Splits comma-joined values so that ["triCI,ageinfy,csw24"] is checked as three separate
        // values.
        parsedCsw.addAll(it.split(","))
    }

    // Bail out on presence of explicit triX param.
    if (parsedCsw.any { it.startsWith("tri") }) {
        // Let users handle this trimester.
        return null
    }

    // Derive the trimester from the pregnancy week.
    parsedCsw.find { it.startsWith("preg") }?.let {
        // Only the first value starting with "preg" is used. For example, "preg24" gives week 24,
        // which maps to "tri2".
        val week = it.removePrefix("preg")
        if (week.isNotEmpty() && TextUtils.isDigitsOnly(week)) {
            return trimesterForWeek(week.toInt())
        }
    }

    return null
}

@JvmOverloads
fun AdRequest.describe(writer: AdRequestWriter<*> = StringAdRequestWriter()): CharSequence {
    // Keeps a name for the request so it can still be reached inside the builder block.
    val request = this

    return writer.build {

        val adType: String = when (request) {
            is AdRequest.Banner -> {
                val suffix: String = if (request.adSize == AdSize.FLUID) "[GuidedDesign]" else ""
                "Banner$suffix"
            }
            is AdRequest.Native -> "Native"
            is AdRequest.Video -> "Video"
            is AdRequest.Interstitial -> "Interstitial"
            is AdRequest.Html -> "Html"
        }
        header(adType)

        keyValue("Ad unit id", request.adUnitId)
        when (request) {
            is AdRequest.Banner -> keyValue("AdSize", request.adSize.toString())
            is AdRequest.Native -> keyValue("Templates", request.templates.joinToString())
            is AdRequest.Video -> keyValue("VideoId", request.videoId)
            is AdRequest.Interstitial, is AdRequest.Html -> {}
        }
        keyValue("Content url", request.contentUrl)
        keyValue("publisherProvidedId", request.publisherProvidedId ?: "")

        lineBreak()
        header("Targeting params")

        val bundle: Bundle = request.targetingBundle
        // Bundle.getString returns null for values that are not strings, and those are shown as an
        // empty value.
        bundle.keySet().forEach { key ->
            keyValue(key, bundle.getString(key) ?: "")
        }
    }
}

/**
 * Get the best [BCAdContentType] value
 * for a given [BCAdSpot]
 */
@BCAdSpot
fun getAdCt(@BCAdSpot spot: String): String {
    // Video and carousel1 spots have no matching content type of their own, so they report as
    // calendar.
    return when (spot) {
        "video", "carousel1" -> "calendar"
        else -> spot
    }
}

@DfpAdValue
fun nativeAdContainer(@BCAdSpot spot: String, @BCAdPosition position: String): String {
    return when (spot) {
        "community" -> "anative"
        "detail" -> "anativedetail"
        "calendar" -> {
            // The calendar spot needs a native1 to native3 position, and any other position
            // throws.
            when (position) {
                "native1" -> "anative"
                "native2" -> "anative2"
                "native3" -> "anative3"
                else -> throw IllegalStateException("Unsupported spot($spot) & pos($position) combination")
            }
        }
        "carousel1" -> "acarouselnative"
        else -> throw IllegalStateException("Unsupported ct($spot) & pos($position) combination")
    }
}

@BCADSlot
fun nativeAdSlot(@BCAdSpot spot: String, @BCAdPosition position: String): String {
    return when (spot) {
        "community" -> "native1"
        "detail" -> "boxnative"
        "calendar" -> {
            when (position) {
                "native1" -> "native1"
                "native2" -> "native2"
                "native3" -> "native3"
                else -> throw IllegalStateException("Unsupported ct($spot) & pos($position) combination")
            }
        }
        "carousel1" -> "carousel1"
        else -> throw IllegalStateException("Unsupported spot($spot) & pos($position) combination")
    }
}

fun sha256hash(text: String?): String? {
    return text?.let {
        with(MessageDigest.getInstance("SHA-256")) {
            // Kotlin's toByteArray encodes as UTF-8. %02x prints each byte as two lowercase hex
            // digits, negative bytes included, so the result is always 64 characters. A null input
            // gives null.
            val digestBytes = digest(text.toByteArray())
            digestBytes.joinToString("") { b -> String.format(Locale.US, "%02x", b) }
        }
    }
}

/**
 * Convert a list of targeting values to
 * comma separate string.
 */
fun List<String>.toTargetingValue(): String {
    return joinToString(",")
}

/**
 * Return the right [BCAdUserTrimester] based on the
 * pregnancy week.
 */
@BCAdUserTrimester
fun trimesterForWeek(week: Int?): String {
    // Weeks 0 to 13 give tri1 and 14 to 27 give tri2. Any other value, including null, negatives
    // and weeks above 27, falls through to tri3.
    return when {
        // First trimester
        week in 0..13 -> "tri1"
        // Second trimester
        week in 14..27 -> "tri2"
        // Third trimester
        else -> "tri3"
    }
}

fun LoadAdError?.describe(): String {
    this ?: return "Ad loading error"
    // The closing bracket is added in both branches, whether or not a cause is present.
    return "[ErrorCode=${code}, Message=${message}" +
            (cause?.let { ", Cause=$it]" } ?: "]")
}
