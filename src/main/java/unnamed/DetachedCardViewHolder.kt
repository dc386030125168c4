/*
 * Binds one bumpie tile in a RecyclerView. The secondary constructor looks up each child view once
 * and wires the photo and upload taps. It stores those views in the untyped fields along with the
 * date string, a lazily computed Size, an error callback and a month-day formatter. bindItem,
 * which acts only for type 2, casts those fields back. From the item's week, selected week and
 * upload data it decides which state shows, what the upload text says, whether it is tappable,
 * which photo loads and which trimester icon appears. The fields must therefore hold exactly what
 * the constructor stores before any bind.
 */
package unnamed

import androidx.viewbinding.ViewBindings
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregbaby.util.context
import com.google.android.material.imageview.ShapeableImageView
import com.microsoft.clarity.Clarity

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Objects

/**
 * CardViewHolder's type 2 (the bumpie tile with its upload week, the shop and photo handlers), whose
 * constructor no file calls, kept apart so that it may stay out of the build.
 */
class DetachedCardViewHolder private constructor(
        itemView: View,
        val type: Int,
) : BaseViewHolder(itemView, null) {

    /**
     * The four untyped slots hold, in order, the date string, the BumpieTileViews, a Lazy<Size>
     * and a BumpieTileViewHolder. bindItem casts each one back to that type, so storing anything
     * else fails at bind time with ClassCastException.
     */
    var primaryView: Any? = null
    var secondaryView: Any? = null
    var tertiaryView: Any? = null
    var imageView: Any? = null

    /**
     * Holds the DateTimeFormatter built in the constructor, which bindItem casts back.
     */
    var extraData: Any? = null

    constructor(
        itemView: View,
        onShopClicked: Function1<Any?, Any?>,
        onPhotoClicked: Function1<Any?, Any?>,
        imageSize: Int,
        pregnancyDate: String
    ) : this(itemView, 2) {
        primaryView = pregnancyDate

        // Returns Nothing, so each elvis below types its lookup as non-null. A missing view throws
        // with its resource name, for example one ending in bumpie_image.
        fun missing(id: Int): Nothing {
            val name = itemView.resources.getResourceName(id)
            throw NullPointerException(
                "Missing required view with ID: ".plus(name)
            )
        }
        val reactionView = ViewBindings.findChildViewById<View>(itemView, R.id.aspect_ratio_enforcer) ?: missing(R.id.aspect_ratio_enforcer)
        // Smart cast: a root that is not a ConstraintLayout throws ClassCastException here. After
        // this line, itemView can be passed where BumpieTileViews needs a ConstraintLayout.
        itemView as ConstraintLayout
        val textEmptyBumpie = ViewBindings.findChildViewById<TextView>(itemView, R.id.bumpie_empty_week_text) ?: missing(R.id.bumpie_empty_week_text)
        val flag = ViewBindings.findChildViewById<View>(itemView, R.id.bumpieFlag) ?: missing(R.id.bumpieFlag)
        // The flag is an included row whose label names the week.
        val flagLabel = flag.findViewById<TextView>(R.id.label)
        val imageBumpiePlaceholder = ViewBindings.findChildViewById<ShapeableImageView>(itemView, R.id.bumpie_image) ?: missing(R.id.bumpie_image)
        val imageViewOfClass = ViewBindings.findChildViewById<ImageView>(itemView, R.id.bumpie_placeholder_icon) ?: missing(R.id.bumpie_placeholder_icon)
        val placeholderText = ViewBindings.findChildViewById<TextView>(itemView, R.id.bumpie_upload_text) ?: missing(R.id.bumpie_upload_text)
        val guideline = ViewBindings.findChildViewById<Guideline>(itemView, R.id.centerGuideline) ?: missing(R.id.centerGuideline)
        val group = ViewBindings.findChildViewById<Group>(itemView, R.id.empty_state_group) ?: missing(R.id.empty_state_group)

        secondaryView = BumpieTileViews(itemView, reactionView, textEmptyBumpie, flag, flagLabel, imageBumpiePlaceholder, imageViewOfClass, placeholderText, group)

        // Wrapped in lazy so the size is produced on first access, which happens only when a bind
        // loads a photo.
        tertiaryView = lazy(BumpieTileTarget(this, imageSize, 1))

        imageView = BumpieTileViewHolder()

        // Uses the first configured locale with its extensions stripped. It is read once here, so
        // a later locale change does not reach this holder's dates.
        extraData = DateTimeFormatter
            .ofPattern("MMM dd", itemView.context.resources.configuration.locales.get(0).stripExtensions())

        // The tile's taps hand its bound item to the screen: the photo opens or takes the bumpie,
        // the upload text its shop. A tile with nothing bound ignores them.
        imageBumpiePlaceholder.setOnClickListener { item?.let { onPhotoClicked(it) } }
        placeholderText.setOnClickListener { item?.let { onShopClicked(it) } }

        Logger2.debug("ClarityManager", null, MaskViewMessage(itemView, 2))

        // Masks the whole tile in Clarity session recordings.
        Clarity.maskView(itemView)
    }

    /**
     * Only type 2 has a branch, so any other type leaves the views untouched.
     */
    override fun bindItem(item: ListItem5, position: Int) {
        when (type) {
            2 -> {
                item as BumpieUploadItem
                val pregnancyDate = primaryView as String
                val binding = secondaryView as BumpieTileViews

                val uploadData = item.uploadData
                val weekNumber = item.weekNumber

                // True for any upload record, even one without a photo. Such a week shows its flag
                // and hides the empty state, while the image stays hidden below.
                val hasImage = uploadData != null
                val isSelected = weekNumber == item.selectedWeek

                // Shared by the empty-week text and the flag label: for week 12 it is the upload
                // label, then a space, then 12.
                val defaultPlaceholderText =
                    context.getString(R.string.bumpies__label__upload_week) + " " + weekNumber.toString()

                binding.flag.visibility = if (hasImage) View.VISIBLE else View.GONE
                binding.emptyStateGroup.visibility = if (hasImage) View.GONE else View.VISIBLE
                binding.emptyWeekText.text = defaultPlaceholderText
                binding.flagLabel?.text = defaultPlaceholderText


                // An empty date string blanks and disables the upload text and skips all the date
                // math.
                if (pregnancyDate.isEmpty()) {
                    binding.uploadText.text = ""
                    binding.uploadText.isEnabled = false
                } else {
                    // Expects ISO year-month-day text with dashes, and any other form throws
                    // DateTimeParseException.
                    val pregnancyStartDate = LocalDate.parse(pregnancyDate)
                    val totalWeeks = item.totalWeeks
                    // A week outside 1..totalWeeks, for example 0 or 41 with 40 total, throws
                    // IllegalArgumentException before any date is computed.
                    require(weekNumber in 1..totalWeeks) {
                        "Week number must be between 1 and $totalWeeks (was $weekNumber)"
                    }
                    // Counts back from the parsed date: with 40 total weeks, week 38 lands 2 weeks
                    // before it and week 40 lands on it.
                    val weekDate = pregnancyStartDate.minusWeeks(totalWeeks.toLong() - weekNumber)

                    // The date shown is the day before weekDate, formatted as month and day.
                    val dayBeforeWeekDate = weekDate.minusDays(1).format(extraData as DateTimeFormatter)

                    // A week whose date is after today stays locked unless it is the selected one.
                    // The selected week is always enabled, even when its date lies in the future.
                    if (weekDate.compareTo(LocalDate.now()) > 0 && !isSelected) {
                        binding.uploadText.text = String.format(
                                context.getString(R.string.bumpies__label__upload_after),
                                dayBeforeWeekDate)
                        binding.uploadText.isEnabled = false
                    } else {
                        binding.uploadText.text = context.getString(R.string.bumpies__label__upload_bumpie)
                        binding.uploadText.isEnabled = true
                    }
                }

                if (uploadData != null && uploadData.hasPhoto) {

                    binding.image.visibility = View.VISIBLE

                    val imageRequest = com.squareup.picasso.Picasso.get()
                            .load(context.getFileStreamPath(uploadData.fileName))
                    imageRequest.placeholder(R.color.colorPlaceholderBumpieTile)
                    imageRequest.error(R.color.colorPlaceholderBumpieTile)

                    // The target width comes from the lazy Size, and a height of 0 lets Picasso
                    // keep the image's aspect ratio.
                    imageRequest.resize((tertiaryView as Lazy<Size>).value.width, 0)

                    // Read once per bind, and the anonymous callback only forwards load errors to
                    // it.
                    val tileCallback = imageView as BumpieTileViewHolder
                    imageRequest.into(binding.image, object : com.squareup.picasso.Callback {
                        override fun onSuccess() = Unit

                        // A failed load is logged by the tile's callback.
                        override fun onError(e: Exception) = tileCallback.onException(e)
                    })

                } else {
                    binding.image.visibility = View.GONE
                }


                // Only the selected week's tile is enabled.
                binding.root.isEnabled = isSelected

                val imageViewOfClass = binding.placeholderIcon

                // The trimester ranges are tried in order. The selected week gets the coloured
                // icon and other weeks the grey one, while a week in none of the ranges gets the
                // active placeholder.
                imageViewOfClass.setImageResource(
                    when (weekNumber) {
                        in BumpiesFilter.TrimesterOne.range -> {
                            if (isSelected) {
                                R.drawable.ic_your_body_trimester1
                            } else {
                                R.drawable.ic_your_body_trimester1_grey
                            }
                        }
                        in BumpiesFilter.TrimesterTwo.range -> {
                            if (isSelected) {
                                R.drawable.ic_your_body_trimester2
                            } else {
                                R.drawable.ic_your_body_trimester2_grey
                            }
                        }
                        in BumpiesFilter.TrimesterThree.range -> {
                            if (isSelected) {
                                R.drawable.ic_your_body_trimester3
                            } else {
                                R.drawable.ic_your_body_trimester3_grey
                            }
                        }
                        else -> R.drawable.ic_bumpie_tile_place_holder_active
                    }
                )
            }
        }
    }
}

/** The bumpie tile's views (CardViewHolder type 2), bound once when the holder is made. */
private class BumpieTileViews(
    val root: ConstraintLayout,
    val reaction: View,
    val emptyWeekText: TextView,
    val flag: View,
    val flagLabel: TextView?,
    val image: ShapeableImageView,
    val placeholderIcon: ImageView,
    val uploadText: TextView,
    val emptyStateGroup: Group,
)
