/*
 * Reacts to taps on list rows, buttons and dialog controls. type picks the branch, and each branch
 * casts thisRef and viewRef to its own pair of types. Most branches read the row's bound item from
 * the holder in thisRef and pass part of it to the callback in viewRef. A null item, or one
 * missing the field a branch needs, makes the tap do nothing. Other branches build an intent and
 * hand it to a callback, send an analytics event before acting, toggle an ad's sound, or start an
 * activity directly.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton

import androidx.lifecycle.viewModelScope

import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One listener class serves many views. type picks the branch, and thisRef and viewRef must hold
 * exactly the types that branch casts them to, or onClick throws ClassCastException.
 * Kinds of ActionClickListener9 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedActionClickListener9(val type: Int,
    val thisRef: Any?,
    val viewRef: Any?) : View.OnClickListener {
    
    /**
     * A cast to a function type checks only the arity. The argument types are not checked until
     * the callback itself uses them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // Types 3, 7, 8 and 9, and any type above 28, have no branch of their own and reach the
        // last branch.
        when (type) {
            // The item must be a LoyaltyCharmItem or null. The callback receives the charm view's
            // charm type and the item's enabled flag.
            0 -> with(thisRef as BindingViewHolder) {
                val actionClickListener = viewRef as (Any?, Any?) -> Any?
                (item as LoyaltyCharmItem?)?.let {
                    val value = it.enabled
                    actionClickListener(((binding as LoyaltyCharmBinding).charmView as LoyaltyCharmView).loyaltyCharmType, value)
                }
                Unit
            }

            // Works like type 0, but for the card holder, and it passes the item's logged-in flag
            // instead of the enabled flag.
            1 -> with(thisRef as LoyaltyCharmCardViewHolder) {
                val actionClickListener = viewRef as (Any?, Any?) -> Any?
                (item as LoyaltyCharmCardItem?)?.let {
                    val value = it.isLoggedIn
                    actionClickListener((binding.charmView as LoyaltyCharmView).loyaltyCharmType, value)
                }
                Unit
            }

            // Builds a web view intent for the content's current URL, with "homescreen" as its
            // source, and hands it to the callback instead of starting it here. The content must
            // be a UrlSource.
            2 -> with(thisRef as LinkViewHolder) {
                val targetFunction = viewRef as (Any?) -> Any?
                val intent = WebViewActivity.createIntent(
                    context, (content as UrlSource).currentUrl(), false, null, null, "homescreen", null
                )
                targetFunction.invoke(intent)
            }

            // The anonymous state is reset first. The main model then reloads from stored
            // preferences on the IO dispatcher, inside the main model's own viewModelScope, so
            // that view model's lifetime bounds the reload.
            4 -> with(thisRef as BaseAnonVM) {
                val classType = viewRef as BaseMainModelVM
                resetState()
                classType.viewModelScope.launch(Dispatchers.IO) {
                    classType.initModelFromSp()
                }
                Unit
            }

            // An appointment row whose item carries no appointment is ignored.
            5 -> with(thisRef as KickItemViewHolder) {
                val function = viewRef as (Any?) -> Any?
                (item as CalendarEventAppointmentItem?)?.let { item ->
                    item.appointment?.let { appointment ->
                        function(appointment)
                    }
                }
                Unit
            }

            // The callback is asked to open the row's event in the calendar's edit screen. A row
            // with no event is ignored.
            6 -> with(thisRef as CalendarEventSymptomsViewHolder) {
                val function = viewRef as (Any?, Any?) -> Any?
                (item as CalendarEventSymptomsItem?)?.let { item ->
                    item.calendarEvent?.let {
                        function(it, CalendarScreen.CalendarEditEventScreen)
                    }
                }
                Unit
            }

            // The callback gets the module's model, its type and its position in the feed, in that
            // order.
            10 -> with(thisRef as HomeFeedModuleViewHolder) {
                val function = viewRef as (Any?, Any?, Any?) -> Any?
                (item as HomeFeedModuleItem?)?.let { item ->
                    function(
                        item.model,
                        item.moduleType,
                        item.position
                    )
                }
                Unit
            }

            // When growthTrackerIntent returns null, the tool tap is not tagged and the callback
            // is not called.
            11 -> with(thisRef as AppActionProcessingOrchestrator) {
                val function = viewRef as (Any?) -> Any?
                val intent =
                    AppFirstUtils.growthTrackerIntent(context)
                intent?.let {
                    LocalyticsTracker.tagToolTap(
                        "",
                        "Growth tracker",
                        false
                    )
                    val targetFunction = function
                    targetFunction(it)
                }
                Unit
            }

            // Passes only the growth record item's payload on.
            12 -> with(thisRef as BaseViewHolder) {
                val function = viewRef as (Any?) -> Any?
                (item as GrowthTrackerRecordsItem?)?.let {
                    function(it.payload)
                }
                Unit
            }

            // The roles are swapped here: thisRef is the callback and viewRef is the holder. The
            // holder's content must be a MaterialButton, and its text is passed on as a plain
            // string.
            13 -> {
                val function = thisRef as (Any?) -> Any?
                
                function(((viewRef as LinkViewHolder).content as MaterialButton).text.toString())
            }

            // Starts the settings screen with an action extra asking for the home feed
            // customization. viewRef supplies the context for the intent.
            14 -> with(thisRef as HomeFeedFragment) {
                val viewDeck = viewRef as Context
                val intent = Intent(viewDeck, SettingsActivity::class.java)
                intent.putExtra("EXTRA.action", "ACTION.show_home_feed_customization")
                startActivity(intent)
            }

            // A "more" item without a topic does nothing.
            15 -> with(thisRef as GenericEventsHolder) {
                val function = viewRef as (Any?) -> Any?
                (item as SafeSearchMoreItem?)?.let { item ->
                    item.topic?.let { topic ->
                        function(topic)
                    }
                }
                Unit
            }

            16 -> {
                // Passes the held event on. An empty holder, or one with no event, does nothing.
                with(thisRef as GenericEventsAdapter) {
                    val function = viewRef as (Any?) -> Any?
                    (item as EventHolder?)?.let { item ->
                        item.event?.let { event ->
                            function(event)
                        }
                    }
                }
            }

            // Same flow as type 11, but for the kick tracker: the tap is tagged and the callback
            // is called only when an intent comes back.
            17 -> with(thisRef as KickItemViewHolder) {
                val targetFunction = viewRef as (Any?) -> Any?
                val intent = AppUtils2.createKickTrackerIntent(context)
                if (intent != null) {
                    LocalyticsTracker.tagToolTap(
                        "",
                        "Kick tracker",
                        false
                    )
                    targetFunction.invoke(intent)
                }
                Unit
            }

            // The callback gets the symptom and its category from the article row.
            18 -> with(thisRef as BindingViewHolder) {
                val function = viewRef as (Any?, Any?) -> Any?
                (item as ArticleLogSymptomItem?)?.let { item ->
                    function(item.symptom, item.category)
                }
                Unit
            }

            19 -> {
                // The close is logged with the dialog's tactic, or with the calendar's tactic when
                // the dialog has none. The dialog is dismissed afterwards.
                val context = thisRef as Context
                val dialog = viewRef as LogSymptomsInfoDialog
                val tacticValue = dialog.snowplowTactic ?: TacticSource.Calendar.snowplowTactic
                
                AppUtils8.logAssuranceEvent(
                    context,
                    "close",
                    tacticValue
                )
                dialog.dismiss()
            }

            20 -> with(thisRef as DrawableContext) {
                val viewGroup = viewRef as LoyaltyReward2
                // A null or empty partner URL does nothing. Without a context, neither the event
                // is sent nor the URL opened.
                val url = viewGroup.partnerUrl
                if (!url.isNullOrEmpty()) {
                    context?.let { context ->
                        SnowplowManager.trackEvent(
                            context,
                            AppRepository.instance.type,
                            "native",
                            url,
                            "start_shopping",
                            listOf("end_rewards_go_to_partner_site"),
                            listOf(
                                ParamFactory.buildUserContext(ResourceResolver2.currentState),
                                AppRepository.instance.buildWidget(context)
                            )
                        )
                        
                        // The URL is opened only after the "start_shopping" event has been
                        // tracked.
                        openUrlInFragment(url)
                    }
                }
                Unit
            }

            // Passes the lullaby of the tapped row on.
            21 -> with(thisRef as LullabyViewHolder) {
                val function = viewRef as (Any?) -> Any?
                (item as LullabyListItem?)?.let { item ->
                    function(item.lullaby)
                }
                Unit
            }

            // A memory tile without a memory is ignored.
            22 -> with(thisRef as BaseViewHolder) {
                val function = viewRef as (Any?) -> Any?
                (item as MemoryTileItem?)?.let { item ->
                    item.memory?.let { memory ->
                        function(memory)
                    }
                }
                Unit
            }

            23 -> with(thisRef as ChecklistFragment) {
                val section = viewRef as QuestionChecklistSection
                val sponsorUrl = section.brandedContentSponsorUrl
                val sponsor = section.brandedContentSponsor
                // The sponsor URL opens before any tracking, so it opens even when the fragment
                // has no context. The click event is sent only when a context exists.
                openUrlInFragment(sponsorUrl)
                context?.let { context ->
                    // stage name for the tools context, empty when the checklist has no stage
                    val stageName = checklistState?.stage?.let { StageUtils.resolveStage(it) }?.name ?: ""
                    val payload = PlatformContext(
                        sponsor,
                        "native",
                        sponsorUrl,
                        "question checklist",
                        listOf("sponsored_logo")
                    )
                    val userContext = ParamFactory.buildUserContext(ResourceResolver2.currentState)
                    val isLightMode = context.resources.getBoolean(R.bool.is_light_mode)
                    SnowplowManager.send(
                        context,
                        payload,
                        listOf(
                            userContext,
                            PlatformContext(context, "tools", "", "question checklist", "tools", "", "", "", stageName, isLightMode)
                        )
                    )
                }
                Unit
            }

            // A milestone row without a milestone is ignored.
            24 -> with(thisRef as MilestoneViewHolder) {
                val function = viewRef as (Any?) -> Any?
                (item as MilestoneItem?)?.let { item ->
                    item.milestone?.let { milestone ->
                        function(milestone)
                    }
                }
                Unit
            }

            // The header's title is what reaches the listener.
            25 -> with(thisRef as BindingViewHolder) {
                val listener = viewRef as (Any?) -> Any?
                (item as SectionHeaderItem?)?.let { item ->
                    listener(item.title)
                }
                Unit
            }

            26 -> {
                // Toggles the ad's sound between 0 and 100, then reads the volume back, so the
                // icon shows what the ad actually holds. For example, 0 becomes 100 (unmuted) and
                // 40 becomes 0 (muted). Without an ad listener the volume stays 0 and the button
                // shows muted.
                val button = thisRef as ImageButton
                val adListenerBase = (viewRef as InlineAdView).adListenerBase
                var volume = 0
                if (adListenerBase != null) {
                    if (adListenerBase.volume == 0) {
                        volume = 100
                    }
                    adListenerBase.volume = volume
                    volume = adListenerBase.volume
                }
                // The description and the image level both follow the volume that was read back.
                // An image level of 0 selects the muted drawable level and 100 the unmuted one.
                button.contentDescription = button.context
                    .getString(if (volume == 0) R.string.nimbus_muted else R.string.nimbus_unmuted)
                button.setImageLevel(volume)
            }

            // The callback gets the switch, the feature model and the state the switch should
            // take, which is the opposite of its current check. A reminder without a feature model
            // does nothing here.
            27 -> with(thisRef as BindingViewHolder) {
                val function = viewRef as (Any?, Any?, Any?) -> Any?
                val switchBinding = binding as ReminderSwitchBinding
                (item as ReminderSwitchItem?)?.let { item ->
                    item.reminder.featureModel?.let { featureModel ->
                        val switchView = switchBinding.switchView as SwitchMaterial
                        function(switchView, featureModel, !switchView.isChecked)
                    }
                }
                Unit
            }

            // Unlike type 27, a null feature model is passed on to the callback, not skipped.
            28 -> with(thisRef as BindingViewHolder) {
                val function = viewRef as (Any?, Any?, Any?) -> Any?
                val toggleBinding = binding as ReminderToggleBinding
                (item as ReminderSettingsItem?)?.let { item ->
                    val featureModel = item.reminder.featureModel
                    val switchView = toggleBinding.switchView as SwitchMaterial
                    function(switchView, featureModel, !switchView.isChecked)
                }
                Unit
            }

            else -> with(thisRef as BindingViewHolder) {
                // Reached by every type without its own branch. The callback gets the reminder's
                // feature model and postal code.
                val targetFunction = viewRef as (Any?, Any?) -> Any?
                (item as ReminderSettingsItem?)?.let { item ->
                    val reminder = item.reminder
                    targetFunction.invoke(
                        reminder.featureModel,
                        reminder.postalCode
                    )
                }
                Unit
            }
        }
    }
}
