package unnamed

import android.app.Application
import android.content.Context

class ScreenContentStore(val appContext: Context, val checkLocale: Boolean) : ViewStateHolder {
    var variant: Int = 0
    val cachedContent = lazy(SwitchTask(this, 3))
    val state: Flow2<Any?> = Flows.flowOn(kotlinx.coroutines.flow.flow(StoreFlowLambda(this, null, 3) as suspend kotlinx.coroutines.flow.FlowCollector<Any?>.() -> Unit), kotlinx.coroutines.Dispatchers.IO)

    /**
     * The Application constructor always checks the locale and sets variant to 4; the primary
     * constructor leaves variant at 0.
     */
    constructor(application: Application) : this(application, true) {
        variant = 4
    }

    constructor(context: Context, variant: Int, checkLocale: Boolean) : this(context, checkLocale) {
        this.variant = variant
    }

    override fun viewState(): Flow2<Any?> {
        return state
    }

    // Looks up the content with the given id; falls back to the empty content when none matches.
    suspend fun contentFor(id: String?): ScreenContent? {
        // A null or empty id returns null without loading anything, whereas an id with no match
        // returns EMPTY.
        if (id == null || id.length == 0) {
            return null
        }
        val contents = CoroutineLauncher.withContext(kotlinx.coroutines.Dispatchers.IO, LoadSuspendLambda(this, null, 14)) as List<*>
        // If ids repeat, the first match wins.
        val found = contents.firstOrNull { (it as ScreenContent).id == id } as ScreenContent?
        return found ?: ScreenContent.EMPTY
    }
}
