/*
 * Enumerates the two image origins, camera and gallery, and exposes them as a Kotlin EnumEntries
 * list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ImageSource {
    Camera,
    Gallery;

    private static final EnumEntries<ImageSource> $ENTRIES;

    static {
        ImageSource[] values = values();
        // Built once from values(), so every getEntries call returns the same list.
        $ENTRIES = EnumEntriesKt.enumEntries(values);
    }

    @NotNull
    public static EnumEntries<ImageSource> getEntries() {
        return $ENTRIES;
    }
}
