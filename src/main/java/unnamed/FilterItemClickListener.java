/*
 * Handles a tap on an address suggestion. It takes the repository from the adapter's
 * SuggestionFilter and the tapped item, then passes both, with the input field, to the fragment's
 * hideKeyboardAndRun. Both kind branches run the same steps.
 */
package unnamed;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

public final class FilterItemClickListener implements AdapterView.OnItemClickListener {
   public final int kind;
   public final AddressCaptureUsFragment fragment;
   public final AddressInputField inputField;

   public FilterItemClickListener(AddressCaptureUsFragment fragment, AddressInputField inputField, int kind) {
      this.kind = kind;
      this.fragment = fragment;
      this.inputField = inputField;
   }

   @Override
   public final void onItemClick(AdapterView view, View itemView, int position, long id) {
      switch(this.kind) {
      case 0: {
         Adapter adapter = view.getAdapter();
         // getClass throws NullPointerException for a null adapter, and the adapter must be an
         // AddressSuggestionAdapter whose filter is a SuggestionFilter, or the casts throw
         // ClassCastException.
         adapter.getClass();
         SuggestionRepository repository = ((SuggestionFilter) ((AddressSuggestionAdapter) adapter).getFilter()).repository;
         // The item at position must be non-null and a RequestTimeout, the type hideKeyboardAndRun
         // takes.
         Object item = view.getAdapter().getItem(position);
         item.getClass();
         this.fragment.hideKeyboardAndRun(this.inputField, repository, (RequestTimeout) item);
         break;
      }
      default: {
         Adapter adapter = view.getAdapter();
         adapter.getClass();
         SuggestionRepository repository = ((SuggestionFilter) ((AddressSuggestionAdapter) adapter).getFilter()).repository;
         Object item = view.getAdapter().getItem(position);
         item.getClass();
         this.fragment.hideKeyboardAndRun(this.inputField, repository, (RequestTimeout) item);
      }
      }

   }
}
