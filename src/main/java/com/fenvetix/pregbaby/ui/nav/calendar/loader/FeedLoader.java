/*
 * Builds one week of the calendar feed in the background from the local card database.
 * loadInBackground takes the active child from the application's member and asks the stage
 * generator for that week's stage days. getCalendarCards then reads each day's cards in sort
 * order, interleaving date headers and native and image ad slots, and enriches video, slideshow
 * and poll cards with artifact, body and poll data. It finishes with an optional bumpie tool and a
 * footer. The elapsed time and the success or failure of each load are reported to New Relic, and
 * a feed of one entry or fewer counts as a failure and yields null.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.persistence.provider.CalendarHelper;
import com.fenvetix.pregbaby.persistence.provider.card.CardSelection;
import com.fenvetix.pregbaby.persistence.provider.cardAttributes.CardAttributeSelection;
import com.fenvetix.pregbaby.persistence.provider.cardartifact.CardArtifactSelection;
import com.fenvetix.pregbaby.persistence.provider.cardbody.CardBodySelection;
import com.fenvetix.pregbaby.persistence.provider.memberPollAnswer.MemberPollSelection;
import com.fenvetix.pregbaby.persistence.provider.pollAnswer.PollAnswerSelection;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.Bumpie;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;
import com.newrelic.agent.android.NewRelic;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FeedLoader extends AsyncTaskLoader<WeeklyCalendarFeed> {

    /**
     * offset is passed to getWeekStageDays along with the child's reference date to choose the
     * week. stageId is reset at the start of every load, so the constructor value is never read
     * there.
     */
    public int offset;
    public int stageId;

    @Inject
    StageGenerator stageGenerator;
    @Inject
    Datastore datastore;
    @Inject
    PregBabyApplication mApplication;

    private ChildViewModel activeChild;
    private SQLiteDatabase mDatabase;

    private static final String NEW_RELIC_CALENDAR_LOADING_EVENT = "Calendar Loading Event";
    private static final String NEW_RELIC_CALENDAR_LOADING_STATUS = "Calendar Loading Status";
    private static final String CALENDAR_LOADING_START = "Calendar Loading - START";
    private static final String CALENDAR_LOADING_END = "Calendar Loading - END";
    private static final String CALENDAR_LOADING_SUCCESS = "Calendar Loading - SUCCESS";
    private static final String CALENDAR_LOADING_FAIL = "Calendar Loading - FAILURE";
    /**
     * Holds the start timestamp between trackNewRelicStart and trackNewRelicEnd, then the elapsed
     * duration.
     */
    private long executionTimeInMillis;
    /**
     * Set only when the built feed is too small; it is appended to the failure status.
     */
    private String failureDetail;

    public FeedLoader(Context c, int offset, int stageId) {
        super(c);
        // Injection must come first, because the stage generator, datastore and application fields
        // are all used during loading.
        PregBabyApplication.getDaggerComponent().inject(this);
        mDatabase = CalendarHelper.getInstance(getContext()).getReadableDatabase();
        this.offset = offset;
        this.stageId = stageId;
    }

    @Override
    public WeeklyCalendarFeed loadInBackground() {
        trackNewRelicStart();

        // The reset keeps a stage id from an earlier run from leaking into this one; it stays -1
        // when there is no active child, because only getStageDays assigns it.
        stageId = -1;

        WeeklyCalendarFeed feed;

        // When no member is available, activeChild keeps whatever it already held, for example a
        // child set through setActiveChild.
        MemberViewModel member = mApplication.getMember();
        if (member != null) {
            activeChild = member.getActiveChild();
        }

        List<StageDay> stageDays = getStageDays();

        if (stageDays != null && !stageDays.isEmpty()) {
            feed = getCalendarCards(stageDays, stageId);

            // getCalendarCards already returns null for feeds of one entry or fewer, so this check
            // mainly guards the null result.
            if (feed != null && feed.cards.size() > 1) {
                // success
                trackNewRelicEnd(feed);

                return feed;
            }
        }

        // fail
        trackNewRelicEnd(null);

        return null;

    }

    private void trackNewRelicStart() {
        executionTimeInMillis = System.currentTimeMillis();

        NewRelic.recordMetric(NEW_RELIC_CALENDAR_LOADING_EVENT, CALENDAR_LOADING_START);
    }

    private void trackNewRelicEnd(WeeklyCalendarFeed feedResult) {
        // The start timestamp becomes the elapsed time, and the metric is recorded in whole
        // seconds: toSeconds truncates, so 2750 ms is reported as 2.
        executionTimeInMillis = System.currentTimeMillis() - executionTimeInMillis;

        NewRelic.recordMetric(NEW_RELIC_CALENDAR_LOADING_EVENT, CALENDAR_LOADING_END, TimeUnit.MILLISECONDS.toSeconds(executionTimeInMillis));

        // For example, a load rejected for size reports "Calendar Loading - FAILURE | Feed Size".
        String newRelicStatus = CALENDAR_LOADING_SUCCESS;
        if (feedResult == null) {
            newRelicStatus = CALENDAR_LOADING_FAIL;
            if (failureDetail != null) {
                newRelicStatus = newRelicStatus + " | " + failureDetail;
            }
        }

        NewRelic.recordMetric(NEW_RELIC_CALENDAR_LOADING_STATUS, newRelicStatus);
    }

    private List<StageDay> getStageDays() {
        List<StageDay> stageDays = null;
        if (activeChild != null) {
            stageDays = stageGenerator.getWeekStageDays(activeChild.getBirthDate(),
                    activeChild.getPhaseName(), getContext().getString(R.string.content_locale),
                    activeChild.getReferenceDate(), offset);

            // The week's stage id is taken from its first day.
            StageDay stageDay = stageDays.get(0);
            stageId = stageDay.getStageId();
        }

        return stageDays;
    }

    private WeeklyCalendarFeed getCalendarCards(List<StageDay> stageDays, int stageId) {

        // These are the feed positions of the placed ad slots, with -1 meaning none is placed;
        // they must be shifted whenever a card is inserted or removed before them.
        int nativeAdPosition = -1;
        int imageAdPosition = -1;

        // counter numbers only the days that returned cards, starting at 1, so the first such day
        // can get the native ad and the second the image ad.
        int counter = 1;
        // lastDayWithAd carries the previous card day's ad flag; a day with no cards leaves
        // currentDayWithAd unchanged.
        boolean lastDayWithAd;
        boolean currentDayWithAd = false;

        StageDay stageDay = stageDays.get(0);

        // The stage code is computed once from the first day and shared by every ad and card in
        // the week.
        String csw = getCSW(stageDay.getAdStageName(), stageDay.getMonth(), stageDay.getWeek());

        WeeklyCalendarFeed feed = new WeeklyCalendarFeed(stageId);

        for (int i = 0; i < stageDays.size(); i++) {
            lastDayWithAd = currentDayWithAd;

            StageDay day = stageDays.get(i);

            CardSelection where = new CardSelection();
            where.stagemappingid(day.getStageMappingId());

            final Cursor c = mDatabase.query("card", null, where.sel(), where.args(), null, null, "sortOrder");
            if (null != c) {
                if (c.getCount() > 0 && c.moveToFirst()) {

                    int cardCounter = 0;

                    // The header's boolean result marks whether this day is an ad day.
                    currentDayWithAd = feed.addDateHeader(day, getContext());

                    do {

                        // on this day, ads placed for earlier days are removed again
                        if (currentDayWithAd && cardCounter == 0) {
                            // Removing one slot shifts the other if it sat later: native at 3 and
                            // image at 7 leaves the image at 6 after the native slot is removed.
                            if (nativeAdPosition >= 0) {
                                feed.removeCard(nativeAdPosition);

                                if (imageAdPosition > nativeAdPosition) {
                                    imageAdPosition--;
                                }

                                nativeAdPosition = -1;
                            }
                            if (imageAdPosition >= 0) {
                                feed.removeCard(imageAdPosition);

                                if (nativeAdPosition > imageAdPosition) {
                                    nativeAdPosition--;
                                }

                                imageAdPosition = -1;
                            }
                        }

                        // Ads are inserted after a day's second counted card, so they appear
                        // before the third; sizeOfBaby cards are not counted.
                        if (cardCounter == 2) {
                            // The native ad goes on an ad day or on the first card day. The image
                            // ad goes on the day after an ad day, or on the second card day when
                            // that day is not an ad day. The check for a negative position stops a
                            // slot from being placed twice.
                            if ((currentDayWithAd || counter == 1) && nativeAdPosition < 0) {
                                nativeAdPosition = feed.addNativeAdd(csw);
                            }
                            if ((lastDayWithAd || counter == 2 && !currentDayWithAd) && imageAdPosition < 0) {
                                imageAdPosition = feed.addImageAdd(csw);
                            }
                        }

                        // The card is read from the cursor's current row; a type not listed below
                        // is neither added nor counted.
                        WeeklyCalendarFeed.Card card = new WeeklyCalendarFeed.Card(c, csw);
                        switch (card.type) {
                            case "fetalDev":
                            case "standard":
                            case "tool":
                                feed.addCard(card);
                                cardCounter++;
                                break;
                            case "video":
                                card = addArtifactData(card, false, false);
                                feed.addCard(card);
                                cardCounter++;
                                break;
                            case "slideShow": {
                                card = addArtifactData(card, true, false);
                                feed.addCard(card);
                                cardCounter++;
                                break;
                            }
                            case "sizeOfBaby":
                                // sizeOfBaby is put at the top of the feed, which pushes every
                                // placed ad one position later, and it does not advance
                                // cardCounter.
                                feed.addCard(0, card);
                                if (nativeAdPosition >= 0) {
                                    nativeAdPosition++;
                                }
                                if (imageAdPosition >= 0) {
                                    imageAdPosition++;
                                }
                                break;
                            case "poll":
                                card = addArtifactData(card, true, true);
                                feed.addCard(card);
                                cardCounter++;
                        }
                    } while (c.moveToNext());

                    // Days with fewer than three counted cards never reach the in-loop check, so
                    // their ads are placed after the day's cards.
                    if ((currentDayWithAd || counter == 1) && nativeAdPosition < 0) {
                        nativeAdPosition = feed.addNativeAdd(csw);
                    }
                    if ((lastDayWithAd || counter == 2 && !currentDayWithAd) && imageAdPosition < 0) {
                        imageAdPosition = feed.addImageAdd(csw);
                    }
                    counter++;
                }
                c.close();
            }
        }

        // For example, a week whose days return no cards leaves at most the initial feed content,
        // so the result is null with the detail "Feed Size".
        if (feed.cards.size() <= 1) {
            failureDetail = "Feed Size";
            feed = null;
        } else {
            int childCurrentWeek = activeChild.getWeek();
            int stageMappingWeek = stageDays.get(0).getWeek();
            // The bumpie tool appears only when the shown week is past week 3, not later than the
            // child's current week, the stage id is below 1000, and the resource flag is on.
            if (stageMappingWeek > 3 && stageMappingWeek <= childCurrentWeek && stageId < 1000 && getContext().getResources().getBoolean(R.bool.show_preg_tool_bumpie)) {
                Bumpie bumpie = datastore.getBumpie(activeChild.getId(), stageMappingWeek);
                // If nothing is stored for this child and week, a blank bumpie carrying only the
                // week is shown.
                if (bumpie == null) {
                    bumpie = new Bumpie();
                    bumpie.setWeek(stageMappingWeek);
                }
                feed.addBumpieTool(bumpie);
            }
            feed.addFooter();
        }

        return feed;
    }

    /**
     * Loads the card's rows from "card_artifact", turning each into an artifact. Slideshow and
     * poll cards also load each artifact's bodies, and poll cards add poll data. The same card is
     * returned with artifactData set, or left unset when no artifact rows exist.
     */
    private WeeklyCalendarFeed.Card addArtifactData(WeeklyCalendarFeed.Card card, boolean isArtifactBodyNeeded, boolean isPollDataNeeded) {
        if (card != null) {

            CardArtifactSelection where = new CardArtifactSelection();
            where.cardid(card.id);

            final Cursor c = mDatabase.query("card_artifact", null, where.sel(), where.args(), null, null, null);
            if (null != c) {
                if (c.getCount() > 0 && c.moveToFirst()) {

                    List<WeeklyCalendarFeed.CardArtifact> list = new ArrayList<>();

                    do {

                        WeeklyCalendarFeed.CardArtifact artifact = new WeeklyCalendarFeed.CardArtifact(c);
                        if (artifact != null && isArtifactBodyNeeded) {
                            List<WeeklyCalendarFeed.CardBody> cardBodyList = getCardBody(artifact.id);
                            artifact.body = cardBodyList;
                        }

                        if (artifact != null && isPollDataNeeded) {
                            //get all the required data for the poll
                            WeeklyCalendarFeed.PollCardData pollCardData = new WeeklyCalendarFeed.PollCardData();
                            pollCardData.pollTitle = card.title;

                            // The description is the first body value, which is why poll cards
                            // request bodies as well.
                            if (artifact.body != null && artifact.body.size() > 0) {
                                pollCardData.pollDescription = artifact.body.get(0).value;
                            }

                            pollCardData.cardArtifactId = artifact.id;

                            //poll_question_id is stored as a card attribute of the card
                            pollCardData.pollQuestionId = getPollQuestionId(card.id);

                            //get the poll answers of the card
                            pollCardData.pollAnswers = getCardPollAnswers(card.id);

                            pollCardData.baseUrl = artifact.baseUrl;

                            //check whether the member already voted for this poll question
                            //if found, then keep the selected answer
                            MemberPollSelection memberpollWhere = new MemberPollSelection();
                            // limit(1) fetches at most one vote for this member and question;
                            // finding one marks the poll as already answered and preselects that
                            // answer.
                            memberpollWhere.memberId(mApplication.getMember().getBcMemberId()).and().pollQuestionId(pollCardData.pollQuestionId).limit(1);
                            final Cursor memberPollCursor = mDatabase.query("member_poll_answer", null,
                                    memberpollWhere.sel(), memberpollWhere.args(),
                                    null,
                                    null,
                                    null);
                            if (memberPollCursor != null) {
                                if (memberPollCursor.getCount() > 0 && memberPollCursor.moveToFirst()) {
                                    WeeklyCalendarFeed.MemberPollAnswer memberPollAnswer = new WeeklyCalendarFeed.MemberPollAnswer(memberPollCursor);
                                    pollCardData.answerId = memberPollAnswer.answerId;
                                    pollCardData.isMemberAlreadyVoted = true;
                                }
                                memberPollCursor.close();
                            }
                            artifact.pollData = pollCardData;
                        }

                        list.add(artifact);
                    } while (c.moveToNext());
                    card.artifactData = list;
                }
                c.close();
            }
        }
        return card;
    }

    /**
     * Returns the value of the card's poll-question attribute, or null when the card has none.
     */
    private String getPollQuestionId(String cardId) {
        String pollQuestionId = null;

        CardAttributeSelection where = new CardAttributeSelection();
        where.cardId(cardId).and().name(CardAttributeSelection.POLL_QUESTION_ID_ATTRIBUTE).limit(1);

        final Cursor c = mDatabase.query("card_atribute", null, where.sel(), where.args(), null, null, null);
        if (null != c) {
            if (c.getCount() > 0 && c.moveToFirst()) {
                WeeklyCalendarFeed.CardAttribute cardAttribute = new WeeklyCalendarFeed.CardAttribute(c);
                if (cardAttribute != null) {
                    pollQuestionId = cardAttribute.value;
                }
            }
            c.close();
        }
        return pollQuestionId;
    }

    /**
     * Answers come back ordered by their sort order, and the list is empty rather than null when
     * none exist.
     */
    private List<WeeklyCalendarFeed.PollAnswer> getCardPollAnswers(String cardId) {
        List<WeeklyCalendarFeed.PollAnswer> pollAnswerList = new ArrayList<>();

        PollAnswerSelection where = new PollAnswerSelection();
        where.cardId(cardId);
        where.orderBySortOrder();

        final Cursor c = mDatabase.query("poll_answer", null, where.sel(), where.args(), null, null, null);
        if (c != null) {
            if (c.getCount() > 0 && c.moveToFirst()) {
                do {
                    WeeklyCalendarFeed.PollAnswer pollAnswer = new WeeklyCalendarFeed.PollAnswer(c);
                    pollAnswerList.add(pollAnswer);
                } while (c.moveToNext());
            }
            c.close();
        }

        return pollAnswerList;
    }

    /**
     * Collects every body row of one artifact; the list is empty when there are none.
     */
    private List<WeeklyCalendarFeed.CardBody> getCardBody(int artifactId) {
        List<WeeklyCalendarFeed.CardBody> list = new ArrayList<>();

        CardBodySelection where = new CardBodySelection();
        where.artifactid(artifactId);

        final Cursor c = mDatabase.query("card_body", null, where.sel(), where.args(), null, null, null);
        if (null != c) {
            if (c.getCount() > 0 && c.moveToFirst()) {

                do {
                    WeeklyCalendarFeed.CardBody cardBody = new WeeklyCalendarFeed.CardBody(c);
                    list.add(cardBody);
                } while (c.moveToNext());
            }
            c.close();
        }

        return list;
    }

    /**
     * Collects every attribute row stored for one artifact id.
     */
    private List<WeeklyCalendarFeed.CardAttribute> getCardAttributes(int artifactId) {
        List<WeeklyCalendarFeed.CardAttribute> list = new ArrayList<>();

        CardAttributeSelection where = new CardAttributeSelection();
        where.artifactId(artifactId);

        final Cursor c = mDatabase.query("card_atribute", null, where.sel(), where.args(), null, null, null);
        if (null != c) {
            if (c.getCount() > 0 && c.moveToFirst()) {

                do {
                    WeeklyCalendarFeed.CardAttribute cardAttribute = new WeeklyCalendarFeed.CardAttribute(c);
                    list.add(cardAttribute);
                } while (c.moveToNext());
                c.close();
            }
        }

        return list;
    }

    /**
     * Builds "ad,content". For ad "p9" the digits become "preg09", giving "p9,preg09", while "p23"
     * gives "p23,preg23". Otherwise month 3 with week 2 gives "post3m_1w", month 3 with week 1
     * gives "post3m", and month 0 with week 5 gives "post5w". ad must be non-null, and
     * Integer.valueOf throws if the text left after removing "p" is not a number.
     */
    public static String getCSW(String ad, int month, int week) {

        String content = "";

        if (ad.contains("p")) {

            String bcWeek = ad.replace("p", "");
            content = "preg";

            if (Integer.valueOf(bcWeek) <= 9) {
                content += "0" + bcWeek;
            } else {
                content += bcWeek;
            }

        } else {

            content = "post";

            if (month > 0) {
                content += month + "m";

                if (week > 1) {
                    week = week - 1;
                    content += "_" + week + "w";
                }

            } else {
                content += week + "w";
            }

        }

        return ad + "," + content;

    }


    /**
     * loadInBackground overwrites this child whenever the application has a member.
     */
    protected void setActiveChild(ChildViewModel child) {
        this.activeChild = child;
    }

    protected ChildViewModel getActiveChild() {
        return activeChild;
    }

}
