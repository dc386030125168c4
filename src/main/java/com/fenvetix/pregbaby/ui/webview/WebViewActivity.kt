/*
 * Hosts a web page in an activity with a toolbar: it reads the launch URL from the intent extras,
 * unwraps redirect links and loads the result into the binding's web view. In onCreate, when
 * tracking is not disabled, it tags the first screen and a "Content viewed" event, and later
 * page-title changes drive further screen tracking through LocalyticsTracker and SnowplowManager.
 * Fullscreen video swaps the web layout for the view passed to onShowCustomView until
 * onHideCustomView restores it, and customView, customViewCallback and windowController carry that
 * state between the two calls. File uploads go through showFileChooser, which stores the web
 * view's callback for handleUri or onCancel to answer. Every launch intent is built by
 * createWebViewIntent, which writes the EXTRA.* keys that onCreate reads back.
 */
package com.fenvetix.pregbaby.ui.webview

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.CustomViewCallback
import unnamed.BabyProfileUtils
import unnamed.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenvetix.pregnancytracker.R
import com.microsoft.clarity.Clarity
import com.fenvetix.pregbaby.databinding.ActivityWebViewBinding
import unnamed.AppUtils5
import unnamed.WebViewActivityLambda
import androidx.activity.addCallback
import unnamed.BaseActivity
import unnamed.ContentTrackingMetadata
import unnamed.ImagePickerFragment
import unnamed.ImagePickerListener
import unnamed.ImageSource
import com.fenvetix.analytics.TrackPageView
import unnamed.LocalyticsTracker
import unnamed.Logger
import unnamed.ParamFactory
import unnamed.PlatformContext
import unnamed.SnowplowManager
import unnamed.VideoInterface
import unnamed.WebViewController
import unnamed.StageUtils
import unnamed.shareText

