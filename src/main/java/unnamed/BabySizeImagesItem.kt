package unnamed

import com.fenvetix.pregnancytracker.R

/** View holder Item for stage's baby size images in view_holder_stage_details_baby_size_images_theme layout. */
class BabySizeImagesItem(val item: BabySizeImage, val selected: Boolean) : ListItem5(null) {
  override val itemId = item.id
  override val layoutRes get() = R.layout.view_holder_stage_details_baby_size_images_theme

  /**
   * Compares selected as well, so toggling selection on the same image counts as a change.
   */
  override fun isSameItem(other: ListItem5) =
    other is BabySizeImagesItem && this.item == other.item && this.selected == other.selected
}
