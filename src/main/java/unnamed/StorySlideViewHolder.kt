package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * One slide of a slides story: its image, loaded from the slide's image url. The page reports
 * when the image of its position is in ([onImageLoadSuccess]) or could not be loaded
 * ([onImageLoadError]), so the story page starts its progress only once the slide is shown.
 */
class StorySlideViewHolder(
    itemView: View,
    private val onImageLoadSuccess: (Int) -> Unit,
    private val onImageLoadError: (Int) -> Unit,
) : BaseViewHolder(itemView, null) {

    private val image = itemView as ImageView

    override fun bindItem(item: ListItem5, position: Int) {
        item as StoryContentSlideItem
        val slide = item.story
        image.contentDescription = slide.image.contentDescription
        Glide.with(image)
            .load(slide.image.url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    Logger.warn("StorySlideViewHolder", e) { "Cannot load slide ${slide.id}" }
                    onImageLoadError(position)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    onImageLoadSuccess(position)
                    return false
                }
            })
            .into(image)
    }
}
