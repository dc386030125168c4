/*
 * Seeds an expecting user and writes two card_artifact rows straight into the app database, builds
 * two matching video cards staged at preg20, then runs the repository's suspend buildFeed on a
 * blocking coroutine and checks which video cards the feed keeps. The stored due date, the cards'
 * stage and the single StageDay all point at pregnancy week 20.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home feed's week videos leave out the week's "your baby" video, which the Your baby tab plays. */
@RunWith(RobolectricTestRunner.class)
public class CalendarContentRepositoryTest {

    @Test
    public void weekVideosLeaveOutTheYourBabyVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 140 days before the due date is day 280 - 140 = 140 of the term, and 140 / 7 = week 20,
        // the week the cards and the StageDay use.
        SignedInUser.storeExpecting("videos-1", 140);
        SQLiteDatabase db = DatabaseHelper.getInstance(app).getWritableDatabase();
        List<Card> cards = new ArrayList<>();
        // The bundled list names your-baby-week-20 as week 20's your-baby video.
        for (String videoId : new String[]{"your-baby-week-20", "jw-other"}) {
            ContentValues artifact = new ContentValues();
            // Card id and video id are the same string, so the id asserted at the end names both
            // the card and its video.
            artifact.put("cardId", videoId);
            artifact.put("artifactId", 1);
            artifact.put("jwVideoId", videoId);
            db.insert("card_artifact", null, artifact);
            Card card = new Card();
            card.id = videoId;
            card.type = "video";
            card.stageMappingId = "preg20";
            cards.add(card);
        }
        StageDay week = new StageDay("preg20", "Week 20", 120L, "", "20 weeks", 0L, 140, 20, 2, 20, 280, 140);
        CalendarContentRepository repository = (CalendarContentRepository) App.getAppComponent().providerAo.get();

        // runBlocking waits for the suspend call; the lambda passes its continuation as the last
        // argument, which is how Java calls a Kotlin suspend function.
        com.fenvetix.pregbaby.api.model.CalendarFeedData feed = (com.fenvetix.pregbaby.api.model.CalendarFeedData) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.buildFeed(null, 20L, cards, Collections.singletonList(week), continuation));
        assertEquals(1, feed.getVideos().getVideoCards().size());
        assertEquals("jw-other", feed.getVideos().getVideoCards().get(0).id);
    }
}
