package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Builds the baby names game's card holders for BabyNamesCardAdapter: 0 the name card, 1 the
 * affirmation, 2 the first tutorial step, 3 the later tutorial steps, 4 the error card (a tap
 * retries) and any other kind the ad card. The adapter's callbacks are read when a holder is built,
 * since the factories are registered before the adapter's fields are set.
 */
public final class BabyNamesViewHolderFactory implements Function1 {
    public final BabyNamesCardAdapter adapter;
    public final int kind;

    public BabyNamesViewHolderFactory(BabyNamesCardAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        view.getClass();
        BabyNamesCardAdapter adapter = this.adapter;
        switch (this.kind) {
            case 0:
                return new BabyNameViewHolder(view, adapter.onReadMoreClick, adapter.onCardViewShown, adapter.onLinkClick, adapter.listener);
            case 1:
                return new AffirmationCardViewHolder(view, adapter.onCardViewShown);
            case 2:
                return new TutorialViewHolder(view, adapter.onCardViewShown);
            case 3:
                return new SecondaryTutorialViewHolder(view, adapter.onCardViewShown);
            case 4:
                return new ListDelegateAdapter.PollErrorViewHolder(view, adapter.onRetryClick);
            default:
                return adapter.createAdViewHolder(view);
        }
    }
}