@TrackPageView
class WebViewActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, WebViewController, VideoInterface,
    ImagePickerListener {

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityWebViewBinding
    /**
     * Holds the callback from the latest showFileChooser call, and handleUri and onCancel answer
     * it. If it was never set, their safe calls do nothing.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Attached as a property initializer, so this runs at construction, before onCreate;
     * showFileChooser later starts it through scope.value.
     */
    private val scope = ImagePickerFragment.attach(this)

    /**
     * Read from the intent on every access, while screenName keeps the first value it builds.
     */
    val pageName: String?
        get() = intent?.getStringExtra("EXTRA.pageName")

    override fun handleUri(
        uri: Uri,
        source: ImageSource,
        extras: Bundle?,
    ) {
        // Wraps the single picked URI in the one-element array that the file chooser callback
        // takes.
        filePathCallback?.onReceiveValue(arrayOf(uri))
    }

    override fun onCancel() {
        // Answering with null tells the page that no file was chosen.
        filePathCallback?.onReceiveValue(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so it overwrites whatever the base class assigned there.
        screenTracked = false
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        binding.apply {
            setContentView(root)
            // With edge-to-edge on, the root is padded by the system bar insets so the toolbar and
            // page are not drawn under the bars; the insets are returned unconsumed so child views
            // still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                // Only a titled launch (createTitledIntent) shows a title.
                title = intent?.getStringExtra("EXTRA.title")
                customView = null
                setDisplayHomeAsUpEnabled(true)
            }
            val progressBar = progress
            pullToRefresh.setColorSchemeColors(ContextCompat.getColor(this@WebViewActivity, R.color.colorPrimary))
            pullToRefresh.setOnRefreshListener(this@WebViewActivity)

            val webView = webView
            Logger.debug("ClarityManager", null) { "maskView: $webView" }
            Clarity.maskView(webView)

            webView.setLinksUseNewActivity(false)
            // Registers this activity in its WebViewController and VideoInterface roles, whose
            // methods are implemented below.
            webView.setWebViewController(this@WebViewActivity)
            webView.setVideoInterface(this@WebViewActivity)
            webView.setProgressBar(progressBar)

            // Back leaves fullscreen video first, then steps back through web history (not after
            // a reset-password page), else closes the activity.
            onBackPressedDispatcher.addCallback(this@WebViewActivity) {
                WebViewActivityLambda(this@WebViewActivity, 0).invoke()
            }

            var url: String? = intent?.getStringExtra("EXTRA.url")
            Logger.debug("UriUtils", null) { "getTargetUrl: $url" }
            // Redirect links carry the real destination in the "targetUrl" query parameter
            val targetUrl: String? = if (!url.isNullOrEmpty()) {
                val uri = Uri.parse(url)
                if (uri.path == "/ws/public/redirect") {
                    val target = uri.getQueryParameter("targetUrl")?.trim()?.takeIf { it.isNotEmpty() }
                    Logger.debug("UriUtils", null) { "targetUrl: $target" }
                    target
                } else {
                    Logger.debug("UriUtils", null) { "Not a redirect url" }
                    null
                }
            } else {
                null
            }
            url = targetUrl ?: url
            // With an empty or missing url the web view stays unloaded, but the activity still
            // opens.
            if (!url.isNullOrEmpty()) {
                Logger.debug("WebViewActivity", null) { "loadUrl: $url" }
                webView.loadUrl(url)
            }
        }

        // isTrackingDisabled is lazy, so this first read fixes its value for the lifetime of the
        // activity.
        if (!isTrackingDisabled) {
            if (!pageName.isNullOrEmpty()) {
                LocalyticsTracker.tagScreen(screenName)
            }
            intent?.getStringExtra("EXTRA.screenViewPageName")?.let {
                if (it.isNotEmpty()) {
                    LocalyticsTracker.tagScreenViewed(it, it, "Tools")
                }
            }
            // The typed getParcelable exists only from API 33 (TIRAMISU), so older releases use
            // the deprecated untyped form. Any exception while unparceling is logged and treated
            // as no metadata, which skips the event below.
            val parcelable: Parcelable? = intent?.extras?.let { extras ->
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable("EXTRA.trackingMetadata", ContentTrackingMetadata::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getParcelable<Parcelable>("EXTRA.trackingMetadata")
                    }
                } catch (e: Throwable) {
                    Logger.error("BundleUtils", e) { "Failed to read parcelable" }
                    null
                }
            }
            val metaData = parcelable as ContentTrackingMetadata?
            metaData?.let {
                LocalyticsTracker.tagEvent(
                    "Content viewed",
                    buildMap<String, String> {
                        put("App area", it.appArea ?: "N/A")
                        // The title is read just after loadUrl was called above; a null title is
                        // recorded as "No value set".
                        put("Title", binding.webView.title ?: "No value set")
                        put("Type", it.contentType ?: "N/A")
                        val stageDay = it.stageDay
                        if (stageDay == null) {
                            put("Content phase", "N/A")
                            put("Content stage day", "N/A")
                        } else {
                            val day = stageDay.dayNumber
                            // The first matching check wins. For example, a pregnancy stageDay
                            // with dayNumber 120 records phase "Pregnancy" and stage day "120",
                            // and preconception never reports a day. A stage that none of the
                            // three checks accepts records "No value set" for both keys.
                            when {
                                StageUtils.isPreconception(stageDay) -> {
                                    put("Content phase", "Precon")
                                    put("Content stage day", "N/A")
                                }
                                StageUtils.isPregnancy(stageDay) -> {
                                    put("Content phase", "Pregnancy")
                                    put("Content stage day", "$day")
                                }
                                StageUtils.isBaby(stageDay) -> {
                                    put("Content phase", "Baby")
                                    put("Content stage day", "$day")
                                }
                                else -> {
                                    put("Content phase", "No value set")
                                    put("Content stage day", "No value set")
                                }
                            }
                        }
                    }
                )
            }

        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_web_view, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Sharing needs a loaded URL; without one the click is still consumed and nothing is
            // sent.
            R.id.share -> {
                val url = binding.webView.url
                if (!url.isNullOrEmpty()) {
                    val title = binding.webView.title
                    shareText(
                        title = title.orEmpty(),
                        text = """
                ${getString(R.string.share__body)}
                
                ${title.orEmpty()}
                
                $url
            """.trimIndent()
                    )
                }
                return true
            }
            R.id.refresh -> {
                binding.webView.reload()
                return true
            }
        }
        // Other items, including the home-as-up arrow, fall through to the base class.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Forwarding the lifecycle lets the web view pause and resume along with the activity.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Leaving fullscreen video on stop restores the normal layout, portrait orientation and
        // system bars before the user comes back.
        if (customView != null) {
            onHideCustomView()
        }
    }

    // WebViewController

    private var lastTitle: String = ""

    /**
     * Null, empty and repeated titles are ignored. lastTitle keeps only the latest title, so a
     * title that returns after a different one is tagged again. This tag does not check
     * isTrackingDisabled; that flag only decides whether the user context joins the Snowplow view.
     */
    override fun onPageTitleReceived(title: String?) {
        if (!title.isNullOrEmpty()) {
            if (lastTitle != title) {
                lastTitle = title
                LocalyticsTracker.tagScreen("Webview | $title")
                // The Snowplow view is sent only when the web view reports a URL. The description
                // is the active child's stage description, or empty when there is no app state or
                // child.
                binding.webView.url?.let {
                    val description = AppUtils5.getAppState()?.let { BabyProfileUtils.getActiveChild(it) }?.stageDay?.description.orEmpty()
                    // listOfNotNull drops the user context when tracking is disabled, leaving only
                    // the platform context.
                    val contexts = listOfNotNull(
                        PlatformContext(
                            this,
                            screenName,
                            "",
                            description,
                            "webview",
                            it,
                            "",
                            "",
                            "",
                            resources.getBoolean(R.bool.is_light_mode),
                        ),
                        if (isTrackingDisabled) null else ParamFactory.buildUserContext(AppUtils5.getAppState()),
                    )
                    SnowplowManager.trackScreenView(
                        context = this,
                        screenName = "web_view",
                        screenType = "webview",
                        screenId = null,
                        customEvaluators = contexts,
                    )
                }
            }
        }
    }

    private var customViewCallback: CustomViewCallback? = null
    internal var customView: View? = null
    private var windowController: WindowInsetsControllerCompat? = null

    /**
     * The callback must be stored before the picker starts, because handleUri and onCancel answer
     * whichever callback is held.
     */
    override fun showFileChooser(filePathCallback: ValueCallback<Array<Uri>>?) {
        this.filePathCallback = filePathCallback
        scope.value.start()
    }

    /**
     * The new intent carries no new-task flag and no pageName, and it passes this screen's
     * screenName as its screenViewPageName. It carries no doNotTrack extra, so the new activity
     * reads doNotTrack as false.
     */
    override fun createIntent(context: Context, url: String?): Intent {
        return createWebViewIntent(context, url, false, screenViewPageName = screenName)
    }

    /**
     * Only one custom view is shown at a time. A second request is refused by calling its
     * callback's onCustomViewHidden at once, which leaves the current view in place.
     */
    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        // Sensor orientation lets the video rotate freely; onHideCustomView locks the screen back
        // to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        customView = view
        binding.webViewLayout.visibility = View.GONE

        // The controller is kept so onHideCustomView can show the bars again; bars hidden this way
        // reappear briefly on a swipe.
        windowController = WindowInsetsControllerCompat(window, view).apply {
            hide(WindowInsetsCompat.Type.systemBars())
            systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        binding.fullVideoContainer.visibility = View.VISIBLE
        binding.fullVideoContainer.addView(view)
        // Kept so onHideCustomView can tell the web view that the custom view was dismissed.
        this.customViewCallback = callback
    }

    override fun onRefresh() {
        // Pull-to-refresh only stops the spinner; the page is reloaded only from the refresh menu
        // item.
        binding.pullToRefresh.isRefreshing = false
    }

    /**
     * Does nothing unless a custom view is showing, so a repeated call from onStop or back has no
     * effect.
     */
    override fun onHideCustomView() {
        if (customView != null) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            binding.webViewLayout.visibility = View.VISIBLE
            windowController?.show(WindowInsetsCompat.Type.systemBars())
            windowController = null
            binding.fullVideoContainer.visibility = View.GONE
            customView?.let {
                binding.fullVideoContainer.removeView(customView)
                customViewCallback?.onCustomViewHidden()
                // Cleared last, which lets the next onShowCustomView go through.
                customView = null
            }
        }
    }

    override val isConsentRequired: Boolean
        get() = false

    /**
     * Built once, on first use. For example, a pageName of " Tips " gives "WebView - Tips", and a
     * null pageName gives "WebView - null".
     */
    private val screenName: String by lazy { "WebView - ${pageName?.trim()}" }

    private val isTrackingDisabled: Boolean by lazy {
        // True when there is no app state or the launch intent carries doNotTrack = true; computed
        // once, on first access.
        AppUtils5.getAppState() == null || intent?.getBooleanExtra("EXTRA.doNotTrack", false) == true
    }

    companion object {
        /**
         * The page under [pageName]; with [doNotTrack] the page is not tracked.
         */
        @JvmStatic
        @JvmOverloads
        fun getLaunchIntent(context: Context, url: String?, pageName: String? = null, doNotTrack: Boolean = false): Intent =
            createWebViewIntent(context, url, pageName = pageName).putExtra("EXTRA.doNotTrack", doNotTrack)

        /**
         * As [getLaunchIntent], with [title] shown in the action bar.
         */
        @JvmStatic
        fun createTitledIntent(context: Context, url: String?, title: String?, pageName: String?, doNotTrack: Boolean): Intent =
            getLaunchIntent(context, url, pageName, doNotTrack).putExtra("EXTRA.title", title)

        /**
         * A tools page: the page name for tracking, and the screen name that is reported as viewed
         * under "Tools".
         */
        @JvmStatic
        fun getLaunchIntentTools(context: Context, url: String?, pageName: String?, screenViewPageName: String?): Intent =
            createWebViewIntent(context, url, pageName = pageName, screenViewPageName = screenViewPageName)

        /**
         * As [createWebViewIntent] (tracked under [pageName] and [screenViewPageName], with
         * [trackingMetadata] and [extras]); with [doNotTrack] the page is not tracked.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            url: String?,
            doNotTrack: Boolean = false,
            pageName: String? = null,
            trackingMetadata: ContentTrackingMetadata? = null,
            screenViewPageName: String? = null,
            extras: Bundle? = null,
        ): Intent = createWebViewIntent(
            context, url, pageName = pageName, trackingMetadata = trackingMetadata,
            screenViewPageName = screenViewPageName, extras = extras,
        ).putExtra("EXTRA.doNotTrack", doNotTrack)

        /**
         * The launch helpers above and the instance createIntent all build their intent here. The
         * named extras are written first, so matching keys in the caller's extras Bundle replace
         * them. The wrappers add doNotTrack or title afterwards, so those values win. newTask adds
         * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a non-Activity
         * context.
         */
        fun createWebViewIntent(
            context: Context,
            url: String?,
            newTask: Boolean = false,
            pageName: String? = null,
            trackingMetadata: ContentTrackingMetadata? = null,
            screenViewPageName: String? = null,
            extras: Bundle? = null,
        ): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                putExtra("EXTRA.url", url)
                putExtra("EXTRA.pageName", pageName)
                putExtra("EXTRA.trackingMetadata", trackingMetadata)
                putExtra("EXTRA.screenViewPageName", screenViewPageName)
                extras?.let { putExtras(it) }
                if (newTask) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }
    }
}
