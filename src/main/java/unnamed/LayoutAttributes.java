/*
 * Reads one set of layout attributes from XML into public fields, and copies a subset of them
 * between instances. readAttributes walks only the attributes present in the AttributeSet. It
 * turns each styleable index into a case code through ATTR_MAP and reads the matching field,
 * passing the current value as the default where there is one. The resource case sorts its value
 * into resourceId, label and a resourceType code.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import org.jetbrains.annotations.NotNull;

public final class LayoutAttributes {
    public boolean hasValues;
    public int order;
    public int visibility;
    public int id;
    public String name;
    public int mode;
    public int count;
    public float weight;
    public float radius;
    public float offset;
    public int resourceId;
    /**
     * Stays 0 until a case-10 attribute sets it: -2 marks a resolved resource id, -1 a plain
     * label, and anything else is the stored integer.
     */
    public int resourceType = 0;
    public String label;
    /**
     * Keys are indices into StyleableRes.k, and values are the case codes used in readAttributes;
     * an index with no entry reads as 0 and is ignored.
     */
    public static final SparseIntArray ATTR_MAP = new SparseIntArray();

    static {
        ATTR_MAP.append(3, 1);
        ATTR_MAP.append(5, 2);
        ATTR_MAP.append(9, 3);
        ATTR_MAP.append(2, 4);
        ATTR_MAP.append(1, 5);
        ATTR_MAP.append(0, 6);
        ATTR_MAP.append(4, 7);
        ATTR_MAP.append(8, 8);
        ATTR_MAP.append(7, 9);
        ATTR_MAP.append(6, 10);
    }

    /**
     * Copies only hasValues, mode, name, order, visibility, radius and weight; id, count, offset,
     * label and the resource fields keep this object's values.
     */
    public final void copyFrom(@NotNull LayoutAttributes other) {
        this.hasValues = other.hasValues;
        this.mode = other.mode;
        this.name = other.name;
        this.order = other.order;
        this.visibility = other.visibility;
        this.radius = other.radius;
        this.weight = other.weight;
    }

    public final void readAttributes(@NotNull Context context, @NotNull AttributeSet attrs) {
        // The TypedArray obtained here must be released with recycle at the end of the method.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableRes.k);


        // Set before the loop, so it is true even when no attribute is present.
        this.hasValues = true;

        for (int i = 0; i < array.getIndexCount(); ++i) {
            int index = array.getIndex(i);
            switch (ATTR_MAP.get(index)) {
                case 1:
                    this.radius = array.getFloat(index, this.radius);
                    break;
                case 2:
                    this.order = array.getInt(index, this.order);
                    break;
                case 3:
                    // Type 3 is TypedValue.TYPE_STRING: a string is taken as it is, and any other
                    // value is used as an index into StreamFetcher.e.
                    if (array.peekValue(index).type == 3) {
                        this.name = array.getString(index);
                    } else {
                        this.name = StreamFetcher.e[array.getInteger(index, 0)];
                    }
                    break;
                case 4:
                    // The default passed here is 0, not the current visibility.
                    this.visibility = array.getInt(index, 0);
                    break;
                case 5:
                    this.mode = ConstraintSetHolder.n(array, index, this.mode);
                    break;
                case 6:
                    this.id = array.getInteger(index, this.id);
                    break;
                case 7:
                    this.weight = array.getFloat(index, this.weight);
                    break;
                case 8:
                    this.count = array.getInteger(index, this.count);
                    break;
                case 9:
                    this.offset = array.getFloat(index, this.offset);
                    break;
                case 10:
                    int type = array.peekValue(index).type;
                    // Type 1 is TypedValue.TYPE_REFERENCE; an id of -1 means nothing resolved, and
                    // resourceType is then left as it was.
                    if (type == 1) {
                        this.resourceId = array.getResourceId(index, -1);
                        if (this.resourceId != -1) {
                            this.resourceType = -2;
                        }
                    } else if (type == 3) {
                        this.label = array.getString(index);
                        // A slash after the first character marks a resource path. "@anim/fade"
                        // has it at 5 and is resolved to an id, while "linear" (-1) or "/x" (0)
                        // stays a plain label with code -1.
                        if (this.label.indexOf("/") <= 0) {
                            this.resourceType = -1;
                        } else {
                            this.resourceId = array.getResourceId(index, -1);
                            this.resourceType = -2;
                        }
                    } else {
                        // Any other type stores the integer itself in resourceType, with
                        // resourceId as the default.
                        this.resourceType = array.getInteger(index, this.resourceId);
                    }
                case 0:
                default:
                    break;
            }
        }

        array.recycle();
    }
}
