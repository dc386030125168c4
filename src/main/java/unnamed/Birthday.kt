package unnamed

/**
 * A child's new birth date, as the profile screen's due date calculator dispatches it to
 * MyProfileViewModel. Value object: two instances are equal when both ids and birthdates match.
 * (Kotlin, since a Java class cannot implement the sealed FilterItem; the data class's equals,
 * hashCode (childId * 31 + newBirthdate) and toString ("Birthday(childId=1, newBirthdate=2)") are
 * those the Java class wrote out.)
 */
data class Birthday(
    @JvmField val childId: Long,
    @JvmField val newBirthdate: Long,
) : FilterItem
