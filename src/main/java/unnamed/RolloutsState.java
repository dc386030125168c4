/*
 * Wraps a list of rollout assignments as a value whose equality, hash and text form all delegate
 * to that list, so two states are equal when their lists hold equal elements in the same order.
 */
package unnamed;

import java.util.List;

public final class RolloutsState extends RolloutsStateBase {
    public final List rolloutAssignments;

    public RolloutsState(List rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutsStateBase) {
            return this.rolloutAssignments.equals(((RolloutsState) ((RolloutsStateBase) obj)).rolloutAssignments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return StringFormatter.appendWithSuffix(new StringBuilder("RolloutsState{rolloutAssignments="), this.rolloutAssignments, "}");
    }
}
