/*
 * Shows an IsItSafe result list in a RecyclerView and maps each item's type string to one of four
 * holders. setItems replaces the whole list from an IsItSafeCategoryInformation. The one-argument
 * form passes the stored searchText as the category, so a non-empty value adds a header and ads;
 * the two-argument form adds a search footer. Ad rows are bound by position, so only the last row
 * gets the end ad.
 */
package com.fenvetix.pregbaby.ui.nav.tools.isitsafe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.search.SearchMoreWebViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IsItSafeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final LifecycleOwner owner;
    private List<IsItSafeCategoryInformation.Item> items = new ArrayList<>();
    private String searchText;

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Type codes are header 0, ad 1 and footer 3. The plain "item" type and any unknown type fall
     * to 2, which onCreateViewHolder turns into an item row.
     */
    @Override
    public int getItemViewType(int position) {
        switch (items.get(position).type) {
            case IsItSafeCategoryInformation.Item.TYPE_HEADER:
                return 0;
            case IsItSafeCategoryInformation.Item.TYPE_AD:
                return 1;
            case IsItSafeCategoryInformation.Item.TYPE_SEARCH_FOOTER:
                return 3;
            default:
                return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any holder that is none of the three checked types is taken to be an AdViewHolder. Only
        // the trailing ad is the last row, so the leading ad at position 0 binds as not-end. The
        // footer gets true when at least one row sits before it.
        if (holder instanceof CategoryHeaderViewHolder) {
            ((CategoryHeaderViewHolder) holder).setContent(items.get(position));
        } else if (holder instanceof IsItSafeItemViewHolder) {
            ((IsItSafeItemViewHolder) holder).setContent(items.get(position));
        } else if (holder instanceof SearchMoreWebViewHolder) {
            ((SearchMoreWebViewHolder) holder).setContent(items.get(position),items.size() > 1);
        }
        else {
            ((AdViewHolder) holder).setContent(position == getItemCount() - 1);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                return new AdViewHolder(inflater.inflate(R.layout.view_is_it_safe_ad_view_holder, parent, false), owner);
            case 3:
                return new SearchMoreWebViewHolder(inflater.inflate(R.layout.view_bottom_more_search_viewholder, parent, false), context);
            case 0:
                return new CategoryHeaderViewHolder(inflater.inflate(R.layout.view_category_header_view_holder, parent, false), context);
            default:
                return new IsItSafeItemViewHolder(inflater.inflate(R.layout.view_is_it_safe_item_view_holder, parent, false), context);
        }
    }

    /**
     * This searchText is used by setItems(info) as the category label for the header, not as a
     * search filter.
     */
    public IsItSafeItemAdapter(Context context, LifecycleOwner owner,
                               String searchText) {
        this(context, owner);
        this.searchText = searchText;
    }

    public IsItSafeItemAdapter(Context context, LifecycleOwner owner) {
        this.context = context;
        this.owner = owner;

    }

    public void setItems(IsItSafeCategoryInformation info) {
        items = info.getItems(searchText);
        notifyDataSetChanged();
    }

    public void setItems(IsItSafeCategoryInformation info, String searchText) {
        items = info.getSearchItems(searchText);
        notifyDataSetChanged();
    }
}
