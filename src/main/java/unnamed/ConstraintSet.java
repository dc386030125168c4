/*
 * Holds one view's constraint state in four groups (layout, motion, propertySet and transform),
 * plus visibility, an id string, custom values and a shared derivedState reference. The
 * constructor resets every group to fixed defaults. fromLayoutParams fills the layout group from a
 * ConstraintParams, and applyTo writes that group back and validates the target. clone produces a
 * fresh set and then copies the groups into it.
 */
package unnamed;

import java.util.HashMap;

public final class ConstraintSet {
    /**
     * The four groups are final and created per instance, so callers mutate their fields in place
     * rather than replacing them.
     */
    public final LayoutSpec layout = new LayoutSpec();
    public final MotionProperties motion = new MotionProperties();
    public final PropertyValues propertySet = new PropertyValues();
    public final LayoutAttributes transform = new LayoutAttributes();
    /**
     * clone copies this reference, so an original and its copy share the same ConstraintDelta
     * object.
     */
    public ConstraintDelta derivedState;
    /**
     * Starts as a new empty map for every instance. clone does not copy it, so a copy always
     * starts with no custom values.
     */
    public HashMap customValues;
    /**
     * Never set in this class, so clone leaves it null on the copy.
     */
    public String idString;
    /**
     * Separate from motion.visibility and transform.visibility, which the constructor sets to 0.
     * fromLayoutParams overwrites this field, and clone copies it.
     */
    public int visibility;

    public ConstraintSet() {
        // Motion defaults are: not applied, fully opaque (alpha 1), and progress NaN.
        MotionProperties motionVar = motion;
        motionVar.applied = false;
        motionVar.visibility = 0;
        motionVar.visibilityMode = 0;
        motionVar.alpha = 1.0f;
        motionVar.progress = Float.NaN;

        // Transform defaults use NaN for weight, radius and offset, -1 for mode, order and count,
        // and -3 for resourceType.
        LayoutAttributes transformVar = transform;
        transformVar.hasValues = false;
        transformVar.mode = -1;
        transformVar.id = 0;
        transformVar.name = null;
        transformVar.order = -1;
        transformVar.visibility = 0;
        transformVar.weight = Float.NaN;
        transformVar.radius = Float.NaN;
        transformVar.offset = Float.NaN;
        transformVar.count = -1;
        transformVar.label = null;
        transformVar.resourceType = -3;
        transformVar.resourceId = -1;

        // Layout defaults set every anchor field to -1, both biases to 0.5, all plain margins to 0
        // and both match-constraint percents to 1. width, height and constraintTag are not set
        // here, so they keep LayoutSpec's own initial values until fromLayoutParams copies them.
        LayoutSpec layoutVar = layout;
        layoutVar.isGuideline = false;
        layoutVar.applied = false;
        layoutVar.guideBegin = -1;
        layoutVar.guideEnd = -1;
        layoutVar.guidePercent = -1.0f;
        layoutVar.guidelineUseRtl = true;
        layoutVar.leftToLeft = -1;
        layoutVar.leftToRight = -1;
        layoutVar.rightToLeft = -1;
        layoutVar.rightToRight = -1;
        layoutVar.topToTop = -1;
        layoutVar.topToBottom = -1;
        layoutVar.bottomToTop = -1;
        layoutVar.bottomToBottom = -1;
        layoutVar.baselineToBaseline = -1;
        layoutVar.baselineToTop = -1;
        layoutVar.baselineToBottom = -1;
        layoutVar.startToEnd = -1;
        layoutVar.startToStart = -1;
        layoutVar.endToStart = -1;
        layoutVar.endToEnd = -1;
        layoutVar.horizontalBias = 0.5f;
        layoutVar.verticalBias = 0.5f;
        layoutVar.dimensionRatio = null;
        layoutVar.circleConstraint = -1;
        layoutVar.circleRadius = 0;
        layoutVar.circleAngle = 0.0f;
        layoutVar.editorAbsoluteX = -1;
        layoutVar.editorAbsoluteY = -1;
        layoutVar.orientation = -1;
        layoutVar.leftMargin = 0;
        layoutVar.rightMargin = 0;
        layoutVar.topMargin = 0;
        layoutVar.bottomMargin = 0;
        layoutVar.endMargin = 0;
        layoutVar.startMargin = 0;
        layoutVar.baselineMargin = 0;
        // Gone margins default to Integer.MIN_VALUE rather than 0, so the default stays distinct
        // from an explicit margin of 0.
        layoutVar.goneLeftMargin = Integer.MIN_VALUE;
        layoutVar.goneTopMargin = Integer.MIN_VALUE;
        layoutVar.goneRightMargin = Integer.MIN_VALUE;
        layoutVar.goneBottomMargin = Integer.MIN_VALUE;
        layoutVar.goneEndMargin = Integer.MIN_VALUE;
        layoutVar.goneStartMargin = Integer.MIN_VALUE;
        layoutVar.goneBaselineMargin = Integer.MIN_VALUE;
        layoutVar.verticalWeight = -1.0f;
        layoutVar.horizontalWeight = -1.0f;
        layoutVar.horizontalChainStyle = 0;
        layoutVar.verticalChainStyle = 0;
        layoutVar.widthDefault = 0;
        layoutVar.heightDefault = 0;
        layoutVar.widthMax = 0;
        layoutVar.heightMax = 0;
        layoutVar.widthMin = 0;
        layoutVar.heightMin = 0;
        layoutVar.widthPercent = 1.0f;
        layoutVar.heightPercent = 1.0f;
        layoutVar.barrierDirection = -1;
        layoutVar.barrierMargin = 0;
        layoutVar.helperType = -1;
        layoutVar.constrainedWidth = false;
        layoutVar.constrainedHeight = false;
        layoutVar.barrierAllowsGoneWidgets = true;
        layoutVar.wrapBehavior = 0;

        // Property defaults are an identity transform: no rotation, scale 1, no translation and no
        // elevation, with pivots left as NaN.
        PropertyValues propertyVar = propertySet;
        propertyVar.applied = false;
        propertyVar.rotation = 0.0f;
        propertyVar.rotationX = 0.0f;
        propertyVar.rotationY = 0.0f;
        propertyVar.scaleX = 1.0f;
        propertyVar.scaleY = 1.0f;
        propertyVar.pivotX = Float.NaN;
        propertyVar.pivotY = Float.NaN;
        propertyVar.pivotTarget = -1;
        propertyVar.translationX = 0.0f;
        propertyVar.translationY = 0.0f;
        propertyVar.translationZ = 0.0f;
        propertyVar.applyElevation = false;
        propertyVar.elevation = 0.0f;

        customValues = new HashMap();
    }

