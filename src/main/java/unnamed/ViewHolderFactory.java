/*
 * Builds a view holder for an inflated View, with kind choosing the type: 0 a DailyReadsHolder, 1
 * an ActionCardRowHolder, any other value a CardViewHolder. Each holder is given callbacks read
 * from the shared HolderConfig.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewHolderFactory implements Function1 {
    public final int kind;
    public final HolderConfig holderConfig;

    public ViewHolderFactory(HolderConfig holderConfig, int i) {
        this.kind = i;
        this.holderConfig = holderConfig;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        HolderConfig holderConfig = this.holderConfig;
        switch (i) {
            case 0:
                View it = (View) obj;
                // A null view throws NullPointerException before any holder is made.
                it.getClass();
                // The config fields are cast on each call, so a field of the wrong type fails
                // here, when the holder is created.
                return new DailyReadsHolder(it, (kotlin.Function) holderConfig.dailyReadsAction);
            case 1:
                View it2 = (View) obj;
                it2.getClass();
                ActionCardRowHolder it3 = new ActionCardRowHolder(it2, (kotlin.Function) holderConfig.primaryAction, (kotlin.Function) holderConfig.secondaryAction, (ActionDispatcher) holderConfig.actionDispatcher);
                return it3;
            default:
                View it4 = (View) obj;
                it4.getClass();
                CardViewHolder it5 = new CardViewHolder(it4, (ActionDispatcher) holderConfig.cardActionDispatcher, (kotlin.Function) holderConfig.cardAction);
                return it5;
        }
    }
}
