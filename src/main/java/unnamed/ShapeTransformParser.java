/*
 * Reads an animation layer's transform object from JSON into TransformProperties. Each recognised
 * key goes to its own animatable value through the keyframe parsers, and unknown keys are skipped.
 * Four of the values first get a default keyframe, so they are never empty. Before the object is
 * built, values left at their neutral setting are replaced by null. The helpers are static, and
 * each parse call reads one object.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public abstract class ShapeTransformParser {

    /**
     * A name's position in this list is its case number in parse: a anchorPoint, p position, s
     * skRawData, rz rotationZ, r rotation, o skewAxis, so opacity, eo opacity2, sk skew, sa
     * opacity5, rx opacity4, ry opacity3.
     */
    public static final TaggedHolder2 transformNames = TaggedHolder2.escapeJsonStrings("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa", "rx", "ry");
    public static final TaggedHolder2 keysName = TaggedHolder2.escapeJsonStrings("k");

    /**
     * Changes the list in place. An empty list gets one keyframe from 0 to 0 running to the
     * composition's end frame, and a first keyframe with a null start value is replaced the same
     * way. Later reads of keyframe 0's start value therefore find a number.
     */
    public static void ensureKeyframes(AnimatableDimension animatableDimension, AnimationComposition composition) {
        List userSkipRange = (List) animatableDimension.keyframes;
        if (userSkipRange.isEmpty()) {
            userSkipRange.add(new AnimationKeyframe(composition, Float.valueOf(0.0f), Float.valueOf(0.0f), null, 0.0f, Float.valueOf(composition.endFrame)));
        } else if (((AnimationKeyframe) userSkipRange.get(0)).startValue == null) {
            userSkipRange.set(0, new AnimationKeyframe(composition, Float.valueOf(0.0f), Float.valueOf(0.0f), null, 0.0f, Float.valueOf(composition.endFrame)));
        }
    }

    public static boolean isZeroValue(AnimatableDimension animatableDimension) {
        // True for a missing value, or for one where isStatic holds and the first start value is
        // exactly 0; a static value of 0.5 is kept.
        return animatableDimension == null || (animatableDimension.isStatic() && ((Float) ((AnimationKeyframe) ((List) animatableDimension.keyframes).get(0)).startValue).floatValue() == 0.0f);
    }

    public static TransformProperties parse(AnimationJsonReader reader, AnimationComposition composition) throws ParseIOException {
        // When the reader is at the start of an object, parse opens it here and closes it at the
        // end. Otherwise it reads names from wherever the caller left the reader.
        boolean hasParent = reader.peek() == ReaderToken.BEGIN_OBJECT;
        if (hasParent) {
            reader.beginObject();
        }
        AnimatablePathPoints anchorPoint = null;
        AnimatableDimension rotationZ = null;
        AnimatableDimension rotation = null;
        AnimatableDimension skew = null;
        AnimatableMultiValue skewAxis = null;
        AnimatablePointValue position = null;
        AnimatableDimension opacity = null;
        AnimatableDimension opacity2 = null;
        AnimatableDimension opacity3 = null;
        AnimatableDimension opacity4 = null;
        AnimatableDimension opacity5 = null;
        AnimatableMultiValue skRawData = null;
        while (reader.hasNext()) {
            switch (reader.selectName(transformNames)) {
                case 0:
                    // The anchor comes wrapped in an object whose k member holds the keyframes;
                    // other members are skipped, and the last k read wins.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        if (reader.selectName(keysName) != 0) {
                            reader.skipName();
                            reader.skipValue();
                        } else {
                            anchorPoint = KeyframeJsonParser.parseKeyframes(reader, composition);
                        }
                    }
                    reader.endObject();
                    break;
                case 1:
                    position = KeyframeJsonParser.parseAnimatablePathValue(reader, composition);
                    break;
                case 2:
                    // Read with scale 1.0, and kept in an AnimatableMultiValue whose start values
                    // are checked further down as ScaleValue.
                    skRawData = new AnimatableMultiValue(KeyframeListParser.parse(reader, composition, 1.0f, MultiTypeAdapter3.ADAPTER_26, false), 4);
                    break;
                case 3:
                    rotationZ = Helpers2.buildScaledCurve(reader, composition, false);
                    ensureKeyframes(rotationZ, composition);
                    break;
                case 4:
                    rotation = Helpers2.buildScaledCurve(reader, composition, false);
                    ensureKeyframes(rotation, composition);
                    break;
                case 5:
                    skewAxis = Helpers2.buildCurveSeries(reader, composition);
                    break;
                case 6:
                    opacity = Helpers2.buildScaledCurve(reader, composition, false);
                    break;
                case 7:
                    opacity2 = Helpers2.buildScaledCurve(reader, composition, false);
                    break;
                case 8:
                    skew = Helpers2.buildScaledCurve(reader, composition, false);
                    break;
                case 9:
                    opacity5 = Helpers2.buildScaledCurve(reader, composition, false);
                    break;
                case 10:
                    opacity4 = Helpers2.buildScaledCurve(reader, composition, false);
                    ensureKeyframes(opacity4, composition);
                    break;
                case 11:
                    opacity3 = Helpers2.buildScaledCurve(reader, composition, false);
                    ensureKeyframes(opacity3, composition);
                    break;
                default:
                    // Unknown names are skipped together with their values, so the loop stays on
                    // the next name.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        if (hasParent) {
            reader.endObject();
        }
        // Properties that only hold their default value are dropped.
        if (anchorPoint != null && anchorPoint.isStatic() && ((PointF) ((AnimationKeyframe) anchorPoint.keyframes.get(0)).startValue).equals(0.0f, 0.0f)) {
            anchorPoint = null;
        }
        // A SplitDimensionPathValue position is never dropped here, even at (0, 0).
        if (position != null && !(position instanceof SplitDimensionPathValue) && position.isStatic() && ((PointF) ((AnimationKeyframe) position.getKeyframes().get(0)).startValue).equals(0.0f, 0.0f)) {
            position = null;
        }
        if (isZeroValue(rotation)) {
            rotation = null;
        }
        if (skRawData != null && skRawData.isStatic()) {
            ScaleValue value = (ScaleValue) ((AnimationKeyframe) ((List) skRawData.keyframes).get(0)).startValue;
            // Scale is dropped only when both axes are exactly 1.
            if (value.scaleX == 1.0f && value.scaleY == 1.0f) {
                skRawData = null;
            }
        }
        if (skew != null && skew.isStatic() && ((Float) ((AnimationKeyframe) ((List) skew.keyframes).get(0)).startValue).floatValue() == 0.0f) {
            skew = null;
        }
        if (isZeroValue(opacity5)) {
            opacity5 = null;
        }
        if (isZeroValue(opacity4)) {
            opacity4 = null;
        }
        if (isZeroValue(opacity3)) {
            opacity3 = null;
        }
        if (isZeroValue(rotationZ)) {
            rotationZ = null;
        }
        // opacity, opacity2 and skewAxis are passed on as read, without the default check.
        return new TransformProperties(anchorPoint, position, skRawData, rotation, skewAxis, opacity, opacity2, skew, opacity5, opacity4, opacity3, rotationZ);
    }
}
