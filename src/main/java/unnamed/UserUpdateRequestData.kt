/*
 * Groups optional user update sections; each one defaults to null when left unset.
 */
package unnamed

data class UserUpdateRequestData(
    val userInfo: UserInfo? = null,
    val contactInfo: ContactInfo3? = null,
    val emailSubscriptions: EmailSubscriptions? = null,
    val memberUpdateCampaign: MemberUpdateCampaign? = null,
    val userConsent: UserConsent? = null
)
