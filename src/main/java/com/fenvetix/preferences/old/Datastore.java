/*
 * Reads app and user settings, counters, flags and timestamps from two key-value stores and turns
 * the raw stored values into typed results. Plain values come straight from a store, with a
 * default that stands for "never set", often -1, false, true or null. Text naming a skin tone or a
 * gender filter goes through a parser. JSON strings go through Gson into lists, maps or
 * past-search objects. Some keys are built per record by appending an id, and every method except
 * clearAll only reads.
 */
package com.fenvetix.preferences.old;

import A4.DefaultsResources;

import E4.GenderFilter;
import E4.GenderFilterParser;
import E4.ShoppingChecklistFilter;
import E4.SkinTone;
import E4.SkinToneParser;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wraps a PreferenceStore handed in by the caller and a SharedPreferences file it opens itself;
 * each getter fixes which store its key lives in, so callers never choose the store.
 */
@SuppressWarnings("ConstantConditions")
public class Datastore {

    private final Context context;
    private final PreferenceStore prefs;
    /**
     * Holds the same PreferenceStore instance as prefs, because the constructor assigns its one
     * store argument to both fields, so a read through either field sees the same data.
     */
    private final PreferenceStore prefsCache;
    /**
     * Opened from the application context so the handle does not hold on to the passed context;
     * MODE_PRIVATE limits the "nonSecurePrefs" file to this app. It is separate from the
     * PreferenceStore, so the same key name in both would hold two independent values.
     */
    private final SharedPreferences nonSecurePrefs;
    private final Gson gson;

    public Datastore(Context context, PreferenceStore controlCPreferenceStore, Gson gson) {
        this.context = context;
        this.prefs = controlCPreferenceStore;
        this.prefsCache = controlCPreferenceStore;
        this.gson = gson;
        this.nonSecurePrefs = context.getApplicationContext().getSharedPreferences("nonSecurePrefs", Context.MODE_PRIVATE);
    }

    public String getAppVersion() {
        return prefsCache.getString("app_version", null);
    }

    public boolean isAfcDiscoverTabDadLifeContentEnabled() {
        // Discover-tab content flags read from the SharedPreferences file and count as enabled
        // until a value is stored.
        return nonSecurePrefs.getBoolean("afc_discover_tab_dad_life_content_enabled", true);
    }

    public boolean isAfcDiscoverTabTwinsContentEnabled() {
        return nonSecurePrefs.getBoolean("afc_discover_tab_twins_content_enabled", true);
    }

    public long getAfcDiscoverTabFirstTimeAccessTimestamp() {
        // -1 means no first access has been recorded yet.
        return prefs.getLong("afc_discover_tab_first_time_access_timestamp", -1L);
    }

    public GenderFilter getBabyNamesGenderFilterPreference() {
        String value = nonSecurePrefs.getString("baby_names_gender_filter_preference", null);
        // Missing and empty strings both give null, so the parser is only called with non-empty
        // text.
        return TextUtils.isEmpty(value) ? null : GenderFilterParser.parse(GenderFilter.Companion, value);
    }

    public String getBabySizeImagesThemeId() {
        return prefs.getString("baby_size_images_theme_id", null);
    }

    public SkinTone getBabySkinTone() {
        String value = prefs.getString("stage_details_your_baby_skin_tone", null);
        return TextUtils.isEmpty(value) ? null : SkinToneParser.parse(SkinTone.Companion, value);
    }

    public String getBumpiePreviewTitle() {
        String title = prefs.getString("BUMPIE_PREVIEW_TITLE", null);
        // Turns a stored empty title into null, so callers need only one "no title" check.
        return (TextUtils.isEmpty(title)) ? null : title;
    }

    public int getBumpieShareCount() {
        return prefs.getInt("BUMPIE_SHARE_COUNT", -1);
    }

    public unnamed.CalendarTimestamp getCalendarTimestamp() {
        // Gson returns null for a null input string, so a missing key reaches the second read.
        // Because prefsCache and prefs are the same store, the second read parses the same stored
        // value.
        unnamed.CalendarTimestamp timestamp = gson.fromJson(prefsCache.getString("calendar_timestamp", null), unnamed.CalendarTimestamp.class);

        if (timestamp == null) {
            timestamp = gson.fromJson(prefs.getString("calendar_timestamp", null), unnamed.CalendarTimestamp.class);
        }

        return timestamp;
    }

    public long getContractionsActiveSession(long trackerId) {
        // The tracker id is appended with no separator; for example, tracker 12 reads
        // "contractions_active_session12". A missing entry gives -1.
        return prefs.getLong("contractions_active_session" + trackerId, -1L);
    }

