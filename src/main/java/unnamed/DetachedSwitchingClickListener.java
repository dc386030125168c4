/*
 * Turns a View click into one of several actions, chosen by the int mode stored at construction.
 * Each branch casts target and extra to the types that mode expects, so a mismatched pair fails
 * with a ClassCastException only when the view is clicked. Most branches read the item currently
 * bound to a holder and pass one of its fields to a Kotlin callback. Others open a popup menu,
 * open a URL and send Snowplow tracking, launch a coroutine, or report a picked time. The three
 * fields are final and set once, so one instance always performs the same action on the same
 * objects.
 */
package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView;
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.interactive.image.StageDetailsInteractiveImageActivity;
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The modes of SwitchingClickListener that no file builds (0-6, 9, 11-13, 16, 18, 24-26, 28):
 * kept here unchanged, out of the build, until a click site needs them.
 */
public final class DetachedSwitchingClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; a value with no case, such as 7 or 8, reaches the default
     * branch and the click does nothing.
     */
    public final int mode;
    /**
     * The object the chosen branch acts on, whose type depends on mode: a view holder, binder,
     * fragment or ViewGroup in most modes, but the callback itself in mode 28.
     */
    public final Object target;
    /**
     * The second object a branch needs, usually the callback or a captured item; its role swaps
     * with target in mode 28, where it holds the view holder instead.
     */
    public final Object extra;

    /**
     * Stores its arguments without checking them, so a wrong type or mode shows up only at click
     * time; i becomes the mode.
     */
    public DetachedSwitchingClickListener(int i, Object target, Object extra) {
        this.mode = i;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Each case reads only the fields it needs and returns, so no branch falls through into
        // the next one.
        switch (this.mode) {
            case 0: {
                NotificationSettingsDialogFragment notificationSettingsDialogFragment = (NotificationSettingsDialogFragment) this.target;
                Context context = (Context) this.extra;
                ChannelActions channelActions = notificationSettingsDialogFragment.callback;
                // If there is no callback or no notification type, the click does nothing, and the
                // dialog stays open.
                if (channelActions != null) {
                    // The notification type is read from the lazy value when the click happens,
                    // not when the listener is built, so it reflects the fragment's current state.
                    NotificationType type = (NotificationType) notificationSettingsDialogFragment.lazyHost.getValue();
                    if (type != null) {
                        // "notification" is the platform name of the notification service, which
                        // is why the result can be cast to NotificationManager.
                        Object systemService = context.getSystemService("notification");
                        NotificationManager notificationManager = (NotificationManager) systemService;
                        // The app-wide notification switch is checked before the single channel. A
                        // disabled channel is reported only when app notifications are on. If both
                        // are on, no callback runs.
                        if (!notificationManager.areNotificationsEnabled()) {
                            channelActions.openNotificationSettings();
                        } else if (!CommonUtils.isChannelEnabled(type, context)) {
                            channelActions.openChannelSettings(type);
                        }
                        // The dialog is dismissed whenever a callback and a type exist, whichever
                        // branch ran above, including when nothing was reported.
                        notificationSettingsDialogFragment.dismiss();
                    }
                }
                return;
            }
            case 1: {
                LabelBinder binder = (LabelBinder) this.target;
                Function1 onLabelClicked = (Function1) this.extra;
                // The label is read from the item bound at click time, so a recycled holder
                // reports the label of its current row, not of the row it first showed.
                OfferItem offerItem = (OfferItem) binder.item;
                // The item is null while the holder is unbound, so such clicks are ignored. Modes
                // 2, 6, 7, 9, 10, 13, 14, 18, 20, 22, 23, 24, 27 and the default branch do the
                // same.
                if (offerItem != null) {
                    onLabelClicked.invoke(offerItem.label);
                    return;
                }
                return;
            }
            case 2: {
                DescriptionBinding binding = (DescriptionBinding) this.target;
                Function1 onLabelClicked = (Function1) this.extra;
                // This mode works like mode 1, but with a DescriptionBinding holding a
                // DataSharingOfferItem in place of the offer binder.
                DataSharingOfferItem dataSharingOfferItem = (DataSharingOfferItem) binding.item;
                if (dataSharingOfferItem != null) {
                    onLabelClicked.invoke(dataSharingOfferItem.label);
                    return;
                }
                return;
            }
            case 3: {
                PersonNameViewHolder holder = (PersonNameViewHolder) this.target;
                BirthPreferencesPersonItem item = (BirthPreferencesPersonItem) this.extra;
                // Unlike mode 1, there is no null check here, and the item comes from extra,
                // captured when the listener was built. The callback therefore gets that captured
                // item even if the holder has since been rebound.
                holder.getOnNameCleared().invoke(item);
                return;
            }
            case 4: {
                PollViewHolder holder = (PollViewHolder) this.target;
                Function2 onAnswerSelected = (Function2) this.extra;
                PollModuleItem pollModuleItem = (PollModuleItem) holder.item;
                if (pollModuleItem != null) {
                    // The poll, its data and the chosen answer id all come from the item bound at
                    // click time.
                    Poll poll = pollModuleItem.getPoll();
                    PollData pollData = poll.data;
                    Object obj;
                    // This is a linear search for the answer whose id equals selectedAnswerId, and
                    // the first match wins. If no answer matches, neither the vote event nor the
                    // callback fires.
                    Iterator it = pollData.answers.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            obj = it.next();
                            if (((Answer) obj).getId() == poll.selectedAnswerId) {
                                break;
                            }
                        } else {
                            obj = null;
                            break;
                        }
                    }
                    Answer answer = (Answer) obj;
                    if (answer == null) {
                        return;
                    }
                    // The module name and page name of the bound item become the first two tracked
                    // labels after the event name and action.
                    String str = pollModuleItem.module.name;
                    String str2 = pollModuleItem.page.name;
                    String str3 = pollData.question;
                    // A null votedAnswer is sent as an empty string so every tracked field is a
                    // non-null string.
                    String str4 = poll.votedAnswer;
                    if (str4 == null) {
                        str4 = "";
                    }
                    // The vote event is sent before onAnswerSelected runs, so it is recorded
                    // whatever the callback then does.
                    LocalyticsTracker.trackEvent("Poll", "Vote button", str, str2, str3, str4, String.valueOf(pollData.id), pollData.category);
                    onAnswerSelected.invoke(pollData, answer);
                    return;
                }
                return;
            }
            case 5: {
                PollViewHolder holder = (PollViewHolder) this.target;
                Answer answer = (Answer) this.extra;
                // As in mode 3, the answer was captured in extra when the listener was built, and
                // it is passed on without reading the holder's item.
                holder.getOnResultsClick().invoke(answer);
                return;
            }
            case 6: {
                DescriptionBinding binding = (DescriptionBinding) this.target;
                Function1 onTitleClicked = (Function1) this.extra;
                EmptyPostCardItem emptyPostCardItem = (EmptyPostCardItem) binding.item;
                if (emptyPostCardItem != null) {
                    // An item whose carousel type is null is ignored like an unbound holder, so
                    // the callback only ever receives a non-null type.
                    GroupCarouselType groupCarouselType = emptyPostCardItem.carouselType;
                    if (groupCarouselType != null) {
                        onTitleClicked.invoke(groupCarouselType);
                        return;
                    }
                    return;
                }
                return;
            }
            case 9: {
                ProductRoundupViewHolder holder = (ProductRoundupViewHolder) this.target;
                Function2 onTitleClicked = (Function2) this.extra;
                ProductRoundupItem productRoundupItem = (ProductRoundupItem) holder.item;
                if (productRoundupItem != null) {
                    // The arguments go in the order URL, then title; mode 20 passes them the other
                    // way round, title then URL.
                    onTitleClicked.invoke(productRoundupItem.url, productRoundupItem.title);
                    return;
                }
                return;
            }
            case 11: {
                ProductCarouselViewHolder holder = (ProductCarouselViewHolder) this.target;
                Function1 onTitleClicked = (Function1) this.extra;
                ProductCarouselHeroItem productCarouselHeroItem = (ProductCarouselHeroItem) holder.item;
                if (productCarouselHeroItem != null) {
                    // The null check comes first, so the length test below never runs on a null
                    // URL.
                    String url = productCarouselHeroItem.url;
                    if (url != null) {
                        // An empty URL is treated like a missing one. For example, "" invokes
                        // nothing, while "a" is passed on.
                        if (url.length() == 0) {
                            url = null;
                        }
                        if (url != null) {
                            onTitleClicked.invoke(url);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 12: {
                MultiTypeViewHolder4 holder = (MultiTypeViewHolder4) this.target;
                ChecklistItemModel item = (ChecklistItemModel) this.extra;
                // The popup anchor is the menu button of the holder's TaskBinding, so the holder
                // must be bound through that binding type.
                View anchor = ((TaskBinding) holder.binding).menuButton;
                ChecklistItem checklistItem = item.checklistItem;
                // Wrapping the context applies the PopupMenu style to the popup. The popup is
                // anchored to the task's menu button, and its item clicks go to
                // ChecklistMenuListener with the row's checklist item.
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(anchor.getContext(), R.style.PopupMenu);
                PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, anchor);
                popupMenu.inflate(R.menu.question_checklist_menu);
                // The checklist item is taken from the captured model, not from the holder, so
                // menu actions apply to the row this listener was built for.
                popupMenu.setOnMenuItemClickListener(new ChecklistMenuListener(holder, checklistItem));
                popupMenu.show();
                return;
            }
            case 13: {
                MultiTypeViewHolder2 holder = (MultiTypeViewHolder2) this.target;
                Function1 function1 = (Function1) this.extra;
                HeaderItem headerItem = (HeaderItem) holder.item;
                if (headerItem != null) {
                    HeaderContent headerContent = headerItem.content;
                    if (headerContent != null) {
                        function1.invoke(headerContent);
                        return;
                    }
                    return;
                }
                return;
            }
            case 16: {
                ShoppingChecklistDetailsFragment shoppingChecklistDetailsFragment = (ShoppingChecklistDetailsFragment) this.target;
                Section section = (Section) this.extra;
                // The section URL is opened first, so it opens even when the fragment has no
                // context and tracking is skipped.
                AppFirstUtils.openUrlInFragment(shoppingChecklistDetailsFragment, section.url);
                Context context4 = shoppingChecklistDetailsFragment.getContext();
                if (context4 != null) {
                    ProgressViewModel progressViewModel = shoppingChecklistDetailsFragment.progressViewModel;
                    String displayName;
                    // A missing progress view model or display name is tracked as "".
                    if (progressViewModel == null || (displayName = progressViewModel.getDisplayName()) == null) {
                        displayName = "";
                    }
                    SnowplowManager snowplowManager = SnowplowManager.INSTANCE;
                    // The sponsored widget context carries the section's tracking id, the format
                    // "native", the section URL, the screen name "shopping checklist" and a single
                    // "sponsored_logo" element.
                    ConfiguredWidget sponsoredWidget = new ConfiguredWidget(section.trackingId, "native", section.url, "shopping checklist",
                            kotlin.collections.CollectionsKt.listOf("sponsored_logo"));
                    SafeLazy repositoryLazy = AppRepository.lazyInstance;
                    // The user context is built from the app state at the moment of the click, so
                    // the tracked state matches the time of the tap.
                    SnowplowContext appState = ParamFactory.buildUserContext(AppUtils5.getAppState());
                    // The light mode flag is read from resources through the fragment's context,
                    // so it follows the configuration in effect when the click happens.
                    boolean lightMode = context4.getResources().getBoolean(R.bool.is_light_mode);
                    // One event is sent with the widget context, followed by a list of two
                    // contexts, the user context first and the tools screen context second, which
                    // carries the display name and the light mode flag.
                    SnowplowManager.send(context4, sponsoredWidget,
                            kotlin.collections.CollectionsKt.listOf(new SnowplowContext[]{appState,
                            new ConfiguredWidget(context4, "tools", "", "shopping checklist", "tools", "", "", "", displayName, lightMode)}));
                    return;
                }
                return;
            }
            case 18: {
                StageDetailFlexibleMessageViewHolder holder = (StageDetailFlexibleMessageViewHolder) this.target;
                Function2 onTitleClicked = (Function2) this.extra;
                StageDetailFlexibleMessageItem stageDetailFlexibleMessageItem = (StageDetailFlexibleMessageItem) holder.item;
                if (stageDetailFlexibleMessageItem != null) {
                    onTitleClicked.invoke(view, stageDetailFlexibleMessageItem.getMessage());
                    return;
                }
                return;
            }
            case 20: {
                CardViewHolder4 holder = (CardViewHolder4) this.target;
                Function2 onTitleClicked = (Function2) this.extra;
                ListItem6 listItem6 = (ListItem6) holder.item;
                if (listItem6 != null) {
                    onTitleClicked.invoke(listItem6.title, listItem6.url);
                    return;
                }
                return;
            }
            case 24: {
                MultiTypeViewHolder2 holder = (MultiTypeViewHolder2) this.target;
                Function1 function1 = (Function1) this.extra;
                SectionHeaderItem sectionHeaderItem = (SectionHeaderItem) holder.item;
                if (sectionHeaderItem != null) {
                    SectionHeader sectionHeader = sectionHeaderItem.header;
                    if (sectionHeader != null) {
                        function1.invoke(sectionHeader);
                        return;
                    }
                    return;
                }
                return;
            }
            case 25: {
                ViewGroup viewGroup = (ViewGroup) this.target;
                EventCallback3 eventCallback3 = (EventCallback3) this.extra;
                CoroutineDispatcher coroutineDispatcher = Dispatchers.main;
                CoroutineDispatcherType coroutineDispatcherType = AppDispatchers.io;
                // The work runs as a CoroutineTask holding the view group and the callback,
                // launched on the main dispatcher. onClick returns as soon as the task is started,
                // without waiting for it to finish.
                CoroutineLauncher.launch(coroutineDispatcher, kotlinx.coroutines.Dispatchers.getMain(), null, new CoroutineTask(viewGroup, eventCallback3, null, 27), 2);
                return;
            }
            case 26: {
                ResultCallback5 callback = (ResultCallback5) this.target;
                com.google.android.material.timepicker.e fragment = (com.google.android.material.timepicker.e) ((Fragment) this.extra);
                TimeModel timeModel = fragment.X;
                // The hour is reduced modulo 24 to keep it in 0 to 23. For example, 24 becomes 0
                // and 13 stays 13.
                callback.onResult(timeModel.hour % 24, timeModel.minute, fragment.getArguments());
                return;
            }
            case 28: {
                Function1 listener = (Function1) this.target;
                MultiTypeViewHolder4 holder = (MultiTypeViewHolder4) this.extra;
                // The binding's second view must be a MaterialButton, because the cast fails for
                // any other view type.
                MaterialButton materialButton = (MaterialButton) ((LayoutBinding2) holder.binding).secondView;
                // The label sent is the button's current text, so it changes when the shown text
                // changes.
                listener.invoke(materialButton.getText().toString());
                return;
            }
            // An unknown mode ends the switch quietly, so the click has no effect and throws
            // nothing.
            default:
                break;
        }
    }
}
