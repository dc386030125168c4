/*
 * Shows a splitter screen for one of two tool types, chosen by an intent extra. `onCreate` builds
 * the views, window insets and header image, then registers a list adapter whose click handlers
 * route into `trackItemTap`. Finally it starts observing a view model that receives the type. A
 * loaded result sets the title and fills the adapter. An error instead opens a per-type fallback
 * screen and finishes this activity. Each tap either opens as a deep link or loads the URL, then
 * is reported to two analytics trackers under a slot id built from the tapped item.
 */
package com.fenvetix.pregbaby.ui.nav.tools.splitter

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fenvetix.abtests.entity.LoyaltyCharmType
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import java.util.Locale
import unnamed.ActivityInsetsListener
import unnamed.ActivityToolsSplitterBinding
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.App
import unnamed.AppCalendarTabCallbacks
import unnamed.AppUtils5
import unnamed.BaseActivity
import unnamed.CardItem
import unnamed.DeepLinkUtils
import unnamed.CommonUtils2
import unnamed.EdgeToEdgeHelper
import unnamed.ExceptionUtils
import unnamed.ItemTapSource
import unnamed.KeyboardController
import unnamed.AdConfigLoader
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import unnamed.LegacyInsetsController
import unnamed.LinkTapSource
import unnamed.ListItem3
import unnamed.LoyaltyNavigator
import unnamed.LocalyticsTracker
import unnamed.AppHelpers2
import unnamed.ParamFactory
import unnamed.RecyclerViewUtils
import unnamed.FeaturedTapSource
import unnamed.SnowplowManager
import unnamed.SpacingItemDecoration
import unnamed.AppUtils8
import unnamed.StringUtils
import unnamed.ToolsSplitterAdapter
import unnamed.ToolsSplitterCallback
import unnamed.ToolsSplitterData
import unnamed.ToolsSplitterType
import unnamed.ToolsSplitterViewModel
import unnamed.ViewCompatInsets

class ToolsSplitterActivity : BaseActivity(), AppCalendarTabCallbacks<Any> {
    /**
     * Read on first access; `!!` throws if the extra is absent, and valueOf throws
     * IllegalArgumentException if the name matches no constant.
     */
    val type: ToolsSplitterType by lazy {
        // The launching intent carries the type by enum name (createToolsSplitterIntent).
        ToolsSplitterType.valueOf(intent.getStringExtra("EXTRA.contentType")!!)
    }

    /**
     * Assigned in onCreate only after every required view is found; reading it earlier throws.
     */
    lateinit var binding: ActivityToolsSplitterBinding
    /**
     * Null until onCreate finishes, so a result arriving before that is silently skipped by the
     * safe call in onFeatureResult.
     */
    var adapter: ToolsSplitterAdapter? = null

