/*
 * Base for one axis of a constraint-layout widget, owning start, end and size resolution nodes.
 * The static helpers map a widget anchor to the node it points at, and the connect methods record
 * dependency edges in both directions. resolveDimensionChain then computes size and position once
 * the nodes it depends on are resolved. Subclasses supply resolve, updateFromRun, apply and
 * isDimensionResolved.
 */
package unnamed;

public abstract class ConstraintDimension implements Attachable {
    /**
     * Read by resolveDimensionChain as the match-constraint mode, 0 to 3, not as an axis; the axis
     * is passed there separately.
     */
    public int orientation;
    public NodeSlackCalculator run;
    public SizeBehaviour dimensionBehaviour;
    public final DimensionNode dimension = new DimensionNode(this);
    public int resolvedSize = 0;
    public boolean isResolved = false;
    public final ResolutionNode startTarget = new ResolutionNode(this);
    public final ResolutionNode endTarget = new ResolutionNode(this);
    public RunKind resolutionType = RunKind.NONE;
    public LayoutWidget parentConstraint;

    public ConstraintDimension(LayoutWidget widget) {
        this.parentConstraint = widget;
    }

    /**
     * Links both ways with a fixed margin: node lists target among what it depends on, and target
     * lists node among its dependents.
     */
    public static void connectDirectly(ResolutionNode node, ResolutionNode target, int margin) {
        node.targets.add(target);
        node.margin = margin;
        target.dependents.add(node);
    }

