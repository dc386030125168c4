/*
 * Loads remote URLs or local image files into ImageViews and into a TextView's end compound
 * drawable, through Glide or ImageRequestBuilder, and shows drawable resources instead when the
 * URL is null or empty. The loadImage overload that takes a mask turns null arguments into
 * defaults and hands off to the main loadImage. That method may rewrite the URL for the screen
 * width, then sets loading and error drawables and the size options. It lets the caller adjust the
 * builder before starting the request. No state is kept between calls.
 */
package unnamed

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.fenvetix.pregnancytracker.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader
import java.util.Locale
import java.util.concurrent.Executor
import okhttp3.RequestBody
import okhttp3.ResponseBody
import com.apollographql.apollo3.api.Optional

/**
 * The app's image loading over Glide: a URL (or a local file) into an ImageView, with placeholder,
 * error and size handling. (Its former typeId roles are classes of their own: GraphqlInputAdapter,
 * the GraphQL input writers, and TypedValueReaders, the converters and readers no app code calls.)
 */
class ImageLoader {

    companion object {

        /** Loads the local image file at [path] into [view]. */
        @JvmStatic
        fun loadPath(path: String, view: ImageView) {
            // Glide is tied to the view's lifecycle here, so the request ends with the view.
            Glide.with(view).load(java.io.File(path)).into(view)
        }

        fun loadPlaceholderImage(imageUrl: String?, view: ImageView) {

            val placeholderImage = R.drawable.placeholder_default
            // A null or empty URL never reaches Glide, so the default placeholder shows at once.
            if (imageUrl.isNullOrEmpty()) {
                view.setImageResource(placeholderImage)
                return
            }

            Glide.with(view.context)
                .load(imageUrl)
                .placeholder(placeholderImage)
                .error(placeholderImage)
                .into(view)
        }

        /**
         * The form with a trailing defaults mask, as the Java callers pass it: a null argument takes
         * its default (the default placeholder; the placeholder for the loading and error images;
         * no size); the mask changes nothing here.
         */
        @JvmStatic
        fun loadImage(
            imageView: ImageView,
            url: String?,
            @DrawableRes placeholderId: Int?,
            @DrawableRes loadingResId: Int?,
            @DrawableRes errorResId: Int?,
            imageSize: Size?,
            @Suppress("UNUSED_PARAMETER") defaults: Int,
        ) {
            // If all three resource arguments are null, the placeholder, loading and error images
            // all become placeholder_default.
            val placeholder = placeholderId ?: R.drawable.placeholder_default
            loadImage(imageView, url, placeholder, loadingResId ?: placeholder, errorResId ?: placeholder, imageSize)
        }

        @JvmStatic
        @JvmOverloads
        fun loadImage(
            imageView: ImageView,
            url: String?,
            @DrawableRes placeholderId: Int? = R.drawable.placeholder_default,
            @DrawableRes loadingResId: Int? = placeholderId,
            @DrawableRes errorResId: Int? = placeholderId,
            imageSize: Size? = null,
            overrideImageSize: Boolean = false,
            modifier: ((ImageRequestBuilder) -> Unit)? = null,
        ) {

            // The error image wins over the placeholder, so a missing URL shows as a failed load.
            // With the defaults, both are the same resource.
            if (url.isNullOrEmpty()) {
                when {
                    errorResId != null -> imageView.setImageResource(errorResId)
                    placeholderId != null -> imageView.setImageResource(placeholderId)
                    else -> imageView.setImageDrawable(null)
                }
                return
            }

            val imageSvgUrl = if (overrideImageSize) {
                val imgUrl = url
                val context = imageView.context

                if (imgUrl.isNotEmpty()) {
                    val deviceWidth = context.resources.displayMetrics.widthPixels

                    // The device width is put into a bucket: 1080 px gives 720, 600 gives 480 and
                    // 400 gives 320.
                    val variationCode = when {
                        deviceWidth >= 720 -> 720
                        deviceWidth >= 480 -> 480
                        else -> 320
                    }
                    // The calendar_card_image_url format takes the original URL, then the bucket,
                    // in that order; Locale.ENGLISH keeps the digits ASCII.
                    val urlFormat = context.resources.getString(R.string.calendar_card_image_url)
                    String.format(Locale.ENGLISH, urlFormat, imgUrl, variationCode)
                } else {
                    null
                }
            } else url

            val builder = ImageRequestBuilder.get().load(imageSvgUrl)
            val requestOptions = builder.options
            // Null resource IDs leave the builder's own loading and error settings unchanged.
            loadingResId?.let { builder.placeholder(it) }
            errorResId?.let { builder.error(it) }

            imageSize?.let {
                requestOptions.override(it.width, it.height)
                // Only square, positive sizes get the circle crop: Size(48, 48) gets it, while
                // Size(48, 64) and Size(0, 0) keep just the override.
                if (it.width > 0 && it.width == it.height) {
                    requestOptions.circleCrop = true
                    requestOptions.radius = 17
                }
            }

            // The modifier runs after all options are set, so it can override any of them before
            // the request starts.
            modifier?.invoke(builder)

            builder.into(imageView)
        }

        /**
         * The placeholder shows in the end (right in LTR) compound slot when there is no URL, and
         * it is handed to DrawableTarget as well.
         */
        fun loadTextViewBackground(view: TextView, context: Context, url: String?, imageSizeInPx: Size, imagePlaceholder: Drawable?) {
            if (url.isNullOrEmpty()) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, imagePlaceholder, null)
                return
            }

            val glideRequest = Glide.with(context)
                .asDrawable()
                .load(url)
                .override(imageSizeInPx.width, imageSizeInPx.height)

            // Square, positive sizes are center-cropped to fill the bounds. Other sizes are only
            // resized.
            if (imageSizeInPx.width > 0 && imageSizeInPx.width == imageSizeInPx.height) {
                glideRequest.centerCrop()
            }

            glideRequest.into(DrawableTarget(view, imagePlaceholder))
        }
    }
}
