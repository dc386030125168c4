package unnamed;

/**
 * Supplies a Flow2 for the given request.
 */
public interface FlowProvider
{
    kotlinx.coroutines.flow.Flow getFlow(final FlowRequest request);
}
