/*
 * Holds the WorkManager logging tag built for the input merger.
 */
package unnamed;

public abstract class InputMergerTags {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("InputMerger");
}
