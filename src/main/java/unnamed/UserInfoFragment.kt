/*
 * Pre-conception flag and state of residence, both possibly absent, as a data model.
 */
package unnamed

data class UserInfoFragment(
    val precon: Boolean?,
    val stateOfResidence: String?,
) : DataModel
