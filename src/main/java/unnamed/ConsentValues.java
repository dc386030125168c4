package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Preference entries of the app, each registered in the given store under the app or the user scope.
 */
public final class ConsentValues implements AppPreferences, TypedStateFactory {

    public final FeedCache store;
    public final CoroutineLauncher isInstallReferrerSaved;
    public final CoroutineLauncher installReferrer;
    public final CoroutineLauncher nightModeState;
    public final CoroutineLauncher isAppBackgrounded;
    public final CoroutineLauncher previousLaunchAppVersion;
    public final CoroutineLauncher appOpensCounterNonResettable;
    public final CoroutineLauncher firstUserStage;
    public final CoroutineLauncher appUpgradeDate;
    public final CoroutineLauncher appOpensCounter;
    public final CoroutineLauncher hasSeenAppRater;
    public final CoroutineLauncher appRaterLastPromptDate;
    public final CoroutineLauncher appRaterLastPromptOpenSnapshot;
    public final CoroutineLauncher appRaterPromptCount;
    public final CoroutineLauncher pushSoftAskDialogDate;
    public final CoroutineLauncher pushSoftAskDialogState;
    public final CoroutineLauncher isScopedStorageMigrationCompleted;
    public final CoroutineLauncher isUserChildrenIsBirthReportedUpdated;
    public final CoroutineLauncher isMeasurementsImperial;
    public final CoroutineLauncher isMeasurementsImperialChildWeight;
    public final CoroutineLauncher isMeasurementsImperialChildHeight;
    public final CoroutineLauncher isMeasurementsImperialChildHeadSize;
    public final CoroutineLauncher bumpieTimelapseConfig;
    public final CoroutineLauncher isLegacyTimelapseMigrationCompleted;
    public final CoroutineLauncher bumpieSharedCount;
    public final CoroutineLauncher isBookmarkAddedDialogRequired;
    public final CoroutineLauncher shouldShowBadgeOnDiscoverTab;
    public final CoroutineLauncher isResetBadgeOnDiscoverTab;
    public final CoroutineLauncher isBabyNamesGameShowFirstTimeAffirmation;
    public final CoroutineLauncher isBabyNamesGameShowTutorial;
    public final CoroutineLauncher babyNamesFilterGender;
    public final CoroutineLauncher viewedAppCalendarPromotionDates;
    public final CoroutineLauncher dailySymptomCheckInShowIndicator;
    public final CoroutineLauncher dailySymptomCheckInShowTooltip;
    public final CoroutineLauncher isItSafeSyncTimestamp;
    public final CoroutineLauncher searchHistoryItIsSafe;
    public final CoroutineLauncher searchHistoryCalendar;
    public final CoroutineLauncher adsInterstitialUserSessions;
    public final CoroutineLauncher adsInterstitialShownTimestamp;
    public final CoroutineLauncher stageDetailsYourBabySkinToneTooltipShown;
    public final CoroutineLauncher stageDetailsYourBodySkinToneTooltipShown;
    public final CoroutineLauncher stageDetailsDashboardClicked;
    public final CoroutineLauncher stageDetailsDashboardClickedWeek;
    public final CoroutineLauncher highlightHeaderCelebratoryMessageStage;
    public final CoroutineLauncher highlightHeaderBeaconTravelStageDay;
    public final CoroutineLauncher highlightHeaderFireworksStage;
    public final CoroutineLauncher highlightHeaderNoteSavedStageDay;
    public final CoroutineLauncher tooltipShowCounter;
    public final CoroutineLauncher tooltipLastShownSessionId;
    public final CoroutineLauncher jsUid;
    public final CoroutineLauncher homeFeedShowCommunityModule;
    public final CoroutineLauncher homeFeedShowRegistryBuilderModule;
    public final CoroutineLauncher notificationsScheduledIds;
    public final CoroutineLauncher notificationsScheduleKey;
    public final CoroutineLauncher notificationsIsMilestonesAndMoreEnabled;
    public final CoroutineLauncher notificationsIsOffersAndDealsEnabled;
    public final CoroutineLauncher notificationsIsGiveawaysEnabled;
    public final CoroutineLauncher notificationsIsFenvetixUpdatesEnabled;
    public final CoroutineLauncher notificationsIsSponsoredContentEnabled;
    public final CoroutineLauncher notificationsIsRegistryUpdatesEnabled;
    public final CoroutineLauncher notificationsIsCoursesEnabled;
    public final CoroutineLauncher notificationsIsLoyaltyEnabled;
    public final CoroutineLauncher notificationsIsKickTrackerEnabled;
    public final CoroutineLauncher notificationsIsReminderPrenatalVitaminsEnabled;
    public final CoroutineLauncher notificationsIsReminderWaterEnabled;
    public final CoroutineLauncher notificationsIsDailySymptomCheckInEnabled;
    public final CoroutineLauncher notificationsIsCommunityRepliesEnabled;
    public final CoroutineLauncher notificationsIsCommunityReactionsEnabled;
    public final CoroutineLauncher notificationsIsCommunityCommentsEnabled;
    public final CoroutineLauncher notificationsIsCommunityBookmarksEnabled;
    public final CoroutineLauncher notificationsIsLoyaltyVisible;
    public final CoroutineLauncher pushNotificationsIsAppRegistered;
    public final CoroutineLauncher remindersPrenatalVitaminsTime;
    public final CoroutineLauncher remindersPrenatalVitaminsIteration;
    public final CoroutineLauncher remindersPrenatalVitaminsShowDialog;
    public final CoroutineLauncher remindersPrenatalVitaminsShowAgain;
    public final CoroutineLauncher remindersPrenatalVitaminsTasksCount;
    public final CoroutineLauncher remindersWaterTime;
    public final CoroutineLauncher remindersWaterIteration;
    public final CoroutineLauncher remindersWaterShowDialog;
    public final CoroutineLauncher remindersWaterShowAgain;
    public final CoroutineLauncher remindersWaterTasksCount;
    public final CoroutineLauncher babySizeImagesThemeId;
    public final CoroutineLauncher yourBabySelectedSkinTone;
    public final CoroutineLauncher yourBodySelectedSkinTone;
    public final CoroutineLauncher afcDiscoverTabFirstTimeAccessTimestamp;
    public final CoroutineLauncher afcIsDadLifeContentEnabled;
    public final CoroutineLauncher afcIsExpectingTwinsContentEnabled;
    public final CoroutineLauncher contractionsActiveSession;
    public final CoroutineLauncher kickTrackerNotificationIteration;
    public final CoroutineLauncher kickTrackerIsSessionActive;
    public final CoroutineLauncher kickTrackerSessionStartTimestamp;
    public final CoroutineLauncher kickTrackerKicksNumber;
    public final CoroutineLauncher kickTrackerNotificationTime;
    public final CoroutineLauncher kickTrackerReminderTipDismissed;
    public final CoroutineLauncher hasSeenFirstBirthdayPopUp;
    public final CoroutineLauncher mediaFileLastSyncTimestamp;
    public final CoroutineLauncher growthTackerHasSeenOverlay;
    public final CoroutineLauncher userShoppingChecklistFilterChoices;
    public final CoroutineLauncher calendarTimestamp;
    public final CoroutineLauncher toolWidgetId;
    public final CoroutineLauncher germanyUserLoggedOut;
    public final CoroutineLauncher symptomSeverityOptionsDisplayed;
    public final CoroutineLauncher appCalendarSyncState;
    public final CoroutineLauncher appCalendarContentBlurbsVisibilityConfig;
    public final CoroutineLauncher loyaltyPushActionRewarded;
    public final CoroutineLauncher loyaltyPushActionSettingsFlowInProgress;
    public final CoroutineLauncher loyaltyPointHistoryTooltipShown;
    public final CoroutineLauncher loyaltySessionStreakChallengeJson;
    public final CoroutineLauncher loyaltySessionStreakChallengePromptConfig;

