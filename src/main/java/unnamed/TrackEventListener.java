/*
 * Callbacks for a duration, an indexed position and a boolean-returning seek on a TrackInput.
 */
package unnamed;

public interface TrackEventListener {
	void onDuration(long duration);

	void onPosition(int index, long position);

	boolean onTrackSeek(TrackInput input, long position);

}
