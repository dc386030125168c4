/*
 * GraphQL input for updating a member's contact fields. Each field is wrapped in Apollo Optional,
 * so an unset field can be told apart from an explicit null.
 */
package unnamed

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Optional.Absent

data class UpdateMemberContactInfoInput(
    val firstName: Optional<String?>,
    val lastName: Optional<String?>,
    val mailingAddress: Optional<UpdateMemberMailingAddressInput?>
){
    // The email is always absent.
    private val email: Optional<String?>
        get() = Absent

    override fun hashCode(): Int {
        // Email is always Absent, so it adds the same value to every hash. The data-class equals
        // compares only the three constructor fields.
        var result = email.hashCode()
        result = result * 31 + firstName.hashCode()
        result = result * 31 + lastName.hashCode()
        return result * 31 + mailingAddress.hashCode()
    }

    override fun toString(): String {
        // The text starts with InputUpdateMemberContactInfo and always shows email as absent.
        return "InputUpdateMemberContactInfo(email=" + email + ", firstName=" + firstName + ", lastName=" + lastName +
            ", mailingAddress=" + mailingAddress + ")"
    }
}
