/*
 * Passes callbacks on to a DrmSettings: a response sets its currentId from the details id, and an
 * error reports code 300 with the message.
 */
package unnamed;

public final class EventForwarder implements ResponseListener, ErrorListener {
	public final DrmSettings target;
	public long lastTimestamp;
	public boolean pending;
	
	public EventForwarder(DrmSettings target) {
		this.target = target;
	}
	
	@Override
	public final void onResponse(ResponseInfo trackSelections) {
		target.currentId = trackSelections.details.id;
	}
	
	@Override
	public final void onError(KeyedCountFrame counter) {
		target.report(300, counter.message);
	}
}
