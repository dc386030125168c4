package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * The CreateChildInput of the childCreate mutation (ChildCreateMutation); MultiTypeAdapter2 kind 7
 * writes it, leaving out each optional field that is Absent.
 */
data class CreateChildInput(
    val name: Optional<String?> = Optional.Absent,
    val imageUrl: Optional<String?> = Optional.Absent,
    val birthDate: String,
    val gender: Optional<Int?> = Optional.Absent,
    val active: Optional<Boolean?> = Optional.Absent,
    val stageletterEmail: Optional<Boolean?> = Optional.Absent,
    val bulletinEmail: Optional<Boolean?> = Optional.Absent,
    val memberConsents: Optional<List<InputMemberConsent>?> = Optional.Absent,
    val memberConsentStringArray: Optional<List<String>?> = Optional.Absent,
)
