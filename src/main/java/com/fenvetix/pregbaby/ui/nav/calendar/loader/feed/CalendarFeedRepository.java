/*
 * Loads the calendar feed for the active child's current stage week on a background executor and
 * publishes the results through LiveData streams. loadAllCards hands the work to loadCalendarFeed,
 * which first resolves the week's StageDay list. It fills the cardsByStage cache from the local
 * database or, when that returns nothing, from a downloaded snapshot. It then walks each day's
 * cards, drops those that fail the cohort check, and sorts the rest by type into daily reads,
 * polls, videos, tools and a single product carousel. contentLoaded is posted false when a load
 * starts and true when it finishes, so observers can wait on it.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.loader.feed;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.analytics.LocalyticsManager;
import com.fenvetix.authentication.viewModel.SingleLiveEvent;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.CalendarTimestamp;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarModel;
import com.fenvetix.pregbaby.ui.nav.calendar.loader.DatabaseUtil;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card;
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardArtifact;
import com.fenvetix.pregbaby.ui.nav.calendar.model.ProductCarouselData;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Stage;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeedModel;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.fenvetix.pregbaby.util.DateChecker;
import com.fenvetix.pregbaby.util.NetworkUtil;
import com.fenvetix.pregbaby.util.StringUtils;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Held as one injected instance, so the cardsByStage cache and every LiveData field persist across
 * loads and are shared by all observers of this repository.
 */
@Singleton
public class CalendarFeedRepository {

    @Inject
    public PregBabyApplication mApplication;
    @Inject
    public StageGenerator stageGenerator;
    @Inject
    public AwsUtil awsUtil;

    /**
     * dailyReads, productCarouselModel, stage and contentLoaded are plain MutableLiveData, so an
     * observer that subscribes later still receives the last posted value.
     */
    private final MutableLiveData<ArrayList<Card>> dailyReads = new MutableLiveData<>();
    private final SingleLiveEvent<ArrayList<Card>> weeklyVideos = new SingleLiveEvent<>();
    private final SingleLiveEvent<ArrayList<Card>> weeklyTools = new SingleLiveEvent<>();
    private final SingleLiveEvent<ArrayList<Card>> weeklyPolls = new SingleLiveEvent<>();
    private final MutableLiveData<ProductCarouselData> productCarouselModel = new MutableLiveData<>();
    private final SingleLiveEvent<Boolean> snapshotDownloaded = new SingleLiveEvent<>();
    private final MutableLiveData<Stage> stage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> contentLoaded = new MutableLiveData<>();

    /**
     * Set at the start of each loadCalendarFeed run and read by loadStageDays, so loadStageDays
     * must only run after it is assigned.
     */
    private ChildViewModel activeChild;
    private SQLiteDatabase database;
    /**
     * Cache of cards keyed by stage mapping id. isStageCached checks only the first day's id. The
     * cache is cleared only when fresh cards come from the database, so snapshot cards are added
     * beside whatever is already held.
     */
    private Map<String, List<Card>> cardsByStage = new HashMap<>();
    private Context context;
    private Executor executor;
    private String errorMessage;

    /**
     * Set on each load that reaches storage. When the week is already cached it keeps the value
     * from the previous load, and that value decides whether snapshotDownloaded is posted.
     */
    private boolean usingSnapshot;

    /**
     * Stage key built from the first StageDay of the last week read from the database. It is
     * passed to each database card query and into ProductCarouselData.
     */
    private String adsContentStageWeek;

    @Inject
    CalendarFeedRepository(Context context, Executor executor) {
        // The writable database is opened once here, and every later query in this class reuses
        // this handle.
        database = DatabaseHelper.getInstance(context).getWritableDatabase();
        // Fills mApplication, stageGenerator and awsUtil so they are set before any load can run.
        PregBabyApplication.getDaggerComponent().inject(this);
        this.context = context;
        this.executor = executor;
    }

    /**
     * Treats the whole week as cached when the first day's stage mapping id is already a key in
     * cardsByStage. Null or empty input returns false.
     */
    private boolean isStageCached(List<StageDay> stageDays) {

        if (stageDays == null || stageDays.size() <= 0) {
            return false;
        }

        StageDay stageDay = stageDays.get(0);

        return cardsByStage.containsKey(stageDay.getStageMappingId());
    }

