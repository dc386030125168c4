/*
 * onCreate injects the dependencies and builds the bookmarks view model from the injected factory.
 * It then runs setLayout, binding, setupWebView, hideUnusedViews and loadCard, in that order. The
 * card field is the shared state: loadCard sets it, and bindCard, the menu, sharing and
 * bookmarking read it. bindCard also derives shareUrl from the card's first artifact. Subclasses
 * can override each step.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.persistence.provider.CalendarHelper;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarkModel;
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarkViewModelFactory;
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksViewModel;
import com.fenvetix.pregbaby.ui.nav.calendar.loader.DatabaseUtil;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card;
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardArtifact;
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardBody;
import com.fenvetix.pregbaby.ui.nav.calendar.model.RelatedCardArtifact;
import com.fenvetix.pregbaby.ui.webview.PregBabyWebView;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import java.util.List;

import javax.inject.Inject;

/**
 * Detail screen of one calendar card: the first artifact's html body in a web view, its related
 * articles below, share and bookmark actions. The card comes in the intent, or by id and is then
 * read from the calendar database. Subclasses (slide shows, Is It Safe) swap the layout and the
 * steps setLayout, setupWebView, hideUnusedViews, loadCard and bindCard.
 */
public class CalendarDetailActivity extends BaseActivity {

    public static final int defaultValue = 0;
    public static final int initToken = 0;

    /**
     * A serialized Card; when present, loadCard uses it and ignores the id extras.
     */
    private static final String EXTRA_CARD = "card";
    /**
     * Read only when there is no card extra; a missing or empty id closes the screen.
     */
    private static final String EXTRA_CARD_ID = "EXTRA.card_id";
    /**
     * Copied onto the loaded card only when the card has no csw of its own.
     */
    private static final String EXTRA_CSW = "EXTRA.csw";
    private static final String EXTRA_POSITION = "EXTRA.position";
    /**
     * When true, removing the bookmark sets RESULT_OK for the caller.
     */
    private static final String EXTRA_IS_FROM_BOOKMARKS = "EXTRA.is_from_bookmarks";
    /**
     * When true, the bookmark toggle is left out of the options menu.
     */
    private static final String EXTRA_HIDE_BOOKMARK_ICON = "EXTRA.hide_bookmark_icon";
    private static final String EXTRA_IS_BABY_DEV_GUIDE = "EXTRA.is_baby_dev_guide";

    /**
     * Both injected fields are set by the inject call in onCreate, before their first use.
     */
    @Inject
    StageGenerator stageGenerator;
    @Inject
    BookmarkViewModelFactory bookmarkViewModelFactory;

    /**
     * Any of these views can stay null in a layout that lacks it; each use in this class checks
     * for null.
     */
    PregBabyWebView mWebView;
    @Nullable FrameLayout fullScreenVideoContainer;
    @Nullable NestedScrollView mScroller;
    @Nullable LinearLayout mRelatedArtifacts;
    @Nullable LinearLayout mRelatedArtifactsContainer;
    @Nullable LinearLayout mFetalDevContainer;
    @Nullable FrameLayout mAdContainer;
    ImageView adInfoIcon;
    LinearLayout adTopParentLayout;
    @Nullable LinearLayout calendarDetailLayout;
    @Nullable ImageView cardImage;
    @Nullable TextView cardTitle;
    @Nullable TextView cardCategory;
    @Nullable ImageView bodyAdInfoIcon;
    @Nullable ImageView videoAdInfoIcon;

    /**
     * Null until loadCard sets it; each method reading it returns early on null.
     */
    @Nullable
    private Card card;
    /**
     * Set by bindCard from the card; shareCard does nothing while it is empty.
     */
    @Nullable
    private String shareUrl;
    /**
     * ViewModelProvider keeps the same instance across configuration changes.
     */
    private BookmarksViewModel bookmarksViewModel;

    /** Opens the card with the given id; it is read from the calendar database. */
    public static Intent getLaunchIntent(Context context, String cardId, boolean isBabyDevGuide, String csw, int position) {
        Intent intent = new Intent(context, CalendarDetailActivity.class);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        intent.putExtra(EXTRA_IS_BABY_DEV_GUIDE, isBabyDevGuide);
        intent.putExtra(EXTRA_CSW, csw);
        intent.putExtra(EXTRA_POSITION, position);
        return intent;
    }

    /**
     * Card-carrying intent; the createIntent and newIntent variants below delegate here, and the
     * three-argument ones never hide the bookmark icon.
     */
    public static Intent getLaunchIntent(Context context, Card card, boolean isFromBookmarks, boolean hideBookmarkIcon) {
        Intent intent = new Intent(context, CalendarDetailActivity.class);
        intent.putExtra(EXTRA_CARD, card);
        intent.putExtra(EXTRA_IS_FROM_BOOKMARKS, isFromBookmarks);
        intent.putExtra(EXTRA_HIDE_BOOKMARK_ICON, hideBookmarkIcon);
        return intent;
    }

