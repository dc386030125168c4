/*
 * A details-screen list item that shows a list of baby size images under an optional title. Its id
 * is fixed, and its content check compares images and title.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.stagedetails.UserStageImages
import com.fenvetix.pregnancytracker.R

/**
 * List item used to show baby size image in details screen.
 */
class BabySizeImagesItem2(
    val images: List<UserStageImages.SizeImage>,
    val title: String?
) : ListItem2(null) {
    /**
     * Every instance gets the same id (the layout resource), so any two of these items count as
     * the same item.
     */
    override val itemId: Any? = R.layout.view_holder_stage_details_baby_size_images

    override val layoutRes: Int?
        get() = R.layout.view_holder_stage_details_baby_size_images

    override fun isSameContent(other: ListItem2): Boolean {
        // Content matches only when the other item is this type and both the image list and title
        // are equal.
        return other is BabySizeImagesItem2 && other.images == this.images && other.title == this.title
    }
}
