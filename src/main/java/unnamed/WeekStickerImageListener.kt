/*
 * Glide listener for the photo editor that hides the activity's loading indicator however the
 * image load ends. On success in a week flow, it inflates a week-number sticker into the editor.
 * After that view is added, it resets the filter and makes the sticker's rounded image the current
 * sticker. Every path returns false, so Glide still hands the result or the failure to the target.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.fenvetix.photo.photoedit.PhotoEditActivity
import com.fenvetix.pregnancytracker.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ja.burhanrashid52.photoeditor.PhotoFilter

class WeekStickerImageListener(private val activity: PhotoEditActivity) : RequestListener<Drawable> {

  override fun onLoadFailed(
    e: GlideException?,
    model: Any?,
    target: Target<Drawable>,
    isFirstResource: Boolean
  ): Boolean {
    activity.binding.loading.visibility = View.GONE

    return false
  }

  override fun onResourceReady(
    resource: Drawable,
    model: Any,
    target: Target<Drawable>?,
    dataSource: DataSource,
    isFirstResource: Boolean
  ): Boolean {

    activity.binding.loading.visibility = View.GONE

    return when (val activityFlow = activity.flow) {
      is WeekState -> {

        val weekStickerView =
          activity.layoutInflater.inflate(R.layout.view_week_sticker, activity.binding.editor, false).apply {
            visibility = View.VISIBLE

            findViewById<TextView>(R.id.textView).text =
              activity.applicationContext.getString(R.string.bumpie_weeks, (activity.flow as WeekState).weekNumber)
          }

        activity.binding.editor.addView(weekStickerView)

        // This is posted to the view so it runs after this callback returns, once the sticker view
        // has been added to the editor.
        weekStickerView.post {
          activity.photoEditor.setFilterEffect(PhotoFilter.NONE)
          activity.currentSticker = weekStickerView.findViewById(R.id.roundedImageView)
        }
        false
      }

      is Memory -> false
      // ParcelableIdentity is an open interface: any other flow gets no sticker either.
      else -> false
    }
  }
}