    /**
     * Returns the week's StageDay list, or an empty list when the child has no stage day. A
     * missing stage day relaunches MainTabActivity while the retry counter is 0, 1 or 2, which
     * allows three relaunches. After that it tracks an analytics error instead. A successful
     * lookup resets the counter to 0.
     */
    private List<StageDay> loadStageDays(CalendarModel calendarModel) {

        List<StageDay> stageDays = new ArrayList<>();

        // Preconception users always look up the fixed precon00 stage name rather than the model's
        // current stage.
        String stageName = calendarModel.isPreconStage() ? "precon00" : calendarModel.getCurrentStageName();

        if (activeChild.hasStageDay()) {
            // The week lookup combines the child's birth date, the content_locale string resource
            // and the chosen stage name.
            stageDays = stageGenerator.getStageWeekByStageName(activeChild.getBirthDate(), context.getString(R.string.content_locale), stageName);
            mApplication.getDatastore().setCalendarLoadingRetryAttempts(0);
        } else if (mApplication.getDatastore().getCalendarLoadingRetryAttempts() <= 2) {
            // The attempt is counted before the relaunch, so the <= 2 check limits how many
            // relaunches can happen.
            mApplication.getDatastore().setCalendarLoadingRetryAttempts(mApplication.getDatastore().getCalendarLoadingRetryAttempts() + 1);
            context.startActivity(MainTabActivity.createIntent(context));
        } else {
            errorMessage = "No Valid Stage Day";
            LocalyticsManager.trackAppError(errorMessage, -1L);
        }

        return stageDays;
    }

    /**
     * Queries cards day by day and concatenates them in StageDay order. The caller must pass a
     * non-empty list, because the stage key is built from element 0.
     */
    private List<Card> loadCardsFromDatabase(List<StageDay> stageDays) {

        List<Card> cards = new ArrayList<>();

        adsContentStageWeek = ChildViewModel.buildStageKey(stageDays.get(0));

        for (StageDay moment : stageDays) {
            List<Card> calendarCardsForStageDay = DatabaseUtil.getCalendarCardsForStageDay(moment, adsContentStageWeek, database);
            cards.addAll(calendarCardsForStageDay);
        }

        return cards;
    }

