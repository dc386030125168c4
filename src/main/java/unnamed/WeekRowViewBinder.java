package unnamed;

import com.fenvetix.pregnancytracker.R;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function3;

/**
 * A peek-ahead week row (date range, week label and the week's text, whose links go to primary as
 * (context, url, week label)). Split from ViewBinder, whose viewType 7 it was: the two
 * (View, Function3) constructors could not stand in one class.
 */
public final class WeekRowViewBinder extends BaseViewHolder {

    public final Object primary;
    public final Object extra;
    public final Object secondary;
    public final Object tertiary;

    /**
     * primary is stored as given; the content view is kept in extra.
     */
    public WeekRowViewBinder(View view, Function3 function3) {
        super(view, null);
        this.primary = function3;
        View findViewById = view.findViewById(R.id.dateRange);
        this.secondary = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.weekLabel);
        this.tertiary = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.content);
        TextView textView = (TextView) findViewById3;
        this.extra = textView;
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void bindItem(ListItem5 listModel, int i) {
        PeekAheadWeekRow weekItem = (PeekAheadWeekRow) listModel;
        PeekAheadWeekItem jsonObject7 = weekItem.week;
        ((TextView) this.secondary).setText(jsonObject7.getDateRange());
        ((TextView) this.tertiary).setText(jsonObject7.getWeekLabel());
        TextView contentTextView = (TextView) this.extra;
        TextView view1 = contentTextView;
        String weekText = jsonObject7.getText();
        // The content view was given LinkMovementMethod in the constructor, which makes
        // these links respond to taps.
        DispatchLambda dispatchLambda = new DispatchLambda(this, 5);
        view1.setText(LinkSpans.linkifyWithFormatter(weekText, dispatchLambda));
    }
}
