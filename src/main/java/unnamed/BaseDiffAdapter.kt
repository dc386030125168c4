/*
 * Turns a data source or an input state into a list of ListItem5 rows and submits it to the
 * diffing ListAdapterBase for RecyclerView. Subclasses fill rows in buildItems or buildInputItems
 * and register holder factories. A row's view type is both the layout to inflate and its factory
 * key. Each submission path records its source or input and clears the other, and holder lifecycle
 * callbacks are forwarded to BaseViewHolder.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

abstract class BaseDiffAdapter(
    @JvmField val context: Context
) : ListAdapterBase(DiffCallback(0))
{
    var currentSource: Any? = null
        private set
    private var currentInput: EmptyStateModel? = null
    /**
     * registerFactories runs during base-class construction, so an override cannot rely on fields
     * the subclass initializes itself.
     */
    @JvmField val viewFactories = ViewFactoryMap(1).apply(::registerFactories)
    private val inflater by lazy {
        LayoutInflater.from(context)
    }

    // Serializes concurrent loads so submissions keep their order
    private val mutex = Mutex()



    /**
     * A non-null source wins over input, and both null give an empty list. For example, a 4.2 ms
     * build takes the Logger2.i branch and a 1.1 ms build takes the Logger2.e one.
     */
    open fun buildList(source: Any?, input: EmptyStateModel?): List<ListItem5> {
        val arrayList = mutableListOf<ListItem5>()
        val nanoTime = System.nanoTime()
        if (source != null) {
            buildItems(arrayList, source)
        } else if (input != null) {
            buildInputItems(arrayList, input)
        }

        // Builds taking 3 ms or more are logged at the higher level
        val elapsedMs = (System.nanoTime() - nanoTime) / 1000000.0
        if (elapsedMs >= 3.0) {
            Logger2.i("BaseDiffAdapter") { "Items built in $elapsedMs ms" }
        } else {
            Logger2.e("BaseDiffAdapter", null) { "Items built in $elapsedMs ms" }
        }
        return arrayList
    }

    open fun bindItem(holder: BaseViewHolder, i: Int, list: List<*>) {
        System.nanoTime()
        val listItem5 = getItem(i) as ListItem5
        holder.bind(listItem5, i, list)
        System.nanoTime()
    }

    abstract fun buildItems(listBuilder: MutableList<ListItem5>, data: Any)
    abstract fun registerFactories(factories: ViewFactoryMap)
    open fun buildInputItems(list: MutableList<ListItem5>, with: EmptyStateModel) {

    }
    /**
     * viewType() must return a layout resource id registered in viewFactories, because
     * onCreateViewHolder inflates it.
     */
    final override fun getItemViewType(i: Int): Int {
        return (getItem(i) as ListItem5).viewType()
    }
    fun hasCurrentSource(): Boolean {
        return currentSource != null
    }

    /**
     * Building runs on Dispatchers.Default while the lock is held through submitList, so
     * overlapping calls submit their lists in call order.
     */
    suspend fun loadAndSubmit(source: Any?, function: (() -> Unit)?) {
        mutex.lock()
        try {
            currentSource = source
            currentInput = null
            val list = withContext(Dispatchers.Default) {
                buildList(source, null)
            }
            submitList(list, function?.let { callback -> Runnable { callback() } })
        }  finally {
            mutex.unlock()
        }
    }

    /**
     * Unlike loadAndSubmit, this and submitSource build on the calling thread without taking the
     * mutex.
     */
    fun submitInput(input: EmptyStateModel? = null, function: (() -> Unit)? = null) {
        this.currentSource = null
        this.currentInput = input
        submitList(buildList(null, input), function?.let { callback -> Runnable { callback() } })
    }

    /** Shows the list's error state with [text] (adapters add their error row for an ErrorResult). */
    fun submitTextState(text: String? = null) {
        submitInput(ErrorResult<Any?>(text), null)
    }

    /** Shows the list's loading state (adapters add their loading row for a LoadingState). */
    fun submitPlainState() {
        submitInput(LoadingState<Any?>(), null)
    }

    fun submitSource(source: Any?, function: (() -> Unit)?) {
        currentSource = source
        currentInput = null
        submitList(buildList(source, null), function?.let { callback -> Runnable { callback() } })
    }
    final override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        bindItem(viewHolder as BaseViewHolder, i, emptyList<Any>())
    }



    /**
     * Inflates layout i without attaching it to the parent, then wraps it with the factory
     * registered under i. Timing is logged with flag 0 at 3 ms or more, else with flag 1.
     */
    final override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder {
        val nanoTime = System.nanoTime()
        val view = inflater.inflate(i, viewGroup, false)
        val holder = viewFactories.get(i)(view) as BaseViewHolder

        val elapsedMs = (System.nanoTime() - nanoTime) / 1000000.0
        if (elapsedMs >= 3.0) {
            Logger2.i("BaseDiffAdapter", ViewCreateTiming(elapsedMs, holder, 0))
        } else {
            Logger2.e("BaseDiffAdapter", null, ViewCreateTiming(elapsedMs, holder, 1))
        }
        return holder
    }




    /**
     * super runs before the holder is told of the attach, while on detach the holder is told
     * before super.
     */
    final override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(viewHolder)
        (viewHolder as BaseViewHolder).onViewAttached()
    }

    final override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as BaseViewHolder).onViewDetached()
        super.onViewDetachedFromWindow(viewHolder)
    }


    final override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as BaseViewHolder).onViewRecycled()
    }

    /**
     * In this payload variant the list is passed through to bindItem, whereas the two-argument
     * overload passes an empty list.
     */
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        i: Int,
        list: MutableList<Any?>
    ) {
        bindItem(viewHolder as BaseViewHolder, i, list)
    }
}
