/*
 * Serves several callback interfaces from one object holding a kind and a data value, with each
 * method casting data to the type it needs. The child-bounds methods need a RecyclerView layout
 * manager, the menu callback a Toolbar, get a provider, content progress an ad playback controller
 * and wrapNegatedOffset an inset drawable. A call whose cast does not match data throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * NotificationParams' library roles that no app code builds (RecyclerView's child bounds callback,
 * the Toolbar's menu callback, the transport's provider of kind 9 and the service wrapper, the IMA
 * content progress provider and the inset corner size), kept apart, unchanged, out of the build:
 * they need library internals that no file declares (OverflowPresenter, MenuPreparer, EventDatabaseHelper ...).
 */
public final class DetachedNotificationParams implements ChildBoundsCallback,
                                                 ValueProvider, OptionsMenuCallback, ContentProgressProvider {
    public final int kind;
    public Object data;

    public DetachedNotificationParams(final Object data, final int kind) {
        super();
        this.kind = kind;
        this.data = data;
    }

    /**
     * A child's start edge includes its left margin: decorated left 40 with margin 8 gives 32, and
     * getViewEnd likewise adds the right margin to the decorated right.
     */
    @Override
    public int getViewStart(final View view) {
        return ((RecyclerView.LayoutManager)this.data).getDecoratedLeft(view) - ((RecyclerView.LayoutParams)view.getLayoutParams()).leftMargin;
    }

    @Override
    public int getStartPadding() {
        return ((RecyclerView.LayoutManager)this.data).getPaddingLeft();
    }

    /**
     * The end bound is the layout manager's width less its right padding, so 1080 − 24 gives 1056.
     */
    @Override
    public int getEndBound() {
        final RecyclerView.LayoutManager f = (RecyclerView.LayoutManager)this.data;
        return f.getWidth() - f.getPaddingRight();
    }

    @Override
    public View getChildAt(final int index) {
        return ((RecyclerView.LayoutManager)this.data).getChildAt(index);
    }

    @Override
    public void notifyListeners(final OptionsMenu menu) {
        final Toolbar toolbar = (Toolbar)this.data;
        final OverflowPresenter presenter = toolbar.a.t;
        // Menu preparers run only when there is no presenter or its overflow is not showing; the
        // listener holder below is notified in either case whenever it is non-null.
        if (presenter == null || !presenter.isOverflowShowing()) {
            for (final MenuPreparer preparer : (CopyOnWriteArrayList<MenuPreparer>)toolbar.G.b) {
                preparer.prepareMenu(menu);
            }
        }
        final ListenerHolder o = toolbar.O;
        if (o != null) {
            o.onMenuModeChanged(menu);
        }
    }

    @Override
    public int getViewEnd(final View view) {
        return ((RecyclerView.LayoutManager)this.data).getDecoratedRight(view) + ((RecyclerView.LayoutParams)view.getLayoutParams()).rightMargin;
    }

    @Override
    public Object get() {
        // Kind 9 builds the event database helper from the provider's context, and any other kind
        // wraps the provided service.
        switch (this.kind) {
            case 9: {
                return new EventDatabaseHelper(
                    (Context)((ContextProvider)this.data).get(),
                    Integer.valueOf(EventDatabaseHelper.SCHEMA_VERSION),
                    "com.google.android.datatransport.events");
            }
            default: {
                return new ServiceWrapper((WrappedService)((ServiceProvider)this.data).get());
            }
        }
    }

    @Override
    public VideoProgressUpdate getContentProgress() {
        final ProgressTracker tracker = (ProgressTracker)((AdPlaybackController)this.data).progressTracker;
        // Progress is reported only once a tracker exists with a positive duration; until then the
        // not-ready constant is returned.
        if (tracker != null && tracker.getDuration() > 0L) {
            return new VideoProgressUpdate(tracker.getPosition(), tracker.getDuration());
        }
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }

    /**
     * Proportional sizes pass through unchanged, while any other measurer is wrapped with the
     * inset length negated, so an inset of 12 gives an offset of −12.
     */
    public RectMeasurer wrapNegatedOffset(final RectMeasurer rectMeasurer) {
        if (rectMeasurer instanceof ProportionalSize) {
            return rectMeasurer;
        }
        return new OffsetCornerSize(-((InsetShapeDrawable)this.data).getInsetLength(), rectMeasurer);
    }

    /**
     * Menu item clicks are never consumed here.
     */
    @Override
    public boolean handleMenuItem(final OptionsMenu menu, final MenuItem menuItem) {
        return false;
    }
}
