/*
 * A Function0 whose result depends on kind. Kinds 0, 1 and 2 build a cannot-share-image message
 * naming the id of a Slides, PollStory or Story payload.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function0;

public final class DeferredResult implements Function0 {
    public final int kind;
    public final Object payload;

    public DeferredResult(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                return StringUtils.concat("Cannot share an image: ", ((Slides) payload).getId());
            case 1:
                return StringUtils.concat("Cannot share an image for: ", ((PollStory) payload).getId());
            case 2:
                return StringUtils.concat("Cannot share an image for: ", ((Story) payload).getId());
            // Every other kind treats the payload as a Flow array and returns a new Object array
            // of the same length, for example 3 flows give a 3-slot array of nulls.
            default:
                return new Object[((Flow[]) payload).length];
        }
    }
}
