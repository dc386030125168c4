package unnamed

import android.view.View

/**
 * Kinds 6, 8, 11 and 27 of ViewHolderFactory2 (a formatter, two item holders and a consent's
 * name), which no file builds, kept apart so that they may stay out of the build.
 */
class DetachedViewHolderFactory2(@JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? =
        when (kind) {
            6 -> FormatUtils.format(o as View, o)
            8 -> ItemViewHolder(o as View, 2)
            11 -> ItemViewHolder(o as View, 0)
            27 -> (o as Consent3).name
            else -> throw IllegalArgumentException("kind $kind")
        }
}
