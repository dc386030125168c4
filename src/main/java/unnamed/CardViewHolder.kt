/*
 * Binds list items into one of three card layouts and handles their clicks and pager scrolling.
 * Each constructor looks up its layout's views and parks them, or lazy values and handlers, in the
 * five untyped slots, then sets type. bindItem picks a branch by type, casts the item and the
 * slots, and fills text, images and selection styling. For the theme carousel, a page-change
 * callback built from this holder is registered on the pager, and bindPosition shows the caption
 * and theme name of a given image. A link in a slide's title or price goes through openSlideLink.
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

import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregbaby.util.context
import com.google.android.material.imageview.ShapeableImageView
import com.microsoft.clarity.Clarity

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Objects

/**
 * One holder serves three layouts (type 2, the bumpie tile, whose constructor no file calls, stands
 * in DetachedCardViewHolder). type records which constructor filled the untyped fields, and
 * bindItem casts them by that type. Binding an item of another layout throws ClassCastException.
 */
class CardViewHolder private constructor(
        itemView: View,
        val type: Int,
) : BaseViewHolder(itemView, null) {

    /**
     * Slot contents depend on type: type 0 holds the image text, theme name, chooser button and
     * pager; type 3 holds the credit text, title text, click handler and product image; type 1
     * holds the binding, the root's original background, and lazy elevation and colour values.
     */
    var primaryView: Any? = null
    var secondaryView: Any? = null
    var tertiaryView: Any? = null
    var imageView: Any? = null

    /**
     * Holds the pager adapter for type 0, a lazy image size for type 1, and the price text for
     * type 3.
     */
    var extraData: Any? = null

    /**
     * Theme carousel layout; type 0.
     */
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

        // Created before the pager is looked up and registered on it once the adapter and
        // transformer are set.
        val categoryPagerChangeListener =
                PageChangeDispatcher(this, 1)

        val categoryImagePager: ViewPager2 = itemView.findViewById(R.id.images)
        imageView = categoryImagePager
        // The adapter is kept in extraData so that bindItem can later submit the item's images to
        // it.
        extraData = HighlightSectionAdapter(Objects.requireNonNull(categoryImagePager.context), 0)
        categoryImagePager.adapter = extraData as RecyclerView.Adapter<*>
        categoryImagePager.setPageTransformer(CarouselPageTransformer(categoryImagePager.context))
        categoryImagePager.registerOnPageChangeCallback(categoryPagerChangeListener)
        // Keeps one page on each side of the current page attached, so neighbouring pages exist
        // while the transformer runs.
        categoryImagePager.offscreenPageLimit = 1

        // The listener gets both the holder and handleCategory.
        btnThemeChooser.setOnClickListener(ClickListenerB(8, this, handleCategory))
    }

    /**
     * Product carousel layout; type 3. The CTA listener is given only the holder, and the click
     * handler is kept in tertiaryView.
     */
    constructor(
        itemView: View,
        shoppingListClickHandler: (Slide) -> Unit
    ) : this(itemView, 3) {
        tertiaryView = shoppingListClickHandler
        imageView = itemView.findViewById<ImageView>(R.id.productImage)
        primaryView = itemView.findViewById<TextView>(R.id.credit)
        secondaryView = itemView.findViewById<TextView>(R.id.productTitle)
        extraData = itemView.findViewById<TextView>(R.id.productPrice)
        itemView.findViewById<TextView>(R.id.cta)
                .setOnClickListener(ClickDispatcher3(this, 10))
    }

    /**
     * Bookmark card layout; type 1.
     */
    constructor(
            binding: ImageBinding,
            clickHandler: Function1<Any?, Any?>,
            longClickHandler: Function1<Any?, Any?>,
    ) : this(binding.root, 1) {

        primaryView = binding
        // The original background is saved so that unselected cards get it back at bind time.
        secondaryView = binding.root.background
        // The selected elevation, selected colour and image size are computed on first use, which
        // is only when a card is bound.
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
                // The chooser is shown only for two or more images, and the pager for one or more.
                // With 1 image the pager shows and the chooser is hidden; with 0 images both are
                // hidden.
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

                // One lazy value is used for both width and height, so the image is requested as a
                // square.
                val imageSize = extraData as Lazy<Int>
                ImageLoader.loadImage(
                    binding.image,
                    bookmark.imageUrl,
                    placeholderId = R.drawable.placeholder_daily_reads,
                    imageSize = Size(imageSize.value, imageSize.value),
                )

                val card = binding.root

                // Both branches set elevation and background, so a recycled holder never keeps a
                // previous item's selected look.
                if (item.isSelected) {
                    card.elevation = (tertiaryView as Lazy<Float>).value
                    card.setBackgroundColor((imageView as Lazy<Int>).value)
                } else {
                    card.elevation = 0f
                    card.background = secondaryView as Drawable
                }
            }
            else -> {
                // Reached for type 3 and any type other than 0 and 1.
                item as ProductCarouselItem
                val imageViewOfClass = imageView as ImageView
                val slide = item.slide
                ImageLoader.loadImage(imageViewOfClass, slide.imageUrl)

                // A null credit, or one that is blank after trimming (for example "  " becomes
                // ""), clears the text instead of formatting the template.
                val credit = slide.imagePhotoCredit?.trim()
                val textViewCredit = primaryView as TextView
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
                    // Links found in the title open through openSlideLink.
                    linkifyWithHandler(title, ::openSlideLink)
                }

                val price = slide.priceText?.trim()
                val textViewPrice = extraData as TextView
                textViewPrice.text = if (price.isNullOrEmpty()) {
                    null
                } else {
                    linkifyWithHandler(price, ::openSlideLink)
                }
            }
        }
    }

    /**
     * Does nothing when the holder has no item or the position lies outside its image list. It
     * throws if the bound item is not a BabySizeImagesItem2.
     */
    fun bindPosition(position: Int) {
        (item as BabySizeImagesItem2?)
            ?.images
            ?.getOrNull(position)
            ?.let {
                (primaryView as TextView).text = it.imageText
                (secondaryView as TextView).text = it.themeName
            }
    }
}

/** A link in a slide's title or price: opened in the app's web view (a new task outside an activity). */
private fun openSlideLink(context: android.content.Context, url: String) {
    context.startActivity(
        com.fenvetix.pregbaby.ui.webview.WebViewActivity.createWebViewIntent(context, url, context !is android.app.Activity)
    )
}
