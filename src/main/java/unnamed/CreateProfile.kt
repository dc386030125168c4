/*
 * Holds the fields for creating a profile; toString prints them under the label Create rather than
 * the class name.
 */
package unnamed

data class CreateProfile(
    val birthdate: Long,
    val name: String?,
    val imageUrl: String?,
    val gender: Gender3?,
    val isBirthReported: Boolean,
    val userConsent: UserConsent,
) {
    override fun toString(): String =
        "Create(birthdate=$birthdate, name=$name, imageUrl=$imageUrl, gender=$gender, " +
            "isBirthReported=$isBirthReported, userConsent=$userConsent)"
}