    /**
     * Overwrites only visibility and the layout group; motion, propertySet and transform are left
     * untouched. Most fields copy by the same name. The matchConstraint* fields map to
     * widthDefault, heightMax, widthPercent and so on, and wrapBehaviorInParent maps to
     * wrapBehavior.
     */
    public static void fromLayoutParams(ConstraintSet set, int visibility, ConstraintParams params) {
        set.visibility = visibility;
        LayoutSpec layout = set.layout;
        layout.leftToLeft = params.leftToLeft;
        layout.leftToRight = params.leftToRight;
        layout.rightToLeft = params.rightToLeft;
        layout.rightToRight = params.rightToRight;
        layout.topToTop = params.topToTop;
        layout.topToBottom = params.topToBottom;
        layout.bottomToTop = params.bottomToTop;
        layout.bottomToBottom = params.bottomToBottom;
        layout.baselineToBaseline = params.baselineToBaseline;
        layout.baselineToTop = params.baselineToTop;
        layout.baselineToBottom = params.baselineToBottom;
        layout.startToEnd = params.startToEnd;
        layout.startToStart = params.startToStart;
        layout.endToStart = params.endToStart;
        layout.endToEnd = params.endToEnd;
        layout.horizontalBias = params.horizontalBias;
        layout.verticalBias = params.verticalBias;
        layout.dimensionRatio = params.dimensionRatio;
        layout.circleConstraint = params.circleConstraint;
        layout.circleRadius = params.circleRadius;
        layout.circleAngle = params.circleAngle;
        layout.editorAbsoluteX = params.editorAbsoluteX;
        layout.editorAbsoluteY = params.editorAbsoluteY;
        layout.orientation = params.orientation;
        layout.guidePercent = params.guidePercent;
        layout.guideBegin = params.guideBegin;
        layout.guideEnd = params.guideEnd;
        // fromLayoutParams is the only place in this class that assigns width and height.
        layout.width = params.width;
        layout.height = params.height;
        layout.leftMargin = params.leftMargin;
        layout.rightMargin = params.rightMargin;
        layout.topMargin = params.topMargin;
        layout.bottomMargin = params.bottomMargin;
        layout.baselineMargin = params.baselineMargin;
        layout.verticalWeight = params.verticalWeight;
        layout.horizontalWeight = params.horizontalWeight;
        layout.verticalChainStyle = params.verticalChainStyle;
        layout.horizontalChainStyle = params.horizontalChainStyle;
        layout.constrainedWidth = params.constrainedWidth;
        layout.constrainedHeight = params.constrainedHeight;
        layout.widthDefault = params.matchConstraintDefaultWidth;
        layout.heightDefault = params.matchConstraintDefaultHeight;
        layout.widthMax = params.matchConstraintMaxWidth;
        layout.heightMax = params.matchConstraintMaxHeight;
        layout.widthMin = params.matchConstraintMinWidth;
        layout.heightMin = params.matchConstraintMinHeight;
        layout.widthPercent = params.matchConstraintPercentWidth;
        layout.heightPercent = params.matchConstraintPercentHeight;
        // Copied even when null, unlike applyTo, which skips a null tag.
        layout.constraintTag = params.constraintTag;
        layout.goneTopMargin = params.goneTopMargin;
        layout.goneBottomMargin = params.goneBottomMargin;
        layout.goneLeftMargin = params.goneLeftMargin;
        layout.goneRightMargin = params.goneRightMargin;
        layout.goneStartMargin = params.goneStartMargin;
        layout.goneEndMargin = params.goneEndMargin;
        layout.goneBaselineMargin = params.goneBaselineMargin;
        layout.wrapBehavior = params.wrapBehaviorInParent;
        // Start and end margins come through the getters rather than fields, and they are copied
        // after all other values.
        layout.endMargin = params.getMarginEnd();
        layout.startMargin = params.getMarginStart();
    }

