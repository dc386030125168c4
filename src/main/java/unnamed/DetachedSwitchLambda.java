/*
 * Implements a two-argument function whose behaviour is chosen by type; target holds the owner
 * that case expects, and both arguments are cast to that case's types. Many cases pass a consent
 * toggle to a view model's consent holder, inflate a toolbar menu and set an item's visibility, or
 * build the page fragment for a pager position with its arguments in a Bundle. Case 14 counts
 * coroutine context elements while checking that a flow emission comes from the collecting
 * coroutine. Case 21 launches a share intent and returns true. Any type without a case, such as 3,
 * 4, 8 or 22, returns null.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.fenvetix.pregbaby.consent.hardstop.UserConsentHardStopActivity;
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity;
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity;
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsBaseFragment;
import com.fenvetix.pregbaby.ui.nav.tools.babynames.list.BabyNamesTabsActivity;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePlayerActivity;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePreviewActivity;
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MemoryDetailsActivity;
import com.fenvetix.pregbaby.ui.nav.tools.tab.ToolsFragment;
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.info.KickTrackerInfoActivity;
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity;
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity2Control;
import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivity;
import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivityValueExchange;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregnancytracker.R;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The types of SwitchLambda that no file builds (every type but 3, 4, 8, 11, 12 and 22): kept here
 * unchanged, out of the build, until a caller needs them.
 */
