package unnamed

import android.view.View

/**
 * The bumpie row's two buttons (MultiTypeViewHolder3's label/image/share form): both go to the same
 * [callback], which gets the row's bound item paired with [index] (0 the image, 1 share). A holder
 * with no bound item ignores the click.
 */
class IndexedClickListener(
    val holder: BaseViewHolder,
    val callback: Function1<Any?, Any?>,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = holder.item ?: return
        callback.invoke(item to index)
    }
}
