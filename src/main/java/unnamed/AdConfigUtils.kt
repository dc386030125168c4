/*
 * Builds ad-targeting maps and configures the shared AdsProvider. Card keywords and page, tip and
 * id values become targeting key/value pairs, and a segment list can be checked against an
 * excluded list from the A/B config. configureAds reads the targeting-cookie consent and the app
 * state, then derives the mode, segment and child-count values. It fills in the ad unit strings
 * and replaces AdsProvider.config while holding a lock on AdsProvider. Without consent, mode,
 * segment and zdnk are all "ncu".
 */
package unnamed

import android.content.Context
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardAdInfo
import com.fenvetix.pregnancytracker.R
import java.security.MessageDigest
import java.util.Locale

object AdConfigUtils {
    @JvmStatic
    fun buildAdTargeting(
        cardAdInfos: List<CardAdInfo>?,
        cmsPage: String?,
        tips: List<String>?,
        zdid: String?
    ): Map<String, Any?> {
        val otterParams = buildMap<String, Any?> {
            // If two cards share a keyword, the later card's values win; a null or empty list
            // gives an empty map.
            putAll(cardAdInfos.orEmpty().associate { it.keyword to it.values })
        }
        return buildTargetingMap(otterParams, cmsPage, tips, zdid)
    }

    @JvmStatic
    fun buildTargetingMap(
        otterParams: Map<String, Any?>,
        cmsPage: String?,
        tips: List<String>?,
        zdid: String?
    ): Map<String, Any?> {
        // Entries put after putAll replace any otterParams entry with the same key, and null or
        // empty inputs add no key at all.
        return buildMap<String, Any?> {
            putAll(otterParams)
            if (!cmsPage.isNullOrEmpty()) {
                // cmsPage and zdid are wrapped in one-element lists, while tips is passed through
                // as it is.
                put("csw", listOf(cmsPage))
            }
            if (!tips.isNullOrEmpty()) {
                put("p2", tips)
            }
            if (!zdid.isNullOrEmpty()) {
                put("zdid", listOf(zdid))
            }
        }
    }

    @JvmStatic
    fun isNotExcluded(segment: List<String>?, abTestConfig: AbTestConfig): Boolean {
        if (!segment.isNullOrEmpty()) {
            val excludedSegments =
                abTestConfig.adsUnsafeSegments.value.p2
            if (!excludedSegments.isNullOrEmpty()) {
                return segment.none { it in excludedSegments }
            }
        }
        return true
    }

    @JvmStatic
    fun getSegmentLabel(stageDay: StageDay?): String {
        // A null day gives "", a preconception day gives "precon", and a pregnancy day passes its
        // key, "," and the trimester to FormatUtils.join; any other day gives its bare key.
        return when {
            stageDay == null -> ""
            StageUtils.isPreconception(stageDay) -> "precon"
            // Pregnancy days carry the trimester segment.
            StageUtils.isPregnancy(stageDay) -> FormatUtils.join(
                // trimesterOf maps the pregnancy week to its trimester label (tri1 to tri3).
                stageDay.key,
                ",",
                AppUtils8.trimesterOf(stageDay.weekNumber)
            )

            else -> stageDay.key
        }
    }