public final class DetachedSwitchLambda implements Function2 {
    /**
     * type must match what target is, because each case casts target to its own owner, e.g.
     * CalendarTabsFragment for type 1; a mismatch throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public DetachedSwitchLambda(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // result stays null on paths that assign nothing, including unmatched types and an
        // unsupported growth-tracker position.
        Object result = null;

        Object target = this.target;
        switch (type) {
            case 0: {

                ConsentBaseFragment fragment = (ConsentBaseFragment) target;
                Consent7 consent = (Consent7) first;
                // Unboxing second throws NullPointerException when it is null; the consent cases
                // below share this.
                boolean checked = (Boolean) second;

                // consent.getClass() rejects a null consent with NullPointerException before
                // anything is changed.
                consent.getClass();
                fragment.getConsentViewModel().consentController.onConsentChanged(consent, checked);
                return Unit.INSTANCE;
            }
            case 1: {

                CalendarTabsFragment fragment = (CalendarTabsFragment) target;
                Menu menu = (Menu) first;
                MenuInflater inflater = (MenuInflater) second;

                List tabs = CalendarTabsFragment.Companion.getTABS();

                menu.getClass();
                inflater.getClass();

                // Group dividers are turned on directly when the menu supports them. Otherwise
                // they go through the platform helper on Android P (API 28) and later, and older
                // versions skip them.
                if (menu instanceof GroupDividerMenu) {
                    ((GroupDividerMenu) menu).setGroupDividerEnabled(true);
                }
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    PlatformApiHelper.enableGroupDivider(menu);
                }

                inflater.inflate(R.menu.calendar_toolbar_menu_items, menu);

                // The bell item is looked up after inflating; if the menu resource lacks it,
                // findItem returns null and visibility and icon are left alone.
                MenuItem item = menu.findItem(R.id.calendar_notification_button_item);

                if (item != null) {

                    // The item is visible only while the calendar is visible, and its icon
                    // switches to the indicator bell while the timeline is visible.
                    item.setVisible(fragment.isCalendarVisible());
                    item.setIcon(fragment.isTimelineVisible() ? R.drawable.ic_toolbar_bell_with_indicator : R.drawable.ic_toolbar_bell);
                }

                return Unit.INSTANCE;
            }
            case 2: {

                List reactions = (List) target;
                PageOwner owner = (PageOwner) first;
                int position = (Integer) second;

                int requestCode = BabyNamesTabsActivity.REACTION_REQUEST_CODE;

                owner.getClass();

                // position indexes the reactions list and must be below its size; the new page
                // receives the action's enum name.
                SwipeAction action = (SwipeAction) reactions.get(position);
                action.getClass();

                Fragment fragment = new BabyNamesListFragment();
                // Bundle(1) only sets the initial capacity for the single argument.
                Bundle args = new Bundle(1);
                args.putString("ARGS.reactionStatus", action.name());
                fragment.setArguments(args);

                return fragment;
            }
            case 5: {

                MultiTypeViewHolder4 view = (MultiTypeViewHolder4) target;
                Context context = (Context) first;
                String url = (String) second;

                // Both arguments are only null-checked; the view holder's binding is then run as a
                // Function0, and neither argument is passed on.
                context.getClass();
                url.getClass();

                ((Function0) view.binding).invoke();
                return Unit.INSTANCE;
            }
            case 6: {

                String pageViewId = (String) target;
                PageOwner owner = (PageOwner) first;
                int position = (Integer) second;

                owner.getClass();

                // Position 0 builds the growth tracker overview, and 1, 2 and 3 build records
                // pages for Weight, Height and HeadSize. Any other value goes to
                // FallbackCloser.failWithValue, and if that call returns, null is returned.
                if (position != 0) {

                    if (position != 1) {

                        if (position != 2) {

                            if (position == 3) {

                                BodyMetric metric = BodyMetric.HeadSize;
                                metric.getClass();

                                GrowthTrackerRecordsFragment fragment = new GrowthTrackerRecordsFragment();
                                result = fragment;
                                Bundle args = new Bundle(2);

                                // Records pages carry the metric by enum name, e.g. "Height" for
                                // position 2, together with the page view id held in target.
                                args.putString("ARGS.type", metric.name());
                                args.putString("ARGS.page_view_id", pageViewId);

                                fragment.setArguments(args);
                            }
                            else {
                                FallbackCloser.failWithValue(position, "Unsupported position: ");
                            }
                        }
                        else {

                            BodyMetric metric = BodyMetric.Height;
                            metric.getClass();

                            GrowthTrackerRecordsFragment fragment = new GrowthTrackerRecordsFragment();
                            result = fragment;
                            Bundle args = new Bundle(2);

                            args.putString("ARGS.type", metric.name());
                            args.putString("ARGS.page_view_id", pageViewId);

                            fragment.setArguments(args);
                        }
                    }
                    else {

                        BodyMetric metric = BodyMetric.Weight;
                        metric.getClass();

                        GrowthTrackerRecordsFragment fragment = new GrowthTrackerRecordsFragment();
                        result = fragment;
                        Bundle args = new Bundle(2);

                        args.putString("ARGS.type", metric.name());
                        args.putString("ARGS.page_view_id", pageViewId);

                        fragment.setArguments(args);
                    }
                }
                else {

                    GrowthTrackerFragment fragment = new GrowthTrackerFragment();
                    result = fragment;

                    // The overview page takes only the page view id.
                    Bundle args = new Bundle(1);

                    args.putString("ARGS.page_view_id", pageViewId);

                    fragment.setArguments(args);
                }

                return result;
            }
            case 7: {

                HardStopDialog dialog = (HardStopDialog) target;
                Consent7 consent = (Consent7) first;
                boolean checked = (Boolean) second;

                consent.getClass();
                // The dialog routes the toggle through its view model's repository.
                dialog.getViewModel().repository.onConsentChanged(consent, checked);

                return Unit.INSTANCE;
            }
            case 9: {

                Context activity = (KickTrackerInfoActivity) target;
                Context context = (Context) first;
                String url = (String) second;

                context.getClass();
                url.getClass();

                // The web-view intent is started from the kick tracker info activity held in
                // target, not from the passed context, with every other option false or null.
                Intent intent = WebViewActivity.Companion.createWebViewIntent(context, url,
                        false, null, null, null, null);

                activity.startActivity(intent);

                return Unit.INSTANCE;
            }
            case 10: {

                LoyaltyLandingActivity activity = (LoyaltyLandingActivity) target;
                PageOwner owner = (PageOwner) first;
                int position = (Integer) second;

                List tabs = LoyaltyLandingActivity.TABS;
                owner.getClass();

                // position indexes TABS, and the screen of that tab picks which fragment is built.
                LoyaltyScreen screen = (LoyaltyScreen) LoyaltyLandingActivity.TABS.get(position);

                Fragment fragment;

                switch (screen) {
                    case MyPoints: {

                        String scrollToAction = null;

                        // MyPoints reads a one-shot scroll target from the activity's intent and
                        // passes it on, or null when the extra is absent.
                        Intent intent = activity.getIntent();

                        if (intent != null) {

                            // Once read, the extra is removed from the activity's intent, so a
                            // later call for this tab finds none and passes null.
                            String extra = intent.getStringExtra("EXTRA.scrollToAction");

                            if (extra != null) {

                                Intent current = activity.getIntent();

                                if (current != null) {
                                    current.removeExtra("EXTRA.scrollToAction");
                                }

                                scrollToAction = extra;
                            }
                        }

                        fragment = new LoyaltyMyPointsFragment();

                        Bundle args = new Bundle();
                        args.putString("ARG.scrollToAction", scrollToAction);

                        fragment.setArguments(args);
                        break;
                    }
                    case Rewards: {

                        String rewardId = null;

                        Intent intent = activity.getIntent();

                        if (intent != null) {

                            // The reward id gets the same read-once handling and reaches the
                            // rewards page under its own key.
                            String extra = intent.getStringExtra("EXTRA.rewardId");

                            if (extra != null) {

                                Intent current = activity.getIntent();

                                if (current != null) {
                                    current.removeExtra("EXTRA.rewardId");
                                }

                                rewardId = extra;
                            }
                        }

                        fragment = new LoyaltyRewardsFragment();

                        Bundle args = new Bundle();
                        args.putString("ARG_REWARD_ID", rewardId);

                        fragment.setArguments(args);
                        break;
                    }
                    case FAQ:
                        // The FAQ page is returned with no arguments.
                        return new LoyaltyFaqFragment();
                    default:
                        // A screen with no branch goes to ErrorThrower.throwNoWhenBranch; if that
                        // call returns, null is returned.
                        ErrorThrower.throwNoWhenBranch();
                        return result;
                }

                return fragment;
            }
            case 13: {

                NoChildFragment fragment = (NoChildFragment) target;
                Consent7 consent = (Consent7) first;
                boolean checked = (Boolean) second;

                consent.getClass();

                ChildEditViewModel viewModel = fragment.viewModel;

                // If the fragment has no view model yet, the toggle is dropped.
                if (viewModel != null) {
                    // Consent changes here go to the children state rather than to a repository.
                    viewModel.childrenState.onConsentChanged(consent, checked);
                }

                return Unit.INSTANCE;
            }
            case 14: {

                FlowHelper collector = (FlowHelper) target;
                // first is the running count and second the element; a null count throws
                // NullPointerException on unboxing.
                int count = (Integer) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;

                // Checks one element of an emitting context against the collector's element under
                // the same key; count grows by one per match.
                CoroutineContext.Key<?> key = element.getKey();
                CoroutineContext.Element collectElement = collector.context.get(key);

                // The job is matched by walking up its ScopedCoroutine parents until it equals the
                // collector's job or is not a ScopedCoroutine.
                if (key == JobKeyHolder.KEY) {
                    CoroutineJob collectJob = (CoroutineJob) collectElement;
                    CoroutineJob job = (CoroutineJob) element;

                    // Walks up through scoped coroutines to the first job that is not one.
                    while (true) {

                        if (job == null) {
                            job = null;
                            break;
                        }

                        if (job == collectJob || !(job instanceof ScopedCoroutine)) {
                            break;
                        }

                        // A missing parent handle ends the walk with null, which matches only when
                        // the collector has no job.
                        ChildHandle parentHandle = (ChildHandle) ChildNodeHandle.parents.get((ScopedCoroutine) job);
                        job = parentHandle != null ? parentHandle.getParent() : null;
                    }
                    // A matching job adds one only when the collector has a job, so with both null
                    // the count comes back unchanged, e.g. 2 stays 2.
                    if (job == collectJob) {

                        if (collectJob != null) {
                            ++count;
                        }
                        result = Integer.valueOf(count);
                        return result;
                    }
                    else {

                        // A walk that stops at another job means the emission came from a
                        // different coroutine. Both jobs go into the message passed to
                        // DeepLinkHandler2.throwIllegalStateDetails.
                        DeepLinkHandler2.throwIllegalStateDetails(job,
                                "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ",
                                ", expected child of ", collectJob,
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");

                        return result;
                    }
                }
                // Other elements must be the very same instance. One mismatch replaces any count,
                // e.g. 3, with Integer.MIN_VALUE (-2147483648).
                if (element != collectElement) {
                    count = Integer.MIN_VALUE;
                }
                else {
                    ++count;
                }

                return Integer.valueOf(count);
            }
            case 15: {

                SignupActivity activity = (SignupActivity) target;
                Consent7 consent = (Consent7) first;
                boolean checked = (Boolean) second;


                consent.getClass();

                // When the activity has no view model the toggle is dropped, as in case 17.
                AppViewModel4 viewModel = activity.getViewModel();
                if (viewModel != null) {
                    viewModel.repository.onConsentChanged(consent, checked);
                }

                return Unit.INSTANCE;
            }
            case 16: {

                SignupActivity2Control control = (SignupActivity2Control) target;
                Consent7 consent = (Consent7) first;
                boolean checked = (Boolean) second;

                int flag = SignupActivity2Control.INITIAL_FLAG;
                consent.getClass();

                control.getViewModel().repository.onConsentChanged(consent, checked);

                return Unit.INSTANCE;
            }
            case 17: {

                SignupConsentActivity activity = (SignupConsentActivity) target;
                Consent7 consent = (Consent7) first;
                boolean checked = (Boolean) second;

                int index = SignupConsentActivity.DEFAULT_INDEX;
                consent.getClass();

                SignupConsentViewModel viewModel = activity.viewModel;

                if (viewModel != null) {
                    viewModel.repository.onConsentChanged(consent, checked);
                }

                return Unit.INSTANCE;
            }
            case 18: {

                SignupConsentActivityValueExchange exchange = (SignupConsentActivityValueExchange) target;
                Consent7 consent = (Consent7) first;
                boolean checked = (Boolean) second;

                int resultCode = SignupConsentActivityValueExchange.RESULT_CODE_NONE;
                consent.getClass();

                exchange.getViewModel().repository.onConsentChanged(consent, checked);

                return Unit.INSTANCE;
            }
            case 19: {

                Fragment fragment = (DiscoverTabFragment) target;
                Menu menu = (Menu) first;
                MenuInflater inflater = (MenuInflater) second;

                menu.getClass();
                inflater.getClass();

                inflater.inflate(R.menu.discover_tab, menu);

                MenuItem item = menu.findItem(R.id.menu_preferences);

                // Visibility comes from a boolean resource, so it follows the fragment's current
                // resource configuration.
                if (item != null) {
                    item.setVisible(fragment.requireContext().getResources()
                            .getBoolean(R.bool.feature_flag__stories__dad_twins));
                }

                return Unit.INSTANCE;
            }
            case 20: {

                StageDetailsBaseFragment fragment = (SummaryStageDetailsFragment) target;
                SymptomItem2 symptom = (SymptomItem2) first;
                String pageViewId = (String) second;
                symptom.getClass();
                // Opens add-symptoms for the chosen symptom, tagged with the Summary tab; case 25
                // does the same for YourBaby.
                fragment.openAddSymptoms(symptom, pageViewId, StageDetailsActivity.StageTab.Summary);

                return Unit.INSTANCE;
            }
            case 21: {

                TimelapsePlayerActivity activity = (TimelapsePlayerActivity) target;
                Activity caller = (Activity) first;
                Intent intent = (Intent) second;

                caller.getClass();
                intent.getClass();

                // After launching the intent and tagging the share event, this case returns true
                // rather than Unit.
                activity.getPendingRequest().launch(intent, 0);

                LocalyticsTracker.tagEvent("Bumpie share slideshow", null);
                return true;
            }
            case 23: {

                ToolsFragment fragment = (ToolsFragment) target;
                Menu menu = (Menu) first;
                MenuInflater inflater = (MenuInflater) second;

                menu.getClass();
                inflater.getClass();
                inflater.inflate(R.menu.tools_toolbar_menu_items, menu);

                MenuItem item = menu.findItem(R.id.calendar_more_button_item);
                boolean visible = false;

                // The more item shows only when the more-tab flag is off and the user's mode is a
                // PregnancyChildHolder, so a null user hides it.
                if (!fragment.getResources().getBoolean(R.bool.feature_flag__more_tab)) {

                    User2 user = fragment.getUser();

                    if (user != null && user.getMode() instanceof PregnancyChildHolder) {
                        visible = true;
                    }
                }

                item.setVisible(visible);

                return Unit.INSTANCE;
            }
            case 24: {

                UserConsentHardStopActivity activity = (UserConsentHardStopActivity) target;
                Consent7 consent = (Consent7) first;
                boolean checked = (Boolean) second;

                // Unlike the other consent cases, this one writes the choice to the view model's
                // settings instead of calling onConsentChanged.
                consent.getClass();

                // Consent toggle kept in the hard-stop view model's consent choices.
                activity.getViewModel().getSettings().setChecked(consent, checked);

                return Unit.INSTANCE;
            }
            case 25: {

                StageDetailsBaseFragment fragment = (YourBabyStageDetailsFragment) target;
                SymptomItem2 symptom = (SymptomItem2) first;
                String pageViewId = (String) second;

                symptom.getClass();
                fragment.openAddSymptoms(symptom, pageViewId, StageDetailsActivity.StageTab.YourBaby);

                return Unit.INSTANCE;
            }
            // Types without a case, including values above 25 or below 0, fall through to return
            // null.
            default:
                break;
        }
        return result;
    }
}
