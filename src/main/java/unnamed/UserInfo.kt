/*
 * Holds an optional preconception flag and an optional state of residence, both null by default.
 */
package unnamed

data class UserInfo(
    val isPreconception: Boolean? = null,
    val stateOfResidence: String? = null
)
