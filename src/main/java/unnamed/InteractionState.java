/*
 * Mutable trio of interaction flags. isActive is true only when enabled and at least one of
 * hovered or selected is set.
 */
package unnamed;

public final class InteractionState {
    public boolean enabled;
    public boolean selected;
    public boolean hovered;

    public InteractionState(boolean enabled, boolean selected, boolean hovered) {
        this.enabled = enabled;
        this.selected = selected;
        this.hovered = hovered;
    }

    public boolean isActive() {
        return (this.hovered || this.selected) && this.enabled;
    }

    /**
     * Leaves all three flags false.
     */
    public InteractionState() {}
}
