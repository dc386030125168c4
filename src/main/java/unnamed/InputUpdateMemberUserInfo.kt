package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * Skin tone preference defaults to Optional.Absent, so callers may omit it.
 */
data class InputUpdateMemberUserInfo(val precon: Optional<Boolean?>, val skinTonePreference: Optional<String?> = Optional.Absent)
