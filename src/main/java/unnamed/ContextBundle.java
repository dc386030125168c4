/*
 * Pairs a RoomDatabase, stored as given, with a fresh ScopeHolder created with the argument 3.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class ContextBundle {
    public final RoomDatabase context;
    public final ScopeHolder cache;

    public ContextBundle(RoomDatabase context) {
        this.context = context;
        this.cache = new ScopeHolder(3);
    }
}
