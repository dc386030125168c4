package unnamed

import android.graphics.Paint

/**
 * Lazily built values that need no context. [kind] 26: the fill paint DateHeaderDecoration draws
 * the calendar's event dots with (its colour is set per dot), and RelatedArticlesDecoration the
 * calendar's round day markers (its colour set per marker).
 */
class DefaultValueProvider(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        26 -> Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        else -> throw IllegalArgumentException("No default value of kind $kind")
    }
}
