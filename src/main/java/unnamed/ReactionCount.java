/*
 * Immutable value holding one reaction total. Equality and hashing depend only on totalCount, so
 * two instances with the same count are interchangeable as map keys.
 */
package unnamed;

public final class ReactionCount {
    public final int totalCount;

    public ReactionCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReactionCount)) {
            return false;
        }
        ReactionCount other = (ReactionCount) obj;
        return totalCount == other.totalCount;
    }

    @Override
    public final int hashCode() {
        // Matches equals, which compares only this int.
        return Integer.hashCode(totalCount);
    }

    @Override
    public final String toString() {
        return StringUtils.surround(
            "BabynameReactions2(totalCount=", totalCount, ")");
    }
}
