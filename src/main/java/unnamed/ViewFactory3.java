/*
 * Serves ArticleAdapter in two roles chosen by kind. Most kinds take an inflated View and build
 * the matching view holder, wired to the adapter's handlers. Kinds 12 and 13 act as callbacks that
 * forward to the adapter's onRetry and onValueSelected. Kind 3 and the default branch build a
 * CallbackViewHolder whose callback is a nested ViewFactory3 of kind 13 or 12, so those holders
 * reach the adapter through this same class. Every branch rejects a null argument through getClass
 * before using it.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Creates the adapter's view holders by kind and forwards two of its callbacks.
 */
public final class ViewFactory3
    implements Function1
{

    /**
     * The adapter's handlers and scope are read from this field each time invoke runs, not when
     * the factory is constructed.
     */
    public final ArticleAdapter owner;

    public final int kind;

    public ViewFactory3(ArticleAdapter articleadapter, int kind)
    {
        this.kind = kind;
        owner = articleadapter;
    }

    @Override
    public final Object invoke(Object obj)
    {
        switch (kind) {
        case 0: {
            View view = (View)obj;
            view.getClass();
            return new MultiTypeViewHolder4(view, owner.linkHandler);
        }
        case 1: {
            View view = (View)obj;
            view.getClass();
            return new ScopedViewHolder(view, owner.lifecycleScope);
        }
        case 2: {
            View view = (View)obj;
            view.getClass();
            return new EntryViewHolder(view, owner.entryHandler);
        }
        case 3: {
            View view = (View)obj;
            view.getClass();
            // This holder's callback is kind 13, so the values it passes reach
            // owner.onValueSelected.
            return new CallbackViewHolder(view, new ViewFactory3(owner, 13));
        }
        case 4: {
            View view = (View)obj;
            view.getClass();
            return new LinkViewHolder(view, owner.linkHandler);
        }
        case 5: {
            View view = (View)obj;
            view.getClass();
            return new ActionViewHolder(view, owner.actionHandler);
        }
        case 6: {
            View view = (View)obj;
            view.getClass();
            return new MultiTypeViewHolder4(view, owner.itemHandler, owner.itemCallback, owner.linkHandler, owner.bannerHandler, owner.featureHandler);
        }
        case 7: {
            View view = (View)obj;
            view.getClass();
            return new ArticleViewHolder(view, owner.articleHandler, owner.articleCallback, owner.articleObserver, owner.linkHandler);
        }
        case 8: {
            View view = (View)obj;
            view.getClass();
            return new PromptViewHolder(view, owner.promptHandler, owner.linkHandler);
        }
        case 9: {
            View view = (View)obj;
            view.getClass();
            // Kinds 9 and 10 build the same SectionViewHolder, with two null arguments and 12.
            return new SectionViewHolder(view, owner.sectionHandler, null, null, 12);
        }
        case 10: {
            View view = (View)obj;
            view.getClass();
            return new SectionViewHolder(view, owner.sectionHandler, null, null, 12);
        }
        case 11: {
            View view = (View)obj;
            view.getClass();
            return new ToolViewHolder(view, owner.toolHandler);
        }
        case 12: {
            obj.getClass();
            // The argument is checked for null but otherwise ignored, and the result is Unit.
            owner.onRetry.invoke();
            return Unit.INSTANCE;
        }
        case 13: {
            obj.getClass();
            // The argument must be a Long, or the cast throws.
            owner.onValueSelected.invoke((Long)obj);
            return Unit.INSTANCE;
        }
        case 14: {
            View view = (View)obj;
            view.getClass();
            return new ListEntryViewHolder(view, owner.listHandler);
        }
        case 15: {
            View view = (View)obj;
            view.getClass();
            return new BannerViewHolder(view, owner.bannerHandler, 12);
        }
        case 16: {
            View view = (View)obj;
            view.getClass();
            return new FeatureViewHolder(view, owner.featureHandler);
        }
        case 17: {
            View view = (View)obj;
            view.getClass();
            // Kind 17 leaves holder creation to ArticleHolders.createHolder, passing the adapter
            // and the view.
            return ArticleHolders.createHolder(owner, view);
        }
        default: {
            View view = (View)obj;
            view.getClass();
            // Any kind not listed, such as 18 or a negative value, builds a holder whose kind 12
            // callback triggers owner.onRetry.
            return new CallbackViewHolder(view, new ViewFactory3(owner, 12));
        }
        }
    }
}
