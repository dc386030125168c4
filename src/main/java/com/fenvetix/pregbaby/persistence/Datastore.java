/*
 * Gives the rest of the app typed getters and setters over one SecuredSharedPreferences store: app
 * settings, per-child tool state, notification toggles, debug server choices and auth cookies,
 * plus the AuthCookieStore and PreferencesStore methods over the same keys. The constructor sets
 * prefs and appPrefs to that same store, so a key holds one value whichever field reads it. Search
 * histories, the calendar timestamp, bumpie maps, filters, the member and the stage visit config
 * are kept as JSON text through the injected Gson. Per-child and per-member keys are built by
 * appending the id to a fixed prefix. Each write is an edit() followed by apply().
 */
package com.fenvetix.pregbaby.persistence;

import unnamed.SkinTone;
import unnamed.SkinToneConverter;

import unnamed.PromptState;

import unnamed.ThemeMode;
import unnamed.NightModeParser;

import unnamed.AuthCookieStore;

import com.fenvetix.pregbaby.R;

import unnamed.SearchHistory;

import unnamed.FilterMode;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.pregbaby.api.model.CalendarTimestamp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.fenvetix.pregbaby.ui.nav.home.marble.StageVisitConfig;

import com.fenvetix.pregbaby.ui.nav.tools.bumpie.Bumpie;

import unnamed.AppLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.TimeUtils;

/**
 * Typed accessors over one SecuredSharedPreferences store. Each getter's default is what callers see for
 * a key that was never written or has been removed.
 */
public class Datastore implements AuthCookieStore, PreferencesStore {

    /**
     * Key shared by getCalendarTimestamp and setCalendarTimestamp; the getter reads it through
     * appPrefs first and then through prefs.
     */
    private static final String CALENDAR_TIMESTAMP = "calendar_timestamp";

    private final Context context;
    /**
     * Main store for most keys; clearAllPreferences calls clear() on it.
     */
    private final SecuredSharedPreferences prefs;
    /**
     * Converts the JSON-stored values to and from text; the TypeTokens below tell it the generic
     * types to rebuild.
     */
    private final Gson gson;
    /**
     * Set to the very object held in prefs, so keys read through it (app version, js_uid,
     * migration flags, open counter) sit in the same store.
     */
    private final SecuredSharedPreferences appPrefs;

    /**
     * The encryption migration runs here, before any accessor is used; once it has run, the flag
     * is written false and later constructions skip it.
     */
    public Datastore(Context context, SecuredSharedPreferences prefs, Gson gson) {
        this.context = context;
        this.prefs = prefs;
        this.appPrefs = prefs;
        this.gson = gson;

        if (isEncryptionRequired()) {
            // getAppVersion returns an empty string when no version is stored, so such a store
            // also migrates; only a store whose version equals this literal skips the migration
            // and leaves the flag set, so the check repeats on the next construction.
            if (!"5.21.1".equals(getAppVersion())) {
                // Migrate the stored preferences once, then drop the requirement flag
                prefs.migrate(prefs);
                clearEncryptionRequirement();
            }
        }
    }

    /**
     * Writes false instead of removing the key, because a removed key would read as the default
     * true again and the migration would rerun.
     */
    private void clearEncryptionRequirement() {
        appPrefs.edit()
                .putBoolean("app_level_encryption_required", false)
                .apply();
    }

    /**
     * Defaults to true, so a store that never held the flag counts as needing migration.
     */
    private boolean isEncryptionRequired() {
        return appPrefs.getBoolean("app_level_encryption_required", true);
    }

