/*
 * Shows a four-page promotion pager with a page indicator during sign-up, then hands control back
 * to the registration flow. Each page's header and description, and the button text, come from
 * remote config when non-blank, otherwise from string resources. resetTheme sends an analytics
 * form impression tagged with a user context and a registration context. Both the back gesture and
 * the continue button leave the screen through the registration flow rather than plain navigation.
 */
package com.fenvetix.pregbaby.ui.profile.registration.promo.appwidget

import android.os.Bundle
import unnamed.BabyProfileUtils
import unnamed.AppUtils5
import unnamed.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.ActivityWidgetPromotionBinding
import androidx.activity.addCallback
import unnamed.BaseActivity
import unnamed.PromotionPagerAdapter
import unnamed.PlatformContextFactory
import unnamed.ScreenData
import unnamed.SnowplowManager
import unnamed.ParamFactory
import unnamed.RegistrationMode
import unnamed.continueRegistration
import unnamed.ViewClickHandler

open class WidgetPromotionActivity : BaseActivity() {

    /**
     * Lazy so getString is not called during construction, before the activity has a context; the
     * first read happens in onCreate.
     */
    private val introPages by lazy {
        listOf(
            buildScreenContent(PromotionScreen.Screen1),
            buildScreenContent(PromotionScreen.Screen2),
            buildScreenContent(PromotionScreen.Screen3),
            buildScreenContent(PromotionScreen.Screen4)
        )
    }

    /** The sign-up's mode, as the screens before it hand it on; the continue reads it. */
    val registrationMode: RegistrationMode? by lazy { intent.getParcelableExtra<RegistrationMode>("EXTRA.registration_mode") }

    /**
     * Currently the same four pages, kept separate so the adapter and indicator read one list.
     */
    private val pages: List<ScreenData> by lazy {
        introPages
    }

    final override fun resetTheme() {
        super.resetTheme()

        // The stage-day description falls back to an empty string when there is no app state, no
        // active child or no stage day, so the context is still built.
        val userContext = ParamFactory.buildUserContext(AppUtils5.getAppState())
        val registrationContext = PlatformContextFactory.create(
            this,
            "onboarding",
            "",
            AppUtils5.getAppState()?.let { BabyProfileUtils.getActiveChild(it) }?.stageDay?.description.orEmpty(),
            "reg_flow",
            "reg_widget_promo",
            "bc_android_initial_reg_v2",
            "reg_widget_promo"
        )

        SnowplowManager.trackFormImpression(
            this,
            "reg_widget_promo",
            "bc_android_initial_reg_v2",
            "reg_widget_promo",
            "onboarding",
            listOf(userContext, registrationContext)
        )
    }

    /**
     * Each field prefers the remote value and falls back to the resource when the remote value is
     * missing or blank; a header of "  " counts as blank and shows the resource text.
     */
    fun buildScreenContent(screen: PromotionScreen): ScreenData =
        when (screen) {
            PromotionScreen.Screen1 -> ScreenData(
                header = remoteConfig.widgetPromotion.screen1?.header?.takeIf { it.isNotBlank() } ?: getString(
                    R.string.widget_promotion_header_screen1
                ),
                description = remoteConfig.widgetPromotion.screen1?.description?.takeIf { it.isNotBlank() }
                    ?: getString(R.string.widget_promotion_description_screen1)
            )

            PromotionScreen.Screen2 -> ScreenData(
                header = remoteConfig.widgetPromotion.screen2?.header?.takeIf { it.isNotBlank() }
                    ?: getString(R.string.widget_promotion_header_screen2),
                description = remoteConfig.widgetPromotion.screen2?.description?.takeIf { it.isNotBlank() }
                    ?: getString(R.string.widget_promotion_description_screen2)
            )

            PromotionScreen.Screen3 -> ScreenData(
                header = remoteConfig.widgetPromotion.screen3?.header?.takeIf { it.isNotBlank() }
                    ?: getString(R.string.widget_promotion_header_screen3),
                description = remoteConfig.widgetPromotion.screen3?.description?.takeIf { it.isNotBlank() }
                    ?: getString(R.string.widget_promotion_description_screen3)
            )

            PromotionScreen.Screen4 -> ScreenData(
                header = remoteConfig.widgetPromotion.screen4?.header?.takeIf { it.isNotBlank() }
                    ?: getString(R.string.widget_promotion_header_screen4),
                description = remoteConfig.widgetPromotion.screen4?.description?.takeIf { it.isNotBlank() }
                    ?: getString(R.string.widget_promotion_description_screen4)
            )

        }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is edge-to-edge before any content is
        // attached; the insets listener below supplies the padding this removes.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Back ends sign-up: up to the main tabs in a fresh task.
        onBackPressedDispatcher.addCallback(this) { continueRegistration { finish() } }

        val binding = ActivityWidgetPromotionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keep the content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            // Returned unconsumed, so child views still receive the same insets.
            insets
        }

        binding.content.adapter = PromotionPagerAdapter(this, pages)
        // Keeps one page built on each side of the visible one, so neighbouring pages are ready
        // when swiped to.
        binding.content.offscreenPageLimit = 1
        binding.indicator.setViewPager(binding.content)
        // The indicator is given the count directly (four here), so it must stay in step with the
        // adapter's list.
        binding.indicator.setPagesCount(pages.size)

        // Same blank-check fallback as the pages: blank or missing remote text gives the bundled
        // string.
        binding.okButton.text = remoteConfig.widgetPromotion.ctaText?.takeIf { it.isNotBlank() }
            ?: getString(R.string.widget_promotion_cta)
        // The last sign-up screen: its continue opens the loyalty opt-in (en-US, pregnancy) or ends the flow.
        binding.okButton.setOnClickListener(ViewClickHandler(this, 1))
    }

    /**
     * One value per page; buildScreenContent's when covers every value, so adding one needs a new
     * branch there and in introPages.
     */
    enum class PromotionScreen {
        Screen1, Screen2, Screen3, Screen4
    }
}
