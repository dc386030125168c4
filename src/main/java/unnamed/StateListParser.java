/*
 * Reads the item children of a state-list XML element. For each item, it collects a state set and
 * a ListenerHolder that carries an optional size keyframe. Results go into two parallel arrays,
 * stateSets and stateDrawables, in parse order and filled up to stateCount. Both arrays must exist
 * before the first parseAvds call, and the parser is advanced past the enclosing element.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import com.fenvetix.pregnancytracker.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class StateListParser {
    public int stateCount;
    public ListenerHolder defaultState;
    public int[][] stateSets;
    public ListenerHolder[] stateDrawables;

    public final void parseAvds(Context context, XmlResourceParser parser, AttributeSet attributeSet, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        int depth;
        // Items are taken only one level below the parser's depth at the call; deeper elements are
        // passed over.
        int depth2 = parser.getDepth() + 1;
        while (true) {
            int next = parser.next();
            // The values 1 and 3 are XmlPullParser END_DOCUMENT and END_TAG. The loop ends at end
            // of input or on an end tag shallower than the items. depth is always set before it is
            // read below, because next==1 jumps straight to break.
            if (next == 1 || ((depth = parser.getDepth()) < depth2 && next == 3)) {
                break;
            }
            // 2 is START_TAG.
            if (next == 2 && depth <= depth2 && parser.getName().equals("item")) {
                Resources resources = context.getResources();
                int[] iArr = AttrIds.attrIdsUpperU;
                // Without a theme, the attributes are resolved without theme lookups.
                TypedArray obtainAttributes = theme == null ? resources.obtainAttributes(attributeSet, iArr) : theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
                SingleKeyframeValue singleKeyframeValue = null;
                TypedValue peekValue = obtainAttributes.peekValue(0);
                // A dimension value (TypedValue type 5) becomes a pixel keyframe at the current
                // display density, and a fraction (type 6) becomes a percent keyframe scaled by 1.
                // A missing value or any other type leaves the keyframe null.
                if (peekValue != null) {
                    int i = peekValue.type;
                    if (i == 5) {
                        singleKeyframeValue = new SingleKeyframeValue(SizeUnit.PIXELS, TypedValue.complexToDimensionPixelSize(peekValue.data, obtainAttributes.getResources().getDisplayMetrics()));
                    } else if (i == 6) {
                        singleKeyframeValue = new SingleKeyframeValue(SizeUnit.PERCENT, peekValue.getFraction(1.0f, 1.0f));
                    }
                }
                // Once attribute 0 has been read, the TypedArray is recycled and must not be used
                // again.
                obtainAttributes.recycle();
                int attributeCount = attributeSet.getAttributeCount();
                int[] iArr2 = new int[attributeCount];
                int i2 = 0;
                // Builds the state set from the item's own attributes, skipping widthChange.
                // Attributes that read as true keep their id, and others are stored negated; for
                // example, a true id 5 and a false id 7 give 5, -7. trimStateSet then cuts the
                // array down to the i2 filled entries.
                for (int i3 = 0; i3 < attributeCount; i3++) {
                    int attributeNameResource = attributeSet.getAttributeNameResource(i3);
                    if (attributeNameResource != R.attr.widthChange) {
                        int i4 = i2 + 1;
                        if (!attributeSet.getAttributeBooleanValue(i3, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        iArr2[i2] = attributeNameResource;
                        i2 = i4;
                    }
                }
                int[] trimStateSet = StateSet.trimStateSet(iArr2, i2);
                ListenerHolder listenerHolder = new ListenerHolder();
                listenerHolder.keyframe = singleKeyframeValue;
                int i5 = this.stateCount;
                // The first item, or any item with no states, becomes defaultState, so a later
                // stateless item replaces an earlier default.
                if (i5 == 0 || trimStateSet.length == 0) {
                    this.defaultState = listenerHolder;
                }
                int[][] iArr3 = this.stateSets;
                // When full, both arrays grow by 10 slots sized from stateSets alone, so the two
                // arrays must stay the same length. For example, 10 filled items give 20 slots for
                // the 11th.
                if (i5 >= iArr3.length) {
                    int i6 = i5 + 10;
                    int[][] iArr4 = new int[i6][];
                    System.arraycopy(iArr3, 0, iArr4, 0, i5);
                    this.stateSets = iArr4;
                    ListenerHolder[] listenerHolderArr = new ListenerHolder[i6];
                    System.arraycopy(this.stateDrawables, 0, listenerHolderArr, 0, i5);
                    this.stateDrawables = listenerHolderArr;
                }
                int[][] iArr5 = this.stateSets;
                int i7 = this.stateCount;
                // Written at the same index in both arrays, so entry i pairs a state set with its
                // holder.
                iArr5[i7] = trimStateSet;
                this.stateDrawables[i7] = listenerHolder;
                this.stateCount = i7 + 1;
            }
        }
    }
}
