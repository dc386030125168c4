/*
 * Data model holding optional hotspot and image lists; either list may be null.
 */
package unnamed

data class StageDetailsStageImageFragment(
    val hotspots: List<Hotspot>?,
    val images: List<Image>?,
) : DataModel
