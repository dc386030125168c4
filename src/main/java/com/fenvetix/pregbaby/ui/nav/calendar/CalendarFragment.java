/*
 * Shows the weekly calendar feed for the member's active child in a RecyclerView, fed by two
 * loaders: the weekly feed (id 9) and a bumpie promotion card (id 10), both handed to
 * CalendarAdapter. CalendarModel holds the baseline and current week offsets, and the feed loader
 * reads the current offset each time it restarts. While calendar data is not yet stored, local
 * broadcasts advance a staged progress bar, reload on completion or show a retry panel on failure.
 * Card navigation broadcasts shift the offset and restart the feed. Views, model and adapter are
 * set up in onViewCreated, so receivers, loaders and menu actions rely on that having run first.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.advertisement.PregBabyAdHelper;
import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.analytics.AutoPageTracker;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.service.CalendarTimestampService;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.ui.nav.MainTabActivity;
import com.fenvetix.pregbaby.ui.nav.calendar.loader.BumpiePromotionLoader;
import com.fenvetix.pregbaby.ui.nav.calendar.loader.FeedLoader;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed;
import com.fenvetix.pregbaby.ui.nav.calendar.pregtransition.PregnancyTransitionActivity;
import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity;
import com.fenvetix.pregbaby.util.AdUnitUtil;
import com.pririmex.qsiframework.QSIEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@TrackPageView(appCategory = "Calendar")
public class CalendarFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {

    /**
     * Bundle key carrying the week number from reloadBumpiePromotionTool to the promotion loader
     * created in onCreateLoader.
     */
    private static final String BUMPIE_PROMO_WEEK = "week";

    /**
     * Local broadcast actions handled by mBroadcastReceiver; the first three and the last are only
     * received while the download receivers from registerReceivers are active.
     */
    public static final String INTENT_FILTER_UPDATE_PROGRESS = "update_progress";
    public static final String INTENT_FILTER_CALENDAR_LOADER_COMPLETE = "calendar_insert_complete";
    public static final String INTENT_FILTER_UPDATE_BUMPIE = "update_bumpie";
    public static final String INTENT_FILTER_CHANGE_CALENDER_CARDS = "change_calendar_cards";
    public static final String INTENT_FILTER_DOWNLOAD_FAILED = "download_fail";

    private static final String PRIRIMEX_KEY_ENVIRONMENT = "env";
    private static final String PRIRIMEX_VALUE_ENVIRONMENT = "test";
    private static final String PRIRIMEX_KEY_CALENDAR = "page";
    private static final String PRIRIMEX_VALUE_CALENDAR = "calendar";

    /**
     * Saved-state keys written in onSaveInstanceState; the first three are read back in
     * onViewCreated.
     */
    private static final String KEY_MODE = "key_mode";
    private static final String KEY_BASELINE_OFFSET = "key_baseline_offset";
    private static final String KEY_CURRENT_OFFSET = "key_current_offset";
    private static final String KEY_TOTAL_PREG_WEEKS = "key_total_preg_weeks";

    /**
     * Each progress step animates over 2.5 seconds, and each download stage is worth 100 progress
     * units, so stage n targets n * 100.
     */
    private static final int PROGRESS_ANIM_DURATION = 2500;
    private static final int PROGRESS_SCALE_FACTOR = 100;

    private RecyclerView recyclerView;
    private CalendarAdapter adapter;
    private CalendarModel calendarModel;

    private AppBarLayout hadBabyNotification;
    private RelativeLayout errorState;
    private ProgressBar progressBar;
    private TextView progressText;
    private LinearLayout progressLayout;
    private TextView tryAgain;
    private ObjectAnimator progressAnimator;
    /**
     * Count of download stages reported so far; reset to 0 by setUpProgressBar and incremented
     * before each animation.
     */
    private int progressStage;
    private QSIEngine mQSIEngine;
    private Button startBabyTransition;
    private LinearLayout birthBanner;
    /**
     * Set by an UPDATE_BUMPIE broadcast and cleared once reloadBumpiePromotionTool restarts the
     * promotion loader.
     */
    private boolean refreshBumpiePromotion;
    /**
     * Stage id of the feed being shown; 0 means not known yet, which makes the next feed result
     * set it and refresh the birth banner.
     */
    private int stageId;
    /**
     * One-shot request to jump to today's card after the next feed result; consumed by
     * maybeScrollToToday.
     */
    private boolean scrollToToday;

    // Receive download progress updates.
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A single receiver serves every action, so one unregister in onPause drops all of its
            // filters together.
            switch (intent.getAction()) {
                case INTENT_FILTER_UPDATE_PROGRESS:
                    animateProgress();
                    break;
                case INTENT_FILTER_CALENDAR_LOADER_COMPLETE:
                    // Reloads only when the active child has a valid stage day; otherwise the
                    // completed download is ignored until the next explicit reload.
                    if (application.hasActiveChild() && application.getMember().getActiveChild()
                            .validStageDay()) {
                        updateActiveChild();
                    }
                    break;
                case INTENT_FILTER_UPDATE_BUMPIE:
                    // Reload the bumpie tool the next time this fragment resumes
                    refreshBumpiePromotion = true;
                    break;
                case INTENT_FILTER_CHANGE_CALENDER_CARDS:
                    // Returns the list to the top before the new week loads, and the app bar is
                    // expanded again after the restart.
                    recyclerView.smoothScrollToPosition(0);
                    // A missing extra counts as pressing next.
                    if (intent.getBooleanExtra("pressed_next", true)) {
                        calendarModel.adjustOffsetNext();
                    } else {
                        calendarModel.adjustOffsetPrevious();
                    }
                    startCalendarLoader();
                    hadBabyNotification.setExpanded(true);
                    break;
                case INTENT_FILTER_DOWNLOAD_FAILED:
                    calendarFailed();
                    break;
            }
        }
    };

    /**
     * Reaches this fragment only while its receiver is registered for progress updates, which
     * handleCalendarLoadResume does only when calendar data is still missing.
     */
    public static void sendProgressUpdate(Context context) {
        Intent updateIntent = new Intent(INTENT_FILTER_UPDATE_PROGRESS);
        LocalBroadcastManager.getInstance(context).sendBroadcast(updateIntent);
    }

    /**
     * Restarting with id 9 drops any earlier feed load so the new FeedLoader picks up the current
     * offset and stageId, and forceLoad starts it at once. Nothing happens until the datastore
     * reports calendar data.
     */
    public void startCalendarLoader() {
        if (datastore != null && datastore.getCalendarDataExists()) {
            getActivity()
                    .getSupportLoaderManager()
                    .restartLoader(9, null,
                            this).forceLoad();
        }
    }

    /**
     * Used by the download-complete broadcast and the today menu button; returns early once the
     * fragment is detached.
     */
    public void updateActiveChild() {
        if (getHost() == null) {
            return;
        }

        // Reset and reload the calendar for the active child
        stageId = 0;
        scrollToToday = true;
        if (application.hasActiveChild()) {
            ChildViewModel child = application.getMember().getActiveChild();
            calendarModel.setActiveChild(child);
            adapter.setupHeros();
        }
        // Runs even without an active child, loading the feed for the model's current offset.
        startCalendarLoader();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page tracking is triggered from handleCalendarFeedData once the feed arrives instead of
        // on every resume.
        callAutoTrackerOnResume(false);
        refreshBumpiePromotion = false;
        scrollToToday = true;
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calendar, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The engine view was bound in initViews from onViewCreated, which runs before this
        // callback.
        mQSIEngine.load();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Register for calendar card changes.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver,
                new IntentFilter(INTENT_FILTER_CHANGE_CALENDER_CARDS));

        // Adds the progress, completion and failure filters only while the download may still be
        // running.
        handleCalendarLoadResume(datastore);

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver,
                new IntentFilter(INTENT_FILTER_UPDATE_BUMPIE));

        // Does nothing unless an UPDATE_BUMPIE broadcast set the refresh flag and the adapter
        // knows a bumpie week.
        reloadBumpiePromotionTool();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause updates while layout is not started
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_BASELINE_OFFSET, calendarModel.getBaseLine());
        outState.putInt(KEY_CURRENT_OFFSET, calendarModel.getCurrentOffset());
        outState.putInt(KEY_MODE, calendarModel.getMode());
        outState.putInt(KEY_TOTAL_PREG_WEEKS, calendarModel.getTotalPregnancyWeeks());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PregBabyApplication.getDaggerComponent().inject(this);
        initViews(view);
        // The progress layout is shown only when no calendar data is stored yet, that is while the
        // first download is pending.
        if (datastore != null && !datastore.getCalendarDataExists()) {
            setUpProgressBar();
        }

        calendarModel = new CalendarModel(getResources().getInteger(R.integer.total_pregnancy_weeks));

        // After recreation the model is rebuilt from the saved offsets and mode for the current
        // active child, so the same week reappears.
        if (savedInstanceState != null) {
            calendarModel.setInstanceState(application.getMember().getActiveChild(),
                    savedInstanceState.getInt(KEY_BASELINE_OFFSET),
                    savedInstanceState.getInt(KEY_CURRENT_OFFSET),
                    savedInstanceState.getInt(KEY_MODE));
        }

        adapter = new CalendarAdapter(getActivity(), calendarModel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        //set up pregnancy transition button launch
        startBabyTransition.setOnClickListener(view1 ->
                getActivity().startActivityForResult(PregnancyTransitionActivity.getIntent(getActivity()), 123));
    }

    private void initViews(View view) {
        hadBabyNotification = (AppBarLayout) view.findViewById(R.id.view_had_baby_notification);
        birthBanner = (LinearLayout) view.findViewById(R.id.layout_birth_banner);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        errorState = (RelativeLayout) view.findViewById(R.id.error_state);
        tryAgain = (TextView) view.findViewById(R.id.text_view_try_again);
        progressBar = (ProgressBar) view.findViewById(R.id.loading);
        progressLayout = (LinearLayout) view.findViewById(R.id.progress_layout);
        progressText = (TextView) view.findViewById(R.id.text_view_progress_text);
        mQSIEngine = (QSIEngine) view.findViewById(R.id.pririmexEngine);
        startBabyTransition = (Button) view.findViewById(R.id.button_start_transition);
        // The progress label uses a font loaded from the app's assets.
        progressText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Arial.ttf"));
    }

    private void startQSIEngine() {
        mQSIEngine.start();
        mQSIEngine.unload(); // Unload current targeting information to remove in-session data.

        // Set the page targeting value.
        mQSIEngine.put(PRIRIMEX_KEY_CALENDAR, PRIRIMEX_VALUE_CALENDAR, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.calendar_toolbar_button_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal;
        switch (item.getItemId()) {
            case R.id.calendar_today_button_item:
                // Resets stageId and sets scrollToToday before reloading, so the new feed jumps to
                // today's card.
                updateActiveChild();
                returnVal = true;
                break;
            case R.id.calendar_search_button_item:
                startActivity(new Intent(getContext(), CalendarSearchActivity.class));
                returnVal = true;
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
                break;
        }
        return returnVal;
    }

    /**
     * Shows the birth banner only for a pregnancy at or past the configured banner week when the
     * show_preg_banner resource is true; in every other case the banner is gone and the
     * notification bar collapsed.
     */
    private void setBirthBannerMode() {
        if (getHost() == null) {
            return;
        }

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) birthBanner.getLayoutParams();
        if (application.hasActiveChild() && getResources().getBoolean(R.bool.show_preg_banner)) {
            ChildViewModel child = application.getMember().getActiveChild();
            if (child.isPregnancy() && child.getWeek() >= getResources()
                    .getInteger(R.integer.show_banner_week)) {
                hadBabyNotification.setExpanded(true);
                hadBabyNotification.setVisibility(View.VISIBLE);
                birthBanner.setVisibility(View.VISIBLE);
                // With scroll and enter-always flags the banner scrolls away with the list and
                // returns on any upward scroll; flags of 0 keep it pinned.
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            } else {
                hadBabyNotification.setExpanded(false);
                birthBanner.setVisibility(View.GONE);
                params.setScrollFlags(0);
            }
            birthBanner.setLayoutParams(params);
        } else {
            hadBabyNotification.setExpanded(false);
            birthBanner.setVisibility(View.GONE);
            params.setScrollFlags(0);
        }
    }

    /**
     * Acts once per request: the flag is cleared before the position is checked, so a feed without
     * today's card does not retry on later results.
     */
    private void maybeScrollToToday() {
        if (recyclerView != null && adapter != null && scrollToToday) {
            scrollToToday = false;
            int todayIndex = adapter.getTodaysPosition();
            // Index 0 is already in view and a negative index means no today card, so only
            // positive positions scroll.
            if (todayIndex > 0) {
                Activity activity = getActivity();
                // The shared app bar is collapsed first so offset 0 puts today's card at the top
                // of the visible list.
                if (activity instanceof MainTabActivity) {
                    ((MainTabActivity) activity).collapseAppBar();
                }
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(
                        todayIndex, 0);
            }
        }
    }

    /**
     * Allows two stages of 100 units each; resetting the stage to 0 and animating once brings the
     * bar to 100 right away.
     */
    private void setUpProgressBar() {
        int progressScaleStep = 1;
        progressBar.setMax(2 * PROGRESS_SCALE_FACTOR);
        progressLayout.setVisibility(View.VISIBLE);
        progressStage = 0;
        animateProgress();
    }

    private void animateProgress() {
        if (progressBar != null) {
            progressStage++;
            // A running animation is cancelled so two animators do not drive the same bar; the
            // next one starts from whatever value was reached.
            if (progressAnimator != null
                    && (progressAnimator.isRunning() || progressAnimator.isStarted())) {
                progressAnimator.cancel();
            }
            int currentProgressValue = progressBar.getProgress();
            // For example, if the second update arrives while the bar shows 60, it animates from
            // 60 to 200.
            int nextProgressValue = PROGRESS_SCALE_FACTOR * progressStage;
            progressAnimator = ObjectAnimator.ofInt(progressBar, "progress",
                    currentProgressValue, nextProgressValue);
            progressAnimator.setDuration(PROGRESS_ANIM_DURATION);
            progressAnimator.start();
        }
    }

    /**
     * Fills the bar from its current value to its maximum; only after that animation ends is the
     * progress layout hidden and the birth banner set up.
     */
    public void finishLoadingAnimation() {
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress",
                progressBar.getProgress(), progressBar.getMax());
        progressAnimator.setDuration(PROGRESS_ANIM_DURATION);
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeProgress();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        progressAnimator.start();
    }

    public void removeProgress() {
        progressLayout.setVisibility(View.GONE);
        setBirthBannerMode();
    }

    /**
     * Returns silently if views or datastore are missing, so a failure before onViewCreated shows
     * nothing.
     */
    public void calendarFailed() {
        if (errorState == null || tryAgain == null || datastore == null) {
            return;
        }
        errorState.setVisibility(View.VISIBLE);
        // Retry assumes the host is MainTabActivity: it invalidates the stored timestamp, restarts
        // the progress bar, resets the child's timestamp, starts the timestamp service and
        // refreshes the member. Each call replaces the previous click listener.
        tryAgain.setOnClickListener(view -> {
            errorState.setVisibility(View.GONE);
            // Make sure the progress bar progress is allowed to go from 0
            // instead of animating from the previous value.
            progressBar.setProgress(0);
            datastore.invalidateCalendarTimestamp();
            setUpProgressBar();
            ((MainTabActivity) getActivity()).resetActiveChildTimestamp();
            getActivity().startService(new Intent(getContext(), CalendarTimestampService.class));
            ((MainTabActivity) getActivity()).refreshMember();
        });
    }

    /**
     * Id 9 builds the feed loader from the current offset and stageId and ignores args; id 10
     * needs args holding the bumpie week; other ids return null.
     */
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        AsyncTaskLoader loader;
        switch (id) {
            case 9:
                loader = new FeedLoader(getActivity(), calendarModel.getCurrentOffset(), stageId);
                break;
            case 10:
                loader = new BumpiePromotionLoader(getActivity(), args.getInt(BUMPIE_PROMO_WEEK));
                break;
            default:
                loader = null;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The data cast depends on the id matching the loader built in onCreateLoader.
        switch (loader.getId()) {
            case 9:
                handleCalendarFeedData((WeeklyCalendarFeed) data);
                break;
            case 10:
                handleBumpiePromotionData((WeeklyCalendarFeed.Card) data);
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * A null feed or a feed without cards shows the error panel instead of changing the list.
     */
    private void handleCalendarFeedData(WeeklyCalendarFeed data) {
        if (data == null || data.cards == null) {
            calendarFailed();
            return;
        }

        // Ads are built before the adapter gets the cards, so the new card list is set after the
        // ad map.
        loadCalendarAds(data.cards);

        // Only the first feed after a reset sets the stage id and banner; later pages keep them.
        if (0 == stageId) {
            stageId = data.getStageId();
            setBirthBannerMode();
        }
        adapter.setData(data.cards, data.getStageId());

        if (progressBar != null) {
            finishLoadingAnimation();
        }
        maybeScrollToToday();

        // The page is tracked only once the model is configured, and not when the activity was
        // opened from a deep link.
        if (calendarModel.isConfigured() && !hasDeepLinks()) {
            trackPage();
        }
    }

    /**
     * Builds at most two ads from the active child's phase and stage; on empty cards, no
     * datastore, no active child or an invalid stage day it returns without calling setAds.
     */
    private void loadCalendarAds(ArrayList<WeeklyCalendarFeed.Card> cards) {
        if (null == cards || cards.isEmpty()) {
            return;
        }

        if (null == datastore || !application.hasActiveChild()) {
            return;
        }

        ChildViewModel activeChild = application.getMember().getActiveChild();
        if (null == activeChild || !activeChild.validStageDay()) {
            return;
        }

        Advertisement nativeAd = PregBabyAdHelper.getCalendarNativeAd(getContext(),
            AdUnitUtil.getAdUnit(getContext()), activeChild.getFullPhaseName(),
            activeChild.getUserStage(),
            getCsw(cards, true), datastore.getAdEnvironment());

        Advertisement imageAd = PregBabyAdHelper.getCalendarImageAd(getContext(),
            AdUnitUtil.getAdUnit(getContext()), activeChild.getFullPhaseName(),
            activeChild.getUserStage(),
            getCsw(cards, false),
            datastore.getAdEnvironment());

        // Key 0 holds the native ad and key 1 the image ad; an ad that could not be built is left
        // out, so the map can be empty.
        Map<Integer, Advertisement> adMap = new HashMap<>();
        if (null != nativeAd) {
            adMap.put(0, nativeAd);
        }

        if (null != imageAd) {
            adMap.put(1, imageAd);
        }

        adapter.setAds(adMap);

    }

    /**
     * Returns the csw of the first card whose type matches, nativeAd for native and imageAd for
     * image, or an empty string when none matches; && binds tighter than || here.
     */
    private String getCsw(ArrayList<WeeklyCalendarFeed.Card> cards, boolean nativeAd) {
        for (WeeklyCalendarFeed.Card card : cards) {
            if (nativeAd && "nativeAd".equals(
                card.type) || !nativeAd && "imageAd"
                .equals(card.type)) {
                return card.csw;
            }
        }

        return "";
    }

    /**
     * Takes the datastore as a parameter, so callers can pass one other than the field.
     */
    public void handleCalendarLoadResume(Datastore datastore) {
        if (datastore != null && !datastore.getCalendarDataExists()) {
            // Download may still be running, register for download progress updates.
            registerReceivers();
        }
    }

    private void handleBumpiePromotionData(WeeklyCalendarFeed.Card data) {
        adapter.updateBumpieTool(data);
    }

    /**
     * Replaces the adapter used by later feed, ad and bumpie updates without attaching it to the
     * RecyclerView.
     */
    public void setAdapter(CalendarAdapter adapter) {
        this.adapter = adapter;
    }

    public void setDatastore(Datastore datastore) {
        this.datastore = datastore;
    }

    /**
     * Each call adds another registration for the same receiver; onPause removes them all at once.
     */
    public void registerReceivers() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver,
                new IntentFilter(INTENT_FILTER_UPDATE_PROGRESS));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver,
                new IntentFilter(INTENT_FILTER_CALENDAR_LOADER_COMPLETE));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver,
                new IntentFilter(INTENT_FILTER_DOWNLOAD_FAILED));
    }

    public void reloadBumpiePromotionTool() {
        // A bumpie week of -1 means no bumpie tool is showing, so nothing is reloaded.
        if (refreshBumpiePromotion && adapter != null && adapter.getBumpieToolWeek() != -1) {
            Bundle args = new Bundle();
            args.putInt(BUMPIE_PROMO_WEEK, adapter.getBumpieToolWeek());
            getActivity()
                    .getSupportLoaderManager()
                    .restartLoader(10, args,
                            this)
                    .forceLoad();
            refreshBumpiePromotion = false;
        }
    }

    public void trackPage() {
        AutoPageTracker.trackViews(this, application.getMember(), getContext());
    }

    /**
     * Gives "Calendar | " plus the model's analytics string, or just "Calendar" when that string
     * is null.
     */
    public String getPageName() {
        return getOmnitureScreenStage() != null ? ("Calendar" + " | "
                + getOmnitureScreenStage())
                : "Calendar";
    }

    public String getOmnitureScreenStage() {
        return calendarModel.getAnalyticsString();
    }

    /**
     * Returns one entry, a Bundle under pageAttributes marking the page as the calendar spot.
     */
    public Map<String, Object> getKruxParams() {
        Map<String, Object> params = new HashMap<>();
        Bundle pageAttributes = new Bundle();
        pageAttributes.putString("app_spot", "calendar");
        params.put("pageAttributes", pageAttributes);
        return params;
    }

    /**
     * True only when the host activity's launch intent has extras holding deep_link_data.
     */
    private boolean hasDeepLinks() {
        return getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null
                && getActivity().getIntent().getExtras().containsKey("deep_link_data");
    }
}
