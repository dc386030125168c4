package unnamed

import com.fenvetix.pregbaby.api.model.stagedetails.UserStageImages.SizeImage

/**
 * The baby-size image theme sheet's arguments: the images to choose from, the theme selected now,
 * the pregnancy week and the stage page the sheet was opened from.
 */
data class BabySizeImageThemeSelectorFragmentArgs(
    val images: List<SizeImage>,
    val selectedThemeId: String,
    val pregnancyWeek: Int,
    val stagePageId: Long,
)
