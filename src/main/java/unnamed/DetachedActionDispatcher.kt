/*
 * Acts as a one-argument function reference whose bound receiver is a screen, dialog, fragment or
 * adapter; actionId picks the handler that runs with the argument. Each branch casts the receiver
 * and the argument to the types it expects. It then either forwards to a view model, often inside
 * a coroutine in that model's viewModelScope, or sends an analytics event, opens a picker or
 * dialog, scrolls a list, or marks an offer's tracking state. Every branch returns Unit, and an id
 * without a branch does nothing.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.community.Topic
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
/**
 * Kinds of ActionDispatcher that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedActionDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val actionId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * The receiver comes from the FunctionReferenceImpl base. A receiver or argument whose type
     * differs from what the branch casts to throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when (actionId) {
            0 -> {
                val error = arg as Throwable
                (receiver as ChildHandle).onError(error)
                return Unit
            }
            1 -> {
                // "start_recording" is tracked on each call, and a per-count event only when count
                // is above 0. For example, 3 also sends "record_kick_3", while 0 sends nothing
                // more. The kicks are then recorded in the view model's scope.
                val count = (arg as Number).toInt()
                val viewModel = (receiver as KickTrackerActivity).viewModel
                val context = viewModel.context
                HomeScreenIntents.trackEvent(context, "start_recording")
                if (count > 0) {
                    HomeScreenIntents.trackEvent(context, "record_kick_$count")
                }
                viewModel.viewModelScope.launch { viewModel.recordKicks(count) }
                return Unit
            }
            2 -> {
                // The deletion is tracked before it starts, and it runs in the view model's scope.
                val session = arg as KickSession
                val viewModel = (receiver as KickTrackerActivity).viewModel
                HomeScreenIntents.trackEvent(viewModel.context, "delete_session")
                viewModel.viewModelScope.launch { viewModel.deleteSession(session) }
                return Unit
            }
            3 -> {
                // Hands the changed birth preferences straight to the labor screen.
                val birthPreferences = arg as BirthPreferences
                (receiver as LaborFragment).onUpdateBirthPreferences(birthPreferences)
                return Unit
            }
            4 -> {
                // Flips the note expansion of the logged symptom with this id, keeps every other
                // item as it was, and stores the new list in saved state under the key. An id that
                // matches nothing stores a copy with the same contents.
                val symptomId = (arg as Number).toLong()
                val viewModel = (receiver as LogSymptomsInfoDialog).viewModel
                val items = viewModel.loggedSymptomItems.value.map { item ->
                    if (item.symptomItem.id == symptomId) {
                        item.copy(isNoteExpanded = !item.isNoteExpanded)
                    } else {
                        item
                    }
                }
                viewModel.savedState.set(items, "STATE.logged_symptom_items")
                return Unit
            }
            5 -> {
                // The date picker opens at the given millis, limited to the symptom date range,
                // and is shown under its own tag in the dialog's child fragment manager.
                val millis = (arg as Number).toLong()
                val dialog = receiver as LogSymptomsInfoDialog
                val calendar = CalendarUtils.calendarForMillis(millis)
                val datePickerDialog = DatePickerDialogs.create(
                    calendar,
                    SymptomDateRange.minDate(),
                    SymptomDateRange.maxDate(),
                    null
                )
                val fragmentManager = dialog.childFragmentManager
                DatePickerDialogs.show(datePickerDialog, fragmentManager, "LoggedSymptomInfoDialog.datePicker")
                return Unit
            }
            6 -> {
                // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the time picker starts
                // at the hour and minute of millis. Without a context, no picker is shown.
                val millis = (arg as Number).toLong()
                val dialog = receiver as LogSymptomsInfoDialog
                val context = dialog.context
                if (context != null) {
                    val calendar = CalendarUtils.calendarForMillis(millis)
                    val timePicker = TimePickers.create(
                        context,
                        calendar.get(11),
                        calendar.get(12),
                        null
                    )
                    val fragmentManager = dialog.childFragmentManager
                    TimePickers.show(timePicker, fragmentManager, "LoggedSymptomInfoDialog.timePicker")
                }
                return Unit
            }
            7 -> {
                // The peek height is 100dp converted to pixels for this view's context. The action
                // is posted to the container's message queue, so it runs later rather than at
                // once. Without a binding, nothing is posted.
                val view = arg as View
                val binding = (receiver as LogSymptomsInfoDialog).binding
                if (binding != null) {
                    val container = binding.container
                    val peekHeight = DimensionUtils.dpToPx(100, view.context)
                    val action = DeferredAction(container, view, peekHeight, 4)
                    container.post(LatchRunnable(12, action, container))
                }
                return Unit
            }
            8 -> {
                // Uses the dialog's tactic, or the calendar's tactic when the dialog has none, for
                // the screen context. Without a context, the impression is not tracked.
                val impression = arg as Impression
                val dialog = receiver as LogSymptomsInfoDialog
                val context = dialog.context
                if (context != null) {
                    val tactic = dialog.snowplowTactic ?: SnowplowTactic.Calendar.snowplowTactic
                    SnowplowManager.trackElementImpression(
                        context,
                        impression.elementId,
                        impression.elementType,
                        impression.elementDescription,
                        listOf(
                            ParamFactory.buildUserContext(UserSession.member()),
                            ScreenContexts.forTactic(context, tactic)
                        )
                    )
                }
                return Unit
            }
            9 -> {
                // Example: with {"a","b"}, the key "a" gives {"b"}, and with {"b"}, the key "a"
                // gives {"a","b"}. Removing the last key leaves an empty set, not null.
                val key = arg as String
                val selectedKeys = (receiver as InnovatorCalendarAdapter).viewModel.selectedKeys
                // Toggles the key in the selection, starting a new selection when none exists.
                selectedKeys.update { keys ->
                    when {
                        keys == null -> setOf(key)
                        keys.contains(key) -> keys - key
                        else -> keys + key
                    }
                }
                return Unit
            }
            11 -> {
                // The view is stored on the fragment first, because scrollToTarget works from that
                // stored target.
                val view = arg as View
                val fragment = receiver as LoyaltyMyPointsFragment
                fragment.targetView = view
                fragment.scrollToTarget()
                return Unit
            }
            14 -> {
                // The list id and position are read from the fragment when the tap happens, and
                // the toggle runs in the view model's scope. A fragment without a view model does
                // nothing.
                val checklistItem = arg as ChecklistItem
                val checklistFragment = receiver as ChecklistFragment
                val checklistViewModel = checklistFragment.viewModel
                if (checklistViewModel != null) {
                    val listId = checklistFragment.listId
                    val listPosition = checklistFragment.listPosition
                    checklistViewModel.viewModelScope.launch {
                        checklistViewModel.toggleItem(checklistItem, listId, listPosition)
                    }
                }
                return Unit
            }
            15 -> {
                // The clickout is tracked first, whatever the context. The click event needs a
                // context, and it uses the item id as its target and the item URL as its link.
                val checklistItem = arg as ChecklistItem
                val checklistFragment = receiver as ChecklistFragment
                val url = checklistItem.itemUrl
                trackClickout(checklistFragment, url)
                val context = checklistFragment.context
                if (context != null) {
                    val itemId = checklistItem.id.toString()
                    val checklistViewModel = checklistFragment.viewModel
                    // childId is the active child's id of the view model's member. It is empty
                    // when there is no view model, no member or no active child, and it fills the
                    // tools context.
                    val childId = if (checklistViewModel != null) {
                        val member = checklistViewModel.member
                        val child = if (member != null) DimensionUtils.activeChild(member) else null
                        child?.id ?: ""
                    } else {
                        ""
                    }
                    val clickEvent = PlatformContext(
                        itemId,
                        "native",
                        url,
                        "question checklist",
                        listOf("related_article")
                    )
                    val payload = ParamFactory.buildUserContext(UserSession.member())
                    val isLightMode = context.resources.getBoolean(R.bool.is_light_mode)
                    SnowplowManager.send(
                        context,
                        clickEvent,
                        listOf(
                            payload,
                            PlatformContext(
                                context,
                                "tools",
                                "",
                                "question checklist",
                                "tools",
                                "",
                                "",
                                "",
                                childId,
                                isLightMode
                            )
                        )
                    )
                }
                return Unit
            }
            16 -> {
                // Tracks the impression with the More screen's own screen context. Without a
                // context, it is skipped.
                val impression = arg as Impression
                val context = (receiver as MoreFragment).context
                if (context != null) {
                    SnowplowManager.trackElementImpression(
                        context,
                        impression.elementId,
                        impression.elementType,
                        impression.elementDescription,
                        listOf(
                            ParamFactory.buildUserContext(UserSession.member()),
                            MoreFragment.screenContext(context)
                        )
                    )
                }
                return Unit
            }
            17 -> {
                // Tracks the impression with a fixed community-home context. Without a context, it
                // is skipped.
                val impression = arg as Impression
                val context = (receiver as CommunityFragment).context
                if (context != null) {
                    val payload = ParamFactory.buildUserContext(UserSession.member())
                    val isLightMode = context.resources.getBoolean(R.bool.is_light_mode)
                    SnowplowManager.trackElementImpression(
                        context,
                        impression.elementId,
                        impression.elementType,
                        impression.elementDescription,
                        listOf(
                            payload,
                            PlatformContext(
                                context,
                                "community",
                                "",
                                "community_home",
                                "discover",
                                "",
                                "",
                                "",
                                "",
                                isLightMode
                            )
                        )
                    )
                }
                return Unit
            }
            18 -> {
                // The topic tap is sent to the community analytics with the topic's title, then
                // the topic's URL opens in the web view.
                val topic = arg as Topic
                val communityFragment = receiver as CommunityFragment
                val title = topic.title
                CommunityAnalytics.trackCommunity("Community Interaction", mapOf(Pair("Topic tap", title)))
                communityFragment.openWebView(topic.url)
                return Unit
            }
            19 -> {
                // Each shown carousel type tracks its icon tap and a link click, then opens its
                // own link from resources. Without a context, nothing happens.
                val groupCarouselType = arg as GroupCarouselType
                val communityFragment = receiver as CommunityFragment
                val context = communityFragment.context
                if (context != null) {
                    val title = groupCarouselType.title
                    when (groupCarouselType) {
                        GroupCarouselType.Home -> {
                            val communityHomeLink = communityFragment.getString(R.string.community__link__home)
                            CommunityLinks.trackIconTap("Icon tap", "Community home")
                            CommunityLinks.trackLinkClick(context, communityHomeLink, title, listOf("my_community_button"))
                            communityFragment.openWebView(communityHomeLink)
                        }
                        GroupCarouselType.MyActivity -> {
                            val communityHomeLink = communityFragment.getString(R.string.community__link__my_activity)
                            CommunityLinks.trackIconTap("Icon tap", "My activity")
                            CommunityLinks.trackLinkClick(context, communityHomeLink, title, listOf("my_community_button"))
                            communityFragment.openWebView(communityHomeLink)
                        }
                        GroupCarouselType.MyBookmarks -> {
                            val communityHomeLink = communityFragment.getString(R.string.community__link__my_bookmarks)
                            CommunityLinks.trackIconTap("Icon tap", "My bookmarks")
                            CommunityLinks.trackLinkClick(context, communityHomeLink, title, listOf("my_community_button"))
                            communityFragment.openWebView(communityHomeLink)
                        }
                    }
                }
                return Unit
            }
            20 -> {
                // Only records a view of the named module; nothing opens.
                val module = arg as String
                CommunityAnalytics.trackCommunity("Community view", mapOf(Pair("Module", module)))
                return Unit
            }
            21 -> {
                // The view model handles the feed action in its own scope.
                val feedAction = arg as FeedAction
                val feedViewModel = (receiver as CommunityFragment).feedViewModel
                feedViewModel.viewModelScope.launch { feedViewModel.onFeedAction(feedAction) }
                return Unit
            }
            23 -> {
                // For a lead gen offer, interaction is marked as tracked at most once per offer. A
                // missing tracking entry is logged as a warning and created from the offer and its
                // sort order before being marked. The view model then handles the action whatever
                // the offer's type.
                val leadOffer = arg as LeadOffer
                val offersActivity = receiver as OffersActivity
                if (leadOffer is LeadGenOffer) {
                    val tracker = offersActivity.viewModel?.trackingManager
                    if (tracker != null) {
                        Logger2.debug("OffersTrackingManager", null, OfferLogMessage(leadOffer, 3))
                        val states = tracker.trackingData
                        val state = states[leadOffer]
                        if (state == null || !state.interactionTracked) {
                            var current = states[leadOffer]
                            if (current == null) {
                                Logger2.warn("OffersTrackingManager", MissingStateMessage(19, leadOffer, tracker))
                                current = OffersTrackingState.createTrackingEntry(leadOffer, leadOffer.sortOrder)
                            }
                            states[leadOffer] = current.copy(interactionTracked = true)
                        }
                    }
                }
                val offersViewModel = offersActivity.viewModel
                if (offersViewModel != null) {
                    offersViewModel.viewModelScope.launch { offersViewModel.onOfferAction(leadOffer) }
                }
                return Unit
            }
            24 -> {
                // Selection is forwarded to the view model's scope. A screen without a view model
                // does nothing.
                val genOffer = arg as LeadGenOffer
                val offersViewModel = (receiver as OffersActivity).viewModel
                if (offersViewModel != null) {
                    offersViewModel.viewModelScope.launch { offersViewModel.onOfferSelected(genOffer) }
                }
                return Unit
            }
            25 -> {
                // Marks the subscribe tracking, in the same way as id 23. It then validates the
                // offer, and only when there is a validator and a signed-in member. A valid result
                // either asks for an address or subscribes. An invalid field or a missing consent
                // scrolls the list to the row at fault. NotApplicable does nothing.
                val leadGenOffer = arg as LeadGenOffer
                val offersActivity = receiver as OffersActivity
                Logger2.debug("OffersActivity", null, OfferLogMessage(leadGenOffer, 1))
                val tracker = offersActivity.viewModel?.trackingManager
                if (tracker != null) {
                    Logger2.debug("OffersTrackingManager", null, OfferLogMessage(leadGenOffer, 7))
                    val states = tracker.trackingData
                    val state = states[leadGenOffer]
                    if (state == null || !state.subscribeTracked) {
                        var current = states[leadGenOffer]
                        if (current == null) {
                            Logger2.warn("OffersTrackingManager", MissingStateMessage(19, leadGenOffer, tracker))
                            current = OffersTrackingState.createTrackingEntry(leadGenOffer, leadGenOffer.sortOrder)
                        }
                        states[leadGenOffer] = current.copy(subscribeTracked = true)
                    }
                }
                // The address is taken from the screen's user data, or from its fallback when that
                // is null.
                var offerAddress = offersActivity.userData
                if (offerAddress == null) {
                    offerAddress = offersActivity.userDataFallback
                }
                val validator = offersActivity.validator
                if (validator != null) {
                    val userData = UserSession.member()
                    if (userData != null) {
                        when (val result = validator.validate(leadGenOffer)) {
                            is UserDataValidated -> {
                                // The address dialog is needed only when no address is known and
                                // the offer requires one. Otherwise the view model subscribes with
                                // the validated fields and consents.
                                if (offerAddress == null && leadGenOffer.requiresAddress) {
                                    val addressCaptureFlow = offersActivity.addressCaptureFlow
                                    // Contact data for the dialog, taken from the signed-in member.
                                    val fallbackUserData = offerAddress ?: UserSession.member()?.let {
                                        val address = it.address
                                        Artwork(
                                            it.firstName,
                                            it.lastName,
                                            address.addressLine1,
                                            address.addressLine2,
                                            address.city,
                                            "",
                                            address.stateCode,
                                            address.postalCode,
                                            address.country
                                        )
                                    }
                                    var sFragment: BaseAddressCaptureDialog? = null

                                    // With the feature flag on, a GB country code gets the
                                    // fragment variant, and any other supported region gets the
                                    // dialog variant. Both variants receive the same four
                                    // arguments.
                                    if (offersActivity.resources.getBoolean(R.bool.feature_flag__leadgen__address_capture)) {
                                        if (RegionUtils.countryCode(offersActivity).equals("GB", ignoreCase = true)) {
                                            val f = AddressCaptureFragment()
                                            val bundle = Bundle(4)
                                            bundle.putParcelable("ARGS.address_capture_flow", addressCaptureFlow)
                                            bundle.putString("ARGS.screen_sub_source", null)
                                            bundle.putParcelable("ARGS.offer", leadGenOffer)
                                            bundle.putParcelable("ARGS.user_data_fallback", fallbackUserData)
                                            f.arguments = bundle
                                            sFragment = f
                                        } else if (RegionUtils.isSupportedRegion(offersActivity)) {
                                            val f = AddressCaptureDialogFragment()
                                            val bundle = Bundle(4)
                                            bundle.putParcelable("ARGS.address_capture_flow", addressCaptureFlow)
                                            bundle.putString("ARGS.screen_sub_source", null)
                                            bundle.putParcelable("ARGS.offer", leadGenOffer)
                                            bundle.putParcelable("ARGS.user_data_fallback", fallbackUserData)
                                            f.arguments = bundle
                                            sFragment = f
                                        }
                                    }

                                    // When no dialog was chosen (flag off or region unsupported),
                                    // an error is logged and nothing is shown.
                                    if (sFragment == null) {
                                        val error = RuntimeException("Leadgen screen issue")
                                        error.fillInStackTrace()
                                        Logger2.error("Offers", error, OffersLogMessage(offersActivity, 4))
                                    } else {
                                        val fragmentManager = offersActivity.supportFragmentManager
                                        // Showing after the state is saved throws
                                        // IllegalStateException. The tag lookup keeps a second
                                        // capture dialog from stacking on one already open.
                                        if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed &&
                                            fragmentManager.findFragmentByTag("BaseAddressCaptureDialog") == null
                                        ) {
                                            sFragment.show(fragmentManager, "BaseAddressCaptureDialog")
                                        }
                                    }
                                } else {
                                    // The view model may be null here, in which case the subscribe
                                    // call is skipped.
                                    offersActivity.viewModel?.subscribe(
                                        userData,
                                        leadGenOffer,
                                        offerAddress,
                                        result.fields,
                                        result.consents
                                    )
                                }
                            }
                            is InvalidInput -> {
                                // Finds the first row showing this offer's invalid field.
                                // indexOfFirst gives -1 when nothing matches, and with no adapter
                                // the index is -1 too; either way the list does not scroll.
                                val param = result.field
                                val adapter = offersActivity.adapter
                                val fieldIndex = if (adapter != null) {
                                    adapter.currentList.indexOfFirst { listItem ->
                                        listItem is OfferFieldItem && listItem.offer == leadGenOffer && listItem.field == param
                                    }
                                } else {
                                    -1
                                }
                                Logger2.debug("OffersActivity", null, ScrollLogMessage(param, fieldIndex, 6))
                                if (fieldIndex != -1) {
                                    (offersActivity.binding.offersList as RecyclerView).smoothScrollToPosition(fieldIndex)
                                }
                            }
                            is NonGrantedConsent -> {
                                // Same search as for an invalid field, but it matches the consent
                                // row alone, not the offer.
                                val param = result.consent
                                val adapter = offersActivity.adapter
                                val fieldIndex = if (adapter != null) {
                                    adapter.currentList.indexOfFirst { listItem ->
                                        listItem is OfferConsentItem && listItem.consent == param
                                    }
                                } else {
                                    -1
                                }
                                Logger2.debug("OffersActivity", null, ScrollLogMessage(param, fieldIndex, 7))
                                if (fieldIndex != -1) {
                                    (offersActivity.binding.offersList as RecyclerView).smoothScrollToPosition(fieldIndex)
                                }
                            }
                            // This result leaves the screen unchanged.
                            NotApplicable -> {
                            }
                        }
                    }
                }
                return Unit
            }
            26 -> {
                // Each edit tool changes the editor directly or opens its picker over the
                // activity.
                val editTool = arg as EditTool
                val photoEditActivity = receiver as PhotoEditActivity
                when (editTool) {
                    EditTool.Brush -> {
                        photoEditActivity.addEditFeature("Brush")
                        // The editor's drawing view: drawing on, erasing off, and shown.
                        val editor = photoEditActivity.editorController
                        editor?.setBrushDrawingMode(true)
                        val fragmentManager = photoEditActivity.supportFragmentManager
                        // The brush picker opens with the current color and size, falling back to
                        // -1 and 25f without an editor.
                        val brushColor = editor?.brushColor ?: -1
                        val brushSize = editor?.brushSize ?: 25.0f
                        val brushFragment = BrushFragment()
                        val bundle = Bundle(2)
                        bundle.putInt("ARGS.brush_color", brushColor)
                        bundle.putFloat("ARGS.brush_size", brushSize)
                        brushFragment.arguments = bundle
                        // The brush picker is shown under its tag without checking the fragment
                        // manager's state.
                        brushFragment.show(fragmentManager, "BrushFragment")
                    }
                    EditTool.Eraser -> {
                        // The eraser is recorded as an edit feature; switching the editor to it is
                        // skipped when there is no editor.
                        photoEditActivity.addEditFeature("Eraser")
                        photoEditActivity.editorController?.brushEraser()
                    }
                    EditTool.Filter -> {
                        // Filter only expands the tools panel here. The "Filter" feature is
                        // recorded when an effect is picked, under id 27.
                        photoEditActivity.setToolsExpanded(true)
                    }
                    EditTool.Text -> {
                        val childFragmentManager = photoEditActivity.supportFragmentManager
                        // The text editor opens empty, with color -1, and only when the manager is
                        // still usable and no editor is already open under the tag.
                        if (!childFragmentManager.isDestroyed && !childFragmentManager.isStateSaved &&
                            childFragmentManager.findFragmentByTag("TextEditorDialogFragment") == null
                        ) {
                            val f = TextEditorDialogFragment()
                            val bundle = Bundle(2)
                            bundle.putString("ARGS.text", null)
                            bundle.putInt("ARGS.color", -1)
                            f.arguments = bundle
                            f.show(childFragmentManager, "TextEditorDialogFragment")
                        }
                    }
                    EditTool.Emojis -> {
                        val fragmentManager = photoEditActivity.supportFragmentManager
                        // Opens the emoji picker under its tag.
                        EmojiFragment().show(fragmentManager, "EmojiFragment")
                    }
                    EditTool.Stickers -> {
                        val fragmentManager = photoEditActivity.supportFragmentManager
                        // The sticker picker is told it serves the bump photo flow when the
                        // activity's current flow is a WeekState.
                        val isBumpieFlow = photoEditActivity.currentFlow() is WeekState
                        val stickerFragment = StickerFragment()
                        val bundle = Bundle(1)
                        bundle.putBoolean("ARG.is_bumpie_flow", isBumpieFlow)
                        stickerFragment.arguments = bundle
                        stickerFragment.show(fragmentManager, "StickerFragment")
                    }
                }
                return Unit
            }
            // A profile tab's feed action (ProfileTabsFragment's handler); no file binds it under
            // this id, which CommunityPostsViewHolder's "see all" uses.
            28 -> {
                // The community posts card's "see all" (CommunityPostsViewHolder binds its
                // onSeeAllPostsClick(Source) under this id).
                val holder = receiver
                // A CommunityPostsViewHolder receiver gets the argument as is and returns before
                // the FeedAction cast. Any other receiver must be a ProfileTabsFragment.
                if (holder is CommunityPostsViewHolder) {
                    holder.onSeeAllPostsClick(arg)
                    return Unit
                }
                val feedAction = arg as FeedAction
                val profileTabsFragment = receiver as ProfileTabsFragment
                // The feed action is turned into the fragment's event and run by its handler in
                // the fragment's coroutine scope.
                profileTabsFragment.actionHandler.invoke(
                    CoroutineLauncher.scope(profileTabsFragment),
                    profileTabsFragment.toEvent(feedAction)
                )
                return Unit
            }
            27 -> {
                // The argument must be a PhotoFilter. Without an editor, the effect is not
                // applied.
                val filterEffect = arg as PhotoFilter
                val photoEditActivity = receiver as PhotoEditActivity
                // The feature is recorded even when there is no editor and no effect is applied.
                photoEditActivity.addEditFeature("Filter")
                photoEditActivity.editorController?.setFilterEffect(filterEffect)
                return Unit
            }
        }
        // Ids without a branch (10, 12, 13, 22, and any other id outside the branches) end here
        // and do nothing.
        return Unit
    }
}
