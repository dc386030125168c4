package unnamed

// The owners that the stored-preference readers' function references name (PreferenceValueLambda,
// kinds 8, 10 and 13): the parsing happens in the reader itself.

/** Owner of the calendar timestamp's fromPreferenceValue. */
object CalendarTimestampParsing

/** Owner of the loyalty session streak prompt config's fromPreferenceValue. */
object LoyaltySessionStreakPromptConfigParsing

/** Owner of the shopping checklist filter choices' fromPreferenceValue. */
object UserShoppingChecklistFilterChoicesParsing
