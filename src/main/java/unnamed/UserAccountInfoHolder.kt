/*
 * Holds the user's account consent status, which may be null.
 */
package unnamed

data class UserAccountInfoV2(val consentStatus: ConsentStatus?)
