/*
 * Pairs one static tour page with an ordered list of dynamic pages.
 */
package unnamed

data class NativeTourData(
    val staticPage: CircleBackground,
    val dynamicPages: List<NativeTourPage>
)
