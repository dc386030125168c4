package unnamed

/**
 * The consent SDK's cookie categories, by their group ids, as the ads configuration asks for the
 * user's consent (AdConfigUtils: targeting). The ConsentGroup of the consent config query is another
 * type.
 */
enum class ConsentCategory(val id: String) {
    TargetingCookies("C0004"),
}
