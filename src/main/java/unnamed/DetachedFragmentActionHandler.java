package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The kinds of FragmentActionHandler that no file builds (a retry action on a message builder; MessageBuilder and
 * FragmentClickAction stand nowhere): kept here unchanged, out of the build, until a caller needs them.
 */
public final class DetachedFragmentActionHandler implements Function1 {
    public final int kind;
    public final CommunityFragment fragment;

    public DetachedFragmentActionHandler(CommunityFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        CommunityFragment communityFragment = this.fragment;
        switch (this.kind) {
            // Returns Unit because this kind serves as a builder callback.
            default: {
                MessageBuilder messageBuilder = (MessageBuilder) o;
                messageBuilder.setAction(com.fenvetix.pregnancytracker.R.string.error_try_again, new FragmentClickAction(communityFragment, 28));
                return Unit.INSTANCE;
            }
        }
    }
}
