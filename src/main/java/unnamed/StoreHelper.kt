package unnamed

import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.util.SparseIntArray
import android.view.MenuItem
import com.fenvetix.service.graphql.GraphqlApi
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The meaning of store and holder depends on which constructor built the instance, and each method
 * casts them to that constructor's types. Calling a method meant for another constructor throws
 * ClassCastException.
 */
abstract class StoreHelper {
    companion object {
        @JvmStatic
        fun progressFraction(value: Int, start: Int, range: Int): Float {
            // For example, value 15, start 10 and range 20 give 0.25. Results are kept within 0 to
            // 1.
            return MathHelpers.clamp((value - start).toFloat() / range, 0.0f, 1.0f)
        }

        @JvmStatic
        fun toObjectArray(vararg values: Int): Array<Any?> = Array<Any?>(values.size) { index: Int -> values[index] }

        @JvmStatic
        fun checkListenerType(type: Enum<*>, listener: BaseMarker) {
            val listenerClass = (type as PlayerEventTypeContract).listenerClass()
            if (!listenerClass.isInstance(listener)) {
                throw RuntimeException(listener.javaClass.simpleName + " must implement the " + listenerClass.simpleName + " interface!")
            }
        }

        @JvmStatic
        suspend fun runWithApi(helper: StoreHelper, operation: GraphQlOperation, block: suspend (Any) -> Any?): ApiResult<*>? {
            val api = helper.holder as GraphqlApi
            val handler: ResponseHandler
            // Any API other than Moltres or Federation is logged, and null is returned without a
            // call.
            if (api is GraphqlApi.Moltres) {
                handler = MoltresResponseHandler(0)
            } else {
                if (api !is GraphqlApi.Federation) {
                    ErrorLog.fail("Unsupported api type: " + api.javaClass.name)
                    return null
                }
                handler = FederationResponseHandler(29)
            }

            return helper.runWithRetry(operation, handler, block)
        }

        @JvmStatic
        fun toQueryValue(value: Any?): String {
            // Date becomes epoch millis, Boolean becomes "1" or "0", and Enum becomes its ordinal,
            // so reordering enum constants changes the stored values. Null becomes "null".
            return when (value) {
                is Date -> value.time.toString()
                is Boolean -> (if (value) "1" else "0")
                is Enum<*> -> value.ordinal.toString()
                else -> value.toString()
            }
        }
    }

    var store: Any? = null
    var holder: Any? = null

    /**
     * Kind 5 sets up the SparseIntArray pair used by reset. Any other kind sets up the SQL text in
     * holder and its arguments in store.
     */
    constructor(kind: Int, flag: Boolean) {
        when (kind) {
            5 -> {
                holder = SparseIntArray()
                store = SparseIntArray()
            }
            else -> {
                holder = StringBuilder()
                store = ArrayList<String>(5)
            }
        }
    }

    constructor(handler: Handler) {
        store = HashMap<Int, CopyOnWriteArraySet<BaseMarker>>()
        holder = handler
    }

    constructor(api: GraphqlApi, tag: String?) {
        holder = api
        store = tag
    }

    constructor(delegateHolder: TintDelegateHolder) {
        store = delegateHolder
    }

    constructor(count: Int) {
        store = ArrayList<Slot>()
        var index = 0
        while (index < count) {
            (store as ArrayList<Slot>).add(Slot())
            index++
        }
    }

    constructor(value: Any?) {
        holder = value
    }

    fun addListener(type: Enum<*>, listener: BaseMarker): Boolean {
        checkListenerType(type, listener)
        val ordinal = type.ordinal
        // Sets are keyed by ordinal only, so constants at the same position in different enum
        // types share one listener set.
        val listeners = store as HashMap<Int, CopyOnWriteArraySet<BaseMarker>>
        if (listeners[ordinal] == null) {
            listeners[ordinal] = CopyOnWriteArraySet()
        }
        val set = listeners[ordinal]!!
        return set.add(listener)
    }

