/*
 * Traversal decision that carries one flag, ignoreChildren; two instances are equal exactly when
 * their flags match, and hashCode follows the flag.
 */
package unnamed;

public final class IgnoreChildren implements TraversalDecision {
    public final boolean ignoreChildren;

    public IgnoreChildren(boolean ignoreChildren) {
        this.ignoreChildren = ignoreChildren;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference short-circuits to true; otherwise any object that is not an
        // IgnoreChildren, null included, is unequal.
        if (this != obj) {
            if (!(obj instanceof IgnoreChildren)) {
                return false;
            }
            if (this.ignoreChildren != ((IgnoreChildren) obj).ignoreChildren) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.ignoreChildren);
    }

    @Override
    public final String toString() {
        return StringUtils.surround("Ignore(ignoreChildren=", ")", this.ignoreChildren);
    }
}
