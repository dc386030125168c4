package unnamed

import android.content.Intent
import android.view.View

/**
 * The stage image row's taps (SkinTonePickerViewHolder): the image itself ([kind] 0) opens the
 * interactive image screen in its resting mode, tracked as the fullscreen view; the hotspots
 * button (any other kind) opens it on its hotspots. As the skin-tone picker's tap (ClickHandler
 * kind 6) does, the screen shows the item's images and hotspots for its stage and body part, and
 * [startActivity] launches it with the row's shared-element pairs.
 */
class ImageClickListener(
    private val holder: SkinTonePickerViewHolder,
    private val startActivity: Function2<Any?, Any?, Any?>,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val item = holder.item as InteractiveImageItem? ?: return
        val context = ViewHolders.getContext(holder)
        // Only the baby and body images are interactive.
        val part = if (item.imageType == ImageType.Body) BodyPart.Body else BodyPart.Baby
        val mode: ParcelableState? = if (kind == 0) {
            SectionAnalytics.trackFullscreen(context, part, item.imageId, item.stage)
            null
        } else {
            Hotspots(null)
        }
        val intent: Intent = AppUtils2.createImageIntent(
            context,
            item.stage,
            item.imageId,
            part,
            item.images.filterIsInstance<SelectedImage>(),
            item.captions.filterIsInstance<Hotspot>().map { ActiveHotspot(it.caption.orEmpty(), it.x.toFloat(), it.y.toFloat()) },
            mode,
        )
        startActivity.invoke(intent, holder.getTransitionPairs(item) as List<Pair<View, String>?>)
    }
}
