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

            else -> run use@{
                p1 as Boolean
                val p0 = receiver as BabySizeStageDetailsFragment
                // p1 true means the non-metric side is selected, so every switch receives the
                // inverse of p1.
                val isMetric = p1.not()
                SharedExtensions.updateSwitch((p0.requireBinding() as StageDetailsBinding).headerToggle, isMetric, null, 6)
                // With no app state, or no children, only the header toggle is updated.
                AppUtils5.getAppState()?.run {
                    // For each child, the same three toggles are set to isMetric with a callback
                    // that wraps that child.
                    children.forEach {
                        val callback = ChildCallback(it, 0)
                        SharedExtensions.updateSwitch((p0.requireBinding() as StageDetailsBinding).firstToggle, isMetric, callback, 2)
                        SharedExtensions.updateSwitch((p0.requireBinding() as StageDetailsBinding).secondToggle, isMetric, callback, 2)
                        SharedExtensions.updateSwitch((p0.requireBinding() as StageDetailsBinding).thirdToggle, isMetric, callback, 2)
                    }
                }
                Unit
            }
        }
    }
}
