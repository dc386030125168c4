package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * One baby of the registration mutation's input (RegisterInput.babies): the due date or birth date
 * as an ISO date ([fullDate]) and, when the user gave one, the baby's [name]; an absent name is not
 * sent.
 */
data class DueDateEntry(
    val name: Optional<String?> = Optional.Absent,
    val fullDate: String,
)
