/*
 * Creates view holders from an inflated View for ContentItemsAdapter, with type choosing which
 * one. Type 0 gives a LabelBinder wired to the owner's deep-link and item-action callbacks and its
 * enabled flag. Any other type gives a DailyReadsHolder whose button sends clicks to the owner's
 * content and daily-reads callbacks.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChecklistViewFactory implements Function1 {
    public final int type;
    public final ContentItemsAdapter owner;

    public ChecklistViewFactory(ContentItemsAdapter owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        ContentItemsAdapter owner = this.owner;
        switch (i) {
            case 0:
                View view = (View) obj;
                DispatchFunction6 onDeepLinkClick = owner.onDeepLinkClick;
                Function2 function2 = owner.onItemAction;
                boolean enabled = owner.enabled;
                DeepLinkActionFunction deepLinkActionFunction = new DeepLinkActionFunction(22);
                return new LabelBinder(view, onDeepLinkClick, function2, enabled, deepLinkActionFunction);
            default:
                View view2 = (View) obj;
                Function1 function1 = owner.onContentClick;
                Function0 function0 = owner.onDailyReadsClick;
                DailyReadsHolder dailyReadsHolder = new DailyReadsHolder(view2, null, 5);
                // Clips the row's drawing to its outline, so child content cannot paint outside
                // the view's outline shape.
                view2.setClipToOutline(true);
                // The click handler gets the new holder and both callbacks; kind 5 selects which
                // of them it calls.
                view2.findViewById(com.fenvetix.pregnancytracker.R.id.button).setOnClickListener(new ClickHandler(dailyReadsHolder, 5, function1, function0));
                return dailyReadsHolder;
        }
    }
}
