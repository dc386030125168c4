/*
 * Single-argument function whose behavior is chosen by the index passed at construction. Each call
 * casts its argument to the type that case expects, and an index not listed throws
 * IllegalStateException.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.fenvetix.abtests.entity.KickCounterModule
import com.google.android.gms.ads.AdSize
import kotlin.reflect.KClass
import org.joda.time.DateTime

class DispatchFunction5(private val caseIndex: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            3 -> (p1 == null)
            11 -> {
                val formats = p1 as List<AdItem>
                // Prefers a FLUID-sized Ad2, then a ContentHeader, then the first item. For
                // example, a list of a ContentHeader and a FLUID Ad2 yields the Ad2. An empty list
                // makes first() throw NoSuchElementException.
                formats.firstOrNull { it is Ad2 && it.size == AdSize.FLUID }
                    ?: formats.firstOrNull { it is ContentHeader }
                    ?: formats.first()
            }
            0, 8, 12 -> AppUtils5.LayoutItemHolder(p1 as View)
            10 -> (p1 as View)
            else -> throw IllegalStateException("DispatchFunction5: no kind " + caseIndex)
        }
    }
}
