/*
 * Starts the app, takes the products carousel row from Home's feed adapter and binds it by hand to
 * a RecommendedProductsData of two slides. The row's inner recycler must then hold three cards:
 * one per slide and a closing show-all card. The test binds the second product card to check its
 * title, its layout and the page its call to action opens, then clicks the show-all card. A
 * default uncaught-exception handler collects any throwable during the test, and the final
 * assertion fails if any arrived. The previous handler is restored in teardown.
 */
package com.fenvetix.pregbaby.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.nav.calendar.model.RecommendedProductsData;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide;
import com.fenvetix.pregnancytracker.R;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BaseViewHolder;
import unnamed.HomeFeedFragment;
import unnamed.RecommendedProductsItem;

/** The home feed's recommended products module, as the feed's adapter builds its row. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedProductsCarouselTest {

    /**
     * Filled by the handler installed at the test's start and checked by its last assertion.
     */
    private final List<Throwable> uncaught = new ArrayList<>();
    /**
     * Captured when the instance is built, before the test replaces it, so teardown can put it
     * back for later tests in the same JVM.
     */
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void endProcess() throws ReflectiveOperationException {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        SignedInUser.endProcess();
    }

    /**
     * Only sort order, title and buy link vary between slides; every slide gets the price "$20".
     */
    private static Slide slide(int order, String title, String url) {
        Slide slide = new Slide();
        slide.sortOrder = order;
        slide.title = title;
        slide.priceText = "$20";
        slide.buyLinkUrl = url;
        return slide;
    }

    /**
     * The products row pages through the week's slides, one product card each, and closes with the show-all card;
     * a card shows its product, her tap on its call to action opens the product's page, and her tap on the show-all
     * card passes on to the feed.
     */
    @Test
    public void productsRowShowsACardPerSlide() throws Exception {
        // Exceptions escaping a thread that has no handler of its own are recorded here instead of
        // ending the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView feed = fragment.requireView().findViewById(R.id.recycler);
        // Two slides should give the inner adapter three items: positions 0 and 1 for the products
        // and position 2 for the show-all card.
        RecommendedProductsData products = new RecommendedProductsData("g-1", 1L, "week-20", "Picks for week 20",
                Arrays.asList(slide(1, "Crib", "https://shop.example/crib"), slide(2, "Stroller", "https://shop.example/stroller")),
                "gear", "nursery", 7, false, "https://shop.example/all", null, "preg20", null);
        // Created through the feed's adapter with the carousel layout as the view type, then bound
        // directly at position 0 with a null third argument, independent of the feed's own data.
        BaseViewHolder row = (BaseViewHolder) feed.getAdapter().createViewHolder(feed, R.layout.view_holder_home_feed_products_carousel);
        row.bind(new RecommendedProductsItem(products, "page-1"), 0, null);
        RecyclerView cards = row.itemView.findViewById(R.id.recycler);
        // The inner adapter may fill after bind returns, so this polls until it reports all three
        // cards.
        assertTrue("the slides' cards", TestWork.idleUntil(() -> cards.getAdapter().getItemCount() == 3));
        RecyclerView.Adapter adapter = cards.getAdapter();
        assertEquals(R.layout.view_holder_product_carousel_item_card, adapter.getItemViewType(1));
        assertEquals(R.layout.view_holder_product_carousel_hero_item_card, adapter.getItemViewType(2));
        // Position 1 holds the second slide, so its card must show "Stroller".
        RecyclerView.ViewHolder card = adapter.createViewHolder(cards, adapter.getItemViewType(1));
        adapter.bindViewHolder(card, 1);
        assertEquals("Stroller", ((TextView) card.itemView.findViewById(R.id.productTitle)).getText().toString());
        // The card's price stands under its title (both at the card's top before).
        card.itemView.measure(android.view.View.MeasureSpec.makeMeasureSpec(411, android.view.View.MeasureSpec.EXACTLY), 0);
        // Width is exactly 411 px; a height spec of 0 is UNSPECIFIED with size 0, so the card
        // takes its natural height, which the layout then uses.
        card.itemView.layout(0, 0, 411, card.itemView.getMeasuredHeight());
        android.view.View title = card.itemView.findViewById(R.id.productTitle);
        // Requiring the title's bottom above zero rules out a collapsed layout, where both views
        // at the top would otherwise pass.
        assertTrue(title.getBottom() > 0 && card.itemView.findViewById(R.id.productPrice).getTop() >= title.getBottom());
        card.itemView.findViewById(R.id.cta).performClick();
        // Returns the next intent started from the activity, which here comes from the card's
        // call-to-action click.
        android.content.Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.webview.WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The URL extra must be the second slide's buy link.
        assertEquals("https://shop.example/stroller", opened.getStringExtra("EXTRA.url"));
        RecyclerView.ViewHolder hero = adapter.createViewHolder(cards, adapter.getItemViewType(2));
        adapter.bindViewHolder(hero, 2);
        // The show-all click is only checked for not throwing; no started activity is asserted.
        hero.itemView.performClick();
        assertTrue("no uncaught exception: " + uncaught, uncaught.isEmpty());
    }
}
