package unnamed

import okhttp3.OkHttpClient

/**
 * Two providers of the app graph (AppComponent), told apart by [kind]:
 * 1, from the network [Module]: the base OkHttpClient that the endpoint, GraphQL and repository
 * factories build their clients from (providerK);
 * 4, from the DAO hub's provider: the app database that hub wraps (providerAv).
 */
class BindingFactory(private val source: Any?, private val kind: Int) : Provider3 {

    override fun get(): Any = when (kind) {
        1 -> OkHttpClient.Builder().build()
        else -> ((source as Provider3).get() as DaoProvider).database
    }
}