    public String getFirstUserStage() {
        return prefs.getString("first_user_stage", null);
    }

    public String getJsUid() {
        return prefsCache.getString("js_uid", null);
    }

    public int getKickSessionNumKicks(long trackerId) {
        // Kick keys put an underscore before the id; for example, tracker 12 reads
        // "kick_session_num_kicks_12". A session that was never stored reports 0 kicks.
        return prefs.getInt("kick_session_num_kicks_" + trackerId, 0);
    }

    public long getKickSessionStartTimestamp(long trackerId) {
        return prefs.getLong("kick_session_start_timestamp_" + trackerId, 0);
    }

    public int getKickTrackerNotificationIteration() {
        return prefs.getInt("kick_tracker_notification_iteration", -1);
    }

    public boolean isStageDetailsYourBabySkinToneTooltipShown() {
        return prefs.getBoolean("stage_details_your_baby_skin_tone_tooltip_shown", false);
    }

    public SkinTone getBodySkinTone() {
        String value = prefs.getString("stage_details_your_body_skin_tone", null);
        return TextUtils.isEmpty(value) ? null : SkinToneParser.parse(SkinTone.Companion, value);
    }

    public boolean isStageDetailsYourBodySkinToneTooltipShown() {
        return prefs.getBoolean("stage_details_your_body_skin_tone_tooltip_shown", false);
    }

    public int getAppOpenCount() {
        return prefs.getInt("app_open_count", 0);
    }

    public boolean hasNonResettableAppOpenCounter() {
        // The counter reads -1 when it was never stored, so any stored value of 0 or more counts
        // as present. A missing key gives -1 and false, while a stored 0 gives true.
        return getNonResettableAppOpenCounter() > -1;
    }

    public long getInterstitialElapseHours() {
        // -1 means no interstitial interval has been stored; the session-based variant below uses
        // the same sentinel.
        return prefsCache.getLong("interstitial_elapse_hours", -1);
    }

    public int getInterstitialElapseSessions() {
        return prefsCache.getInt("interstitial_elapse_sessions", -1);
    }

    public long getIsItSafeTimestamp() {
        return prefs.getLong("is_it_safe_timestamp", -1L);
    }

    public boolean isNotificationsReminderPrenatalVitamins() {
        return prefs.getBoolean("notifications_reminder_prenatal_vitamins", false);
    }

    public boolean isNotificationsReminderWater() {
        return prefs.getBoolean("notifications_reminder_water", false);
    }

    public boolean isBumpiePreviewAddAudio() {
        return prefs.getBoolean("BUMPIE_PREVIEW_ADD_AUDIO", true);
    }

    public boolean isBumpiePreviewAddCaptions() {
        return prefs.getBoolean("BUMPIE_PREVIEW_ADD_CAPTIONS", true);
    }

    public boolean isCommunityHomeFeedModule() {
        return prefs.getBoolean("community_home_feed_module", true);
    }

    public boolean isStageDetailsDashboardClicked() {
        return nonSecurePrefs.getBoolean("stage_details_dashboard_clicked", false);
    }

    public int getStageDetailsDashboardClickedWeek() {
        // -1 means no click week has been recorded.
        return nonSecurePrefs.getInt("stage_details_dashboard_clicked_week", -1);
    }

    public boolean isRegistryBuilderHomeFeedModule() {
        return prefs.getBoolean("registry_builder_home_feed_module", true);
    }

    public boolean isShowBadgeOnDiscoverTab() {
        return nonSecurePrefs.getBoolean("showBadgeOnDiscoverTab", true);
    }

    public boolean isNotificationsFenvetixUpdates() {
        return prefs.getBoolean("notifications_fenvetix_updates", true);
    }

    public long getLongPreference(String key) {
        // A generic long read for callers that supply their own key; it uses the same -1 default
        // as the named long getters.
        return prefs.getLong(key, -1);
    }

    public String getNightModeState() {
        return prefsCache.getString("night_mode_state", null);
    }

    public String getScheduledCalendarNotificationKey() {
        return prefs.getString("scheduled_calendar_notification_key", null);
    }

    public boolean isNotificationsCourses() {
        return prefs.getBoolean("notifications_courses", true);
    }

    /**
     * Notifications - 'Offers and deals' permission
     *
     * @return - Whether the 'Offers and deals' permission is granted or not
     */
    public boolean isNotificationsOffersAndDeals() {
        return prefs.getBoolean("notifications_offers_and_deals", true);
    }

    public boolean isScopedStorageMigrated() {
        // Reads false until a completed migration has been recorded.
        return prefsCache.getBoolean("scoped_storage_migration", false);
    }

