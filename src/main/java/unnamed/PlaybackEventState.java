/*
 * Holds an Alignment2 state and an active flag on top of BaseState.
 */
package unnamed;

public final class PlaybackEventState extends BaseState {
    public Alignment2 state;
    public boolean isActive;
}
