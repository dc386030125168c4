package unnamed

/**
 * The consent groups (purposes) whose status the app reads from the consent SDK, by the SDK's
 * group id. ([ConsentGroup] is the consent screen's group of checkboxes, another role.)
 */
enum class ConsentGroupId(val id: String) {
    /** Targeting cookies: personalised ads are on only when this group is consented (status 1). */
    TargetingCookies("C0004"),
}
