package unnamed

/**
 * Which rows of the profile list carry the item decoration's divider (ProfileActivity's
 * SpacingItemDecoration isDecorated): every row after the first, as the other lists draw theirs.
 */
class ProfileDecorationFilter : (Int) -> Boolean {
    override fun invoke(position: Int): Boolean = position > 0
}
