/*
 * Child action carrying the user, the new child and two flags.
 */
package unnamed

data class ChildCreated(
    val user: User2,
    val newChild: UserChild,
    val featureChild: Boolean,
    val transitionFromPreconception: Boolean,
) : ChildAction