    /**
     * Scoped to this activity's ViewModelStore, so it survives configuration changes; the factory
     * ignores modelClass and always builds a ToolsSplitterViewModel.
     */
    private val viewModel by ViewModelLazy(
        ToolsSplitterViewModel::class,
        { viewModelStore },
        {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
                    ToolsSplitterViewModel(AdConfigLoader(applicationContext, remoteConfig)) as T
            }
        },
        { defaultViewModelCreationExtras }
    )

    override fun onFeatureResult(data: Any, force: Boolean) {
        // The cast throws unless the result is a ToolsSplitterData.
        val data = data as ToolsSplitterData
        supportActionBar?.setTitle(data.content.headline)
        adapter?.submitData(data, null)
    }

    override fun onError(reason: String, throwable: Throwable?) {
        var launchIntent: Intent? = null
        // Baby names opens the in-app game when its flag is on, and otherwise a web view of the
        // configured URL; birth preferences opens its native screen only when its flag is on, and
        // otherwise opens nothing.
        when (type) {
            ToolsSplitterType.BabyNames -> {
                val useInAppGame = resources.getBoolean(R.bool.feature_flag__tools__baby_names_game)
                if (useInAppGame) {
                    launchIntent = Intent(this, BabyNamesActivity::class.java)
                }
                // Still null here only when the game flag is off.
                if (launchIntent == null) {
                    val url = getString(R.string.tool_item__url__baby_names)
                    launchIntent = WebViewActivity.getLaunchIntentTools(
                        this,
                        url,
                        "Tools | Baby Names",
                        "Baby names"
                    )
                }
            }
            ToolsSplitterType.BirthPreferences -> {
                if (resources.getBoolean(R.bool.feature_flag__tools__birth_preferences)) {
                    launchIntent = Intent(this, BirthPreferencesActivity::class.java)
                }
            }
        }
        if (launchIntent != null) {
            startActivity(launchIntent)
        }
        // The activity finishes in every case, whether or not a fallback screen was started.
        finish()
    }

    override fun resetTheme() {
        // Reports a screen view under the "tools" group, with a name picked by type and with user
        // and splitter contexts.
        val screenName = when (type) {
            ToolsSplitterType.BabyNames -> "splitter_baby_names"
            ToolsSplitterType.BirthPreferences -> "splitter_birth_preferences"
        }
        val customContexts = listOf(
            ParamFactory.buildUserContext(AppUtils5.getAppState()),
            AppUtils8.buildSplitterTracker(this, type)
        )
        SnowplowManager.trackScreenView(this, screenName, "tools", null, customContexts)
    }

    /**
     * The `type` parameter shadows the activity's own type property, so the caller's value is used
     * throughout.
     */
    fun trackItemTap(
        url: String,
        type: ToolsSplitterType,
        title: String,
        desc: String,
        clickLocation: String,
        data: ItemTapSource,
    ) {
        // A link the deep-link handler accepts stays in the app and is reported as "native"; any
        // other link is opened by openUrl and reported as "webview".
        val isDeepLink = DeepLinkUtils.handle(this, url, null).handled
        if (!isDeepLink) {
            openUrl(this, url)
        }
        val eventType = if (isDeepLink)
            "native"
        else
            "webview"
        val eventName = when (type) {
            ToolsSplitterType.BabyNames -> "6e74061d36344a24be35f01724a80524"
            ToolsSplitterType.BirthPreferences -> "339617329c5f42df87bd5664c1da2248"
        }
        SnowplowManager.trackEvent(
            this,
            eventName,
            eventType,
            clickLocation,
            StringUtils.sanitizeName(title),
            listOf("link"),
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                AppUtils8.buildSplitterTracker(this, type)
            )
        )
        // Example: desc " Top Names " becomes "top_names" after trimming, lowercasing and
        // replacing spaces with underscores, and the filter then keeps each character only if it
        // is a letter, a digit or in ItemTapSource.allowedChars.
        val label = desc.trim().lowercase(Locale.ROOT).replace(" ", "_").filter { c ->
            c.isLetterOrDigit() || c in ItemTapSource.allowedChars
        }
        // The `when` needs no else branch, so these three cases cover every ItemTapSource; a card
        // at position 2 with label "top_names" gives "item_2_top_names".
        val slotId = when (data) {
            is FeaturedTapSource -> {
                "featured_$label"
            }
            is ToolsSplitterCallback -> {
                "item_${data.position}_$label"
            }
            is LinkTapSource -> {
                "link_$label"
            }
        }
        // The same slot id goes under "Location" in an event whose name depends on the type.
        when (type) {
            ToolsSplitterType.BabyNames -> LocalyticsTracker.tagEvent(
                "Babyname Splitter Tap", mapOf(
                    "Location" to slotId
                )
            )
            ToolsSplitterType.BirthPreferences -> LocalyticsTracker.tagEvent(
                "Birth Preferences Tap", mapOf(
                    "Location" to slotId
                )
            )
        }
    }

    /** The featured card: its link opens and the tap is reported as the featured slot. */
    fun onClickFeaturedItem(type: ToolsSplitterType, item: CardItem) {
        AppHelpers2.logInfo("ToolsSplitter.Ui", "Card click: $type, $item")
        // The link URL is passed as the click location too, so the first tracker reports the link
        // itself as the location.
        trackItemTap(item.linkUrl, type, item.title, item.linkText, item.linkUrl, FeaturedTapSource)
    }

    /** A card of the list: as the featured card, reported under its position. */
    fun onClickCardItem(type: ToolsSplitterType, item: CardItem, position: Int) {
        AppHelpers2.logInfo("ToolsSplitter.Ui", "onClickCardItem: type=$type, cardItem=$item, index=$position")
        // The card's position is carried in ToolsSplitterCallback and ends up in the slot id.
        trackItemTap(item.linkUrl, type, item.title, item.linkText, item.linkUrl, ToolsSplitterCallback(position))
    }

    /** A link of the list section: its text names it in the report. */
    fun onClickListItem(type: ToolsSplitterType, item: ListItem3) {
        AppHelpers2.logInfo("ToolsSplitter.Ui", "List item click: $type, $item")
        // The item text serves as both title and label.
        trackItemTap(item.link, type, item.text, item.text, item.link, LinkTapSource)
    }

    /** A card's loyalty charm opens the loyalty program, as on the other content screens. */
    fun onClickLoyaltyIndicator(type: ToolsSplitterType, loyaltyCharmType: LoyaltyCharmType, articleTapped: Boolean) {
        LoyaltyNavigator.open(this, loyaltyCharmType, articleTapped)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        // Field injection runs before any injected field is read below.
        App.appComponent.injectActivityFields(this)
        // Inflated without a parent; setContentView attaches it once every required view has been
        // found.
        val view = layoutInflater.inflate(R.layout.activity_tools_splitter, null, false)
        // Id of the view currently being looked up, reported if it is missing
        var missingId = R.id.appBar
        // Same chained lookup as in other screens: missingId always names the view being sought,
        // for the message thrown at the end.
        if (ViewBindings.findChildViewById<View>(view, R.id.appBar) as AppBarLayout? != null) {
            missingId = R.id.content
            val content = ViewBindings.findChildViewById<View>(view, R.id.content) as RecyclerView?
            if (content != null) {
                missingId = R.id.header
                val header = ViewBindings.findChildViewById<View>(view, R.id.header) as FrameLayout?
                if (header != null) {
                    missingId = R.id.headerImage
                    val headerImage = ViewBindings.findChildViewById<View>(view, R.id.headerImage) as ImageView?
                    if (headerImage != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            val root = view as CoordinatorLayout
                            binding = ActivityToolsSplitterBinding(root, content, header, headerImage, toolbar)
                            setContentView(root)
                            setSupportActionBar(binding.toolbar)
                            supportActionBar?.show()
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)

                            val activityWindow = window
                            val keyboardController = KeyboardController(binding.root)
                            val sdkInt = Build.VERSION.SDK_INT
                            // Picks an insets controller by API level: one for 35 and later, one
                            // for 30 to 34, and a legacy one below 30.
                            val insetsController = if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
                                Api35InsetsController(activityWindow, keyboardController)
                            else if (sdkInt >= Build.VERSION_CODES.R)
                                Api30InsetsController(activityWindow, keyboardController)
                            else
                                LegacyInsetsController(activityWindow, keyboardController)
                            // The status bar icons follow the light-mode resource flag.
                            insetsController.setLightStatusBars(resources.getBoolean(R.bool.is_light_mode))

                            ViewCompatInsets.setOnApplyWindowInsetsListener(
                                binding.root,
                                ActivityInsetsListener(this, 5)
                            )
                            binding.headerImage.setImageResource(
                                when (type) {
                                    ToolsSplitterType.BabyNames -> R.drawable.bg_header_baby_names_shuffle
                                    ToolsSplitterType.BirthPreferences -> R.drawable.bg_header_birth_preferences
                                }
                            )
                            RecyclerViewUtils.configure(binding.content)
                            // Only the ninth argument is nonzero: 104 dp converted to pixels for
                            // this screen's density.
                            binding.content.addItemDecoration(
                                SpacingItemDecoration(
                                    0, 0, 0, 0, 0, 0, 0, 0,
                                    CommonUtils2.dpToPx(104, this),
                                    0, 0, null, null, 63487
                                )
                            )
                                            // The featured, card and list handlers all end in
                                            // trackItemTap; the loyalty handler opens the loyalty
                                            // screen instead.
                                            val adapter = ToolsSplitterAdapter(
                                this,
                                ::onClickFeaturedItem,
                                ::onClickCardItem,
                                ::onClickListItem,
                                ::onClickLoyaltyIndicator,
                                6
                            )
                            this.adapter = adapter
                            binding.content.setAdapter(adapter)

                            // This activity is passed as both the lifecycle owner and the callback
                            // target for results and errors.
                            viewModel.observe(this, this, "ToolsSplitter.Vm")
                            // The type is stored only while none is set, so a retained view model
                            // keeps its first type when the activity is recreated.
                            viewModel.typeState.compareAndSet(null, type)
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above failed; the message names the missing view's resource.
        ExceptionUtils.throwNullPointer(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
