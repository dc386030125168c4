package unnamed

/**
 * Where an affiliate product link was shown, sent as the link's display_type tracking parameter
 * (AppHelpers.appendTrackingParams): a product roundup (a slideshow or a native article's product
 * list) or the product carousel.
 */
enum class AffiliateSource(private val rawValue: String) {
    Roundup("roundup"),
    Carousel("carousel");

    fun getRawValue(): String = rawValue
}
