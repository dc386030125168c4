/*
 * Shows one article or slideshow natively on top of NativeArticleFragment, and reports its viewing
 * and clicks to analytics. The artifact reference and tracking metadata are read lazily from the
 * fragment arguments. onAttach builds the view model factory that createViewModelFactory returns.
 * The overridden hooks (onContentLoading, onContentEvent, onContentReset, onLoadFailed,
 * onArticleLoaded) drive progress views, the toolbar title, the bookmark state and a rebuild of
 * the options menu, whose callbacks are registered in onCreate. The root view is masked for
 * Clarity when created and unmasked only once loaded content lacks doNotTrack, and the same flag
 * skips Snowplow, Localytics and Firebase events.
 */
package com.fenvetix.pregbaby.ui.article

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.microsoft.clarity.Clarity
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.BabyProfileUtils
import com.fenvetix.pregbaby.util.FirebaseUtil
import unnamed.Article3
import unnamed.ArticleRepo
import unnamed.AppRepository
import unnamed.ArticleViewModelFactory
import unnamed.ArtifactReference
import unnamed.ArtifactValue
import unnamed.Bookmark
import unnamed.BookmarkAddedEvent
import unnamed.BookmarkRemovedEvent
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarkStore
import unnamed.App
import unnamed.DaoProvider
import unnamed.ProfileRepository
import unnamed.ScreenEntity
import unnamed.SharedExtensions
import unnamed.ContentEvent
import unnamed.ContentRenderer
import unnamed.ContentTrackingMetadata
import unnamed.ContentType
import unnamed.ContentViewTracker
import com.fenvetix.analytics.LocalyticsManager
import unnamed.FragmentArticleBinding
import unnamed.Logger
import unnamed.MediaResource
import unnamed.UserSession
import unnamed.MenuHelper
import unnamed.NativeArticleFragment
import unnamed.StageUtils
import unnamed.ParamFactory
import unnamed.PlatformContext
import unnamed.PlatformContextFactory
import unnamed.ProductItem
import unnamed.Retailer
import com.fenvetix.pregbaby.api.model.article.RelatedArtifact
import unnamed.ArtifactType
import unnamed.SlideShowMode
import unnamed.SnowplowManager
import unnamed.ResponseDelivery
import unnamed.StringUtils
import unnamed.ViewModelProviderFactory
import unnamed.isVideo

class ArticleFragment : NativeArticleFragment() {

    /**
     * Built in onAttach and handed out by createViewModelFactory, so it must be set before the
     * view model is first requested.
     */
    lateinit var articleVmFactory: ArticleViewModelFactory

    /** The app's navigation (the graph's AppRepository), taken from the app component in onAttach. */
    lateinit var navigation: AppRepository

    /** The app's ad helper, taken from the app component in onAttach. */
    lateinit var adsProvider: Advertisement
    /**
     * Non-null only between onCreateView and onDestroyView; each view-touching method returns
     * early when it is null.
     */
    private var binding: FragmentArticleBinding? = null

    /**
     * Makes onArticleLoaded send its view events at most once per fragment instance.
     */
    private var contentViewed: Boolean = false
    /**
     * Taken from the latest content event and cleared on load failure; while null, onCreateMenu
     * leaves out the bookmark item.
     */
    var bookmark: Bookmark? = null

    /**
     * Read from the arguments on first use and then kept; a failed read yields null for the rest
     * of the fragment's life.
     */
    private val trackingMetadataLazy = lazy { trackingMetadataFromArguments(this) }

    /**
     * Also the request returned by createRenderer, so without a readable reference refresh does
     * nothing.
     */
    private val artifactLazy = lazy { artifactFromArguments(this) }

    /**
     * Resolved on first read, which needs the fragment attached to a context; used as the Snowplow
     * screen name.
     */
    private val screenNameLazy = lazy { getString(R.string.screen_name) }

    /**
     * Snackbar behavior whose views cannot be swiped away.
     */
    private val noSwipeBehavior = object : BaseTransientBottomBar.Behavior() {
        override fun canSwipeDismissView(child: View): Boolean = false
    }

    private fun getTrackingMetadata(): ContentTrackingMetadata? = trackingMetadataLazy.value

