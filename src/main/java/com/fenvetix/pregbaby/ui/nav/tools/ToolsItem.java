/*
 * Describes one entry in the tools list and starts the screen behind it. The constructor maps a
 * tool name to a display label, an icon and a tool id. launch passes that id to the static
 * startTool, which builds an Intent for the tool, usually records a tap event with
 * LocalyticsManager, and starts the activity. Native screens open through their own intent
 * factories, web-based tools open through WebViewActivity with a URL resource, and some native
 * screens open only when a boolean resource flag is on. startTool reports SUCCESS_TOOL_START or
 * FAIL_TOOL_START, except for the registry branch, which returns the result of
 * startRegistryMarketPlaceTool.
 */
package com.fenvetix.pregbaby.ui.nav.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.analytics.LocalyticsManager;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileActivity;
import com.fenvetix.pregbaby.ui.nav.tools.babychecklist.BabyChecklistActivity;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesActivity;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieGalleryActivity;
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity;
import com.fenvetix.pregbaby.ui.nav.tools.guide.feeding.FeedingGuideLandingActivity;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.ChildGrowthSetupActivity;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.ChildGrowthTabActivity;
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeActivity;
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerActivity;
import com.fenvetix.pregbaby.ui.nav.tools.memories.BabyPhotoListActivity;
import com.fenvetix.pregbaby.ui.nav.tools.pregchecklist.PregnancyChecklistActivity;
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.SleepGuideLandingActivity;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregbaby.util.DialogUtil;
import com.fenvetix.pregbaby.util.StringUtils;

public class ToolsItem {

    /**
     * These are the tool names accepted by the constructor and by startTool. Both switches compare
     * with String.equals, so spelling and case must match exactly.
     */
    public static final String TOOL_BUMPIE = "bumpie";
    public static final String TOOL_MEMORIES = "memories";
    public static final String TOOL_SAFE = "is_it_safe";
    public static final String TOOL_CONTRACTION_TIMER = "contraction_timer";
    public static final String TOOL_FEED = "feeding_guide";
    public static final String TOOL_SLEEP = "sleep_guide";
    public static final String TOOL_OVULATION_CALCULATOR = "ovulation_calculator";
    public static final String TOOL_DUE_DATE_CALCULATOR = "duedate_calculator";
    public static final String TOOL_KICK_TRACKER = "kick_tracker";
    public static final String TOOL_PREG_CHECKLIST = "preg_checklists";
    public static final String TOOL_BABY_CHECKLIST = "baby_checklists";
    public static final String TOOL_GROWTH_TRACKER = "growth_tracker";
    public static final String TOOL_BABY_NAMES = "baby_names";
    public static final String TOOL_REGISTRY_CHECKLIST = "registry_checklist";
    public static final String TOOL_REGISTRY_BUILDER = "registry_builder";
    public static final String TOOL_REGISTRY_MARKETPLACE = "registryMarketplace";
    public static final String TOOL_BIRTH_PREF = "birth_preferences";
    public static final String TOOL_BIRTH_CLASS = "birth_class";
    /**
     * These are the return codes of startTool. startRegistryMarketPlaceTool returns the literal 0,
     * which equals SUCCESS_TOOL_START.
     */
    public static final int FAIL_TOOL_START = -1;
    public static final int SUCCESS_TOOL_START = 0;
    public static final String TOOL_PRODUCT_SEARCH = "product_search";

    public static final String PHOTO_SOURCE_CHOOSER = "chooser";
    public static final String PHOTO_SOURCE_CAMERA = "camera";
    public static final String PHOTO_SOURCE_GALLERY = "gallery";
    public static final String REGISTRY_BUILDER_NEW_BADGE_EXPIRY_DATE = "2022-04-15";

    /**
     * The constructor fills these fields. An unmatched name leaves label and toolId null and
     * iconRes at 0.
     */
    public String label;
    boolean enabled;
    int iconRes;
    /**
     * A null toolId makes launch do nothing; only the constructor branches that assign it give an
     * item something to start.
     */
    private String toolId;

    /**
     * Items built with this constructor start with enabled set to false.
     */
    public ToolsItem(String name, Context context) {
        this(name, context, false);
    }

