/*
 * Acts as a one-argument callable bound to a fixed receiver, where the integer `kind` chosen at
 * construction selects which branch of `invoke` runs. Each branch casts both the receiver and the
 * argument to the types it needs, so a wrong pairing fails with a ClassCastException. The branches
 * cover list lookups, opening a web page, analytics tracking with navigation for baby-name cards,
 * and saving a units preference.
 */
package unnamed

import com.fenvetix.preferences.model.BumpieTimelapseConfig

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.article.ArticleFragment
import com.fenvetix.pregbaby.ui.nav.tools.babynames.details.BabyNameDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity
import com.fenvetix.pregnancytracker.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function with one parameter and one receiver.
 */
class ReceiverDispatchFunction(
    arity: Int,
    receiver: kotlin.Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Any kind other than 22, 23, 24, 25 and 28 falls into the else branch, so it must be paired
     * with a Boolean argument.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 22 and 23 behave identically: RecyclerView.getChildViewHolder throws
            // IllegalArgumentException when the view is not a direct child of the receiver.
            22 -> run use@{
                p1 as View
                (receiver as RecyclerView).getChildViewHolder(p1)
            }

            23 -> run use@{
                p1 as View
                (receiver as RecyclerView).getChildViewHolder(p1)
            }

            28 -> run use@{
                p1 as String
                val p0 = receiver as BabySizeStageDetailsFragment
                // A detached fragment has no context, so the branch returns Unit without opening
                // anything.
                p0.openWebView(p0.context ?: return@use Unit, p1)
                Unit
            }

            24 -> run use@{
                p1 as BabyName
                val p0 = receiver as BabyNamesActivity
                // The gender filter stored in prefs becomes a label in the tracking context; that
                // `when` has no else, so it compiles only while Boy, Girl and Both cover every
                // Gender2 value.
                val userGender = BabyNameFilters.genderFilter(p0.prefs)
                // The event name joins the prefix with the card's name, so a name "Ava" gives
                // "view_detail_Ava"; the context list holds the user context first, then the
                // platform context carrying the light-mode resource flag.
                SnowplowManager.trackEvent(
                    p0, "2bcbde5dd5574df8b63cfe04f027b1ab", "native", "n/a", StringUtils.concat(
                        "view_detail_", p1.name
                    ), listOf("baby_name_card"), listOf(
                        ParamFactory.buildUserContext(AppUtils5.getAppState()), PlatformContext(
                            p0,
                            "tools",
                            when (userGender) {
                                Gender2.Boy -> "boy"
                                Gender2.Girl -> "girl"
                                Gender2.Both -> "both"
                            },
                            "baby_names",
                            "baby_name_recommendations",
                            "baby_name_recommendations",
                            "",
                            "",
                            "",
                            p0.resources.getBoolean(R.bool.is_light_mode)
                        )
                    )
                )
                val babyNameId = p1.id
                var intent: Intent? = null
                // The intent is built only when the feature-flag boolean resource is true;
                // otherwise it stays null, and a tap is tracked but opens nothing.
                if (p0.resources.getBoolean(R.bool.feature_flag__tools__baby_names_game)) {
                    intent = Intent(p0, BabyNameDetailsActivity::class.java)
                    // The details screen reads the card's id from this extra key, so both sides
                    // must use the same string.
                    intent.putExtra("EXTRA.babyNameId", babyNameId)
                }
                if (intent != null) {
                    p0.navigator.open(intent, 0)
                }
            }

            25 -> run use@{
                p1 as String
                val p0 = receiver as BabyNamesActivity
                val userGender = BabyNameFilters.genderFilter(p0.prefs)
                // The impression reports p1 as the element value, with the same gender-derived
                // platform context as kind 24.
                SnowplowManager.trackElementImpression(
                    p0, "2bcbde5dd5574df8b63cfe04f027b1ab", "baby_name_card", p1, listOf(
                        ParamFactory.buildUserContext(AppUtils5.getAppState()), PlatformContext(
                            p0,
                            "tools",
                            when (userGender) {
                                Gender2.Boy -> "boy"
                                Gender2.Girl -> "girl"
                                Gender2.Both -> "both"
                            },
                            "baby_names",
                            "baby_name_recommendations",
                            "baby_name_recommendations",
                            "",
                            "",
                            "",
                            p0.resources.getBoolean(R.bool.is_light_mode)
                        )
                    )
                )
                // The explicit Unit makes this branch yield Unit, matching the other branches'
                // result.
                Unit
            }

            // Kind 29, onMetricUnitsChecked(Z): the units switch of the baby size page. p1 is true
            // when metric units are checked, so the imperial preferences take its inverse: the
            // app-wide one, and each child's growth units (keyed by the child's id, as
            // GrowthTrackerRepository keeps them).
            else -> run use@{
                p1 as Boolean
                val p0 = receiver as BabySizeStageDetailsFragment
                // A checked metric switch (true) stores false for every imperial preference, and
                // an unchecked switch (false) stores true.
                val isImperial = p1.not()
                val prefs = p0.prefs
                prefs.isMeasurementsImperial.set(isImperial)
                // With no app state, or no children, only the app-wide preference is updated.
                AppUtils5.getAppState()?.run {
                    children.forEach {
                        // The suffix appends the child's id to each base key, so a child with id 7
                        // gets its own "<key>7" entry for weight, height and head size.
                        val suffix = { key: String -> key + it.childId }
                        prefs.isMeasurementsImperialChildWeight.set(isImperial, suffix)
                        prefs.isMeasurementsImperialChildHeight.set(isImperial, suffix)
                        prefs.isMeasurementsImperialChildHeadSize.set(isImperial, suffix)
                    }
                }
                Unit
            }
        }
    }
}