    public static Intent createIntent(Context context, Card card, boolean isFromBookmarks, boolean hideBookmarkIcon) {
        return getLaunchIntent(context, card, isFromBookmarks, hideBookmarkIcon);
    }

    public static Intent createIntent(Context context, Card card, boolean isFromBookmarks) {
        return getLaunchIntent(context, card, isFromBookmarks, false);
    }

    public static Intent newIntent(Context context, Card card, boolean isFromBookmarks) {
        return getLaunchIntent(context, card, isFromBookmarks, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the next line, which uses the injected factory.
        PregBabyApplication.getDaggerComponent().inject(this);
        bookmarksViewModel = new ViewModelProvider(this, bookmarkViewModelFactory).get(BookmarksViewModel.class);
        // The layout is set before binding so that its views exist.
        setLayout();
        ButterKnife.bind(this);
        setupWebView();
        hideUnusedViews();
        // Runs last, because binding a card writes into the views prepared above.
        loadCard();
    }

    protected void setLayout() {
        // Subclasses override this to use their own layout.
        setContentView(R.layout.activity_slide_show_detail);
    }

    protected void setupWebView() {
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
    }

    /** Views that only some card types fill start hidden. */
    protected void hideUnusedViews() {
        if (fullScreenVideoContainer != null) fullScreenVideoContainer.setVisibility(View.GONE);
        if (mFetalDevContainer != null) mFetalDevContainer.setVisibility(View.GONE);
        if (mRelatedArtifactsContainer != null) mRelatedArtifactsContainer.setVisibility(View.GONE);
        if (videoAdInfoIcon != null) videoAdInfoIcon.setVisibility(View.GONE);
    }

    /**
     * Takes the card from the intent, or reads it by id from the calendar database on the
     * background executor, then binds it on the main thread.
     */
    protected void loadCard() {
        Intent intent = getIntent();
        // The card arrives as a deserialized copy, so changes to it do not reach the sender's
        // object.
        card = (Card) intent.getSerializableExtra(EXTRA_CARD);
        if (card != null) {
            bindCard();
            // Rebuilds the menu, since onCreateOptionsMenu adds the bookmark toggle only once a
            // card is set.
            invalidateOptionsMenu();
            return;
        }
        final String cardId = intent.getStringExtra(EXTRA_CARD_ID);
        // With neither a card nor an id there is nothing to show.
        if (TextUtils.isEmpty(cardId)) {
            finish();
            return;
        }
        final String csw = intent.getStringExtra(EXTRA_CSW);
        // The child id and context are read on the main thread before the background task starts.
        final long childId = getChildId();
        final Context appContext = getApplicationContext();
        // The database reads run on the executor, and the result returns through runOnUiThread.
        executor.execute(() -> {
            SQLiteDatabase db = CalendarHelper.getInstance(appContext).getReadableDatabase();
            Card loaded = DatabaseUtil.getCard(cardId, db);
            // Each DatabaseUtil step works on the card returned by the previous step.
            loaded = DatabaseUtil.addArtifactData(loaded, true, db, childId);
            loaded = DatabaseUtil.addRelatedArtifactData(loaded, db);
            if (loaded != null && loaded.csw == null) {
                loaded.csw = csw;
            }
            final Card result = loaded;
            runOnUiThread(() -> {
                // When the screen is already closing, the loaded card is dropped.
                if (isFinishing()) return;
                card = result;
                // A card that could not be read closes the screen.
                if (card == null) {
                    finish();
                    return;
                }
                bindCard();
                invalidateOptionsMenu();
            });
        });
    }

    /** Shows the card: title, category, first artifact's html body and its related articles. */
    protected void bindCard() {
        Card card = this.card;
        if (card == null) return;
        if (cardTitle != null) cardTitle.setText(card.title);
        if (cardCategory != null) cardCategory.setText(card.category);
        setTitle(card.title);
        // Only the first artifact is shown; without artifacts the title is set, but no body, share
        // URL, ads or related articles are shown.
        CardArtifact artifact = card.artifactData == null || card.artifactData.isEmpty()
                ? null : card.artifactData.get(CardArtifact.FIRST_ARTIFACT);
        if (artifact == null) return;
        shareUrl = card.getArtifactUrl();
        // The base version only hides the ad containers; subclasses override it.
        loadAds(false);
        // Body parts are joined in order and null values are skipped, so the parts "<p>a" and
        // "</p>" give "<p>a</p>".
        StringBuilder body = new StringBuilder();
        if (artifact.body != null) {
            for (CardBody part : artifact.body) {
                if (part.value != null) body.append(part.value);
            }
        }
        loadHtmlBody(artifact.baseUrl, body.toString(), artifact.doNotTrack);
        if (artifact.relatedArtifacts != null && !artifact.relatedArtifacts.isEmpty()) {
            addRelatedArtifacts(artifact.relatedArtifacts);
        }
    }

    /** Ads are rendered by the subclasses that carry ad info; the plain screen shows none. */
    protected void loadAds(boolean refresh) {
        if (mAdContainer != null) mAdContainer.setVisibility(View.GONE);
        if (adTopParentLayout != null) adTopParentLayout.setVisibility(View.GONE);
    }

    protected void loadHtmlBody(@Nullable String baseUrl, @Nullable String body, boolean doNotTrack) {
        if (mWebView == null || body == null) return;
        // Relative links in the html resolve against baseUrl.
        mWebView.loadDataWithBaseURL(baseUrl, body, "text/html", "UTF-8", null);
    }

    /** One tappable title per related article; a tap opens it in this screen's web view. */
    protected void addRelatedArtifacts(@NonNull List<RelatedCardArtifact> relatedArtifacts) {
        // Prefers the inner list and falls back to the container itself; with neither, nothing is
        // shown.
        LinearLayout list = mRelatedArtifacts != null ? mRelatedArtifacts : mRelatedArtifactsContainer;
        if (list == null) return;
        // Clearing first keeps a second bind from duplicating the entries.
        list.removeAllViews();
        for (final RelatedCardArtifact related : relatedArtifacts) {
            TextView item = new TextView(this);
            item.setText(related.title);
            // A tap on an entry with an empty URL does nothing; otherwise the page is scrolled to
            // the top so the new article is seen from its start.
            item.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(related.url) && mWebView != null) {
                    mWebView.loadUrl(related.url);
                    if (mScroller != null) mScroller.scrollTo(0, 0);
                }
            });
            list.addView(item);
        }
        // hideUnusedViews hid the container, and it is shown only once entries are added.
        if (mRelatedArtifactsContainer != null) mRelatedArtifactsContainer.setVisibility(View.VISIBLE);
    }

    protected void shareCard() {
        Card card = this.card;
        if (card == null || TextUtils.isEmpty(shareUrl)) return;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, card.title);
        // The shared text is the share body string, the title and the URL, separated by blank
        // lines.
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share__body) + "\n\n" + card.title + "\n\n" + shareUrl);
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    @Nullable
    protected String getPageName() {
        return card == null ? null : card.title;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.calendar_detail_menu, menu);
        // The toggle appears only after a card is loaded, unless the intent hides it.
        if (card != null && !getIntent().getBooleanExtra(EXTRA_HIDE_BOOKMARK_ICON, false)) {
            getMenuInflater().inflate(R.menu.menu_toggle_bookmark, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_item_share) {
            shareCard();
            return true;
        }
        if (item.getItemId() == R.id.action_toggle_bookmark) {
            toggleBookmark();
            return true;
        }
        // Items not handled here go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /** Bookmarks are kept per child, on the card's first artifact and its section. */
    private void toggleBookmark() {
        Card card = this.card;
        // Needs a card with at least one artifact.
        if (card == null || card.artifactData == null || card.artifactData.isEmpty()) return;
        CardArtifact artifact = card.artifactData.get(CardArtifact.FIRST_ARTIFACT);
        // -1 when there is no active child, and it is passed on unchanged.
        long childId = getChildId();
        // The card's flag picks removal or addition; it flips after each call, so repeated taps
        // alternate.
        if (card.isCardBookmarked) {
            bookmarksViewModel.removeBookmark(childId, artifact.id, artifact.section);
            // Unbookmarked from the bookmarks list: the list no longer holds this card.
            if (getIntent().getBooleanExtra(EXTRA_IS_FROM_BOOKMARKS, false)) {
                // Tells the bookmarks list the card left it; bookmarking it again afterwards does
                // not clear this result.
                setResult(RESULT_OK);
            }
        } else {
            // A bookmark is keyed by child, card id, artifact id and artifact section.
            bookmarksViewModel.addBookmark(new BookmarkModel(childId, card.id, artifact.id, artifact.section));
        }
        card.isCardBookmarked = !card.isCardBookmarked;
    }

    private long getChildId() {
        ChildViewModel child = getActiveChild();
        return child == null ? -1L : child.getId();
    }

    @Nullable
    public Card getCard() {
        return card;
    }

    @Nullable
    public PregBabyWebView getWebView() {
        return mWebView;
    }

    @Nullable
    public NestedScrollView getScroller() {
        return mScroller;
    }

    @Nullable
    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Lets a subclass replace the URL that bindCard set.
     */
    public void setShareUrl(@Nullable String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
