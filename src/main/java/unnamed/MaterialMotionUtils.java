/*
 * Turns Material motion theme attributes into interpolators. resolveMotionEasing reads a string
 * theme attribute and handles it in one of three ways. A cubic-bezier(x1,y1,x2,y2) value becomes a
 * PathInterpolator, with each control point checked by parseControlPoint. A path(...) value is
 * parsed by parsePathData into PathSegment commands appended to a Path. Anything else is loaded as
 * an interpolator resource. parsePathData splits vector path data at command letters and reads
 * each command's numbers with its own tokenizer, and copyFloats trims the scratch array to the
 * count read.
 */
package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;
import androidx.collection.ArrayMap;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomDatabase;
import androidx.core.content.ContextCompat;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import androidx.room.RoomDatabase;
import com.fenvetix.pregbaby.ui.contentcollection.landing.ContentCollectionLandingActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.common.primitives.ImmutableIntArray;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Material's motion utilities (theme interpolators: cubic-bezier() and path() easing, the vector
 * path-data parser behind them, and theme integers), split out of MediaUiHelpers. Library code
 * (Material Components): only the ClearTextEndIconDelegate copy calls it.
 */
public final class MaterialMotionUtils {
    /**
     * Returns exactly count values. It clones values when count equals its length, otherwise
     * copies it truncated or zero-padded to count. A negative count is reported and gives null.
     */
    public static float[] copyFloats(float[] values, int count) {
        if (count >= 0) {
            return count == values.length ? (float[]) values.clone() : Arrays.copyOf(values, count);
        }
        EventFilterLambda.reportMissing();
        return null;
    }

    public static PathSegment[] parsePathData(String str) {
        ArrayList arrayList = new ArrayList<>();
        int start = 0;
        int end;
        // Each pass takes the slice from start up to the next command letter as one segment.
        // Starting end at 1 keeps the first character inside the first slice.
        for (end = 1; end < str.length(); end++) {
            // advance to the next command letter; 'e'/'E' belong to exponents
            for (; end < str.length(); end++) {
                char charAt = str.charAt(end);
                // Each product is at most zero only for a character lying between the two bounds,
                // so only A to Z or a to z pass. For example, 'M' gives (-13)(12), which is
                // negative, while '5' gives a positive product.
                if (((charAt - 'Z') * (charAt - 'A') <= 0 || (charAt - 'z') * (charAt - 'a') <= 0) && charAt != 'e'
                        && charAt != 'E') {
                    break;
                }
            }
            String trim = str.substring(start, end).trim();
            if (!trim.isEmpty()) {
                float[] copyFloats;
                // z and Z take no numbers, so they get an empty array.
                if (trim.charAt(0) != 'z' && trim.charAt(0) != 'Z') {
                    try {
                        // A segment of n characters cannot hold more than n numbers, so this array
                        // never overflows. Position 1 skips the command letter at index 0.
                        float[] values = new float[trim.length()];
                        int length = trim.length();
                        int count = 0;
                        int position = 1;
                        while (position < length) {
                            int prevIsExponent = 0;
                            int seenDot = 0;
                            int foundEnd = 0;
                            int endsWithSign = 0;
                            int current;
                            // Scans one number until a separator. foundEnd stops the scan, and
                            // endsWithSign means the stopping character also begins the next
                            // number.
                            for (current = position; current < trim.length(); current++) {
                                char charAt = trim.charAt(current);
                                if (charAt != ' ') {
                                    if (charAt != 'E' && charAt != 'e') {
                                        switch (charAt) {
                                            case ',':
                                                prevIsExponent = 0;
                                                foundEnd = 1;
                                                break;
                                            case '-':
                                                // A minus sign after a number's first character
                                                // starts a new number unless it follows an exponent
                                                // marker. So "10-5" gives 10 and -5, while "1e-3"
                                                // stays one number.
                                                if (current != position && prevIsExponent == 0) {
                                                    prevIsExponent = 0;
                                                    foundEnd = 1;
                                                    endsWithSign = 1;
                                                    break;
                                                }
                                                prevIsExponent = 0;
                                                break;
                                            case '.':
                                                // A second dot also starts a new number: "0.5.5"
                                                // gives 0.5 and .5.
                                                if (seenDot == 0) {
                                                    prevIsExponent = 0;
                                                    seenDot = 1;
                                                    break;
                                                }
                                                prevIsExponent = 0;
                                                foundEnd = 1;
                                                endsWithSign = 1;
                                                break;
                                            default:
                                                prevIsExponent = 0;
                                                break;
                                        }
                                    } else {
                                        prevIsExponent = 1;
                                    }
                                } else {
                                    prevIsExponent = 0;
                                    foundEnd = 1;
                                }
                                if (foundEnd != 0) {
                                    break;
                                }
                            }
                            // An empty token adds nothing, as between ", ," or after a trailing
                            // space.
                            if (position < current) {
                                values[count] = Float.parseFloat(trim.substring(position, current));
                                count++;
                            }
                            // After a break on '-' or '.', the next number starts at that
                            // character; otherwise the separator is skipped.
                            if (endsWithSign != 0) {
                                position = current;
                            } else {
                                position = current + 1;
                            }
                        }
                        copyFloats = copyFloats(values, count);
                    } catch (NumberFormatException e) {
                        EventFilterLambda.reportError(StringHelpers.concat("error in parsing \"", trim, "\""), e);
                        return null;
                    }
                } else {
                    copyFloats = new float[0];
                }
                char command = trim.charAt(0);
                arrayList.add(new PathSegment(copyFloats, command));
            }
            start = end;
        }
        // A single command letter at the very end is never sliced by the loop, because end passes
        // the length right after reaching it. For example, "M0,0Z" gets its Z here with no
        // numbers. If the string ends in a number, start equals the length and nothing is added.
        if (end - start == 1 && start < str.length()) {
            char command = str.charAt(start);
            float[] copyFloats = new float[0];
            arrayList.add(new PathSegment(copyFloats, command));
        }
        return (PathSegment[]) arrayList.toArray(new PathSegment[0]);
    }

