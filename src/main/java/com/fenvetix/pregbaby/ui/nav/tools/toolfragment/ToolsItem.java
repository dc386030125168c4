/*
 * Models one row of a tools list, which is either a group header or a tool entry with a localized
 * label, a drawable icon and a string key. The constructor turns a numeric type, plus a group for
 * headers, into those fields using the Context's resources. The instance startTool passes the
 * stored key to the static overloads. They switch on the key, build an Intent and start it. Other
 * callers can call the static overloads with a key directly, so the TOOL_ constants are the shared
 * vocabulary between list rows and those callers.
 */
package com.fenvetix.pregbaby.ui.nav.tools.toolfragment;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.babychecklist.BabyChecklistActivity;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesActivity;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieGalleryActivity;
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity;
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.FeedingLandingActivity;
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeActivity;
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerActivity;
import com.fenvetix.pregbaby.ui.nav.tools.memories.BabyPhotoListActivity;
import com.fenvetix.pregbaby.ui.nav.tools.pregchecklist.PregnancyChecklistActivity;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.SleepLandingActivity;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;

public class ToolsItem {

    /**
     * Each TOOL_ value is both what the constructor stores in itemName and a case label in the
     * three-argument startTool, so changing a value changes both sides at once, but callers that
     * pass the literal string would stop matching.
     */
    public static final String TOOL_PREG_CHECKLIST = "preg_checklists";
    public static final String TOOL_BABY_CHECKLIST = "baby_checklists";
    public static final String TOOL_SAFE = "is_it_safe";
    public static final String TOOL_BUMPIE = "bumpie";
    public static final String TOOL_TRACKER = "kick_tracker";
    public static final String TOOL_TIMER = "contraction_timer";
    public static final String TOOL_MEMORIES = "memories";

    public static final String TOOL_SLEEP = "sleep_guide";
    public static final String TOOL_FEED = "feeding_guide";
    public static final String TOOL_BABY_NAMES = "baby_names";
    public static final String TOOL_REGISTRY_CHECKLIST = "registry_checklist";
    public static final String TOOL_BIRTH_PREF = "birth_preferences";
    public static final String TOOL_BIRTH_CLASS = "birth_class";

    public static final String SUBTOOL_CAMERA = "camera";

    public static final String NEW_TOOLS_EXPANDED = "new_tools_expanded";

    /**
     * True only for items built with type 12, so a list adapter can tell headers from tool
     * entries.
     */
    public boolean header = false;
    public String label;
    /**
     * Set to false for headers. Tool entries never touch it, so it keeps Java's default of false.
     */
    public boolean headerCollapsed;
    /**
     * Drawable id for the icon. It stays 0 for headers and for any type the switch does not list.
     */
    public int resourceID;
    /**
     * The key handed to startTool. It stays null for headers and for type 8, which is what makes
     * tapping them a no-op.
     */
    public String itemName;
    /**
     * Nothing in this class sets showNew, so it stays false unless a caller assigns it.
     */
    public boolean showNew;

    /**
     * Type 12 builds a header whose label comes from group. Types 0 to 14 build tool entries.
     * Type 8 sets no itemName, so tapping it does nothing. An unlisted type leaves
     * label null and resourceID 0.
     */
    public ToolsItem(@ToolItemType int type, @ToolItemGroup int group, Context ctx) {

        // Types 0 and 4 read the same label string but use different icons and keys, so the baby
        // and pregnancy checklists look alike by name and differ only in icon and target.
        switch (type) {
            case 12:
                header = true;
                setTitle(group, ctx);
                headerCollapsed = false;
                break;

            case 0:
                label = ctx.getResources().getString(R.string.tool_item_checklist);
                resourceID = R.drawable.icon_babychecklist;
                itemName = TOOL_BABY_CHECKLIST;
                break;
            case 1:
                label = ctx.getResources().getString(R.string.tool_item_memories);
                resourceID = R.drawable.icon_memories;
                itemName = TOOL_MEMORIES;
                break;
            case 2:
                label = ctx.getResources().getString(R.string.tool_item_sleep_guide);
                resourceID = R.drawable.icon_sleepguide;
                itemName = TOOL_SLEEP;
                break;
            case 3:
                label = ctx.getResources().getString(R.string.tool_item_feeding_guide);
                resourceID = R.drawable.icon_feedingguide;
                itemName = TOOL_FEED;
                break;
            case 4:
                label = ctx.getResources().getString(R.string.tool_item_checklist);
                resourceID = R.drawable.icon_pregnancychecklist;
                itemName = TOOL_PREG_CHECKLIST;
                break;
            case 5:
                label = ctx.getResources().getString(R.string.tool_item_bumpie);
                resourceID = R.drawable.icon_bumpie;
                itemName = TOOL_BUMPIE;
                break;
            case 6:
                label = ctx.getResources().getString(R.string.tool_item_kick_tracker);
                resourceID = R.drawable.icon_kicktracker;
                itemName = TOOL_TRACKER;
                break;
            case 7:
                itemName = TOOL_REGISTRY_CHECKLIST;
                label = ctx.getResources().getString(R.string.tool_item_registry_checklist);
                resourceID = R.drawable.icon_registrychecklist;
                break;
            case 8:
                label = ctx.getResources().getString(R.string.tool_item_product_search);
                resourceID = R.drawable.icon_productsearch;
                break;
            case 9:
                itemName = TOOL_BIRTH_CLASS;
                label = ctx.getResources().getString(R.string.tool_item_birth_class);
                resourceID = R.drawable.icon_birthclass;
                break;
            case 10:
                itemName = TOOL_BIRTH_PREF;
                label = ctx.getResources().getString(R.string.tool_item_birth_preferences);
                resourceID = R.drawable.icon_birthpreferences;
                break;
            case 11:
                label = ctx.getResources().getString(R.string.tool_item_contraction_timer);
                resourceID = R.drawable.icon_contractiontimer;
                itemName = TOOL_TIMER;
                break;
            case 13:
                label = ctx.getResources().getString(R.string.is_it_safe_name);
                resourceID = R.drawable.icon_isitsafe;
                itemName = TOOL_SAFE;
                break;
            case 14:
                itemName = TOOL_BABY_NAMES;
                label = ctx.getResources().getString(R.string.tool_item_babynames);
                resourceID = R.drawable.icon_babynames;
                break;
        }
    }