    /**
     * Order matters: progress and snackbar are cleared first, then masking and the header, and the
     * bookmark is stored before invalidateOptionsMenu so onCreateMenu sees the new value. A null
     * event clears the title and the bookmark and leaves the view masked.
     */
    override fun handleContentEvent(event: ContentEvent?) {
        updateProgressVisibility(false)
        dismissSnackbar()

        updateClarityMasking(event)

        bookmark = event?.bookmark
        activity?.invalidateOptionsMenu()
    }

    /**
     * Returning true consumes the bookmark and share clicks; any other id returns false so other
     * handlers may take it.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_toggle_bookmark -> {
                toggleBookmark(bookmark)
                true
            }

            R.id.share -> {
                // The share body, the title (left out when empty) and the article's url.
                val article = article
                if (article != null) {
                    val title = article.source.title ?: ""
                    val text = StringBuilder(getString(R.string.share__body)).append("\n\n")
                    // With title "Week 12" the text is body, blank line, "Week 12", blank line,
                    // url and a newline. A null title counts as empty and is also what is passed
                    // as the share title.
                    if (title.isNotEmpty()) text.append(title).append("\n\n")
                    SharedExtensions.shareText(requireContext(), title, text.append(article.url).append('\n').toString())
                }
                true
            }

            else -> false
        }
    }

    /**
     * Bookmarks the article shown, or removes its bookmark when the user has one (BookmarkStore);
     * the view model then reports the change (BookmarkAddedEvent, BookmarkRemovedEvent), which
     * shows its message. Nothing happens without a known bookmark or view model.
     */
    private fun toggleBookmark(bookmark: Bookmark?) {
        bookmark ?: return
        val viewModel = viewModel ?: return
        // A new store is built on each toggle from the database of the DaoProvider the component's
        // providerQ returns; that cast fails for any other type.
        val store = BookmarkStore((App.appComponent.providerQ.get() as DaoProvider).database)
        // The lifecycle scope ends the work when the fragment's lifecycle is destroyed, so no
        // event is emitted after that.
        lifecycle.coroutineScope.launch {
            val added = store.toggle(bookmark)
            viewModel.emitEvent(if (added) BookmarkAddedEvent else BookmarkRemovedEvent)
        }
    }

    /** Asks the view model for the article again ([force] as MainViewModel.loadArticle takes it). */
    private fun refresh(force: Boolean) {
        // Needs a context, an artifact request and a view model; any of them missing means no
        // reload. Called with false from the load-failure snackbar's retry action.
        val context = context ?: return
        val request = createRenderer(context) ?: return
        val viewModel = viewModel ?: return
        lifecycle.coroutineScope.launch { viewModel.loadArticle(request, force) }
    }

