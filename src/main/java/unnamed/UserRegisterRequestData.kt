/*
 * Registration payload; leadSource and siteSource default to one shared tag, so callers omitting
 * them must name later arguments.
 */
package unnamed

data class UserRegisterRequestData(
    val email: String,
    val password: String,
    val leadSource: String = "mobile-app:preg-baby:Android",
    val siteSource: String = "mobile-app:preg-baby:Android",
    val dueDate: Long?,
    val childName: String?,
    val usState: RegionCode?,
    val deviceCountry: String,
    val userConsent: UserConsent
)
