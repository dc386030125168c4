/*
 * Shows one pregnancy week's stage content as four tabs in a WebView, with a top banner ad and, on
 * two tabs, a lower ad slot. The companion's createIntent turns stage data into JSON and passes
 * it, with analytics fields, as Intent extras; onCreate reads them, opens the starting tab, then
 * calls loadStageData. Each tab switch reloads the bundled HTML template with the JSON injected,
 * updates header and indicators, and logs analytics. Ad requests need shareModel, which
 * loadStageData assigns first, and adsReady, which it sets once targeting is known, so ads load
 * only after that point.
 */
package com.fenvetix.pregbaby.ui.nav.home

import unnamed.FeatureFlags
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import org.apache.commons.io.IOUtils
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.bannerAdContainer
import com.fenvetix.advertisement.bannerAdSlot
import com.fenvetix.advertisement.customrendering.NativeAdDelegate
import com.fenvetix.advertisement.renderer.AdRendererListener
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.snowplow.SnowplowManager
import com.fenvetix.analytics.snowplow.SnowplowTracker
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.analytics.AnalyticsUtil
import com.fenvetix.pregbaby.api.model.StageShareModel
import com.fenvetix.pregbaby.databinding.ActivityStageExperienceBinding
import com.fenvetix.pregbaby.ui.common.BaseActivity
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModelFactory
import com.fenvetix.pregbaby.ui.nav.calendar.model.AdTargetParams
import com.fenvetix.pregbaby.ui.nav.calendar.model.NativeStageBase
import com.fenvetix.pregbaby.ui.nav.calendar.model.NavigationStrings
import com.fenvetix.pregbaby.ui.nav.calendar.model.Stage
import com.fenvetix.pregbaby.ui.nav.calendar.model.StageInfo
import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreModel
import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreViewModelFactory
import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreViewModel
import com.fenvetix.pregbaby.ui.nav.home.model.MeasurementsModel
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.util.AdHelper
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper
import com.fenvetix.pregbaby.util.AppUtils
import com.fenvetix.pregnancytracker.R
import com.fenvetix.stagemapper.stageutil.dto.StageDay
import com.fenvetix.webview.PhotoUploadManager
import unnamed.WebViewController
import android.net.Uri
import android.webkit.ValueCallback
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.io.File
import java.io.IOException

class StageExperienceActivity : BaseActivity(), WebViewController {
    private lateinit var binding: ActivityStageExperienceBinding
    /**
     * Comes from the "pregWeek" extra and defaults to 0. It is formatted into tab titles and sent
     * with every analytics call.
     */
    private var pregWeek: Int = 0
    /**
     * JSON text of a NativeStageBase built by createIntent. loadHtml inserts it verbatim as the
     * right-hand side of a JavaScript assignment.
     */
    private var stageJson = ""
    /**
     * Starts as SUMMARY unless the STARTING_TAB extra holds a section. loadAds reads it to decide
     * whether the lower ad slot is requested, and updateTabHeader reads it to pick the ad
     * background colour.
     */
    private var currentTab = StageExperienceSection.SUMMARY
    private var stageName: String? = ""
    private var stagePhase: String? = ""
    private var todayStageName: String? = null
    private var adTargetParams: AdTargetParams? = null
    private var cohort: String? = ""
    private var pageId: String? = null

    private var bannerAdFragment: BannerAdFragment? = null
    private var nativeAdFragment: NativeAdFragment? = null
    /**
     * Backing field for zdId. It is filled from the ZdCore response in loadStageData.
     */
    private var _zdId: String? = null
    var zdId: String?
        get() = _zdId
        set(value) {
            _zdId = value
        }

