package unnamed

import com.fenvetix.pregbaby.api.model.stagedetails.UserStageImages.SizeImage

/**
 * The baby size image theme picker's list (BabySizeImageThemeSelectorFragment, shown by
 * ListItemBuilderAdapter's theme mode): the week's size images, one per theme, and the theme the
 * user chose; with no choice the default theme's image is the selected one.
 */
data class BabySizeThemesState(
    val themes: List<SizeImage>,
    val selectedThemeId: String?,
)
