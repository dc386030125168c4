/*
 * Shows a swipeable promotion of four pages with a page indicator and one action button, then
 * returns the user to the parent screen. onCreate inflates the layout and calls bindContent, which
 * first touches the lazy page list. Building that list resolves each screen's text through
 * getScreenData, taking remote config values and falling back to string resources. PagesAdapter
 * then builds one fragment per page through that page's factory. The back gesture and the button
 * both go through navigateUp; the button also calls OnboardingNavigator.onLeave.
 */
package com.fenvetix.pregbaby.ui.nav.landing.widgetPromotion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import unnamed.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import unnamed.BaseActivity
import databinding.WidgetPromotionBinding
import com.fenvetix.pregbaby.deeplink.DeepLinkHelper
import androidx.activity.addCallback
import com.fenvetix.pregbaby.util.navigateUpToParent
import onboarding.OnboardingNavigator
import com.fenvetix.pregbaby.R

class WidgetPromotionActivity : BaseActivity() {

    /**
     * Set in onCreate before bindContent runs; bindContent returns early if it is still null.
     */
    private var binding: WidgetPromotionBinding? = null

    /**
     * Built on first access, which happens in bindContent, after remoteConfig and resources are
     * usable. It is computed once per activity instance, so later remote config changes are not
     * reflected.
     */
    private val pages: List<PageItem> by lazy { buildPages() }

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, WidgetPromotionActivity::class.java)
        }
    }

    data class ScreenData(
        val header: String,
        val description: String
    )

    enum class ScreenName {
        Screen1, Screen2, Screen3, Screen4
    }

    /**
     * Shared by the back callback and the button, so both leave through the same up intent.
     */
    private fun navigateUp() {
        navigateUpToParent {
            configureUpIntent(this)
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK starts the parent in a fresh task and clears the current
     * one. The intent is handed to DeepLinkHelper before navigation uses it.
     */
    private fun configureUpIntent(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        DeepLinkHelper.setActivityToOpenOnBack(this, intent)
    }


    override fun onStartCallback() {
        super.onStartCallback()
        OnboardingNavigator.onStart(this)
    }

    /**
     * A remote value is used only when it is non-null and not blank. For example, a Screen2 header
     * of "  " falls back to widget_promo_screen2_header. Each branch returns directly from the
     * function.
     */
    fun getScreenData(screen: ScreenName): ScreenData {
        return when (screen) {
            ScreenName.Screen1 -> {
                val header = remoteConfig.widgetPromotion.screen1?.header?.takeIf { it.isNotBlank() }
                    ?: getString(R.string.widget_promo_screen1_header)
                val description =
                    remoteConfig.widgetPromotion.screen1?.description?.takeIf { it.isNotBlank() }
                        ?: getString(R.string.widget_promo_screen1_description)
                return ScreenData(header, description)
            }

            ScreenName.Screen2 -> {
                val header = remoteConfig.widgetPromotion.screen2?.header?.takeIf { it.isNotBlank() }
                    ?: getString(R.string.widget_promo_screen2_header)
                val description =
                    remoteConfig.widgetPromotion.screen2?.description?.takeIf { it.isNotBlank() }
                        ?: getString(R.string.widget_promo_screen2_description)
                return ScreenData(header, description)
            }

            ScreenName.Screen3 -> {
                val header = remoteConfig.widgetPromotion.screen3?.header?.takeIf { it.isNotBlank() }
                    ?: getString(R.string.widget_promo_screen3_header)
                val description =
                    remoteConfig.widgetPromotion.screen3?.description?.takeIf { it.isNotBlank() }
                        ?: getString(R.string.widget_promo_screen3_description)
                return ScreenData(header, description)
            }

            ScreenName.Screen4 -> {
                val header = remoteConfig.widgetPromotion.screen4?.header?.takeIf { it.isNotBlank() }
                    ?: getString(R.string.widget_promo_screen4_header)
                val description =
                    remoteConfig.widgetPromotion.screen4?.description?.takeIf { it.isNotBlank() }
                        ?: getString(R.string.widget_promo_screen4_description)
                return ScreenData(header, description)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the edge-to-edge window setup is in place before the
        // content view is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Tied to this activity's lifecycle. It replaces the default back behaviour, so back
        // navigates up instead of only finishing.
        onBackPressedDispatcher.addCallback(this) { navigateUp() }

        val binding = WidgetPromotionBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        bindContent()
    }

    private fun bindContent() {
        val binding = binding ?: return

        // offscreenPageLimit 1 keeps one neighbouring page on each side alive beside the visible
        // one.
        binding.content.adapter = PagesAdapter(this, pages)
        binding.content.offscreenPageLimit = 1
        // The indicator is attached and sized from the same list the adapter uses, so both report
        // four pages.
        binding.indicator.attachTo(binding.content)
        binding.indicator.setPagesCount(pages.size)

        // Same rule as the page text: a blank or missing remote CTA falls back to the string
        // resource.
        binding.button.text =
            remoteConfig.widgetPromotion.ctaText?.takeIf { it.isNotBlank() }
                ?: getString(R.string.widget_promo_button)

        // navigateUp runs first, then the onboarding leave notification.
        binding.button.setOnClickListener { view ->
            navigateUp()
            leaveOnboarding()
        }

        val windowInsetsController = WindowCompat.getInsetsController(window, binding.root)
        // System bar icon appearance follows the theme's boolean resource
        windowInsetsController?.isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)
    }

    private fun leaveOnboarding() {
        OnboardingNavigator.onLeave(this)
    }

    /**
     * List order is page order. getScreenData runs twice per screen, once for the header and once
     * for the description, and each call reads the remote config again.
     */
    private fun buildPages(): List<PageItem> {
        return listOf(
            PageItem(
                header = getScreenData(ScreenName.Screen1).header,
                description = getScreenData(ScreenName.Screen1).description,
                R.drawable.promo_screen_1,
            ),
            PageItem(
                header = getScreenData(ScreenName.Screen2).header,
                description = getScreenData(ScreenName.Screen2).description,
                imageRes = R.drawable.promo_screen_2,
            ),
            PageItem(
                header = getScreenData(ScreenName.Screen3).header,
                description = getScreenData(ScreenName.Screen3).description,
                imageRes = R.drawable.promo_screen_3,
            ),
            PageItem(
                header = getScreenData(ScreenName.Screen4).header,
                description = getScreenData(ScreenName.Screen4).description,
                imageRes = R.drawable.promo_screen_4,
            ),
        )
    }

    /**
     * By default the factory builds the fragment from the page's own fields. PagesAdapter passes
     * the page itself as the argument.
     */
    private class PageItem(
        val header: String,
        val description: String,
        val imageRes: Int,
        val fragmentFactory: (PageItem) -> Fragment =
            { page ->
                createPageFragment(
                    imageRes = page.imageRes,
                    header = page.header,
                    description = page.description,
                )
            }
    ) {
        companion object {
            private fun createPageFragment(
                imageRes: Int,
                header: String,
                description: String,
            ): Fragment {
                // All four pages use this same fragment type and differ only in image and text.
                return ToolsAdapter.newToolsPromotionInstance(
                    imageRes = imageRes,
                    header = header,
                    description = description
                )
            }
        }
    }

    /**
     * FragmentStateAdapter asks for fragments by position on demand and may recreate them.
     * createFragment therefore builds a new fragment on each call rather than caching one.
     */
    private class PagesAdapter(
        activity: FragmentActivity,
        private val pages: List<PageItem>
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment {
            // ViewPager2 only requests positions from 0 to itemCount - 1, so the index stays
            // inside the list.
            val page = pages[position]
            return page.fragmentFactory(page)
        }
    }
}
