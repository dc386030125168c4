/*
 * Turns a deep-link URL from the intent extras into the screen to open. onHandleIntent normalizes
 * the URL, then takes the card id from the card_id parameter for calendar links, or finds it by
 * matching the URL path against card_artifact rows. With a card and a type, it fills in the
 * bookmark flag and the stage-based csw, then picks an activity by card type. Otherwise it opens
 * the URL in a web view. The url and currentIntent fields are shared with trackReferrer, so
 * analytics sees the URL after rewriting.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.persistence.provider.DbHelperFactory;
import com.fenvetix.pregbaby.persistence.provider.base.Selection;
import com.fenvetix.pregbaby.persistence.provider.card.CardFilter;
import com.fenvetix.pregbaby.persistence.provider.cardartifact.CardArtifactFilter;
import com.fenvetix.pregbaby.ui.nav.MainTabActivity;
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarkRepository;
import com.fenvetix.pregbaby.ui.nav.calendar.loader.DatabaseUtil;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card;
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardArtifact;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Stage;
import com.fenvetix.pregbaby.ui.nav.home.StageExperienceActivity;
import com.fenvetix.pregbaby.ui.video.intent.VideoIntents;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregbaby.util.Strings;
import com.fenvetix.pregbaby.util.LocaleUtils;
import com.fenvetix.pregbaby.util.service.BaseIntentService;
import com.fenvetix.pregnancytracker.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import lib.shared.analytics.Tracker;
import lib.shared.content.data.model.StageContent;
import lib.shared.content.data.repository.ContentRepository;
import lib.shared.util.web.UrlUtils;

// This looks for the card_id in the deep link, fetches it from db, then launches the correct activity for that card_id
public class ProcessDeepLinkService extends BaseIntentService {

    @Inject PregBabyApplication application;
    @Inject ContentRepository contentRepository;

    /**
     * Opened once in the constructor and reused by getCardId, getCardCsw and the calendar lookup.
     * The bookmark check and the final card lookup use a readable handle instead.
     */
    private final SQLiteDatabase database;
    /**
     * Kept so that trackReferrer can read referrer_source from the intent being handled.
     */
    private Intent currentIntent;
    private String url;
    private String cardId;
    private String relativePath;

    /**
     * The database handle and injection are set up once per service instance, before any intent is
     * handled.
     */
    public ProcessDeepLinkService(){
        super(ProcessDeepLinkService.class.getName());
        database = DbHelperFactory.getHelper(this).getWritableDatabase();

        PregBabyApplication.getDaggerComponent().inject(this);
    }

    /**
     * Takes the first card row with this id, ordered by sortOrder, and loads its stage content by
     * birth date, country code and stageMappingId. It converts that stage with
     * ChildViewModel.toCsw. Returns "" when no row matches.
     */
    private String getCardCsw(String cardId, long birthDate, String countryCode) {
        String csw = "";

        Selection filter = new CardFilter()
                .byCardId(cardId);
        Cursor cursor = database.query(
                "card",
                null,
                filter.selection(),
                filter.selectionArgs(),
                null,
                null,
                "sortOrder");

        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            String stageMappingId = cursor.getString(cursor.getColumnIndex("stageMappingId"));
            StageContent calendarStage = contentRepository.getStage(birthDate, countryCode, stageMappingId);
            csw = ChildViewModel.toCsw(calendarStage);
        }
        if (cursor != null) {
            cursor.close();
        }

        return csw;
    }

    /**
     * Maps a URL path to a card id through card_artifact, using the first matching row. The cardId
     * column is read as an int and turned into a string. Returns "" when nothing matches.
     */
    private String getCardId(String relativePath){
        Selection filter = new CardArtifactFilter()
            .byRelativePath(relativePath);
        Cursor cursor = database.query(
            "card_artifact",
            null,
            filter.selection(),
            filter.selectionArgs(),
            null,
            null,
            null);

        String id = "";

        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            id = String.valueOf(cursor.getInt(cursor.getColumnIndex("cardId")));
        }
        if (cursor != null) {
            cursor.close();
        }

        return id;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        currentIntent = intent;
        cardId = null;
        relativePath = null;
        // Defaults to "", so the contains checks below run even when the url extra is missing.
        url = intent.getExtras().getString("url", "");
        long birthDate  = intent.getExtras().getLong("extra_birth_date", -1L);
        String countryCode  = intent.getExtras().getString("extra_locale", "en_US");
        if(url.contains("mobile-apps")){
            Uri uri = Uri.parse(url);
            url = "babycenterpreg://" + uri.getQueryParameter("app_target");
        }
        // For calendar links, a missing card_id, or a card that is missing or has no type, is
        // tracked as Native and ends handling without opening any screen.
        if(!TextUtils.isEmpty(url) && intent.getBooleanExtra("calendar", false)) {
            Uri url_uri = Uri.parse(url);
            this.cardId = url_uri.getQueryParameter("card_id");
            Card card = DatabaseUtil.getCard(cardId, database);
            if (TextUtils.isEmpty(cardId) || card == null || card.type == null) {
                trackReferrer("Native");
                return;
            }
        }
        else {
            if (!TextUtils.isEmpty(url)) {
                Pattern basepath = Pattern.compile("http[s]?://[^/]*/");
                Matcher matcher = basepath.matcher(url);
                relativePath = matcher.replaceFirst("/");
                cardId = getCardId(relativePath);
            }
        }

        SQLiteDatabase readableDb = DbHelperFactory.getHelper(this).getReadableDatabase();
        // The bookmark flag is looked up for the current child and copied onto the card below.
        boolean bookmark = BookmarkRepository.isBookmarked(readableDb, application.user().childId(), cardId);

        Card card = DatabaseUtil.getCard(cardId, readableDb);

        Intent launchIntent;

        // A native screen needs a non-empty id, a card found in the database and a non-empty type;
        // anything else falls through to a web view.
        if (Strings.isNotEmpty(cardId) && card != null && Strings.isNotEmpty(card.type)) {
            card.csw = getCardCsw(cardId, birthDate, countryCode);
            card.isCardBookmarked = bookmark;

            // Type names are compared ignoring case. Poll cards open with the id of their first
            // artifact. Any unlisted type opens the calendar detail screen.
            if (card.type.equalsIgnoreCase("fetalDev")) {
                Stage baby = DatabaseUtil.getStage(card.stageMappingId, readableDb);

                // This getStage call is keyed by the locale code of the profile's country and the
                // content_locale string resource, not by the birth date used for csw.
                StageContent pregnancyStage = contentRepository.getStage(
                        LocaleUtils.forCountry(application.user().profile().country()).getLocaleCode(),
                        getString(R.string.content_locale), card.stageMappingId);

                launchIntent = StageExperienceActivity.newIntent(application, this, baby, pregnancyStage, null, application.settings().lastSelectedChild(), StageExperienceActivity.Tab.YOUR_BABY);
            } else if (card.type.equalsIgnoreCase("video")){

                launchIntent = VideoIntents.create(this, application.videoConfig, card);

            } else if(card.type.equalsIgnoreCase("poll")){
                launchIntent = PollActivity.newIntent(getApplicationContext(), card.artifactData.get(CardArtifact.FIRST_ARTIFACT).id);
            }else if(card.type.equalsIgnoreCase("slideShow")){
                launchIntent = SlideShowDetailActivity.newIntent(getApplicationContext(), card, false);
            }else {
                launchIntent = CalendarDetailActivity.newIntent(getApplicationContext(), card, false);
            }
            trackReferrer("Native");
        }
        else {
            if(Strings.isNotEmpty(intent.getStringExtra("referrer_source"))){
                if(!url.contains("https")) {
                    if (url.contains("http")) {
                        url = url.replaceFirst("http", "https");
                    } else {
                        url = "https://"+url;
                    }
                }
                launchIntent = WebViewActivity.newIntent(getApplicationContext(), url, true, intent.getStringExtra("referrer_source"));
                trackReferrer("Web view");
            } else if (intent.getBooleanExtra("extra_absolute_url", false)) {
                launchIntent = WebViewActivity.newIntent(getApplicationContext(), url);
            } else {
                trackReferrer("Web view");
                // Relative links are prefixed with base_endpoint. relativePath holds the path
                // stripped of scheme and host by the earlier regex.
                String fullUrl = UrlUtils.isAbsolute(url) ? url : getString(R.string.base_endpoint) + relativePath;
                launchIntent = WebViewActivity.newIntent(getApplicationContext(), fullUrl);
            }
        }

        // A service is not an activity context, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launchIntent);
    }

    /**
     * Reports the referrer category and name derived from referrer_source, the current url after
     * any rewriting, and the screen type passed in.
     */
    private void trackReferrer(final String screenType) {
        Tracker.track(
            MainTabActivity.referrerCategory(url, currentIntent.getStringExtra("referrer_source")),
            MainTabActivity.referrerName(currentIntent.getStringExtra("referrer_source")),
            url,
            screenType
            );
    }
}
