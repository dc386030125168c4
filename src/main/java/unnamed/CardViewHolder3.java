/*
 * Binds four kinds of list rows into one title and one description TextView: a week label and
 * range, a content-collection header, a lead-gen offers header, and a community welcome greeting.
 * The constructor picks which view ids to look up from viewType. bindItem switches on that same
 * stored viewType to cast the item and fill the views, so a holder must be bound only with items
 * of the kind its type expects.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;
import com.microsoft.clarity.Clarity;

public final class CardViewHolder3 extends BaseViewHolder {
    /**
     * Chooses both the view ids looked up in the constructor and the branch taken in bindItem.
     */
    public final int viewType;
    public final TextView descriptionView;
    public final TextView titleView;

    public CardViewHolder3(View view, int i) {
        super(view, null);
        this.viewType = i;
        if (i != 1) {
            if (i == 2) {
                this.titleView = (TextView) view.findViewById(R.id.title);
                this.descriptionView = (TextView) view.findViewById(R.id.description);
            } else if (i != 3) {
                this.titleView = (TextView) view.findViewById(R.id.weekLabel);
                this.descriptionView = (TextView) view.findViewById(R.id.weekRange);
            } else {
                TextView textView = (TextView) view.findViewById(R.id.titleView);
                this.titleView = textView;
                this.descriptionView = (TextView) view.findViewById(R.id.descriptionView);
                Logger2.log("ClarityManager", null, new ClarityLogMessage(textView, 2));
                // Clarity.maskView keeps this title's contents out of Clarity session recordings;
                // bindItem's default branch writes the personalised greeting text here.
                Clarity.maskView(textView);
            }
        } else {
            View findViewById = view.findViewById(R.id.title);
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.description);
            this.descriptionView = (TextView) findViewById2;
        }
    }

    @Override
    public final void bindItem(ListItem5 item, int i) {
        switch (this.viewType) {
            case 0:
                WeekRangeItem weekRangeItem = (WeekRangeItem) item;
                // getClass() throws NullPointerException on a null item, as in every branch, so a
                // null row fails at this point.
                weekRangeItem.getClass();
                DateItem week = weekRangeItem.getWeek();
                String weekLabel = week.getWeekLabel();
                boolean hasWeekRange = false;
                // An empty label hides the title with GONE, so it takes no space; the week range
                // below follows the same rule.
                this.titleView.setVisibility(weekLabel.length() > 0 ? View.VISIBLE : View.GONE);
                this.titleView.setText(weekLabel);
                String weekRange = week.getWeekRange();
                TextView textView = this.descriptionView;
                if (weekRange.length() > 0) {
                    hasWeekRange = true;
                }
                textView.setVisibility(hasWeekRange ? View.VISIBLE : View.GONE);
                this.descriptionView.setText(weekRange);
                return;
            case 1:
                ContentCollectionHeaderItem contentCollectionHeaderItem = (ContentCollectionHeaderItem) item;
                contentCollectionHeaderItem.getClass();
                this.titleView.setText(contentCollectionHeaderItem.getTitle());
                this.descriptionView.setText(contentCollectionHeaderItem.getSubtitle());
                return;
            case 2:
                LeadgenOffersHeaderItem leadgenOffersHeaderItem = (LeadgenOffersHeaderItem) item;
                leadgenOffersHeaderItem.getClass();
                this.titleView.setText(leadgenOffersHeaderItem.getTitle());
                String subtitle = leadgenOffersHeaderItem.getSubtitle();
                // Unlike case 1, the description's visibility follows the subtitle: a null or
                // empty subtitle hides it.
                this.descriptionView.setVisibility((subtitle == null || subtitle.length() == 0) ? View.GONE : View.VISIBLE);
                this.descriptionView.setText(subtitle);
                return;
            default:
                TextSegment textSegment = (TextSegment) item;
                textSegment.getClass();
                CharSequence text = textSegment.text;
                boolean textEmpty = text.length() == 0;
                // Empty text gives the generic greeting; otherwise the text fills the personalised
                // string's placeholder, e.g. text "X" goes into that greeting.
                String greeting = textEmpty ? ViewHolders.getContext(this).getString(com.fenvetix.pregnancytracker.R.string.native_community__welcome_module__greeting_generic) : ViewHolders.getContext(this).getString(com.fenvetix.pregnancytracker.R.string.native_community__welcome_module__greeting_personalized, text);
                this.titleView.setText(greeting);
                // The description shows only with the generic greeting and is hidden whenever a
                // personalised greeting is shown.
                this.descriptionView.setVisibility(textEmpty ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
