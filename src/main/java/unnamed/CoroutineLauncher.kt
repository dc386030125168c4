package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo3.api.json.writeAny
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Shared coroutine and context helpers. The blocks that callers hand over are compiled suspend
 * lambdas: a Function2 of (receiver, continuation).
 */
object CoroutineLauncher {

    /**
     * Starts [block] in [scope]. A null [context] or [start] means the default one; [mask] says
     * which arguments the caller left out and changes nothing further.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: CoroutineStart? = null,
        block: Function2<Any?, Any?, Any?>,
        mask: Int = 0
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) {
        runBlock(block, this)
    }

    /** Starts [block] in [scope] as an async task; null [context] or [start] mean the default one. */
    @JvmStatic
    fun async(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: CoroutineStart? = null,
        block: Function2<Any?, Any?, Any?>,
        mask: Int = 0
    ): Deferred<Any?> = scope.async(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) {
        runBlock(block, this)
    }

    /** Runs [block] in [context], blocking the calling thread until it returns its result. */
    @JvmStatic
    fun runBlocking(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): Any? =
        kotlinx.coroutines.runBlocking(context) { runBlock(block, this) }

    /**
     * [withContext] for a compiled state machine: [continuation] is resumed with the result, or
     * the result is returned at once (COROUTINE_SUSPENDED while the block runs).
     */
    @JvmStatic
    @JvmName("withContextCall")
    fun withContext(context: CoroutineContext, block: Function2<Any?, Any?, Any?>, continuation: Continuation<Any?>): Any? =
        suspend { withContext(context, block) }.startCoroutineUninterceptedOrReturn(continuation)

    /** Runs [block] in [context] and returns its result. */
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    @JvmName("withContextBlock")
    suspend fun withContext(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): Any? =
        kotlinx.coroutines.withContext(context) { runBlock(block, this) }

    private suspend fun runBlock(block: Function2<Any?, Any?, Any?>, receiver: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> block.invoke(receiver, continuation) }

    /**
     * Apollo's writeAny for the Java adapters (its file class cannot be named from Java): writes a
     * buffered value (maps, lists, scalars) to [writer].
     */
    @JvmStatic
    fun writeAny(writer: com.apollographql.apollo3.api.json.JsonWriter, value: Any?) {
        writer.writeAny(value)
    }

    @JvmStatic
    fun contextOf(view: View): Context = view.context

    @JvmStatic
    fun contextOf(holder: RecyclerView.ViewHolder): Context = holder.itemView.context

    @JvmStatic
    fun contextOf(fragment: Fragment): Context = fragment.requireContext()

    @JvmStatic
    fun getContext(view: View): Context = view.context

    @JvmStatic
    fun getContext(holder: RecyclerView.ViewHolder): Context = holder.itemView.context

    @JvmStatic
    fun getContext(fragment: Fragment): Context = fragment.requireContext()

    @JvmStatic
    fun requireContext(fragment: Fragment): Context = fragment.requireContext()

    @JvmStatic
    fun requireContext(view: View): Context = view.context

    @JvmStatic
    fun getString(context: Context, resId: Int, vararg args: Any?): String = context.getString(resId, *args)

    @JvmStatic
    fun getString(view: View, resId: Int, vararg args: Any?): String = view.context.getString(resId, *args)

    @JvmStatic
    fun getString(holder: RecyclerView.ViewHolder, resId: Int, vararg args: Any?): String =
        holder.itemView.context.getString(resId, *args)

    @JvmStatic
    fun getString(fragment: Fragment, resId: Int, vararg args: Any?): String =
        fragment.requireContext().getString(resId, *args)
}