    public ConsentValues(Context context, FeedCache feedCache) {
        // Set before any entry is built. The entries below pass this object to TypedStateFactory,
        // and its overrides forward to store. The baby names entry also reads store directly, so
        // store must not be null by then.
        this.store = feedCache;
        this.isInstallReferrerSaved = TypedStateFactory.booleanPreference$default(this, StorageScope.App, "installReferrerSaved", false, null, 12);
        // createCounterEntry takes only a scope and a key, with no default and no converters. Here
        // it holds values such as the install referrer and the previous app version, not just
        // counts.
        this.installReferrer = feedCache.createCounterEntry(StorageScope.App, "installReferrer");
        // The PreferenceValueLambda turns a stored string into the enum, and the last argument
        // turns the enum back into its stored form. The two must stay inverse so a written value
        // reads back unchanged. The same rule holds for every enum, object and custom entry below.
        this.nightModeState = TypedStateFactory.enumPreferenceOf(this, StorageScope.App, "nightModeState", ThemeMode.System, new PreferenceValueLambda(1, ThemeMode.Companion, AppHelpers2.class, "fromPreferenceValue", "fromPreferenceValue(Lcom/fenvetix/preferences/model/NightModeState$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/NightModeState;", 1, 11), NightModeStateMapper.INSTANCE);
        this.isAppBackgrounded = TypedStateFactory.booleanPreference$default(this, StorageScope.App, "isAppBackgrounded", false, null, 12);
        this.previousLaunchAppVersion = feedCache.createCounterEntry(StorageScope.App, "previousLaunchAppVersion");
        this.appOpensCounterNonResettable = TypedStateFactory.intPreference$default(this, StorageScope.App, "appOpensCounterNonResettable", 0, 12);
        this.firstUserStage = feedCache.createCounterEntry(StorageScope.User, "firstUserStage");
        // This long entry passes a ConfigValueSupplier as its function argument, as do
        // appRaterLastPromptDate, pushSoftAskDialogDate and greetingsIterationDate. The plain long
        // entries pass null instead.
        this.appUpgradeDate = TypedStateFactory.longPreference$default(this, StorageScope.User, "appUpgradeDate", 0L, new ConfigValueSupplier(13), 4);
        this.appOpensCounter = TypedStateFactory.intPreference$default(this, StorageScope.User, "appOpensCounter", 0, 12);
        this.hasSeenAppRater = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "hasSeenAppRater", false, null, 12);
        this.appRaterLastPromptDate = TypedStateFactory.longPreference$default(this, StorageScope.User, "appRaterLastPromptDate", 0L, new ConfigValueSupplier(14), 4);
        this.appRaterLastPromptOpenSnapshot = TypedStateFactory.intPreference$default(this, StorageScope.User, "appRaterLastPromptOpenSnapshot", 0, 12);
        this.appRaterPromptCount = TypedStateFactory.intPreference$default(this, StorageScope.User, "appRaterPromptCount", 0, 12);
        this.pushSoftAskDialogDate = TypedStateFactory.longPreference$default(this, StorageScope.User, "pushSoftAskDialogDate", 0L, new ConfigValueSupplier(15), 4);
        this.pushSoftAskDialogState = TypedStateFactory.enumPreferenceOf(this, StorageScope.User, "pushSoftAskDialogState", ReminderPhase.Initial, new PreferenceValueLambda(1, ReminderPhase.Companion, AppUtils5.class, "fromPreferenceValue", "fromPreferenceValue(Lcom/fenvetix/preferences/model/PushSoftAskDialogState$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/PushSoftAskDialogState;", 1, 12), ToPreferenceValueFunction4.INSTANCE);
        // App-scope flag that reads false until something stores true.
        this.isScopedStorageMigrationCompleted = TypedStateFactory.booleanPreference$default(this, StorageScope.App, "isScopedStorageMigrationCompleted", false, null, 8);
        this.isUserChildrenIsBirthReportedUpdated = TypedStateFactory.booleanPreference$default(this, StorageScope.App, "isUserChildrenIsBirthReportedUpdated", false, null, 8);
        // The default comes from resources and is read once, at construction. It follows the
        // configuration active then, and a later configuration change does not alter it for this
        // instance.
        this.isMeasurementsImperial = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isMeasurementsImperial", context.getResources().getBoolean(com.fenvetix.pregnancytracker.R.bool.prefs__default__is_measurements_imperial), null, 8);
        // These suppliers get this while the constructor is still running. Fields assigned further
        // down are still null at that moment, so anything a supplier reads during construction has
        // to be assigned above this line.
        this.isMeasurementsImperialChildWeight = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isMeasurementsImperialChildWeight", false, new ImperialMeasurementSupplier(this, 0), 4);
        this.isMeasurementsImperialChildHeight = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isMeasurementsImperialChildHeight", false, new ImperialMeasurementSupplier(this, 1), 4);
        this.isMeasurementsImperialChildHeadSize = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isMeasurementsImperialChildHeadSize", false, new ImperialMeasurementSupplier(this, 2), 4);
        // The default object is built once here and shared by every read that finds nothing
        // stored. It starts with null and two TRUE values.
        this.bumpieTimelapseConfig = TypedStateFactory.objectPreference(this, StorageScope.User, "bumpieTimelapseConfig", new UserPreferences(null, Boolean.TRUE, Boolean.TRUE), new PreferenceValueLambda(6), BumpieTimelapseConfigMapper.INSTANCE);
        this.isLegacyTimelapseMigrationCompleted = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isLegacyTimelapseMigrationCompleted", false, null, 8);
        this.bumpieSharedCount = TypedStateFactory.intPreference$default(this, StorageScope.User, "bumpieSharedCount", 0, 12);
        // The true defaults from here on mean a fresh user scope reads true until false is
        // written.
        this.isBookmarkAddedDialogRequired = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isBookmarkAddedDialogRequired", true, null, 8);
        this.shouldShowBadgeOnDiscoverTab = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "shouldShowBadgeOnDiscoverTab", true, null, 8);
        this.isResetBadgeOnDiscoverTab = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isResetBadgeOnDiscoverTab", true, null, 8);
        this.isBabyNamesGameShowFirstTimeAffirmation = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isBabyNamesGameShowFirstTimeAffirmation", true, null, 8);
        this.isBabyNamesGameShowTutorial = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "isBabyNamesGameShowTutorial", true, null, 8);
        PreferenceValueLambda genderFromPreference = new PreferenceValueLambda(1, Gender2.Companion, AppHelpers3.class, "fromPreferenceValue", "fromPreferenceValue(Lcom/fenvetix/preferences/model/BabyNameGender$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/BabyNameGender;", 1, 5);
        ToPreferenceValueFunction2 toPreferenceValueFunction2 = ToPreferenceValueFunction2.INSTANCE;
        FeedCache preferenceStore = this.store;
        // The key is registered here and the delegate reads the user-scoped storage directly.
        preferenceStore.registerUniqueKey(StorageScope.User, "babyNamesFilterGender");
        // This cast assumes store.primary is a PreferenceStorage. Any other type throws
        // ClassCastException here, and the constructor never finishes.
        PreferenceStorage preferenceStorage = (PreferenceStorage) preferenceStore.primary;
        // Unlike the other enum entries, no default value is handed over here. The delegate gets
        // only the user-scope storage and the two converters.
        this.babyNamesFilterGender = new BabyNamesFilterDelegate(preferenceStorage.forScope(StorageScope.User), genderFromPreference, toPreferenceValueFunction2);
        // No default and no converters are passed here. What an unset key reads as is left to
        // store.
        this.viewedAppCalendarPromotionDates = TypedStateFactory.collectionPreference(this, StorageScope.User, "viewedAppCalendarPromotionDates");
        this.dailySymptomCheckInShowIndicator = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "dailySymptomCheckInShowIndicator", true, null, 8);
        this.dailySymptomCheckInShowTooltip = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "dailySymptomCheckInShowTooltip", true, null, 8);
        this.isItSafeSyncTimestamp = TypedStateFactory.longPreference$default(this, StorageScope.User, "isItSafeSyncTimestamp", 0L, null, 12);
        // Both search histories start from a new SearchHistory(null), but each uses its own
        // converter pair. A value is only read back correctly through the entry that wrote it.
        this.searchHistoryItIsSafe = TypedStateFactory.objectPreference(this, StorageScope.User, "searchHistoryItIsSafe", new SearchHistory(null), new PreferenceValueLambda(9), SearchHistoryJsonMapper.PREFERENCE_VALUE_MAPPER);
        this.searchHistoryCalendar = TypedStateFactory.objectPreference(this, StorageScope.User, "searchHistoryCalendar", new SearchHistory(null), new PreferenceValueLambda(7), SearchHistoryCalendarMapper.INSTANCE);
        // This entry and adsInterstitialShownTimestamp are App scope, unlike the user-scope
        // entries around them.
        this.adsInterstitialUserSessions = TypedStateFactory.intPreference$default(this, StorageScope.App, "adsInterstitialUserSessions", 0, 12);
        this.adsInterstitialShownTimestamp = TypedStateFactory.longPreference$default(this, StorageScope.App, "adsInterstitialShownTimestamp", 0L, null, 12);
        this.stageDetailsYourBabySkinToneTooltipShown = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "stageDetailsYourBabySkinToneTooltipShown", false, null, 12);
        this.stageDetailsYourBodySkinToneTooltipShown = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "stageDetailsYourBodySkinToneTooltipShown", false, null, 12);
        this.stageDetailsDashboardClicked = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "stageDetailsDashboardClicked", false, null, 12);
        this.stageDetailsDashboardClickedWeek = TypedStateFactory.intPreference$default(this, StorageScope.User, "stageDetailsDashboardClickedWeek", 0, 12);
        this.highlightHeaderCelebratoryMessageStage = feedCache.createCounterEntry(StorageScope.User, "highlightHeaderCelebratoryMessageStage");
        this.highlightHeaderBeaconTravelStageDay = feedCache.createCounterEntry(StorageScope.User, "highlightHeaderBeaconTravelStageDay");
        this.highlightHeaderFireworksStage = feedCache.createCounterEntry(StorageScope.User, "highlightHeaderFireworksStage");
        this.highlightHeaderNoteSavedStageDay = feedCache.createCounterEntry(StorageScope.User, "highlightHeaderNoteSavedStageDay");
        this.tooltipShowCounter = TypedStateFactory.intPreference$default(this, StorageScope.User, "tooltipShowCounter", 0, 12);
        // Defaults to -1 rather than 0, so a stored session id of 0 still differs from nothing
        // stored.
        this.tooltipLastShownSessionId = TypedStateFactory.intPreference$default(this, StorageScope.User, "tooltipLastShownSessionId", -1, 8);
        this.jsUid = feedCache.createCounterEntry(StorageScope.User, "jsUid");
        this.homeFeedShowCommunityModule = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "homeFeedShowCommunityModule", true, null, 8);
        this.homeFeedShowRegistryBuilderModule = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "homeFeedShowRegistryBuilderModule", true, null, 8);
        this.notificationsScheduledIds = TypedStateFactory.collectionPreference(this, StorageScope.User, "notificationsScheduledIds");
        this.notificationsScheduleKey = feedCache.createCounterEntry(StorageScope.User, "notificationsScheduleKey");
        // On a fresh user scope the first nine notification switches, this one through
        // notificationsIsKickTrackerEnabled, read true. Every switch from
        // notificationsIsReminderPrenatalVitaminsEnabled on reads false.
        this.notificationsIsMilestonesAndMoreEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsMilestonesAndMoreEnabled", true, null, 8);
        this.notificationsIsOffersAndDealsEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsOffersAndDealsEnabled", true, null, 8);
        this.notificationsIsGiveawaysEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsGiveawaysEnabled", true, null, 8);
        this.notificationsIsFenvetixUpdatesEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsFenvetixUpdatesEnabled", true, null, 8);
        this.notificationsIsSponsoredContentEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsSponsoredContentEnabled", true, null, 8);
        this.notificationsIsRegistryUpdatesEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsRegistryUpdatesEnabled", true, null, 8);
        this.notificationsIsCoursesEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsCoursesEnabled", true, null, 8);
        this.notificationsIsLoyaltyEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsLoyaltyEnabled", true, null, 8);
        this.notificationsIsKickTrackerEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "notificationsIsKickTrackerEnabled", true, null, 8);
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
        this.babySizeImagesThemeId = feedCache.createCounterEntry(StorageScope.User, "babySizeImagesThemeId");
        this.yourBabySelectedSkinTone = TypedStateFactory.enumPreferenceOf(this, StorageScope.User, "yourBabySelectedSkinTone", SkinTone.TanDeep, new PreferenceValueLambda(1, SkinTone.Companion, CursorUtil.class, "fromPreferenceValue", "fromPreferenceValue(Lcom/fenvetix/preferences/model/SkinTone$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/SkinTone;", 1, 14), BabySkinToneMapper.INSTANCE);
        this.yourBodySelectedSkinTone = TypedStateFactory.enumPreferenceOf(this, StorageScope.User, "yourBodySelectedSkinTone", SkinTone.TanDeep, new PreferenceValueLambda(1, SkinTone.Companion, CursorUtil.class, "fromPreferenceValue", "fromPreferenceValue(Lcom/fenvetix/preferences/model/SkinTone$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/SkinTone;", 1, 15), SkinTonePreferenceMapper.INSTANCE);
        // Defaults to -1 rather than 0, so an unset timestamp stays distinguishable from a stored
        // 0.
        this.afcDiscoverTabFirstTimeAccessTimestamp = TypedStateFactory.longPreference$default(this, StorageScope.User, "afcDiscoverTabFirstTimeAccessTimestamp", -1L, null, 8);
        this.afcIsDadLifeContentEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "afcIsDadLifeContentEnabled", true, null, 8);
        this.afcIsExpectingTwinsContentEnabled = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "afcIsExpectingTwinsContentEnabled", true, null, 8);
        // Also defaults to -1, so a stored 0 and an unset value read differently.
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
        this.userShoppingChecklistFilterChoices = TypedStateFactory.objectPreference(this, StorageScope.User, "userShoppingChecklistFilterChoices", new UserShoppingChecklistFilterChoices(null), new PreferenceValueLambda(13), ToPreferenceValueFunction5.TO_PREFERENCE_VALUE);
        // This goes through customPreference, so only the reader and writer are supplied and no
        // default value.
        this.calendarTimestamp = customPreference(StorageScope.User, "calendarTimestamp", new PreferenceValueLambda(8), ToPreferenceValueFunction3.INSTANCE);
        TypedStateFactory.intPreference$default(this, StorageScope.User, "greetingsIteration", 0, 12);
        TypedStateFactory.longPreference$default(this, StorageScope.User, "greetingsIterationDate", 0L, new ConfigValueSupplier(16), 4);
        this.toolWidgetId = TypedStateFactory.stringPreference$default(this, StorageScope.User, "toolWidgetId", 12);
        // This App-scope flag reads true until something stores false.
        this.germanyUserLoggedOut = TypedStateFactory.booleanPreference$default(this, StorageScope.App, "germanyUserLoggedOut", true, null, 8);
        this.symptomSeverityOptionsDisplayed = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "symptomSeverityOptionsDisplayed", false, null, 8);
        this.appCalendarSyncState = TypedStateFactory.enumPreferenceOf(this, StorageScope.User, "appCalendarSyncState", SyncState.Initial, new PreferenceValueLambda(1, SyncState.Companion, MiscHelpers.class, "fromPreferenceValue", "fromPreferenceValue(Lcom/fenvetix/preferences/model/AppCalendarSyncState$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/AppCalendarSyncState;", 1, 4), ToPreferenceValueFunction.instance);
        this.appCalendarContentBlurbsVisibilityConfig = customPreference(StorageScope.User, "appCalendarContentBlurbsVisibilityConfig", new PreferenceValueLambda(3), PreferenceValueFunction.INSTANCE);
        this.loyaltyPushActionRewarded = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "loyaltyPushActionRewarded", false, null, 8);
        this.loyaltyPushActionSettingsFlowInProgress = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "loyaltyPushActionSettingsFlowInProgress", false, null, 8);
        this.loyaltyPointHistoryTooltipShown = TypedStateFactory.booleanPreference$default(this, StorageScope.User, "loyaltyPointHistoryTooltipShown", false, null, 8);
        this.loyaltySessionStreakChallengeJson = feedCache.createCounterEntry(StorageScope.User, "loyaltySessionStreakChallengeJson");
        this.loyaltySessionStreakChallengePromptConfig = customPreference(StorageScope.User, "loyaltySessionStreakChallengePromptConfig", new PreferenceValueLambda(10), LoyaltyPromptConfigMapper.INSTANCE);
    }

    /**
     * This is not one of the interface overrides. It forwards to store unchanged, just like they
     * do.
     */
    public final CoroutineLauncher customPreference(StorageScope storageScope, String str, Function1 fromPreference, Function1 toPreference) {
        return this.store.customPreference(storageScope, str, fromPreference, toPreference);
    }

    /**
     * Each override passes its arguments to store unchanged. This class adds no caching or checks
     * of its own.
     */
    @Override
    public final CoroutineLauncher enumPreference(StorageScope storageScope, String str, Enum defaultValue, SwitchingFunction0 switchingFunction0, Function1 fromPreference, Function1 toPreference) {
        return this.store.enumPreference(storageScope, str, defaultValue, switchingFunction0, fromPreference, toPreference);
    }

    @Override
    public final CoroutineLauncher stringPreference(StorageScope storageScope, String str, String defaultValue, LogMessageProvider logMessageProvider) {
        return this.store.stringPreference(storageScope, str, defaultValue, logMessageProvider);
    }

    @Override
    public final CoroutineLauncher intPreference(StorageScope storageScope, String str, int defaultValue, LogMessageSupplier2 logMessageSupplier) {
        return this.store.intPreference(storageScope, str, defaultValue, logMessageSupplier);
    }

    @Override
    public final CoroutineLauncher longPreference(StorageScope storageScope, String str, long defaultValue, Function0 function0) {
        return this.store.longPreference(storageScope, str, defaultValue, function0);
    }

    @Override
    public final CoroutineLauncher booleanPreference(StorageScope storageScope, String str, boolean defaultValue, Function0 function0) {
        return this.store.booleanPreference(storageScope, str, defaultValue, function0);
    }

}
