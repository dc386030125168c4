/*
 * Models a guideline, a widget with zero thickness in a constraint layout that exposes one anchor.
 * It adds equations for that anchor to a LinearSystem and reads the solved value back into its
 * position. The anchor is top for orientation 0, a horizontal line, and left for orientation 1, a
 * vertical line. The guideline is placed at a fixed final value after setPosition, at an offset
 * from the parent's start (begin) or end (end), or at a fraction of the parent's end (percent).
 */
package unnamed;

import java.util.HashMap;

public final class Guideline2 extends ConstraintWidget {
    /**
     * Set by setPosition and cleared in addToSolver once the fixed value has been added. While it
     * is set, both isResolved methods report true.
     */
    public boolean dirty;
    /**
     * The value -1 means unset. addToSolver checks begin first, then end, then percent, so only
     * the first one set takes effect.
     */
    public float percent = -1.0f;

    public int begin = -1;
    public int end = -1;
    /**
     * Every entry of mAnchors and mListAnchors points at this single anchor, so any side the
     * layout asks about resolves to it.
     */
    public ConstraintAnchor anchor = mTop;
    public int orientation = 0;

    /**
     * Fills every slot of mListAnchors with the top anchor, so that a default horizontal guideline
     * answers through one anchor only.
     */
    public Guideline2() {
        mAnchors.clear();
        mAnchors.add(anchor);
        ConstraintAnchor[] anchors = this.mListAnchors;
        int len = anchors.length;
        for (int i = 0; i < len; i++) {
            anchors[i] = anchor;
        }
    }

    @Override
    public final boolean isResolvedHorizontally() {
        return dirty;
    }

    @Override
    public final boolean isResolvedVertically() {
        return dirty;
    }

    /**
     * Without a parent nothing is updated. Otherwise the solved anchor value becomes mX for a
     * vertical guideline or mY for a horizontal one, and the guideline spans the parent's height
     * or width.
     */
    @Override
    public final void updateFromSolver(LinearSystem system, boolean optimize) {
        if (mParent == null) {
            return;
        }

        ConstraintAnchor anchor = this.anchor;
        int value = LinearSystem.getObjectVariableValue(anchor);
        if (orientation == 1) {
            mX = value;
            mY = 0;
            setHeight(mParent.getHeight());
            setWidth(0);
        } else {
            mX = 0;
            mY = value;
            setWidth(mParent.getWidth());
            setHeight(0);
        }
    }

    /**
     * Stores the position as the anchor's final value and marks the guideline dirty. addToSolver
     * then pins the anchor to it on the next pass.
     */
    public final void setPosition(int position) {
        anchor.setFinalValue(position);
        dirty = true;
    }

