package unnamed

import com.google.android.material.appbar.AppBarLayout

/**
 * The loyalty opt-in screen's app bar: its header image fades out while the bar collapses, as the
 * sign-up and consent screens fade their headers (1 expanded, 0 fully collapsed; a bar that cannot
 * scroll keeps the image opaque).
 */
class AppBarOffsetListener(private val binding: LoyaltyOptInBinding) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        binding.image.alpha = if (range == 0) 1f else 1f + verticalOffset.toFloat() / range
    }
}
