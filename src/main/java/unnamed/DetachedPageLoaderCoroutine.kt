package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * PageLoaderCoroutine's page-load bodies, kept apart unchanged, out of the build: the first load for
 * a user and a page's load by key, both on the page loader (CacheDataSourceFactory, the name
 * AppViewModel3's pageLoader had earlier). Only PageLoaderCoroutine's kind 2, which
 * AppViewModel3 builds (itself built only by DetachedViewModelFactory16), would run them, and the
 * paging types they name (NetworkPagingSource, PageQuery, Item ...) are declared by no file.
 */
private suspend fun CacheDataSourceFactory.ftrCoroutine(
  producerScope: FlowCollector<Any>,
  user: User2?
) {
  // With no user, only the authentication error is emitted and nothing loads.
  if (user == null) {
    producerScope.emit(ApiAuthenticationError())
    return
  }

  // Emitted before load() so collectors have a state while the load runs.
  producerScope.emit(ConsentDisabledState(null))

  val consentResult = load(user)
  producerScope.emit(consentResult)
}

private suspend fun CacheDataSourceFactory.loadItemsCoroutine(
  producerScope: FlowCollector<Any?>,
  pageKey: String?
) {
  // A null or empty key emits only the loading state and starts no fetch.
  if (pageKey == null || pageKey.isEmpty()) {
    producerScope.emit(ConsentLoading())
  } else {
    producerScope.emit(ConsentDisabledState(null))

    val loadResult =
      with(source as NetworkPagingSource<String, Item>) {
        load(PageQuery(pageKey)) {
          loadPageModern(pageKey)
        }
      }
    producerScope.emit(loadResult)
  }
}
