/*
 * Builds a ColorStateList from a selector XML resource, adding per-item alpha scaling and an
 * optional L* (lightness) retarget on top of the plain color. inflate skips to the first start tag
 * and hands off to parseSelector. parseSelector walks each direct item child, resolves its color
 * (reading a referenced non-literal resource as a nested color state list and taking its default
 * color), adjusts it, and records the item's remaining attributes as required or forbidden states.
 * Colors and state specs grow in two parallel arrays that are trimmed into the result.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.fenvetix.pregnancytracker.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {

    /**
     * Holds one reusable TypedValue per thread, so resource lookups during parsing allocate at
     * most once per thread and parses on different threads never share it.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    public static ColorStateList inflate(Resources resources, XmlResourceParser xmlResourceParser, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        int next;
        AttributeSet asAttributeSet = Xml.asAttributeSet(xmlResourceParser);
        // Event 2 is START_TAG and 1 is END_DOCUMENT; the loop stops at the first start tag or at
        // the end of input.
        do {
            next = xmlResourceParser.next();
            if (next == 2) break;
        } while (next != 1);
        if (next == 2) {
            return parseSelector(resources, xmlResourceParser, asAttributeSet, theme);
        }
        // Reached only when the document ends without any start tag.
        throw new XmlPullParserException("No start tag found");
    }

    public static ColorStateList parseSelector(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        String name = xmlPullParser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(xmlPullParser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Items are direct children of the selector, exactly one level deeper than it.
        int innerDepth = xmlPullParser.getDepth() + 1;
        // Initial capacity of 20 items; both arrays grow further below when needed.
        int[][] stateSpecs = new int[20][];
        int[] colors = new int[20];
        int count = 0;
        while (true) {
            int eventType = xmlPullParser.next();
            if (eventType == 1) {
                break;
            }
            int depth = xmlPullParser.getDepth();
            // An END_TAG (3) shallower than the item level means the selector itself has closed.
            if (depth < innerDepth && eventType == 3) {
                break;
            } else if (eventType == 2 && depth <= innerDepth && xmlPullParser.getName().equals("item")) {
                int[] itemAttrs = StyleableAttrs.colorStateListItem;
                TypedArray obtainAttributes = theme == null ? resources.obtainAttributes(attributeSet, itemAttrs) : theme.obtainStyledAttributes(attributeSet, itemAttrs, 0, 0);
                // As read here, index 0 is the color, indices 1 and 3 are alpha variants and
                // indices 2 and 4 are L* variants.
                int resourceId = obtainAttributes.getResourceId(0, -1);
                int color;
                if (resourceId != -1) {
                    ThreadLocal threadLocal = typedValueCache;
                    TypedValue typedValue = (TypedValue) threadLocal.get();
                    if (typedValue == null) {
                        typedValue = new TypedValue();
                        threadLocal.set(typedValue);
                    }
                    // Passing true resolves references, so typedValue.type describes the final
                    // value rather than a reference.
                    resources.getValue(resourceId, typedValue, true);
                    int valueType = typedValue.type;
                    // Types 28 to 31 are the platform's color-integer range; anything else is
                    // treated as a nested color state list XML, and if reading it fails the item
                    // falls back to the attribute's own color.
                    if (valueType < 28 || valueType > 31) {
                        try {
                            color = inflate(resources, resources.getXml(resourceId), theme).getDefaultColor();
                        } catch (Exception unused) {
                            color = obtainAttributes.getColor(0, -65281);
                        }
                    } else {
                        color = obtainAttributes.getColor(0, -65281);
                    }
                } else {
                    color = obtainAttributes.getColor(0, -65281);
                }
                float alphaMod;
                // Index 1 wins over index 3; with neither present the multiplier is 1.0, which
                // leaves alpha unchanged.
                if (obtainAttributes.hasValue(1)) {
                    alphaMod = obtainAttributes.getFloat(1, 1.0f);
                } else {
                    alphaMod = obtainAttributes.hasValue(3) ? obtainAttributes.getFloat(3, 1.0f) : 1.0f;
                }
                // Index 2 is read only on API 31 (S) and later when present, otherwise index 4;
                // the default of -1 means no L* was requested.
                float lStar = (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || !obtainAttributes.hasValue(2)) ? obtainAttributes.getFloat(4, -1.0f) : obtainAttributes.getFloat(2, -1.0f);
                // Recycled once the last styled value has been read; the TypedArray must not be
                // used after this.
                obtainAttributes.recycle();
                int attributeCount = attributeSet.getAttributeCount();
                int[] stateSpec = new int[attributeCount];
                int index = 0;
                int stateCount = 0;
                while (index < attributeCount) {
                    int attributeNameResource = attributeSet.getAttributeNameResource(index);
                    // Color, alpha and L* attributes are skipped, and every other attribute on the
                    // item counts as a state.
                    if (!(attributeNameResource == android.R.attr.color || attributeNameResource == android.R.attr.alpha || attributeNameResource == R.attr.alpha || attributeNameResource == R.attr.lStar)) {
                        int nextStateCount = stateCount + 1;
                        // A false-valued state is stored as its negated id, meaning that state
                        // must be absent; for example, state_pressed="false" stores
                        // -android.R.attr.state_pressed.
                        if (!attributeSet.getAttributeBooleanValue(index, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        stateSpec[stateCount] = attributeNameResource;
                        stateCount = nextStateCount;
                    }
                    index++;
                }
                // An item with no states yields an empty spec, which ColorStateList matches
                // against any state, so items after it can never be chosen.
                int[] trimStateSet = StateSet.trimStateSet(stateSpec, stateCount);
                // Only L* values within 0 to 100 apply; the -1 default disables the tone search.
                boolean hasLStar = lStar >= 0.0f && lStar <= 100.0f;
                if (alphaMod != 1.0f || hasLStar) {
                    // The alpha byte is scaled and rounded; for example, 255 × 0.5 = 127.5, and
                    // adding 0.5 truncates to 128, clamped to 0–255.
                    int alpha = AppUtils2.clampInt((int) ((((float) Color.alpha(color)) * alphaMod) + 0.5f), 0, 255);
                    if (hasLStar) {
                        // Searches for the highest chroma at which the requested L* can be reached for this hue.
                        solve:
                        {
                            Hct hct = Hct.fromColor(color);
                            float hue = hct.hue;
                            float highChroma = hct.chroma;
                            ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
                            // For a near-grey color (chroma under 1), or an L* that rounds to 0 or
                            // 100, the result is simply the grey at that lightness.
                            if (highChroma < 1.0d || Math.round(lStar) <= 0.0d || Math.round(lStar) >= 100.0d) {
                                color = CommonUtils2.colorFromLstar(lStar);
                            } else {
                                // Hue is clamped into 0–360 before it is used in the search.
                                hue = hue < 0.0f ? 0.0f : Math.min(360.0f, hue);
                                float lowChroma = 0.0f;
                                float chroma = highChroma;
                                boolean firstPass = true;
                                Hct bestHct = null;
                                // Outer binary search on chroma between 0 and the color's own
                                // chroma; it stops once the window is narrower than 0.4.
                                while (Math.abs(lowChroma - highChroma) >= 0.4f) {
                                    float bestLstarDelta = 1000.0f;
                                    float highJ = 100.0f;
                                    float lowJ = 0.0f;
                                    float bestDistance = 1000.0f;
                                    Hct match = null;
                                    // Inner binary search on J from 0 to 100 at the current chroma
                                    // and hue, narrowing until the window is 0.01 or less,
                                    // steering toward the target L*.
                                    while (Math.abs(lowJ - highJ) > 0.01f) {
                                        float midJ = ((highJ - lowJ) / 2.0f) + lowJ;
                                        int argb = Hct.fromJch(midJ, chroma, hue).toArgb(ViewingConditions.DEFAULT);
                                        float red = CommonUtils2.linearized(Color.red(argb));
                                        float green = CommonUtils2.linearized(Color.green(argb));
                                        float blue = CommonUtils2.linearized(Color.blue(argb));
                                        float[] yRow = CommonUtils2.srgbToXyzMatrix[1];
                                        // Relative luminance Y comes from the linearized channels
                                        // through the matrix's Y row; dividing by 100 gives the
                                        // 0–1 scale the L* formula below expects.
                                        float y = (blue * yRow[2] + (green * yRow[1] + red * yRow[0])) / 100.0f;
                                        // CIE L* from Y uses a linear segment for very dark values
                                        // and 116·cbrt(Y)−16 otherwise; for example, Y = 0.18
                                        // gives cbrt ≈ 0.5646 and L* ≈ 49.5.
                                        float actualLstar = y <= 0.008856452f ? 903.2963f * y : ((float) Math.cbrt((double) y)) * 116.0f - 16.0f;
                                        float lstarDelta = Math.abs(lStar - actualLstar);
                                        // Candidates within 0.2 of the target L* are then checked
                                        // for how well they keep the requested hue.
                                        if (lstarDelta < 0.2f) {
                                            Hct found = Hct.fromColor(argb);
                                            Hct reference = Hct.fromJch(found.j, found.chroma, hue);
                                            float deltaJ = found.jStar - reference.jStar;
                                            float deltaA = found.aStar - reference.aStar;
                                            float deltaB = found.bStar - reference.bStar;
                                            // Distance between the candidate and the same J and
                                            // chroma at the requested hue, in the Hct's J*a*b*
                                            // space and scaled as 1.41·d^0.63; only a distance of
                                            // 1 or less is accepted.
                                            float distance = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)), 0.63) * 1.41);
                                            if (distance <= 1.0f) {
                                                bestDistance = distance;
                                                bestLstarDelta = lstarDelta;
                                                match = found;
                                            }
                                        }
                                        // The two best values are only set together on acceptance,
                                        // so both are zero only for an exact hit, which ends the
                                        // search early; otherwise J moves toward the target.
                                        if (bestLstarDelta == 0.0f && bestDistance == 0.0f) {
                                            break;
                                        } else if (actualLstar < lStar) {
                                            lowJ = midJ;
                                        } else {
                                            highJ = midJ;
                                        }
                                    }
                                    // The first pass tries the full original chroma; a match there
                                    // is used as is and the whole search ends.
                                    if (firstPass) {
                                        if (match != null) {
                                            color = match.toArgb(viewingConditions);
                                            break solve;
                                        }
                                        // When the first pass finds no match, it halves the chroma
                                        // and begins bisecting.
                                        chroma = ((highChroma - lowChroma) / 2.0f) + lowChroma;
                                        firstPass = false;
                                    } else {
                                        // No match means the chroma is too high to reach the L*,
                                        // so the upper bound drops; a match is kept as the best so
                                        // far and higher chroma is tried.
                                        if (match == null) {
                                            highChroma = chroma;
                                        } else {
                                            bestHct = match;
                                            lowChroma = chroma;
                                        }
                                        chroma = ((highChroma - lowChroma) / 2.0f) + lowChroma;
                                    }
                                }
                                // When no chroma reached the target L*, the grey of that lightness
                                // is used instead.
                                if (bestHct == null) {
                                    color = CommonUtils2.colorFromLstar(lStar);
                                } else {
                                    color = bestHct.toArgb(viewingConditions);
                                }
                            }
                        }
                    }
                    // Replaces the alpha byte with the scaled alpha and keeps the RGB of the
                    // original or L*-adjusted color.
                    color = (alpha << 24) | (16777215 & color);
                }
                int newCount = count + 1;
                // Growth rule: 8 slots while count is 4 or less, otherwise double; for example,
                // the 21st item grows 20 slots to 40.
                if (newCount > colors.length) {
                    int[] grownColors = new int[(count <= 4 ? 8 : count * 2)];
                    System.arraycopy(colors, 0, grownColors, 0, count);
                    colors = grownColors;
                }
                colors[count] = color;
                if (newCount > stateSpecs.length) {
                    int[][] grownSpecs = (int[][]) Array.newInstance(stateSpecs.getClass().getComponentType(), (count <= 4 ? 8 : count * 2));
                    System.arraycopy(stateSpecs, 0, grownSpecs, 0, count);
                    stateSpecs = grownSpecs;
                }
                stateSpecs[count] = trimStateSet;
                count = newCount;
            }
        }
        // Trims both arrays to the exact item count; a selector with no items yields an empty
        // ColorStateList.
        int[] resultColors = new int[count];
        int[][] resultSpecs = new int[count][];
        System.arraycopy(colors, 0, resultColors, 0, count);
        System.arraycopy(stateSpecs, 0, resultSpecs, 0, count);
        return new ColorStateList(resultSpecs, resultColors);
    }
}
