package unnamed;

/**
 * A child's new birth date, as the profile screen's due date calculator dispatches it to
 * MyProfileViewModel. Value object: two instances are equal when both ids and birthdates match.
 */
public final class Birthday implements FilterItem {
    public final long childId;
    public final long newBirthdate;

    public Birthday(long childId, long newBirthdate) {
        this.childId = childId;
        this.newBirthdate = newBirthdate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Birthday)) {
            return false;
        }
        Birthday other = (Birthday) obj;
        if (this.childId != other.childId) {
            return false;
        }
        return this.newBirthdate == other.newBirthdate;
    }

    /**
     * Uses the same two fields as equals, so equal objects always hash alike.
     */
    @Override
    public final int hashCode() {
        // Example: childId 1, newBirthdate 2 gives 1 * 31 + 2 = 33.
        return Long.hashCode(this.newBirthdate) + Long.hashCode(this.childId) * 31;
    }

    @Override
    public final String toString() {
        return StringUtils.appendTail(TextBuilders.startWith(this.childId, "Birthday(childId=", ", newBirthdate="), this.newBirthdate, ")");
    }
}
