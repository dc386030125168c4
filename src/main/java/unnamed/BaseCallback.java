/*
 * Abstract SeekTimeline implementation with no members of its own, left for subclasses to fill in.
 */
package unnamed;

public abstract class BaseCallback implements SeekTimeline {
}
