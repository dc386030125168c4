/*
 * Bundles two stage days, one for the user and one for the content, with an article, a selected
 * image and an image list, hotspots, an optional tooltip type, a sources flag and optional top and
 * bottom flexible messages.
 */
package unnamed

import com.fenvetix.abtests.entity.StageDetailFlexibleMessages

data class YourBodyContent(
    val userStageDay: StageDay,
    val contentStageDay: StageDay,
    val artifact: Article3,
    val selectedImage: SelectedImage,
    val images: ArrayList<SelectedImage>,
    val hotspots: List<Hotspot>,
    val interactiveImageTooltipType: TooltipType?,
    val sourcesState: Boolean,
    val flexibleMessageTop: StageDetailFlexibleMessages.Message?,
    val flexibleMessageBottom: StageDetailFlexibleMessages.Message?
) {
    override fun toString(): String {
        return "YourBody(userStageDay=$userStageDay, contentStageDay=$contentStageDay, artifact=$artifact, " +
            "selectedImage=$selectedImage, images=$images, hotspots=$hotspots, " +
            "interactiveImageTooltipType=$interactiveImageTooltipType, sourcesState=$sourcesState, " +
            "flexibleMessageTop=$flexibleMessageTop, flexibleMessageBottom=$flexibleMessageBottom)"
    }
}
