/*
 * Implements two-argument callbacks as function references. The kind value, fixed at construction,
 * picks one branch of invoke. Most branches cast this.receiver to a particular fragment, activity
 * or view holder and forward both arguments to one of its methods. Other branches do the work
 * inline: tracking a calendar promo tap and opening an article or web page, saving a baby-size
 * image theme, toggling a topic filter, paging or opening daily insights and reads, and
 * password-based AES encryption. Arguments and receiver are cast without checks, so a mismatch
 * throws ClassCastException.
 */
package unnamed

import com.fenvetix.pregbaby.ui.article.ArticleActivity
import unnamed.Promotion.Info


import com.fenvetix.pregbaby.api.model.community.Post
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.pregbaby.ui.nav.tools.ToolsContentFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.article.ArticleFragment
import com.fenvetix.pregbaby.ui.contentcollection.filter.ContentCollectionTopicsFilterActivity
import com.fenvetix.pregbaby.ui.nav.home.dailyinsights.DailyInsightDetailActivity
import com.fenvetix.pregbaby.ui.nav.tools.babynames.details.BabyNameDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.afterdelivery.AfterDeliveryFragment
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.getstarted.GetStartedFragment
import com.fenvetix.pregbaby.ui.nav.tools.guide.feeding.FeedingGuideLandingActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import java.security.SecureRandom
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import kotlin.jvm.internal.FunctionReferenceImpl