    /**
     * A control point outside 0 to 1 is reported and replaced by 0, so "1.5" acts as 0. A value
     * that is not a number throws NumberFormatException.
     */
    public static float parseControlPoint(String[] values, int index) {
        float parseFloat = Float.parseFloat(values[index]);
        if (parseFloat < 0.0f || parseFloat > 1.0f) {
            EventFilterLambda.reportValue("Motion easing control point value must be between 0 and 1; instead got: ", parseFloat);
            return 0.0f;
        }
        return parseFloat;
    }

    /**
     * For example, with name "cubic-bezier", this is true for "cubic-bezier(0.4,0,0.2,1)" and
     * false when the closing parenthesis is missing.
     */
    public static boolean isFunctionSyntax(String value, String name) {
        return value.startsWith(name.concat("(")) && value.endsWith(")");
    }

    /**
     * Type 16 is TypedValue.TYPE_INT_DEC. An unresolved attribute, or any other type including hex
     * integers, gives defaultValue.
     */
    public static int resolveIntAttr(Context context, int attr, int defaultValue) {
        TypedValue resolveAttributeValue = AppUtils5.resolveAttributeValue(attr, context);
        return (resolveAttributeValue == null || resolveAttributeValue.type != 16) ? defaultValue : resolveAttributeValue.data;
    }

    /**
     * An attribute absent from the theme returns the given fallback. A value that is not a string
     * returns null after logging.
     */
    public static TimeInterpolator resolveMotionEasing(Context context, int attr, TimeInterpolator timeInterpolator) {
        String substring;
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return timeInterpolator;
        }
        // Type 3 is TypedValue.TYPE_STRING. With references resolved, an @interpolator resource
        // also arrives as a string (its file path) with resourceId set, and the last line loads it
        // by that id.
        if (typedValue.type != 3) {
            Logger3.logError("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
            return null;
        }
        String valueOf = String.valueOf(typedValue.string);
        if (isFunctionSyntax(valueOf, "cubic-bezier") || isFunctionSyntax(valueOf, "path")) {
            if (isFunctionSyntax(valueOf, "cubic-bezier")) {
                // "cubic-bezier(" is 13 characters, so this keeps what lies between the
                // parentheses. For example, "cubic-bezier(0.4,0,0.2,1)" splits into 0.4, 0, 0.2
                // and 1.
                String[] split = valueOf.substring(13, valueOf.length() - 1).split(",");
                if (split.length == 4) {
                    return new PathInterpolator(parseControlPoint(split, 0), parseControlPoint(split, 1), parseControlPoint(split, 2), parseControlPoint(split, 3));
                }
                // Any count of control points other than 4 is reported and gives null.
                ParameterChecks.checkArgumentCount(split.length, "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ");
                return null;
            } else if (isFunctionSyntax(valueOf, "path")) {
                substring = Helpers.substringTrimmed(1, 5, valueOf);
            } else {
                Logger3.logError("Invalid motion easing type: ".concat(valueOf));
                return null;
            }
            Path path = new Path();
            PathSegment[] parsePathData = parsePathData(substring);
            // An exception thrown while appending the segments is reported and turned into null
            // rather than reaching the caller.
            try {
                PathSegment.appendToPath(parsePathData, path);
            } catch (RuntimeException e) {
                EventFilterLambda.reportError("Error in parsing ".concat(substring), e);
                return null;
            }
            return new PathInterpolator(path);
        }
        return AnimationUtils.loadInterpolator(context, typedValue.resourceId);
    }
}
