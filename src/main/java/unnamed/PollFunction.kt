package unnamed

import android.view.View

/**
 * The view holders of a poll story's pages (ListDelegateAdapter type 9): [kind] 0 the question with
 * its answers, whose tap votes through the adapter's pollSelect (its callback); 1 the error row,
 * whose tap reloads the poll through the adapter's reload (its data).
 */
class PollFunction(private val adapter: ListDelegateAdapter, private val kind: Int) : (View) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View): Any? = when (kind) {
        0 -> {
            val pollSelect = adapter.callback as Function2<Any?, Any?, Any?>
            PollQuestionViewHolder(view) { poll, answer -> pollSelect.invoke(poll, answer) }
        }
        else -> AppUtils5.LayoutItemHolder(view).also {
            view.setOnClickListener { (adapter.data as Function0<*>).invoke() }
        }
    }
}
