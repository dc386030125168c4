/*
 * Shows one month grid per adapter position over a fixed range of 2412 positions. Position p maps
 * to firstMonth moved by (p - midOffset) months, and positionForDate is the inverse mapping. All
 * binding happens in the payload overload of onBindViewHolder. It builds a CalendarMonth from the
 * shared selection range, highlighted days, pending date and day listener, so callers set those
 * public fields and then request a rebind for the change to show.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class CalendarMonthsAdapter extends RecyclerView.Adapter {
    public final Function1 monthListener;
    public StageDay dayListener;
    public final LayoutInflater inflater;

    public final Calendar firstMonth;
    public final int base;                    // month index of firstMonth
    public final int midOffset;               // adapter position of firstMonth

    public Calendar pendingDate;
    public Set highlightedDays;
    public Calendar selectedStart;
    public Calendar selectedEnd;

    public CalendarMonthsAdapter(Context context,
                          Function1 monthCallback) {
        this.monthListener   = monthCallback;
        this.inflater  = LayoutInflater.from(context);

        Calendar calendar = CalendarUtils.startOfToday();
        calendar.set(Calendar.DAY_OF_MONTH, 1);               // start of month

        this.firstMonth = calendar;
        this.base = firstMonth.get(Calendar.YEAR) * 12 + firstMonth.get(Calendar.MONTH);
        // Because midOffset is base - 22800, position 0 is always month index 22800
        // (year*12+month), whatever today is, and the last position is index 22800+2411.
        this.midOffset = base - 22800;
    }

    // ---- quick integer mapping helpers ---------------------------------------
    public int positionForDate(Calendar date) {
        // Reduces to year*12+month-22800; for example, a date whose month index is base+3 lands at
        // midOffset+3. The result is not clamped, so dates outside the range give positions below
        // 0 or at 2412 and above.
        return date.get(Calendar.YEAR) * 12 + date.get(Calendar.MONTH) - base + midOffset;
    }

    /** The first day of the month shown at the given adapter position. */
    public Calendar getCalendarAtPosition(int position) {
        // Starts from a fresh Calendar copied from firstMonth's millis, so the shared firstMonth
        // is never mutated; Calendar.add carries month overflow into the year.
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(firstMonth.getTimeInMillis());
        month.add(Calendar.MONTH, position - midOffset);
        return month;
    }

    // ---------------------------------------------------------------------------
    @Override public int getItemCount() { return 2412; }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        // Disabling clipping on the list lets children draw outside their own bounds and the
        // padding area.
        rv.setItemAnimator(new CalendarItemAnimator(5));
        rv.setClipChildren(false);
        rv.setClipToPadding(false);
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which this class overrides
     * and which does the binding.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position,
                                 List payloads) {
        // The cast holds because onCreateViewHolder only creates GridHolder instances.
        GridHolder gridHolder = (GridHolder) holder;
        Calendar currentMonth = Calendar.getInstance();
        currentMonth.setTimeInMillis(firstMonth.getTimeInMillis());
        currentMonth.add(Calendar.MONTH, position - midOffset);

        // The model takes the current field values at bind time, so later field changes show only
        // after a rebind.
        CalendarMonth monthModel = new CalendarMonth(currentMonth, this.selectedStart, this.selectedEnd, this.highlightedDays, pendingDate, dayListener);
        gridHolder.bind(new CalendarMonthItem(monthModel), position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.view_holder_calendar_month_grid,
                parent, false);
        // requireNonNull throws a NullPointerException if inflation yields null, before any holder
        // is built.
        return new GridHolder(Objects.requireNonNull(v), monthListener);
    }

    // ---------------------------------------------------------------------------
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // After the superclass call, recycling is also forwarded to the GridHolder.
        super.onViewRecycled(holder);
        ((GridHolder) holder).onViewRecycled();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