    /**
     * Fallback used when the database has no cards for the week. It picks a location from the
     * calendar timestamp, loads the weekly feed through awsUtil and returns its cards. If the
     * timestamp is null or the feed is empty, it broadcasts snap_shot_download_failed, logs
     * diagnostics to Crashlytics and returns an empty list. When the feed carries stages, the
     * first one is posted to stage.
     */
    private List<Card> loadCardsFromSnapshot(List<StageDay> stageDays) {

        WeeklyCalendarFeedModel calendarFeed;

        ArrayList<Card> cards = new ArrayList<>();

        CalendarTimestamp calendarTimestamp = awsUtil.loadCalendarTimestamp();

        String weeklyContentLocations = "";

        if (calendarTimestamp != null) {

            if (mApplication.getMember() != null && mApplication.getMember().isPreconceptionMode()) {
                // In preconception mode the first listed location is taken, whatever its stage
                // name.
                weeklyContentLocations = calendarTimestamp.weeklyContentLocations.get(0).location;
            } else {
                // Otherwise the last location whose stageName equals the first day's stage name is
                // used. With no match, weeklyContentLocations stays the empty string it started
                // as.
                for (CalendarTimestamp.WeeklyContentLocations locations : calendarTimestamp.weeklyContentLocations) {
                    if (locations.stageName.equals(stageDays.get(0).getStageName())) {
                        weeklyContentLocations = locations.location;
                    }
                }
            }

            calendarFeed = awsUtil.loadSnapshot(weeklyContentLocations);

        } else {
            calendarFeed = null;
        }

        if (calendarFeed == null || calendarFeed.cards == null || calendarFeed.cards.size() <= 0) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("snap_shot_download_failed"));
            logSnapshotFailure(calendarTimestamp, calendarFeed);
        } else {
            cards = calendarFeed.cards;
            if (calendarFeed.stages != null && calendarFeed.stages.size() > 0) {
                stage.postValue(calendarFeed.stages.get(0));
            }
        }

        return cards;
    }

    /**
     * A card with no artifactData or no cohorts always matches. Otherwise it matches only when one
     * of its cohorts equals one of the member's cohorts, ignoring case, and getCoRegCohortFlag
     * returns true. For example, card cohorts {A} and member cohorts {a} match when the flag is
     * true and never when it is false.
     */
    private boolean matchesCohorts(Card card) {

        boolean cohortMatches = true;

        MemberViewModel member = mApplication.getMember();
        String[] cohorts = card.cohorts;

        if (card.artifactData != null && cohorts != null && cohorts.length > 0) {
            cohortMatches = false;
            for (String cohort : cohorts) {
                if (member.getCohorts() != null && member.getCohorts().size() > 0) {
                    for (int i = 0; i < member.getCohorts().size(); i++) {
                        if (member.getCohorts().get(i).getCohort().equalsIgnoreCase(cohort) &&
                                mApplication.remoteConfig.getCoRegCohortFlag()) {
                            cohortMatches = true;
                            break;
                        }
                    }
                }
            }
        }

        return cohortMatches;
    }

    /**
     * Runs on the executor thread, which is why every result goes out with postValue: LiveData
     * allows setValue only on the main thread.
     */
    private void loadCalendarFeed(CalendarModel calendarModel) {

        contentLoaded.postValue(false);

        activeChild = mApplication.getMember().getActiveChild();

        // Aged-out users get an empty poll list and a finished load. No other stream is updated.
        if (calendarModel.isUserAgedOut()) {
            weeklyPolls.postValue(new ArrayList<>());
            contentLoaded.postValue(true);
            return;
        }

        List<StageDay> stageDays = loadStageDays(calendarModel);
        // Only an uncached week reads storage. A cached week goes straight to building the lists
        // from cardsByStage.
        if (stageDays != null && stageDays.size() > 0 && !isStageCached(stageDays)) {
            List<Card> stageWeekCards = loadCardsFromDatabase(stageDays);

            if (stageWeekCards.isEmpty()) {
                usingSnapshot = true;

                stageWeekCards = loadCardsFromSnapshot(stageDays);
            } else {
                usingSnapshot = false;
                // Database results replace the whole cache before the new week's groups are added,
                // so the cache then holds only this week's stages.
                cardsByStage.clear();
                Stage stage = DatabaseUtil.getStage(stageDays.get(0).getStageName(), database);
                if (stage != null) {
                    this.stage.postValue(stage);
                }
            }

            Map<String, List<Card>> cardMap = StringUtils.groupCardsByStage(stageWeekCards);

            cardsByStage.putAll(cardMap);
        }

        // The carousel fields start blank. If several weeklySlideShow cards appear, the last one
        // processed sets the title, image, ids and share data, while the buyable slides from all
        // of them are collected.
        ArrayList<Card> videos = new ArrayList<>();
        ArrayList<Card> dailyReads = new ArrayList<>();
        ArrayList<Card> tools = new ArrayList<>();
        ArrayList<Card> polls = new ArrayList<>();
        ArrayList<Slide> productSlides = new ArrayList<>();
        String title = "";
        String description = "";
        String imageUrl = null;
        String csw = null;
        String topic = "";
        String subtopic = "";
        String shareUrl = "";
        boolean doNotTrack = false;
        int artifactId = 0;

        // With an empty stageDays list this loop runs zero times, yet empty polls, videos and
        // tools and a blank carousel are still posted below.
        for (int dayIndex = 0; dayIndex < stageDays.size(); dayIndex++) {
            StageDay stageDay = stageDays.get(dayIndex);

            List<Card> stageCards = cardsByStage.get(stageDay.getStageMappingId());
            if (stageCards != null && stageCards.size() > 0) {

                for (Card card : stageCards) {

                    boolean cohortMatches = matchesCohorts(card);

                    if (cohortMatches) {
                        switch (card.type) {
                            case "standard":
                            case "slideShow":

                                // Database enrichment runs only when artifactData is null.
                                // slideShow cards also get their slides attached to the first
                                // artifact.
                                if (card.artifactData == null) {
                                    card = DatabaseUtil.addArtifactData(card, true, database, mApplication.getMember().getBcMemberId());
                                    card = DatabaseUtil.addRelatedArtifactData(card, database);
                                    if (card.type.equals("slideShow")) {
                                        List<CardArtifact> artifactData = card.artifactData;
                                        if (artifactData != null && !artifactData.isEmpty()) {
                                            artifactData.get(0).slides = DatabaseUtil.getSlides(card, database);
                                        }
                                    }
                                }
                                // isToday is recomputed on every load from the day's reference
                                // date, including for cards taken from the cache.
                                card.isToday = DateChecker.isToday(stageDay.getReferenceDate());
                                dailyReads.add(card);
                                break;
                            case "poll":
                                card = DatabaseUtil.addArtifactData(card, true, database, mApplication.getMember().getBcMemberId());
                                polls.add(card);
                                break;
                            case "video":
                                card = DatabaseUtil.addArtifactData(card, true, database, mApplication.getMember().getBcMemberId());
                                card = DatabaseUtil.addRelatedArtifactData(card, database);
                                videos.add(card);
                                break;
                            case "weeklySlideShow":
                                List<Slide> buyableSlides = new ArrayList<>();
                                title = card.title;
                                description = card.teaser != null ? card.teaser : "";
                                imageUrl = card.imageUrl;
                                csw = card.csw;
                                if (card.artifactData == null) {
                                    DatabaseUtil.addArtifactData(card, false, database, mApplication.getMember().getBcMemberId());
                                }
                                List<Slide> slides = card.artifactData.get(0).slides;
                                if (slides == null) {
                                    slides = DatabaseUtil.getSlides(card, database);
                                }
                                for (Slide slide : slides) {
                                    // Only slides with a non-empty buy link go into the carousel.
                                    // TextUtils.isEmpty treats null as empty too.
                                    if (!TextUtils.isEmpty(slide.buyLinkUrl)) {
                                        buyableSlides.add(slide);
                                    }
                                }
                                artifactId = card.artifactData.get(0).id;
                                doNotTrack = card.artifactData.get(0).doNotTrack;
                                shareUrl = card.artifactData.get(0).baseUrl + card.artifactData.get(0).shareUrl;
                                topic = card.artifactData.get(0).topic;
                                subtopic = card.artifactData.get(0).subtopic;
                                productSlides.addAll(buyableSlides);
                                break;
                            case "tool":
                                tools.add(card);
                                break;
                        }
                    }
                }
            }
        }

        // dailyReads is posted only when non-empty, so observers keep the previous reads
        // otherwise. The other lists are posted even when empty.
        if (dailyReads.size() > 0) {
            this.dailyReads.postValue(dailyReads);
        }
        weeklyPolls.postValue(polls);
        weeklyVideos.postValue(videos);
        weeklyTools.postValue(tools);
        ProductCarouselData productCarouselData = new ProductCarouselData(title, description, productSlides, topic, subtopic, artifactId,
                doNotTrack, shareUrl, imageUrl, csw, adsContentStageWeek);
        productCarouselModel.postValue(productCarouselData);

        // contentLoaded turns true only after every list and the carousel above have been posted.
        contentLoaded.postValue(true);

        // Posted whenever the snapshot path was taken, including when the download returned no
        // cards.
        if (usingSnapshot) {
            snapshotDownloaded.postValue(true);
        }
    }

    /**
     * Builds a multi-line diagnostic and writes it to the Crashlytics log. It records network
     * availability, the member id, the number of timestamp locations (0 when there are none) and
     * the snapshot response code, which appears as null when there is no feed.
     */
    private void logSnapshotFailure(CalendarTimestamp calendarTimestamp, WeeklyCalendarFeedModel calendarFeed) {
        StringBuilder result = new StringBuilder();
        result.append("Calendar Failed Exception : ")
                .append("\nNetwork Availability : ")
                .append(NetworkUtil.networkConnectionAvailable(context))
                .append("\nBCMemberId : ")
                .append(mApplication.getMember().getBcMemberId())
                .append("\nCalendarTimestampLocations : ")
                .append(calendarTimestamp != null && calendarTimestamp.weeklyContentLocations != null ? calendarTimestamp.weeklyContentLocations.size() : 0)
                .append("\nSnapshotStatusCode : ")
                .append(calendarFeed != null ? Integer.valueOf(calendarFeed.awsResponseCode) : null);
        String identifier = result.toString();
        FirebaseCrashlytics.getInstance().log(identifier);
    }

    public LiveData<Boolean> getContentLoaded() {
        return contentLoaded;
    }

    /**
     * Returned as MutableLiveData, so callers can post to this stream as well as observe it.
     */
    public MutableLiveData<ArrayList<Card>> getDailyReads() {
        return dailyReads;
    }

    public LiveData<ProductCarouselData> getProductCarouselModel() {
        return productCarouselModel;
    }

    public MutableLiveData<Stage> getStage() {
        return stage;
    }

    public SingleLiveEvent<ArrayList<Card>> getWeeklyPolls() {
        return weeklyPolls;
    }

    public SingleLiveEvent<ArrayList<Card>> getWeeklyTools() {
        return weeklyTools;
    }

    public SingleLiveEvent<ArrayList<Card>> getWeeklyVideos() {
        return weeklyVideos;
    }

    public SingleLiveEvent<Boolean> isSnapshotDownloaded() {
        return snapshotDownloaded;
    }

    /**
     * Entry point for a load. With no active child it records an error message and loads nothing,
     * leaving contentLoaded unchanged. Otherwise it queues loadCalendarFeed on the injected
     * executor and returns at once.
     */
    public void loadAllCards(CalendarModel calendarModel) {
        if (!mApplication.hasActiveChild()) {
            errorMessage = "No Active Child";
        } else {
            executor.execute(() -> loadCalendarFeed(calendarModel));
        }
    }
}
