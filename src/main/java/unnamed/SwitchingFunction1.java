/*
 * Function1 that queries the given QueryDatabase for one story history, through the owner's state
 * buffer for kind 0 and its event buffer for any other kind, and returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SwitchingFunction1 implements Function1 {
    /**
     * 0 queries state; every other value queries events.
     */
    public final int kind;
    public final EventCollector owner;
    public final StoryHistory argument;

    public SwitchingFunction1(EventCollector eventCollector, StoryHistory storyHistory, int i) {
        this.kind = i;
        this.owner = eventCollector;
        this.argument = storyHistory;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                QueryDatabase queryDatabase = (QueryDatabase) obj;
                StoryHistory storyHistory = this.argument;
                EventCollector eventCollector = this.owner;
                // getClass() throws NullPointerException on a null database before any query runs.
                queryDatabase.getClass();
                return eventCollector.stateBuffer.queryState(queryDatabase, storyHistory);
            default:
                QueryDatabase queryDatabase2 = (QueryDatabase) obj;
                StoryHistory storyHistory2 = this.argument;
                EventCollector eventCollector2 = this.owner;
                queryDatabase2.getClass();
                return eventCollector2.eventBuffer.queryEvents(queryDatabase2, storyHistory2);
        }
    }
}
