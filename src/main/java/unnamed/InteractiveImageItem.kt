/*
 * A list row for an interactive stage image. Two rows count as the same only when all nine
 * properties are equal. The row's layout id doubles as its change payload.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class InteractiveImageItem(
    val interactive: Boolean,
    val imageType: ImageType,
    val imageId: Long,
    val stage: StageDay,
    val content: SelectedImage?,
    val images: List<*>,
    val captions: List<*>,
    val position: TooltipType?,
    val url: String?,
) : ListItem5(null) {

    /**
     * Images and captions are compared with equals, so two lists with equal elements in the same
     * order match even when they are different instances.
     */
    override fun isSameItem(item: ListItem5): Boolean =
        item is InteractiveImageItem
                && this.interactive == item.interactive
                && this.imageType == item.imageType
                && this.imageId == item.imageId
                && this.stage == item.stage
                && this.content == item.content
                && this.images == item.images
                && this.captions == item.captions
                && this.position == item.position
                && this.url == item.url

    /**
     * The payload is the fixed layout id, not a set of changed fields, so any change leads to a
     * full rebind.
     */
    override val payload: Any get() = layoutRes

    override val layoutRes: Int = R.layout.view_holder_stage_details_interactive_image
}
