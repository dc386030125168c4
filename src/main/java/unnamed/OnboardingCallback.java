/*
 * A BaseMarker with a single no-argument action, onAction, that returns nothing.
 */
package unnamed;

public interface OnboardingCallback extends BaseMarker {
    void onAction();
}