    public ToolsItem(String name, Context context, boolean enabled) {
        this.enabled = enabled;

        // Switching on a null name throws NullPointerException. An unknown name matches no case
        // and leaves every field except enabled at its default.
        switch (name) {
            case TOOL_BUMPIE:
                label = context.getResources().getString(R.string.tool_item_bumpie);
                iconRes = R.drawable.ic_tools_bumpie;
                toolId = TOOL_BUMPIE;
                break;
            case TOOL_MEMORIES:
                label = context.getResources().getString(R.string.tool_item_memories);
                iconRes = R.drawable.ic_tools_memories;
                toolId = TOOL_MEMORIES;
                break;
            case TOOL_SAFE:
                label = context.getResources().getString(R.string.is_it_safe_name);
                iconRes = R.drawable.ic_tools_is_it_safe;
                toolId = TOOL_SAFE;
                break;

            case TOOL_SLEEP:
                label = context.getResources().getString(R.string.tool_item_sleep_guide);
                iconRes = R.drawable.ic_tools_sleep_guide;
                toolId = TOOL_SLEEP;
                break;
            case TOOL_FEED:
                label = context.getResources().getString(R.string.tool_item_feeding_guide);
                iconRes = R.drawable.ic_tools_feeding_guide;
                toolId = TOOL_FEED;
                break;
            case TOOL_BABY_NAMES:
                toolId = TOOL_BABY_NAMES;
                label = context.getResources().getString(R.string.tool_item_babynames);
                iconRes = R.drawable.ic_tools_baby_names;
                break;
            case TOOL_REGISTRY_CHECKLIST:
                toolId = TOOL_REGISTRY_CHECKLIST;
                label = context.getResources().getString(R.string.tool_item_registry_checklist);
                iconRes = R.drawable.ic_tools_registry_builder;
                break;
            case TOOL_REGISTRY_BUILDER:
                toolId = TOOL_REGISTRY_BUILDER;
                label = context.getResources().getString(R.string.tool_item_registry_builder);
                iconRes = R.drawable.ic_tools_registry_builder;
                break;
            case TOOL_BIRTH_PREF:
                toolId = TOOL_BIRTH_PREF;
                label = context.getResources().getString(R.string.tool_item_birth_preferences);
                iconRes = R.drawable.ic_tools_birth_preferences;
                break;
            case TOOL_BIRTH_CLASS:
                toolId = TOOL_BIRTH_CLASS;
                label = context.getResources().getString(R.string.tool_item_birth_class);
                iconRes = R.drawable.ic_tools_birth_class;
                break;
            case TOOL_DUE_DATE_CALCULATOR:
                toolId = TOOL_DUE_DATE_CALCULATOR;
                label = context.getResources().getString(R.string.tool_item_due_Date_calculators);
                iconRes = R.drawable.ic_tools_due_date_calculator;
                break;
            case TOOL_OVULATION_CALCULATOR:
                toolId = TOOL_OVULATION_CALCULATOR;
                label = context.getResources().getString(R.string.tool_item_ovulation_calculator);
                iconRes = R.drawable.ic_tools_ovulation_calculator;
                break;
            case TOOL_CONTRACTION_TIMER:
                label = context.getResources().getString(R.string.tool_item_contraction_timer);
                iconRes = R.drawable.ic_tools_contraction_timer;
                toolId = TOOL_CONTRACTION_TIMER;
                break;
            case TOOL_KICK_TRACKER:
                label = context.getResources().getString(R.string.tool_item_kick_tracker);
                iconRes = R.drawable.ic_tools_kick_tracker;
                toolId = TOOL_KICK_TRACKER;
                break;
            // Both checklist names use the same label string and differ only in their icon.
            case TOOL_PREG_CHECKLIST:
                label = context.getResources().getString(R.string.tool_item_checklist);
                iconRes = R.drawable.icon_pregnancychecklist;
                break;
            case TOOL_BABY_CHECKLIST:
                label = context.getResources().getString(R.string.tool_item_checklist);
                iconRes = R.drawable.icon_babychecklist;
                break;
            case TOOL_GROWTH_TRACKER:
                toolId = TOOL_GROWTH_TRACKER;
                label = context.getResources().getString(R.string.tool_item_child_growth_tracker);
                iconRes = R.drawable.ic_tools_growth_tracker;
                break;
            case TOOL_PRODUCT_SEARCH:
                label = context.getResources().getString(R.string.tool_item_product_search);
                iconRes = R.drawable.icon_productsearch;
                break;
        }
    }

