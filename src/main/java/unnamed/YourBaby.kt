/*
 * Groups everything one baby stage-day view needs in one immutable value. It keeps the user's own
 * stage day apart from the stage day whose content is shown. Optional parts, such as the video,
 * tooltip type, flexible messages and kick counter module, are nullable.
 */
package unnamed

import com.fenvetix.abtests.entity.KickCounterModule
import com.fenvetix.abtests.entity.StageDetailFlexibleMessages

data class YourBaby(
    val userStageDay: StageDay,
    val contentStageDay: StageDay,
    val artifact: MediaResource,
    val selectedImage: SelectedImage,
    val images: List<SelectedImage>,
    val hotspots: List<Hotspot>,
    val interactiveImageTooltipType: TooltipType?,
    val videoId: String?,
    val sourcesState: Boolean,
    val flexibleMessageTop: StageDetailFlexibleMessages.Message?,
    val flexibleMessageBottom: StageDetailFlexibleMessages.Message?,
    val kickCounterModule: KickCounterModule?
)
