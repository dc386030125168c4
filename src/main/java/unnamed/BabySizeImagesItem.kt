package unnamed

import com.fenvetix.pregbaby.api.model.stagedetails.UserStageImages.SizeImage
import com.fenvetix.pregnancytracker.R

/**
 * A row of the baby size image theme picker (layout view_holder_stage_details_baby_size_images_theme):
 * the theme's size image and whether it is the selected theme.
 */
class BabySizeImagesItem(val item: SizeImage, val selected: Boolean) : ListItem5(null) {
  override val itemId = item.themeId
  override val layoutRes get() = R.layout.view_holder_stage_details_baby_size_images_theme

  /**
   * Compares selected as well, so toggling selection on the same image counts as a change.
   */
  override fun isSameItem(other: ListItem5) =
    other is BabySizeImagesItem && this.item == other.item && this.selected == other.selected
}
