/*
 * Returns the set from CalendarJsonImporter.getEmojiConsistencySet through an unchecked cast, so
 * element types are never checked here.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

public abstract class IntArraySets {
    @NonNull
    public static Set<int[]> emptyIntArraySet() {
        return (Set<int[]>) CalendarJsonImporter.getEmojiConsistencySet();
    }
}
