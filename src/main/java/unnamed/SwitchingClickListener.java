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
 * One listener class serves many click sites. The mode picks the branch, and each branch casts
 * target and extra to its own types, so pairing a mode with the wrong objects throws
 * ClassCastException only when the view is clicked.
 */
public final class SwitchingClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;
    public final Object extra;

    public SwitchingClickListener(int i, Object target, Object extra) {
        this.mode = i;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 28 have their own branches. Any other value falls through to the default
        // branch, which expects a MultiTypeViewHolder3 and a Function2.
        switch (this.mode) {
            case 0: {
                NotificationSettingsDialogFragment notificationSettingsDialogFragment = (NotificationSettingsDialogFragment) this.target;
                Context context = (Context) this.extra;
                ChannelActions channelActions = notificationSettingsDialogFragment.callback;
                // If there is no callback or no notification type, the click does nothing, and the
                // dialog stays open.
                if (channelActions != null) {
                    NotificationType type = (NotificationType) notificationSettingsDialogFragment.lazyHost.getValue();
                    if (type != null) {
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
                holder.getOnNameCleared().invoke(item);
                return;
            }
            case 4: {
                PollViewHolder holder = (PollViewHolder) this.target;
                Function2 onAnswerSelected = (Function2) this.extra;
                PollModuleItem pollModuleItem = (PollModuleItem) holder.item;
                if (pollModuleItem != null) {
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
                holder.getOnResultsClick().invoke(answer);
                return;
            }
            case 6: {
                DescriptionBinding binding = (DescriptionBinding) this.target;
                Function1 onTitleClicked = (Function1) this.extra;
                EmptyPostCardItem emptyPostCardItem = (EmptyPostCardItem) binding.item;
                if (emptyPostCardItem != null) {
                    GroupCarouselType groupCarouselType = emptyPostCardItem.carouselType;
                    if (groupCarouselType != null) {
                        onTitleClicked.invoke(groupCarouselType);
                        return;
                    }
                    return;
                }
                return;
            }
            case 7: {
                PostViewHolder holder = (PostViewHolder) this.target;
                Function2 onTitleClicked = (Function2) this.extra;
                CommunityModulePostItem communityModulePostItem = (CommunityModulePostItem) holder.item;
                if (communityModulePostItem != null) {
                    onTitleClicked.invoke(communityModulePostItem.postId, communityModulePostItem.postTitle);
                    return;
                }
                return;
            }
            case 8: {
                CommunityPostsViewHolder holder = (CommunityPostsViewHolder) this.target;
                CommunityPost communityPost = (CommunityPost) this.extra;
                // The tab type is passed twice: once to look up the display label and once as is.
                holder.seeAllHandler.invoke(holder.tabLabel(communityPost.content.selectedGroup), communityPost.content.selectedGroup);
                return;
            }
            case 9: {
                ProductRoundupViewHolder holder = (ProductRoundupViewHolder) this.target;
                Function2 onTitleClicked = (Function2) this.extra;
                ProductRoundupItem productRoundupItem = (ProductRoundupItem) holder.item;
                if (productRoundupItem != null) {
                    onTitleClicked.invoke(productRoundupItem.url, productRoundupItem.title);
                    return;
                }
                return;
            }
            case 10: {
                ProductViewHolder holder = (ProductViewHolder) this.target;
                Function2 onTitleClicked = (Function2) this.extra;
                ProductRoundupBuyItem productRoundupBuyItem = (ProductRoundupBuyItem) holder.item;
                if (productRoundupBuyItem != null) {
                    onTitleClicked.invoke(productRoundupBuyItem.url, productRoundupBuyItem.title);
                    return;
                }
                return;
            }
            case 11: {
                ProductCarouselViewHolder holder = (ProductCarouselViewHolder) this.target;
                Function1 onTitleClicked = (Function1) this.extra;
                ProductCarouselHeroItem productCarouselHeroItem = (ProductCarouselHeroItem) holder.item;
                if (productCarouselHeroItem != null) {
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
                View anchor = ((TaskBinding) holder.binding).menuButton;
                ChecklistItem checklistItem = item.checklistItem;
                // Wrapping the context applies the PopupMenu style to the popup. The popup is
                // anchored to the task's menu button, and its item clicks go to
                // ChecklistMenuListener with the row's checklist item.
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(anchor.getContext(), R.style.PopupMenu);
                PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, anchor);
                popupMenu.inflate(R.menu.question_checklist_menu);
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
            case 14: {
                ItemViewHolder2 holder = (ItemViewHolder2) this.target;
                Function1 onTitleClicked = (Function1) this.extra;
                ContentItem3 contentItem3 = (ContentItem3) holder.item;
                if (contentItem3 != null) {
                    Object contentItemValue = contentItem3.value;
                    if (contentItemValue != null) {
                        onTitleClicked.invoke(contentItemValue);
                        return;
                    }
                    return;
                }
                return;
            }
            case 15: {
                ReminderDialogFragment reminderDialogFragment = (ReminderDialogFragment) this.target;
                Context context2 = (Context) this.extra;
                SafeLazy safeLazy = reminderDialogFragment.stageDayLazy;
                Context context3 = reminderDialogFragment.getContext();
                // Tracking runs only while the fragment is attached. The settings screen below
                // opens from the extra context either way.
                if (context3 != null) {
                    SnowplowManager snowplowManager = SnowplowManager.INSTANCE;
                    ReminderType type = (ReminderType) reminderDialogFragment.reminderTypeLazy.getValue();
                    String reminderType;
                    // Only PrenatalVitamins and Water have a tracking label. Any other type leaves
                    // through noWhenBranchMatched before tracking, and the settings screen is
                    // never opened.
                    switch (type) {
                        case PrenatalVitamins:
                            reminderType = "remind_me_prenatal";
                            break;
                        case Water:
                            reminderType = "remind_me_water";
                            break;
                        default:
                            ControlFlow.noWhenBranchMatched();
                            return;
                    }
                    List names = kotlin.collections.CollectionsKt.listOf("3_things_to_do");
                    SafeLazy repositoryLazy = AppRepository.lazyInstance;
                    SnowplowContext appState = ParamFactory.buildUserContext(AppUtils5.getAppState());
                    // The stage day is read twice. A missing day, title or id is sent as "".
                    StageDay stageDay = (StageDay) safeLazy.getValue();
                    String str6 = stageDay != null ? stageDay.title : null;
                    String str7 = "";
                    if (str6 == null) {
                        str6 = "";
                    }
                    StageDay stageDay2 = (StageDay) safeLazy.getValue();
                    String str8 = stageDay2 != null ? stageDay2.id : null;
                    if (str8 == null) {
                        str8 = "";
                    }
                    boolean lightMode = context3.getResources().getBoolean(R.bool.is_light_mode);
                    SnowplowManager.trackEvent(context3, "1e384f54acc440478bebd74ff24d92d4", "native", "n/a", reminderType, names,
                            kotlin.collections.ArraysKt.asList(new SnowplowContext[]{appState,
                            new ConfiguredWidget(context3, "homescreen", str7, str6, "feed", str7, str7, str7, str8, lightMode)}));
                }
                Intent intent = new Intent(context2, (Class<?>) SettingsActivity.class);
                intent.putExtra("EXTRA.action", "ACTION.show_notification_reminders");
                // The activity is started before dismissing. A Fragment must still be attached to
                // its host for startActivity to work.
                reminderDialogFragment.startActivity(intent);
                reminderDialogFragment.dismiss();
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
                    ConfiguredWidget sponsoredWidget = new ConfiguredWidget(section.trackingId, "native", section.url, "shopping checklist",
                            kotlin.collections.CollectionsKt.listOf("sponsored_logo"));
                    SafeLazy repositoryLazy = AppRepository.lazyInstance;
                    SnowplowContext appState = ParamFactory.buildUserContext(AppUtils5.getAppState());
                    boolean lightMode = context4.getResources().getBoolean(R.bool.is_light_mode);
                    SnowplowManager.send(context4, sponsoredWidget,
                            kotlin.collections.CollectionsKt.listOf(new SnowplowContext[]{appState,
                            new ConfiguredWidget(context4, "tools", "", "shopping checklist", "tools", "", "", "", displayName, lightMode)}));
                    return;
                }
                return;
            }
            case 17: {
                CustomSnackbar snackbar = (CustomSnackbar) this.target;
                View.OnClickListener listener = (View.OnClickListener) this.extra;
                // The caller's listener runs before the snackbar is dismissed, so it sees the
                // snackbar still shown.
                listener.onClick(view);
                snackbar.dismiss();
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
            case 19: {
                StageDetailsInteractiveImageActivity activity = (StageDetailsInteractiveImageActivity) this.target;
                Hotspot hotspot = (Hotspot) this.extra;
                // The clicked view is highlighted first. Its tag is used only when it holds a
                // SelectedImage, and any other tag is ignored.
                activity.highlightHotspot(hotspot, view);
                Object tag = view.getTag();
                SelectedImage selectedImage = null;
                if (tag instanceof SelectedImage) {
                    selectedImage = (SelectedImage) tag;
                }
                if (selectedImage != null) {
                    activity.showImage(selectedImage);
                }
                InteractiveImageData imageData = activity.getImageData();
                // Without image data, the image may still change above, but no event is sent.
                if (imageData != null) {
                    BodyPart bodyPart = imageData.getBodyPart();
                    SkinTone skinTone;
                    // With no selected image or no skin tone, the event reports TanDeep.
                    if (selectedImage == null || (skinTone = selectedImage.getSkinTone()) == null) {
                        skinTone = SkinTone.TanDeep;
                    }
                    long timestamp = imageData.getTimestamp();
                    StageDay day = imageData.getDay();
                    SnowplowManager snowplowManager = SnowplowManager.INSTANCE;
                    String bodyPartId = SectionAnalytics.getBodyPartId(bodyPart);
                    String value = skinTone.getValue();
                    List names = kotlin.collections.CollectionsKt.listOf(SectionAnalytics.getPartName(bodyPart));
                    SafeLazy repositoryLazy = AppRepository.lazyInstance;
                    SnowplowManager.trackEvent(activity, bodyPartId, "native", "n/a", value, names,
                            kotlin.collections.CollectionsKt.listOf(new SnowplowContext[]{ParamFactory.buildUserContext(AppUtils5.getAppState()),
                            SectionAnalytics.buildStageEvent(activity, bodyPart, timestamp, day, "")}));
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
            case 21: {
                StoryViewerFragment fragment = (StoryViewerFragment) this.target;
                StorySlidesBinding pagerBinding = (StorySlidesBinding) this.extra;
                ImageView shareButton = pagerBinding.shareButton;
                Slides story = fragment.getStory();
                if (story != null) {
                    // If the pager's current position yields no slide, nothing is tracked or
                    // shared.
                    Slide2 slide2 = (Slide2) CollectionsKt.O(((StorySlidesBinding) fragment.getBinding()).viewPager.getCurrentItem(), story.getSlides());
                    if (slide2 != null) {
                        Context context5 = fragment.getContext();
                        if (context5 != null) {
                            // Share tracking needs an attached context, but the share coroutine
                            // below launches even when the context is null.
                            AppFirstUtils.trackShare(context5, SlideShareHelper.buildShareContent(story, slide2));
                        }
                        // The error handler gets the share button, fragment and story, so a failed
                        // share can act on that same button.
                        CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle()),
                                CoroutineContext.Element.DefaultImpls.c(MiscHelpers.createDefaultEl9(), new SlideErrorHandler(shareButton, fragment, story)), null,
                                new ShareSuspendLambda(fragment, shareButton, slide2, story, null, 1), 2);
                        return;
                    }
                    return;
                }
                return;
            }
            case 22: {
                MultiTypeViewHolder3 holder = (MultiTypeViewHolder3) this.target;
                Function1 onTitleClicked = (Function1) this.extra;
                SymptomItem symptomItem = (SymptomItem) holder.item;
                if (symptomItem != null) {
                    onTitleClicked.invoke(symptomItem.getSymptom());
                    return;
                }
                return;
            }
            case 23: {
                HomefeedModuleViewHolder holder = (HomefeedModuleViewHolder) this.target;
                Function2 function2 = (Function2) this.extra;
                SymptomVisualizationItem symptomVisualizationItem = (SymptomVisualizationItem) holder.item;
                if (symptomVisualizationItem != null) {
                    boolean enabled = symptomVisualizationItem.enabled;
                    function2.invoke(((LoyaltyCharmView) ((CardBinding) holder.binding).loyaltyCharmView).getLoyaltyCharmType(), Boolean.valueOf(enabled));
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
            case 27: {
                CardViewHolder4 holder = (CardViewHolder4) this.target;
                Function2 onTitleClicked = (Function2) this.extra;
                LoyaltyCharmItem loyaltyCharmItem = (LoyaltyCharmItem) holder.item;
                if (loyaltyCharmItem != null) {
                    boolean enabled = loyaltyCharmItem.enabled;
                    onTitleClicked.invoke(((LoyaltyCharmView) holder.binding).getLoyaltyCharmType(), Boolean.valueOf(enabled));
                    return;
                }
                return;
            }
            case 28: {
                Function1 listener = (Function1) this.target;
                MultiTypeViewHolder4 holder = (MultiTypeViewHolder4) this.extra;
                MaterialButton materialButton = (MaterialButton) ((LayoutBinding2) holder.binding).secondView;
                // The label sent is the button's current text, so it changes when the shown text
                // changes.
                listener.invoke(materialButton.getText().toString());
                return;
            }
            default: {
                MultiTypeViewHolder3 holder = (MultiTypeViewHolder3) this.target;
                Function2 onTitleClicked = (Function2) this.extra;
                ToolsArticleItem toolsArticleItem = (ToolsArticleItem) holder.item;
                if (toolsArticleItem != null) {
                    onTitleClicked.invoke(toolsArticleItem.url, toolsArticleItem.title);
                    return;
                }
                return;
            }
        }
    }
}