// Several two-argument function references share this class; kind selects the target.
/**
 * Kinds of DispatchFunction6 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedDispatchFunction6 : FunctionReferenceImpl, Function2<Any?, Any?, Any?> {

    /**
     * Exposed as a plain field. Kinds 11, 13 to 18 and anything above 28 take the else branch,
     * which expects a GetStartedFragment receiver.
     */
    @JvmField
    val kind: Int

    /**
     * Binds kind 26 with no receiver. That branch reads only p1 and p2, so the absent receiver is
     * never cast.
     */
    constructor() : super(2, ByteArrayUtils::class.java, "encrypt", "encrypt([BLjava/lang/String;)[B", 0) {
        kind = 26
    }

    /**
     * The receiver passed here becomes this.receiver, which every receiver-based branch casts to
     * its own type.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
        super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 are identical: both forward to ConsentBaseFragment.openWebView.
            0 -> {
                val context = p1 as Context
                val url = p2 as String
                (this.receiver as ConsentBaseFragment).openWebView(context, url)
                Unit
            }
            1 -> {
                val context = p1 as Context
                val url = p2 as String
                (this.receiver as ConsentBaseFragment).openWebView(context, url)
                Unit
            }
            2 -> {
                val context = p1 as Context
                val url = p2 as String
                (this.receiver as AfterDeliveryFragment).openWebView(context, url)
                Unit
            }
            3 -> {
                val info = p1 as Info
                val url = p2 as String
                val receiver = this.receiver as CalendarViewFragment
                val context = receiver.context
                // Nothing happens when the fragment has no context or the URL is empty, and no
                // tracking event is sent either.
                if (context != null && url.length != 0) {
                    val locale = Locale.ROOT
                    // Locale.ROOT keeps the label independent of the device language. For example,
                    // title "Week 5" and CTA "Learn More" give the label "week 5-learn more".
                    val title = info.title.lowercase(locale)
                    val ctaCopy = info.ctaCopy.lowercase(locale)
                    val label = title + "-" + ctaCopy
                    val contexts = (
                        arrayOf<SnowplowContext>(
                            ParamFactory.buildUserContext(UserSession.currentUser()),
                            AppHelpers.buildSnowplowContext(context, "calendar", "", "calendar", "tools_landing", "", "", ""),
                            CalendarContexts.defaultCalendarInfo()
                        )
                    ).asList()
                    SnowplowManager.trackEvent(
                        context, "d06ae02002a84964951c59a1e126a829", "native", url, label,
                        listOf("button"), contexts
                    )
                    val metadata = ContentTrackingMetadata(null, null, "Calendar Tool", receiver.speedDialConfig, null, 51)
                    // Article URLs open ArticleActivity with the parsed article, and all other
                    // URLs open WebViewActivity. Both carry the same tracking metadata.
                    val intent = if (ArticleUrlParser.isArticleUrl(context, url)) {
                        ArticleActivity.createArticleIntent(context, ArticleUrlParser.parseArticleUrl(url), metadata, null)
                    } else {
                        WebViewIntents.newIntent(
                            WebViewActivity.Companion, context, url, false, null, null, null, metadata, 120
                        )
                    }
                    receiver.startActivity(intent)
                }
                Unit
            }
            4 -> {
                // Taken as Number so any boxed numeric type works; the value is truncated to Int.
                val position = (p1 as Number).toInt()
                val label = p2 as String
                val receiver = this.receiver as AppCalendarTimelineFragment
                // Tracking happens before selection, so the event is sent even if selectPosition
                // changes the fragment's state.
                receiver.trackNoEntriesClick(label)
                receiver.selectPosition(position)
                Unit
            }
            5 -> {
                val symptom = p1 as SymptomItem
                val source = p2 as String?
                (this.receiver as NativeArticleFragment).openAddSymptoms(symptom, source)
                Unit
            }
            6 -> {
                val context = p1 as Context
                val url = p2 as String
                (this.receiver as NativeArticleFragment).openWebView(context, url)
                Unit
            }
            7 -> {
                val product = p1 as ProductItem
                val retailer = p2 as Retailer
                (this.receiver as NativeArticleFragment).openCtaLink(product, retailer)
                Unit
            }
            8 -> {
                val product = p1 as ProductItem
                val retailer = p2 as Retailer
                (this.receiver as NativeArticleFragment).openPlatformLink(product, retailer)
                Unit
            }
            9 -> {
                val menu = p1 as Menu
                val inflater = p2 as MenuInflater
                val receiver = this.receiver as ArticleFragment
                // The menu is inflated only once an article is loaded. The bookmark icon shows the
                // active variant when receiver.bookmark is non-null.
                if (receiver.article != null) {
                    inflater.inflate(R.menu.article, menu)
                    val item = menu.findItem(R.id.bookmark)
                    val bookmark = receiver.bookmark
                    if (item != null) {
                        item.setIcon(
                            if (bookmark == null) R.drawable.ic_baseline_bookmark_24
                            else R.drawable.ic_baseline_bookmark_active_24
                        )
                    }
                }
                Unit
            }
            10 -> {
                val context = p1 as Context
                val url = p2 as String
                val receiver: BaseActivity = this.receiver as BabyNameDetailsActivity
                receiver.openUrl(context, url)
                Unit
            }
            12 -> {
                val themeId = p1 as String
                val themeName = p2 as String
                val receiver = this.receiver as BabySizeImageThemeSelectorFragment
                val context = receiver.context
                if (context != null) {
                    val prefs = receiver.prefs
                    // The theme id is stored before the dialog closes and before tracking, so it
                    // persists even if a later step throws.
                    StoredValue.setValue((prefs as AppPreferences).babySizeImagesThemeId, themeId, null, 6)
                    receiver.dialog?.dismiss()
                    LocalyticsTracker.tagEvent("Change baby size", mapOf(Pair("Theme", themeName)))
                    val eventName = StringUtils.sanitizeName(themeName)
                    val sections = listOf("size_comparison")
                    val userContext = ParamFactory.buildUserContext(UserSession.currentUser())
                    val stagePageId = (receiver.stagePageId.value as Number).toLong().toString()
                    val week = (receiver.weekCount.value as Number).toInt()
                    // Only weeks 2 to 41 get a label, zero-padded to two digits: week 7 gives
                    // "preg07" and week 41 gives "preg41". Week 1 or 42 gives an empty string.
                    val weekLabel = if (2 <= week && week < 42) {
                        StringUtils.concat("preg", week.toString().padStart(2, '0'))
                    } else {
                        ""
                    }
                    val isLightMode = context.resources.getBoolean(R.bool.is_light_mode)
                    SnowplowManager.trackEvent(
                        context, "16c69ff33d164ba8bdd424a456ae508d", "native", "n/a", eventName, sections,
                        (
                            arrayOf<SnowplowContext>(
                                userContext,
                                PlatformContext(
                                    context, "homescreen", "baby_size", "preg", "stage_detail",
                                    stagePageId, "", "", weekLabel, isLightMode
                                )
                            )
                        ).asList()
                    )
                }
                Unit
            }
            19 -> {
                val topic = p1 as Topic
                val selected = p2 as Boolean
                val receiver = this.receiver as ContentCollectionTopicsFilterActivity
                val viewModel = receiver.viewModel
                val state = viewModel.savedState
                @Suppress("UNCHECKED_CAST")
                val pending = state.get("STATE.pendingSelectedTopicIds") as List<Any?>?
                val selectedIds: Set<Any?> = (if (pending != null) pending.toSet() else null) ?: emptySet()
                val topicId = topic.id
                // Membership decides the toggle: a present id is removed and an absent one added.
                // The selected flag only shapes the event name.
                val updated = if (selectedIds.contains(topicId)) {
                    selectedIds.minus(topicId)
                } else {
                    selectedIds.plus(topicId)
                }
                // Written back before the view model block is launched, so the block sees the
                // updated selection.
                state.set(ArrayList(updated), "STATE.pendingSelectedTopicIds")
                CoroutineLauncher.launch(AppUtils2.getViewModelScope(viewModel), null, null, ViewModelBlock(viewModel, null, 16), 3)
                val name = topic.name
                val pageInfo = TrackingContexts.Page("content_collection_filter", "content_collection", "", "")
                // The event name is the topic name plus "_on" or "_off", passed through
                // TextFormat.normalize.
                val eventName = TextFormat.normalize(name + "_" + (if (selected) "on" else "off") + "\n                ")
                val sections = listOf("content_collection_filter")
                SnowplowManager.trackEvent(
                    receiver, "f4215a8fbf1640348664481e012fad71", "native", "n/a", eventName, sections,
                    (
                        arrayOf<SnowplowContext>(
                            ParamFactory.buildUserContext(UserSession.currentUser()),
                            TrackingContexts.page(receiver, pageInfo)
                        )
                    ).asList()
                )
                Unit
            }
            20 -> {
                val context = p1 as Context
                val url = p2 as String
                (this.receiver as DailyInsightDetailActivity).openUrl(context, url)
                Unit
            }
            21 -> {
                val insight = p1 as DailyInsight
                val insights = p2 as List<*>
                val receiver = this.receiver as DailyInsightsViewHolder
                val binding = receiver.binding
                val adapter = receiver.adapter
                val currentList = adapter.currentList
                // Linear search for the DailyInsightItem whose insight equals the tapped one. For
                // a list of [header, A, B], tapping B gives index 2, and an insight not in the
                // list gives -1.
                var index = 0
                val iterator = currentList.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1
                        break
                    }
                    val item = iterator.next() as ListItem5
                    if (item is DailyInsightItem && item.dailyInsight == insight) {
                        break
                    }
                    index++
                }
                // A tap on a card that is not the current page only scrolls the pager to it. A tap
                // on the current card, or on one not in the list, opens the details.
                if (index != -1 && index != binding.pager.currentItem) {
                    binding.pager.currentItem = index
                } else {
                    val onInsightClick = receiver.onInsightClick
                    val context = CoroutineLauncher.contextOf(receiver)
                    val intent = Intent(context, DailyInsightDetailActivity::class.java)
                    intent.putExtra("EXTRA.daily_insight", insight)
                    // The detail intent goes out with the full insight list, then
                    // onInsightsChanged is told the index, which may be -1.
                    onInsightClick.invoke(intent, insights)
                    receiver.onInsightsChanged.invoke(insight, index)
                }
                Unit
            }
            22 -> {
                val dailyRead = p1 as DailyReads
                val position = (p2 as Number).toInt()
                val receiver = this.receiver as DailyReadsViewHolder
                val binding = receiver.binding
                // Same paging rule as kind 21, using the position given by the caller instead of
                // searching the adapter.
                if (position != -1 && position != (binding.pager as ViewPager2).currentItem) {
                    (binding.pager as ViewPager2).currentItem = position
                } else {
                    receiver.onInsightClick.invoke(dailyRead, position)
                }
                Unit
            }
            23 -> {
                val dailyRead = p1 as DailyReads
                val position = (p2 as Number).toInt()
                (this.receiver as DailyReadsCarouselViewHolder).onInsightClick.invoke(dailyRead, position)
                Unit
            }
            24 -> {
                val context = p1 as Context
                val url = p2 as String
                // Kinds 24 and 25 are identical and use the static form of
                // ToolsContentFragment.openWebView.
                ToolsContentFragment.openWebView(this.receiver as ToolsContentFragment, context, url)
                Unit
            }
            25 -> {
                val context = p1 as Context
                val url = p2 as String
                ToolsContentFragment.openWebView(this.receiver as ToolsContentFragment, context, url)
                Unit
            }
            26 -> {
                val data = p1 as ByteArray
                val password = p2 as String
                var encrypted: ByteArray? = null
                // With an empty password nothing is encrypted. If Checks.fail returns, the result
                // is null.
                if (password.length > 0) {
                    try {
                        // Fresh salts and IV on every call mean the same data and password give
                        // different output each time.
                        val random = SecureRandom()
                        val keyFactory = SecretKeyFactory.getInstance("PBKDF2withHmacSHA1")
                        val encryptionSalt = ByteArray(8)
                        random.nextBytes(encryptionSalt)
                        val passwordChars = password.toCharArray()
                        // PBKDF2 with 10000 iterations derives a 256-bit key. The HMAC key below
                        // comes from the same password with its own salt, so the two keys differ.
                        val encryptionKey = keyFactory.generateSecret(PBEKeySpec(passwordChars, encryptionSalt, 10000, 256))
                        val hmacSalt = ByteArray(8)
                        random.nextBytes(hmacSalt)
                        val hmacKey = keyFactory.generateSecret(PBEKeySpec(passwordChars, hmacSalt, 10000, 256))
                        val iv = ByteArray(16)
                        random.nextBytes(iv)
                        // Header layout is PREFIX, then 8 bytes of encryption salt, 8 bytes of
                        // HMAC salt and 16 bytes of IV. That is 32 bytes after the prefix.
                        val header = ByteArrayUtils.concat(ByteArrayUtils.PREFIX, encryptionSalt, hmacSalt, iv)
                        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                        cipher.init(Cipher.ENCRYPT_MODE, encryptionKey, IvParameterSpec(iv))
                        val cipherText = cipher.doFinal(data)
                        val signedData = ByteArrayUtils.concat(header, cipherText)
                        val mac = Mac.getInstance("HmacSHA256")
                        mac.init(hmacKey)
                        // The HMAC-SHA256 tag covers the header and the ciphertext, so changing
                        // any salt, the IV or any ciphertext byte changes the tag.
                        val hmac = mac.doFinal(signedData)
                        // Output is header, ciphertext and then the 32-byte tag.
                        encrypted = ByteArrayUtils.concat(header, cipherText, hmac)
                    } catch (e: Throwable) {
                        Logger.error("RNCryptor", e) { "Unable to encrypt" }
                        ErrorReporter.reportError(e.message, "RNCryptor: Unable to encrypt, ")
                    }
                } else {
                    Checks.fail("password too short")
                }
                encrypted
            }
            27 -> {
                val articles = p1 as ToolsGuideDataArticles
                val label = p2 as String
                val receiver = this.receiver as FeedingGuideLandingActivity
                // Kinds 27 and 28 show their content first, then track the sanitized label.
                receiver.showArticles(articles)
                receiver.trackGuideEvent(StringUtils.sanitizeName(label))
                Unit
            }
            28 -> {
                val section = p1 as CommunitySection
                val label = p2 as String
                val receiver = this.receiver as FeedingGuideLandingActivity
                receiver.showCommunitySection(section)
                receiver.trackGuideEvent(StringUtils.sanitizeName(label))
                Unit
            }
            else -> {
                val context = p1 as Context
                val url = p2 as String
                (this.receiver as GetStartedFragment).openWebView(context, url)
                Unit
            }
        }
    }
}
