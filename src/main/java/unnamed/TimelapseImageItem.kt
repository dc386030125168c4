/*
 * A list item wrapping one Bumpie2 image with a mutable selected flag, using the image's id as its
 * item id.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class TimelapseImageItem(val timelapseImage: Bumpie2, var selected: Boolean) :
    ListItem5(null) {

    override val itemId: Long? = timelapseImage.id

    override val layoutRes = R.layout.item_timelapse_image

    /**
     * Content matches only when both the image and the selected flag are equal, so toggling
     * selection counts as changed content.
     */
    override fun isSameContent(other: ListItem5) =
        other is TimelapseImageItem && timelapseImage == other.timelapseImage && selected == other.selected

}
