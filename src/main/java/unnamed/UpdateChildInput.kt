package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * The input of the childUpdate mutation: the child's legacy id and the fields to change; a field
 * left Absent stays as it is on the server. gender is 0 male, 1 female, 2 unknown.
 */
data class UpdateChildInput(
    val legacyId: String,
    val displayName: Optional<String?>,
    val imageURL: Optional<String?>,
    val babyDate: Optional<String?>,
    val gender: Optional<Int?>,
    val active: Optional<Boolean?>,
)
