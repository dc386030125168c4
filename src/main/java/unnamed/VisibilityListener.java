/*
 * Single-method callback receiving true or false when visibility changes.
 */
package unnamed;

public interface VisibilityListener {
    public void onVisibilityChanged(boolean visible);
}