    /**
     * Taken from the ZdCore model's p list. It is sent as the "p2" ad target only when non-empty.
     */
    var p2Values: List<String>? = null
    /**
     * Assigned as the first step of loadStageData. Ad builders and shareStage read it, so calling
     * them before that point throws UninitializedPropertyAccessException.
     */
    lateinit var shareModel: StageShareModel
    /**
     * Stays false until loadStageData has its targeting, either at once or after the ZdCore
     * response. While false, selectTab skips loadAds, so tab switches made before targeting
     * arrives request no ads.
     */
    private var adsReady = false
    lateinit var stageRepository: CalendarViewModelFactory
    /**
     * Set by showAd when it displays a lower-slot ad and reset by hideAds. While true, later ad
     * callbacks are ignored, so only the first non-null ad of a batch appears.
     */
    private var adShown = false
    lateinit var pregBabyApplication: PregBabyApplication

    // Receives callbacks from the page's script under the name "AndroidBridge"
    inner class TabBridge {
        @JavascriptInterface
        fun onTabChange(tabName: String) {}
    }

    /**
     * tabName includes the single quotes because loadHtml pastes it directly into script as a
     * string literal, for example window.startingScreen = '/your-baby'. backgroundColor is a
     * colour resource id resolved in updateTabHeader. tabTitle is the label sent to
     * Analytics.logStageTabView.
     */
    enum class StageExperienceSection(
        val tabName: String, val backgroundColor: Int,
        val tabTitle: String
    ) {
        SUMMARY("'/summary'", R.color.summary_background, "summary"),
        BABY_SIZE("'/baby-size'", R.color.baby_size_background, "baby-size"),
        YOUR_BABY("'/your-baby'", R.color.your_baby_background, "your-baby"),
        YOUR_BODY("'/your-body'", R.color.your_body_background, "your-body")
    }

    private fun selectTab(tab: StageExperienceSection) {
        // currentTab must be set first, because updateTabHeader and loadAds read the field rather
        // than the argument.
        currentTab = tab
        // Every switch reloads the whole page with the new starting screen rather than telling the
        // loaded page to change tabs.
        loadHtml(tab)
        updateTabHeader(tab)
        binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
        binding.progressBar.visibility = View.GONE

        Analytics.logStageTabView(pregWeek, stageName, cohort, currentTab.tabTitle)
        // Tab switches reload ads only after loadStageData has finished, so the new tab's rules
        // for the lower slot apply.
        if (adsReady) {
            loadAds()
        }

        // The activated state and the triangle marker follow currentTab, so exactly one tab button
        // is highlighted at a time.
        binding.summary.isActivated = currentTab == StageExperienceSection.SUMMARY
        binding.babySize.isActivated = currentTab == StageExperienceSection.BABY_SIZE
        binding.yourBaby.isActivated = currentTab == StageExperienceSection.YOUR_BABY
        binding.yourBody.isActivated = currentTab == StageExperienceSection.YOUR_BODY

        binding.triangleSummary.visibility =
            if (currentTab == StageExperienceSection.SUMMARY) View.VISIBLE else View.INVISIBLE
        binding.triangleBabySize.visibility =
            if (currentTab == StageExperienceSection.BABY_SIZE) View.VISIBLE else View.INVISIBLE
        binding.triangleYourBaby.visibility =
            if (currentTab == StageExperienceSection.YOUR_BABY) View.VISIBLE else View.INVISIBLE
        binding.triangleYourBody.visibility =
            if (currentTab == StageExperienceSection.YOUR_BODY) View.VISIBLE else View.INVISIBLE

        trackTab(tab)
    }

    /**
     * Always builds the seven base keys, each holding one value. A missing parameter becomes an
     * empty string, so with adTargetParams null "csw" maps to [""]. The keys "p2" and "zdid" are
     * added only when their values are non-empty. Each call returns a new map, so callers never
     * share one.
     */
    private fun buildAdTargets(): MutableMap<String, List<String>> {
        return mutableMapOf(
            Pair("csw", listOf(adTargetParams?.csw.orEmpty())),
            Pair("topic", listOf(adTargetParams?.topic.orEmpty())),
            Pair("subtopic", listOf(adTargetParams?.subtopic.orEmpty())),
            Pair("band", listOf(adTargetParams?.band.orEmpty())),
            Pair("page", listOf(adTargetParams?.page.orEmpty())),
            Pair("ct", listOf(adTargetParams?.ct.orEmpty())),
            Pair("ugc", listOf(adTargetParams?.ugc.orEmpty())),
        ).apply {
            if (!p2Values.isNullOrEmpty()) {
                put("p2", p2Values.orEmpty())
            }
            if (!zdId.isNullOrEmpty()) {
                put("zdid", listOf(zdId.orEmpty()))
            }
        }

    }

