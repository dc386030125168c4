/*
 * Builds a list of views for an item and exposes an id.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.List;

public interface ItemViewCreator {
   List createViews(ViewGroup parent, Object item);

   String getId();
}
