package unnamed

/**
 * Skin tone preference defaults to AbsentValue, so callers may omit it.
 */
data class InputUpdateMemberUserInfo(val precon: Optional2, val skinTonePreference: Optional2 = AbsentValue)
