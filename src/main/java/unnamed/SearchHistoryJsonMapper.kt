package unnamed

import com.google.gson.Gson

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A function reference to toPreferenceValue for SearchHistory. It turns a search history
 * into a preference string.
 */
class SearchHistoryJsonMapper(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val history = p1 as SearchHistory
        // A new Gson is built on every call. The output is Gson's default JSON for the object.
        return Gson().toJson(history)
    }

    companion object {
        /**
         * A shared instance, so callers need not allocate a new reference each time.
         */
        @JvmField
        val INSTANCE = SearchHistoryJsonMapper(
            1,
            SearchHistory::class.java,
            "toPreferenceValue",
            "toPreferenceValue(Lcom/fenvetix/preferences/model/SearchHistory;)Ljava/lang/String;",
            1
        )
    }
}
