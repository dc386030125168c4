/*
 * Mutable holder for two scale factors, a value, a count and a flag.
 */
package unnamed;

public final class AnimationState {
    public float scaleX;
    public float scaleY;
    public Object value;
    public int count;
    public boolean enabled;
}
