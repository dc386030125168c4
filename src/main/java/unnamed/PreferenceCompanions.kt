package unnamed

// The companions that the stored-preference readers (PreferenceValueLambda) are bound to, under
// the names those readers give them.
typealias AppCalendarContentBlurbsVisibilityConfigCompanion = AppCalendarContentBlurbsVisibilityConfig.Companion
typealias SyncStateCompanion = SyncState.Companion
typealias Gender2Receiver = Gender2.Companion
typealias SearchHistoryCompanion = SearchHistory.Companion
typealias CalendarTimestampCompanion = CalendarTimestamp.Companion
typealias LoyaltyPromptConfigCompanion = LoyaltySessionStreakPromptConfig.Companion
typealias ReminderPhaseCompanion = ReminderPhase.Companion
typealias UserShoppingChecklistFilterChoicesCompanion = UserShoppingChecklistFilterChoices.Companion
