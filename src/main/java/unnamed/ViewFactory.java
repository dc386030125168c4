/*
 * Builds a view holder for an inflated item view, picking the holder class by kind and taking its
 * callbacks from the owning adapter's fields.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewFactory implements Function1
{
    public final int kind;
    public final HomeFeedAdapter2 owner;

    public ViewFactory(HomeFeedAdapter2 owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object ooo)
    {
        switch (kind)
        {
            case 0:
                View root = (View) ooo;
                // getClass on a null view throws NullPointerException, so every branch rejects a
                // missing view before it builds a holder.
                root.getClass();
                // The owner's fields are cast to the types each holder expects, so a mismatch
                // throws ClassCastException when the factory runs, not when it is built.
                ActionFunction action = (ActionFunction) owner.adRequest;
                return new DailyReadsHolder(root, action);
            case 1:
                View view = (View) ooo;
                view.getClass();
                ReceiverDispatchFunction2 decorator = (ReceiverDispatchFunction2) owner.itemDecorator;
                ScreenInvoker listener = (ScreenInvoker) owner.listener;
                return new CardViewHolder4(view, listener, decorator);
            case 2:
                View li = (View) ooo;
                li.getClass();
                Function3 referenceDispatcher = (Function3) owner.viewHolderFactory;
                ScreenInvoker screenInvoker = (ScreenInvoker) owner.listener;
                return new DescriptionBinding(li, referenceDispatcher, screenInvoker);
            default:
                View vi = (View) ooo;
                vi.getClass();
                return owner.createAdViewHolder(vi);
        }
    }


}
