/*
 * Builds the display data for one poll card off the main thread, using a chain of SQLite lookups
 * keyed by a single card id. loadInBackground hands off to getPollDataById. That method reads the
 * first card_artifact row for the card and uses the artifact id to fetch body rows. It uses the
 * card id to fetch the title, the poll question id attribute and the ordered answer choices. The
 * question id then keys a member_poll_answer lookup for the current member to find a vote. Each
 * helper opens, reads and closes its own cursor, so only the shared database handle outlives a
 * call.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.provider.CalendarHelper;
import com.fenvetix.pregbaby.persistence.provider.card.CardSelection;
import com.fenvetix.pregbaby.persistence.provider.cardAttributes.CardAttributeSelection;
import com.fenvetix.pregbaby.persistence.provider.cardartifact.CardArtifactSelection;
import com.fenvetix.pregbaby.persistence.provider.cardbody.CardBodySelection;
import com.fenvetix.pregbaby.persistence.provider.memberPollAnswer.MemberPollSelection;
import com.fenvetix.pregbaby.persistence.provider.pollAnswer.PollAnswerSelection;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed;
import com.fenvetix.pregbaby.util.StringUtils;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The loaded result is null when the card id is null or empty or when no artifact row exists;
 * otherwise it is a PollCardData whose fields may be partly unset.
 */
public class PollsByIdLoader extends AsyncTaskLoader<WeeklyCalendarFeed.PollCardData> {
    /**
     * Filled by the inject call in the constructor; getPollDataById reads the member from it.
     */
    @Inject
    public PregBabyApplication mApplication;
    /**
     * Fixed at construction, so every load of this loader reads the same card.
     */
    private String cardId;
    private SQLiteDatabase database;

    public PollsByIdLoader(final Context context, String cardId) {
        super(context);
        // Opened once here and shared by every query method; all access is read-only.
        database = CalendarHelper.getInstance(context).getReadableDatabase();
        this.cardId = cardId;

        // Injection has to finish before loadInBackground runs, because getPollDataById
        // dereferences mApplication.
        PregBabyApplication.getDaggerComponent().inject(this);
    }


    @Override
    public WeeklyCalendarFeed.PollCardData loadInBackground() {

        return getPollDataById();
    }

    /**
     * Returns the card row for the id, or null when there is none; if several rows match, the
     * first by the sortOrder column wins.
     */
    public WeeklyCalendarFeed.Card getCardById(String cardId) {
        WeeklyCalendarFeed.Card card = null;
        final String sortParam = "sortOrder";
        CardSelection where = new CardSelection();
        where.cardid(cardId);

        Cursor tbl_card = null;
        tbl_card = SQLiteInstrumentation.query(database, "card", null, where.sel(), where.args(), null, null, sortParam);

        if (tbl_card != null && tbl_card.getCount() > 0) {
            if (tbl_card.moveToFirst()) {
                card = new WeeklyCalendarFeed.Card(tbl_card, null);
            }
        }
        // The cursor is closed whether or not a row was found.
        if (tbl_card != null) {
            tbl_card.close();
        }

        return card;
    }

    public WeeklyCalendarFeed.PollCardData getPollDataById() {
        CardArtifactSelection where;

        WeeklyCalendarFeed.PollCardData pollCardData = null;

        // A null or empty id skips every query and returns null, which is the same result a
        // missing artifact row gives.
        if (StringUtils.isNotNullOrEmpty(cardId)) {
            // get card_artifact
            Cursor tbl_cardArtifact = null;
            where = new CardArtifactSelection();
            where.cardid(cardId);
            tbl_cardArtifact = SQLiteInstrumentation.query(database, "card_artifact", null, where.sel(), where.args(), null, null, null);

            if (tbl_cardArtifact != null && tbl_cardArtifact.getCount() > 0) {

                // Only the first artifact row is used, even if the card has several.
                if (tbl_cardArtifact.moveToFirst()) {

                    WeeklyCalendarFeed.CardArtifact cardArtifact = new WeeklyCalendarFeed.CardArtifact(tbl_cardArtifact);

                    if (cardArtifact != null) {
                        // Get Card Body values by artifactId
                        List<WeeklyCalendarFeed.CardBody> tbl_card_body_List = getCardBody(cardArtifact.id);
                        cardArtifact.body = tbl_card_body_List;

                        // PollCardData is created only once an artifact exists; after this it is
                        // returned even if the title, question id or answers stay unset.
                        pollCardData = new WeeklyCalendarFeed.PollCardData();
                        WeeklyCalendarFeed.Card card = getCardById(cardId);
                        if (card != null) {
                            pollCardData.pollTitle = card.title;
                        }

                        // The description is the value of the first body row in cursor order; an
                        // empty body list leaves it unset.
                        if (cardArtifact.body != null && cardArtifact.body.size() > 0) {
                            pollCardData.pollDescription = cardArtifact.body.get(0).value;
                        }

                        pollCardData.shareUrl = cardArtifact.shareUrl;
                        pollCardData.cardArtifactId = cardArtifact.id;

                        //get CardAttributes for QuestionId
                        pollCardData.pollQuestionId = getPollQuestionId(cardId);


                        //Gets poll answer (choices) for a card id.
                        pollCardData.pollAnswers = getCardPollAnswers(cardId);


                        //See if the member has already voted for this question.
                        Cursor tbl_member_poll_answer = null;
                        // The vote lookup matches both the member id from the injected application
                        // and this poll's question id, and it reads at most one row.
                        MemberPollSelection memberPollSelection = new MemberPollSelection();
                        memberPollSelection.memberId(mApplication.getMember().getBcMemberId());
                        memberPollSelection.and().pollQuestionId(pollCardData.pollQuestionId).limit(1);
                        tbl_member_poll_answer = SQLiteInstrumentation.query(database, "member_poll_answer", null, memberPollSelection.sel(), memberPollSelection.args(), null, null, null);

                        // A matching row sets answerId and marks the member as having voted; with
                        // no row, both fields keep their defaults.
                        if (tbl_member_poll_answer != null && tbl_member_poll_answer.getCount() > 0 && tbl_member_poll_answer.moveToFirst()) {
                            WeeklyCalendarFeed.MemberPollAnswer memberPollAnswer = new WeeklyCalendarFeed.MemberPollAnswer(tbl_member_poll_answer);

                            pollCardData.answerId = memberPollAnswer.answerId;
                            pollCardData.isMemberAlreadyVoted = true;
                        }
                        // Closed in both the voted and the not-voted paths.
                        if (tbl_member_poll_answer != null) {
                            tbl_member_poll_answer.close();
                        }
                    }
                }

            }

            // The artifact cursor stays open through all the nested queries above and is closed
            // only here.
            if (tbl_cardArtifact != null) {
                tbl_cardArtifact.close();
            }
        }

        return pollCardData;
    }