    /**
     * Returns the node in the target widget's horizontal or vertical run that the anchor's target
     * type names, with BASELINE giving the vertical run's baseline node; null when there is no
     * target or the type is any other.
     */
    public static ResolutionNode getTargetAnchor(WidgetAnchor anchor) {
        WidgetAnchor target = anchor.target;
        if (target != null) {
            LayoutWidget parent = target.owner;
            AnchorType type = target.type;
            switch (type) {
                case LEFT:
                    return parent.horizontalRun.startTarget;
                case RIGHT:
                    return parent.horizontalRun.endTarget;
                case TOP:
                    return parent.verticalRun.startTarget;
                case BASELINE:
                    return parent.verticalRun.baseline;
                case BOTTOM:
                    return parent.verticalRun.endTarget;
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Here the run is picked by orientation (0 horizontal, else vertical); LEFT and TOP give its
     * start node, RIGHT and BOTTOM its end node, and baseline or any other type gives null.
     */
    public static ResolutionNode getTargetAnchorForOrientation(WidgetAnchor anchor, int orientation) {
        WidgetAnchor target = anchor.target;
        if (target != null) {
            LayoutWidget parent = target.owner;
            ConstraintDimension dimension = orientation == 0 ? parent.horizontalRun : parent.verticalRun;
            AnchorType type = target.type;
            switch (type) {
                case LEFT:
                case TOP:
                    return dimension.startTarget;
                case RIGHT:
                case BOTTOM:
                    return dimension.endTarget;
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * fromAnchor gains two targets, endAnchor and this run's size node, and becomes a dependent of
     * endAnchor and of dimensionDependentTarget; its margin is kept as factor i with that node
     * rather than as a fixed amount.
     */
    public final void connectWithDimension(ResolutionNode fromAnchor, ResolutionNode endAnchor, int i, DimensionNode dimensionDependentTarget) {
        fromAnchor.targets.add(endAnchor);
        fromAnchor.targets.add(this.dimension);
        fromAnchor.marginFactor = i;
        fromAnchor.marginDependency = dimensionDependentTarget;
        endAnchor.dependents.add(fromAnchor);
        dimensionDependentTarget.dependents.add(fromAnchor);
    }

    /**
     * Worked case with no maximum: minWidth 10, maxWidth 0, i 5 gives max(10, 5) = 10, which
     * differs from i and is returned.
     */
    public final int getLimitedSize(int i, int orientation) {
        LayoutWidget widget = this.parentConstraint;
        if (orientation == 0) {
            int maxSize = widget.maxWidth;
            int limited = Math.max(widget.minWidth, i);
            if (maxSize > 0) {
                limited = Math.min(maxSize, i);
            }
            if (limited != i) {
                return limited;
            }
        } else {
            int maxSize2 = widget.maxHeight;
            int limited2 = Math.max(widget.minHeight, i);
            if (maxSize2 > 0) {
                limited2 = Math.min(maxSize2, i);
            }
            if (limited2 != i) {
                return limited2;
            }
        }
        return i;
    }

    /**
     * Returns the size node's value widened to long, or 0 while it is unresolved.
     */
    public long getResolvedOffset() {
        ResolutionNode node = this.dimension;
        if (node.resolved) {
            return node.value;
        }
        return 0L;
    }

    public abstract boolean isDimensionResolved();

    public abstract void resolve();

    /**
     * Both anchors must have targets, because a null from getTargetAnchor is dereferenced at once;
     * nothing happens until both target nodes are resolved. i is the axis, 0 horizontal and 1
     * vertical.
     */
    public final void resolveDimensionChain(WidgetAnchor start, WidgetAnchor end, int i) {
        int ratioSize;
        ResolutionNode targetAnchor = getTargetAnchor(start);
        ResolutionNode targetAnchor2 = getTargetAnchor(end);
        if (targetAnchor.resolved && targetAnchor2.resolved) {
            int startPos = start.getMargin() + targetAnchor.value;
            int endPos = targetAnchor2.value - end.getMargin();
            int distance = endPos - startPos;
            DimensionNode dimensionNode = this.dimension;
            if (!dimensionNode.resolved && this.dimensionBehaviour == SizeBehaviour.MATCH_CONSTRAINT) {
                int matchDefault = this.orientation;
                if (matchDefault == 0) {
                    dimensionNode.resolve(getLimitedSize(distance, i));
                } else if (matchDefault == 1) {
                    dimensionNode.resolve(Math.min(getLimitedSize(dimensionNode.wrapValue, i), distance));
                } else if (matchDefault == 2) {
                    LayoutWidget parent = this.parentConstraint;
                    LayoutWidget parentWidget = parent.parentWidget;
                    if (parentWidget != null) {
                        ResolutionNode dimension = (i == 0 ? parentWidget.horizontalRun : parentWidget.verticalRun).dimension;
                        if (dimension.resolved) {
                            float ratio = i == 0 ? parent.widthPercent : parent.heightPercent;
                            dimensionNode.resolve(getLimitedSize((int) ((dimension.value * ratio) + 0.5f), i));
                        }
                    }
                } else if (matchDefault == 3) {
                    LayoutWidget parent = this.parentConstraint;
                    ConstraintDimension horizontalDim = parent.horizontalRun;
                    ConstraintDimension verticalDim = parent.verticalRun;
                    SizeBehaviour horizontalBehaviour = horizontalDim.dimensionBehaviour;
                    SizeBehaviour matchConstraint = SizeBehaviour.MATCH_CONSTRAINT;
                    // Mode 3 uses the ratio unless both axes are MATCH_CONSTRAINT in mode 3 at
                    // once. For i 0 the width is the resolved height times the ratio; for i 1 the
                    // height is the width divided by it, so ratio 2 with width 300 gives 150.
                    if (horizontalBehaviour != matchConstraint || horizontalDim.orientation != 3 || verticalDim.dimensionBehaviour != matchConstraint || verticalDim.orientation != 3) {
                        if (i == 0) {
                            horizontalDim = parent.verticalRun;
                        }
                        ResolutionNode dimension2 = horizontalDim.dimension;
                        if (dimension2.resolved) {
                            float ratio2 = parent.dimensionRatio;
                            if (i == 1) {
                                ratioSize = (int) ((dimension2.value / ratio2) + 0.5f);
                            } else {
                                ratioSize = (int) ((ratio2 * dimension2.value) + 0.5f);
                            }
                            dimensionNode.resolve(ratioSize);
                        }
                    }
                }
            }
            if (dimensionNode.resolved) {
                int size = dimensionNode.value;
                ResolutionNode endTarget = this.endTarget;
                ResolutionNode startTarget = this.startTarget;
                // When the size fills the space exactly, the ends sit on the margins and no bias
                // applies.
                if (size == distance) {
                    startTarget.resolve(startPos);
                    endTarget.resolve(endPos);
                    return;
                }
                LayoutWidget parent2 = this.parentConstraint;
                float frac = i == 0 ? parent2.horizontalBias : parent2.verticalBias;
                // Both anchors point at the same node, so the widget centers on it, with margins
                // ignored and bias forced to 0.5.
                if (targetAnchor == targetAnchor2) {
                    startPos = targetAnchor.value;
                    endPos = targetAnchor2.value;
                    frac = 0.5f;
                }
                // Start is startPos plus the bias share of the slack, rounded by adding 0.5 and
                // truncating: startPos 0, endPos 100, size 40 and bias 0.3 give 60 × 0.3 + 0.5 =
                // 18.5, so start is 18 and end is 58.
                startTarget.resolve((int) ((((endPos - startPos) - size) * frac) + (startPos + 0.5f)));
                endTarget.resolve(startTarget.value + dimensionNode.value);
            }
        }
    }

    public abstract void updateFromRun();

    public abstract void apply();
}
