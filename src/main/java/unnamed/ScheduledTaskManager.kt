package unnamed

import android.content.Context

class ScheduledTaskManager(val context: Context) {
    val requestQueue: SlotHolder
    val stateFlow: k99

    init {
        val scope = fh2.a(sy2.c + ft.a() + ScopeExceptionHandler(sg2.a))
        requestQueue = SlotHolder(scope)
        stateFlow = r84.d(ConsentLoading())
        o91.w(scope, null, null, ScopedSuspendLambda(this, null, 6), 3)
    }

    suspend fun loadInitialState(): kotlin.Unit {
        // A disabled state is emitted before the loaded preferences replace it.
        stateFlow.m(null, ConsentDisabledState(null))
        stateFlow.m(null, ApiSuccess(FormatUtils.load(context)))
    }

    suspend fun scheduleUpdate(update: BirthPreferences): kotlin.Unit {
        stateFlow.m(null, ApiSuccess(update))
        val pendingUpdate = PendingUpdateLambda(this, update, null)
        // The state flow already shows the update; the work itself runs 300 ms later on
        // requestQueue's scope.
        o91.w(requestQueue.scope, sy2.c, null, DelayedTaskLambda(requestQueue, 300L, pendingUpdate, null), 2)
    }

    suspend fun updateState(transform: (BirthPreferences) -> BirthPreferences): kotlin.Unit {
        val current = (stateFlow.value as ConsentFeedData).dataOrNull() as BirthPreferences?
        scheduleUpdate(transform(current ?: BirthPreferences(0)))
    }
}
