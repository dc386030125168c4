/*
 * Holds four untyped fields that are used in two ways. The string constructor fills them from a
 * JSON object with sid, upgrades, pingInterval and pingTimeout. The StreamSeeker methods read them
 * as a TrackDescriptor, an ObserverRegistry whose values hold a long[] table, a value passed on to
 * TableSeekMap, and a one-shot pending position.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EngineIoHandshake implements StreamSeeker {

    public Object sessionId;
    public long pingInterval;
    public long pingTimeout;
    public Object upgrades;

    @Override
    public SeekPointMap createSeekMap() {
        // A pingInterval of -1 fails this state check, so the map cannot be built before that
        // field is set.
        EnumParser.checkState(this.pingInterval != -1);
        return new TableSeekMap((TrackDescriptor) this.sessionId, this.pingInterval, 1);
    }

    @Override
    public void startSeek(long position) {
        // Searches the long[] table for position and stores the table entry at the returned index
        // as the pending value.
        this.pingTimeout = ((long[]) ((ObserverRegistry) this.upgrades).values)[ContentTypeResolver.binarySearchFloor((long[]) ((ObserverRegistry) this.upgrades).values, position, true)];
    }

    @Override
    public long read(MediaTrack mediaTrack) {
        // A pending value is returned only once, encoded as -(pos + 2), so 0 becomes -2 and never
        // clashes with -1, which means nothing is pending.
        long pos = this.pingTimeout;
        if (pos >= 0) {
            this.pingTimeout = -1L;
            return -(pos + 2L);
        }
        return -1L;
    }

    public EngineIoHandshake(String sessionId, byte[] data, long pingInterval, long pingTimeout) {
        this.sessionId = sessionId;
        this.upgrades = data;
        this.pingInterval = pingInterval;
        this.pingTimeout = pingTimeout;
    }

    public EngineIoHandshake(String hs) throws JSONException {
        JSONObject json = new JSONObject(hs);
        JSONArray upgrades = json.getJSONArray("upgrades");
        int i = 0;
        int length = upgrades.length();
        String[] arr = new String[length];
        // Copies the JSON upgrades array into a String[]; getJSONArray, getString and getLong
        // throw JSONException on missing keys.
        while (i < length) {
            arr[i] = upgrades.getString(i);
            i += 1;
        }

        this.sessionId = json.getString("sid");
        this.upgrades = arr;
        this.pingInterval = json.getLong("pingInterval");
        this.pingTimeout = json.getLong("pingTimeout");
    }

    public EngineIoHandshake() {
    }
}