    fun removeListener(type: Enum<*>, listener: BaseMarker): Boolean {
        checkListenerType(type, listener)
        val ordinal = type.ordinal
        val listeners = store as HashMap<Int, CopyOnWriteArraySet<BaseMarker>>
        if (listeners[ordinal] == null) {
            listeners[ordinal] = CopyOnWriteArraySet()
        }
        val set = listeners[ordinal]!!
        return set.remove(listener)
    }

    fun notifyListeners(type: Enum<*>, message: BaseMessage) {
        // The live set is handed to the Handler, so dispatch sees whatever listeners it holds when
        // the posted task runs.
        val listeners = (store as HashMap<Int, Set<*>>)[type.ordinal]
        if (listeners != null && listeners.size != 0) {
            (holder as Handler).post { dispatch(type, listeners, message) }
        }
    }

    /**
     * This returns null rather than an empty array when no arguments were queued.
     */
    fun buildArgs(): Array<String>? {
        val args = store as ArrayList<String>
        val size = args.size
        if (size == 0) {
            return null
        }
        return args.toTypedArray()
    }

    fun registerReceiver() {
        // This runs first so that a repeated call never leaves two registrations.
        unregisterReceiver()
        val filter = createFilter()
        // With no actions nothing is registered, and holder stays null.
        if (filter.countActions() == 0) {
            return
        }

        if (holder == null) {
            holder = StateChangeReceiver(this, 0)
        }

        (store as TintDelegateHolder).context.registerReceiver(holder as StateChangeReceiver, filter)
    }

    fun unregisterReceiver() {
        val receiver = holder as StateChangeReceiver?
        if (receiver != null) {
            try {
                (store as TintDelegateHolder).context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered.
            }
            // Cleared so the next registerReceiver creates a fresh receiver.
            holder = null
        }
    }

    fun reset() {
        (holder as SparseIntArray).clear()
    }

    /**
     * Writes "column IS NULL", "column=?" or "column IN (?,?,...)" and queues one argument per
     * placeholder, in order. For example, "id" with [1, 2, 3] gives "id IN (?,?,?)" with args "1",
     * "2", "3". A non-null array must not be empty, because the single-value path reads values[0].
     */
    fun appendInClause(column: String, values: Array<Any?>?) {
        val args = store as ArrayList<String>
        val sql = holder as StringBuilder
        sql.append(column)
        if (values == null) {
            sql.append(" IS NULL")
            return
        }
        if (values.size > 1) {
            sql.append(" IN (")
            var index = 0
            while (index < values.size) {
                sql.append("?")
                if (index < values.size - 1) {
                    sql.append(",")
                }

                args.add(toQueryValue(values[index]))
                index++
            }

            sql.append(")")
            return
        }
        if (values[0] == null) {
            sql.append(" IS NULL")
            return
        }
        sql.append("=?")
        args.add(toQueryValue(values[0]))
    }

    /**
     * Callers put this between two clauses.
     */
    fun appendAnd() {
        (holder as StringBuilder).append(" AND ")
    }

    suspend fun runWithRetry(operation: GraphQlOperation, handler: ResponseHandler, block: suspend (Any) -> Any?): ApiResult<*> {
        val tag = store as String?
        val span = Logger2.begin(tag)
        span.addDetail("AppVendor", OperationLabel(operation, 0))
        try {
            val api = holder as GraphqlApi
            // Any exception from the call reaches onError with a null response.
            val response = api.run(operation) as retrofit2.Response<*>
            SpanFinisher.finish(span, SpanStep(15))
            return fetchWithFallback(operation, response, block, handler, span)
        } catch (e: CancellationException) {
            throw e
        } catch (error: Throwable) {
            Logger2.failure(tag, error, OperationLabel(operation, 1))
            return handler.onError(null, error)
        }
    }

