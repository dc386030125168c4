package unnamed

/**
 * Wraps toPreferenceValue so it can be passed as a (BabyNameGender) -> String.
 */
object ToPreferenceValueFunction2 : (BabyNameGender) -> String {
    override fun invoke(gender: BabyNameGender): String = gender.rawValue
}
