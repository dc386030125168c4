/*
 * Callback that receives progress, maximum and timestamp values as longs.
 */
package unnamed;

public abstract interface ProgressListener {
   public abstract void onProgress(long progress, long max, long timestamp);
}
