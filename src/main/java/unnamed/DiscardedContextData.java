package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The data builder of the invalid tracking context (PlatformContext's no-argument constructor):
 * it accepts the context's map holder and adds nothing to it (R8 had merged it into
 * DeepLinkActionFunction, kind 11).
 */
public final class DiscardedContextData implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        OrderedMapHolder holder = (OrderedMapHolder) p0;
        return Unit.INSTANCE;
    }
}
