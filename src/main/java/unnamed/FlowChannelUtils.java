/*
 * Works out the buffer settings for sharing a flow that replays the given number of values. The
 * extra capacity is the larger of replay and the default channel buffer size, minus replay. With
 * replay 0 it equals the default size, and with replay at or above the default it is 0. A
 * ChannelFlow whose channel operators can be dropped is unwrapped to its upstream and keeps its
 * own overflow policy and context. Any other flow is wrapped as it is, with SUSPEND and an empty
 * context.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public abstract class FlowChannelUtils {
    public static final PsshData fuseFlow(kotlinx.coroutines.flow.Flow flow, int replay) {
        CoroutineChannel.Key.getClass();
        int defaultCapacity = ChannelDefaults.DEFAULT_BUFFER_SIZE;
        if (replay >= defaultCapacity) {
            defaultCapacity = replay;
        }
        int extraCapacity = defaultCapacity - replay;
        if (flow instanceof ChannelFlow) {
            ChannelFlow channelFlow = (ChannelFlow) flow;
            BufferOverflow bufferOverflow = channelFlow.onBufferOverflow;
            kotlinx.coroutines.flow.Flow upstream = channelFlow.dropChannelOperators();
            if (upstream != null) {
                // With SUSPEND overflow, a capacity of 0 gives 0 and -3 or -2 give the computed
                // extra capacity. With any other overflow, these three capacities give 1 when
                // replay is 0 and 0 otherwise. Any other capacity is used as it stands.
                int capacity = channelFlow.capacity;
                // -3, -2 and 0 are the special capacities that fall back to a computed extra buffer
                int extraBufferCapacity = capacity == -3 || capacity == -2 || capacity == 0 ? bufferOverflow == BufferOverflow.SUSPEND ? capacity == 0 ? 0 : extraCapacity : replay == 0 ? 1 : 0 : capacity;
                return new PsshData(upstream, extraBufferCapacity, bufferOverflow, channelFlow.context);
            }
        }
        return new PsshData(flow, extraCapacity, BufferOverflow.SUSPEND, EmptyCoroutineContext.INSTANCE);
    }
}
