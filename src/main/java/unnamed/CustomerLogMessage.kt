package unnamed

/**
 * The Localytics log line of a signed-in customer, built only when the logger writes it: 0, a
 * login; 1, a registration; with the member id, email, locale and stage sent with it.
 */
class CustomerLogMessage(
    private val memberId: String,
    private val kind: Int,
    private val email: String,
    private val locale: String,
    private val stage: String,
) : () -> String {
    override fun invoke(): String {
        val action = if (kind == 0) "tagCustomerLoggedIn" else "tagCustomerRegistered"
        return "$action: memberId=$memberId, email=$email, locale=$locale, stage=$stage"
    }
}
