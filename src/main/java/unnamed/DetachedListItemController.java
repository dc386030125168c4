/*
 * Builds the rows of one kick-count session: each call to buildItems appends a session row and
 * then its actions row. registerFactories binds each of the two layouts to a
 * KickSessionViewFactory that is given this adapter. The three callbacks are stored in public
 * fields.
 */
package unnamed;

import model.FaqContent;
import kotlin.jvm.functions.Function3;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.pregnancytracker.R;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ListItemController's kind 1 (a kick session row and its actions row, each session of an event),
 * which no file builds, kept apart, unchanged, so that it may stay out of the build.
 */
public final class DetachedListItemController extends BaseDiffAdapter {
    public final int kind;
    public final Function first;
    public final Function second;
    public final Function third;
    /** False while the base constructor calls registerFactories, before kind is set. */
    private boolean registered;

    /**
     * The getClass calls throw NullPointerException for a null context or a null profile callback.
     * The other two callbacks are stored without a check.
     */
    public DetachedListItemController(Context context, Function1 onViewProfileClicked, SwitchableUnitAction onViewArticleCommentClicked, SwitchableUnitAction onCommentButtonClicked) {
        super(context);
        kind = 1;
        context.getClass();
        onViewProfileClicked.getClass();
        first = onViewProfileClicked;
        second = onViewArticleCommentClicked;
        third = onCommentButtonClicked;
        // The base constructor ran registerFactories before kind was set.
        registered = true;
        // Runs once registered is true, so this is the call that adds kind 1's factories.
        registerFactories(viewFactories);
    }

    @Override
    public final void buildItems(List listBuilder, Object data) {
        switch (this.kind) {
            case 1:
                // A non-EventItem throws ClassCastException at the cast, and a null data throws
                // NullPointerException at getClass.
                EventItem eventItem = (EventItem) data;
                eventItem.getClass();
                KickSessionItem event = new KickSessionItem(R.layout.view_holder_kick_tracker_session_item, eventItem);
                KickSessionActions action = new KickSessionActions(eventItem);
                // The session row is added before its actions row, so the actions sit directly
                // below it in the list.
                listBuilder.add(event);
                listBuilder.add(action);
                return;
            default:
                return;
        }
    }

    @Override
    public final void registerFactories(ViewFactoryMap factories) {
        // registered is false during the base constructor's call, so that early call adds nothing.
        if (!registered) {
            return;
        }
        switch (this.kind) {
            case 1:
                // Both factories receive this adapter. They differ only in the second argument: 0
                // for the session row and 1 for the actions row.
                factories.register(new int[]{R.layout.view_holder_kick_tracker_session_item}, new KickSessionViewFactory(this, 0));
                factories.register(new int[]{R.layout.view_holder_calendar_kick_tracker_session_actions}, new KickSessionViewFactory(this, 1));
                return;
            default:
                return;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recycler) {
        switch (this.kind) {
            case 1:
                recycler.getClass();
                super.onAttachedToRecyclerView(recycler);
                // Set after the base attach, so this animator replaces whatever animator the
                // RecyclerView had for kind 1.
                recycler.setItemAnimator(new CalendarItemAnimator(15));
                return;
            default:
                super.onAttachedToRecyclerView(recycler);
                return;
        }
    }
}