    /**
     * Returns early when the orientation is unchanged. Otherwise it rebuilds the anchor lists
     * around left for 1, or top for any other value, so that getAnchor and the solver see the new
     * axis.
     */
    public final void setOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }

        this.orientation = orientation;

        mAnchors.clear();
        if (this.orientation == 1) {
            anchor = mLeft;
        } else {
            anchor = mTop;
        }
        mAnchors.add(anchor);

        ConstraintAnchor[] anchors = this.mListAnchors;
        int len = anchors.length;
        for (int i = 0; i < len; i++) {
            anchors[i] = anchor;
        }
    }

    /**
     * Casting mParent requires the parent to be a ConstraintWidgetContainer. The parent's start
     * and end anchors, and its wrap-content flag, are taken on the axis along which the
     * guideline's anchor moves.
     */
    @Override
    public final void addToSolver(LinearSystem system, boolean optimize) {
        ConstraintWidget container = (ConstraintWidgetContainer) mParent;
        if (container == null) {
            return;
        }

        ConstraintAnchor leftAnchor = container.getAnchor(AnchorType.LEFT);
        ConstraintAnchor rightAnchor = container.getAnchor(AnchorType.RIGHT);

        boolean parentWrapsContent = false;
        if (mParent != null && mParent.mListDimensionBehaviors[0] == DimensionBehaviour.WRAP_CONTENT) {
            parentWrapsContent = true;
        }

        // For a horizontal guideline the bounds become top and bottom, and the wrap flag is read
        // from the vertical dimension behaviour, index 1.
        if (orientation == 0) {
            leftAnchor = container.getAnchor(AnchorType.TOP);
            rightAnchor = container.getAnchor(AnchorType.BOTTOM);
            if (mParent != null && mParent.mListDimensionBehaviors[1] == DimensionBehaviour.WRAP_CONTENT) {
                parentWrapsContent = true;
            } else {
                parentWrapsContent = false;
            }
        }

        // A fixed position from setPosition overrides begin, end and percent. The anchor is held
        // at that value, and a wrapping parent is only kept from shrinking past it.
        if (dirty && anchor.mHasFinalValue) {
            SolverVariable variable = system.createObjectVariable(anchor);
            system.addEquality(variable, anchor.getFinalValue());
            if (begin != -1) {
                if (parentWrapsContent) {
                    SolverVariable endVar = system.createObjectVariable(rightAnchor);
                    system.addGreaterThan(endVar, variable, 0, 5);
                }
            } else if (end != -1) {
                if (parentWrapsContent) {
                    SolverVariable endVar = system.createObjectVariable(rightAnchor);
                    SolverVariable startVar = system.createObjectVariable(leftAnchor);
                    system.addGreaterThan(variable, startVar, 0, 5);
                    system.addGreaterThan(endVar, variable, 0, 5);
                }
            }
            // Clearing the flag means later passes fall back to the begin, end or percent rules.
            dirty = false;
            return;
        }

        if (begin != -1) {
            SolverVariable variable = system.createObjectVariable(anchor);
            SolverVariable startVar = system.createObjectVariable(leftAnchor);
            // The anchor is held at begin pixels after the parent's start, with strength 8. For
            // example, begin 48 puts it at the start plus 48.
            system.addEquality(variable, startVar, begin, 8);
            if (parentWrapsContent) {
                SolverVariable endVar = system.createObjectVariable(rightAnchor);
                system.addGreaterThan(endVar, variable, 0, 5);
            }
        } else if (end != -1) {
            SolverVariable variable = system.createObjectVariable(anchor);
            SolverVariable endVar = system.createObjectVariable(rightAnchor);
            // The offset is negated because the anchor sits before the parent's end. For example,
            // end 32 gives the end minus 32.
            system.addEquality(variable, endVar, -end, 8);
            if (parentWrapsContent) {
                SolverVariable startVar = system.createObjectVariable(leftAnchor);
                system.addGreaterThan(variable, startVar, 0, 5);
                system.addGreaterThan(endVar, variable, 0, 5);
            }
        } else if (percent != -1.0f) {
            SolverVariable variable = system.createObjectVariable(anchor);
            SolverVariable endVar = system.createObjectVariable(rightAnchor);
            float pct = percent;
            ArrayRow row = system.createRow();
            row.variables.put(variable, -1.0f);
            row.variables.put(endVar, pct);
            system.addConstraint(row);
        }
    }

    @Override
    public final boolean allowedInBarrier() {
        return true;
    }

    /**
     * setOrientation runs after the fields are copied so that the anchor lists are rebuilt for the
     * copied axis.
     */
    @Override
    public final void copy(ConstraintWidget other, HashMap map) {
        super.copy(other, map);
        Guideline2 guideline = (Guideline2) other;
        percent = guideline.percent;
        begin = guideline.begin;
        end = guideline.end;
        setOrientation(guideline.orientation);
    }

    /**
     * Returns the guideline's anchor only for sides on its own axis: left and right when vertical,
     * top and bottom when horizontal. Every other request returns null.
     */
    @Override
    public final ConstraintAnchor getAnchor(AnchorType type) {
        switch (type) {
            case LEFT:
            case RIGHT:
                if (orientation == 1) {
                    return anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (orientation == 0) {
                    return anchor;
                }
                break;
            default:
                break;
        }
        return null;
    }
}
