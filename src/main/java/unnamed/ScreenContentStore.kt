package unnamed

import android.app.Application
import android.content.Context
import kotlinx.coroutines.flow.flowOn

class ScreenContentStore(val appContext: Context, val checkLocale: Boolean) : ViewStateHolder {
    var variant: Int = 0
    val cachedContent = lazy(SwitchTask(this, 3))
    // The states as the store's variant wraps them (CoroutineTaskLambda2 kind 3), read on the IO
    // dispatcher.
    private val content: kotlinx.coroutines.flow.Flow<Any?> = kotlinx.coroutines.flow.flow<Any?> {
        CoroutineTaskLambda2(this@ScreenContentStore, 3).invoke(this)
    }.flowOn(kotlinx.coroutines.Dispatchers.IO)

    /** Nameless entries of the states resource are kept only when the store checks the locale. */
    val enabled: Boolean
        get() = checkLocale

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

    override fun getState(): kotlinx.coroutines.flow.Flow<Any?> {
        return content
    }

    // Looks up the region with the given code; falls back to the default (non-US) region when none
    // matches.
    suspend fun lookupRegion(id: String?): RegionCode? {
        // A null or empty id returns null without loading anything, whereas an id with no match
        // returns EMPTY.
        if (id == null || id.length == 0) {
            return null
        }
        // The first access parses the raw resource, so it runs on the IO dispatcher.
        val contents = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { cachedContent.value } as List<*>
        // If codes repeat, the first match wins.
        val found = contents.firstOrNull { (it as RegionCode).code == id } as RegionCode?
        return found ?: RegionCode.DEFAULT_REGION
    }
}