    /**
     * Group 0 gives the baby title and group 1 the pregnancy title. Any other group leaves label
     * null, so the header has no text.
     */
    private void setTitle(@ToolItemGroup int group, Context ctx) {
        switch (group) {
            case 0:
                this.label = ctx.getResources().getString(R.string.tools_baby);
                break;
            case 1:
                this.label = ctx.getResources().getString(R.string.tools_pregnancy);
                break;
        }
    }

    /**
     * Headers and item type 8 have a null itemName, so for them this does nothing.
     */
    public void startTool(Context mContext) {
        if (itemName != null) {
            startTool(mContext, itemName);
        }
    }

    /**
     * No tool reads subTool (the memories screen takes none), so the empty default affects none.
     */
    public static void startTool(Context context, String tool) {
        startTool(context, tool, "");
    }

    /**
     * A null tool throws NullPointerException, because a Java switch on a null String does. A key
     * not listed below leaves startIntent null, so nothing starts and no error is raised.
     */
    public static void startTool(Context context, String tool, String subTool) {
        Intent startIntent = null;
        switch (tool) {
            case TOOL_BIRTH_PREF:
                startIntent = BirthPreferencesActivity.getLaunchIntent(context);
                break;

            case TOOL_TRACKER:
                startIntent = KickTrackerActivity.createIntent(context);
                break;


            // This tool is the only one opened with a plain explicit Intent on its activity class
            // rather than a factory method on the activity.
            case TOOL_TIMER:
                startIntent = new Intent(context, ContractionTimerActivity.class);
                break;

            case TOOL_SLEEP:
                startIntent = SleepLandingActivity.createIntent(context);
                break;

            case TOOL_FEED:
                startIntent = FeedingLandingActivity.createIntent(context);
                break;

            // The web-backed tools (birth class, registry checklist, baby names) all open
            // WebViewActivity with a URL read from string resources and a fixed string of their
            // own as the third argument.
            case TOOL_BIRTH_CLASS:
                startIntent = WebViewActivity.getLaunchIntent(context,
                        context.getString(R.string.birth_class_url),
                        "Tools | Birth Class");
                break;

            case TOOL_REGISTRY_CHECKLIST:
                startIntent = WebViewActivity.getLaunchIntent(context,
                        context.getString(R.string.registry_checklist_url),
                        "Tools | Registry Checklist");
                break;


            // The checklist factories take an empty string as their second argument here. The baby
            // checklist case does the same.
            case TOOL_PREG_CHECKLIST:
                startIntent = PregnancyChecklistActivity.newIntent(context, "");
                break;

            case TOOL_BABY_CHECKLIST:
                startIntent = BabyChecklistActivity.getLaunchIntent(context, "");
                break;

            case TOOL_SAFE:
                startIntent = IsItSafeActivity.getIntent(context);
                break;

            case TOOL_BUMPIE:
                // Broadcast a bumpie update before opening the gallery.
                Intent i = new Intent("update_bumpie");
                LocalBroadcastManager.getInstance(context).sendBroadcast(i);

                startIntent = BumpieGalleryActivity.createIntent(context);
                break;

            case TOOL_MEMORIES:
                // The memories screen's intent takes no sub-tool, so subTool goes no further.
                startIntent = BabyPhotoListActivity.getLaunchIntent(context);
                break;

            case TOOL_BABY_NAMES:
                startIntent = WebViewActivity.getLaunchIntent(context,
                        context.getString(R.string.tool_item_babynames_url),
                        "Tools | Baby Names");
                break;

        }

        // This guard is what turns an unknown key into a silent no-op instead of a crash in
        // startActivity.
        if (startIntent != null) {
            context.startActivity(startIntent);
        }

    }
}