    /**
     * Writes the layout group back onto params. goneLeftMargin, goneRightMargin,
     * goneBaselineMargin and baselineMargin are not written, so those values on params stay as
     * they were, even after a round trip through fromLayoutParams.
     */
    public final void applyTo(ConstraintParams params) {
        LayoutSpec layout = this.layout;
        params.leftToLeft = layout.leftToLeft;
        params.leftToRight = layout.leftToRight;
        params.rightToLeft = layout.rightToLeft;
        params.rightToRight = layout.rightToRight;
        params.topToTop = layout.topToTop;
        params.topToBottom = layout.topToBottom;
        params.bottomToTop = layout.bottomToTop;
        params.bottomToBottom = layout.bottomToBottom;
        params.baselineToBaseline = layout.baselineToBaseline;
        params.baselineToTop = layout.baselineToTop;
        params.baselineToBottom = layout.baselineToBottom;
        params.startToEnd = layout.startToEnd;
        params.startToStart = layout.startToStart;
        params.endToStart = layout.endToStart;
        params.endToEnd = layout.endToEnd;
        params.leftMargin = layout.leftMargin;
        params.rightMargin = layout.rightMargin;
        params.topMargin = layout.topMargin;
        params.bottomMargin = layout.bottomMargin;
        params.goneStartMargin = layout.goneStartMargin;
        params.goneEndMargin = layout.goneEndMargin;
        params.goneTopMargin = layout.goneTopMargin;
        params.goneBottomMargin = layout.goneBottomMargin;
        params.horizontalBias = layout.horizontalBias;
        params.verticalBias = layout.verticalBias;
        params.circleConstraint = layout.circleConstraint;
        params.circleRadius = layout.circleRadius;
        params.circleAngle = layout.circleAngle;
        params.dimensionRatio = layout.dimensionRatio;
        params.editorAbsoluteX = layout.editorAbsoluteX;
        params.editorAbsoluteY = layout.editorAbsoluteY;
        params.verticalWeight = layout.verticalWeight;
        params.horizontalWeight = layout.horizontalWeight;
        params.verticalChainStyle = layout.verticalChainStyle;
        params.horizontalChainStyle = layout.horizontalChainStyle;
        params.constrainedWidth = layout.constrainedWidth;
        params.constrainedHeight = layout.constrainedHeight;
        params.matchConstraintDefaultWidth = layout.widthDefault;
        params.matchConstraintDefaultHeight = layout.heightDefault;
        params.matchConstraintMaxWidth = layout.widthMax;
        params.matchConstraintMaxHeight = layout.heightMax;
        params.matchConstraintMinWidth = layout.widthMin;
        params.matchConstraintMinHeight = layout.heightMin;
        params.matchConstraintPercentWidth = layout.widthPercent;
        params.matchConstraintPercentHeight = layout.heightPercent;
        params.orientation = layout.orientation;
        params.guidePercent = layout.guidePercent;
        params.guideBegin = layout.guideBegin;
        params.guideEnd = layout.guideEnd;
        params.width = layout.width;
        params.height = layout.height;
        String tag = layout.constraintTag;
        // A null tag leaves the tag already on params in place.
        if (tag != null) {
            params.constraintTag = tag;
        }
        params.wrapBehaviorInParent = layout.wrapBehavior;
        // Start and end margins go through the setters, after all field writes, and validate is
        // called last so it sees the fully populated params.
        params.setMarginStart(layout.startMargin);
        params.setMarginEnd(layout.endMargin);
        params.validate();
    }

    /**
     * The copy gets layout, transform and propertySet through copyFrom, the five motion fields one
     * by one, visibility, and the derivedState reference. customValues is a fresh empty map on the
     * copy, and idString stays null.
     */
    @Override
    public final ConstraintSet clone() {
        // The constructor first applies every default, and the lines below then overwrite the
        // copied parts.
        ConstraintSet copy = new ConstraintSet();
        copy.layout.copyFrom(layout);
        copy.transform.copyFrom(transform);
        copy.motion.applied = motion.applied;
        copy.motion.visibility = motion.visibility;
        copy.motion.alpha = motion.alpha;
        copy.motion.progress = motion.progress;
        copy.motion.visibilityMode = motion.visibilityMode;
        copy.propertySet.copyFrom(propertySet);
        copy.visibility = visibility;
        copy.derivedState = derivedState;
        return copy;
    }
}
