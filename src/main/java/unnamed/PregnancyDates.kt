package unnamed

/**
 * The due date (in millis) of [user]'s selected child while that child is still a pregnancy (its
 * birth date timestamp is the due date then); null with no selected child or once the baby is born.
 */
fun pregnancyDueDateMillis(user: User2): Long? =
    user.currentChild?.takeIf { it.isPregnancy }?.birthdateTimestamp
