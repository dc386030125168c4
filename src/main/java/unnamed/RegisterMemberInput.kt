package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * The member part of the registration mutation's input (InputRegisterV2's "member"): the e-mail,
 * the optional password, names, day phone and dad flag, and whether the member registers without a
 * due date (sent as "preconception").
 */
data class RegisterMemberInput(
    val email: String,
    val password: Optional<String?> = Optional.Absent,
    val firstName: Optional<String?> = Optional.Absent,
    val lastName: Optional<String?> = Optional.Absent,
    val dayPhone: Optional<String?> = Optional.Absent,
    val isDad: Optional<Boolean?> = Optional.Absent,
    val isNebConsumer: Boolean,
)
