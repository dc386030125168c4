/*
 * Builds the tools menu and starts the matching screen when an item is picked. The three getters
 * each ask the application's locale utilities whether the locale is US. They return parallel
 * arrays in the same order: all four tools when it is US, only the bumpie entry otherwise. A
 * picked item comes back as one of the url keys from getUrls, and onMenuItemClicked maps that key
 * to a launcher that starts the tool's activity with an explicit intent.
 */
package com.fenvetix.pregnancytracker.app;

import android.content.Intent;
import android.os.Bundle;

import com.fenvetix.app.LocaleUtils;
import com.fenvetix.app.TrackPageView;
import com.fenvetix.calendarapp.app.CalendarApp;
import com.fenvetix.calendarapp.app.MenuActivity;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.tools.bumpie.BumpieActivity;
import com.fenvetix.pregnancytracker.app.tools.contractiontimer.ContractionTimerActivity;
import com.fenvetix.pregnancytracker.app.tools.kicktracker.KickTrackerActivity;
import com.fenvetix.pregnancytracker.app.tools.productsearch.ProductSearchActivity;

@TrackPageView("Tools")
public class ToolsActivity extends MenuActivity {
    /**
     * Icon names and url keys are plain strings handed to the menu base class. Each url key is
     * also the value compared in onMenuItemClicked, so the two must stay identical.
     */
    private static final String KICK_TRACKER_ICON = "icn_tools_kicktracker";
    private static final String PRODUCT_SEARCH_ICON = "icn_tools_productsearch";
    private static final String BUMPIE_ICON = "icn_tools_bumpie";
    private static final String CONTRACTION_ICON = "icon_toolctimer";
    private static final String KICK_TRACKER_URL = "kick_tracker";
    private static final String PRODUCT_SEARCH_URL = "product_search";
    private static final String BUMPIE_URL = "bumpie";
    private static final String CONTRACTION_URL = "contraction_timer";

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    /**
     * The order here must match getIcons and getUrls: index 0 is bumpie in all three, and in the
     * US branch index 1 is kick tracker, 2 is contraction timer and 3 is product search. Changing
     * the order or the locale test in one getter but not the others would pair a label with the
     * wrong icon or destination.
     */
    @Override
    protected String[] getMenuLabels() {
        String kick_tracker_title = getString(R.string.kick_tracker_title);
        String product_search_title = getString(R.string.product_search_title);
        String bumpie_title = getString(R.string.bumpie_title);
        String contraction_timer_title = getString(R.string.contraction_timer_title);
        LocaleUtils localeUtils = ((CalendarApp)getApplication()).getLocaleUtils();
        String[] lables = null;
        if(localeUtils.isUS()) {
            lables = new String[]{bumpie_title, kick_tracker_title, contraction_timer_title, product_search_title};
        } else {
            lables = new String[]{bumpie_title};
        }
        return lables;
    }

    @Override
    protected String[] getIcons() {
        LocaleUtils localeUtils = ((CalendarApp)getApplication()).getLocaleUtils();
        String[] icons = null;
        if(localeUtils.isUS()) {
            icons = new String[]{BUMPIE_ICON,KICK_TRACKER_ICON,CONTRACTION_ICON,PRODUCT_SEARCH_ICON};
        } else {
            icons = new String[]{BUMPIE_ICON};
        }
        return icons;
    }

    @Override
    protected String[] getUrls() {
        LocaleUtils localeUtils = ((CalendarApp)getApplication()).getLocaleUtils();
        String[] urls = null;
        if(localeUtils.isUS()) {
            urls = new String[]{BUMPIE_URL, KICK_TRACKER_URL, CONTRACTION_URL, PRODUCT_SEARCH_URL};
        } else {
            urls = new String[]{BUMPIE_URL};
        }
        return urls;
    }

    /**
     * Compares the url key against each constant and ignores a key that matches none. The url must
     * be non-null, since equals is called on it.
     */
    @Override
    public void onMenuItemClicked(String url) {
        if (url.equals(KICK_TRACKER_URL)) {
            showKickTracker();
        } else if (url.equals(PRODUCT_SEARCH_URL)) {
            showProductSearch();
        } else if (url.equals(BUMPIE_URL)) {
            showBumpie();
        } else if (url.equals(CONTRACTION_URL)) {
            showContractionTimer();
        }
    }

    private void showContractionTimer() {
        Intent i = new Intent(this, ContractionTimerActivity.class);
        startActivity(i);
    }

    private void showKickTracker() {
        Intent i = new Intent(this, KickTrackerActivity.class);
        startActivity(i);
    }

    private void showProductSearch() {
        Intent i = new Intent(this, ProductSearchActivity.class);
        startActivity(i);
    }

    private void showBumpie() {
        Intent i = new Intent(this, BumpieActivity.class);
        startActivity(i);
    }
}
