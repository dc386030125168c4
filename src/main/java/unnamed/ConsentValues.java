/*
 * Creates the app's typed stored entries once, over a single PreferenceStorage, and hands them out
 * through AppPreferences getters. The constructor binds each entry to a key string and to
 * StorageScope.App or StorageScope.User. It does so either through the static TypedStateFactory
 * helpers, which receive this object as their factory, or directly through the store's
 * createCounterEntry, customPreference, registerUniqueKey and forScope. The TypedStateFactory
 * overrides forward every call unchanged to that same store, so the store is the one piece of
 * shared state. Enum, object and custom entries carry a pair of functions that turn a stored value
 * into the typed value and back.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Preference entries of the app, each registered in the given store under the app or the user scope.
 */
public final class ConsentValues implements AppPreferences, TypedStateFactory {

    /**
     * Assigned before anything else in the constructor and never replaced; getStorage,
     * customPreference and the five typed factory overrides all forward to this one object.
     */
    public final PreferenceStorage store;
    /**
     * Stored under the key installReferrerSaved, not under the field name; App-scoped, with false
     * passed as default.
     */
    public final StoredValue<Boolean> isInstallReferrerSaved;
    // The splash screen's first-launch flags (read and written by SplashViewModel.handleNotificationStatus).
    public final StoredValue<Boolean> isFirstRun;
    /**
     * App-scoped and passed false as default, while isFirstRun is passed true, so the two flags
     * are declared with opposite defaults.
     */
    public final StoredValue<Boolean> firstRunCompleted;
    /**
     * One of eleven String entries made by the store's createCounterEntry, which takes only a
     * scope and a key; no default value or converter is passed for any of them.
     */
    public final StoredValue<String> installReferrer;
    /**
     * App-scoped enum entry with default ThemeMode.System; reads go through the ThemeMode
     * companion's fromPreferenceValue and writes through themeName, so both must agree on the same
     * string form or a written value will not read back.
     */
    public final StoredValue<ThemeMode> nightModeState;
    public final StoredValue<Boolean> isAppBackgrounded;
    // The app version whose start-up migrations last completed (ConsentHandlerRunner stores it, the splash compares it).
    public final StoredValue<String> previousLaunchAppVersion;
    /**
     * App-scoped, whereas appOpensCounter is User-scoped; the two use separate keys, so updating
     * one does not change the other.
     */
    public final StoredValue<Integer> appOpensCounterNonResettable;
    public final StoredValue<String> firstUserStage;
    /**
     * User-scoped long, passed 0 plus ConfigValueSupplier(13) in the function slot;
     * appRaterLastPromptDate and pushSoftAskDialogDate follow the same pattern with 14 and 15,
     * while the other long entries pass null there.
     */
    public final StoredValue<Long> appUpgradeDate;
    public final StoredValue<Integer> appOpensCounter;
    public final StoredValue<Boolean> hasSeenAppRater;
    public final StoredValue<Long> appRaterLastPromptDate;
    /**
     * With hasSeenAppRater, appRaterLastPromptDate and appRaterPromptCount, this forms the
     * User-scoped appRater group; every entry in it is passed zero or false as default.
     */
    public final StoredValue<Integer> appRaterLastPromptOpenSnapshot;
    public final StoredValue<Integer> appRaterPromptCount;
    public final StoredValue<Long> pushSoftAskDialogDate;
    /**
     * User-scoped enum with default ReminderPhase.Initial, written through
     * ToPreferenceValueFunction4 and read through the ReminderPhase companion's
     * fromPreferenceValue.
     */
    public final StoredValue<ReminderPhase> pushSoftAskDialogState;
    /**
     * App-scoped rather than User-scoped, like its neighbour isUserChildrenIsBirthReportedUpdated;
     * both are passed false.
     */
    public final StoredValue<Boolean> isScopedStorageMigrationCompleted;
    public final StoredValue<Boolean> isUserChildrenIsBirthReportedUpdated;
    /**
     * Its default is read from a boolean resource once, while this object is built, so a later
     * resource change does not alter the default this instance uses.
     */
    public final StoredValue<Boolean> isMeasurementsImperial;
    /**
     * Each of the three child measurement flags is passed false plus an
     * ImperialMeasurementSupplier that holds this object and an index of 0, 1 or 2.
     */
    public final StoredValue<Boolean> isMeasurementsImperialChildWeight;
    public final StoredValue<Boolean> isMeasurementsImperialChildHeight;
    public final StoredValue<Boolean> isMeasurementsImperialChildHeadSize;
    /**
     * User-scoped object entry whose default is a single UserPreferences instance built in the
     * constructor; writes serialise with Gson.toJson and reads go through
     * PreferenceValueLambda(6).
     */
    public final StoredValue<UserPreferences> bumpieTimelapseConfig;
    public final StoredValue<Boolean> isLegacyTimelapseMigrationCompleted;
    public final StoredValue<Integer> bumpieSharedCount;
    public final StoredValue<Boolean> isBookmarkAddedDialogRequired;
    public final StoredValue<Boolean> shouldShowBadgeOnDiscoverTab;
    public final StoredValue<Boolean> isResetBadgeOnDiscoverTab;
    public final StoredValue<Boolean> isBabyNamesGameShowFirstTimeAffirmation;
    public final StoredValue<Boolean> isBabyNamesGameShowTutorial;
    /**
     * The one entry made neither by a factory helper nor by a store factory call: it is a
     * BabyNamesFilterDelegate over the User-scoped storage, preceded by a registerUniqueKey call
     * for its key.
     */
    public final StoredValue<Gender2> babyNamesFilterGender;
    /**
     * A set of strings from collectionPreference, which receives only scope and key;
     * notificationsScheduledIds is built the same way.
     */
    public final StoredValue<java.util.Set<String>> viewedAppCalendarPromotionDates;
    public final StoredValue<Boolean> dailySymptomCheckInShowIndicator;
    public final StoredValue<Boolean> dailySymptomCheckInShowTooltip;
    public final StoredValue<Long> isItSafeSyncTimestamp;
    /**
     * childCache, profileCache and feedCache are User-scoped longs, each passed 0 with a null
     * function, and each stored under a key equal to its field name.
     */
    public final StoredValue<Long> childCache;
    public final StoredValue<Long> profileCache;
    public final StoredValue<Long> feedCache;
    public final StoredValue<SearchHistory> searchHistoryItIsSafe;
    public final StoredValue<SearchHistory> searchHistoryCalendar;
    public final StoredValue<Integer> adsInterstitialUserSessions;
    public final StoredValue<Long> adsInterstitialShownTimestamp;
    public final StoredValue<Boolean> stageDetailsYourBabySkinToneTooltipShown;
    public final StoredValue<Boolean> stageDetailsYourBodySkinToneTooltipShown;
    public final StoredValue<Boolean> stageDetailsDashboardClicked;
    public final StoredValue<Integer> stageDetailsDashboardClickedWeek;
    public final StoredValue<Integer> weeklyLens;
    public final StoredValue<String> highlightHeaderCelebratoryMessageStage;
    public final StoredValue<String> highlightHeaderBeaconTravelStageDay;
    public final StoredValue<String> highlightHeaderFireworksStage;
    public final StoredValue<String> highlightHeaderNoteSavedStageDay;
    public final StoredValue<Integer> tooltipShowCounter;
    /**
     * Passed -1 as default, the only stored int entry not passed 0; tooltipShowCounter beside it
     * is passed 0.
     */
    public final StoredValue<Integer> tooltipLastShownSessionId;
    public final StoredValue<String> jsUid;
    public final StoredValue<Boolean> homeFeedShowCommunityModule;
    public final StoredValue<Boolean> homeFeedShowRegistryBuilderModule;
    public final StoredValue<java.util.Set<String>> notificationsScheduledIds;
    public final StoredValue<String> notificationsScheduleKey;
    /**
     * The nine notification toggles from here through notificationsIsKickTrackerEnabled are passed
     * true; the seven after them, prenatal vitamins through community bookmarks, are passed false.
     */
    public final StoredValue<Boolean> notificationsIsMilestonesAndMoreEnabled;
    public final StoredValue<Boolean> notificationsIsOffersAndDealsEnabled;
    public final StoredValue<Boolean> notificationsIsGiveawaysEnabled;
    public final StoredValue<Boolean> notificationsIsFenvetixUpdatesEnabled;
    public final StoredValue<Boolean> notificationsIsSponsoredContentEnabled;
    public final StoredValue<Boolean> notificationsIsRegistryUpdatesEnabled;
    public final StoredValue<Boolean> notificationsIsCoursesEnabled;
    public final StoredValue<Boolean> notificationsIsLoyaltyEnabled;
    public final StoredValue<Boolean> notificationsIsKickTrackerEnabled;
    public final StoredValue<Boolean> notificationsIsReminderPrenatalVitaminsEnabled;
    public final StoredValue<Boolean> notificationsIsReminderWaterEnabled;
    public final StoredValue<Boolean> notificationsIsDailySymptomCheckInEnabled;
    public final StoredValue<Boolean> notificationsIsCommunityRepliesEnabled;
    public final StoredValue<Boolean> notificationsIsCommunityReactionsEnabled;
    public final StoredValue<Boolean> notificationsIsCommunityCommentsEnabled;
    public final StoredValue<Boolean> notificationsIsCommunityBookmarksEnabled;
    public final StoredValue<Boolean> notificationsIsLoyaltyVisible;
    public final StoredValue<Boolean> pushNotificationsIsAppRegistered;
    /**
     * Passed 54000000 as default, the same value as remindersWaterTime;
     * kickTrackerNotificationTime is passed 68400000 instead.
     */
    public final StoredValue<Long> remindersPrenatalVitaminsTime;
    public final StoredValue<Integer> remindersPrenatalVitaminsIteration;
    public final StoredValue<Boolean> remindersPrenatalVitaminsShowDialog;
    public final StoredValue<Boolean> remindersPrenatalVitaminsShowAgain;
    public final StoredValue<Integer> remindersPrenatalVitaminsTasksCount;
    public final StoredValue<Long> remindersWaterTime;
    public final StoredValue<Integer> remindersWaterIteration;
    public final StoredValue<Boolean> remindersWaterShowDialog;
    public final StoredValue<Boolean> remindersWaterShowAgain;
    public final StoredValue<Integer> remindersWaterTasksCount;
    public final StoredValue<String> babySizeImagesThemeId;
    /**
     * Both skin tone entries default to SkinTone.TanDeep and share SkinTonePreferenceMapper for
     * writing, but they use separate keys, so each keeps its own choice.
     */
    public final StoredValue<SkinTone> yourBabySelectedSkinTone;
    public final StoredValue<SkinTone> yourBodySelectedSkinTone;
    /**
     * Passed -1 as default, as is contractionsActiveSession; every other long entry here is passed
     * 0, except the two reminder times and kickTrackerNotificationTime.
     */
    public final StoredValue<Long> afcDiscoverTabFirstTimeAccessTimestamp;
    public final StoredValue<Boolean> afcIsDadLifeContentEnabled;
    public final StoredValue<Boolean> afcIsExpectingTwinsContentEnabled;
    public final StoredValue<Long> contractionsActiveSession;
    public final StoredValue<Integer> kickTrackerNotificationIteration;
    public final StoredValue<Boolean> kickTrackerIsSessionActive;
    public final StoredValue<Long> kickTrackerSessionStartTimestamp;
    public final StoredValue<Integer> kickTrackerKicksNumber;
    public final StoredValue<Long> kickTrackerNotificationTime;
    public final StoredValue<Boolean> kickTrackerReminderTipDismissed;
    public final StoredValue<Boolean> hasSeenFirstBirthdayPopUp;
    public final StoredValue<Long> mediaFileLastSyncTimestamp;
    public final StoredValue<Boolean> growthTackerHasSeenOverlay;
    /**
     * Default is a UserShoppingChecklistFilterChoices built with null; it is written with
     * Gson.toJson and read through PreferenceValueLambda(13).
     */
    public final StoredValue<UserShoppingChecklistFilterChoices> userShoppingChecklistFilterChoices;
    /**
     * Typed as Object and built by customPreference, which is handed no default value;
     * appCalendarContentBlurbsVisibilityConfig is built the same way.
     */
    public final StoredValue<Object> calendarTimestamp;
    /**
     * The only String entry built with the stringPreference helper instead of createCounterEntry.
     */
    public final StoredValue<String> toolWidgetId;
    /**
     * App-scoped and passed true; among the boolean entries, only this and the install, first-run,
     * backgrounded and two migration flags sit outside the User scope.
     */
    public final StoredValue<Boolean> germanyUserLoggedOut;
    public final StoredValue<Boolean> symptomSeverityOptionsDisplayed;
    /**
     * User-scoped enum with default SyncState.Initial, written through
     * ToPreferenceValueFunction.instance and read through the SyncState companion's
     * fromPreferenceValue.
     */
    public final StoredValue<SyncState> appCalendarSyncState;
    public final StoredValue<Object> appCalendarContentBlurbsVisibilityConfig;
    public final StoredValue<Boolean> loyaltyPushActionRewarded;
    public final StoredValue<Boolean> loyaltyPushActionSettingsFlowInProgress;
    public final StoredValue<Boolean> loyaltyPointHistoryTooltipShown;
    /**
     * Kept apart from loyaltySessionStreakChallengePromptConfig: this one is a plain String entry,
     * that one a custom entry serialised with Gson, each under its own key.
     */
    public final StoredValue<String> loyaltySessionStreakChallengeJson;
    public final StoredValue<LoyaltySessionStreakPromptConfig> loyaltySessionStreakChallengePromptConfig;