    /**
     * Notifications - 'Registry updates' permission
     *
     * @return - Whether the 'Registry updates' permission is granted or not
     */
    public boolean isNotificationsRegistryUpdates() {
        return prefs.getBoolean("notifications_registry_updates", true);
    }

    public boolean isMeasurements() {
        // The fallback comes from a boolean resource, so when nothing is stored under
        // "measurements" the result can differ by device configuration.
        final boolean defaultValue = context.getResources().getBoolean(DefaultsResources.measurements);
        return prefs.getBoolean("measurements", defaultValue);
    }

    /**
     * Notifications - 'Sponsored content' permission
     *
     * @return - Whether the 'Sponsored content' permission is granted or not
     */
    public boolean isNotificationsSponsoredContent() {
        return prefs.getBoolean("notifications_sponsored_content", true);
    }

    /**
     * Notifications - 'Giveaways' permission
     *
     * @return - Whether the 'Giveaways' permission is granted or not
     */
    public boolean isNotificationsGiveaways() {
        return prefs.getBoolean("notifications_giveaways", true);
    }

    /**
     * Notifications - 'Kick Tracker' permission
     *
     * @return - Whether the 'Kick Tracker Reminder' permission is granted or not
     */
    public boolean isNotificationsKickTracker() {
        return prefs.getBoolean("notifications_kick_tracker", true);
    }

    /**
     * Notifications - 'Milestone and more' permission
     *
     * @return - Whether the 'milestones_and_more' permission is granted or not
     */
    public boolean isNotificationsMilestonesAndMore() {
        return prefs.getBoolean("notifications_milestones_and_more", true);
    }

    public com.fenvetix.preferences.model.PastSearches getPastCalendarSearches() {
        // Returns null before any read when no store was supplied.
        if (prefs == null) {
            return null;
        }
        String value = prefs.getString("past_calendar_searches", null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // The stored value is a whole PastSearches object in JSON, unlike "past_searches",
            // which holds a bare list of strings.
            Type typeOfT = new TypeToken<com.fenvetix.preferences.model.PastSearches>(){}.getType();
            com.fenvetix.preferences.model.PastSearches pastSearches = gson.fromJson(value, typeOfT);
            if (pastSearches == null) {
                return null;
            }
            List searches = pastSearches.getSearches();
            // A parsed object with no searches is treated as no history at all, so callers never
            // receive an empty PastSearches.
            if (searches == null || searches.isEmpty()) {
                return null;
            }
            return pastSearches;
        } catch (Exception e) {
            return null;
        }
    }

    public List getScheduledCalendarNotificationIds() {
        // Defaulting to "" sends a missing key down the same null path as a stored empty string.
        String value = prefs.getString("scheduled_calendar_notification_ids", "");
        if (!TextUtils.isEmpty(value)) {
            Type typeOfT = new TypeToken<List<String>>(){}.getType();
            // There is no exception handling here, so malformed JSON makes fromJson throw out of
            // this method.
            List<String> ids = gson.fromJson(value, typeOfT);
            return ids;
        }
        return null;
    }

    public boolean hasSeenAppRater() {
        return prefs.getBoolean("has_seen_app_rater", false);
    }

    public boolean hasSeenFirstBirthdayPopUp(long childId) {
        return prefs.getBoolean("first_birthday_pop_up" + childId, false);
    }

    public boolean hasSeenGrowthTrackerScreenOverlay(long birthBasedId) {
        return prefs.getBoolean("growth_tracker_screen_overlay" + birthBasedId, false);
    }

    public boolean isChildHeightMetricCm(long childId) {
        // A child with no height setting of its own takes the global measurements choice, which in
        // turn falls back to the resource default. The key is the prefix followed directly by the
        // id, for example "is_child_height_metric_cm7".
        final boolean defaultValue = isMeasurements();
        return prefs.getBoolean("is_child_height_metric_cm" + childId, defaultValue);
    }

    public boolean isChildWeightMetricKg(long childId) {
        final boolean defaultValue = isMeasurements();
        return prefs.getBoolean("is_child_weight_metric_kg" + childId, defaultValue);
    }

    public boolean isHeadCircumferenceMetric(long headMeasurementId) {
        final boolean defaultValue = isMeasurements();
        // Uses the same fallback as the child height and weight units, keyed by the head
        // measurement id with no separator.
        return prefs.getBoolean("head_circumference" + headMeasurementId, defaultValue);
    }

    public boolean isPrenatalVitaminsShowAgain() {
        return prefs.getBoolean("reminder_prenatal_vitamins_show_again", true);
    }

    public boolean isPrenatalVitaminsShowDialog() {
        return prefs.getBoolean("reminder_prenatal_vitamins_show_dialog", true);
    }