    void launch(Context context) {
        // The result code from startTool is discarded here, so a caller of launch cannot tell
        // whether a screen opened.
        if (toolId != null) {
            ToolsItem.startTool(context, toolId);
        }
    }

    /**
     * True when the url names its scheme (http://, https:// ...); a relative path is resolved
     * against the site by the caller.
     */
    public static boolean isAbsoluteUrl(String url) {
        // A null url returns false without being parsed.
        return url != null && Uri.parse(url).isAbsolute();
    }

    /**
     * Opens the registry builder web page. The second argument is appended straight to the base
     * URL resource with no separator, and the method returns 0 unconditionally.
     */
    public static int startRegistryMarketPlaceTool(Context context, String toolId) {
        Intent launch = WebViewActivity.getLaunchIntentTools(context,
                context.getString(R.string.registry_builder_base_url) + toolId,
                "Tools | Registry Builder",
                "Registry builder");
        context.startActivity(launch);
        return 0;
    }

    public static int startTool(Context context, String toolId) {
        // launch stays null for an unmatched toolId or a disabled feature flag, and the method
        // then reports FAIL_TOOL_START without starting anything.
        Intent launch = null;

        switch (toolId) {
            case TOOL_BUMPIE:

                // Bumpie also sends a local update_bumpie broadcast to in-process receivers, in
                // addition to opening the gallery.
                Intent intent = new Intent("update_bumpie");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                launch = BumpieGalleryActivity.createIntent(context);
                LocalyticsManager.trackToolTapEvent("pregnancy", "Bumpie", false);
                break;
            case TOOL_MEMORIES:
                launch = BabyPhotoListActivity.getLaunchIntent(context);
                LocalyticsManager.trackToolTapEvent("baby", "Memories", false);
                break;
            case TOOL_SAFE:
                launch = IsItSafeActivity.getIntent(context);
                LocalyticsManager.trackToolTapEvent("pregnancy", "Is it safe", false);
                break;

            // The contraction, sleep, feeding and kick tools open the screens that the tools tab
            // and the widgets open, each behind its feature flag.
            case TOOL_CONTRACTION_TIMER:
                // When the flag resource is false, launch stays null. The tap is still tracked,
                // and the method returns FAIL_TOOL_START.
                launch = context.getResources().getBoolean(R.bool.contractionTimerAvailable) ? new Intent(context, ContractionTimerActivity.class) : null;
                LocalyticsManager.trackToolTapEvent("pregnancy", "Contraction timer", false);
                break;
            case TOOL_SLEEP:
                launch = context.getResources().getBoolean(R.bool.sleep_guide_enabled) ? new Intent(context, SleepGuideLandingActivity.class) : null;
                LocalyticsManager.trackToolTapEvent("baby", "Sleep guide", false);
                break;
            case TOOL_FEED:
                launch = context.getResources().getBoolean(R.bool.ff_tools_feeding_guide_bc_team_enabled) ? new Intent(context, FeedingGuideLandingActivity.class) : null;
                LocalyticsManager.trackToolTapEvent("baby", "Feeding guide", false);
                break;
            case TOOL_BABY_NAMES:
                // Each web tool passes a URL resource plus two fixed literals to WebViewActivity.
                // The literals are not string resources, so they are not localized.
                launch = WebViewActivity.getLaunchIntentTools(
                        context,
                        context.getString(R.string.tool_item_babynames_url),
                        "Tools | Baby Names",
                        "Baby names");
                LocalyticsManager.trackToolTapEvent("pregnancy", "Baby names", false);
                break;
            case TOOL_REGISTRY_CHECKLIST:
                launch = WebViewActivity.getLaunchIntentTools(context,
                        context.getString(R.string.registry_checklist_url),
                        "Tools | Registry Checklist",
                        "Registry checklist");
                LocalyticsManager.trackToolTapEvent("pregnancy", "Registry check list", false);
                break;
            case TOOL_REGISTRY_MARKETPLACE:
            case TOOL_REGISTRY_BUILDER:
                ((MainTabActivity) context).onRegistryBuilderClicked();
               // The cast above requires context to be a MainTabActivity, or it throws
               // ClassCastException. The default UTM resource is the text appended to the base
               // URL. Returning here skips both tap tracking and the shared startActivity at the
               // end.
               return  startRegistryMarketPlaceTool(context, context.getString(R.string.registry_builder_default_utm));

            case TOOL_BIRTH_PREF:
                launch = BirthPreferencesActivity.getLaunchIntent(context);
                LocalyticsManager.trackToolTapEvent("pregnancy", "Birth preferences", false);
                break;
            case TOOL_BIRTH_CLASS:
                launch = WebViewActivity.getLaunchIntentTools(context,
                                                        context.getString(R.string.birth_class_url),
                                                        "Tools | Birth Class",
                                                        "Birth class");
                LocalyticsManager.trackToolTapEvent("baby", "Birth class", false);
                break;
            case TOOL_DUE_DATE_CALCULATOR:
                launch = WebViewActivity.getLaunchIntentTools(context,
                        context.getString(R.string.tool_item_due_date_url),
                        "Tools | Due date Calculator",
                        "Due date calculator");
                // The calculators are tracked under the "trying to conceive" category, unlike the
                // pregnancy and baby tools above.
                LocalyticsManager.trackToolTapEvent("trying to conceive","Due date calculator", false);
                break;
            case TOOL_OVULATION_CALCULATOR:
                launch = WebViewActivity.getLaunchIntentTools(context,
                        context.getString(R.string.tool_item_ovulation_url),
                        "Tools | Ovulation Calculator",
                        "Ovulation calculator");
                LocalyticsManager.trackToolTapEvent("trying to conceive","Ovulation calculator", false);
                break;
            case TOOL_KICK_TRACKER:
                launch = context.getResources().getBoolean(R.bool.feature_flag__tools__kick_tracker) ? new Intent(context, KickTrackerActivity.class) : null;
                LocalyticsManager.trackToolTapEvent("pregnancy", "Kick tracker", false);
                break;
            case TOOL_PREG_CHECKLIST:
                // Both checklists open with an empty string argument and record no tap event.
                launch = PregnancyChecklistActivity.newIntent(context, "");
                break;
            case TOOL_BABY_CHECKLIST:
                launch = BabyChecklistActivity.getLaunchIntent(context, "");
                break;
            case TOOL_GROWTH_TRACKER:
                // The tap is tracked before any check, so refused growth tracker taps are counted
                // too.
                PregBabyApplication application = (PregBabyApplication) (context.getApplicationContext());
                LocalyticsManager.trackToolTapEvent("baby", "Growth tracker", false);
                MemberViewModel member = application.getMember();
                // Preconception mode or an unborn primary child makes the tool unavailable. A
                // dialog then offers to open the profile, and the method fails without starting a
                // screen. A null member skips this check.
                if (member != null && (member.isPreconceptionMode() || member.isPrimaryChildNotBorn())) {
                    DialogUtil.getStandardDialog(context, -1, R.string.growth_tracker_tool_not_available,
                            R.string.update_family_info, -1,
                            (dialog, which) -> openProfile(context, dialog, which)).show();
                    return FAIL_TOOL_START;
                }
                // Without an active child, no screen opens and no dialog is shown.
                if (application.hasActiveChild()) {
                    String gender = application.getMember().getActiveChild().getGender();
                    // Gender is compared case-insensitively with the localized male and female
                    // strings. For example, "Female" matches "female" and opens the tab screen,
                    // while an empty or different value goes to setup.
                    if (StringUtils.isNotNullOrEmpty(gender) && (gender.equalsIgnoreCase(context.getResources().getString(R.string.male))
                            || gender.equalsIgnoreCase(context.getResources().getString(R.string.female)))) {
                        launch = ChildGrowthTabActivity.createIntent(context);
                    } else {
                        // If this factory returns null, launch stays null and the method returns
                        // FAIL_TOOL_START.
                        launch = ChildGrowthSetupActivity.createIntentIfSupported(context);
                    }
                }else{
                    return FAIL_TOOL_START;
                }
                break;
        }

        if (launch != null) {
            context.startActivity(launch);
        }

        // Every path that breaks out of the switch ends here, and the result depends only on
        // whether an Intent was built.
        return launch != null ? SUCCESS_TOOL_START : FAIL_TOOL_START;
    }

    /**
     * This is the dialog click handler. It ignores dialog and which and only starts the profile
     * screen.
     */
    private static void openProfile(Context context, DialogInterface dialog, int which) {
        Intent intent = new Intent(context, ProfileActivity.class);
        context.startActivity(intent);
    }
}
