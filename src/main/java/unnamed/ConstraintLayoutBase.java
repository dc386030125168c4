/*
 * Abstract widget container that tracks padding, measured size and a dirty flag, and measures
 * children through a LayoutStrategy. applyMeasureResult finds a strategy, either its own or one
 * copied from the nearest ancestor that has one. It loads the requested width and height
 * behaviours and sizes into the shared Measurement, lets the strategy measure the child, and
 * copies the size and baseline back onto the child. Subclasses supply layoutContainer.
 */
package unnamed;

public abstract class ConstraintLayoutBase extends WidgetGroup {
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    public boolean dirty = false;
    public int flags = 0;
    public int counter = 0;
    /**
     * The same Measurement instance is reused by every applyMeasureResult call, so each call
     * overwrites its outputs.
     */
    public final Measurement measurer = new Measurement();
    public LayoutStrategy layoutStrategy = null;

    @Override
    public final void markChildrenDirty() {
        // Only the first widgetCount slots are live, and null slots are skipped.
        for (int i = 0; i < this.widgetCount; i++) {
            Widget widget = this.widgets[i];
            if (widget != null) {
                widget.measureDirty = true;
            }
        }
    }

    public final void applyMeasureResult(Widget widget, SizeBehaviour widthSpec, int widthSize, SizeBehaviour heightSpec, int heightSize) {
        LayoutStrategy temp;
        Widget parent = this.parent;
        // Takes the strategy from the nearest ancestor container that has one
        while (true) {
            temp = this.layoutStrategy;
            if (temp != null) {
                break;
            }
            if (parent == null) {
                break;
            }
            // Caching the ancestor's strategy in this field lets later calls stop at the first
            // check. Every ancestor visited must be a WidgetContainer for this cast to succeed.
            this.layoutStrategy = ((WidgetContainer) parent).layoutStrategy;
            parent = parent.parent;
        }
        Measurement measure = this.measurer;
        measure.widthBehaviour = widthSpec;
        measure.heightBehaviour = heightSpec;
        measure.widthSize = widthSize;
        measure.heightSize = heightSize;
        // Requires a strategy on this container or on some ancestor; otherwise temp is still null
        // at this point.
        temp.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.hasBaseline;
        widget.setBaselineDistance(measure.baseline);
    }

    public abstract void layoutContainer(int i, int i2, int i3, int i4);
}
