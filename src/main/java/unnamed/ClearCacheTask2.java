/*
 * Background task whose run sets the holder's slot to null and returns null.
 */
package unnamed;

public final class ClearCacheTask2 extends BackgroundTask {
    public ClearCacheTask2(SlotHolder slotHolder) {
        super(slotHolder);
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        holder.slot = null;
        return null;
    }
}
