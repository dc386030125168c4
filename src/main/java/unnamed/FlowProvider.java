package unnamed;

/**
 * Supplies a Flow2 for the given request.
 */
public interface FlowProvider
{
    Flow2 getFlow(final FlowRequest request);
}
