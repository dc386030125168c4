package unnamed

/**
 * Wraps toPreferenceValue so it can be passed as a (Gender2) -> String: the baby-names filter's
 * stored gender, written as the string PreferenceValueLambda kind 5 reads back.
 */
object ToPreferenceValueFunction2 : (Gender2) -> String {
    override fun invoke(gender: Gender2): String = AppHelpers3.genderToString(gender)!!
}
