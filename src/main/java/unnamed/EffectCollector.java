/*
 * Performs suspend update and delete of LoyaltyRewardEntity rows on a Room database. Each call
 * wraps the entity in an EffectAction with an operation code, 0 for update and 1 for delete. It
 * then runs that action through runInTransaction with the same flags and the caller's
 * continuation.
 */
package unnamed;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

public final class EffectCollector extends AppUtils2 implements SuspendUpdate, SuspendDelete {
    public final RoomDatabase source;
    public final EntityInsertAdapters sharedFlow;
    public final EntityUpdateAdapter channel;

    public EffectCollector(RoomDatabase database) {
        this.source = database;
        this.sharedFlow = new EntityInsertAdapters(18);
        this.channel = new EntityUpdateAdapter(9);
    }

    @Override
    public final Object deleteSuspend(Object obj, Continuation continuation) {
        // Passing anything other than a LoyaltyRewardEntity fails here with ClassCastException.
        LoyaltyRewardEntity loyaltyRewardEntity = (LoyaltyRewardEntity) obj;
        EffectAction effectAction = new EffectAction(this, loyaltyRewardEntity, 1);
        return AppUtils2.runInTransaction(this.source, false, true, effectAction, continuation);
    }

    @Override
    public final Object updateSuspend(Object obj, Continuation continuation) {
        LoyaltyRewardEntity loyaltyRewardEntity = (LoyaltyRewardEntity) obj;
        EffectAction effectAction = new EffectAction(this, loyaltyRewardEntity, 0);
        return AppUtils2.runInTransaction(this.source, false, true, effectAction, continuation);
    }
}
