/*
 * Loads one card's detail for a video screen on a background thread, reading from the local card
 * database. The constructor injects dependencies, opens a readable database and reads four bundle
 * arguments. loadInBackground calls getCard, which reads the card row, resolves its stage day
 * through StageGenerator, collects every artifact with its ad keywords, and then runs a second
 * artifact query for the card's video id. The birth date and locale from the bundle feed only the
 * stage-day lookup.
 */
package com.fenvetix.pregbaby.ui.video;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.provider.CalendarHelper;
import com.fenvetix.pregbaby.persistence.provider.card.CardSelection;
import com.fenvetix.pregbaby.persistence.provider.cardadinfo.CardAdInfoSelection;
import com.fenvetix.pregbaby.persistence.provider.cardartifact.CardArtifactSelection;
import com.fenvetix.pregbaby.ui.nav.calendar.model.CalendarDetail;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class VideoDataLoader extends AsyncTaskLoader<CalendarDetail> {

    public static final String EXTRA_CARD_ID = "extra_card_id";

    public static final String EXTRA_BIRTH_DATE = "extra_birth_date";

    public static final String EXTRA_PHASE = "extra_phase";

    public static final String EXTRA_LOCALE = "extra_locale";

    /**
     * Both injected fields are assigned by the inject(this) call in the constructor, so they are
     * set before loadInBackground can run.
     */
    @Inject
    PregBabyApplication mApplication;

    @Inject
    StageGenerator stageGenerator;

    private SQLiteDatabase mDatabase;

    private long birthDate;
    private String mCardId;
    private String phase;
    private String locale;

    public VideoDataLoader(Context context, Bundle args) {
        super(context);

        // Injection must come first, because getStageDay later depends on stageGenerator being
        // non-null.
        PregBabyApplication.getDaggerComponent().inject(this);

        // Open database
        mDatabase = CalendarHelper.getInstance(context).getReadableDatabase();

        // All four keys must be present or none are read. For example, a bundle without
        // EXTRA_LOCALE leaves mCardId null and birthDate 0, so loadInBackground returns null.
        if (args != null && args.containsKey(EXTRA_CARD_ID) && args.containsKey(EXTRA_BIRTH_DATE) && args.containsKey(EXTRA_PHASE) && args.containsKey(EXTRA_LOCALE)){
            mCardId = args.getString(EXTRA_CARD_ID);
            birthDate = args.getLong(EXTRA_BIRTH_DATE);
            phase = args.getString(EXTRA_PHASE);
            locale = args.getString(EXTRA_LOCALE);
        }
    }

    @Override
    public CalendarDetail loadInBackground() {
        // Get a CalendarDetail.
        CalendarDetail calendarDetail = null;
        // A missing card id yields null rather than an empty detail object, so the loader's
        // consumer must handle null.
        if (mDatabase != null && !TextUtils.isEmpty(mCardId)) {
            calendarDetail = getCard(mCardId);
        }

        return calendarDetail;
    }

    /**
     * Get a single card using the card id.
     * @param cardId card id value
     * @return a calendar card with its related artifact info
     */
    private CalendarDetail getCard(String cardId) {
        Cursor cursor;

        // From here on the result is never null. If no card row matches, the method returns an
        // empty Card with a null stageDay and a null cardVideoId.
        CalendarDetail calendarCard = new CalendarDetail();
        calendarCard.card = new CalendarDetail.Card();

        if (mDatabase != null && !TextUtils.isEmpty(mCardId)) {
            // Get card info
            CardSelection cardWhere = new CardSelection();
            cardWhere.cardid(cardId);
            cursor = mDatabase.query("card", null, cardWhere.sel(), cardWhere.args(), null, null, null);
            // Only the first matching card row is read, even if several rows share the id.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                // stage day
                String stageMappingId = cursor.getString(cursor.getColumnIndex("stageMappingId"));
                // The stage day is resolved from the loader's birthDate and locale fields, not
                // from anything in the card row.
                calendarCard.stageDay = getStageDay(stageMappingId);

                // card content
                calendarCard.card.artifactData = getCardArtifactList(cardId);
                calendarCard.card.title = cursor.getString(cursor.getColumnIndex("title"));
            }
            // The first cursor is closed before the variable is reused for the second query.
            if (cursor != null) {
                cursor.close();
            }

            // Get the video id from this card's first artifact
            if (mDatabase != null && !TextUtils.isEmpty(mCardId)) {
                // get video id
                CardArtifactSelection where = new CardArtifactSelection();
                where.cardid(mCardId);
                // The query gives no ORDER BY, so the video id comes from whichever matching row
                // the database returns first. The same row was already read into artifactData.
                cursor = mDatabase.query("card_artifact", null, where.sel(), where.args(), null, null, null);
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    calendarCard.cardVideoId = cursor.getString(cursor.getColumnIndex("videoId"));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return calendarCard;
    }

    private List<CalendarDetail.CardArtifact> getCardArtifactList(String cardId) {
        Cursor cursor;
        List<CalendarDetail.CardArtifact> cardArtifactList = new ArrayList<>();

        // To get every artifact associated with this card.
        CardArtifactSelection where = new CardArtifactSelection();
        where.cardid(cardId);
        // Each matching row becomes one CardArtifact. For each one, getAdInfoList runs a further
        // query, so a card with three artifacts costs four queries here.
        cursor = mDatabase.query("card_artifact", null, where.sel(), where.args(), null, null, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                CalendarDetail.CardArtifact cardArtifact = new CalendarDetail.CardArtifact();
                cardArtifact.id = cursor.getInt(cursor.getColumnIndex("artifactId"));
                cardArtifact.section = cursor.getInt(cursor.getColumnIndex("section"));
                cardArtifact.baseUrl = cursor.getString(cursor.getColumnIndex("baseUrl"));
                cardArtifact.shareUrl = cursor.getString(cursor.getColumnIndex("shareUrl"));
                cardArtifact.topic = cursor.getString(cursor.getColumnIndex("topic"));
                cardArtifact.subtopic = cursor.getString(cursor.getColumnIndex("subtopic"));
                cardArtifact.videoId = cursor.getString(cursor.getColumnIndex("videoId"));
                cardArtifact.videoLength = cursor.getString(cursor.getColumnIndex("videoLength"));
                // The ad lookup is keyed by this artifact's id together with the loader's mCardId,
                // which getCard has just used as cardId.
                cardArtifact.adInfo = getAdInfoList(cardArtifact.id);

                cardArtifactList.add(cardArtifact);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return cardArtifactList;
    }

    private List<CalendarDetail.CardAdInfo> getAdInfoList(int artifactId) {
        Cursor cursor;

        List<CalendarDetail.CardAdInfo> cardAdInfoList = new ArrayList<>();

        CardAdInfoSelection where = new CardAdInfoSelection();
        where.cardid(mCardId).and().artifactid(artifactId);
        cursor = mDatabase.query("card_ad_info", null, where.sel(), where.args(), null, null, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                CalendarDetail.CardAdInfo cardAdInfo = new CalendarDetail.CardAdInfo();
                cardAdInfo.keyword = cursor.getString(cursor.getColumnIndex("adKeyword"));
                // For example, "a,b" becomes [a, b]. An empty string gives an empty list, because
                // TextUtils.split returns an empty array for it. Wrapping Arrays.asList in an
                // ArrayList makes the list resizable.
                cardAdInfo.values = new ArrayList<>(Arrays.asList(TextUtils.split(cursor.getString(cursor.getColumnIndex("adValues")), ",")));

                cardAdInfoList.add(cardAdInfo);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return cardAdInfoList;
    }

    private StageDay getStageDay(String stageMappingId) {
        // The result depends on birthDate, which is 0 if the bundle lacked the keys, but this path
        // is reached only when all four keys were present.
        return stageGenerator.getStageDayByStageMappingId(birthDate, locale, stageMappingId);
    }
}
