/*
 * Constraint controller for work needing a metered network: it matches specs whose required
 * network type is METERED and judges each NetworkStatus it receives.
 */
package unnamed;

public final class MeteredNetworkController extends AbstractFlowFilter {
    public final int countValue;

    static {
        WorkLogger.makeTag("NetworkMeteredCtrlr");
    }

    public MeteredNetworkController(NetworkStateTracker tracker) {
        super(tracker);
        tracker.getClass();
        this.countValue = 7;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        NetworkStatus status = (NetworkStatus) obj;
        status.getClass();
        // Constrained unless connected, metered and not blocked; a connected but unmetered network
        // counts as constrained.
        return !status.isConnected || !status.isMetered || status.isBlocked;
    }

    @Override
    public final int count() {
        return this.countValue;
    }

    @Override
    public final boolean matches(WorkSpecification workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }
}
