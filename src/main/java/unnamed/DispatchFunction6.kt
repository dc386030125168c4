/*
 * Bundles several two-argument callables into one class: each instance carries a fixed kind, and
 * invoke casts its two arguments and the bound receiver to the types that kind needs, then either
 * forwards to a receiver method or runs the work inline. Most kinds act on a UI receiver
 * (BabyNamesActivity, BabySizeStageDetailsFragment, ChildSwitcherDialog, CommunityModuleViewHolder
 * or HomeFeedFragment) and return Unit. Kind 26 never reads the receiver and returns an encrypted
 * byte array or null. A kind with no branch is accepted by the constructor and fails only when
 * invoke runs.
 */
package unnamed

import kotlinx.coroutines.launch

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
class DispatchFunction6 : FunctionReferenceImpl, Function2<Any?, Any?, Any?> {

    /**
     * Chooses the branch of invoke; a constructor sets it once and nothing changes it, so one
     * instance always runs the same branch.
     */
    @JvmField
    val kind: Int

    /**
     * Builds the reference for ByteArrayUtils.encrypt with no bound receiver, fixed to kind 26;
     * the name and JVM signature passed up describe that target.
     */
    constructor() : super(2, ByteArrayUtils::class.java, "encrypt", "encrypt([BLjava/lang/String;)[B", 0) {
        kind = 26
    }

