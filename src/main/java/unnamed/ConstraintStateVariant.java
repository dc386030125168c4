/*
 * Reads one state variant from XML attributes: an optional layout whose ConstraintLayout is
 * inflated and loaded into a constraint-set holder, and four optional dimension bounds.
 * containsPoint then tests a point against those bounds and skips any bound still NaN. f is
 * checked against minY and maxX, and f2 against minX and maxY.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintStateVariant {
    /**
     * Every bound starts as NaN, which containsPoint treats as no limit on that side.
     */
    public float minY = Float.NaN;
    public float minX = Float.NaN;
    public float maxX = Float.NaN;
    public float maxY = Float.NaN;
    /**
     * Stays -1 unless the attribute at index 0 supplies a resource id.
     */
    public int layoutId = -1;
    public ConstraintSetHolder constraintSet;

    public ConstraintStateVariant(Context context, XmlResourceParser xmlResourceParser) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), StyleableRes.CONSTRAINT_STATE_VARIANT);
        int indexCount = typedArrayObtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArrayObtainStyledAttributes.getIndex(i);
            if (index == 0) {
                this.layoutId = typedArrayObtainStyledAttributes.getResourceId(index, this.layoutId);
                String resourceTypeName = context.getResources().getResourceTypeName(this.layoutId);
                context.getResources().getResourceName(this.layoutId);
                // Only a resource of type "layout" is inflated; any other type leaves
                // constraintSet null.
                if ("layout".equals(resourceTypeName)) {
                    ConstraintSetHolder constraintSetHolder = new ConstraintSetHolder();
                    this.constraintSet = constraintSetHolder;
                    // The layout is inflated with no parent and cast to ConstraintLayout, so its
                    // root must be a ConstraintLayout or the cast throws ClassCastException.
                    constraintSetHolder.load((ConstraintLayout) LayoutInflater.from(context).inflate(this.layoutId, null));
                }
            } else if (index == 1) {
                this.maxY = typedArrayObtainStyledAttributes.getDimension(index, this.maxY);
            } else if (index == 2) {
                this.minX = typedArrayObtainStyledAttributes.getDimension(index, this.minX);
            } else if (index == 3) {
                this.maxX = typedArrayObtainStyledAttributes.getDimension(index, this.maxX);
            } else if (index == 4) {
                this.minY = typedArrayObtainStyledAttributes.getDimension(index, this.minY);
            } else {
                Log.v("ConstraintLayoutStates", "Unknown tag");
            }
        }
        // Android requires the TypedArray to be recycled once all attributes are read.
        typedArrayObtainStyledAttributes.recycle();
    }

    /**
     * The bounds are inclusive: a value equal to a bound passes. Example: with minY = 10 and the
     * rest NaN, f = 5 returns false, while f = 10 with any f2 returns true.
     */
    public final boolean containsPoint(float f, float f2) {
        if (!Float.isNaN(this.minY) && f < this.minY) {
            return false;
        }
        if (!Float.isNaN(this.minX) && f2 < this.minX) {
            return false;
        }
        if (!Float.isNaN(this.maxX) && f > this.maxX) {
            return false;
        }
        // The last check returns true when maxY is unset or f2 is not greater than it.
        return Float.isNaN(this.maxY) || !(f2 > this.maxY);
    }
}