    private fun bindTabClicks() {
        binding.summary.setOnClickListener { selectTab(StageExperienceSection.SUMMARY) }
        binding.babySize.setOnClickListener { selectTab(StageExperienceSection.BABY_SIZE) }
        binding.yourBaby.setOnClickListener { selectTab(StageExperienceSection.YOUR_BABY) }
        binding.yourBody.setOnClickListener { selectTab(StageExperienceSection.YOUR_BODY) }
    }

    /**
     * Clears only the lower slot, meaning both fragments and their containers; the top banner in
     * firstBannerAd is untouched. If a fragment lookup in onCreate returned null, only the
     * visibility changes. Resetting adShown lets the next showAd display.
     */
    private fun hideAds() {
        adShown = false
        bannerAdFragment?.clearAd()
        nativeAdFragment?.clearAd()
        binding.nativeAdContainer.visibility = View.GONE
        binding.bannerAdContainer.visibility = View.GONE
    }


    /**
     * The title starts empty because updateTabHeader sets it for each tab. Enabling home-as-up
     * makes android.R.id.home reach onOptionsItemSelected, which finishes the activity.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setTitle("")
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Registers this activity as the WebViewController, so page titles, file-chooser requests and
     * link intents come back to the overrides below. The bridge is added here, before selectTab
     * loads the first page, so the page script can see it.
     */
    private fun setupWebView() {
        binding.webView.apply {
            isScrollContainer = true
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
            setLinksUseNewActivity(true)
            setWebViewController(this@StageExperienceActivity)
            addJavascriptInterface(TabBridge(), "AndroidBridge")
            settings.setSupportMultipleWindows(true)
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
    }


    /**
     * The top banner (position 1) is requested on every call and handed to attachBannerAd whatever
     * the tab.
     */
    private fun loadAds() {
        Advertisement
            .bannerAd(buildBannerRequest(), this)
            .loadAd(this, object : AdRendererListener {
                override fun onBannerAd(
                    adManagerAdView: AdManagerAdView?,
                    request: AdRequest.Banner
                ) {
                    attachBannerAd(adManagerAdView, request)
                }
            })
        // Clears the lower slot before any new batch. On SUMMARY and BABY_SIZE it therefore stays
        // hidden.
        hideAds()
        // Only these two tabs request the medium rectangle and the native or fluid ad. Both
        // answers go through showAd, which keeps whichever non-null ad arrives first.
        if (currentTab == StageExperienceSection.YOUR_BABY || currentTab == StageExperienceSection.YOUR_BODY) {
            Advertisement.ads(
                buildAdList(),
                this
            )
                .loadAd(this, object : AdRendererListener {
                    override fun onBannerAd(
                        adManagerAdView: AdManagerAdView?,
                        request: AdRequest.Banner
                    ) {
                        showAd(adManagerAdView, request)
                    }

                    override fun onNativeAd(
                        nativeAd: NativeAdDelegate?,
                        request: AdRequest.Native
                    ) {
                        showAd(nativeAd, request)
                    }
                })
        }
    }

    /**
     * Reads the template from assets on every call. String.replace swaps every "%@". For BABY_SIZE
     * the inserted text is "window.stageData = {…};" then a newline and " window.startingScreen =
     * '/baby-size'". The base URL lets relative files in StageExperience/ resolve.
     */
    private fun loadHtml(tabName: StageExperienceSection) {
        try {
            val html = assets.open("StageExperience/index.html").use { IOUtils.toString(it, Charsets.UTF_8) }
            val stageData = "window.stageData = $stageJson;"
            // The page template holds a "%@" placeholder for the stage data and starting tab
            val updatedHtml = html.replace(
                "%@", stageData + "\n" + " window.startingScreen = ${tabName.tabName}"
            )
            binding.webView.loadDataWithBaseURL(
                "file:///android_asset/StageExperience/",
                updatedHtml,
                "text/html",
                "utf-8",
                null
            )
        } catch (e: IOException) {
            // On a read failure the error is only logged, and the WebView keeps whatever it last
            // showed.
            Log.e("", e.toString())
        }
    }

    /**
     * Looks up the share data for stageName. Its URL is the content URL in every ad request and
     * the target of the ZdCore lookup.
     */
    private fun loadStageData() {
        shareModel = StageShareModel.findByStage(this, stageName)
        // With an empty share URL, ads load at once without zdid or p2 targeting.
        if (shareModel.shareUrl.isEmpty()) {
            adsReady = true
            loadAds()
            return
        }
        val zdCoreRequest = ZdCoreViewModelFactory(shareModel.shareUrl)
        // The ViewModel belongs to this activity's ViewModelStore, so a recreated activity gets
        // the same instance and its cached data.
        val zdCoreViewModel: ZdCoreViewModel = ViewModelProvider(this, zdCoreRequest)
            .get(ZdCoreViewModel::class.java)
        val response: LiveData<ZdCoreModel> = zdCoreViewModel.data
        // Runs on each emission, not only the first. A null model clears zdId and p2Values, and
        // every run rebuilds targeting and reloads ads.
        response.observe(this, Observer { zdCoreModel: ZdCoreModel? ->
            zdId = zdCoreModel?.zdId
            p2Values = zdCoreModel?.p
            adsReady = true
            loadAds()
        })
    }

    /**
     * Ignores null ads and any ad after the first in a batch. Before showing, it calls hideAds so
     * only the container matching the ad's type becomes visible.
     */
    private fun showAd(adObject: Any?, adData: AdRequest) {
        if (adObject == null) return
        if (adShown) return
        hideAds()
        adShown = true
        when (adObject) {
            is AdManagerAdView -> {
                binding.bannerAdContainer.visibility = View.VISIBLE
                bannerAdFragment?.displayAd(adObject, adData)
            }

            is NativeAdDelegate -> {
                binding.nativeAdContainer.visibility = View.VISIBLE
                nativeAdFragment?.displayAd(adObject, adData)
            }
        }
    }

    /**
     * Places the top banner into the firstBannerAd include, using its container, info icon and
     * parent layout. AdHelper.loadViewWithBannerAd does the actual attaching.
     */
    private fun attachBannerAd(view: AdManagerAdView?, requestData: AdRequest.Banner) {
        val container: FrameLayout = binding.firstBannerAd.adContainer
        val closeView: ImageView = binding.firstBannerAd.topAdInfoIcon
        AdHelper.loadViewWithBannerAd(
            this,
            view,
            container,
            closeView,
            binding.firstBannerAd.adTopParentLayout,
            requestData,
            false
        )
    }

    /**
     * The colour comes from currentTab, which equals tab because selectTab sets the field first.
     * At week 20, YOUR_BODY gets the your_body_at_weeks title formatted with 20 and logs the
     * screen name "Stage detail - your body - week 20".
     */
    private fun updateTabHeader(tab: StageExperienceSection) {
        val bg = ContextCompat.getColor(this, currentTab.backgroundColor)
        binding.bannerAdContainer.setBackgroundColor(bg)
        binding.nativeAdContainer.setBackgroundColor(bg)

        val title = when (tab) {
            StageExperienceSection.SUMMARY -> resources.getString(R.string.week_summary)
            StageExperienceSection.BABY_SIZE -> resources.getString(R.string.baby_size)
            StageExperienceSection.YOUR_BABY -> getString(R.string.your_baby_at_weeks, pregWeek)
            StageExperienceSection.YOUR_BODY -> getString(R.string.your_body_at_weeks, pregWeek)
        }
        val trackingText = when (tab) {
            StageExperienceSection.SUMMARY -> "Stage detail - summary - week"
            StageExperienceSection.BABY_SIZE -> "Stage detail - size of - week"
            StageExperienceSection.YOUR_BABY -> "Stage detail - your baby - week"
            StageExperienceSection.YOUR_BODY -> "Stage detail - your body - week"
        }
        supportActionBar?.setTitle(title)
        Analytics.logScreenView("$trackingText $pregWeek")
        // The child's name is empty when there is no member or no active child.
        val childName = member?.activeChild?.name
        AppUtils.logPageView(this, "stage page", childName.orEmpty(), todayStageName, stageName)
    }

    /**
     * The shared text is share_body_text, a blank line, the title, another blank line, then the
     * share URL. The intent is started directly, without a chooser.
     */
    private fun shareStage() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        val title = shareModel.title
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.share_body_text) + "\n\n" + title + "\n\n" + shareModel.shareUrl
        )
        startActivity(intent)
    }

    /**
     * Sends a Snowplow screen view using tab labels that differ from tabTitle, for example
     * "highlights" for SUMMARY. The event id is a fixed constant for each tab. The two contexts
     * are sent as the tab context followed by the user context.
     */
    private fun trackTab(tab: StageExperienceSection) {
        val user = member
        val userContext = SnowplowPayloadHelper.getUserContext(this, user)
        val tabName = when (tab) {
            StageExperienceSection.SUMMARY -> "highlights"
            StageExperienceSection.BABY_SIZE -> "baby_size"
            StageExperienceSection.YOUR_BABY -> "your_baby"
            StageExperienceSection.YOUR_BODY -> "your_body"
        }
        val tabContext = SnowplowPayloadHelper.getSourceContextVersion101(
            this,
            "homescreen",
            tabName,
            stagePhase.orEmpty(),
            "stage_detail",
            pageId.orEmpty(),
            "",
            "",
            stageName.orEmpty()
        )
        val tabEventId = when (tab) {
            StageExperienceSection.SUMMARY -> "bbd89e28100948d388b270c63871f6f2"
            StageExperienceSection.BABY_SIZE -> "16c69ff33d164ba8bdd424a456ae508d"
            StageExperienceSection.YOUR_BABY -> "6d564b29910e4fa28e378e22120770c8"
            StageExperienceSection.YOUR_BODY -> "76c9521ad0fe45a0bb8977e160e32809"
        }
        SnowplowManager.trackScreenView(
            this,
            tabEventId,
            tabName,
            "stage_detail",
            listOf(tabContext, userContext)
        )
    }

    /**
     * Builds the two lower-slot requests. Position "2" is a medium rectangle whose container and
     * slot come from bannerAdContainer and bannerAdSlot. Position "native1" is a FLUID banner when
     * the feature flag is on, otherwise a native request with a fixed id list. Each request gets
     * its own targeting map.
     */
    fun buildAdList(): List<AdRequest> {
        val adSize = AdSize.MEDIUM_RECTANGLE
        val adURL = shareModel.shareUrl
        val adUnit = bannerAdContainer(adSize, "2")
        val adCustomTargeting = bannerAdSlot(adSize, "2")
        val adTargetings = buildAdTargets()
        val firstAdRequest = AdRequest.Banner(
            adSize, contentUrl = adURL, spot = "detail", position = "2",
            container = adUnit, slot = adCustomTargeting, contentParams = adTargetings
        )
        val secondAdRequest: AdRequest
        if (FeatureFlags.isFluidNativeAdEnabled(this)) {
            secondAdRequest = AdRequest.Banner(
                AdSize.FLUID, contentUrl = shareModel.shareUrl,
                spot = "detail", position = "native1", container = "anativedetail", slot = "boxnative",
                contentParams = buildAdTargets()
            )
        } else {
            secondAdRequest = AdRequest.Native(
                listOf("12022452", "11980907"),
                shareModel.shareUrl,
                "detail",
                "native1",
                "anativedetail",
                "boxnative",
                buildAdTargets()
            )
        }
        return listOf(firstAdRequest, secondAdRequest)
    }

    /**
     * Builds the top request: a standard BANNER size at position "1" with the same content URL and
     * targeting as the lower slot.
     */
    fun buildBannerRequest(): AdRequest.Banner {
        val adSize = AdSize.BANNER
        val adUrl = shareModel.shareUrl
        val adUnit = bannerAdContainer(adSize, "1")
        val adCustomTargeting = bannerAdSlot(adSize, "1")
        val adTargets = buildAdTargets()
        return AdRequest.Banner(
            adSize, contentUrl = adUrl, spot = "detail", position = "1",
            container = adUnit, slot = adCustomTargeting, contentParams = adTargets
        )
    }

    fun trackPageView(pageName: String) {}

    /**
     * These four setters store values on the application-wide auth cookie manager, reached through
     * PregBabyApplication.getInstance().
     */
    fun setDefaultCookie(defaultCookie: String) {
        PregBabyApplication.getInstance().authCookieManager.setDefaultCookieName(defaultCookie)
    }

    fun setIcbcCookie(icbcCookie: String) {
        PregBabyApplication.getInstance().authCookieManager.setIcbc(icbcCookie)
    }

    fun setSspracCookie(sspracCookie: String) {
        PregBabyApplication.getInstance().authCookieManager.setSspracCookie(sspracCookie)
    }

    fun setJSessionCookie(jSessionCookie: String) {
        PregBabyApplication.getInstance().authCookieManager.setjSessionId(jSessionCookie)
    }

    fun onPageStarted() {}

    fun onPageFinished() {}

    fun onPhotoUploadIntent(
        photoUploadManager: PhotoUploadManager,
        uploadIntent: Intent
    ) {
    }

    // WebViewController, as BaseWebView's clients call it back
    override fun onPageTitleReceived(title: String?) {
        // Empty or null titles are dropped.
        if (!title.isNullOrEmpty()) trackPageView(title)
    }

    override fun showFileChooser(filePathCallback: ValueCallback<Array<Uri>>?) {
        // This screen takes no photo upload (getPhotoFile is null): the chooser is answered empty.
        filePathCallback?.onReceiveValue(null)
    }

    /**
     * A null URL becomes an empty string. The link opens in WebViewActivity with "homescreen" and
     * false passed through.
     */
    override fun createIntent(context: Context, url: String?): Intent = createWebViewIntent(context, url.orEmpty())

    override fun onPageLoaded() = onPageFinished()

    fun getPhotoFile(): File? {
        return null
    }

    fun getContext(): Context {
        return this
    }

    fun createWebViewIntent(context: Context, url: String): Intent {
        return WebViewActivity.getLaunchIntent(context, url, "homescreen", false)
    }

    /**
     * The progress bar is shown only here, and every selectTab hides it.
     */
    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first so injected fields exist before anything below uses them.
        PregBabyApplication.getAppComponent().inject(this)
        binding = ActivityStageExperienceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            stageJson = it.getStringExtra(STAGE_JSON).orEmpty()
            // A missing extra, or one of another type, keeps the SUMMARY default.
            currentTab = it.getSerializableExtra(STARTING_TAB) as? StageExperienceSection
                ?: currentTab
            // A missing stageName becomes "", while a missing stagePhase keeps its "" default.
            stageName = it.getStringExtra("stageName").orEmpty()
            stagePhase = it.getStringExtra("stagePhase") ?: stagePhase
            todayStageName = it.getStringExtra("todayStageName")
            pregWeek = it.getIntExtra("pregWeek", 0)
            adTargetParams = it.getSerializableExtra("adInfoString") as? AdTargetParams
            pageId = it.getStringExtra("pageId")
        }

        // cohort is "" when there is no member or the member has no cohorts.
        cohort = member?.cohorts?.let { AnalyticsUtil.getMemberCohorts(it) } ?: ""
        // The fragments are looked up before selectTab, so that hideAds and showAd can reach them.
        bannerAdFragment =
            supportFragmentManager.findFragmentById(R.id.bannerAdSlot) as? BannerAdFragment
        nativeAdFragment =
            supportFragmentManager.findFragmentById(R.id.nativeAdSlot) as? NativeAdFragment
        binding.contentContainer.visibility = View.VISIBLE

        setupToolbar()
        setupWebView()
        // Runs while adsReady is still false, so the first tab renders and is tracked without ads.
        // loadStageData then starts the first ad load.
        selectTab(currentTab)
        bindTabClicks()
        loadStageData()
    }

    /**
     * Inflates the menu that holds the share item handled below.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.stage_page_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            R.id.menu_item_share -> {
                shareStage()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val STAGE_JSON = "stageJson"
        const val STARTING_TAB = "startingTab"

        /**
         * Returns null when the stage, the displayed day, the stage's ad info, its attributes or
         * the week is missing. Otherwise it builds a NativeStageBase from the summary, baby-size,
         * baby and body sections, tab labels and the RTL flag. It serialises this to JSON, which
         * becomes the STAGE_JSON extra, and adds the analytics and ad-target extras read in
         * onCreate.
         */
        fun createIntent(
            app: PregBabyApplication,
            context: Context,
            pregnancyStage: Stage?,
            displayedStageDay: StageDay?,
            todayStageDate: StageDay?,
            isMetric: Boolean,
            startingTab: StageExperienceSection,
            pageId: String
        ): Intent? {
            if (pregnancyStage == null) return null
            if (displayedStageDay == null) return null
            val adInfoList = pregnancyStage.adInfo ?: return null
            val stageAttributes = pregnancyStage.attributes ?: return null
            val week = displayedStageDay.week ?: return null
            val day = displayedStageDay.day.toInt()
            val info = StageInfo(week, day, context.getString(R.string.content_locale))
            val stageName = displayedStageDay.stageName
            val adInfo = StageExperienceUtil.createAdInfoObject(context, adInfoList, app, stageName)
            val summary = StageExperienceUtil.createSummaryObject(displayedStageDay, todayStageDate, context, stageAttributes)
            // Measurements are looked up by week, in metric or imperial units according to
            // isMetric.
            val measurement = MeasurementsModel.findByWeek(context, week, isMetric)
            val babySize = StageExperienceUtil.createBabySizeObject(displayedStageDay, stageAttributes, measurement, context)
            val yourBaby = StageExperienceUtil.createFetalDevBaby(stageAttributes, week, context)
            val yourBody = StageExperienceUtil.createFetalDevBody(stageAttributes, week, context)
            val navigationStrings = NavigationStrings(
                context.getString(R.string.summary),
                context.getString(R.string.yourBaby),
                context.getString(R.string.yourBody),
                context.getString(R.string.babySize)
            )
            val stageBase = NativeStageBase(
                info, adInfo, summary, babySize, yourBaby, yourBody,
                navigationStrings, context.resources.getBoolean(R.bool.use_rtl)
            )
            val gson = com.google.gson.GsonBuilder().disableHtmlEscaping().create()
            val stageJson = gson.toJson(stageBase)

            val intent = Intent(context, StageExperienceActivity::class.java)
            intent.putExtra(STAGE_JSON, stageJson)
            intent.putExtra("pregWeek", displayedStageDay.week.toInt())
            intent.putExtra("stageName", displayedStageDay.stageName)
            intent.putExtra("stagePhase", displayedStageDay.phaseName)
            intent.putExtra("todayStageName", todayStageDate?.stageName)
            // Ad info is built a second time here, and only its adTargetParams is passed on.
            // onCreate reads these back as adTargetParams for buildAdTargets.
            intent.putExtra(
                "adInfoString",
                StageExperienceUtil.createAdInfoObject(
                    context,
                    adInfoList,
                    app,
                    displayedStageDay.stageName
                ).adTargetParams
            )
            intent.putExtra(STARTING_TAB, startingTab)
            intent.putExtra("pageId", pageId)
            return intent
        }
    }
}