    //get CardAttributes for QuestionId
    private String getPollQuestionId(String cardId) {
        // Stays null when the attribute row is missing, so pollQuestionId can be null.
        String pollQuestionId = null;
        // Matches one row whose card id equals the argument and whose name is the poll-question-id
        // attribute; that row's value becomes the question id.
        CardAttributeSelection where = new CardAttributeSelection();
        where.cardId(cardId)
                .and().name(CardAttributeSelection.POLL_QUESTION_ID_ATTRIBUTE)
                .limit(1);

        Cursor tbl_card_attr = null;
        tbl_card_attr = SQLiteInstrumentation.query(database, "card_atribute", null, where.sel(), where.args(), null, null, null);

        if (tbl_card_attr != null && tbl_card_attr.getCount() > 0) {
            if (tbl_card_attr.moveToFirst()) {
                WeeklyCalendarFeed.CardAttribute cardAttribute = new WeeklyCalendarFeed.CardAttribute(tbl_card_attr);
                if (cardAttribute != null) {
                    pollQuestionId = cardAttribute.value;
                }
            }
        }
        if (tbl_card_attr != null) {
            tbl_card_attr.close();
        }

        return pollQuestionId;
    }

    //Gets body for an artifact id for polls
    //Populates poll_description
    private List<WeeklyCalendarFeed.CardBody> getCardBody(int artifactId) {
        CardBodySelection where;
        // Returns an empty list, not null, when there are no rows, so the caller's size check is
        // enough.
        List<WeeklyCalendarFeed.CardBody> mCardBodyList = new ArrayList<>();
        Cursor tbl_card_body = null;
        where = new CardBodySelection();
        where.artifactid(artifactId);
        tbl_card_body = SQLiteInstrumentation.query(database, "card_body", null, where.sel(), where.args(), null, null, null);
        if (tbl_card_body != null && tbl_card_body.getCount() > 0) {
            if (tbl_card_body.moveToFirst()) {
                // The do-while after moveToFirst reads every row, the first included, exactly
                // once.
                do {
                    mCardBodyList.add(new WeeklyCalendarFeed.CardBody(tbl_card_body));
                } while (tbl_card_body.moveToNext());
            }
        }
        if (tbl_card_body != null) {
            tbl_card_body.close();
        }
        return mCardBodyList;
    }

    //Gets poll answer (choices) for a card id.
    private List<WeeklyCalendarFeed.PollAnswer> getCardPollAnswers(String cardId) {
        PollAnswerSelection pollAnswerSelection;
        // Returns an empty list, not null, when the card has no choices.
        List<WeeklyCalendarFeed.PollAnswer> pollAnswerList = new ArrayList<>();
        Cursor tbl_poll_answer = null;

        // Populates card_poll_answer list
        pollAnswerSelection = new PollAnswerSelection();
        pollAnswerSelection.cardId(cardId);
        pollAnswerSelection.orderBySortOrder();
        tbl_poll_answer = SQLiteInstrumentation.query(database, "poll_answer", null, pollAnswerSelection.sel(), pollAnswerSelection.args(), null, null, null);

        if (tbl_poll_answer != null && tbl_poll_answer.getCount() > 0) {
            if (tbl_poll_answer.moveToFirst()) {
                do {
                    // Each row becomes one PollAnswer, kept in cursor order.
                    pollAnswerList.add(new WeeklyCalendarFeed.PollAnswer(tbl_poll_answer));
                } while (tbl_poll_answer.moveToNext());
            }
        }
        if (tbl_poll_answer != null) {
            tbl_poll_answer.close();
        }

        return pollAnswerList;
    }

}
