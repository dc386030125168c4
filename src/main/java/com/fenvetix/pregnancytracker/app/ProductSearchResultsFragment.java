package com.fenvetix.pregnancytracker.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.collection.LruCache;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.fenvetix.pregbaby.util.OkDialog;
import com.fenvetix.app.TrackPageView;
import com.fenvetix.app.model.Product;
import com.fenvetix.app.model.ProductSearchResults;
import com.fenvetix.app.service.ProductSearch;
import com.fenvetix.app.service.util.AsyncServiceExecutor;
import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.calendarapp.app.WebViewFragment;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Runs a product search for the "search-terms" argument and lists the results. A "more" footer
 * loads later pages into the same list, and tapping a product opens it in a WebViewFragment.
 */
@TrackPageView("Product Search Result")
public class ProductSearchResultsFragment extends BaseFragment
{
    private final String LOGTAG = getClass().getName();

    LayoutInflater inflater;
    View moreFooterView;
    TextView moreFooterText;
    ProductSearchResults currResults;
    int visibleResultCount;
    int totalResultCount;

    ProductSearch searchService;
    ProductArrayAdapter productAdapter;
    AsyncServiceExecutor serviceExecutor;

    TextView headerView;
    ListView productListView;

    String searchTerms;

    // Volley-related items for image loading
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    // Drawables for the individual rating stars
    private Drawable[] ratingsDrawables = new Drawable[5];

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Both of these must run before the first getView call, which reads ratingsDrawables and
        // mImageLoader.
        initializeRatingsDrawables();

        initializeVolley();

        // Arguments are required here. The search terms themselves may be null or empty, and the
        // tracking parameters then leave out searchTerm.
        searchTerms = getArguments().getString("search-terms");

        // The search starts in onCreate, before onCreateView. showInitialSearchResults uses
        // headerView, productListView and inflater, so the view must exist by the time a result is
        // delivered.
        searchService = ((PregnancyTrackerApplication) getActivity().getApplication())
                .getInjector().getInstance(ProductSearch.class);

        searchService.setSearchTerms(searchTerms);

