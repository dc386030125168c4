package unnamed

/**
 * Where an ad-aware list's section (AdSection) gets its ads: the small banner at the top of a tools
 * screen and the banner inside the list; null when the screen has no such ad.
 */
interface ProviderSource {
    fun getToolsTopAd(): AdItem?

    fun getBannerAd(): AdItem?
}