    // Hands every kind of unusable response to the matching handler callback.
    suspend fun fetchWithFallback(operation: GraphQlOperation, response: retrofit2.Response<*>, block: suspend (Any) -> Any?, handler: ResponseHandler, span: TraceSpan): ApiResult<*> {
        // The checks run in this order: HTTP status, body, GraphQL errors, data, then the block's
        // result. A non-empty error list wins even when data is also present.
        try {
            if (!response.raw().isSuccessful) {
                return handler.onHttpError(operation, response, block)
            }
            val payload = response.body() as JsonReader2?
            if (payload == null) {
                return handler.onEmptyBody(operation, response, block)
            }
            val parsed = ResponseParser.parse(operation, payload)
            val errors = parsed.errors as List<*>?
            if (errors != null && !errors.isEmpty()) {
                return handler.onGraphqlErrors(operation, response, block, parsed, errors)
            }
            val data = parsed.data as Any?
            if (data == null) {
                return handler.onNoData(operation, response, block)
            }
            val result = block(data)
            if (result == null) {
                return handler.onNullResult(operation, response, block, data)
            }
            SpanFinisher.finish(span, SpanStep(16))
            return ApiSuccess(result)
        } catch (e: CancellationException) {
            throw e
        } catch (error: Throwable) {
            // If the handler's own onError throws, the original error is returned, not the
            // handler's.
            try {
                return handler.onError(response, error)
            } catch (e: CancellationException) {
                throw e
            } catch (failure: Throwable) {
                return Results.failure(error)
            }
        }
    }

    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is CompatMenuItem) {
            // The cache is created on first use, so each item always maps to the same wrapper.
            if (store == null) {
                store = androidx.collection.SimpleArrayMap<MenuItem, MenuItem>()
            }

            var wrapped = (store as androidx.collection.SimpleArrayMap<MenuItem, MenuItem>).get(item)
            if (wrapped == null) {
                wrapped = CompatMenuItemWrapper(holder as Context, item)
                (store as androidx.collection.SimpleArrayMap<MenuItem, MenuItem>).put(item, wrapped)
            }

            return wrapped
        }

        return item
    }

    /**
     * An item that would overflow the current row starts a new row. With spanCount 3 and spans [2,
     * 2, 1], position 2 lands in row 1.
     */
    fun countWrappedRows(position: Int, spanCount: Int): Int {
        val span = getItemSpan(position)
        var row = 0
        var col = 0
        for (i in 0 until position) {
            val itemSpan: Int = this.getItemSpan(i)
            col += itemSpan
            if (col == spanCount) {
                row++
                col = 0
            } else if (col > spanCount) {
                row++
                col = itemSpan
            }
        }
        return if (col + span > spanCount) {
            row + 1
        } else {
            row
        }
    }

    /**
     * This gives the starting column. Full-width items and items that wrap always start at 0. With
     * spanCount 3 and spans [2, 2, 1], position 2 starts at column 2.
     */
    fun wrapOffset(position: Int, spanCount: Int): Int {
        var result: Int
        val span = getItemSpan(position)
        result = if (span == spanCount) {
            0
        } else {
            var col = 0
            for (i in 0 until position) {
                val itemSpan: Int = this.getItemSpan(i)
                col += itemSpan
                if (col == spanCount) {
                    col = 0
                } else if (col > spanCount) {
                    col = itemSpan
                }
            }
            if (col + span > spanCount) {
                0
            } else {
                col
            }
        }
        return result
    }

    abstract fun load()

    abstract fun dispatch(type: Enum<*>, listeners: Set<*>, message: BaseMessage)

    abstract fun refresh()

    abstract fun createFilter(): IntentFilter

    abstract fun getCount(): Int

    abstract fun getItemSpan(position: Int): Int

    abstract fun prepare()

    abstract fun attach(data: TintDelegate)

    abstract fun clearState()

    abstract fun start()

    abstract fun stop()
}
