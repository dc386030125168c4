/*
 * List row for the baby-names "load more" footer, carrying whether loading is in progress.
 */
package unnamed;

import com.fenvetix.pregnancytracker.R;

import java.util.List;

public final class LoadMoreListItem
		extends ListItem5 {
	public final boolean loading;
	public final Integer key;

	public LoadMoreListItem(boolean paramBoolean) {
		super((List) null);
		loading = paramBoolean;
		// The id is the layout resource itself, so every load-more item shares one id, and
		// isSameItem then tells them apart by the loading flag.
		key = R.layout.view_holder_baby_names_list_load_more;
	}

	@Override
	public final boolean isSameItem(ListItem5 paramObject) {
		return paramObject instanceof LoadMoreListItem && ((LoadMoreListItem) paramObject).loading == loading;
	}

	@Override
	public final Object getItemId() {
		return key;
	}

	@Override
	public final int getViewType() {
		return R.layout.view_holder_baby_names_list_load_more;
	}
}
