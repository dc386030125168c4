package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * The registration mutation's input (UserRegisterMutation's InputRegisterV2): the babies (due
 * dates), the member, further profile details, the member's consents, SEM attributes and the
 * recaptcha and site verification tokens; absent fields are not sent.
 */
data class RegisterInput(
    val babies: Optional<List<DueDateEntry>?> = Optional.Absent,
    val member: RegisterMemberInput,
    val memberAddlProfileDetails: Optional<MemberAddlProfileDetails?> = Optional.Absent,
    val memberConsents: Optional<List<InputMemberConsent>?> = Optional.Absent,
    val memberSemAttributes: Optional<Any?> = Optional.Absent,
    val recaptchaToken: Optional<String?> = Optional.Absent,
    val siteVerifyToken: Optional<String?> = Optional.Absent,
)
