package unnamed

import android.content.Context
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

/**
 * What list rows read through their item view: its context, and strings resolved on it.
 */
object ViewHolders {
    @JvmStatic
    fun contextOf(holder: RecyclerView.ViewHolder): Context = holder.itemView.context

    @JvmStatic
    fun getContext(holder: RecyclerView.ViewHolder): Context = contextOf(holder)

    @JvmStatic
    fun getString(holder: RecyclerView.ViewHolder, @StringRes resId: Int, formatArgs: Array<Any?>): String =
        contextOf(holder).getString(resId, *formatArgs)
}
