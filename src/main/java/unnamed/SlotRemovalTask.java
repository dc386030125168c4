/*
 * Removes its own entry from an EventChannel ring buffer when released. It holds the channel's
 * lock so that the position checks and the write see the same buffer state.
 */
package unnamed;

import kotlin.Unit;

public final class SlotRemovalTask implements Releasable2 {
    public final EventChannel channel;
    /**
     * The absolute position of the entry. The buffer slot is this value masked with length - 1, so
     * index 13 in a buffer of 8 maps to slot 5.
     */
    public final long index;
    public final Object value;
    public final ReleaseCallback callback;

    public SlotRemovalTask(EventChannel eventChannel, long index, Object obj, ReleaseCallback releaseCallback) {
        this.channel = eventChannel;
        this.index = index;
        this.value = obj;
        this.callback = releaseCallback;
    }

    @Override
    public final void release() {
        EventChannel eventChannel = this.channel;
        synchronized (eventChannel) {
            // An index below the head means the channel has already moved past this position, so
            // nothing is removed.
            if (this.index < eventChannel.getHeadIndex()) {
                return;
            }
            Object[] objArr = eventChannel.buffer;
            objArr.getClass();
            // The slot must still hold this task; if another value has replaced it, release leaves
            // that value alone.
            if (objArr[((int) this.index) & (objArr.length - 1)] != this) {
                return;
            }
            // Clearing the slot to noValue and then running cleanupTail happen under the same lock
            // as the checks.
            CommonUtils2.setRingBufferSlot(objArr, this.index, CommonUtils2.noValue);
            eventChannel.cleanupTail();
            Unit unit = Unit.INSTANCE;
        }
    }
}
