/*
 * A single test builds a card whose only artifact holds one slide with a buy link. It opens
 * SlideShowDetailActivity for that card, finds the activity's WebView, and checks the HTML that
 * was last loaded into it.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card;
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardArtifact;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Slideshow after a GraphQL login (which sets no REST member): a product's buy link carries the signed-in member's
 * id and the ad choice the member made (kept under the member's legacy id).
 */
@RunWith(RobolectricTestRunner.class)
public class SlideShowDetailActivityTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    /**
     * Searches depth first in child order and returns the first WebView found, or null when the
     * tree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void buyLinkCarriesTheMembersIdAndAdChoice() throws Exception {
        // The cast requires the test application to be a PregBabyApplication, since its datastore
        // is needed.
        PregBabyApplication app = (PregBabyApplication) RuntimeEnvironment.getApplication();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        // The member turned interest-based ads off (AdChoiceFragment keeps it under the legacy id, 42).
        app.getDatastore().setInterestBasedAdsOn(42L, false);

        Slide slide = new Slide();
        slide.title = "Stroller";
        slide.buyLinkUrl = "https://links.example/stroller";
        CardArtifact artifact = new CardArtifact();
        // The artifact id is an int and the card id is a string; both are set to 31.
        artifact.id = 31;
        artifact.baseUrl = "https://example.com";
        artifact.slides = Collections.singletonList(slide);
        Card card = new Card();
        card.id = "31";
        card.title = "Best strollers";
        card.artifactData = Collections.singletonList(artifact);

        SlideShowDetailActivity activity = Robolectric.buildActivity(SlideShowDetailActivity.class,
                SlideShowDetailActivity.Companion.createIntent(app, card, false, false)).setup().get();
        // Runs the pending main-thread work, including the page load, before the view tree is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = findWebView(activity.getWindow().getDecorView());
        assertNotNull(web);
        // Robolectric's WebView shadow records the arguments of the last loadDataWithBaseURL call;
        // data holds the HTML string.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The "?" shows that query parameters were appended to the slide's buy link.
        assertTrue(html, html.contains("https://links.example/stroller?"));
        assertTrue(html, html.contains("user_id=member-1"));
        // The value 1 reflects the false setting stored for legacy id 42 above.
        assertTrue(html, html.contains("is_optout=1"));
    }
}
