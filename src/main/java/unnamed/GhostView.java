package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.pregnancytracker.R;

public final class GhostView extends ViewGroup implements TransitionGhost {
    public static final int NO_FLAGS;

    public ViewGroup parentView;

    public View ghostChild;

    public int savedVisibility;

    public Matrix transform;

    public final PreDrawDispatcher preDrawListener = new PreDrawDispatcher(this, 1);

    public final View wrappedView;

    static {
        NO_FLAGS = 0;
    }

    public GhostView(View view) {
        super(view.getContext());
        this.wrappedView = view;
        // ViewGroup skips onDraw by default; this turns it on so the ghost painting runs.
        setWillNotDraw(false);
        setClipChildren(false);
        // Layer type 2 is View.LAYER_TYPE_HARDWARE.
        setLayerType(2, null);
    }

    @Override
    public final void attachTo(ViewGroup viewGroup, View view) {
        this.parentView = viewGroup;
        this.ghostChild = view;
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        View view = this.wrappedView;
        view.setTag(R.id.ghost_view, this);
        view.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        // 4 is View.INVISIBLE: the wrapped view keeps its layout slot while its own parent stops
        // drawing it.
        ViewVisibility.set(view, 4);
        if (view.getParent() != null) {
            ((View) view.getParent()).invalidate();
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        View view = this.wrappedView;
        view.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        ViewVisibility.set(view, 0);
        view.setTag(R.id.ghost_view, null);
        if (view.getParent() != null) {
            ((View) view.getParent()).invalidate();
        }
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        BabyProfileUtils.setCapture(canvas, true);
        canvas.setMatrix(this.transform);
        View view = this.wrappedView;
        // View.invalidate is skipped for a view that isn't VISIBLE, so the wrapped view is set to
        // 0 just long enough to be invalidated, then back to 4 before drawChild paints it here.
        ViewVisibility.set(view, 0);
        view.invalidate();
        ViewVisibility.set(view, 4);
        drawChild(canvas, view, getDrawingTime());
        BabyProfileUtils.setCapture(canvas, false);
    }

    @Override // android.view.ViewGroup
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override // android.view.View
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);
        View view = this.wrappedView;
        if ((GhostView) view.getTag(R.id.ghost_view) == this) {
            // Example: setting the ghost to VISIBLE (0) hides the wrapped view (4), and GONE or
            // INVISIBLE shows it (0); after detach the tag is null, so this no longer happens.
            ViewVisibility.set(view, visibility == 0 ? 4 : 0);
        }
    }
}
