/*
 * Builds one DataProvider for fileName through DataStoreDelegate. It passes two HolderCallback
 * objects tied to this holder and a coroutine scope made from the default dispatcher plus a job
 * from MiscHelpers.createDefaultJob. runBlocking wraps the given function, together with this
 * holder, in a DispatchingSuspendLambda2 and runs it under an empty context.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.PropertyReference2Impl
import kotlin.jvm.internal.Reflection

class DataStoreHolder(
    context: Context,
    val fileName: String,
) {
    val threadLocal = ThreadLocal<Any?>()
    val dataStore: DataProvider

    init {
        val params = NotificationParams(HolderCallback(this, 0), 8)
        val callback = HolderCallback(this, 1)
        val background = AppDispatchers.background
        val dispatcher = DefaultDispatcher.instance
        val job = MiscHelpers.createDefaultJob()
        val scope = dispatcher.plus(job).createCoroutineScope()
        dataStore = DataStoreDelegate(fileName, params, callback, scope).getValue(context, properties[0]) as DataProvider
    }

    fun runBlocking(function: Function1<Any?, Any?>) {
        CoroutineCalls.runBlocking(EmptyCoroutineContext, DispatchingSuspendLambda2(this, function, null, 16))
    }

    companion object {
        /**
         * Index 0 is the property metadata that init hands to the delegate's getValue.
         */
        val properties = arrayOf(
            Reflection.property2(
                PropertyReference2Impl(
                    DataStoreHolder::class.java,
                    "dataStore",
                    "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;",
                    0,
                ),
            ),
        )
    }
}
