/*
 * Dispatches a one-argument callback to one of several screen actions, picked by the integer
 * actionId fixed at construction. The bound receiver is cast to the screen that owns the action,
 * and the argument is cast to that action's item type. Each branch turns its item into an Intent,
 * a dialog, a playback seek or a view-model call, and then returns Unit. Ids 10, 12, 13 and 22
 * have their own branches, and every other id falls through to the profile screen's child-gender
 * action. The receiver and argument types must match the id, or the cast at the head of the branch
 * throws.
 */
package unnamed

import androidx.media3.common.MediaItem
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.photo.photoedit.BrushFragment
import com.fenvetix.photo.photoedit.EmojiFragment
import com.fenvetix.photo.photoedit.PhotoEditActivity
import com.fenvetix.photo.photoedit.StickerFragment
import com.fenvetix.photo.photoedit.TextEditorDialogFragment
import com.fenvetix.pregbaby.ui.checklist.ChecklistDialogActivity
import com.fenvetix.pregbaby.ui.nav.more.MoreFragment
import com.fenvetix.pregbaby.ui.nav.notification.NotificationActivity
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity
import com.fenvetix.pregbaby.ui.nav.home.dailyreads.StageDailyReadsActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.labor.LaborFragment
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.MemoriesActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MemoryDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerActivity
import com.fenvetix.pregbaby.ui.profile.ProfileActivity
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.PhotoFilter
import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Bound function reference whose behaviour is selected by [actionId];
 * the bound receiver is the screen or handler the reference points to.
 */
class ActionDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val actionId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * The two casts at the top of each branch are the contract between the id and whoever built
     * the reference. A new id needs its own branch, placed before the else, whose casts match the
     * receiver and item that reference is created with.
     */
    override fun invoke(arg: Any?): Any? {
        when (actionId) {
            10 -> {
                // A loyalty reward tap on the points screen: the reward's type decides which tool
                // or flow opens.
                val loyaltyRewardAction = arg as LoyaltyRewardAction
                val fragment = receiver as LoyaltyMyPointsFragment
                val context = fragment.context
                // A detached fragment has no context, so the tap is dropped for every reward type,
                // and the error snackbar below is not shown either.
                if (context != null) {
                    when (loyaltyRewardAction.type) {
                        FeatureType.Checklist -> {
                            val child = UserSession.child()
                            // The checklist opens only when the session has a child and the tool
                            // supports that child. Otherwise the user gets the checklist error
                            // snackbar and nothing opens.
                            if (child != null && checkToolIsSupported(child)) {
                                // A false feature-flag resource gives a null intent, so the tap
                                // does nothing. The baby-names game below is guarded the same way.
                                val intent = if (context.resources.getBoolean(R.bool.feature_flag__checklist)) {
                                    Intent(context, ChecklistDialogActivity::class.java)
                                } else {
                                    null
                                }
                                if (intent != null) {
                                    fragment.startActivity(intent)
                                }
                            } else {
                                // The error snackbar needs the fragment's view. With no view, the
                                // failure passes silently.
                                val view = fragment.view
                                if (view != null) {
                                    val string = fragment.getString(R.string.loyalty_program__my_points__error__checklist)
                                    AppHelpers2.makeInfoSnackbar(view, string, 0).show()
                                }
                            }
                        }
                        FeatureType.BabyNameShuffle -> {
                            val intent = if (context.resources.getBoolean(R.bool.feature_flag__tools__baby_names_game)) {
                                Intent(context, BabyNamesActivity::class.java)
                            } else {
                                null
                            }
                            if (intent != null) {
                                fragment.startActivity(intent)
                            }
                        }
                        FeatureType.DailyReads -> {
                            // Daily reads open at the current child's stage day. With no child in
                            // the session, nothing happens.
                            val child = UserSession.child()
                            if (child != null) {
                                fragment.startActivity(StageDailyReadsActivity.createIntent(context, child.stageDay))
                            }
                        }
                        FeatureType.KickTracker -> {
                            // The kick-tracker intent can be null, and then no screen opens.
                            val kickTrackerActiveSessionActionIntent = KickTrackerActivity.createIntent(context)
                            if (kickTrackerActiveSessionActionIntent != null) {
                                fragment.startActivity(kickTrackerActiveSessionActionIntent)
                            }
                        }
                        FeatureType.SymptomTracker -> {
                            // The symptoms screen always opens at today's date. The due date is
                            // passed only when the session has a member and a due date can be
                            // derived from it. For example, a null member gives a null
                            // dueDateMillis, which gives a null dueDate, and the screen still
                            // starts.
                            val today = CalendarUtils.now()
                            val member = UserSession.member()
                            val dueDateMillis = if (member != null) pregnancyDueDateMillis(member) else null
                            val dueDate = if (dueDateMillis != null) CalendarUtils.calendarForMillis(dueDateMillis) else null
                            fragment.startActivity(
                                ComplianceHelper.createSymptomsIntent(
                                    context, today, dueDate, "Homefeed", "other", null
                                )
                            )
                        }
                        FeatureType.Bumpie -> {
                            fragment.startActivity(MixedTypeAdapter.newBumpiesIntent(context, null, null))
                        }
                        // The address-capture form, opened as the loyalty program's own (screen sub-source
                        // loyalty_standalone, no way on to the main tabs). Its flow, LoyaltyAddressCapture(null),
                        // is DeepLink2 (the flow whose one argument is a nullable offer id).
                        FeatureType.AddressCapture -> {
                            val intent = HomeScreenIntents.addressCaptureIntent(
                                context,
                                DeepLink2(null),
                                "loyalty_standalone",
                                true
                            )
                            if (intent != null) {
                                fragment.startActivity(intent)
                            }
                        }
                        FeatureType.Push -> {
                            val activity = fragment.activity
                            if (activity != null) {
                                val pushState = fragment.viewModel.currentState()
                                // Opt-in comes from the view model's current member data. Missing
                                // state, missing data or a non-UserInfo2 value all count as not
                                // opted in.
                                val account = pushState?.member?.dataOrNull() as UserInfo2?
                                val optedIn = if (account != null) account.isActive else false
                                // The checks run in order. A member who has not opted in gets the
                                // opt-in screen. An opted-in member with system notifications
                                // enabled gets enablePush. On Android 13 or later without
                                // POST_NOTIFICATIONS granted, the app either opens settings (when
                                // a rationale should be shown) or asks for the runtime permission.
                                // Any other case, such as an older release with notifications
                                // turned off, opens settings.
                                if (!optedIn) {
                                    val pushOptInIntent = MediaNavigationHelper.createLoyaltyOptInIntent(activity, null)
                                    if (pushOptInIntent != null) {
                                        fragment.startActivity(pushOptInIntent)
                                    }
                                } else if (NotificationCompatHelper(activity).notificationManager.areNotificationsEnabled()) {
                                    fragment.enablePush()
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                                    ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0
                                ) {
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
                                        fragment.openNotificationSettings()
                                    } else {
                                        fragment.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                                    }
                                } else {
                                    fragment.openNotificationSettings()
                                }
                            }
                        }
                        FeatureType.AeroflowSurvey -> {
                            val url = loyaltyRewardAction.url
                            // The survey opens in the in-app web view only when the reward carries
                            // a non-empty url, and the reward's name becomes the page name.
                            // Context is read again here, so a detached fragment opens nothing.
                            if (url != null && url.isNotEmpty()) {
                                val title = loyaltyRewardAction.name
                                val context1 = fragment.context
                                if (context1 != null) {
                                    fragment.startActivity(
                                        WebViewActivity.createWebViewIntent(context1, url, pageName = title)
                                    )
                                }
                            }
                        }
                    }
                }
                // Every reward type, including an unhandled one or a detached fragment, ends here
                // with Unit.
                return Unit
            }
            12 -> {
                // A lullaby list tap moves the media controller to the playlist entry with the
                // same media id.
                val mediaItem = arg as MediaItem
                val controllerIfReady = (receiver as LullabyActivity).currentController()
                if (controllerIfReady != null) {
                    // Only the first entry whose media id equals the tapped item's is used. With
                    // no match, or no ready controller, playback is left as is.
                    for (j in 0 until controllerIfReady.mediaItemCount) {
                        if (controllerIfReady.getMediaItemAt(j).mediaId == mediaItem.mediaId) {
                            // Jumps to entry j at its default position, rather than keeping the
                            // current playback position.
                            controllerIfReady.seekToDefaultPosition(j)
                            break
                        }
                    }
                }
                return Unit
            }
            13 -> {
                // A memory tap logs the memory and then opens its details screen for that user,
                // child and file.
                val memory = arg as Memory2
                val memoriesActivity = receiver as MemoriesActivity
                Logger2.debug("Memories", null, MemoryLogMessage(memory, 0))
                val userId = memory.userId
                val childId = memory.childId
                val mediaFileId = memory.id
                val intent = Intent(memoriesActivity, MemoryDetailsActivity::class.java)
                // The memory's own id is sent as the media-file id extra, next to the owning user
                // and child ids.
                intent.putExtra("EXTRA.user_id", userId)
                intent.putExtra("EXTRA.child_id", childId)
                intent.putExtra("EXTRA.media_file_id", mediaFileId)
                memoriesActivity.startActivity(intent)
                return Unit
            }
            22 -> {
                // A notification tap marks the item read in the background, builds the address to
                // open, records the open, and then routes it.
                val notificationItem = arg as NotificationItem
                val notificationActivity = receiver as NotificationActivity
                val notificationViewModel = notificationActivity.viewModel
                // A null view model skips the read marking only. Building the address and
                // navigating still go ahead.
                if (notificationViewModel != null) {
                    notificationViewModel.viewModelScope.launch {
                        // Marking read is the repository's read-record submit for this one item.
                        notificationViewModel.source.submitNotifications(listOf(notificationItem))
                    }
                }
                // The starting value is the payload url, or an empty string when the payload or
                // its url is missing. An absolute url is used exactly as given and skips all the
                // building below. An empty one is not absolute, so it is built.
                var endpoint = notificationItem.payload()?.url() ?: ""
                if (!Uri.parse(endpoint).isAbsolute) {
                    // For generic items, a base url is chosen from the subType and the payload url
                    // is appended to it.
                    if (notificationItem.type() == "generic") {
                        val type: String? = notificationItem.payload()?.subType()
                        // The listed subTypes go to the community base. Any other subType is
                        // lowercased and checked for "topic", then for "badge". For example,
                        // "Topic_Sleep" becomes "topic_sleep" and goes to the community base,
                        // while "Weekly" or a null subType goes to the plain base url.
                        val baseUrl = when (type) {
                            "Topic_Potty_Training", "BadgePending", "Topic_House_&_Home", "BadgeCompleted", "BadgeMessage", "PANMessage", "InboxMessage", "AddFriend", "Topic_Baby_Names" -> notificationActivity.endpoints.communityUrl()

                            else -> {
                                val typeTwo: String? = notificationItem.payload()?.subType()
                                val result = typeTwo?.lowercase(Locale.US) ?: ""
                                if (result.contains("topic", false)) {
                                    notificationActivity.endpoints.communityUrl()
                                } else {
                                    if (result.contains("badge", false)) {
                                        notificationActivity.endpoints.communityUrl()
                                    } else {
                                        notificationActivity.endpoints.baseUrl()
                                    }
                                }
                            }
                        }
                        val subUrl = notificationItem.payload()?.url() ?: ""
                        endpoint = baseUrl + subUrl
                    } else {
                        // For non-generic items the base is always the community url. A non-empty
                        // relative payload url is appended to it directly. Otherwise a path is
                        // built from the item's type, and any type not listed leaves the bare
                        // community url.
                        endpoint = notificationActivity.endpoints.communityUrl()
                        val endpointSuffix = notificationItem.payload()?.url()
                        if (endpointSuffix != null && endpointSuffix.isNotEmpty()) {
                            endpoint += endpointSuffix
                        } else {
                            when (notificationItem.type()) {
                                "reactOnPost" -> {
                                    // With activityId 42, this gives the community url followed by
                                    // "/post/a42?ns=1&act=reactOnPost".
                                    endpoint = endpoint + "/post/a" + notificationItem.activityId() + "?ns=1&act=" + notificationItem.type()
                                }

                                "reactOnComment" -> {
                                    // A reaction on a comment uses the activity id twice: as the
                                    // comment id in the path and as orgcmntid.
                                    val messageId = notificationItem.activityId()
                                    val userId = notificationItem.userId()
                                    val type = notificationItem.type()
                                    val activityId = notificationItem.activityId()
                                    val container = StringBuilder()
                                    container.append(endpoint)
                                    container.append("/a/view/comment/")
                                    container.append(messageId)
                                    container.append("?oid=")
                                    container.append(userId)
                                    container.append("&type=mym_talk&ns=1&act=")
                                    container.append(type)
                                    container.append("&orgcmntid=")
                                    container.append(activityId)
                                    endpoint = container.toString()
                                }

                                "reply" -> {
                                    // A reply builds the same comment path as reactOnComment,
                                    // except that the path's comment id comes from messageId.
                                    val messageId = notificationItem.messageId()
                                    val userId = notificationItem.userId()
                                    val type = notificationItem.type()
                                    val activityId = notificationItem.activityId()
                                    val sb = StringBuilder()
                                    sb.append(endpoint)
                                    sb.append("/a/view/comment/")
                                    sb.append(messageId)
                                    sb.append("?oid=")
                                    sb.append(userId)
                                    sb.append("&type=mym_talk&ns=1&act=")
                                    sb.append(type)
                                    sb.append("&orgcmntid=")
                                    sb.append(activityId)
                                    endpoint = sb.toString()
                                }

                                "comment" -> {
                                    // Same shape as reactOnPost, with act=comment.
                                    endpoint = endpoint + "/post/a" + notificationItem.activityId() + "?ns=1&act=" + notificationItem.type()
                                }
                            }
                        }
                    }
                }
                // An empty endpoint means nothing is tracked and nothing opens.
                if (endpoint.isNotEmpty()) {
                    if (notificationItem.type() == "generic") {
                        // The analytics label is the subType for generic items and the type for
                        // all others, each falling back to an empty string.
                        CommunityAnalytics.trackNotificationOpened(notificationItem.payload()?.subType() ?: "")
                    } else {
                        CommunityAnalytics.trackNotificationOpened(notificationItem.type() ?: "")
                    }
                    // The deep-link router gets the address first. Only when it reports failure
                    // does the address open in the web view, under the page name "homescreen".
                    if (!DeepLinkUtils.routeDeepLink(notificationActivity, endpoint, null).success) {
                        notificationActivity.startActivity(
                            WebViewActivity.createWebViewIntent(notificationActivity, endpoint, screenViewPageName = "homescreen")
                        )
                    }
                }
                // The tap is done once navigation has started. The read marking may still be
                // running in the view model's scope.
                return Unit
            }
            else -> {
                // Every id not matched above lands here, so the receiver must be the profile
                // screen and the item a UserChild.
                val babyProfile = arg as UserChild
                val profileActivity = receiver as ProfileActivity
                val fragmentManager = profileActivity.supportFragmentManager
                // The child's gender dialog: the pregnancy variant while the child is not born yet.
                com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildGenderDialog.show(fragmentManager, babyProfile.isPregnancy, babyProfile)
                return Unit
            }
        }
    }
}
