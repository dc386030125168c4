package unnamed

// 0 collects the data into the cached configs, any other value returns the first data value
internal suspend fun SessionConfigFetcher.observeData(ignore: Int): Any? {
    return when (ignore) {
        // Suspends until the flow completes, so this branch yields Unit.
        0 -> configFetcher.data.collect(CachedConfigCollector(cachedConfigs, 1))
        else -> configFetcher.data.awaitFirst()
    }
}
