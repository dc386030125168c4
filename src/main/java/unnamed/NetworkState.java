/*
 * Immutable value of five network flags, built once in the constructor. Its equals, hashCode and
 * toString each read all five flags, and two states are equal only when every flag matches.
 */
package unnamed;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isBlocked;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming, boolean isBlocked) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
        this.isBlocked = isBlocked;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also makes a null argument return false.
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        return this.isConnected == networkState.isConnected && this.isValidated == networkState.isValidated && this.isMetered == networkState.isMetered && this.isNotRoaming == networkState.isNotRoaming && this.isBlocked == networkState.isBlocked;
    }

    @Override
    public final int hashCode() {
        // Starts from isConnected's hash times 31 and folds in isValidated, isMetered and
        // isNotRoaming, in that order, through StringUtils.hashBoolean with 31 as its middle
        // argument. isBlocked's hash is added last.
        return Boolean.hashCode(this.isBlocked) + StringUtils.hashBoolean(StringUtils.hashBoolean(StringUtils.hashBoolean(Boolean.hashCode(this.isConnected) * 31, 31, this.isValidated), 31, this.isMetered), 31, this.isNotRoaming);
    }

    @Override
    public final java.lang.String toString() {
        // Example output: NetworkState(isConnected=true, isValidated=true, isMetered=false,
        // isNotRoaming=true, isBlocked=false).
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming
                + ", isBlocked=" + this.isBlocked + ")";
    }
}
