/*
 * Runs a calendar-events GraphQL query through StoreHelper.runWithApi. The optional start time and
 * paging cursor become Apollo Optional arguments, and the flag map and continuation are handed on
 * with the query.
 */
package unnamed;

import com.apollographql.apollo3.api.Optional;
import com.fenvetix.service.graphql.GraphqlApi;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GraphqlApiQuery extends StoreHelper implements GraphqlExecutor {
    public GraphqlApiQuery(GraphqlApi api, String memberId) {
        super(api, memberId);
    }

    @Nullable
    public final Object execute(@Nullable Long l, @Nullable CalendarEventCursor calendarEventCursor, @NotNull Map<String, Boolean> map, @NotNull AppCalendarSyncContinuation appCalendarSyncContinuation) {
        Optional absent = OptionalAbsent.INSTANCE;
        // A null start time becomes an absent argument; otherwise the long is sent as a Double, so
        // 1000L becomes 1000.0.
        Double dValueOf = l != null ? new Double(l.longValue()) : null;
        Optional startDate = dValueOf == null ? absent : new OptionalPresent(dValueOf);
        // The cursor's partition key, sort key and update date form the key input; with no cursor
        // the argument is absent.
        KeyInput keyInput = calendarEventCursor != null ? new KeyInput(calendarEventCursor.partitionKey, calendarEventCursor.sortKey, calendarEventCursor.updateDate) : null;
        return StoreHelper.runWithApi(this, new CalendarEventsQuery(startDate, keyInput != null ? new OptionalPresent(keyInput) : absent), new SuspendTaskLambda3(this, map, null, 0), appCalendarSyncContinuation);
    }
}
