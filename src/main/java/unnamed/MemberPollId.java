/*
 * Immutable key pairing an artifact id with a user id. Equality, hashing and the text form all use
 * both fields.
 */
package unnamed;

public final class MemberPollId {
    public final long artifactId;
    public final long userId;

    public MemberPollId(long artifactId, long userId) {
        this.artifactId = artifactId;
        this.userId = userId;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise a null or another type fails the
        // instanceof test, and both ids must match.
        if (this != obj) {
            if (!(obj instanceof MemberPollId)) {
                return false;
            }
            MemberPollId memberPollId = (MemberPollId) obj;
            if (this.artifactId != memberPollId.artifactId) {
                return false;
            }
            if (this.userId != memberPollId.userId) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the artifact hash plus the user hash. For example, artifactId 2 and
        // userId 5 give 2*31+5 = 67.
        return Long.hashCode(this.userId) + (Long.hashCode(this.artifactId) * 31);
    }

    @Override
    public final String toString() {
        return "MemberPollId(artifactId=" + this.artifactId + ", userId=" + this.userId + ")";
    }
}
