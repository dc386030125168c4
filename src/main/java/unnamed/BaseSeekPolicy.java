/*
 * Abstract base that holds a mutable mode int and two fixed Object slots, and declares lifecycle
 * callbacks plus a session factory, each taking a Database.
 */
package unnamed;

public abstract class BaseSeekPolicy {
    public int seekMode;
    public final Object owner;
    public final Object lock;

    /**
     * The date string goes into owner and the label string into lock.
     */
    public BaseSeekPolicy(int seekMode, String date, String label) {
        this.seekMode = seekMode;
        owner = date;
        lock = label;
    }

    /**
     * Starts the mode at 0, makes a new TextMeasurer the lock object and stores the policy owner
     * as owner.
     */
    public BaseSeekPolicy(SeekPolicyOwner policyOwner) {
        seekMode = 0;
        lock = new TextMeasurer();
        owner = policyOwner;
    }

    public abstract void onStart(Database owner);
    public abstract void onStop(Database owner);
    public abstract void onPause(Database owner);
    public abstract void onResume(Database owner);
    public abstract void onDestroy(Database owner);
    public abstract void onCreate(Database owner);

    public abstract SessionResult createSession(Database owner);
}
