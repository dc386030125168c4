package unnamed

import android.view.View

/**
 * The stage image row's video taps (SkinTonePickerViewHolder: the play button, [kind] 0, and its
 * container, kind 1, do the same): the row's CTA callback runs first, then its video (the item's url,
 * a JW Player video, as the stage tabs' onVideoClick opens one) plays through [onPlayClick]. A row
 * without a video does nothing.
 */
class PlayClickListener(
    private val onPlayClick: Function3<Any?, Any?, Any?, Any?>?,
    private val holder: SkinTonePickerViewHolder,
    private val onPlayCtaClick: Function0<Any?>?,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val item = holder.item as InteractiveImageItem? ?: return
        val videoId = item.url ?: return
        onPlayCtaClick?.invoke()
        onPlayClick?.invoke(StoryType.Jw, videoId, null)
    }
}
