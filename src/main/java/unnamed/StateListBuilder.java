/*
 * Keeps an ordered list of state sets, each paired with a RectMeasurer, and finds the measurer for
 * a given state. Entries come from addState, from forDrawable as one wildcard entry, or from
 * inflate reading item elements out of XML. Lookup returns the first matching entry, then the
 * first entry matching the wildcard, then the default measurer.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;

import com.fenvetix.pregnancytracker.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class StateListBuilder {
   /**
    * Set by the first entry added and by any later entry with an empty state set; returned when no
    * entry matches.
    */
   public RectMeasurer defaultDrawable;
   public RectMeasurer[] drawables;
   /**
    * Used slots in both parallel arrays; slots from this index on are empty.
    */
   public int size;
   public int[][] stateSets;

   public StateListBuilder() {
      this.stateSets = new int[10][];
      this.drawables = new RectMeasurer[10];
   }

   public static StateListBuilder forDrawable(RectMeasurer measurer) {
      StateListBuilder builder = new StateListBuilder();
      builder.addState(StateSet.WILD_CARD, measurer);
      return builder;
   }

   public final void addState(int[] stateSet, RectMeasurer measurer) {
      if(this.size == 0 || stateSet.length == 0) {
         this.defaultDrawable = measurer;
      }

      int[][] stateSets = this.stateSets;
      int size = this.size;
      // Both arrays grow by ten slots when full, e.g. adding the eleventh entry raises capacity
      // from 10 to 20.
      if(size >= stateSets.length) {
         int capacity = size + 10;
         int[][] newStateSets = new int[capacity][];
         System.arraycopy(stateSets, 0, newStateSets, 0, size);
         this.stateSets = newStateSets;
         RectMeasurer[] newDrawables = new RectMeasurer[capacity];
         System.arraycopy(this.drawables, 0, newDrawables, 0, size);
         this.drawables = newDrawables;
      }

      // Reloaded because the arrays may just have been replaced.
      stateSets = this.stateSets;
      size = this.size;
      stateSets[size] = stateSet;
      this.drawables[size] = measurer;
      this.size = size + 1;
   }

   public final RectMeasurer findDrawable(int[] state) {
      int index = -1;
      // The first match wins, so entries added earlier take priority over later ones.
      for(int i = 0; i < this.size; ++i) {
         if(StateSet.stateSetMatches(this.stateSets[i], state)) {
            index = i;
            break;
         }
      }

      if(index < 0) {
         // Second pass, run only when nothing matched: the first entry whose set matches the
         // wildcard.
         int[] wildCard = StateSet.WILD_CARD;

         for(int i = 0; i < this.size; ++i) {
            if(StateSet.stateSetMatches(this.stateSets[i], wildCard)) {
               index = i;
               break;
            }
         }
      }

      return index < 0?this.defaultDrawable:this.drawables[index];
   }

   public final void inflate(Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
      // Items are read only up to one level below the current element; deeper elements are
      // skipped.
      int innerDepth = parser.getDepth() + 1;

      while(true) {
         int type = parser.next();
         // 1: end of document
         if(type == 1) {
            return;
         }

         int depth = parser.getDepth();
         // 3: end tag of the enclosing element
         if(depth < innerDepth && type == 3) {
            // Leaving the enclosing element ends the reading, so later siblings are not read.
            break;
         }

         // 2: start tag
         if(type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
            Resources resources = context.getResources();
            int[] attrIds = AttrIds.stateListItem;
            TypedArray array;
            if(theme == null) {
               array = resources.obtainAttributes(attrs, attrIds);
            } else {
               array = theme.obtainStyledAttributes(attrs, attrIds, 0, 0);
            }

            // A fixed corner size of 0 is passed as the default for this read.
            RectMeasurer measurer = ShapeAttrs.readCornerSize(array, 5, new FixedCornerSize(0.0F));
            // Recycled right after the single read, before the raw attributes are scanned.
            array.recycle();
            int count = attrs.getAttributeCount();
            int[] states = new int[count];
            int stateCount = 0;

            for(int i = 0; i < count; ++i) {
               int attr = attrs.getAttributeNameResource(i);
               // Every attribute except cornerSize becomes a state id: a true value stores the id,
               // a false value its negation.
               if(attr != R.attr.cornerSize) {
                  int nextCount = stateCount + 1;
                  // a negative id stands for a state that must be off
                  if(!attrs.getAttributeBooleanValue(i, false)) {
                     attr = -attr;
                  }

                  states[stateCount] = attr;
                  stateCount = nextCount;
               }
            }

            // states is sized for all attributes, so it is trimmed to the stateCount ids actually
            // filled.
            this.addState(StateSet.trimStateSet(states, stateCount), measurer);
         }
      }
   }
}
