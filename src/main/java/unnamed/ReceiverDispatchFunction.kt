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
     * Dispatches on kind, so each kind requires one exact receiver type and argument type. A
     * mismatched pairing throws ClassCastException at the cast. Branches that only cause side
     * effects return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            22 -> run use@{
                p1 as View
                (receiver as RecyclerView).getChildViewHolder(p1)
            }

            // Identical to kind 22.
            23 -> run use@{
                p1 as View
                (receiver as RecyclerView).getChildViewHolder(p1)
            }

            28 -> run use@{
                p1 as String
                val p0 = receiver as BabySizeStageDetailsFragment
                // Returns before opening anything when the fragment has no context.
                p0.openWebView(p0.context ?: return@use Unit, p1)
                Unit
            }

            // Kind 29, onMetricUnitsChecked(Z): the units switch of the baby size page. p1 is true
            // when metric units are checked, so the imperial preferences take its inverse: the
            // app-wide one, and each child's growth units (keyed by the child's id, as
            // GrowthTrackerRepository keeps them).
            else -> run use@{
                p1 as Boolean
                val p0 = receiver as BabySizeStageDetailsFragment
                val isImperial = p1.not()
                val prefs = p0.prefs
                prefs.isMeasurementsImperial.set(isImperial)
                // With no app state, or no children, only the app-wide preference is updated.
                AppUtils5.getAppState()?.run {
                    children.forEach {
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