    /**
     * Builds every entry eagerly, one per field in declaration order, so nothing is created later.
     * The Context is used only to read the imperial-measurement default.
     */
    public ConsentValues(Context context, PreferenceStorage storage) {
        // Must stay the first assignment: customPreference, called later in this constructor,
        // reads this.store, and so do the overrides reachable through the this handed to each
        // helper.
        this.store = storage;
        // Key strings are the storage identity: changing one makes the entry address a different
        // slot, so values saved under the old key are no longer seen.
        this.isInstallReferrerSaved = TypedStateFactory.booleanPreference$default(this, StorageScope.App, "installReferrerSaved", false, null, 12);
        this.isFirstRun = TypedStateFactory.booleanPreference$default(this, StorageScope.App, "isFirstRun", true, null, 8);
        this.firstRunCompleted = TypedStateFactory.booleanPreference$default(this, StorageScope.App, "firstRunCompleted", false, null, 12);
        // Called on the storage parameter rather than on this.store; they are the same object, so
        // the entry lands in the same store.
        this.installReferrer = storage.createCounterEntry(StorageScope.App, "installReferrer");
        // The PreferenceValueLambda wraps the ThemeMode companion's fromPreferenceValue for
        // reading; the method reference, cast to Function1, produces the string written back.
        this.nightModeState = TypedStateFactory.enumPreferenceOf(this, StorageScope.App, "nightModeState", ThemeMode.System, new PreferenceValueLambda(1, ThemeMode.Companion, AppHelpers2.class, "fromPreferenceValue", "fromPreferenceValue(Lcom/fenvetix/preferences/model/NightModeState$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/NightModeState;", 1, 11), (kotlin.jvm.functions.Function1<ThemeMode, String>) AppHelpers2.Companion::themeName);
        this.isAppBackgrounded = TypedStateFactory.booleanPreference$default(this, StorageScope.App, "isAppBackgrounded", false, null, 12);
        this.previousLaunchAppVersion = storage.createCounterEntry(StorageScope.App, "previousLaunchAppVersion");
        this.appOpensCounterNonResettable = TypedStateFactory.intPreference$default(this, StorageScope.App, "appOpensCounterNonResettable", 0, 12);
        // From here most entries are User-scoped; the App-scoped exceptions further down are the
        // two migration flags, the two ads-interstitial entries and germanyUserLoggedOut.
        this.firstUserStage = storage.createCounterEntry(StorageScope.User, "firstUserStage");
        this.appUpgradeDate = TypedStateFactory.longPreference$default(this, StorageScope.User, "appUpgradeDate", 0L, new ConfigValueSupplier(13), 4);
        this.appOpensCounter = TypedStateFactory.intPreference$default(this, StorageScope.User, "appOpensCounter", 0, 12);
        this.hasSeenAppRater = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "hasSeenAppRater", false, null, 12);
        this.appRaterLastPromptDate = TypedStateFactory.longPreference$default(this, StorageScope.User, "appRaterLastPromptDate", 0L, new ConfigValueSupplier(14), 4);
        this.appRaterLastPromptOpenSnapshot = TypedStateFactory.intPreference$default(this, StorageScope.User, "appRaterLastPromptOpenSnapshot", 0, 12);
        this.appRaterPromptCount = TypedStateFactory.intPreference$default(this, StorageScope.User, "appRaterPromptCount", 0, 12);
        this.pushSoftAskDialogDate = TypedStateFactory.longPreference$default(this, StorageScope.User, "pushSoftAskDialogDate", 0L, new ConfigValueSupplier(15), 4);
        this.pushSoftAskDialogState = TypedStateFactory.enumPreferenceOf(this, StorageScope.User, "pushSoftAskDialogState", ReminderPhase.Initial, new PreferenceValueLambda(1, ReminderPhase.Companion, AppUtils5.class, "fromPreferenceValue", "fromPreferenceValue(Lcom/fenvetix/preferences/model/PushSoftAskDialogState$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/PushSoftAskDialogState;", 1, 12), ToPreferenceValueFunction4.INSTANCE);
        this.isScopedStorageMigrationCompleted = TypedStateFactory.booleanPreference$default(this, StorageScope.App, "isScopedStorageMigrationCompleted", false, null, 8);
        this.isUserChildrenIsBirthReportedUpdated = TypedStateFactory.booleanPreference$default(this, StorageScope.App, "isUserChildrenIsBirthReportedUpdated", false, null, 8);
        // Resources.getBoolean throws Resources.NotFoundException for an unknown id, so a missing
        // resource makes construction fail instead of falling back to a literal.
        this.isMeasurementsImperial = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isMeasurementsImperial", context.getResources().getBoolean(com.fenvetix.pregnancytracker.R.bool.prefs__default__is_measurements_imperial), null, 8);
        // this is handed to each supplier before the constructor finishes; if a supplier ran now,
        // every field assigned after this line would still be null.
        this.isMeasurementsImperialChildWeight = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isMeasurementsImperialChildWeight", false, new ImperialMeasurementSupplier(this, 0), 4);
        this.isMeasurementsImperialChildHeight = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isMeasurementsImperialChildHeight", false, new ImperialMeasurementSupplier(this, 1), 4);
        this.isMeasurementsImperialChildHeadSize = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isMeasurementsImperialChildHeadSize", false, new ImperialMeasurementSupplier(this, 2), 4);
        // A new Gson is created for each write; the lambda is cast to Function1 of Object so that
        // the helper accepts it as the writer.
        this.bumpieTimelapseConfig = TypedStateFactory.objectPreference(this, StorageScope.User, "bumpieTimelapseConfig", new UserPreferences(null, Boolean.TRUE, Boolean.TRUE), new PreferenceValueLambda(6), (kotlin.jvm.functions.Function1<Object, String>) value -> new com.google.gson.Gson().toJson(value));
        this.isLegacyTimelapseMigrationCompleted = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isLegacyTimelapseMigrationCompleted", false, null, 8);
        this.bumpieSharedCount = TypedStateFactory.intPreference$default(this, StorageScope.User, "bumpieSharedCount", 0, 12);
        this.isBookmarkAddedDialogRequired = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isBookmarkAddedDialogRequired", true, null, 8);
        this.shouldShowBadgeOnDiscoverTab = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "shouldShowBadgeOnDiscoverTab", true, null, 8);
        this.isResetBadgeOnDiscoverTab = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isResetBadgeOnDiscoverTab", true, null, 8);
        this.isBabyNamesGameShowFirstTimeAffirmation = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isBabyNamesGameShowFirstTimeAffirmation", true, null, 8);
        this.isBabyNamesGameShowTutorial = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isBabyNamesGameShowTutorial", true, null, 8);
        // Built ahead of time because the delegate below takes converter functions directly,
        // instead of receiving them through enumPreferenceOf.
        PreferenceValueLambda genderFromPreference = new PreferenceValueLambda(1, Gender2.Companion, AppHelpers3.class, "fromPreferenceValue", "fromPreferenceValue(Lcom/fenvetix/preferences/model/BabyNameGender$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/BabyNameGender;", 1, 5);
        ToPreferenceValueFunction2 toPreferenceValueFunction2 = ToPreferenceValueFunction2.INSTANCE;
        // Both preferenceStore and preferenceStorage are local aliases of this.store and refer to
        // the same instance.
        PreferenceStorage preferenceStore = this.store;
        // The key is registered here and the delegate reads the user-scoped storage directly.
        preferenceStore.registerUniqueKey(StorageScope.User, "babyNamesFilterGender");
        PreferenceStorage preferenceStorage = preferenceStore;
        // The delegate receives the scoped storage and the two converters, but neither the key
        // string nor a default, so renaming the key in registerUniqueKey alone does not change
        // what it reads.
        this.babyNamesFilterGender = new BabyNamesFilterDelegate(preferenceStorage.forScope(StorageScope.User), genderFromPreference, toPreferenceValueFunction2);
        // No default set is passed, so what an unset entry reads as is decided inside the helper.
        this.viewedAppCalendarPromotionDates = TypedStateFactory.collectionPreference(this, StorageScope.User, "viewedAppCalendarPromotionDates");
        this.dailySymptomCheckInShowIndicator = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "dailySymptomCheckInShowIndicator", true, null, 8);
        this.dailySymptomCheckInShowTooltip = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "dailySymptomCheckInShowTooltip", true, null, 8);
        this.isItSafeSyncTimestamp = TypedStateFactory.longPreference$default(this, StorageScope.User, "isItSafeSyncTimestamp", 0L, null, 12);
        this.childCache = TypedStateFactory.longPreference$default(this, StorageScope.User, "childCache", 0L, null, 12);
        this.profileCache = TypedStateFactory.longPreference$default(this, StorageScope.User, "profileCache", 0L, null, 12);
        this.feedCache = TypedStateFactory.longPreference$default(this, StorageScope.User, "feedCache", 0L, null, 12);
        // Both search histories start from an empty SearchHistory(), but each uses its own
        // converter pair. A value is only read back correctly through the entry that wrote it.
        this.searchHistoryItIsSafe = TypedStateFactory.objectPreference(this, StorageScope.User, "searchHistoryItIsSafe", new SearchHistory(), new PreferenceValueLambda(9), SearchHistoryJsonMapper.INSTANCE);
        // Both histories write through the same SearchHistoryJsonMapper.INSTANCE; only the reading
        // lambdas differ, PreferenceValueLambda(9) for searchHistoryItIsSafe and (7) here.
        this.searchHistoryCalendar = TypedStateFactory.objectPreference(this, StorageScope.User, "searchHistoryCalendar", new SearchHistory(), new PreferenceValueLambda(7), SearchHistoryJsonMapper.INSTANCE);
        // App-scoped, unlike the User-scoped entries around it, as is
        // adsInterstitialShownTimestamp on the next line.
        this.adsInterstitialUserSessions = TypedStateFactory.intPreference$default(this, StorageScope.App, "adsInterstitialUserSessions", 0, 12);
        this.adsInterstitialShownTimestamp = TypedStateFactory.longPreference$default(this, StorageScope.App, "adsInterstitialShownTimestamp", 0L, null, 12);
        this.stageDetailsYourBabySkinToneTooltipShown = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "stageDetailsYourBabySkinToneTooltipShown", false, null, 12);
        this.stageDetailsYourBodySkinToneTooltipShown = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "stageDetailsYourBodySkinToneTooltipShown", false, null, 12);
        this.stageDetailsDashboardClicked = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "stageDetailsDashboardClicked", false, null, 12);
        this.stageDetailsDashboardClickedWeek = TypedStateFactory.intPreference$default(this, StorageScope.User, "stageDetailsDashboardClickedWeek", 0, 12);
        this.weeklyLens = TypedStateFactory.intPreference$default(this, StorageScope.User, "weeklyLens", 0, 12);
        // These are four String entries, one per highlight header, and createCounterEntry is given
        // only a scope and a key for each.
        this.highlightHeaderCelebratoryMessageStage = storage.createCounterEntry(StorageScope.User, "highlightHeaderCelebratoryMessageStage");
        this.highlightHeaderBeaconTravelStageDay = storage.createCounterEntry(StorageScope.User, "highlightHeaderBeaconTravelStageDay");
        this.highlightHeaderFireworksStage = storage.createCounterEntry(StorageScope.User, "highlightHeaderFireworksStage");
        this.highlightHeaderNoteSavedStageDay = storage.createCounterEntry(StorageScope.User, "highlightHeaderNoteSavedStageDay");
        this.tooltipShowCounter = TypedStateFactory.intPreference$default(this, StorageScope.User, "tooltipShowCounter", 0, 12);
        this.tooltipLastShownSessionId = TypedStateFactory.intPreference$default(this, StorageScope.User, "tooltipLastShownSessionId", -1, 8);
        this.jsUid = storage.createCounterEntry(StorageScope.User, "jsUid");
        this.homeFeedShowCommunityModule = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "homeFeedShowCommunityModule", true, null, 8);
        this.homeFeedShowRegistryBuilderModule = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "homeFeedShowRegistryBuilderModule", true, null, 8);
        this.notificationsScheduledIds = TypedStateFactory.collectionPreference(this, StorageScope.User, "notificationsScheduledIds");
        this.notificationsScheduleKey = storage.createCounterEntry(StorageScope.User, "notificationsScheduleKey");
        this.notificationsIsMilestonesAndMoreEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsMilestonesAndMoreEnabled", true, null, 8);
        this.notificationsIsOffersAndDealsEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsOffersAndDealsEnabled", true, null, 8);
        this.notificationsIsGiveawaysEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsGiveawaysEnabled", true, null, 8);
        this.notificationsIsFenvetixUpdatesEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsFenvetixUpdatesEnabled", true, null, 8);
        this.notificationsIsSponsoredContentEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsSponsoredContentEnabled", true, null, 8);
        this.notificationsIsRegistryUpdatesEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsRegistryUpdatesEnabled", true, null, 8);
        this.notificationsIsCoursesEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsCoursesEnabled", true, null, 8);
        this.notificationsIsLoyaltyEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsLoyaltyEnabled", true, null, 8);
        this.notificationsIsKickTrackerEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsKickTrackerEnabled", true, null, 8);
        // From here the notification toggles are passed false, as are
        // notificationsIsLoyaltyVisible and pushNotificationsIsAppRegistered.
        this.notificationsIsReminderPrenatalVitaminsEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsReminderPrenatalVitaminsEnabled", false, null, 8);
        this.notificationsIsReminderWaterEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsReminderWaterEnabled", false, null, 8);
        this.notificationsIsDailySymptomCheckInEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsDailySymptomCheckInEnabled", false, null, 8);
        this.notificationsIsCommunityRepliesEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsCommunityRepliesEnabled", false, null, 8);
        this.notificationsIsCommunityReactionsEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsCommunityReactionsEnabled", false, null, 8);
        this.notificationsIsCommunityCommentsEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsCommunityCommentsEnabled", false, null, 8);
        this.notificationsIsCommunityBookmarksEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsCommunityBookmarksEnabled", false, null, 8);
        this.notificationsIsLoyaltyVisible = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsLoyaltyVisible", false, null, 8);
        this.pushNotificationsIsAppRegistered = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "pushNotificationsIsAppRegistered", false, null, 8);
        this.remindersPrenatalVitaminsTime = TypedStateFactory.longPreference$default(this, StorageScope.User, "remindersPrenatalVitaminsTime", 54000000L, null, 8);
        this.remindersPrenatalVitaminsIteration = TypedStateFactory.intPreference$default(this, StorageScope.User, "remindersPrenatalVitaminsIteration", 0, 12);
        this.remindersPrenatalVitaminsShowDialog = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "remindersPrenatalVitaminsShowDialog", true, null, 8);
        this.remindersPrenatalVitaminsShowAgain = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "remindersPrenatalVitaminsShowAgain", true, null, 8);
        this.remindersPrenatalVitaminsTasksCount = TypedStateFactory.intPreference$default(this, StorageScope.User, "remindersPrenatalVitaminsTasksCount", 0, 12);
        this.remindersWaterTime = TypedStateFactory.longPreference$default(this, StorageScope.User, "remindersWaterTime", 54000000L, null, 8);
        this.remindersWaterIteration = TypedStateFactory.intPreference$default(this, StorageScope.User, "remindersWaterIteration", 0, 12);
        this.remindersWaterShowDialog = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "remindersWaterShowDialog", true, null, 8);
        this.remindersWaterShowAgain = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "remindersWaterShowAgain", true, null, 8);
        this.remindersWaterTasksCount = TypedStateFactory.intPreference$default(this, StorageScope.User, "remindersWaterTasksCount", 0, 12);
        this.babySizeImagesThemeId = storage.createCounterEntry(StorageScope.User, "babySizeImagesThemeId");
        // Each skin tone entry gets its own PreferenceValueLambda instance, 14 here and 15 below,
        // around the same SkinTone companion fromPreferenceValue.
        this.yourBabySelectedSkinTone = TypedStateFactory.enumPreferenceOf(this, StorageScope.User, "yourBabySelectedSkinTone", SkinTone.TanDeep, new PreferenceValueLambda(1, SkinTone.Companion, CursorUtil.class, "fromPreferenceValue", "fromPreferenceValue(Lcom/fenvetix/preferences/model/SkinTone$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/SkinTone;", 1, 14), SkinTonePreferenceMapper.INSTANCE);
        this.yourBodySelectedSkinTone = TypedStateFactory.enumPreferenceOf(this, StorageScope.User, "yourBodySelectedSkinTone", SkinTone.TanDeep, new PreferenceValueLambda(1, SkinTone.Companion, CursorUtil.class, "fromPreferenceValue", "fromPreferenceValue(Lcom/fenvetix/preferences/model/SkinTone$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/SkinTone;", 1, 15), SkinTonePreferenceMapper.INSTANCE);
        this.afcDiscoverTabFirstTimeAccessTimestamp = TypedStateFactory.longPreference$default(this, StorageScope.User, "afcDiscoverTabFirstTimeAccessTimestamp", -1L, null, 8);
        this.afcIsDadLifeContentEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "afcIsDadLifeContentEnabled", true, null, 8);
        this.afcIsExpectingTwinsContentEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "afcIsExpectingTwinsContentEnabled", true, null, 8);
        this.contractionsActiveSession = TypedStateFactory.longPreference$default(this, StorageScope.User, "contractionsActiveSession", -1L, null, 8);
        this.kickTrackerNotificationIteration = TypedStateFactory.intPreference$default(this, StorageScope.User, "kickTrackerNotificationIteration", 0, 12);
        this.kickTrackerIsSessionActive = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "kickTrackerIsSessionActive", false, null, 12);
        this.kickTrackerSessionStartTimestamp = TypedStateFactory.longPreference$default(this, StorageScope.User, "kickTrackerSessionStartTimestamp", 0L, null, 12);
        this.kickTrackerKicksNumber = TypedStateFactory.intPreference$default(this, StorageScope.User, "kickTrackerKicksNumber", 0, 12);
        this.kickTrackerNotificationTime = TypedStateFactory.longPreference$default(this, StorageScope.User, "kickTrackerNotificationTime", 68400000L, null, 8);
        this.kickTrackerReminderTipDismissed = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "kickTrackerReminderTipDismissed", false, null, 12);
        this.hasSeenFirstBirthdayPopUp = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "hasSeenFirstBirthdayPopUp", false, null, 12);
        this.mediaFileLastSyncTimestamp = TypedStateFactory.longPreference$default(this, StorageScope.User, "mediaFileLastSyncTimestamp", 0L, null, 12);
        this.growthTackerHasSeenOverlay = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "growthTackerHasSeenOverlay", false, null, 12);
        // Same Gson writer pattern as bumpieTimelapseConfig; the default object is a
        // UserShoppingChecklistFilterChoices built with null.
        this.userShoppingChecklistFilterChoices = TypedStateFactory.objectPreference(this, StorageScope.User, "userShoppingChecklistFilterChoices", new UserShoppingChecklistFilterChoices(null), new PreferenceValueLambda(13), (kotlin.jvm.functions.Function1<Object, String>) value -> new com.google.gson.Gson().toJson(value));
        // Goes through this class's customPreference, which forwards to the store; custom entries
        // take a reader and a writer but no default value.
        this.calendarTimestamp = customPreference(StorageScope.User, "calendarTimestamp", new PreferenceValueLambda(8), ToPreferenceValueFunction3.INSTANCE);
        TypedStateFactory.intPreference$default(this, StorageScope.User, "greetingsIteration", 0, 12);
        TypedStateFactory.longPreference$default(this, StorageScope.User, "greetingsIterationDate", 0L, new ConfigValueSupplier(16), 4);
        // Only scope, key and the trailing int are passed; no default string is given, unlike the
        // typed entries that pass one.
        this.toolWidgetId = TypedStateFactory.stringPreference$default(this, StorageScope.User, "toolWidgetId", 12);
        this.germanyUserLoggedOut = TypedStateFactory.booleanPreference$default(this, StorageScope.App, "germanyUserLoggedOut", true, null, 8);
        this.symptomSeverityOptionsDisplayed = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "symptomSeverityOptionsDisplayed", false, null, 8);
        this.appCalendarSyncState = TypedStateFactory.enumPreferenceOf(this, StorageScope.User, "appCalendarSyncState", SyncState.Initial, new PreferenceValueLambda(1, SyncState.Companion, MiscHelpers.class, "fromPreferenceValue", "fromPreferenceValue(Lcom/fenvetix/preferences/model/AppCalendarSyncState$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/AppCalendarSyncState;", 1, 4), ToPreferenceValueFunction.instance);
        // Like calendarTimestamp, typed as Object; callers get back whatever
        // PreferenceValueLambda(3) produces and must cast it themselves.
        this.appCalendarContentBlurbsVisibilityConfig = customPreference(StorageScope.User, "appCalendarContentBlurbsVisibilityConfig", new PreferenceValueLambda(3), PreferenceValueFunction.INSTANCE);
        this.loyaltyPushActionRewarded = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "loyaltyPushActionRewarded", false, null, 8);
        this.loyaltyPushActionSettingsFlowInProgress = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "loyaltyPushActionSettingsFlowInProgress", false, null, 8);
        this.loyaltyPointHistoryTooltipShown = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "loyaltyPointHistoryTooltipShown", false, null, 8);
        this.loyaltySessionStreakChallengeJson = storage.createCounterEntry(StorageScope.User, "loyaltySessionStreakChallengeJson");
        // Written with Gson.toJson and read with PreferenceValueLambda(10); no default is passed,
        // unlike the objectPreference entries.
        this.loyaltySessionStreakChallengePromptConfig = customPreference(StorageScope.User, "loyaltySessionStreakChallengePromptConfig", new PreferenceValueLambda(10), (kotlin.jvm.functions.Function1<Object, String>) value -> new com.google.gson.Gson().toJson(value));
    }

    /**
     * Forwards unchanged to the store and returns its entry; the constructor uses it for
     * calendarTimestamp, appCalendarContentBlurbsVisibilityConfig and
     * loyaltySessionStreakChallengePromptConfig.
     */
    public final StoredValue customPreference(StorageScope storageScope, String key, Function1 fromPreference, Function1 toPreference) {
        return this.store.customPreference(storageScope, key, fromPreference, toPreference);
    }

    /**
     * Returns the field assigned in the constructor, the same store every entry was built on.
     */
    @Override
    public final PreferenceStorage getStorage() {
        return this.store;
    }

    /**
     * Passes all six arguments to the store in the same order; any default handling or conversion
     * happens there.
     */
    @Override
    public final StoredValue enumPreference(StorageScope storageScope, String key, Enum defaultValue, Function0 switchingFunction0, Function1 fromPreference, Function1 toPreference) {
        return this.store.enumPreference(storageScope, key, defaultValue, switchingFunction0, fromPreference, toPreference);
    }

    /**
     * Like the other typed overrides, adds nothing of its own: scope, key, default and the
     * function argument go straight to the store.
     */
    @Override
    public final StoredValue stringPreference(StorageScope storageScope, String key, String defaultValue, Function0 logMessageProvider) {
        return this.store.stringPreference(storageScope, key, defaultValue, logMessageProvider);
    }

    @Override
    public final StoredValue intPreference(StorageScope storageScope, String key, int defaultValue, Function0 logMessageSupplier) {
        return this.store.intPreference(storageScope, key, defaultValue, logMessageSupplier);
    }

    /**
     * The constructor never calls this directly; it only passes this object to the static
     * longPreference$default helper.
     */
    @Override
    public final StoredValue longPreference(StorageScope storageScope, String key, long defaultValue, Function0 defaultSupplier) {
        return this.store.longPreference(storageScope, key, defaultValue, defaultSupplier);
    }

    /**
     * Forwards again on every call and caches nothing here, so two calls with one key each return
     * whatever the store returns.
     */
    @Override
    public final StoredValue booleanPreference(StorageScope storageScope, String key, boolean defaultValue, Function0 defaultSupplier) {
        return this.store.booleanPreference(storageScope, key, defaultValue, defaultSupplier);
    }

    /**
     * Every getter from here returns the instance built in the constructor, so repeated calls give
     * the same object and create no new entry.
     */
    @Override
    public final StoredValue<Boolean> isInstallReferrerSaved() {
        return this.isInstallReferrerSaved;
    }

    @Override
    public final StoredValue<String> getInstallReferrer() {
        return this.installReferrer;
    }

    @Override
    public final StoredValue<ThemeMode> getNightModeState() {
        return this.nightModeState;
    }

    @Override
    public final StoredValue<Boolean> isAppBackgrounded() {
        return this.isAppBackgrounded;
    }

    /**
     * Returns the App-scoped String entry under the key previousLaunchAppVersion, which has no
     * default passed.
     */
    @Override
    public final StoredValue<String> getPreviousLaunchAppVersion() {
        return this.previousLaunchAppVersion;
    }

    @Override
    public final StoredValue<Integer> getAppOpensCounterNonResettable() {
        return this.appOpensCounterNonResettable;
    }

    @Override
    public final StoredValue<String> getFirstUserStage() {
        return this.firstUserStage;
    }

    @Override
    public final StoredValue<Long> getAppUpgradeDate() {
        return this.appUpgradeDate;
    }

    @Override
    public final StoredValue<Integer> getAppOpensCounter() {
        return this.appOpensCounter;
    }

    @Override
    public final StoredValue<Boolean> getHasSeenAppRater() {
        return this.hasSeenAppRater;
    }

    @Override
    public final StoredValue<Long> getAppRaterLastPromptDate() {
        return this.appRaterLastPromptDate;
    }

    @Override
    public final StoredValue<Integer> getAppRaterLastPromptOpenSnapshot() {
        return this.appRaterLastPromptOpenSnapshot;
    }

    @Override
    public final StoredValue<Integer> getAppRaterPromptCount() {
        return this.appRaterPromptCount;
    }

    @Override
    public final StoredValue<Long> getPushSoftAskDialogDate() {
        return this.pushSoftAskDialogDate;
    }

    @Override
    public final StoredValue<ReminderPhase> getPushSoftAskDialogState() {
        return this.pushSoftAskDialogState;
    }

    @Override
    public final StoredValue<Boolean> isScopedStorageMigrationCompleted() {
        return this.isScopedStorageMigrationCompleted;
    }

    @Override
    public final StoredValue<Boolean> isUserChildrenIsBirthReportedUpdated() {
        return this.isUserChildrenIsBirthReportedUpdated;
    }

    /**
     * Returns the entry whose default came from resources at construction; the child weight,
     * height and head size getters below return the three entries built with
     * ImperialMeasurementSupplier.
     */
    @Override
    public final StoredValue<Boolean> isMeasurementsImperial() {
        return this.isMeasurementsImperial;
    }

    @Override
    public final StoredValue<Boolean> isMeasurementsImperialChildWeight() {
        return this.isMeasurementsImperialChildWeight;
    }

    @Override
    public final StoredValue<Boolean> isMeasurementsImperialChildHeight() {
        return this.isMeasurementsImperialChildHeight;
    }

    @Override
    public final StoredValue<Boolean> isMeasurementsImperialChildHeadSize() {
        return this.isMeasurementsImperialChildHeadSize;
    }

    @Override
    public final StoredValue<UserPreferences> getBumpieTimelapseConfig() {
        return this.bumpieTimelapseConfig;
    }

    @Override
    public final StoredValue<Boolean> isLegacyTimelapseMigrationCompleted() {
        return this.isLegacyTimelapseMigrationCompleted;
    }

    @Override
    public final StoredValue<Integer> getBumpieSharedCount() {
        return this.bumpieSharedCount;
    }

    @Override
    public final StoredValue<Boolean> isBookmarkAddedDialogRequired() {
        return this.isBookmarkAddedDialogRequired;
    }

    @Override
    public final StoredValue<Boolean> getShouldShowBadgeOnDiscoverTab() {
        return this.shouldShowBadgeOnDiscoverTab;
    }

    @Override
    public final StoredValue<Boolean> isResetBadgeOnDiscoverTab() {
        return this.isResetBadgeOnDiscoverTab;
    }

    @Override
    public final StoredValue<Boolean> isBabyNamesGameShowFirstTimeAffirmation() {
        return this.isBabyNamesGameShowFirstTimeAffirmation;
    }

    @Override
    public final StoredValue<Boolean> isBabyNamesGameShowTutorial() {
        return this.isBabyNamesGameShowTutorial;
    }

    /**
     * Returns the BabyNamesFilterDelegate, exposed only as a StoredValue of Gender2.
     */
    @Override
    public final StoredValue<Gender2> getBabyNamesFilterGender() {
        return this.babyNamesFilterGender;
    }

    @Override
    public final StoredValue<java.util.Set<String>> getViewedAppCalendarPromotionDates() {
        return this.viewedAppCalendarPromotionDates;
    }

    @Override
    public final StoredValue<Boolean> getDailySymptomCheckInShowIndicator() {
        return this.dailySymptomCheckInShowIndicator;
    }

    @Override
    public final StoredValue<Boolean> getDailySymptomCheckInShowTooltip() {
        return this.dailySymptomCheckInShowTooltip;
    }

    /**
     * Despite the is prefix, returns a User-scoped Long entry, passed 0 as default.
     */
    @Override
    public final StoredValue<Long> isItSafeSyncTimestamp() {
        return this.isItSafeSyncTimestamp;
    }

    /**
     * Not interchangeable with getSearchHistoryCalendar: the type and writer are the same, but the
     * key and the reader differ.
     */
    @Override
    public final StoredValue<SearchHistory> getSearchHistoryItIsSafe() {
        return this.searchHistoryItIsSafe;
    }

    @Override
    public final StoredValue<SearchHistory> getSearchHistoryCalendar() {
        return this.searchHistoryCalendar;
    }

    @Override
    public final StoredValue<Integer> getAdsInterstitialUserSessions() {
        return this.adsInterstitialUserSessions;
    }

    @Override
    public final StoredValue<Long> getAdsInterstitialShownTimestamp() {
        return this.adsInterstitialShownTimestamp;
    }

    @Override
    public final StoredValue<Boolean> getStageDetailsYourBabySkinToneTooltipShown() {
        return this.stageDetailsYourBabySkinToneTooltipShown;
    }

    @Override
    public final StoredValue<Boolean> getStageDetailsYourBodySkinToneTooltipShown() {
        return this.stageDetailsYourBodySkinToneTooltipShown;
    }

    @Override
    public final StoredValue<Boolean> getStageDetailsDashboardClicked() {
        return this.stageDetailsDashboardClicked;
    }

    @Override
    public final StoredValue<Integer> getStageDetailsDashboardClickedWeek() {
        return this.stageDetailsDashboardClickedWeek;
    }

    @Override
    public final StoredValue<Integer> getWeeklyLens() {
        return this.weeklyLens;
    }

    @Override
    public final StoredValue<String> getHighlightHeaderCelebratoryMessageStage() {
        return this.highlightHeaderCelebratoryMessageStage;
    }

    @Override
    public final StoredValue<String> getHighlightHeaderBeaconTravelStageDay() {
        return this.highlightHeaderBeaconTravelStageDay;
    }

    @Override
    public final StoredValue<String> getHighlightHeaderFireworksStage() {
        return this.highlightHeaderFireworksStage;
    }

    @Override
    public final StoredValue<String> getHighlightHeaderNoteSavedStageDay() {
        return this.highlightHeaderNoteSavedStageDay;
    }

    @Override
    public final StoredValue<Integer> getTooltipShowCounter() {
        return this.tooltipShowCounter;
    }

    /**
     * Returns the int entry passed -1 as default, unlike the zero defaults of
     * getTooltipShowCounter and the other int entries.
     */
    @Override
    public final StoredValue<Integer> getTooltipLastShownSessionId() {
        return this.tooltipLastShownSessionId;
    }

    @Override
    public final StoredValue<String> getJsUid() {
        return this.jsUid;
    }

    @Override
    public final StoredValue<Boolean> getHomeFeedShowCommunityModule() {
        return this.homeFeedShowCommunityModule;
    }

    @Override
    public final StoredValue<Boolean> getHomeFeedShowRegistryBuilderModule() {
        return this.homeFeedShowRegistryBuilderModule;
    }

    /**
     * Returns the set entry built by collectionPreference, not a set; reads and writes go through
     * it.
     */
    @Override
    public final StoredValue<java.util.Set<String>> getNotificationsScheduledIds() {
        return this.notificationsScheduledIds;
    }

    @Override
    public final StoredValue<String> getNotificationsScheduleKey() {
        return this.notificationsScheduleKey;
    }

    @Override
    public final StoredValue<Boolean> getNotificationsIsMilestonesAndMoreEnabled() {
        return this.notificationsIsMilestonesAndMoreEnabled;
    }

    @Override
    public final StoredValue<Boolean> getNotificationsIsOffersAndDealsEnabled() {
        return this.notificationsIsOffersAndDealsEnabled;
    }

    @Override
    public final StoredValue<Boolean> getNotificationsIsGiveawaysEnabled() {
        return this.notificationsIsGiveawaysEnabled;
    }

    @Override
    public final StoredValue<Boolean> getNotificationsIsFenvetixUpdatesEnabled() {
        return this.notificationsIsFenvetixUpdatesEnabled;
    }

    @Override
    public final StoredValue<Boolean> getNotificationsIsSponsoredContentEnabled() {
        return this.notificationsIsSponsoredContentEnabled;
    }

    @Override
    public final StoredValue<Boolean> getNotificationsIsRegistryUpdatesEnabled() {
        return this.notificationsIsRegistryUpdatesEnabled;
    }

    @Override
    public final StoredValue<Boolean> getNotificationsIsCoursesEnabled() {
        return this.notificationsIsCoursesEnabled;
    }

    @Override
    public final StoredValue<Boolean> getNotificationsIsLoyaltyEnabled() {
        return this.notificationsIsLoyaltyEnabled;
    }

    @Override
    public final StoredValue<Boolean> getNotificationsIsKickTrackerEnabled() {
        return this.notificationsIsKickTrackerEnabled;
    }

    /**
     * Passed false, unlike the nine notification toggles above it.
     */
    @Override
    public final StoredValue<Boolean> getNotificationsIsReminderPrenatalVitaminsEnabled() {
        return this.notificationsIsReminderPrenatalVitaminsEnabled;
    }

    @Override
    public final StoredValue<Boolean> getNotificationsIsReminderWaterEnabled() {
        return this.notificationsIsReminderWaterEnabled;
    }

    @Override
    public final StoredValue<Boolean> getNotificationsIsDailySymptomCheckInEnabled() {
        return this.notificationsIsDailySymptomCheckInEnabled;
    }

    @Override
    public final StoredValue<Boolean> getNotificationsIsCommunityRepliesEnabled() {
        return this.notificationsIsCommunityRepliesEnabled;
    }

    @Override
    public final StoredValue<Boolean> getNotificationsIsCommunityReactionsEnabled() {
        return this.notificationsIsCommunityReactionsEnabled;
    }

    @Override
    public final StoredValue<Boolean> getNotificationsIsCommunityCommentsEnabled() {
        return this.notificationsIsCommunityCommentsEnabled;
    }

    @Override
    public final StoredValue<Boolean> getNotificationsIsCommunityBookmarksEnabled() {
        return this.notificationsIsCommunityBookmarksEnabled;
    }

    @Override
    public final StoredValue<Boolean> getNotificationsIsLoyaltyVisible() {
        return this.notificationsIsLoyaltyVisible;
    }

    @Override
    public final StoredValue<Boolean> getPushNotificationsIsAppRegistered() {
        return this.pushNotificationsIsAppRegistered;
    }

    @Override
    public final StoredValue<Long> getRemindersPrenatalVitaminsTime() {
        return this.remindersPrenatalVitaminsTime;
    }

    @Override
    public final StoredValue<Integer> getRemindersPrenatalVitaminsIteration() {
        return this.remindersPrenatalVitaminsIteration;
    }

    @Override
    public final StoredValue<Boolean> getRemindersPrenatalVitaminsShowDialog() {
        return this.remindersPrenatalVitaminsShowDialog;
    }

    @Override
    public final StoredValue<Boolean> getRemindersPrenatalVitaminsShowAgain() {
        return this.remindersPrenatalVitaminsShowAgain;
    }

    @Override
    public final StoredValue<Integer> getRemindersPrenatalVitaminsTasksCount() {
        return this.remindersPrenatalVitaminsTasksCount;
    }

    @Override
    public final StoredValue<Long> getRemindersWaterTime() {
        return this.remindersWaterTime;
    }

    @Override
    public final StoredValue<Integer> getRemindersWaterIteration() {
        return this.remindersWaterIteration;
    }

    @Override
    public final StoredValue<Boolean> getRemindersWaterShowDialog() {
        return this.remindersWaterShowDialog;
    }

    @Override
    public final StoredValue<Boolean> getRemindersWaterShowAgain() {
        return this.remindersWaterShowAgain;
    }

    @Override
    public final StoredValue<Integer> getRemindersWaterTasksCount() {
        return this.remindersWaterTasksCount;
    }

    @Override
    public final StoredValue<String> getBabySizeImagesThemeId() {
        return this.babySizeImagesThemeId;
    }

    /**
     * Both skin tone getters return separate entries, although their defaults and writer are the
     * same.
     */
    @Override
    public final StoredValue<SkinTone> getYourBabySelectedSkinTone() {
        return this.yourBabySelectedSkinTone;
    }

    @Override
    public final StoredValue<SkinTone> getYourBodySelectedSkinTone() {
        return this.yourBodySelectedSkinTone;
    }

    @Override
    public final StoredValue<Long> getAfcDiscoverTabFirstTimeAccessTimestamp() {
        return this.afcDiscoverTabFirstTimeAccessTimestamp;
    }

    @Override
    public final StoredValue<Boolean> getAfcIsDadLifeContentEnabled() {
        return this.afcIsDadLifeContentEnabled;
    }

    @Override
    public final StoredValue<Boolean> getAfcIsExpectingTwinsContentEnabled() {
        return this.afcIsExpectingTwinsContentEnabled;
    }

    @Override
    public final StoredValue<Long> getContractionsActiveSession() {
        return this.contractionsActiveSession;
    }

    @Override
    public final StoredValue<Integer> getKickTrackerNotificationIteration() {
        return this.kickTrackerNotificationIteration;
    }

    @Override
    public final StoredValue<Boolean> getKickTrackerIsSessionActive() {
        return this.kickTrackerIsSessionActive;
    }

    @Override
    public final StoredValue<Long> getKickTrackerSessionStartTimestamp() {
        return this.kickTrackerSessionStartTimestamp;
    }

    @Override
    public final StoredValue<Integer> getKickTrackerKicksNumber() {
        return this.kickTrackerKicksNumber;
    }

    @Override
    public final StoredValue<Long> getKickTrackerNotificationTime() {
        return this.kickTrackerNotificationTime;
    }

    @Override
    public final StoredValue<Boolean> getKickTrackerReminderTipDismissed() {
        return this.kickTrackerReminderTipDismissed;
    }

    @Override
    public final StoredValue<Boolean> getHasSeenFirstBirthdayPopUp() {
        return this.hasSeenFirstBirthdayPopUp;
    }

    @Override
    public final StoredValue<Long> getMediaFileLastSyncTimestamp() {
        return this.mediaFileLastSyncTimestamp;
    }

    @Override
    public final StoredValue<Boolean> getGrowthTackerHasSeenOverlay() {
        return this.growthTackerHasSeenOverlay;
    }

    @Override
    public final StoredValue<UserShoppingChecklistFilterChoices> getUserShoppingChecklistFilterChoices() {
        return this.userShoppingChecklistFilterChoices;
    }

    /**
     * Returned as a StoredValue of Object, so callers must cast the value; the reader
     * PreferenceValueLambda(8) decides its runtime type.
     */
    @Override
    public final StoredValue<Object> getCalendarTimestamp() {
        return this.calendarTimestamp;
    }

    @Override
    public final StoredValue<String> getToolWidgetId() {
        return this.toolWidgetId;
    }

    @Override
    public final StoredValue<Boolean> getGermanyUserLoggedOut() {
        return this.germanyUserLoggedOut;
    }

    @Override
    public final StoredValue<Boolean> getSymptomSeverityOptionsDisplayed() {
        return this.symptomSeverityOptionsDisplayed;
    }

    /**
     * Returns the enum entry whose default is SyncState.Initial.
     */
    @Override
    public final StoredValue<SyncState> getAppCalendarSyncState() {
        return this.appCalendarSyncState;
    }

    @Override
    public final StoredValue<Object> getAppCalendarContentBlurbsVisibilityConfig() {
        return this.appCalendarContentBlurbsVisibilityConfig;
    }

    @Override
    public final StoredValue<Boolean> getLoyaltyPushActionRewarded() {
        return this.loyaltyPushActionRewarded;
    }

    @Override
    public final StoredValue<Boolean> getLoyaltyPushActionSettingsFlowInProgress() {
        return this.loyaltyPushActionSettingsFlowInProgress;
    }

    @Override
    public final StoredValue<Boolean> getLoyaltyPointHistoryTooltipShown() {
        return this.loyaltyPointHistoryTooltipShown;
    }

    @Override
    public final StoredValue<String> getLoyaltySessionStreakChallengeJson() {
        return this.loyaltySessionStreakChallengeJson;
    }

    /**
     * Typed as StoredValue of LoyaltySessionStreakPromptConfig, although it was built by the
     * untyped customPreference.
     */
    @Override
    public final StoredValue<LoyaltySessionStreakPromptConfig> getLoyaltySessionStreakChallengePromptConfig() {
        return this.loyaltySessionStreakChallengePromptConfig;
    }
}
