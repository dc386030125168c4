/*
 * Packs one of nine deferred computations into a single Function0, picked by kind and fed the
 * stored position and data. Most kinds build a debug message, kinds 1 and 5 compute a square
 * thumbnail size, and any other kind builds a Paint. Both constructors store the same three values
 * and differ only in argument order. data must be the type the chosen kind casts it to, or invoke
 * throws ClassCastException.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Paint;
import android.util.Size;

import com.fenvetix.pregbaby.ui.nav.appcalendar.ui.CalendarView;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity;
import com.fenvetix.pregbaby.ui.profile.leadgen.offers.OffersActivity;

import java.util.Calendar;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ValueSupplier3 implements Function0 {
  public final int kind;
  /**
   * Used as a divisor by kinds 1 and 5, as a record count by kind 4 and as a color resource id by
   * the default branch; other kinds only print it.
   */
  public final int position;
  public final Object data;

  public ValueSupplier3(Object data, int position, int kind) {
    this.kind = kind;
    this.data = data;
    this.position = position;
  }

  public ValueSupplier3(int position, Object data, int kind) {
    this.kind = kind;
    this.position = position;
    this.data = data;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    int position = this.position;
    Object data = this.data;
    switch (kind) {
      case 0:
        return "\t- notifyItemChanged, pos=" + position + ", request=" + AppUtils8.toDebugString((AdItem) data);
      case 1: {
        CardViewHolder holder = (CardViewHolder) data;
        int px = CommonUtils2.dpToPx(90, ViewHolderExtensions.getContext(holder));
        Size size;
        // A non-positive position would divide by zero or give a negative size, so the 90 dp
        // square is used directly.
        if (position <= 0) {
          size = new Size(px, px);
        } else {
          // The edge is the screen height divided by position, clamped to one to two times 90 dp;
          // for example, with 90 dp = 270 px, a 2400 px screen and position 4 give 600, which is
          // clamped to 540.
          int edge = RangesKt.coerceIn(ViewHolderExtensions.getContext(holder).getResources().getDisplayMetrics().heightPixels / position, px, px * 2);
          size = new Size(edge, edge);
        }
        return size;
      }
      case 2: {
        MediaSource2 source = (MediaSource2) data;
        int flag = BumpiesActivity.DEFAULT_FLAG;
        return "onAddBumpieClick: " + position + ", " + source;
      }
      case 3: {
        Calendar calendar = (Calendar) data;
        int classInit = CalendarView.CLASS_INIT;
        return "navigate to " + position + " - " + calendar.getTime();
      }
      case 4:
        return "  - issue updating a checklist, expected 1 record to be updated, actual: " + position + ", checklist: " + (Checklist) data;
      case 5: {
        MultiTypeViewHolder4 holder = (MultiTypeViewHolder4) data;
        int px = CommonUtils2.dpToPx(90, ViewHolderExtensions.getContext(holder));
        Size size;
        if (position <= 0) {
          size = new Size(px, px);
        } else {
          int edge = RangesKt.coerceIn(ViewHolderExtensions.getContext(holder).getResources().getDisplayMetrics().heightPixels / position, px, px * 2);
          size = new Size(edge, edge);
        }
        return size;
      }
      case 6: {
        OfferInfo offer = (OfferInfo) data;
        int flags = OffersActivity.NO_FLAGS;
        return "highlightInvalidField: fieldId=" + offer.getId() + ", position=" + position;
      }
      case 7: {
        Consent consent = (Consent) data;
        int flags = OffersActivity.NO_FLAGS;
        return "highlightNonGrantedConsent: consentId=" + consent.id + ", position=" + position;
      }
      default: {
        Context context = (Context) data;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setColor(ContextCompat.getColor(context, position));
        return paint;
      }
    }
  }
}