    /**
     * Runs on every invalidateOptionsMenu, so the items follow the current bookmark and article.
     */
    private fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        val bookmark = bookmark
        if (bookmark != null) {
            inflater.inflate(R.menu.menu_toggle_bookmark, menu)
            // A saved bookmark (one with its row id) shows the active icon.
            if (bookmark.id != 0L) menu.findItem(R.id.action_toggle_bookmark)?.setIcon(R.drawable.ic_baseline_bookmark_active_24)
        }
        // Sharing is offered only once an article is loaded, since the share action needs its
        // title and url.
        if (article != null) inflater.inflate(R.menu.menu_share, menu)
    }

    private fun updateProgressVisibility(showProgress: Boolean) {
        val binding = binding ?: return
        // Picks between the full-screen and the in-list spinner by whether the adapter already
        // holds items. Showing progress with 0 items makes progress visible and contentProgress
        // gone; with 5 items it is the reverse; false hides both.
        val hasContent = (adapter?.itemCount ?: 0) > 0

        binding.progress.visibility = if (showProgress && !hasContent) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.contentProgress.visibility = if (showProgress && hasContent) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun updateClarityMasking(event: ContentEvent?) {
        // The header update is a suspend call, so it runs in the lifecycle scope and may finish
        // after this method returns.
        lifecycle.coroutineScope.launch {
            updateHeader(event)
        }

        // Without loaded content the view stays masked.
        val isRestricted = (event?.artifactSupplier?.get() as MediaResource?)
            ?.source?.contentMetadata?.doNotTrack ?: true
        // This method only ever unmasks; the mask itself is applied once in onCreateView.
        if (!isRestricted) {
            val root = binding?.root
            if (root != null) {
                Logger.debug("ClarityManager", null) { "unmaskView: $root" }
                Clarity.unmaskView(root)
            }
        }
    }

    /**
     * Refreshes the header's toolbar from the event's content: the article's title, and no title
     * when there is no event or no loaded content. Does nothing once the view is gone.
     */
    private suspend fun updateHeader(event: ContentEvent?) {
        val binding = binding ?: return
        val content = event?.content?.value as MediaResource?
        binding.toolbar.title = content?.source?.title
    }

    /**
     * The stage is the active child's stage label for the current user, empty when there is no
     * user, child or label. The artifact id comes from the loaded article and the stage key from
     * the tracking metadata, each defaulting to empty.
     */
    private fun buildStagePlatformContext(context: Context): PlatformContext {
        val member = UserSession.currentUser()
        val stage = if (member != null) {
            BabyProfileUtils.getActiveChild(member)?.stageDay?.label ?: ""
        } else {
            ""
        }
        val artifactId = article?.id?.toString() ?: ""
        val stageKey = getTrackingMetadata()?.stageDay?.key ?: ""
        val isLightMode = context.resources.getBoolean(R.bool.is_light_mode)
        return PlatformContext(
            context, "homescreen", "baby_development_guide", stage, "stage_detail",
            artifactId, "", "", stageKey, isLightMode
        )
    }

    /**
     * Uses the first value of the "topic" and "subtopic" ad targeting lists, sanitized. A subtopic
     * "Car Seats" gives section "product_roundup_" plus its sanitized form.
     */
    private fun buildRoundupPlatformContext(context: Context): PlatformContext {
        val subTopic =
            (article?.source?.adsMetadata?.targeting?.get("subtopic") as List<String>?)?.firstOrNull()
        val section = "product_roundup_" + StringUtils.sanitizeName(subTopic)
        val title = StringUtils.sanitizeName(article?.source?.title)
        val topic = StringUtils.sanitizeName(
            (article?.source?.adsMetadata?.targeting?.get("topic") as List<String>?)?.firstOrNull()
        )
        val artifactId = article?.id?.toString() ?: ""
        return PlatformContextFactory.create(
            context, section, title, topic, "product_roundup", artifactId, "", ""
        )
    }

    override fun openPlatformLink(product: ProductItem, retailer: Retailer) {
        // super runs first, so the link opens whether or not the click is tracked.
        super.openPlatformLink(product, retailer)

        val article = article
        val productList = if (article is SlideShowMode) article.products else emptyList()

        if (article?.source?.contentMetadata?.doNotTrack == true) {
            return
        } else {
            val context = this.context ?: return
            // The position is looked up in the slideshow's product list. A product missing from
            // it, or any non-slideshow article, counts as 0; the product at index 2 gives a label
            // starting "add_to_registry_2_" and ending "_2".
            var index = productList.indexOf(product)
            if (index < 0) {
                index = 0
            }

            SnowplowManager.trackLinkClick(
                context,
                "add_to_registry_${index}_${StringUtils.sanitizeName(retailer.retailerName)}_$index",
                retailer.productLink,
                "ADD TO AMAZON REGISTRY",
                null,
                listOf(
                    ParamFactory.buildUserContext(UserSession.currentUser()),
                    buildRoundupPlatformContext(context)
                )
            )
        }
    }

    override fun openCtaLink(product: ProductItem, retailer: Retailer) {
        // Same flow as openPlatformLink, but with the label "roundup_product_" followed by the
        // index twice, e.g. "roundup_product_2_2", and the "BUY NOW" text.
        super.openCtaLink(product, retailer)

        val article = article
        val productList = if (article is SlideShowMode) article.products else emptyList()

        if (article?.source?.contentMetadata?.doNotTrack == true) {
            return
        } else {
            val context = this.context ?: return
            var index = productList.indexOf(product)
            if (index < 0) {
                index = 0
            }

            SnowplowManager.trackLinkClick(
                context,
                "roundup_product_${index}_$index",
                retailer.productLink,
                "BUY NOW",
                null,
                listOf(
                    ParamFactory.buildUserContext(UserSession.currentUser()),
                    buildRoundupPlatformContext(context)
                )
            )
        }
    }

    override fun onRelatedArticleClick(slide: RelatedArtifact) {
        super.onRelatedArticleClick(slide)

        val context = this.context ?: return

        // The source id depends on the clicked slide's type; Article and Unknown share one id.
        val source = when (slide.type) {
            ArtifactType.Article, ArtifactType.Unknown -> "9d140dd09a75440b92deaae73479d6d6"
            ArtifactType.SlideShow -> "64b0571e01974d52a57f93a5cd74d5a3"
        }
        // Any remote-config value other than "webview" is reported as "native".
        val destination =
            if (remoteConfig.articleWebViewMode.value == "webview") "webview"
            else "native"
        val article = article

        SnowplowManager.trackButtonClick(
            context,
            source,
            destination,
            slide.title,
            slide.url,
            listOf("where_to_go_next"),
            listOf(
                ParamFactory.buildUserContext(UserSession.currentUser()),
                buildStagePlatformContext(context),
                ScreenEntity(
                    when (article) {
                        // A not-yet-loaded article is reported with the same id and name as an
                        // Article3.
                        null, is Article3 -> "9d140dd09a75440b92deaae73479d6d6"
                        is SlideShowMode -> "64b0571e01974d52a57f93a5cd74d5a3"
                    },
                    when (article) {
                        null, is Article3 -> "article"
                        is SlideShowMode -> "slideshow"
                    },
                    "content_detail", "", "", "", ""
                )
            )
        )
    }

    /**
     * Shows the spinner that suits the current list state and drops any error snackbar before new
     * content arrives.
     */
    public override fun onContentLoading() {
        updateProgressVisibility(true)
        dismissSnackbar()
    }

    public override fun onContentEvent(content: Any?, initialLoad: Boolean) {
        // The content must be a non-null ContentEvent; null or any other type makes the cast
        // throw.
        handleContentEvent(content as ContentEvent)
    }

    /**
     * Resets the view like an empty event: the spinners are hidden, the title is cleared and the
     * view stays masked. Unlike handleContentEvent, it leaves the bookmark and menu untouched.
     */
    public override fun onContentReset() {
        updateProgressVisibility(false)
        dismissSnackbar()

        updateClarityMasking(null)
    }

    /**
     * All lateinit fields are set here, after super.onAttach and field injection, so they are
     * ready before onCreate and createViewModelFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = App.appComponent
        component.injectViewFields(this)
        navigation = component.appRepository.get()
        val application = this.application
        // The instance is requested but not kept.
        component.appConfig.get()
        adsProvider = component.platformAdsProvider.get()
        // The factory gets the application, the article and core repositories, a ResponseDelivery
        // over the DaoProvider and the ProfileRepository. Both provider casts fail if the
        // component supplies other types.
        articleVmFactory = ArticleViewModelFactory(
            application,
            component.articleRepo.get(),
            component.zdCoreRepository.get(),
            ResponseDelivery(component.providerQ.get() as DaoProvider),
            component.providerP.get() as ProfileRepository
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers this fragment's menu creation and item handlers through MenuHelper, with the
        // fragment as owner.
        MenuHelper.setupMenu(this, ::onMenuItemSelected, ::onCreateMenu)
    }

    public override fun createViewModelFactory(): ViewModelProviderFactory {
        // Throws UninitializedPropertyAccessException if called before onAttach has run.
        return articleVmFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return FragmentArticleBinding.inflate(inflater, container, false).also {
            binding = it

            // Pads the header by the status-bar inset so the toolbar sits below it; the insets are
            // returned unconsumed so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(it.root) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                it.header.updatePadding(top = systemBars.top)
                insets
            }

            // The toolbar becomes the action bar, with an up arrow, only when the host is an
            // AppCompatActivity.
            val activity = activity as? AppCompatActivity
            if (activity != null) {
                activity.setSupportActionBar(it.toolbar)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }

            // Tapping the logo finishes the whole host activity, not just this fragment.
            it.logo.setOnClickListener {
                this@ArticleFragment.activity?.finish()
            }

            Logger.debug("ClarityManager", null) { "maskView: ${it.root}" }
            // The whole view starts masked for Clarity; updateClarityMasking unmasks it once
            // loaded content allows tracking.
            Clarity.maskView(it.root)
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding makes later calls such as updateHeader or updateProgressVisibility
        // return early instead of touching destroyed views.
        this.binding = null

        dismissSnackbar()
    }

    override fun onLoadFailed(message: String, t: Throwable?) {
        updateProgressVisibility(false)

        view?.let { view ->
            if ((adapter?.itemCount ?: 0) <= 0) {
                val url = artifactLazy.value?.reference?.url

                val connectivityManager =
                    view.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                // On Q and above the active network must offer internet and be validated. Older
                // versions accept an active network that is connected or connecting.
                val connected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val network = connectivityManager.activeNetwork
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                    networkCapabilities?.run {
                        hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                && hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    } == true
                } else {
                    @Suppress("DEPRECATION")
                    connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false
                }

                // When online, the article is shown in a web view instead.
                if (connected && !url.isNullOrEmpty()) {
                    // The host activity is finished first, so the web view replaces this screen
                    // rather than stacking on it.
                    activity?.finish()
                    openWebView(url, getTrackingMetadata())
                } else {
                    // Offline or without a url, the error is shown with a retry action that
                    // reloads without forcing.
                    showSnackbar(message, null, {
                        refresh(false)
                    })
                }
            }
        }

        // Passing null keeps the view masked and clears the toolbar title.
        updateClarityMasking(null)

        // Together with the menu rebuild, this removes the bookmark item after a failure.
        bookmark = null
        activity?.invalidateOptionsMenu()
    }

    override fun createRenderer(context: Context): ArticleRepo? {
        // The context is not used; the request is the artifact read from the arguments, or null.
        return artifactLazy.value
    }

    override fun getRecyclerView(): RecyclerView? {
        // Null before the view is created and after it is destroyed.
        return binding?.contentList
    }

    override fun onArticleLoaded(artifact: MediaResource) {
        // Skipped for doNotTrack content and after the first successful pass.
        if (!artifact.source.contentMetadata.doNotTrack && !contentViewed) {
            // Set before any tracking call, so a repeated load does not send the events again.
            contentViewed = true

            ContentViewTracker.onContentViewed(this)

            val title = artifact.source.title ?: "No value set"
            val contentArtifactId = artifact.id.toString()
            val videoIncluded = if (artifact.source.body.any { it.isVideo() }) "Yes" else "No"
            val appArea = getTrackingMetadata()?.appArea ?: "Calendar detail"
            val imageIncluded = if (artifact.source.heroImage == null) "No" else "Yes"
            val topic = (artifact.source.adsMetadata.targeting["topic"] as List<String>?)?.firstOrNull()
                ?: "No value set"
            val subTopic =
                (artifact.source.adsMetadata.targeting["subtopic"] as List<String>?)?.firstOrNull()
                    ?: "No value set"
            // feedType wins when non-empty, then contentType, then "N/A". An empty feedType with
            // contentType "daily" gives "daily".
            val contentType =
                getTrackingMetadata()?.feedType?.ifEmpty { null }
                    ?: getTrackingMetadata()?.contentType?.ifEmpty { null } ?: "N/A"
            val contentStage = getTrackingMetadata()?.stageDay?.key ?: "No value set"
            val contentPosition = getTrackingMetadata()?.position?.toString() ?: "N/A"
            val stageDay = getTrackingMetadata()?.stageDay
            // The checks run in order preconception, pregnancy, baby; a stage matching none gives
            // "N/A".
            val contentPhase = if (StageUtils.isPreconception(stageDay)) "Precon" else
                if (StageUtils.isPregnancy(stageDay)) "Pregnancy" else
                    if (StageUtils.isBaby(stageDay)) "Baby"
                    else "N/A"
            // Only pregnancy and baby stages report their day number; a missing or preconception
            // stage gives "N/A".
            val contentStageDay = when {
                stageDay == null || StageUtils.isPreconception(stageDay) -> null
                StageUtils.isPregnancy(stageDay) -> stageDay.dayNumber.toString()
                StageUtils.isBaby(stageDay) -> stageDay.dayNumber.toString()
                else -> null
            } ?: "N/A"
            // No metadata gives "N/A", metadata without a stage gives "No value set", and a
            // missing position counts as 0. Pregnancy week 12, day 3, position 2 gives "Pregnancy
            // | Week 12 | Day 3 | Position 2"; a baby stage gives "Baby | Month 4 Week 2 | Day 5 |
            // Position 0".
            val contentSPPPart = getTrackingMetadata()?.let { div ->
                val day = div.stageDay ?: return@let "No value set"
                val position = div.position ?: 0
                when {
                    StageUtils.isPreconception(day) ->
                        "Precon | " +
                                "Position $position"
                    StageUtils.isPregnancy(day) ->
                        "Pregnancy | " +
                                "Week ${day.weekNumber} | " +
                                "Day ${day.dayNumber} | " +
                                "Position $position"
                    StageUtils.isBaby(day) ->
                        "Baby | " +
                                "Month ${day.monthNumber} " +
                                "Week ${day.weekNumber} | " +
                                "Day ${day.dayNumber} | " +
                                "Position $position"
                    else -> "No value set"
                }
            } ?: "N/A"
            val cardType = "N/A"
            val cardId = "N/A"
            val cardCategory = "N/A"

            LocalyticsManager.trackEvent(
                "Content viewed",
                mapOf(
                    "Title" to title,
                    "Artifact id" to contentArtifactId,
                    "Video included in body" to videoIncluded,
                    "App area" to appArea,
                    "Image included" to imageIncluded,
                    "Topic" to topic,
                    "Subtopic" to subTopic,
                    "Type" to contentType,
                    "Content stage" to contentStage,
                    "Content position" to contentPosition,
                    "Content phase" to contentPhase,
                    "Content stage day" to contentStageDay,
                    "Content stage-day-position" to contentSPPPart,
                    "Card type" to cardType,
                    "Card id" to cardId,
                    "Card category" to cardCategory
                )
            )

            // Localytics has already been sent by this point; the Firebase and Snowplow events
            // need a context and are skipped without one.
            val context = context ?: return

            val member = UserSession.currentUser()
            // Unlike contentPhase, any stage that is neither preconception nor pregnancy counts as
            // "baby" here. The result is lowercased, and null when there is no user or no active
            // child.
            val memberPhase = if (member != null) {
                val child = BabyProfileUtils.getActiveChild(member)
                if (child != null) {
                    val childStage = child.stageDay
                    val phaseName = if (StageUtils.isPreconception(childStage)) "Preconception"
                    else if (StageUtils.isPregnancy(childStage)) "Pregnancy"
                    else "Baby"
                    phaseName.lowercase(Locale.US)
                } else {
                    null
                }
            } else {
                null
            }
            val stageDescription = UserSession.currentUser()?.stageLabel
            val stageKey = getTrackingMetadata()?.stageDay?.key ?: ""

            FirebaseUtil.sendContentViewedEvent(context, "daily reads", memberPhase, stageDescription, stageKey)

            // Exhaustive over the loaded types, so a new artifact type would need its own name
            // here.
            val contentName = when (artifact) {
                is Article3 -> "article"
                is SlideShowMode -> "slideshow"
            }

            SnowplowManager.trackScreenView(
                context,
                contentName,
                "content_detail",
                screenNameLazy.value,
                listOf(
                    ParamFactory.buildUserContext(UserSession.currentUser()),
                    buildStagePlatformContext(context)
                )
            )
        }
    }

    companion object {
        private fun artifactFromArguments(fragment: ArticleFragment): ArtifactValue? {
            // Without arguments, or when the reference is missing or unreadable, the result is
            // null.
            return fragment.arguments?.let { arguments ->
                val reference = try {
                    // API 33 and above use the typed getter; older versions use the deprecated
                    // untyped one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arguments.getParcelable(
                            "ARGS.artifact_reference", ArtifactReference::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        arguments.getParcelable<ArtifactReference?>(
                            "ARGS.artifact_reference"
                        )
                    }
                } catch (t: Throwable) {
                    // Any failure while reading is logged and treated as no reference instead of
                    // crashing the fragment.
                    Logger.error("BundleUtils", t) { "Failed to read artifact reference" }
                    null
                }

                // Wraps the reference in ArtifactValue, the request that createRenderer passes to
                // the view model.
                reference?.let { ArtifactValue(it) }
            }
        }

        private fun trackingMetadataFromArguments(fragment: ArticleFragment): ContentTrackingMetadata? {
            var result: ContentTrackingMetadata? = null

            // Same reading pattern as artifactFromArguments. The result stays null when there are
            // no arguments, the key is absent or the read fails.
            fragment.arguments?.let { it ->
                result = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable(
                            "ARGS.tracking_metadata", ContentTrackingMetadata::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION") it.getParcelable<ContentTrackingMetadata>(
                            "ARGS.tracking_metadata"
                        )
                    }
                } catch (t: Throwable) {
                    Logger.error("BundleUtils", t) { "Failed to read tracking metadata" }
                    null
                }
            }

            return result
        }

    }
}