    public int getPrenatalVitaminsTasksCount() {
        // Unlike the water tasks count, which defaults to 0, this count defaults to -1 when unset.
        return prefs.getInt("reminder_prenatal_vitamins_tasks_count", -1);
    }

    public long getPrenatalVitaminsTime() {
        // Used until a reminder time has been stored; the water reminder uses the same default.
        return prefs.getLong("reminder_prenatal_vitamins_time", 54_000_000L);
    }

    public int getPrenatalVitaminsIteration() {
        return prefs.getInt("reminder_prenatal_vitamins_iteration", 0);
    }

    public boolean isTrackingKicks(long trackerId) {
        return prefs.getBoolean("is_tracking_kicks_" + trackerId, false);
    }

    public boolean isWaterShowAgain() {
        return prefs.getBoolean("reminder_water_show_again", true);
    }

    public boolean isWaterShowDialog() {
        return prefs.getBoolean("reminder_water_show_dialog", true);
    }

    public int getWaterTasksCount() {
        return prefs.getInt("reminder_water_tasks_count", 0);
    }

    public long getWaterTime() {
        return prefs.getLong("reminder_water_time", 54_000_000L);
    }

    public int getWaterIteration() {
        return prefs.getInt("reminder_water_iteration", 0);
    }

    public boolean shouldShowBabyNamesSwipingFirstTimeAffirmation() {
        return nonSecurePrefs.getBoolean("baby_names_swiping_show_first_time_affirmation", true);
    }

    public boolean shouldShowBabyNamesSwipingTutorial() {
        return nonSecurePrefs.getBoolean("baby_names_swiping_show_tutorial1", true);
    }

    public boolean shouldShowBookmarkDialog() {
        return prefs.getBoolean("show_bookmark_dialog", true);
    }

    public com.fenvetix.preferences.model.PastSearches getPastSearches() {
        String value = prefs.getString("past_searches", null);

        if (TextUtils.isEmpty(value)) {
            return null;
        }

        // The stored JSON is a plain string array such as ["crib","stroller"], which is wrapped in
        // a new PastSearches; malformed JSON is not caught and propagates to the caller.
        Type typeOfT = new TypeToken<List<String>>(){}.getType();
        List<String> searches = gson.fromJson(value, typeOfT);
        if (searches == null) {
            return null;
        }

        if (searches.isEmpty()) {
            return null;
        }

        return new com.fenvetix.preferences.model.PastSearches(searches);
    }

    public Map getShoppingChecklistFilter() {
        String value = prefsCache.getString("user_shopping_checklist_filter_choice", null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        try {
            // JSON object keys are strings, so Gson converts each key to an Integer while reading;
            // for example, {"3": ...} gives key 3, and a non-numeric key fails the parse.
            Type typeOfT = new TypeToken<Map<Integer, ShoppingChecklistFilter>>(){}.getType();
            Map<Integer, ShoppingChecklistFilter> filterMap = gson.fromJson(value, typeOfT);
            if (filterMap == null) {
                return null;
            } else if (filterMap.isEmpty()) {
                return null;
            } else {
                return filterMap;
            }
        } catch (Throwable t) {
            // Catching Throwable turns any parse failure into null, the same result as a missing
            // or empty map.
            return null;
        }
    }

    public long getSoftAskDialogDate() {
        return prefs.getLong("soft_ask_dialog_date", -1);
    }

    public String getSoftAskDialogState() {
        return prefs.getString("soft_ask_dialog_state", null);
    }

    public int getTooltipShownSessionId() {
        return prefs.getInt("tooltip_shown_session_id", -1);
    }

    public long getTooltipShowCount() {
        return prefs.getLong("tooltip_show_count", -1);
    }

    public long getVersionUpgradeDate() {
        return prefs.getLong("version_upgrade_date", -1);
    }

    public Set getViewedAppCalendarPromotionDates() {
        // Returns null, not an empty set, when nothing is stored.
        return prefs.getStringSet("viewed_app_calendar_promotion_dates", null);
    }

    public int getNonResettableAppOpenCounter() {
        // Read by hasNonResettableAppOpenCounter, where -1 means never written; it is a separate
        // key from "app_open_count", which defaults to 0.
        return prefsCache.getInt("non_resettable_app_open_counter", -1);
    }

    public void clearAll() {
        // prefs and prefsCache point to the same instance, so this line and the next both clear
        // the same PreferenceStore.
        prefs.edit().clear().apply();
        prefsCache.edit().clear().apply();
        // On SharedPreferences, apply updates the in-memory values at once and writes to disk in
        // the background, so reads right after clearAll already see defaults.
        nonSecurePrefs.edit().clear().apply();
    }
}
