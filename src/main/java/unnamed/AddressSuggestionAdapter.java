/*
 * Shows address suggestions in a dropdown with one extra footer row, an inflated attribution
 * layout, placed after the last suggestion. Suggestion rows use ArrayAdapter's own text row, and
 * the footer is a second view type, so the count, item, type and view methods all treat the last
 * position specially. Filtering goes to a new SuggestionFilter that holds this adapter, its
 * SuggestionSource and its SuggestionType.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;

public final class AddressSuggestionAdapter extends ArrayAdapter {
   public final SuggestionSource suggestionSource;
   public final SuggestionType suggestionStore;
   public final LayoutInflater inflater;

   public AddressSuggestionAdapter(Context context, SuggestionSource source, SuggestionType store) {
      super(context, 17367043, 16908308, new ArrayList());
      this.suggestionSource = source;
      this.suggestionStore = store;
      this.inflater = LayoutInflater.from(context);
   }

   // One extra row after the suggestions holds the attribution footer.
   @Override
   public final int getCount() {
      // An empty list also hides the footer, so 0 stays 0, while 3 suggestions give a count of 4.
      return super.getCount() == 0 ? 0 : super.getCount() + 1;
   }

   @Override
   public final int getViewTypeCount() {
      return 2;
   }

   @Override
   public final int getItemViewType(int position) {
      // Only position getCount() - 1 is the footer (type 1). With 3 suggestions, position 3 is the
      // footer and positions 0 to 2 are type 0.
      return position == this.getCount() - 1 ? 1 : 0;
   }

   @Override
   public final Object getItem(int position) {
      // The footer has no backing item, so it returns null and never reads past the end of the
      // superclass list.
      return position == this.getCount() - 1 ? null : (RequestTimeout)super.getItem(position);
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      parent.getClass();
      switch(this.getItemViewType(position)) {
      case 0:
         convertView = super.getView(position, convertView, parent);
         break;
      case 1:
         // ListView recycles views per view type, so a non-null convertView here is already a
         // footer and can be reused as is.
         if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.address_suggestion_attribution, parent, false);
         }

         convertView.getClass();
         break;
      default:
         // This is reached only if getItemViewType returns something other than 0 or 1.
         EventFilterLambda.reportInvalidState(position, "Unsupported view type: position=");

         convertView = null;
      }

      return convertView;
   }

   @Override
   public final Filter getFilter() {
      return (Filter)(new SuggestionFilter(this, this.suggestionSource, this.suggestionStore));
   }
}