    public void registerPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener prefListener) {
        prefs.registerOnSharedPreferenceChangeListener(prefListener);
    }

    public void unregisterPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener prefListener) {
        prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
    }

    /**
     * Stores only the list from getItems() as a JSON array, the shape getPastSearches parses back.
     */
    public void setPastSearches(SearchHistory searches) {
        prefs.edit().putString("past_searches", gson.toJson(searches.getItems())).apply();
    }

    /**
     * A missing or empty value yields a new empty SearchHistory; otherwise the array is parsed as
     * List<String> and wrapped. Parse errors reach the caller here, while getPastCalendarSearches
     * catches them.
     */
    public SearchHistory getPastSearches() {
        String str = prefs.getString("past_searches", "");
        if (!TextUtils.isEmpty(str)) {
            // The anonymous TypeToken subclass keeps the generic List<String> type at runtime, so
            // Gson knows the element type.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            return new SearchHistory((List) gson.fromJson(str, type));
        }
        return new SearchHistory();
    }

    /**
     * Serializes the whole SearchHistory object, not just its items, so this key holds a JSON
     * object, unlike the array under past_searches.
     */
    public void setPastCalendarSearches(SearchHistory searches) {
        prefs.edit().putString("past_calendar_searches", gson.toJson(searches)).apply();
    }

    /**
     * Returns a new empty history when the key is missing, empty or fails to parse; a parse
     * failure is logged with the raw text and goes no further.
     */
    public SearchHistory getPastCalendarSearches() {
        if (prefs != null) {
            Type type = new TypeToken<SearchHistory>() {
            }.getType();
            String str = prefs.getString("past_calendar_searches", "");
            if (!TextUtils.isEmpty(str)) {
                try {
                    return gson.fromJson(str, type);
                } catch (Exception e) {
                    // The message is passed as a lambda, so restoreErrorMessage builds the text
                    // only if AppLogger invokes it.
                    AppLogger.error("Datastore",  e,  () -> restoreErrorMessage(str));
                }
            }
        }
        return new SearchHistory();
    }

    private static Object restoreErrorMessage(String str) {
        return "Cannot restore recent searches: " +str;
    }

    public void setIsItSafeTimestamp(long timestamp) {
        prefs.edit().putLong("is_it_safe_timestamp", timestamp).apply();
    }

    public long getIsItSafeTimestamp() {
        // 0 when no timestamp has been stored.
        return prefs.getLong("is_it_safe_timestamp", 0);
    }

    public void setHasIsItSafeData(boolean hasData) {
        prefs.edit().putBoolean("has_is_it_safe_data", hasData).apply();
    }

    public void setNotificationsBabble(boolean enabled) {
        prefs.edit().putBoolean("notifications_babble", enabled).apply();
    }

    /**
     * The category toggles from here down default to true, so a category is on until false is
     * stored for it.
     */
    public boolean isNotificationsBabbleEnabled() {
        return prefs.getBoolean("notifications_babble", true);
    }

    public void setNotificationsFenvetixUpdates(boolean enabled) {
        prefs.edit().putBoolean("notifications_fenvetix_updates", enabled).apply();
    }

    public boolean isNotificationsFenvetixUpdatesEnabled() {
        return prefs.getBoolean("notifications_fenvetix_updates", true);
    }

    public void setNotificationsBumpie(boolean enabled) {
        prefs.edit().putBoolean("notifications_bumpie", enabled).apply();
    }

    public boolean isNotificationsBumpieEnabled() {
        return prefs.getBoolean("notifications_bumpie", true);
    }

    public void setNotificationsCourses(boolean enabled) {
        prefs.edit().putBoolean("notifications_courses", enabled).apply();
    }

    public boolean isNotificationsCoursesEnabled() {
        return prefs.getBoolean("notifications_courses", true);
    }

    public void setNotificationsGiveaways(boolean enabled) {
        prefs.edit().putBoolean("notifications_giveaways", enabled).apply();
    }

    public boolean isNotificationsGiveawaysEnabled() {
        return prefs.getBoolean("notifications_giveaways", true);
    }

    public void setNotificationsKickTracker(boolean enabled) {
        prefs.edit().putBoolean("notifications_kick_tracker", enabled).apply();
    }

    public boolean isNotificationsKickTrackerEnabled() {
        return prefs.getBoolean("notifications_kick_tracker", true);
    }

    public void setNotificationsMilestones(boolean enabled) {
        prefs.edit().putBoolean("notifications_milestones_and_more", enabled).apply();
    }

    public boolean isNotificationsMilestonesEnabled() {
        return prefs.getBoolean("notifications_milestones_and_more", true);
    }

    public void setNotificationsOffers(boolean enabled) {
        prefs.edit().putBoolean("notifications_offers_and_deals", enabled).apply();
    }

    public boolean isNotificationsOffersEnabled() {
        return prefs.getBoolean("notifications_offers_and_deals", true);
    }

    public void setNotificationsRegistryUpdates(boolean enabled) {
        prefs.edit().putBoolean("notifications_registry_updates", enabled).apply();
    }

    public boolean isNotificationsRegistryUpdatesEnabled() {
        return prefs.getBoolean("notifications_registry_updates", true);
    }

    public void setNotificationsPrenatalVitamins(boolean enabled) {
        prefs.edit().putBoolean("notifications_reminder_prenatal_vitamins", enabled).apply();
    }

    public boolean isNotificationsPrenatalVitaminsEnabled() {
        // Unlike the category toggles, this reminder defaults to false and stays off until true is
        // stored.
        return prefs.getBoolean("notifications_reminder_prenatal_vitamins", false);
    }

    public void setNotificationsReminderWater(boolean enabled) {
        prefs.edit().putBoolean("notifications_reminder_water", enabled).apply();
    }

    public boolean isNotificationsWaterReminderEnabled() {
        // Also defaults to false, like the prenatal vitamins reminder.
        return prefs.getBoolean("notifications_reminder_water", false);
    }

    public void setNotificationsSponsoredContent(boolean enabled) {
        prefs.edit().putBoolean("notifications_sponsored_content", enabled).apply();
    }

    public boolean isNotificationsSponsoredContentEnabled() {
        return prefs.getBoolean("notifications_sponsored_content", true);
    }

    public void markScopedStorageMigrated() {
        appPrefs.edit().putBoolean("scoped_storage_migration", true).apply();
    }

    public boolean isScopedStorageMigrationDone() {
        // false until markScopedStorageMigrated has written true to this store.
        return appPrefs.getBoolean("scoped_storage_migration", false);
    }

    public void setJsUid(String jsUid) {
        appPrefs.edit().putString("js_uid", jsUid).apply();
    }

    public String getJsUid() {
        // null when no id has been stored; clearAllPreferences also removes this key by name.
        return appPrefs.getString("js_uid", null);
    }

    public String getAppVersion() {
        // Returns an empty string, not null, when unset; the constructor's version comparison
        // depends on that.
        return appPrefs.getString("app_version", "");
    }

    public void setAppVersion(String appVersion) {
        appPrefs.edit().putString("app_version", appVersion).apply();
    }

    public CalendarTimestamp getCalendarTimestamp() {
        // Gson returns null for a null JSON string, so a missing key gives a null model and leads
        // to the second read.
        CalendarTimestamp model = gson.fromJson(appPrefs.getString(CALENDAR_TIMESTAMP, null), CalendarTimestamp.class);
        if (model == null) {
            // Second read of the same key through prefs; a model found here is passed to
            // setCalendarTimestamp and then the prefs key is set to null, which SharedPreferences
            // treats as removing it.
            model = gson.fromJson(prefs.getString(CALENDAR_TIMESTAMP, null), CalendarTimestamp.class);
            if (model != null) {
                setCalendarTimestamp(model);
                prefs.edit().putString(CALENDAR_TIMESTAMP, null).apply();
            }
        }
        // null when neither read found a stored timestamp, so callers must handle null.
        return model;
    }

    public void setCalendarTimestamp(CalendarTimestamp model) {
        // Stores the whole model as JSON, including weeklyContentLocations and
        // lastTimeFetchedMillis.
        appPrefs.edit().putString(CALENDAR_TIMESTAMP, gson.toJson(model)).apply();
    }

    public void setNightModeState(ThemeMode state) {
        // Stores the enum constant's name, the text form getNightModeState hands to
        // NightModeParser.
        appPrefs.edit().putString("night_mode_state", state.name()).apply();
    }

    public ThemeMode getNightModeState() {
        // A missing key reads as the name of System, so an unset store resolves like an explicit
        // System choice.
        return NightModeParser.parse(
                ThemeMode.Companion,
                appPrefs.getString("night_mode_state", ThemeMode.System.name()),
                ThemeMode.System);
    }

    public boolean isShowAdParams() {
        return prefs.getBoolean("show_ad_params", false);
    }

    public boolean isAllowAmazonTestMode() {
        return prefs.getBoolean("allow_amazon_test_mode", false);
    }

    public boolean isDebugOffersForceFirstNameCapture() {
        return prefs.getBoolean("debug_offers_force_first_name_capture", false);
    }

    public boolean isDebugOffersForceLastNameCapture() {
        return prefs.getBoolean("debug_offers_force_last_name_capture", false);
    }

    public boolean isCommunityHomeFeedModule() {
        // The home feed module flags default to true, so each module shows until false is stored.
        return prefs.getBoolean("community_home_feed_module", true);
    }

    public void setCommunityHomeFeedModule(boolean enabled) {
        prefs.edit().putBoolean("community_home_feed_module", enabled).apply();
    }

    public boolean isRegistryBuilderHomeFeedModule() {
        return prefs.getBoolean("registry_builder_home_feed_module", true);
    }

    public void setRegistryBuilderHomeFeedModule(boolean enabled) {
        prefs.edit().putBoolean("registry_builder_home_feed_module", enabled).apply();
    }

    public boolean isRegistryBuilderNew() {
        // true until setRegistryBuilderNew(false) is stored.
        return prefs.getBoolean("registry_builder_new", true);
    }

    public void setRegistryBuilderNew(boolean isNew) {
        prefs.edit().putBoolean("registry_builder_new", isNew).apply();
    }

    public void setKickSessionNumKicks(long childDBID, int numKicks) {
        // Kick session keys end with the child id, so child 42 uses kick_session_num_kicks_42 and
        // each child keeps its own session.
        prefs.edit().putInt("kick_session_num_kicks_" + childDBID, numKicks).apply();
    }

    public void setKickSessionStartTimestamp(long childDBID, long ts) {
        prefs.edit().putLong("kick_session_start_timestamp_" + childDBID, ts).apply();
    }

    public void setContractionsActiveSession(long childDBID, long ts) {
        // This key has no separator before the id: child 42 gives contractions_active_session42;
        // the getter and clearContractionsActiveSession build it the same way.
        prefs.edit().putLong("contractions_active_session" + childDBID, ts).apply();
    }

    public void setTrackingKicks(long childDBID, boolean tracking) {
        prefs.edit().putBoolean("is_tracking_kicks_" + childDBID, tracking).apply();
    }

    public boolean isTrackingKicks(long childDBID) {
        return prefs.getBoolean("is_tracking_kicks_" + childDBID, false);
    }

    public int getKickSessionNumKicks(long childDBID) {
        return prefs.getInt("kick_session_num_kicks_" + childDBID, 0);
    }

    public long getKickSessionStartTimestamp(long childDBID) {
        return prefs.getLong("kick_session_start_timestamp_" + childDBID, 0);
    }

    public long getContractionsActiveSession(long childDBID) {
        // Returns -1, not 0, when the child has no stored session, so a stored value of 0 can
        // still be told apart from none.
        return prefs.getLong("contractions_active_session" + childDBID, -1);
    }

    public void clearKickSession(long childDBID) {
        // Removes all three kick keys in one edit, after which isTrackingKicks reads false and the
        // count and start time read 0.
        prefs.edit()
                .remove("is_tracking_kicks_" + childDBID)
                .remove("kick_session_start_timestamp_" + childDBID)
                .remove("kick_session_num_kicks_" + childDBID)
                .apply();
    }

    public void clearContractionsActiveSession(long childDBID) {
        prefs.edit()
                .remove("contractions_active_session" + childDBID)
                .apply();
    }

    public void clearBumpieMap(long childId) {
        // Removes the map addBumpie writes; getBumpieMap then returns an empty map for this child.
        prefs.edit().remove("bumpie_map" + childId).apply();
    }

    public void setBumpiePreview(String previewTitle, boolean addAudio, boolean addCaptions) {
        // Title and both flags are written in one edit, so a preview's settings are stored
        // together.
        prefs.edit()
                .putString("BUMPIE_PREVIEW_TITLE", previewTitle)
                .putBoolean("BUMPIE_PREVIEW_ADD_AUDIO", addAudio)
                .putBoolean("BUMPIE_PREVIEW_ADD_CAPTIONS", addCaptions)
                .apply();
    }

    public boolean isBumpiePreviewAddAudio() {
        // Both preview flags default to true when no preview has been saved.
        return prefs.getBoolean("BUMPIE_PREVIEW_ADD_AUDIO", true);
    }

    public boolean isBumpiePreviewAddCaptions() {
        return prefs.getBoolean("BUMPIE_PREVIEW_ADD_CAPTIONS", true);
    }

    public String getBumpiePreviewTitle() {
        String bumpieTitle = prefs.getString("BUMPIE_PREVIEW_TITLE", null);
        // An empty stored title is reported as null, the same as no title at all.
        return TextUtils.isEmpty(bumpieTitle) ? null : bumpieTitle;
    }

    public void incrementBumpieShareCount() {
        // Reads the count (0 when unset) and stores it plus one, so the first call stores 1.
        int count = prefs.getInt("BUMPIE_SHARE_COUNT", 0);
        prefs.edit().putInt("BUMPIE_SHARE_COUNT", count + 1).apply();
    }

    public int getBumpieShareCount() {
        return prefs.getInt("BUMPIE_SHARE_COUNT", 0);
    }

    public void markFrUserLoggedOut() {
        // These methods only ever write true; the matching getters default to false until then.
        appPrefs.edit().putBoolean("has_fr_user_logged_out", true).apply();
    }

    public void markArUserLoggedOut() {
        appPrefs.edit().putBoolean("has_ar_user_logged_out", true).apply();
    }

    public boolean hasFrUserLoggedOut() {
        return appPrefs.getBoolean("has_fr_user_logged_out", false);
    }

    public boolean hasArUserLoggedOut() {
        return appPrefs.getBoolean("has_ar_user_logged_out", false);
    }

    /** How many times in a row the calendar has been relaunched for want of a valid stage day (0 when none). */
    public int getCalendarLoadingRetryAttempts() {
        return prefs.getInt("calendar_loading_retry_attempts", 0);
    }

    public void setCalendarLoadingRetryAttempts(int attempts) {
        prefs.edit().putInt("calendar_loading_retry_attempts", attempts).apply();
    }

    public long getActiveChildId() {
        // -1 when no child is active; setPrimaryChildId writes this key.
        return prefs.getLong("active_child_id", -1l);
    }

    public long getVersionUpgradeDate() {
        // With no stored date, the current time is returned, so the value changes on each call
        // until setVersionUpgradeDate stores one.
        return prefs.getLong("version_upgrade_date", System.currentTimeMillis());
    }

    /**
     * Holds the instance lock for this call only; no other method in this class is synchronized.
     */
    public synchronized void setVersionUpgradeDate(long time) {
        prefs.edit().putLong("version_upgrade_date", time).apply();
    }

    public boolean isUserMigrationRequired() {
        // Defaults to true, so the user migration counts as pending until
        // clearUserMigrationRequired writes false.
        return appPrefs.getBoolean("user_mogration_required", true);
    }

    public void clearUserMigrationRequired() {
        appPrefs.edit().putBoolean("user_mogration_required", false).apply();
    }

    public void setFirstUserStage(String firstUserStage) {
        prefs.edit().putString("first_user_stage", firstUserStage).apply();
    }

    public String getFirstUserStage() {
        // Empty string, not null, when unset.
        return prefs.getString("first_user_stage", "");
    }

    public void setTooltipLastShownSessionId(int getTooltipSessionId) {
        prefs.edit().putInt("tooltip_shown_session_id", getTooltipSessionId).apply();
    }

    public int getTooltipLastShownSessionId() {
        // -1 when no session id has been recorded.
        return prefs.getInt("tooltip_shown_session_id", -1);
    }

    public void setNotificationsBabbleType(String type) {
        prefs.edit().putString("notifications_babble_type", type).apply();
    }

    public String getNotificationsBabbleType() {
        return prefs.getString("notifications_babble_type", null);
    }

    public void setNotificationsBabbleDate(long date) {
        prefs.edit().putLong("notifications_babble_date", date).apply();
    }

    public long getNotificationsBabbleDate() {
        return prefs.getLong("notifications_babble_date", -1);
    }

    public void clearNotificationsBabble() {
        // Removes the babble type and date together, so they read null and -1 again.
        prefs.edit()
                .remove("notifications_babble_type")
                .remove("notifications_babble_date")
                .apply();
    }

    @Override
    public void clearAuthCookies() {
        // Removes the cookie keys in one edit, so each cookie getter below then returns an empty
        // string.
        prefs.edit()
                .remove("authentication_cookie_default_name")
                .remove("authentication_cookie_ssprac")
                .remove("authentication_cookie_j_session_id")
                .remove("authentication_cookie_icbc")
                .remove("authentication_cookie_bcss_en_us")
                .remove("authentication_cookie_bc_en_gb")
                .apply();
    }

    @Override
    public String getAuthCookieDefaultName() {
        // String.replace drops every occurrence of the cookie-name prefix and keeps the value: a
        // stored DEFAULT_COOKIE_NAME=abc gives abc, and a missing key gives an empty string.
        return prefs.getString("authentication_cookie_default_name", "").replace("DEFAULT_COOKIE_NAME=", "");
    }

    @Override
    public String getAuthCookieSsprac() {
        // Same prefix stripping: a stored ssprac=abc gives abc.
        return prefs.getString("authentication_cookie_ssprac", "").replace("ssprac=", "");
    }

    @Override
    public String getAuthCookieBcssEnUs() {
        return prefs.getString("authentication_cookie_bcss_en_us", "").replace("bcss_en_us=", "");
    }

    @Override
    public String getAuthCookieBcEnGb() {
        // Strips the bcss_en_gb= prefix from the value kept under the bc_en_gb key: a stored
        // bcss_en_gb=xyz gives xyz.
        return prefs.getString("authentication_cookie_bc_en_gb", "").replace("bcss_en_gb=", "");
    }

    public boolean isHeadCircumferenceMeasured(long childId) {
        // A child with no stored choice takes the global measurements setting: if
        // isMeasurementsEnabled() is true and nothing is stored for child 5, this returns true.
        // The two unit getters below follow the same rule.
        return prefs.getBoolean("head_circumference" + childId, isMeasurementsEnabled());
    }

    public boolean isChildWeightMetricKg(long childId) {
        return prefs.getBoolean("is_child_weight_metric_kg" + childId, isMeasurementsEnabled());
    }

    public boolean isChildHeightMetricCm(long childId) {
        return prefs.getBoolean("is_child_height_metric_cm" + childId, isMeasurementsEnabled());
    }

    public void setChildMeasurementUnits(long childId, boolean weightMetricKg, boolean heightMetricCm, boolean headCircumferenceMeasured) {
        // Writes the same three per-child keys that the getters above and setWeightMetric,
        // setHeightMetric and setHeadMetric use, in one edit.
        prefs.edit()
                .putBoolean("is_child_weight_metric_kg" + childId, weightMetricKg)
                .putBoolean("is_child_height_metric_cm" + childId, heightMetricCm)
                .putBoolean("head_circumference" + childId, headCircumferenceMeasured)
                .apply();
    }

    public void importLegacyPreferences(long profileId) {
        // Reads every entry of the per-profile store named by the id (profile 7 gives
        // com.fenvetix.pregbaby.shared_preferences_7) and copies each into prefs, overwriting keys
        // of the same name.
        Map<String, ?> oldPreferences = SecuredSharedPreferences.getSharedInstance(context, null, "com.fenvetix.pregbaby.shared_preferences_" + profileId).getAll();
        SharedPreferences.Editor edit = prefs.edit();
        for (String s : oldPreferences.keySet()) {
            // Each value must be a String: any other stored type makes this cast throw
            // ClassCastException before apply runs, so none of the copied entries are written.
            edit.putString(s, (String) oldPreferences.get(s));
        }
        edit.apply();
    }

    public String getEnvironmentName() {
        // Fixed value; nothing is read from the store.
        return "prod";
    }

    public void setShowBadgeOnWeightTrackingTool(boolean showBadge){
        prefs.edit().putBoolean("showBadgeOnWeightTrackingTool", showBadge).apply();
    }

    public boolean isShowBadgeOnWeightTrackingTool(){
        // true until false is stored for the badge.
        return prefs.getBoolean("showBadgeOnWeightTrackingTool", true);
    }

    public void setStageDetailsBabySkinTone(SkinTone skinTone) {
        prefs.edit().putString("stage_details_your_baby_skin_tone", SkinToneConverter.toName(skinTone)).apply();
    }

    public SkinTone getStageDetailsBabySkinTone() {
            // Stored values and the TanDeep default both go through SkinToneConverter names, so
            // the getter parses the same text form either way.
            return SkinToneConverter.fromName(prefs.getString("stage_details_your_baby_skin_tone", SkinToneConverter.toName(SkinTone.TanDeep)));
    }

    public void setStageDetailsBabySkinToneTooltipShown(Boolean value) {
        prefs.edit().putBoolean("stage_details_your_baby_skin_tone_tooltip_shown", value).apply();
    }

    public boolean isStageDetailsBabySkinToneTooltipShown() {
        return prefs.getBoolean("stage_details_your_baby_skin_tone_tooltip_shown", false);
    }

    public void setStageDetailsBodySkinTone(SkinTone skinTone) {
        prefs.edit().putString("stage_details_your_body_skin_tone", SkinToneConverter.toName(skinTone)).apply();
    }

    public SkinTone getStageDetailsBodySkinTone() {
            // Same name-based storage and TanDeep default as the baby skin tone above.
            return SkinToneConverter.fromName(prefs.getString("stage_details_your_body_skin_tone", SkinToneConverter.toName(SkinTone.TanDeep)));
    }

    public void setStageDetailsBodySkinToneTooltipShown(Boolean value) {
        prefs.edit().putBoolean("stage_details_your_body_skin_tone_tooltip_shown", value).apply();
    }

    public boolean isStageDetailsBodySkinToneTooltipShown() {
        return prefs.getBoolean("stage_details_your_body_skin_tone_tooltip_shown", false);
    }

    public boolean isUserVerificationRequired() {
        // Constant false; no stored value is read.
        return false;
    }

    public boolean hasSeenAppRater() {
        return prefs.getBoolean("has_seen_app_rater", false);
    }

    public void setHasSeenAppRater(boolean seenAppRater) {
        prefs.edit().putBoolean("has_seen_app_rater", seenAppRater).apply();
    }

    public boolean getScheduledCalendarCleanupRequired() {
        // Defaults to true, so the cleanup counts as pending on a store that never recorded it.
        return appPrefs.getBoolean("scheduled_calendar_notifications_cleanup_required", true);
    }

    public void setScheduledCalendarCleanupRequired(boolean value) {
        appPrefs.edit().putBoolean("scheduled_calendar_notifications_cleanup_required", value).apply();
    }

    public List getScheduledCalendarNotificationIds() {
        // Missing or empty text gives a new empty ArrayList; otherwise the JSON written by
        // setScheduledCalendarNotifications is parsed as a list of strings.
        String str = prefs.getString("scheduled_calendar_notification_ids", "");
        if (!TextUtils.isEmpty(str)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            return gson.fromJson(str, type);
        }
        return new ArrayList<String>();
    }

    public String getScheduledCalendarNotificationKey() {
        return prefs.getString("scheduled_calendar_notification_key", null);
    }

    public boolean isWeeklyNotificationsScheduled() {
        // Scheduled means a key is stored, whatever the id list holds.
        return getScheduledCalendarNotificationKey() != null;
    }

    /**
     * True when the stored schedule was made for this key (child id and birth date).
     */
    public boolean isWeeklyNotificationsScheduledForKey(String key) {
        return key != null && key.equals(getScheduledCalendarNotificationKey());
    }

    public void setScheduledCalendarNotifications(String key, List notificationIds) {
        // The id list and its key are written in one edit, so the stored key always matches the
        // ids stored with it.
        prefs.edit()
                .putString("scheduled_calendar_notification_ids", gson.toJson(notificationIds))
                .putString("scheduled_calendar_notification_key", key)
                .apply();
    }

    public void clearScheduledCalendarNotifications() {
        // Removes both keys, after which isWeeklyNotificationsScheduled returns false and the id
        // list reads empty.
        prefs.edit()
                .remove("scheduled_calendar_notification_ids")
                .remove("scheduled_calendar_notification_key")
                .apply();
    }

    public int getKickTrackerNotificationIteration() {
        return prefs.getInt("kick_tracker_notification_iteration", 0);
    }

    public void setKickTrackerNotificationIteration(int iteration) {
        prefs.edit().putInt("kick_tracker_notification_iteration", iteration).apply();
    }

    public void setInterstitialElapseHours(long interval) {
        appPrefs.edit().putLong("interstitial_elapse_hours", interval).apply();
    }

    public long getInterstitialElapseHours() {
        // 0 when unset; the session interval below also defaults to 0.
        return appPrefs.getLong("interstitial_elapse_hours", 0);
    }

    public void setInterstitialElapseSessions(int intervalSessions) {
        appPrefs.edit().putInt("interstitial_elapse_sessions", intervalSessions).apply();
    }

    public int getInterstitialElapseSessions() {
        return appPrefs.getInt("interstitial_elapse_sessions", 0);
    }

    public int getReminderPrenatalVitaminsIteration() {
        // Prenatal vitamins reminder state: iteration and task count default to 0, and both show
        // flags default to true.
        return prefs.getInt("reminder_prenatal_vitamins_iteration", 0);
    }

    public void setReminderPrenatalVitaminsIteration(int iteration) {
        prefs.edit().putInt("reminder_prenatal_vitamins_iteration", iteration).apply();
    }

    public boolean isReminderPrenatalVitaminsShowAgain() {
        return prefs.getBoolean("reminder_prenatal_vitamins_show_again", true);
    }

    public void setReminderPrenatalVitaminsShowAgain(boolean show) {
        prefs.edit().putBoolean("reminder_prenatal_vitamins_show_again", show).apply();
    }

    public boolean isReminderPrenatalVitaminsShowDialog() {
        return prefs.getBoolean("reminder_prenatal_vitamins_show_dialog", true);
    }

    public void setReminderPrenatalVitaminsShowDialog(boolean show) {
        prefs.edit().putBoolean("reminder_prenatal_vitamins_show_dialog", show).apply();
    }

    public long getReminderPrenatalVitaminsTime() {
        // Default used until a time is stored; the water reminder uses the same default.
        return prefs.getLong("reminder_prenatal_vitamins_time", 54000000L);
    }

    public void setReminderPrenatalVitaminsTime(long time) {
        prefs.edit().putLong("reminder_prenatal_vitamins_time", time).apply();
    }

    public int getReminderPrenatalVitaminsTasksCount() {
        return prefs.getInt("reminder_prenatal_vitamins_tasks_count", 0);
    }

    public void setReminderPrenatalVitaminsTasksCount(int tasksCount) {
        prefs.edit().putInt("reminder_prenatal_vitamins_tasks_count", tasksCount).apply();
    }

    public int getReminderWaterIteration() {
        // Water reminder state mirrors the prenatal vitamins keys and defaults.
        return prefs.getInt("reminder_water_iteration", 0);
    }

    public void setReminderWaterIteration(int iteration) {
        prefs.edit().putInt("reminder_water_iteration", iteration).apply();
    }

    public boolean isReminderWaterShowAgain() {
        return prefs.getBoolean("reminder_water_show_again", true);
    }

    public void setReminderWaterShowAgain(boolean show) {
        prefs.edit().putBoolean("reminder_water_show_again", show).apply();
    }

    public boolean isReminderWaterShowDialog() {
        return prefs.getBoolean("reminder_water_show_dialog", true);
    }

    public void setReminderWaterShowDialog(boolean show) {
        prefs.edit().putBoolean("reminder_water_show_dialog", show).apply();
    }

    public long getReminderWaterTime() {
        return prefs.getLong("reminder_water_time", 54000000L);
    }

    public void setReminderWaterTime(long time) {
        prefs.edit().putLong("reminder_water_time", time).apply();
    }

    public int getReminderWaterTasksCount() {
        return prefs.getInt("reminder_water_tasks_count", 0);
    }

    public void setReminderWaterTasksCount(int tasksCount) {
        prefs.edit().putInt("reminder_water_tasks_count", tasksCount).apply();
    }

    public long getTooltipShowCounter() {
        return prefs.getLong("tooltip_show_count", 0l);
    }

    public void incrementTooltipShowCounter() {
        // Reads the count (0 when unset) and stores it plus one as a long.
        long count = prefs.getLong("tooltip_show_count", 0l);
        prefs.edit().putLong("tooltip_show_count", count + 1).apply();
    }

    public void setSoftAskDialogState(PromptState state) {
        // Stores the enum name; getSoftAskDialogState maps it back with
        // PromptState.getStateByName.
        prefs.edit().putString("soft_ask_dialog_state", state.name()).apply();
    }

    public void setSoftAskDialogDate(long softAskDialogDate) {
        prefs.edit().putLong("soft_ask_dialog_date", softAskDialogDate).apply();
    }

    public PromptState getSoftAskDialogState() {
        // A missing key reads as Initial.
        return PromptState.getStateByName(prefs.getString("soft_ask_dialog_state", PromptState.Initial.name()));
    }

    public long getSoftAskDialogDate() {
        // With no stored date, TimeUtils.now() is returned, so the value follows the clock until a
        // date is set; resetSoftAskDialog removes the date to return to this.
        return prefs.getLong("soft_ask_dialog_date", TimeUtils.now());
    }

    public void setUserShoppingChecklistFilter(Map choice) {
        // The map is stored as a JSON object, whose keys Gson writes as strings.
        appPrefs.edit().putString("user_shopping_checklist_filter_choice", gson.toJson(choice)).apply();
    }

    public Map getUserShoppingChecklistFilter() {
        Type type = new TypeToken<Map<Integer, FilterMode>>() {
        }.getType();
        // An unset key parses from {} into an empty map; the TypeToken makes Gson turn the JSON
        // keys back into Integer and the values into FilterMode.
        return gson.fromJson(appPrefs.getString("user_shopping_checklist_filter_choice", "{}"), type);
    }

    public void setLongByKey(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLongByKey(String key) {
        // Caller-chosen key; an unset key reads 0.
        return prefs.getLong(key, 0l);
    }

    public Set getViewedAppCalendarPromotionDates() {
        // A new empty HashSet is returned when no dates are stored.
        return prefs.getStringSet("viewed_app_calendar_promotion_dates", new HashSet<String>());
    }

    public void setViewedAppCalendarPromotionDates(Set dates) {
        prefs.edit().putStringSet("viewed_app_calendar_promotion_dates", dates).apply();
    }

    public String getBabySizeImagesThemeId() {
        return prefs.getString("baby_size_images_theme_id", null);
    }

    public void setBabySizeImagesThemeId(String themeId) {
        prefs.edit().putString("baby_size_images_theme_id", themeId).apply();
    }

    /**
     * Parses the stored JSON when present, otherwise starts from a new StageVisitConfig; either
     * way the current session id is then set from the non-resettable app open counter.
     */
    public StageVisitConfig getStageVisitConfig() {
        StageVisitConfig config = null;
        if (prefs != null) {
            String config_str = prefs.getString("stage_visit_config", "");
            if (!TextUtils.isEmpty(config_str)) {
                config = gson.fromJson(config_str, StageVisitConfig.class);
            }
        }
        if (config == null) {
            config = new StageVisitConfig();
        }
        // This stamp is applied on every read and is stored only if the caller later passes the
        // config to setStageVisitConfig.
        config.setCurrentSessionId(getNonResettableAppOpenCounter());
        return config;
    }

    public void setStageVisitConfig(StageVisitConfig config) {
        prefs.edit().putString("stage_visit_config", gson.toJson(config)).apply();
    }

    /**
     * Forgets the stage visits, as after a birth date change; the next read starts a new config.
     */
    public void resetStageVisitConfig() {
        prefs.edit().remove("stage_visit_config").apply();
    }

    public Map<Integer, Bumpie> getBumpieMap(long childId) {
        Type type = new TypeToken<HashMap<Integer, Bumpie>>() {
        }.getType();
        // An unset key parses from {} into an empty map, so a child with no bumpies gets a map,
        // not null.
        return gson.fromJson(prefs.getString("bumpie_map" + childId, "{}"), type);
    }

    /**
     * Stores [bumpie] in the child's bumpie map (the one getBumpieMap reads) under its week,
     * replacing an earlier bumpie of that week.
     */
    public void addBumpie(Bumpie bumpie, long childId) {
        // Copies into a new HashMap before putting, so the put goes into a map this method owns
        // and not the one Gson returned.
        Map<Integer, Bumpie> bumpies = new HashMap<>(getBumpieMap(childId));
        bumpies.put(bumpie.getWeek(), bumpie);
        // The whole map, with the new entry, is written back as JSON under the same per-child key
        // getBumpieMap reads.
        prefs.edit().putString("bumpie_map" + childId, gson.toJson(bumpies)).apply();
    }

    public void incrementAppOpenCount() {
        // Wraps after 5: starting from unset (0), successive calls store 1, 2, 3, 4, 5, then 1
        // again; a stored 3 becomes 4.
        int count = (getAppOpenCount() % 5) + 1;
        prefs.edit().putInt("app_open_count", count).apply();
    }

    public int getAppOpenCount() {
        return prefs.getInt("app_open_count", 0);
    }

    public void resetAppOpenCount() {
        // Writes 0 instead of removing; both read the same, since the default is 0.
        prefs.edit().putInt("app_open_count", 0).apply();
    }

    public boolean isAppBackgrounded() {
        return prefs.getBoolean("is_app_backgrounded", false);
    }

    public void setAppBackgrounded(boolean value) {
        prefs.edit().putBoolean("is_app_backgrounded", value).apply();
    }

    public void incrementNonResettableAppOpenCounter() {
        int currentCount = getNonResettableAppOpenCounter();
        // Grows by one with no wrap, unlike app_open_count; getStageVisitConfig uses it as the
        // session id.
        appPrefs.edit().putInt("non_resettable_app_open_counter", currentCount + 1).apply();
    }

    public int getNonResettableAppOpenCounter() {
        return appPrefs.getInt("non_resettable_app_open_counter", 0);
    }

    public boolean shouldShowBookmarkDialog(long childId) {
        // true until setShowBookmarkDialog(childId, false) is stored.
        return prefs.getBoolean("show_bookmark_dialog" + childId, true);
    }

    public void setShowBookmarkDialog(long childId, boolean value) {
        prefs.edit().putBoolean("show_bookmark_dialog" + childId, value).apply();
    }

    public String getFenveTixMemberObject() {
            // Raw JSON written by saveMember, or null when no member is saved; parsing is left to
            // the caller.
            return prefs.getString("baby_center_member_object", null);
    }

    public void setFirstBirthdayPopUpShown(long childId, boolean value) {
        prefs.edit().putBoolean("first_birthday_pop_up" + childId, value).apply();
    }

    public boolean isFirstBirthdayPopUpShown(long childId) {
        return prefs.getBoolean("first_birthday_pop_up" + childId, false);
    }

    public void setGrowthTrackerScreenOverlayShown(long childId) {
        // Only writes true; this class has no method that sets the overlay flag back to false.
        prefs.edit().putBoolean("growth_tracker_screen_overlay" + childId, true).apply();
    }

    public boolean isGrowthTrackerScreenOverlayShown(long childId) {
        return prefs.getBoolean("growth_tracker_screen_overlay" + childId, false);
    }

    public void resetSoftAskDialog() {
        // Stores None, not the Initial default of getSoftAskDialogState, and removes the date, so
        // getSoftAskDialogDate falls back to the current time.
        prefs.edit()
                .putString("soft_ask_dialog_state", PromptState.None.name())
                .remove("soft_ask_dialog_date")
                .apply();
    }

    public void clearAllPreferences() {
        if (prefs != null) {
            // clear() removes every key in the store, including those read through appPrefs, since
            // both fields hold the same object.
            prefs.edit().clear().apply();
        }
        appPrefs.edit().remove("js_uid").apply();
    }

    public boolean isMeasurementsEnabled() {
        // The default comes from a boolean app resource, so an unset store follows the build's
        // value; the per-child unit getters fall back to this result.
        boolean defaultValue = context.getResources().getBoolean(R.bool.prefs__default__is_measurements_imperial);
        return prefs.getBoolean("measurements", defaultValue);
    }

    public void setMeasurements(boolean value) {
        prefs.edit().putBoolean("measurements", value).apply();
    }

    /** Whether the community tab opens on the member's birth club (true) or on the community home. */
    public boolean getBirthClubDefault() {
        return prefs.getBoolean("birth_club_default", true);
    }

    public void persistBirthClubDefault(boolean value) {
        prefs.edit().putBoolean("birth_club_default", value).apply();
    }

    /** Set once the memories of the older app have been copied in (MemoryMigrationService). */
    public void persistHasMigratedMemories(boolean migrated) {
        prefs.edit().putBoolean("has_migrated_memories", migrated).apply();
    }

    /** Whether this child's "new" tools indicator was seen (the older tools grid shows it from week 36 until then). */
    public boolean getHasSeenToolInd(long childId) {
        return prefs.getBoolean("has_seen_tool_ind" + childId, false);
    }

    @Override
    public long getPrimaryChildId() {
        // Same value as getActiveChildId, since setPrimaryChildId writes active_child_id.
        return getActiveChildId();
    }

    @Override
    public void setPrimaryChildId(long childId) {
        prefs.edit().putLong("active_child_id", childId).apply();
    }

    public boolean isInPregMode(long childId) {
        // false until set for this child.
        return prefs.getBoolean("in_preg_mode" + childId, false);
    }

    public void setIsInPregMode(boolean inPregMode, long childId) {
        prefs.edit().putBoolean("in_preg_mode" + childId, inPregMode).apply();
    }

    public boolean isGrowthTrackerGlobalIdFilled(long bcMemberId) {
        return prefs.getBoolean("growth_tracker_global_id_filled" + bcMemberId, false);
    }

    public void setGrowthTrackerGlobalIdFilled(long bcMemberId, boolean filled) {
        prefs.edit().putBoolean("growth_tracker_global_id_filled" + bcMemberId, filled).apply();
    }

    /**
     * Interest-based ads stay on until the member turns them off in the ad choice settings.
     */
    public boolean isInterestBasedAdsOn(long bcMemberId) {
        return prefs.getBoolean("interest_based_ads" + bcMemberId, true);
    }

    public void setInterestBasedAdsOn(long bcMemberId, boolean on) {
        prefs.edit().putBoolean("interest_based_ads" + bcMemberId, on).apply();
    }

    public void setLocalyticsProfileAlreadySet(long bcMemberId) {
        // Stores only true, under a key that carries the member id.
        prefs.edit().putBoolean("localytics_profile_set" + bcMemberId, true).apply();
    }

    @Override
    public long getSecondaryChildId() {
        // -1 when no secondary child is stored, the same default as the active child.
        return prefs.getLong("secondary_child_id", -1l);
    }

    @Override
    public void setSecondaryChildId(long childId) {
        prefs.edit().putLong("secondary_child_id", childId).apply();
    }

    /**
     * Written under the key getFenveTixMemberObject reads.
     */
    @Override
    public void saveMember(BCMember member) {
        prefs.edit().putString("baby_center_member_object", gson.toJson(member)).apply();
    }

    @Override
    public void setInBackground(boolean inBackground) {
        // Writes the flag isAppBackgrounded reads.
        setAppBackgrounded(inBackground);
    }

    @Override
    public int getStopCount() {
        // 0 when unset.
        return prefs.getInt("app_stop_count", 0);
    }

    @Override
    public void setStopCount(int stopCount) {
        prefs.edit().putInt("app_stop_count", stopCount).apply();
    }

    @Override
    public boolean isHeadMetric(long childId) {
        // Delegates, so the interface getters share the per-child keys and global fallback of the
        // getters above; the height and weight getters below do the same.
        return isHeadCircumferenceMeasured(childId);
    }

    @Override
    public void setHeadMetric(long childId, boolean metric) {
        // Writes the same key as the head flag of setChildMeasurementUnits; the height and weight
        // setters below likewise share their keys.
        prefs.edit().putBoolean("head_circumference" + childId, metric).apply();
    }

    @Override
    public boolean isHeightMetric(long childId) {
        return isChildHeightMetricCm(childId);
    }

    @Override
    public void setHeightMetric(long childId, boolean metric) {
        prefs.edit().putBoolean("is_child_height_metric_cm" + childId, metric).apply();
    }

    @Override
    public boolean isWeightMetric(long childId) {
        return isChildWeightMetricKg(childId);
    }

    @Override
    public void setWeightMetric(long childId, boolean metric) {
        prefs.edit().putBoolean("is_child_weight_metric_kg" + childId, metric).apply();
    }

    @Override
    public float getRecognizedWeight(long childId) {
        // 0 when nothing is stored or after clearRecognizedWeight; the height getter below behaves
        // the same.
        return prefs.getFloat("recognized_weight_" + childId, 0f);
    }

    @Override
    public void clearRecognizedWeight(long childId) {
        prefs.edit().remove("recognized_weight_" + childId).apply();
    }

    @Override
    public float getRecognizedHeight(long childId) {
        return prefs.getFloat("recognized_height_" + childId, 0f);
    }

    @Override
    public void clearRecognizedHeight(long childId) {
        prefs.edit().remove("recognized_height_" + childId).apply();
    }

    @Override
    public boolean hasRecognizedMeasurements(long childId) {
        // true when either stored value is above zero; unset or cleared values read 0f and count
        // as absent, as does a stored zero or negative value.
        return getRecognizedWeight(childId) > 0f || getRecognizedHeight(childId) > 0f;
    }

    @Override
    public void markRecognitionChecked(long childId) {
        // Stores the current wall-clock time in milliseconds under a per-child key.
        prefs.edit().putLong("recognition_checked_" + childId, System.currentTimeMillis()).apply();
    }

    @Override
    public long getToolSyncTime(String toolName, String globalId) {
        // The key joins tool and global id with underscores: tool growth and id g1 give
        // tool_sync_time_growth_g1; 0 when no time is stored.
        return prefs.getLong("tool_sync_time_" + toolName + "_" + globalId, 0l);
    }

    @Override
    public void setToolSyncTime(String toolName, String globalId, long time) {
        prefs.edit().putLong("tool_sync_time_" + toolName + "_" + globalId, time).apply();
    }

    /**
     * The server the app talks to, picked in the debug panel: 0 production (unset), 1 staging,
     * 2 content QA.
     */
    public int getBaseUrlChoice() {
        return prefs.getInt("base_url_choice", 0);
    }

    public void setBaseUrlChoice(int choice) {
        prefs.edit().putInt("base_url_choice", choice).apply();
    }

    /**
     * Which of the content QA servers is used when the base URL choice is content QA; an index
     * into content_qa_urls, 0 when unset.
     */
    public int getQaBaseUrlChoice() {
        return prefs.getInt("qa_base_url_choice", 0);
    }

    public void setQaBaseUrlChoice(int choice) {
        prefs.edit().putInt("qa_base_url_choice", choice).apply();
    }

    /**
     * Which of the community servers is used, picked in the debug panel: 0 production (unset),
     * 1 staging, 2 community QA.
     */
    public int getCommunityBaseUrlChoice() {
        return prefs.getInt("community_base_url_choice", 0);
    }

    public void setCommunityBaseUrlChoice(int choice) {
        prefs.edit().putInt("community_base_url_choice", choice).apply();
    }

    /** Which blogs server is used, picked in the debug panel: an index into its environments, 0 when unset. */
    public int getBlogsBaseUrlChoice() {
        return prefs.getInt("blogs_base_url_choice", 0);
    }

    public void setBlogsBaseUrlChoice(int choice) {
        prefs.edit().putInt("blogs_base_url_choice", choice).apply();
    }

    /** The Snowplow collector picked in the debug panel, 0 when unset. */
    public int getSnowPlowBaseUrlChoice() {
        return prefs.getInt("snow_plow_base_url_choice", 0);
    }

    public void setSnowPlowBaseUrlChoice(int choice) {
        prefs.edit().putInt("snow_plow_base_url_choice", choice).apply();
    }

    /** An index into community_graph_ql_qa_urls when the community choice is QA, 0 when unset. */
    public int getQaCommunityUrlChoice() {
        return prefs.getInt("qa_community_url_choice", 0);
    }

    public void setQaCommunityUrlChoice(int choice) {
        prefs.edit().putInt("qa_community_url_choice", choice).apply();
    }

    /** The S3 bucket picked in the debug panel; 0, the production bucket, when unset. */
    public int getS3BucketChoice() {
        return prefs.getInt("s3_bucket_choice", 0);
    }

    public void setS3BucketChoice(int choice) {
        prefs.edit().putInt("s3_bucket_choice", choice).apply();
    }

    /**
     * Whether the next calendar import goes through a file in the cache folder: true until one
     * such import has succeeded.
     */
    public boolean getLoadCalendarFromDisk() {
        // Negates the stored flag, so an unset key (false) reads as true.
        return !prefs.getBoolean("calendar_loaded_from_disk", false);
    }

    public void persistCalendarHasBeenLoadedFromDisk() {
        prefs.edit().putBoolean("calendar_loaded_from_disk", true).apply();
    }

    public boolean getCalendarDataExists() {
        // false until persistCalendarDataExists(true) is stored.
        return prefs.getBoolean("calendar_data_exists", false);
    }

    public void persistCalendarDataExists(boolean exists) {
        prefs.edit().putBoolean("calendar_data_exists", exists).apply();
    }

    public boolean reactNativeIsForced() {
        // false unless forceReactNative(true) has been stored.
        return prefs.getBoolean("react_native_forced", false);
    }

    public void forceReactNative(boolean forced) {
        prefs.edit().putBoolean("react_native_forced", forced).apply();
    }

    /** The ad environment picked in the debug panel, "prod" (unset) or "test". */
    public String getAdEnvironment() {
        return prefs.getString("ad_environment", "prod");
    }

    public void persistAdEnvironment(String environment) {
        prefs.edit().putString("ad_environment", environment).apply();
    }
}
