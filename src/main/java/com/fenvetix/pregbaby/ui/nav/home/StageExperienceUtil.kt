/*
 * Builds the view models for a pregnancy stage screen from a StageDay, string and integer
 * resources, and lists of named stage attributes and ad keywords. Each create method reads
 * resources through the given Context and pulls text out of the attribute list with getAttribute,
 * which joins the matched value array through joinValues. The ad builder starts from the member's
 * stage and ad environment, then lets keyword entries overwrite its targeting fields. The fetal
 * development builders add the image URL and hotspots read for a given week. No state is kept
 * between calls.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.content.Context
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.fetaldev.FetalDevJsonReader
import com.fenvetix.pregbaby.ui.nav.calendar.model.AdInfo
import com.fenvetix.pregbaby.ui.nav.calendar.model.AdTargetParams
import com.fenvetix.pregbaby.ui.nav.calendar.model.BabySize
import com.fenvetix.pregbaby.ui.nav.calendar.model.StageAdInfo
import com.fenvetix.pregbaby.ui.nav.calendar.model.StageAttributes
import com.fenvetix.pregbaby.ui.nav.calendar.model.Summary
import com.fenvetix.pregbaby.ui.nav.calendar.model.YourBaby
import com.fenvetix.pregbaby.ui.nav.calendar.model.YourBody
import com.fenvetix.pregbaby.ui.nav.home.model.MeasurementsModel
import com.fenvetix.pregbaby.util.AdHelper
import com.fenvetix.stagemapper.stageutil.dto.StageDay

object StageExperienceUtil {

    /**
     * Joins the entries with the default ", " separator, so ["a", "b"] gives "a, b", and a result
     * that reads exactly "null" becomes an empty string. The array must be non-null, since the !!
     * after the first join fails on null.
     */
    private fun joinValues(array: Array<String>?): String {
        val valuesString = array?.joinToString()!!
        return if (valuesString == "null") "" else array!!.joinToString()
    }

    @JvmStatic
    fun createSummaryObject(
        stageDay: StageDay,
        todayStageDay: StageDay?,
        context: Context,
        attributesArray: ArrayList<StageAttributes>
    ): Summary {
        val pregWeek = context.resources.getString(R.string.week_highlights)
        val weekHighlight = String.format(pregWeek, stageDay.week)

        val weekTextHeader: String
        // The days form is used only when the shown week is today's week and the day is past the
        // first; day counts from 1, so the shown count is day - 1. Example: today in week 12 with
        // day 4 gives 12 weeks and 3 days, while day 1, or a different week, falls back to the
        // week-only text.
        if (todayStageDay?.week == stageDay.week && (stageDay.day!!.toInt() - 1) != 0) {
            val quantityString = context.resources.getQuantityString(
                R.plurals.stage_pregnancy_current_weeks_days, stageDay.day!!.toInt() - 1,
                stageDay.week, stageDay.day!!.toInt() - 1
            )
            // The plural resource already has its arguments filled in, so the format call gets
            // none.
            weekTextHeader = String.format(quantityString)
        } else {
            val stagePregnancy = context.resources.getString(R.string.stage_pregnancy_current_week)
            weekTextHeader = String.format(stagePregnancy, stageDay.week)
        }

        val weeksInPregnancy =
            context.resources.getInteger(R.integer.stage_total_pregnancy_weeks)

        // The week is compared with the two inclusive end weeks from resources; anything past the
        // second end counts as the third trimester.
        val trimesterPeriod =
            if (stageDay.week.toInt() <= context.resources.getInteger(R.integer.first_trimester_end)) {
                context.resources.getString(R.string.first_trimester)
            } else if (stageDay.week.toInt() <= context.resources.getInteger(R.integer.second_trimester_end)) {
                context.resources.getString(R.string.second_trimester)
            } else {
                context.resources.getString(R.string.third_trimester)
            }
        // Divides daysOld by 7, drops the sign and rounds up, so a partial week counts as a whole
        // one: daysOld 15 gives 2 plus 1 = 3, and -10 gives abs(-1) = 1 plus 1 = 2, since the
        // remainder -3 is not zero.
        var weeksToGo: Int = Math.abs(stageDay.daysOld!!.toInt() / 7)
        if (stageDay.daysOld!!.toInt() % 7 != 0) {
            weeksToGo++
        }
        // weeksToGo both picks the plural form and fills its placeholder.
        val daysToGoQuantityString =
            context.resources.getQuantityString(R.plurals.days_togo, weeksToGo, weeksToGo)
        val daysToGo: String = String.format(daysToGoQuantityString)
        val lightBulbAltText =
            context.resources.getString(R.string.light_bulb_alt_text)

        return Summary(
            weekHighlight,
            getAttribute(attributesArray, "summaryHtml"),
            weekTextHeader,
            weeksInPregnancy,
            trimesterPeriod,
            daysToGo,
            "",//summaryImageName
            lightBulbAltText
        )
    }

    /**
     * Builds ad targeting for the stage page. user_stage starts from the member,
     * userGeneratedContent starts at "0" and every other field starts empty; the loop then lets
     * each known keyword overwrite one field, and unknown keywords are ignored.
     */
    @JvmStatic
    fun createAdInfoObject(
        context: Context, adInfoArray: ArrayList<StageAdInfo>,
        app: PregBabyApplication, csw: String
    ): AdInfo {
        val adEnvironment = app.getDatastore().getAdEnvironment()
        var user_stage = AdHelper.getUserStage(app.getMember()) ?: ""
        var phase = ""
        var topic = ""
        var band = ""
        var page = ""
        var contentTypeLandmark = ""
        var contentTypeMonthly = ""
        var subTopic = ""
        var userGeneratedContent = "0"

        // Entries are applied in list order, so for a repeated keyword the last one wins; "ct" and
        // "tem" both write contentTypeLandmark, so whichever comes later sets it.
        for (adInfo in adInfoArray) {
            when (adInfo.keyword) {
                "ct" -> {
                    contentTypeLandmark = joinValues(adInfo.values)
                }
                "subtopic" -> {
                    subTopic = joinValues(adInfo.values)
                }
                "phase" -> {
                    phase = joinValues(adInfo.values)
                }
                "tem" -> {
                    contentTypeLandmark = joinValues(adInfo.values)
                }
                "us" -> {
                    // An "us" entry replaces the stage read from the member.
                    user_stage = joinValues(adInfo.values)
                }
                "tp" -> {
                    contentTypeMonthly = joinValues(adInfo.values)
                }
                "topic" -> {
                    topic = joinValues(adInfo.values)
                }
                "band" -> {
                    band = joinValues(adInfo.values)
                }
                "page" -> {
                    page = joinValues(adInfo.values)
                }
                "ugc" -> {
                    userGeneratedContent = joinValues(adInfo.values)
                }

            }
        }
        // Arguments are positional, so their order must match the AdTargetParams constructor; the
        // page type is fixed to "detail" and csw is passed through unchanged.
        val adTargetParams: AdTargetParams = AdTargetParams(
            phase,
            csw,
            adEnvironment,
            "detail",
            topic,
            band,
            contentTypeMonthly,
            page,
            contentTypeLandmark,
            user_stage,
            subTopic,
            userGeneratedContent
        )

        val adInfo = AdInfo(
            context.getString(R.string.ad_account_id),
            context.getString(R.string.ad_unit_id),
            adTargetParams
        )

        return adInfo;

    }

    /**
     * Returns the joined value of the first attribute whose name matches exactly, ignoring later
     * duplicates, or an empty string when none matches.
     */
    @JvmStatic
    fun getAttribute(attributesArray: ArrayList<StageAttributes>, attributeName: String): String {
        for (stageAttribute in attributesArray) {
            if (stageAttribute.name == attributeName) {
                return joinValues(stageAttribute.value)
            }
        }
        return ""
    }

    /**
     * Fills the size card from attributes and the optional measurements. A null measurement model
     * gives empty value and unit strings, which are still passed through
     * MeasurementsModel.formatUnit.
     */
    @JvmStatic
    fun createBabySizeObject(
        stageDay: StageDay,
        attributesArray: ArrayList<StageAttributes>,
        measurementModel: MeasurementsModel?,
        context: Context
    ): BabySize {


        val fruitTitle = getAttribute(attributesArray, "babySizeTitle")
        val fruitImgUrl = getAttribute(attributesArray, "fruitImgUrl")
        val fruitImgAltText = getAttribute(attributesArray,"fruitImgAltText")
        val babyLengthLabel = context.resources.getString(R.string.native_length)
        val fruit_length_value =
            measurementModel?.height ?: ""

        val fruit_length_units =
            measurementModel?.heightUnit ?: ""

        val fruit_length =
            MeasurementsModel.formatUnit(
                fruit_length_units,
                fruit_length_value,
                context
            )

        val babyWeightLabel = context.resources.getString(R.string.native_weight)

        val fruit_weight_value =
            measurementModel?.weight ?: ""

        val fruit_weight_units =
            measurementModel?.weightUnit ?: ""

        val fruit_weight =
            MeasurementsModel.formatUnit(
                fruit_weight_units,
                fruit_weight_value,
                context
            )

        // Weeks up to and including the stage_page_size_rump_Week resource get the rump ruler
        // label; later weeks get the toe label.
        val fruitScalePosition = if (stageDay.week.toInt()
            <= context.resources.getInteger(R.integer.stage_page_size_rump_Week)) {
            context.resources.getString(R.string.fruit_ruler_label_rump)
        } else {
            context.resources.getString(R.string.fruit_ruler_label_toe)
        }
        val fruitRulerAltText =
            context.resources.getString(R.string.fruit_ruler_alt_text)
        val fruitScaleAltText =
            context.resources.getString(R.string.fruit_scale_alt_text)

        return BabySize(fruitTitle,fruitImgUrl,fruitImgAltText,babyLengthLabel,fruit_length_value,fruit_length,fruitScalePosition,
            fruitRulerAltText, fruitScaleAltText,babyWeightLabel,fruit_weight_value,fruit_weight
        )

    }

    /**
     * Combines the yourBabyHtml attribute with the baby image URL and hotspots that
     * FetalDevJsonReader holds for the given week.
     */
    @JvmStatic
    fun createFetalDevBaby(
        attributesArray: ArrayList<StageAttributes>,
        week: Int,
        context: Context
    ): YourBaby {
        val babyDiagram = getAttribute(attributesArray, "yourBabyHtml")
        val fetalDevBody = FetalDevJsonReader.getInstance(context).getForWeek(week).baby
        val imageBabyName = fetalDevBody.url
        val baby_alt_text = context.getString(R.string.alt_text_your_baby);
        val hot_spot_tap_text = context.getString(R.string.hotspot_tip_label);
        val fetalDevBabyHotspots = fetalDevBody.hotspots

        return YourBaby(babyDiagram,imageBabyName,baby_alt_text, fetalDevBabyHotspots, hot_spot_tap_text)
    }

    /**
     * Works like createFetalDevBaby but uses the body entry for the week and the yourBodyHtml
     * attribute; the fourth YourBody argument is always an empty string.
     */
    @JvmStatic
    fun createFetalDevBody(
        attributesArray: ArrayList<StageAttributes>,
        week: Int,
        context: Context
    ): YourBody {
        val bodyDiagram = getAttribute(attributesArray, "yourBodyHtml")
        val fetalDevBody = FetalDevJsonReader.getInstance(context).getForWeek(week).body
        val imageBodyName = fetalDevBody.url
        val body_alt_text = context.getString(R.string.alt_text_your_body);
        val hot_spot_tap_text = context.getString(R.string.hotspot_tip_label);
        val fetalDevBodyHotspots = fetalDevBody.hotspots

        return YourBody(bodyDiagram, imageBodyName, body_alt_text,"", fetalDevBodyHotspots, hot_spot_tap_text)
    }


}
