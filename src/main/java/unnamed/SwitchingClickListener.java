/*
 * Dispatches clicks for list items, a dialog, a snackbar, an image viewer and a story viewer, by
 * mode. Most modes read the bound item from a view holder and, when one is bound, pass its fields
 * to a callback held in extra; a holder with no item makes the click do nothing. The reminder mode
 * logs an analytics event and opens settings, the image mode highlights and logs a hotspot, and
 * the story mode logs a share and launches the share work in a coroutine.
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
 * One listener class serves many click sites. The mode picks the branch, and each branch casts
 * target and extra to its own types, so pairing a mode with the wrong objects throws
 * ClassCastException only when the view is clicked. (The modes no file builds, 0-6, 9, 11-13, 16,
 * 18, 24-26 and 28, stand unchanged in DetachedSwitchingClickListener.)
 */
public final class SwitchingClickListener implements View.OnClickListener {

    /**
     * Selects the case in onClick; any value without its own case, such as 20, takes the default
     * branch.
     */
    public final int mode;
    /**
     * Receiver of the click, usually a view holder, fragment or activity; its expected type
     * depends on mode.
     */
    public final Object target;
    /**
     * Callback or companion object whose type likewise depends on mode.
     */
    public final Object extra;

    public SwitchingClickListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 7: {
                // Passes the post id and title to the callback; the holder's item is null before
                // binding, and then the click is ignored.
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
                // Passes the tab label for the selected group and the group itself to the holder's
                // see-all handler; unlike the item modes, nothing here is null-checked.
                holder.seeAllHandler.invoke(holder.tabLabel(communityPost.content.selectedGroup), communityPost.content.selectedGroup);
                return;
            }
            case 10: {
                ProductViewHolder holder = (ProductViewHolder) this.target;
                Function2 onTitleClicked = (Function2) this.extra;
                ProductRoundupBuyItem productRoundupBuyItem = (ProductRoundupBuyItem) holder.item;
                if (productRoundupBuyItem != null) {
                    // The product link and name go to the callback, in that order.
                    onTitleClicked.invoke(productRoundupBuyItem.getProduct().getProductLink(), productRoundupBuyItem.getProduct().getName());
                    return;
                }
                return;
            }
            case 14: {
                ItemViewHolder2 holder = (ItemViewHolder2) this.target;
                Function1 onTitleClicked = (Function1) this.extra;
                ContentItem3 contentItem3 = (ContentItem3) holder.item;
                // The callback runs only when both the item and its value are non-null.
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
                // Tracking needs the fragment's own context; when it is null the event is skipped,
                // but the settings screen still opens below, using the context from extra.
                Context context3 = reminderDialogFragment.getContext();
                if (context3 != null) {
                    SnowplowManager snowplowManager = SnowplowManager.INSTANCE;
                    ReminderType type = reminderDialogFragment.getReminderType();
                    String reminderType;
                    // Only two reminder types map to an event name: PrenatalVitamins gives
                    // remind_me_prenatal and Water gives remind_me_water; any other type throws
                    // before settings open or the dialog is dismissed.
                    switch (type) {
                        case PrenatalVitamins:
                            reminderType = "remind_me_prenatal";
                            break;
                        case Water:
                            reminderType = "remind_me_water";
                            break;
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                    List names = kotlin.collections.CollectionsKt.listOf("3_things_to_do");
                    SnowplowContext appState = ParamFactory.buildUserContext(AppUtils5.getAppState());
                    StageDay stageDay = reminderDialogFragment.getContentStage();
                    String stageName = stageDay != null ? stageDay.getName() : null;
                    String blank = "";
                    // A missing stage or stage name becomes an empty string, so the widget context
                    // always gets non-null text; the stage key below is handled the same way.
                    if (stageName == null) {
                        stageName = "";
                    }
                    StageDay stageDay2 = reminderDialogFragment.getContentStage();
                    String stageKey = stageDay2 != null ? stageDay2.getKey() : null;
                    if (stageKey == null) {
                        stageKey = "";
                    }
                    // Light-mode flag from resources, sent in the widget context.
                    boolean lightMode = context3.getResources().getBoolean(R.bool.is_light_mode);
                    SnowplowManager.trackEvent(context3, "1e384f54acc440478bebd74ff24d92d4", "native", "n/a", reminderType, names,
                            kotlin.collections.ArraysKt.asList(new SnowplowContext[]{appState,
                            new ConfiguredWidget(context3, "homescreen", blank, stageName, "feed", blank, blank, blank, stageKey, lightMode)}));
                }
                // Navigation runs whether or not tracking happened: settings opens with the
                // notification-reminders action, then the dialog is dismissed.
                Intent intent = new Intent(context2, (Class<?>) SettingsActivity.class);
                intent.putExtra("EXTRA.action", "ACTION.show_notification_reminders");
                reminderDialogFragment.startActivity(intent);
                reminderDialogFragment.dismiss();
                return;
            }
            case 17: {
                CustomSnackbar snackbar = (CustomSnackbar) this.target;
                View.OnClickListener listener = (View.OnClickListener) this.extra;
                // Runs the wrapped action before dismissing, so the action receives the clicked
                // view while the snackbar is still shown.
                listener.onClick(view);
                snackbar.dismiss();
                return;
            }
            case 19: {
                StageDetailsInteractiveImageActivity activity = (StageDetailsInteractiveImageActivity) this.target;
                HotspotPanelBinding page = (HotspotPanelBinding) this.extra;
                // The clicked hotspot view is highlighted first; its tag is shown as well if it is
                // a SelectedImage, and a tag of any other type shows nothing.
                activity.highlightHotspot(page, view);
                Object tag = view.getTag();
                SelectedImage selectedImage = null;
                if (tag instanceof SelectedImage) {
                    selectedImage = (SelectedImage) tag;
                }
                if (selectedImage != null) {
                    activity.showImage(selectedImage);
                }
                InteractiveImageData imageData = activity.getImageData();
                // No event is logged until the activity has image data.
                if (imageData != null) {
                    BodyPart bodyPart = imageData.getBodyPart();
                    SkinTone skinTone;
                    // Without a selected image, or with one whose skin tone is null, the event
                    // reports TanDeep.
                    if (selectedImage == null || (skinTone = selectedImage.getSkinTone()) == null) {
                        skinTone = SkinTone.TanDeep;
                    }
                    long timestamp = imageData.getTimestamp();
                    StageDay day = imageData.getDay();
                    SnowplowManager snowplowManager = SnowplowManager.INSTANCE;
                    String bodyPartId = SectionAnalytics.getBodyPartId(bodyPart);
                    String value = skinTone.getValue();
                    List names = kotlin.collections.CollectionsKt.listOf(SectionAnalytics.getPartName(bodyPart));
                    // The event is keyed by the body part's id, labelled with the skin tone value
                    // and named after the body part, with user and stage contexts attached.
                    SnowplowManager.trackEvent(activity, bodyPartId, "native", "n/a", value, names,
                            kotlin.collections.CollectionsKt.listOf(new SnowplowContext[]{ParamFactory.buildUserContext(AppUtils5.getAppState()),
                            SectionAnalytics.buildStageEvent(activity, bodyPart, timestamp, day, "")}));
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
                    // getOrNull turns a current page index past the end of the slide list into
                    // null, so such a click ends with no share.
                    Slide2 slide2 = CollectionsKt.getOrNull(story.getSlides(), fragment.getBinding().viewPager.getCurrentItem());
                    if (slide2 != null) {
                        Context context5 = fragment.getContext();
                        if (context5 != null) {
                            // The share is logged only when the fragment still has a context; the
                            // share work itself is launched regardless.
                            AppFirstUtils.trackShare(context5, BindingFragment.createAnalyticsEvent(story, slide2));
                        }
                        // The coroutine lives in the fragment lifecycle scope, so it is cancelled
                        // when that lifecycle is destroyed; it runs on the io dispatcher with a
                        // SlideErrorHandler, given the share button and story, added to its
                        // context.
                        CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle()),
                                AppDispatchers.io.plus(new SlideErrorHandler(shareButton, fragment, story)), null,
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
                    // Passes only the symptom to the callback.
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
                    boolean enabled = symptomVisualizationItem.isEnabled();
                    // The charm type comes from the third view of the holder's layout binding,
                    // paired with the item's enabled flag.
                    function2.invoke(((LoyaltyCharmView) ((LayoutBinding2) holder.binding).thirdView).getLoyaltyCharmType(), Boolean.valueOf(enabled));
                    return;
                }
                return;
            }
            case 27: {
                CardViewHolder4 holder = (CardViewHolder4) this.target;
                Function2 onTitleClicked = (Function2) this.extra;
                LoyaltyCharmItem loyaltyCharmItem = (LoyaltyCharmItem) holder.item;
                if (loyaltyCharmItem != null) {
                    boolean enabled = loyaltyCharmItem.enabled;
                    // Here the binding itself is the charm view; its type and the item's enabled
                    // flag go to the callback.
                    onTitleClicked.invoke(((LoyaltyCharmView) holder.binding).getLoyaltyCharmType(), Boolean.valueOf(enabled));
                    return;
                }
                return;
            }
            default: {
                MultiTypeViewHolder3 holder = (MultiTypeViewHolder3) this.target;
                Function2 onTitleClicked = (Function2) this.extra;
                ToolsArticleItem toolsArticleItem = (ToolsArticleItem) holder.item;
                if (toolsArticleItem != null) {
                    // Passes the article and the item's own click listener to the callback.
                    onTitleClicked.invoke(toolsArticleItem.getArticle(), toolsArticleItem.getClickListener());
                    return;
                }
                return;
            }
        }
    }
}