        // initiate the search and populate the listview
        initProductListView();
    }

    /**
     * Index i holds the drawable for an editor rating of i + 1, so ratings 1 to 5 map to indices 0
     * to 4.
     */
    private void initializeRatingsDrawables()
    {
        ratingsDrawables[0] = getResources().getDrawable(R.drawable.rating_star_1);
        ratingsDrawables[1] = getResources().getDrawable(R.drawable.rating_star_2);
        ratingsDrawables[2] = getResources().getDrawable(R.drawable.rating_star_3);
        ratingsDrawables[3] = getResources().getDrawable(R.drawable.rating_star_4);
        ratingsDrawables[4] = getResources().getDrawable(R.drawable.rating_star_5);
    }

    private void initializeVolley()
    {
        mRequestQueue = Volley.newRequestQueue(getActivity());
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache()
        {
            // LruCache counts entries by default, so this keeps at most 10 bitmaps whatever their
            // byte size.
            private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(10);

            public void putBitmap(String url, Bitmap bitmap)
            {
                mCache.put(url, bitmap);
            }

            public Bitmap getBitmap(String url)
            {
                return mCache.get(url);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        this.inflater = inflater;

        // inflate the xml view and grab a few references to stuff in it
        RelativeLayout searchLayout = (RelativeLayout) inflater.inflate(
                R.layout.product_simple_list_with_header, null);

        headerView = (TextView) searchLayout.findViewById(R.id.section_header);
        headerView.setText(getString(R.string.searching));

        productListView = (ListView) searchLayout.findViewById(android.R.id.list);

        // hide the listview until we have stuff to show
        productListView.setVisibility(View.GONE);

        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The footer arrives here as a clicked row too. Its position is past the end of
                // the adapter, so it has to be recognised before getItem is called.
                if (view.getId() == R.id.more_list_footer)
                {
                    showNextPage();
                }
                else
                {
                    showProductDetail(productAdapter.getItem(position));
                }
            }
        });

        return searchLayout;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // restart the initial search if it was cancelled before any results arrived
        if (currResults == null && !isRunningSearch())
            initProductListView();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // stop any async image requests
        mRequestQueue.cancelAll(this);

        if(isRunningSearch())
            serviceExecutor.cancel();

        // With no executor, isRunningSearch reports false until showNextPage builds a new one.
        serviceExecutor = null;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        mRequestQueue.stop();
    }

    private boolean isRunningSearch()
    {
        // A search counts as running while it is still queued as well as while it executes, so
        // cancel covers both states.
        return (serviceExecutor != null && (serviceExecutor.isPending() || serviceExecutor.isRunning()));
    }

    /**
     * Add a web view fragment for the product to the product container
     */
    private void showProductDetail(Product product)
    {
        WebViewFragment wvf = new WebViewFragment();
        wvf.setUrl(product.getUrl());

        FragmentTransaction tx = getFragmentManager().beginTransaction();
        // Adds rather than replaces, and puts the transaction on the back stack, so Back removes
        // the product page and shows the list again.
        tx.add(R.id.product_container, wvf);
        tx.addToBackStack(null);
        tx.commit();
    }

    /**
     * Initialize the listview that holds the initial set of results
     */
    private void initProductListView()
    {
        serviceExecutor = new AsyncServiceExecutor(searchService,
                new AsyncServiceExecutor.ServiceTaskDelegate()
        {
            @Override
            public void onStart() throws Exception
            {
            }

            @Override
            public void onComplete(Object searchResults)
            {
                // Only show the results of the query if we are still on the fragment.
                if(getActivity() != null)
                {
                    showInitialSearchResults((ProductSearchResults) searchResults);

                    // Log this event
                    TrackingHelper.getInstance().trackEvent("productSearch",
                                                            getFlurryParams(),
                                                            ProductSearchResultsFragment.this);
                }
            }

            @Override
            public void onError(Exception e)
            {
                // A null exception message is logged as "unknown".
                String s = (e.getMessage() == null ? "unknown" : e.getMessage());
                Log.e(LOGTAG, s);

                if (getActivity() != null)
                {
                    OkDialog.newDialog(getActivity(), getString(R.string.no_network_connectivity_dialog_message),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Broadcast a cancellation of the product search.
                                Intent productSearchCancelledIntent = new Intent("intent-product-search-cancelled");
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(productSearchCancelledIntent);
                            }
                    }).show();
                }
            }

            public void onCancelled()
            {
                Log.d(LOGTAG, "product search cancelled");
            }
        });

        serviceExecutor.executeAsync();
    }

    /**
     * Set the listview adapter and header based on the results. Called only by
     * the onComplete handler for the initial search (via initProductListView)
     */
    private void showInitialSearchResults(ProductSearchResults searchResults)
    {
        // Both counters stay 0 when the first page is also the last, because they are only set
        // when a footer is needed.
        currResults = searchResults;

        // track our current count of visible results
        visibleResultCount = 0;
        totalResultCount = 0;

        // build and assign our adapter. we can add additional items below via
        // add() if additional results need to be shown
        productAdapter = new ProductArrayAdapter(getActivity(), currResults.getProductList());

        // build and assign our footer. this will show up at the bottom of the
        // listview and can be clicked on to load more results. we'll remove the
        // footer as soon as we're out of pages to show.
        if (currResults.getTotalPages() > currResults.getPageNum())
        {
            // For example, with 3 total pages and pageNum 1, the footer is added with the total
            // result count and the first page's size.
            totalResultCount = currResults.getNumResults();
            visibleResultCount = currResults.getProductList().size();
            addMoreFooter(currResults.getPerPage(), visibleResultCount, totalResultCount);
        }

        // finally wire up the adapter to the listview
        productListView.setAdapter(productAdapter);

        // update the header and show the results
        headerView.setText(String.format(getString(R.string.result_count_format),
                searchResults.getNumResults()));
        productListView.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the footer only once. Calls made while a footer is already attached do nothing.
     */
    private void addMoreFooter(int perPageCount, int visibleCount, int totalCount)
    {
        if (moreFooterView == null)
        {
            moreFooterView = inflater.inflate(R.layout.more_list_footer, null);

            moreFooterText = (TextView) moreFooterView.findViewById(R.id.more_list_footer_text);

            // The caller adds the footer before setAdapter. On Android releases before 4.4,
            // addFooterView throws once an adapter is set.
            productListView.addFooterView(moreFooterView);

            productAdapter.notifyDataSetChanged();

            setMoreButtonText(moreFooterText, perPageCount, visibleCount, totalCount);
        }
    }

    /**
     * Set the text in the "more" button. This is separated out so it can be set and
     * reset when loading the items for the next set of results.
     * @param tv the TextView that will be set for the main message
     */
    private void setMoreButtonText(TextView tv, int perPageCount, int visibleCount, int totalCount)
    {
        // first set the format and totals
        int numLeft = totalCount - visibleCount;
        String numLeftFormat = getString(R.string.product_next_results_format);

        // For example, with 47 total, 20 visible and 20 per page, the text shows 20. At 40 visible
        // it shows 7. When nothing is left, tv is not touched and may even be null.
        if (numLeft > 0)
        {
            // if we have a full set of items left then set numLeft equal to
            // numItems. otherwise we'll llet numLeft be what's left.
            if (numLeft > perPageCount)
                numLeft = perPageCount;

            tv.setText(String.format(numLeftFormat, numLeft));
        }
    }

    private void removeMoreFooterView()
    {
        if (moreFooterView != null)
        {
            productListView.removeFooterView(moreFooterView);
            // Clearing these lets addMoreFooter attach a fresh footer. From here on,
            // setMoreButtonText receives a null TextView.
            moreFooterView = null;
            moreFooterText = null;
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Displays the next page of paged results, using the same service and listener
     * with an updated page number. Called from the "more" footer.
     */
    private void showNextPage()
    {
        // ignore taps while the previous page is still loading
        if (isRunningSearch())
            return;

        // increment the page in the service
        searchService.setPageNum(searchService.getPageNum() + 1);

        // cancel the current search if running (this should never happen but let's
        // deal with it anyway
        if(isRunningSearch())
        {
            // The page number was already advanced above, and the new executor reuses the same
            // searchService. The request sent is therefore for the next page.
            serviceExecutor.cancel();
        }

        // build the service executor
        serviceExecutor = new AsyncServiceExecutor(searchService, new AsyncServiceExecutor.ServiceTaskDelegate()
        {
            @Override
            public void onStart() throws Exception
            {
                // The footer is still attached at this point, because this search was started by
                // clicking it.
                moreFooterText.setText(getString(R.string.product_next_results_loading));
            }

            @Override
            public void onComplete(Object results)
            {
                if (getActivity() != null)
                {
                    // set up new pager info as new requests come in.
                    currResults = (ProductSearchResults) results;
                    totalResultCount = currResults.getNumResults();
                    // Accumulates across pages. For example, pages of 20 and 20 give 40 visible.
                    visibleResultCount += currResults.getProductList().size();

                    // On the last page the footer goes before the products are added. The loop
                    // below then passes a null TextView, which works only because visible has
                    // reached total there.
                    if (currResults.getPageNum() == currResults.getTotalPages())
                        removeMoreFooterView();

                    for (Product p : currResults.getProductList())
                    {
                        productAdapter.add(p);

                        // Recomputed for each added product. Only the value after the last product
                        // of the page remains.
                        setMoreButtonText(moreFooterText, currResults.getPerPage(), visibleResultCount,
                                totalResultCount);
                    }
                }
            }

            @Override
            public void onError(Exception e)
            {
                String s = (e.getMessage() == null ? "unknown" : e.getMessage());
                Log.e(LOGTAG, s);

                if (getActivity() != null)
                {
                    OkDialog.newDialog(getActivity(), getString(R.string.no_network_connectivity_dialog_message),
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Broadcast a cancellation of the product search.
                                    Intent productSearchCancelledIntent = new Intent("intent-product-search-cancelled");
                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(productSearchCancelledIntent);
                                }
                            }).show();
                }
             }

            public void onCancelled()
            {
                Log.d(LOGTAG, "product search cancelled");
            }
        });

        //and kick it off
        serviceExecutor.executeAsync();
    }

    /**
     * Get the omniture parameters as key/value entities.
     */
    public Hashtable<String, Object> getOmnitureParams()
    {
        Hashtable<String, Object> omnitureParams = new Hashtable<String, Object>();

        // The empty check also keeps a null value out of the Hashtable, which throws on null
        // values. The term is lowercased with the default locale.
        if(StringUtils.isNotEmpty(searchTerms))
            omnitureParams.put("searchTerm", searchTerms.toLowerCase());

        return omnitureParams;
    }

    /**
     * Get the flurry parameters as key/value entities.
     */
    public Map<String, String> getFlurryParams()
    {
        Map<String, String> flurryParams = new HashMap<String, String>();

        // Lowercased so the tracked term does not depend on how the user typed it.
        if(StringUtils.isNotEmpty(searchTerms))
            flurryParams.put("searchTerm", searchTerms.toLowerCase());

        return flurryParams;
    }

    // Class for the ListView adapter for the Products
    class ProductArrayAdapter extends ArrayAdapter<Product>
    {
        /**
         * Reassigned on every getView call. Each row keeps its own holder as the view tag.
         */
        private ProductDetailViewHolder productDetailViewHolder = new ProductDetailViewHolder();

        public ProductArrayAdapter(Context context, List<Product> productList)
        {
            super(context, R.layout.product_list_item, R.id.product_result_title, productList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            Product product = getItem(position);

            if (convertView == null)
            {
                // The ArrayAdapter inflates product_list_item here and fills product_result_title
                // from toString. The title is overwritten below.
                convertView = super.getView(position, convertView, parent);

                productDetailViewHolder = new ProductDetailViewHolder();

                productDetailViewHolder.title = (TextView) convertView.findViewById(R.id.product_result_title);
                productDetailViewHolder.image = (NetworkImageView) convertView.findViewById(R.id.product_result_image);
                productDetailViewHolder.rating = (ImageView) convertView.findViewById(R.id.product_rating);
                productDetailViewHolder.minPrice = (TextView) convertView.findViewById(R.id.product_min_price);
                productDetailViewHolder.notRated = (TextView) convertView.findViewById(R.id.product_not_rated);

                convertView.setTag(productDetailViewHolder);
            }
            else
            {
                productDetailViewHolder = (ProductDetailViewHolder) convertView.getTag();
            }

            if (product != null)
            {
                productDetailViewHolder.title.setText(product.getTitle());

                productDetailViewHolder.image.setImageUrl(product.getPhotoUrl(), mImageLoader);

                // Only ratings from 1 to 5 have a star image. 0 or any other value shows the "not
                // rated" text instead.
                if (product.getEditorRating()>0 && product.getEditorRating() <= ratingsDrawables.length)
                {
                    productDetailViewHolder.rating.setVisibility(View.VISIBLE);
                    productDetailViewHolder.notRated.setVisibility(View.GONE);
                    productDetailViewHolder.rating.setImageDrawable(ratingsDrawables[product.getEditorRating()-1]);
                }
                else
                {
                    productDetailViewHolder.rating.setVisibility(View.GONE);
                    productDetailViewHolder.notRated.setVisibility(View.VISIBLE);
                }

                productDetailViewHolder.minPrice.setText(
                        String.format(getString(R.string.min_price_format), product.getMinPrice()));
            }

            return convertView;
        }
    }

    private class ProductDetailViewHolder
    {
        public TextView title;
        public NetworkImageView image;
        public ImageView rating;
        public TextView minPrice;
        public TextView notRated;
    }

    // Receiver for product search broadcasts; it currently ignores them.
    private final BroadcastReceiver searchBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
}
