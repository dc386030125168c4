/*
 * Loads every piece of one calendar card from the local calendar database on a background thread.
 * The constructor injects stageGenerator and reads the card id, birth date, phase and locale from
 * the arguments bundle. loadInBackground fills a new CalendarDetail: the card row, then its
 * artifacts, and for each artifact its ad info, body parts and related links, each from its own
 * table. Finally it asks stageGenerator for the stage day that matches the card's stage mapping
 * id.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import androidx.loader.content.AsyncTaskLoader;
import android.text.TextUtils;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.provider.CalendarHelper;
import com.fenvetix.pregbaby.persistence.provider.card.CardSelection;
import com.fenvetix.pregbaby.persistence.provider.cardadinfo.CardAdInfoSelection;
import com.fenvetix.pregbaby.persistence.provider.cardartifact.CardArtifactSelection;
import com.fenvetix.pregbaby.persistence.provider.cardbody.CardBodySelection;
import com.fenvetix.pregbaby.persistence.provider.cardrelatedartifact.CardRelatedArtifactSelection;
import com.fenvetix.pregbaby.ui.nav.calendar.model.CalendarDetail;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class CalendarDetailLoader extends AsyncTaskLoader<Object> {

    /**
     * All four keys must be present for any of them to be read; if one is missing, mCardId stays
     * null and loadInBackground returns an empty CalendarDetail.
     */
    public static final String KEY_CARD_ID = "key_card_id";
    public static final String KEY_BIRTH_DATE = "key_birth_date";
    public static final String KEY_PHASE = "key_phase";
    public static final String KEY_LOCALE = "key_locale";

    private SQLiteDatabase mDatabase;
    private CalendarDetail mCalendarDetail;
    private String mCardId;
    private long birthDate;
    private String phase;
    private String locale;

    /**
     * Set by the Dagger component in the constructor; it must be set before getStageDay runs.
     */
    @Inject
    StageGenerator stageGenerator;

    public CalendarDetailLoader(Context c, Bundle args) {
        super(c);
        // Injection happens before anything else so that stageGenerator is ready for the
        // background load.
        PregBabyApplication.getDaggerComponent().inject(this);
        mDatabase = CalendarHelper.getInstance(c).getReadableDatabase();
        if (args != null && args.containsKey(KEY_CARD_ID) && args.containsKey(KEY_BIRTH_DATE) && args.containsKey(KEY_PHASE) && args.containsKey(KEY_LOCALE)) {
            mCardId = args.getString(KEY_CARD_ID);
            birthDate = args.getLong(KEY_BIRTH_DATE);
            phase = args.getString(KEY_PHASE);
            locale = args.getString(KEY_LOCALE);
        }
    }

    @Override
    public Object loadInBackground() {
        // Each load builds a new result, so a reload never mixes data with an earlier one.
        mCalendarDetail = new CalendarDetail();
        if (mDatabase != null && !TextUtils.isEmpty(mCardId)) {
            // getCard returns a Card even when no row matches, and in that case its stageMappingId
            // is still unset when it is passed to getStageDay.
            mCalendarDetail.card = getCard(mCardId);
            mCalendarDetail.stageDay = getStageDay(mCalendarDetail.card.stageMappingId);
        }
        return mCalendarDetail;
    }

    /**
     * Reads only the first matching row of the card table, then attaches that card's artifacts;
     * with no match, an empty Card comes back.
     */
    private CalendarDetail.Card getCard(String cardId) {
        CalendarDetail.Card card = new CalendarDetail.Card();

        CardSelection selection = new CardSelection().cardid(cardId);
        Cursor cardCursor = mDatabase.query("card", null, selection.sel(), selection.args(), null, null, null);
        if (cardCursor != null && cardCursor.getCount() > 0 && cardCursor.moveToFirst()) {
            card.id = cardCursor.getString(cardCursor.getColumnIndex("cardId"));
            card.stageMappingId = cardCursor.getString(cardCursor.getColumnIndex("stageMappingId"));
            card.sortOrder = cardCursor.getInt(cardCursor.getColumnIndex("sortOrder"));
            card.type = cardCursor.getString(cardCursor.getColumnIndex("type"));
            card.category = cardCursor.getString(cardCursor.getColumnIndex("category"));
            card.title = cardCursor.getString(cardCursor.getColumnIndex("title"));
            card.imageUrl = cardCursor.getString(cardCursor.getColumnIndex("imageUrl"));
            card.teaser = cardCursor.getString(cardCursor.getColumnIndex("teaser"));
            card.ctaText = cardCursor.getString(cardCursor.getColumnIndex("ctaText"));
            card.targetUrl = cardCursor.getString(cardCursor.getColumnIndex("targetUrl"));

            card.artifactData = getCardArtifactList(cardId);
        }
        cardCursor.close();

        return card;
    }

    /**
     * Each artifact row triggers three more queries, so a card with 4 artifacts costs 1 + 4 × 3 =
     * 13 queries here.
     */
    private List<CalendarDetail.CardArtifact> getCardArtifactList(String cardId) {
        List<CalendarDetail.CardArtifact> cardArtifactList = new ArrayList<>();

        CardArtifactSelection selection = new CardArtifactSelection().cardid(cardId);
        Cursor cardArtifactCursor = mDatabase.query("card_artifact", null, selection.sel(), selection.args(), null, null, null);
        if (cardArtifactCursor != null && cardArtifactCursor.getCount() > 0 && cardArtifactCursor.moveToFirst()) {
            do {
                CalendarDetail.CardArtifact artifact = new CalendarDetail.CardArtifact();
                artifact.id = cardArtifactCursor.getInt(cardArtifactCursor.getColumnIndex("artifactId"));
                artifact.section = cardArtifactCursor.getInt(cardArtifactCursor.getColumnIndex("section"));
                artifact.baseUrl = cardArtifactCursor.getString(cardArtifactCursor.getColumnIndex("baseUrl"));
                artifact.shareUrl = cardArtifactCursor.getString(cardArtifactCursor.getColumnIndex("shareUrl"));
                artifact.topic = cardArtifactCursor.getString(cardArtifactCursor.getColumnIndex("topic"));
                artifact.subtopic = cardArtifactCursor.getString(cardArtifactCursor.getColumnIndex("subtopic"));
                artifact.videoId = cardArtifactCursor.getString(cardArtifactCursor.getColumnIndex("videoId"));
                artifact.videoLength = cardArtifactCursor.getString(cardArtifactCursor.getColumnIndex("videoLength"));

                artifact.adInfo = getAdInfoList(artifact.id);
                artifact.body = getCardBodyList(artifact.id);
                artifact.relatedArtifacts = getRelatedArtifactList(artifact.id);

                cardArtifactList.add(artifact);
            } while (cardArtifactCursor.moveToNext());
        }
        cardArtifactCursor.close();

        return cardArtifactList;
    }

    /**
     * Filters by both the loader's card id and the artifact id, because artifact ids alone are not
     * used as the key.
     */
    private List<CalendarDetail.CardAdInfo> getAdInfoList(int artifactId) {
        List<CalendarDetail.CardAdInfo> cardAdInfoList = new ArrayList<>();

        CardAdInfoSelection adInfoSelection = new CardAdInfoSelection();
        adInfoSelection.cardid(mCardId).and().artifactid(artifactId);
        Cursor adInfoCursor = mDatabase.query("card_ad_info", null, adInfoSelection.sel(), adInfoSelection.args(), null, null, null);
        if (adInfoCursor != null && adInfoCursor.getCount() > 0 && adInfoCursor.moveToFirst()) {
            do {
                CalendarDetail.CardAdInfo cardAdInfo = new CalendarDetail.CardAdInfo();
                cardAdInfo.keyword = adInfoCursor.getString(adInfoCursor.getColumnIndex("adKeyword"));
                // adValues is stored as one comma-separated string: "a,b" becomes ["a", "b"], and
                // an empty string becomes an empty list. Wrapping the result in ArrayList makes
                // the list changeable.
                cardAdInfo.values = new ArrayList<>(Arrays.<String>asList(TextUtils.split(adInfoCursor.getString(adInfoCursor.getColumnIndex("adValues")), ",")));

                cardAdInfoList.add(cardAdInfo);
            } while(adInfoCursor.moveToNext());
        }
        adInfoCursor.close();

        return cardAdInfoList;
    }

    /**
     * Body rows are added in cursor order; the query passes no ORDER BY, and sortOrder is only
     * copied into each part.
     */
    private List<CalendarDetail.CardBody> getCardBodyList(int artifactId) {
        List<CalendarDetail.CardBody> cardBodyList = new ArrayList<>();

        CardBodySelection bodySelection = new CardBodySelection();
        bodySelection.cardid(mCardId).and().artifactid(artifactId);
        Cursor bodyCursor = mDatabase.query("card_body", null, bodySelection.sel(), bodySelection.args(), null, null, null);
        if (bodyCursor != null && bodyCursor.getCount() > 0 && bodyCursor.moveToFirst()) {
            do {
                CalendarDetail.CardBody cardBody = new CalendarDetail.CardBody();
                cardBody.sortOrder = bodyCursor.getInt(bodyCursor.getColumnIndex("sortOrder"));
                cardBody.type = bodyCursor.getString(bodyCursor.getColumnIndex("type"));
                cardBody.value = bodyCursor.getString(bodyCursor.getColumnIndex("value"));

                cardBodyList.add(cardBody);
            } while (bodyCursor.moveToNext());
        }
        bodyCursor.close();

        return cardBodyList;
    }

    /**
     * Only the title and url of each related link are read.
     */
    private List<CalendarDetail.RelatedCardArtifact> getRelatedArtifactList(int artifactId) {
        List<CalendarDetail.RelatedCardArtifact> relatedCardArtifactList = new ArrayList<>();

        CardRelatedArtifactSelection selection = new CardRelatedArtifactSelection();
        selection.cardid(mCardId).and().artifactid(artifactId);
        Cursor cursor = mDatabase.query("card_related_artifact", null, selection.sel(), selection.args(), null, null, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                CalendarDetail.RelatedCardArtifact relatedCardArtifact = new CalendarDetail.RelatedCardArtifact();
                relatedCardArtifact.title = cursor.getString(cursor.getColumnIndex("title"));
                relatedCardArtifact.url = cursor.getString(cursor.getColumnIndex("url"));

                relatedCardArtifactList.add(relatedCardArtifact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return relatedCardArtifactList;
    }

    /**
     * The stage day is derived from the birth date, the locale and the card's mapping id.
     */
    private StageDay getStageDay(String stageMappingId) {
        return stageGenerator.getStageDayByStageMappingId(birthDate, locale, stageMappingId);
    }
}