    @JvmStatic
    fun Context.configureAds() {
        val appState = AppUtils5.getAppState()
        // Fails early when the ads dependencies were not injected yet.
        (debugPrefsLazy.value as AdsDependencies).featureFlags
        // Only a status equal to 1 counts as consent; every other value is handled like refused
        // consent.
        val tracker = ConsentHelper.getConsentSdk(this)
            .getConsentStatusForGroupId(ConsentCategory.TargetingCookies.id) == 1

        val adProvider = AdsProvider
        // The template is filled in order with the account id, app name and unit id.
        val adUnitId = getString(R.string.ads__ad_unit_id_template).format(
            getString(R.string.ads__account_id),
            getString(R.string.ads__app_name),
            getString(R.string.ads__unit_id)
        )
        val configId = getString(R.string.ads__prebid__config_id)
        val position = getString(R.string.ads__nimbus__request_position)
        // A null state or UnsupportedValue gives "", and any state type not listed throws
        // NoWhenBranchMatchedException.
        val mode = when {
            tracker -> when (val stage = appState?.mode) {
                null -> ""
                is PreconceptionWrapper -> "precon"
                is PregnancyChildHolder -> "pregnancy"
                is UnsupportedValue -> ""
                is ChildWrapper -> "baby"
                else -> throw NoWhenBranchMatchedException()
            }

            else -> "ncu"
        }
        val segment = when {
            tracker -> when (val stage = appState?.mode) {
                null -> ""
                is PreconceptionWrapper -> "precon"
                is PregnancyChildHolder -> stage.child.stageDay.let {
                    FormatUtils.join(it.key, ",", AppUtils8.trimesterOf(it.weekNumber))
                }

                is Infant -> stage.child.stageDay.key
                is ToddlerWrapper -> stage.child.stageDay.key
                is UnsupportedValue -> ""
                is AgedOut -> stage.child.let {
                    val (years, months, weeks) = calculateAge(
                        it.birthdateTimestamp,
                        System.currentTimeMillis()
                    )

                    // Under one full year, the child gets its stage key, as an infant does.
                    if (years == 0) it.stageDay.key
                    else {
                        // For 2 years, 3 months and 1 week, aMonths is 27 and the label is
                        // "post27m_1w,child2yr"; with 0 weeks it is "post27m,child2yr". Locale.US
                        // keeps the digits ASCII.
                        val aMonths = (years * 12) + months
                        val zPost =
                            if (weeks == 0) "post%1\$dm,child%2\$dyr".format(Locale.US, aMonths, years) else
                                "post%1\$dm_%2\$dw,child%3\$dyr".format(
                                    Locale.US, aMonths, weeks, years
                                )

                        zPost
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }

            else -> "ncu"
        }
        // The e-mail is read whether or not consent was given.
        val zdid = appState?.email
        // With consent, this is the child count as text, "0" when the state or its children are
        // null.
        val zdnk = if (tracker) appState?.children?.size?.toString() ?: "0" else "ncu"

        val apiBaseUrl = getString(R.string.endpoint__fenvetix__prod)
        // Reading the previous config and writing the new one happen as one step for any code that
        // also locks AdsProvider.
        synchronized(adProvider) {
            val previousConfig = AdsProvider.config
            // The hash is only recomputed when the e-mail changed.
            val hashedEmail = when {
                // If both e-mails are null, this branch also matches and carries the old hash
                // over. A new address is hashed into 64 lowercase hex characters, two for each of
                // the 32 digest bytes.
                zdid == previousConfig.email -> previousConfig.hashedEmail
                zdid == null -> null
                else -> MessageDigest.getInstance("SHA-256")
                    .digest(zdid.toByteArray(Charsets.UTF_8))
                    .joinToString("") { "%02x".format(it) }
            }
            AdsProvider.config = AdsConfig(
                adUnitId, configId, position, mode, segment, zdid, hashedEmail,
                "android6.14.0", zdnk, tracker, apiBaseUrl
            )
            // The log shows the ad unit id of the config being replaced.
            AppLogger.log("BCAds", null) { "Ads config replaced: ${previousConfig.adUnitId}" }
        }

    }

    @JvmField
    val debugPrefsLazy = lazy(LazyValueFactory(10))

    /** The age from [birthMillis] to [nowMillis] in whole years, months and weeks (the calendar period, weeks of the days left). */
    private fun calculateAge(birthMillis: Long, nowMillis: Long): Triple<Int, Int, Int> {
        // Each LocalDate is taken from millis in the default time zone. The standard period type
        // splits the gap into years, months, weeks and days, and only the first three are
        // returned, so 2 years, 3 months and 9 days gives (2, 3, 1).
        val period = org.joda.time.Period(
            org.joda.time.LocalDate(birthMillis), org.joda.time.LocalDate(nowMillis), org.joda.time.PeriodType.standard()
        )
        return Triple(period.years, period.months, period.weeks)
    }
}
