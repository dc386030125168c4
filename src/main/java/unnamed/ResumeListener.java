/*
 * Listener contract that adds an onResume callback to LifecycleAwareListener.
 */
package unnamed;

public interface ResumeListener extends LifecycleAwareListener {
    void onResume();
}
