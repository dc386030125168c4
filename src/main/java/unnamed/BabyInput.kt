package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * The GraphQL input BabyInput: a baby of a registration (RegisterInput.babies), written by
 * MultiTypeAdapter2's kind 14 (ADDRESS_SERIALIZER): the birth date, and the gender, name, image and
 * skin tone preference when present.
 */
data class BabyInput(
    val birthDate: String,
    val gender: Optional<ChildGender?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
    val imageUrl: Optional<String?> = Optional.Absent,
    val skinTonePreference: Optional<String?> = Optional.Absent,
)
