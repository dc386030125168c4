package unnamed

/**
 * The log line of ProfileRepository's Localytics customer tagging: [kind] 0 for a login, 1 for a
 * registration, with the member's id, e-mail, content locale and stage.
 */
class CustomerLogMessage(
    private val memberId: String,
    private val kind: Int,
    private val email: String,
    private val locale: String,
    private val stage: String,
) : () -> String {
    override fun invoke(): String {
        val event = if (kind == 0) "tagCustomerLoggedIn" else "tagCustomerRegistered"
        return "$event: memberId=$memberId, email=$email, locale=$locale, stage=$stage"
    }
}
