/*
 * Reads a set of layout attributes from an XML element into public fields and turns two enum-like
 * indices into coordinates. Index a picks a row of E whose two values go to h and g, and index b
 * picks a row of F whose two values go to k and l, or marks them NaN and sets j when b is past the
 * end of the table. Methods a and b fill a caller's RectF with the bounds of the views whose ids
 * are held in f and e. Calling c with the layout direction rewrites the start and end rows of the
 * static tables, which every instance shares, and then derives h, g, k and l again.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import unnamed.StyleableRes;

public final class c {
    /**
     * Anchor points as x then y fractions. Rows 5 and 6 are reassigned by c to alias another row,
     * and because the table is static that change is seen by every instance.
     */
    public static final float[][] E = {
            new float[]{0.5f, 0f},    // Center Top
            new float[]{0f, 0.5f},    // Center Left
            new float[]{1f, 0.5f},    // Center Right
            new float[]{0.5f, 1f},    // Center Bottom
            new float[]{0.5f, 0.5f},  // Center Center
            new float[]{0f, 0.5f},    // Start Center
            new float[]{1f, 0.5f},    // End Center
    };

    /**
     * Direction vectors as x then y. After c runs, rows 4 and 5 alias row 2 or row 3, depending on
     * the layout direction.
     */
    public static final float[][] F = {
            new float[]{0f, -1f},   // Top
            new float[]{0f, 1f},    // Bottom
            new float[]{-1f, 0f},   // Left
            new float[]{1f, 0f},    // Right
            new float[]{-1f, 0f},   // Start
            new float[]{1f, 0f},    // End
    };

    public float p;
    public float q;
    public int a = 0;
    public int b = 0;
    public int c = 0;
    public int d = View.NO_ID;
    public int e = View.NO_ID;
    public int f = View.NO_ID;
    public float g = 0.5f;
    public float h = 0.5f;
    public int i = View.NO_ID;
    public boolean j = false;
    public float k = 0f;
    public float l = 1f;
    public boolean m = false;
    public final float[] n = new float[2];
    public final int[] o = new int[2];
    public float s = 4f;
    public float t = 1.2f;
    public boolean u = true;
    public float v = 1f;
    public int w = 0;
    public float x = 10f;
    public float y = 10f;
    public float z = 1f;
    public float A = Float.NaN;
    public float B = Float.NaN;
    public int C = 0;
    public int D = 0;
    public final MotionLayout r;

    public c(Context context, MotionLayout container, XmlResourceParser xml) {
        r = container;

        final TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(xml),
                StyleableRes.MOTION_KEY_CONFIG);
        final int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            final int attr = array.getIndex(i);
            // Attribute indices are compared as plain numbers from the styleable. Any index not
            // listed here is ignored, and its field keeps its default.
            if (attr == 16) {
                d = array.getResourceId(attr, d);
            } else if (attr == 17) {
                a = array.getInt(attr, a);

                final float[] positions = E[a];
                // Column 0 goes to h and column 1 goes to g, so a = 0 gives h = 0.5 and g = 0.
                h = positions[0];
                g = positions[1];
            } else if (attr == 1) {
                b = array.getInt(attr, b);

                // A value past the last row, such as 6, has no vector. k and l become NaN, which
                // makes toString report rotation, and j records the case.
                if (b < F.length) {
                    final float[] positions = F[b];
                    k = positions[0];
                    l = positions[1];
                } else {
                    l = k = Float.NaN;
                    j = true;
                }
            } else if (attr == 6) {
                s = array.getFloat(attr, s);
            } else if (attr == 5) {
                t = array.getFloat(attr, t);
            } else if (attr == 7) {
                u = array.getBoolean(attr, u);
            } else if (attr == 2) {
                v = array.getFloat(attr, v);
            } else if (attr == 3) {
                x = array.getFloat(attr, x);
            } else if (attr == 18) {
                e = array.getResourceId(attr, e);
            } else if (attr == 9) {
                c = array.getInt(attr, c);
            } else if (attr == 8) {
                w = array.getInteger(attr, 0);
            } else if (attr == 4) {
                f = array.getResourceId(attr, 0);
            } else if (attr == 10) {
                this.i = array.getResourceId(attr, this.i);
            } else if (attr == 12) {
                y = array.getFloat(attr, y);
            } else if (attr == 13) {
                z = array.getFloat(attr, z);
            } else if (attr == 14) {
                A = array.getFloat(attr, A);
            } else if (attr == 15) {
                B = array.getFloat(attr, B);
            } else if (attr == 11) {
                C = array.getInt(attr, C);
            } else if (attr == 0) {
                D = array.getInt(attr, D);
            }
        }
        // Every value is copied into a field before the array is recycled, so nothing reads the
        // array afterwards.
        array.recycle();
    }

    /**
     * @return The given {@link RectF} filled with the bounds of the view with id {@link #f}, or
     * null if that id isn't set or the view wasn't found.
     */
    public final RectF a(ViewGroup layout, RectF sourceRect) {
        // Returns null without touching sourceRect when the id is unset or no such view is found,
        // so callers must check the result before using it.
        if (f != View.NO_ID) {
            final View startView = layout.findViewById(f);

            if (startView != null) {
                sourceRect.set(startView.getLeft(),
                        startView.getTop(),
                        startView.getRight(),
                        startView.getBottom());

                return sourceRect;
            }
        }

        return null;
    }

    /**
     * @return The given {@link RectF} filled with the bounds of the view with id {@link #e}, or
     * null if that id isn't set or the view wasn't found.
     */
    public final RectF b(ViewGroup layout, RectF sourceRect) {
        if (e != View.NO_ID) {
            final View endView = layout.findViewById(e);
            if (endView != null) {
                sourceRect.set(endView.getLeft(),
                        endView.getTop(),
                        endView.getRight(),
                        endView.getBottom());
                return sourceRect;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return Float.isNaN(k)
                ? "rotation"
                : k + " , " + l;
    }

    public final void c(boolean isRtl) {
        // Point the start and end entries at the matching side, then refresh the derived values.
        if (isRtl) {
            // For example, in a right-to-left layout Start (row 4) takes Right's vector {1, 0}, so
            // a b of 4 yields k = 1.
            F[4] = F[3];

            F[5] = F[2];

            E[5] = E[2];

            E[6] = E[1];
        } else {
            F[4] = F[2];

            F[5] = F[3];

            E[5] = E[1];

            E[6] = E[2];
        }

        // Read again because rows 5 and 6 may now point at different rows. With a = 5 under RTL,
        // E[5] is {1, 0.5}, so h = 1.
        h = E[a][0];
        g = E[a][1];

        // An out-of-range b keeps the NaN pair that was set while parsing.
        if (b >= F.length) {
            return;
        }

        k = F[b][0];
        l = F[b][1];
    }
}