    /**
     * General form: receiver is the object the receiver-based branches cast and call, and kind
     * must match one of invoke's branches.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
        super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Arguments arrive untyped and each branch casts them, so passing the wrong types for the
     * instance's kind ends in a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            11 -> {
                val context = p1 as Context
                val url = p2 as String
                val receiver: BaseActivity = this.receiver as BabyNamesActivity
                receiver.openUrl(context, url)
                Unit
            }
            13 -> {
                val context = p1 as Context
                val url = p2 as String
                (this.receiver as BabySizeStageDetailsFragment).openWebView(context, url)
                Unit
            }
            14 -> {
                val intent = p1 as Intent
                @Suppress("UNCHECKED_CAST")
                val sharedElements = p2 as List<Pair<android.view.View, String>>
                (this.receiver as BabySizeStageDetailsFragment).startActivityWithSharedElements(intent, sharedElements)
                Unit
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val images = p1 as List<Parcelable>
                val selectedThemeId = p2 as String?
                val receiver = this.receiver as BabySizeStageDetailsFragment
                // Each check below only guards: if the adapter, its current page state or the
                // fragment manager is missing, the tap does nothing.
                val adapter = receiver.adapter
                if (adapter != null) {
                    val source = adapter.currentSource as BabySizePageState?
                    if (source != null) {
                        val pregnancyWeek = source.contentStageDay.weekNumber
                        // childFragmentManager throws when the fragment has no host; catching it
                        // turns that case into a silent no-op.
                        val fragmentManager = try {
                            receiver.childFragmentManager
                        } catch (e: Throwable) {
                            null
                        }
                        if (fragmentManager != null) {
                            val stageData = receiver.getStageData()
                            // A page without stage data sends -1, e.g. stageData null gives
                            // KEY.stage_page_id = -1.
                            val stagePageId = if (stageData != null) stageData.articleId else -1L
                            // Showing after state was saved would throw, and the tag lookup keeps
                            // a second tap from stacking another selector on the first.
                            if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved &&
                                fragmentManager.findFragmentByTag("BabySizeImageThemeSelectorDialog") == null
                            ) {
                                val dialog = BabySizeImageThemeSelectorFragment()
                                val bundle = Bundle(4)
                                // Copied into an ArrayList because the bundle stores parcelable
                                // lists only as ArrayList.
                                bundle.putParcelableArrayList("KEY.images", ArrayList(images))
                                bundle.putString("KEY.selected_theme_id", selectedThemeId)
                                bundle.putInt("KEY.pregnancy_week", pregnancyWeek)
                                bundle.putLong("KEY.stage_page_id", stagePageId)
                                dialog.arguments = bundle
                                dialog.show(fragmentManager, "BabySizeImageThemeSelectorDialog")
                            }
                        }
                    }
                }
                Unit
            }
            16 -> {
                val user = p1 as User2
                val child = p2 as UserChild
                val receiver = this.receiver as ChildSwitcherDialog
                // Set whether or not the child changes, so picking the current child still counts
                // as a selection.
                receiver.selectionMade = true
                val viewModel = receiver.viewModel
                // Picking the child that is already current skips the switch but still dismisses
                // the dialog.
                if (user.currentChildId() != child.childId) {
                    AppUtils2.getViewModelScope(viewModel).launch { viewModel.switchChild(child) }
                }
                receiver.dismiss()
                Unit
            }
            17 -> {
                val post = p1 as Post2
                // Position arrives zero-based; the tracking label adds one.
                val position = (p2 as Number).toInt()
                val receiver = this.receiver as CommunityModuleViewHolder
                val binding = receiver.binding
                val onPostBind = receiver.onPostBind
                val locale = Locale.US
                val group = post.groupReference
                val url = post.url
                // Tracking runs before navigation. E.g. group title Sleep at position 0 formats to
                // Sleep_tap_post_1 before sanitizeName; a post with no group formats the title as
                // null.
                onPostBind.invoke(
                    "Post",
                    StringUtils.sanitizeName(
                        String.format(locale, "%1\$s_tap_post_%2\$s", group?.title, position + 1)
                    ),
                    url
                )
                // A tap on a neighbouring card only scrolls the pager to it; only a tap on the
                // card already shown, or at position -1, opens the post's url. E.g. current item
                // 2: tapping 0 moves to 0, tapping 2 opens the web view.
                if (position != -1 && position != binding.pager.currentItem) {
                    binding.pager.currentItem = position
                } else {
                    receiver.openWebView(CoroutineLauncher.contextOf(receiver), url)
                }
                Unit
            }
            18 -> {
                val context = p1 as Context
                val url = p2 as String
                (this.receiver as CommunityModuleViewHolder).openWebView(context, url)
                Unit
            }
            26 -> {
                // Output is a header (ByteArrayUtils.PREFIX, encryption salt, HMAC salt, IV), then
                // the AES-CBC ciphertext, then an HMAC-SHA256 over header and ciphertext, in the
                // layout the RNCryptor log tag names.
                val data = p1 as ByteArray
                val password = p2 as String
                var encrypted: ByteArray? = null
                // An empty password goes to Checks.fail, and encrypted stays null in that branch.
                if (password.length > 0) {
                    try {
                        // Two independent 8-byte salts derive two separate 256-bit keys from one
                        // password through PBKDF2 with 10000 rounds, one for AES and one for the
                        // HMAC.
                        val random = SecureRandom()
                        val keyFactory = SecretKeyFactory.getInstance("PBKDF2withHmacSHA1")
                        val encryptionSalt = ByteArray(8)
                        random.nextBytes(encryptionSalt)
                        val passwordChars = password.toCharArray()
                        val encryptionKey = keyFactory.generateSecret(PBEKeySpec(passwordChars, encryptionSalt, 10000, 256))
                        val hmacSalt = ByteArray(8)
                        random.nextBytes(hmacSalt)
                        val hmacKey = keyFactory.generateSecret(PBEKeySpec(passwordChars, hmacSalt, 10000, 256))
                        // A fresh random 16-byte IV, AES's block size, on each call, so the same
                        // data and password encrypt differently each time.
                        val iv = ByteArray(16)
                        random.nextBytes(iv)
                        val header = ByteArrayUtils.concat(ByteArrayUtils.PREFIX, encryptionSalt, hmacSalt, iv)
                        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                        cipher.init(Cipher.ENCRYPT_MODE, encryptionKey, IvParameterSpec(iv))
                        val cipherText = cipher.doFinal(data)
                        // The MAC covers the header as well, so a changed salt or IV is detected
                        // along with a changed ciphertext.
                        val signedData = ByteArrayUtils.concat(header, cipherText)
                        val mac = Mac.getInstance("HmacSHA256")
                        mac.init(hmacKey)
                        val hmac = mac.doFinal(signedData)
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
                // A tap in a home feed module: tracked under the reference's name.
                (this.receiver as HomeFeedFragment).trackHomeEvent(name)
                Unit
            }
            28 -> {
                // A story card of the home feed's stories module: the story among the module's stories.
                @Suppress("UNCHECKED_CAST")
                (this.receiver as HomeFeedFragment).openStory(p1 as List<Story>, p2 as Story)
                Unit
            }
            29 -> {
                // A read of the home feed's daily reads module, with its place in the module.
                (this.receiver as HomeFeedFragment).openRead(p1 as DailyReads, p2 as Int)
                Unit
            }
            30 -> {
                // The content collection module's pick-topics and update-topics buttons and its filter icon
                // (p2 says which): tracked, and the topics filter opens with the module's collection.
                val fragment = this.receiver as HomeFeedFragment
                fragment.trackHomeEvent(name)
                fragment.startActivity(Intent(fragment.requireContext(), ContentCollectionTopicsFilterActivity::class.java)
                    .putExtra("EXTRA.contentCollectionData", p1 as ContentCollectionData))
                Unit
            }
            else -> throw IllegalStateException("DispatchFunction6: no kind " + kind)
        }
    }
}
