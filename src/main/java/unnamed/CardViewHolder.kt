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
 * One holder serves four layouts. type records which constructor filled the untyped fields, and
 * bindItem casts them by that type. Binding an item of another layout throws ClassCastException.
 */
class CardViewHolder private constructor(
        itemView: View,
        val type: Int,
) : BaseViewHolder(itemView, null) {

    var primaryView: Any? = null
    var secondaryView: Any? = null
    var tertiaryView: Any? = null
    var imageView: Any? = null

    var extraData: Any? = null

    constructor(
        itemView: View,
        onShopClicked: Function1<Any?, Any?>,
        onPhotoClicked: Function1<Any?, Any?>,
        imageSize: Int,
        pregnancyDate: String
    ) : this(itemView, 2) {
        primaryView = pregnancyDate

        // Fails with the resource name, so a layout lacking a required view is identifiable.
        fun missing(id: Int): Nothing {
            val name = itemView.resources.getResourceName(id)
            throw NullPointerException(
                "Missing required view with ID: ".plus(name)
            )
        }
        val reactionView = ViewBindings.findChildViewById<View>(itemView, R.id.aspect_ratio_enforcer) ?: missing(R.id.aspect_ratio_enforcer)
        // The item layout root must be a ConstraintLayout, or this cast throws.
        itemView as ConstraintLayout
        val textEmptyBumpie = ViewBindings.findChildViewById<TextView>(itemView, R.id.bumpie_empty_week_text) ?: missing(R.id.bumpie_empty_week_text)
        val flag = ViewBindings.findChildViewById<View>(itemView, R.id.bumpieFlag) ?: missing(R.id.bumpieFlag)
        val flagBinding = FlagBinding.bind(flag)
        val imageBumpiePlaceholder = ViewBindings.findChildViewById<ShapeableImageView>(itemView, R.id.bumpie_image) ?: missing(R.id.bumpie_image)
        val imageViewOfClass = ViewBindings.findChildViewById<ImageView>(itemView, R.id.bumpie_placeholder_icon) ?: missing(R.id.bumpie_placeholder_icon)
        val placeholderText = ViewBindings.findChildViewById<TextView>(itemView, R.id.bumpie_upload_text) ?: missing(R.id.bumpie_upload_text)
        val guideline = ViewBindings.findChildViewById<Guideline>(itemView, R.id.centerGuideline) ?: missing(R.id.centerGuideline)
        val group = ViewBindings.findChildViewById<Group>(itemView, R.id.empty_state_group) ?: missing(R.id.empty_state_group)

        secondaryView = ReactionBinding(itemView, reactionView, textEmptyBumpie, flagBinding, imageBumpiePlaceholder, imageViewOfClass, placeholderText, group, 5)

        // The tile target is built on first use, after the holder exists.
        tertiaryView = lazy(BumpieTileTarget(this, imageSize, 1))

        imageView = BumpieTileViewHolder()

        // Uses the first configured locale without extensions. "MMM dd" gives text like "Mar 05".
        extraData = DateTimeFormatter
            .ofPattern("MMM dd", itemView.context.resources.configuration.locales.get(0).stripExtensions())

        // The tile's taps hand its bound item to the screen: the photo opens or takes the bumpie,
        // the upload text its shop. A tile with nothing bound ignores them.
        imageBumpiePlaceholder.setOnClickListener { item?.let { onPhotoClicked(it) } }
        placeholderText.setOnClickListener { item?.let { onShopClicked(it) } }

        Logger2.debug("ClarityManager", null, MaskViewMessage(itemView, 2))

        // Masks the whole tile from Clarity session recordings.
        Clarity.maskView(itemView)
    }

    constructor(
        itemView: View,
        handleCategory: DispatchFunction6
    ) : this(itemView, 0) {
        val themeName: TextView = itemView.findViewById(R.id.selectedImageText)

        primaryView = themeName

        val selectedCategory: TextView = itemView.findViewById(R.id.selectedThemeName)

        secondaryView = selectedCategory

        val btnThemeChooser = itemView.findViewById<View>(R.id.chooseTheme)
        tertiaryView = btnThemeChooser

        val categoryPagerChangeListener =
                PageChangeDispatcher(this, 1)

        val categoryImagePager: ViewPager2 = itemView.findViewById(R.id.images)
        imageView = categoryImagePager
        extraData = HighlightSectionAdapter(Objects.requireNonNull(categoryImagePager.context), 0)
        categoryImagePager.adapter = extraData as RecyclerView.Adapter<*>
        categoryImagePager.setPageTransformer(CarouselPageTransformer(categoryImagePager.context))
        categoryImagePager.registerOnPageChangeCallback(categoryPagerChangeListener)
        // Keeps one neighbouring page laid out on each side for the page transformer.
        categoryImagePager.offscreenPageLimit = 1

        btnThemeChooser.setOnClickListener(ClickListenerB(8, this, handleCategory))
    }

    constructor(
        itemView: View,
        shoppingListClickHandler: ReceiverDispatchFunction2
    ) : this(itemView, 3) {
        tertiaryView = shoppingListClickHandler
        imageView = itemView.findViewById<ImageView>(R.id.productImage)
        primaryView = itemView.findViewById<TextView>(R.id.credit)
        secondaryView = itemView.findViewById<TextView>(R.id.productTitle)
        extraData = itemView.findViewById<TextView>(R.id.productPrice)
        itemView.findViewById<TextView>(R.id.cta)
                .setOnClickListener(ClickDispatcher3(this, 10))
    }

    constructor(
            binding: ImageBinding,
            clickHandler: Function1<Any?, Any?>,
            longClickHandler: Function1<Any?, Any?>,
    ) : this(binding.root, 1) {

        primaryView = binding
        secondaryView = binding.root.background
        // Resource lookups are deferred to the first bind that needs them.
        tertiaryView = lazy(LazyLambda(this, 0))
        imageView = lazy(LazyLambda(this, 1))
        extraData = lazy(LazyLambda(this, 2))

        itemView.setOnClickListener(
                ClickListenerB(10, this, clickHandler))

        itemView.setOnLongClickListener(
                LongClickHandler(0, this, longClickHandler))
    }

    override fun bindItem(item: ListItem5, position: Int) {
        when (type) {
            0 -> {
                item as BabySizeImagesItem2
                (tertiaryView as View).visibility = if (item.images.size > 1) View.VISIBLE else View.GONE
                (imageView as ViewPager2).visibility = if (item.images.isNotEmpty()) View.VISIBLE else View.GONE

                (extraData as HighlightSectionAdapter).submitSource(item.images, CommitCallback(6, this, item))
            }
            1 -> {
                item as BookmarkItem
                val binding = primaryView as ImageBinding

                val bookmark = item.content

                binding.title.text = bookmark.title
                binding.description.text = bookmark.description

                val imageSize = extraData as Lazy<Int>
                binding.image.loadImage(
                    imageUrl = bookmark.imageUrl,
                    defaultImageRes = R.drawable.placeholder_daily_reads,
                    size = Size(imageSize.value, imageSize.value),
                )

                val card = binding.root

                // Both branches set elevation and background, because recycled cards would
                // otherwise keep the previous highlight.
                if (item.isSelected) {
                    card.elevation = (tertiaryView as Lazy<Float>).value
                    card.setBackgroundColor((imageView as Lazy<Int>).value)
                } else {
                    card.elevation = 0f
                    card.background = secondaryView as Drawable
                }
            }
            2 -> {
                item as BumpieUploadItem
                val pregnancyDate = primaryView as String
                val binding = secondaryView as ReactionBinding

                val uploadData = item.uploadData
                val weekNumber = item.weekNumber

                val hasImage = uploadData != null
                val isSelected = weekNumber == item.selectedWeek

                val defaultPlaceholderText =
                    context.getString(R.string.bumpies__label__upload_week) + " " + weekNumber.toString()

                binding.flag.root.visibility = if (hasImage) View.VISIBLE else View.GONE
                binding.emptyStateGroup.visibility = if (hasImage) View.GONE else View.VISIBLE
                binding.emptyWeekText.text = defaultPlaceholderText
                binding.flag.label.text = defaultPlaceholderText


                // Without a pregnancy date no week date can be computed, so upload is disabled.
                if (pregnancyDate.isEmpty()) {
                    binding.uploadText.text = ""
                    binding.uploadText.isEnabled = false
                } else {
                    // Expects ISO yyyy-MM-dd. Other text throws DateTimeParseException.
                    val pregnancyStartDate = LocalDate.parse(pregnancyDate)
                    val totalWeeks = item.totalWeeks
                    // Throws IllegalArgumentException for weeks outside 1..totalWeeks.
                    require(weekNumber in 1..totalWeeks) {
                        "Week number must be between 1 and $totalWeeks (was $weekNumber)"
                    }
                    // With totalWeeks 40 and week 38, weekDate is two weeks before pregnancyDate.
                    // Week 40 is pregnancyDate itself.
                    val weekDate = pregnancyStartDate.minusWeeks(totalWeeks.toLong() - weekNumber)

                    // The label names the last day before the week opens.
                    val dayBeforeWeekDate = weekDate.minusDays(1).format(extraData as DateTimeFormatter)

                    // Future weeks are locked unless selected. The selected week stays uploadable.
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

                // uploadData without a photo still shows the flag and hides the empty state, but
                // the image is hidden.
                if (uploadData != null && uploadData.hasPhoto) {

                    binding.image.visibility = View.VISIBLE

                    val imageRequest = ActionState.get()
                            .load(context.getFileStreamPath(uploadData.fileName))
                    imageRequest.placeholder(R.color.colorPlaceholderBumpieTile)
                    imageRequest.error(R.color.colorPlaceholderBumpieTile)

                    imageRequest.data.resize((tertiaryView as Lazy<Size>).value.width, 0)

                    imageRequest.into(binding.image, imageView as BumpieTileViewHolder)

                } else {
                    binding.image.visibility = View.GONE
                }


                // Only the selected week's tile accepts clicks.
                binding.root.isEnabled = isSelected

                val imageViewOfClass = binding.placeholderIcon

                // Weeks outside all three trimester ranges fall back to the generic placeholder.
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
            else -> {
                item as ProductCarouselItem
                val imageViewOfClass = imageView as ImageView
                val slide = item.slide
                imageViewOfClass.loadImage(
                    imageUrl = slide.imageUrl,
                )

                val credit = slide.imagePhotoCredit?.trim()
                val textViewCredit = primaryView as TextView
                // Blank values after trimming clear the text, so recycled views show nothing
                // stale.
                textViewCredit.text = if (credit.isNullOrEmpty()) {
                    null
                } else {
                    context.getString(R.string.native_article__image_credit__template, credit)
                }

                val title = slide.title?.trim()
                val textViewTitle = secondaryView as TextView
                textViewTitle.text = if (title.isNullOrEmpty()) {
                    null
                } else {
                    linkifyWithHandler(title, SpanHandler(14))
                }

                val price = slide.priceText?.trim()
                val textViewPrice = extraData as TextView
                textViewPrice.text = if (price.isNullOrEmpty()) {
                    null
                } else {
                    linkifyWithHandler(price, SpanHandler(14))
                }
            }
        }
    }

    /**
     * Shows the caption for the pager page at position. No item or an out-of-range index leaves
     * the texts unchanged.
     */
    fun bindPosition(position: Int) {
        (item as BabySizeImagesItem2?)
            ?.images
            ?.getOrNull(position)
            ?.let {
                (primaryView as TextView).text = it.title
                (secondaryView as TextView).text = it.description
            }
    }
}
