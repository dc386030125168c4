/*
 * When run, clears the cache field of the inherited reference and returns null.
 */
package unnamed;

public final class ClearCacheTask extends BackgroundTask {

    public ClearCacheTask(SlotHolder slotholder) {
        super(slotholder);
    }

    @Override
    public final Object doInBackground(Object[] objArray) {
        reference.cache = null;
        return null;
    }
}
