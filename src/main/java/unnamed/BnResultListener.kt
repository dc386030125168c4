package unnamed

/**
 * What the loyalty rewards list does with each state its view model delivers (ItemSourceB.observe):
 * the content ([onDataLoaded], final once no page is left to load), nothing to show
 * ([clearRewards]), still loading the first page ([detachAdapter]: the list shows its loading
 * row), a first page that failed ([onLoadFailed]), a one-off error message ([onError]) and a
 * one-off result ([onRewardResult]). The Boolean answers say whether the screen handled it.
 */
interface BnResultListener<S, E> {

    fun onDataLoaded(resource: S, isThisTheFinalChunkOfData: Boolean)

    fun clearRewards()

    fun detachAdapter()

    fun onLoadFailed(message: String, error: Throwable?): Boolean

    fun onError(message: String, error: Throwable?): Boolean

    fun onRewardResult(result: E): Boolean
}
