package unnamed

/**
 * Glide's FactoryPools.threadSafe (a synchronized pool of the given size over the factory, with
 * the pools' shared resetter), which R8 had merged into CardUtils. Only LockedResource, Glide's own
 * engine class (out of the build), called it; the build's Glide holds the real one. Stays out.
 */
object FactoryPoolHelpers {
    @JvmField
    val scrollDirtyCounter: ScrollCounter = ScrollCounter(25)

    @JvmStatic
    fun createPager(diffDelta: Int, accumulateRenderData: ItemFactory): BundleUtils {
        // Every pager shares the single scrollDirtyCounter.
        return BundleUtils(25, PageKey(diffDelta), accumulateRenderData, scrollDirtyCounter, false)
    }
}
