/*
 * Finds the Gender whose rtbValue equals the uppercased first character of value.
 */
package unnamed

fun fromRtbValue(value: String?): Gender? = Gender.values().firstOrNull { it.rtbValue == value?.first()?.toString()?.uppercase() }
