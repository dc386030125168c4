/*
 * Shows a header and a list of product categories read from a string-array resource, and opens the
 * web page of the category the user taps. onCreate parses the resource once into
 * productCategories, onCreateView binds that list to the ListView, and the item click passes the
 * chosen category's url to showUrl. showUrl either pushes a WebViewFragment into the shared
 * product container on the back stack or, when offline, shows an OK dialog.
 */
package com.fenvetix.pregnancytracker.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.pregbaby.util.OkDialog;
import com.fenvetix.app.model.ProductCategory;
import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.calendarapp.app.NetworkUtil;
import com.fenvetix.calendarapp.app.WebViewFragment;
import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryFragment extends BaseFragment {
    TextView headerView;
    List<ProductCategory> productCategories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        productCategories = getProductCategories();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        RelativeLayout productCategoryLayout = (RelativeLayout) inflater.inflate(
                R.layout.product_simple_list_with_header, container, false);
        headerView = (TextView) productCategoryLayout.findViewById(R.id.section_header);
        headerView.setText(getString(R.string.or_browse));

        ListView productCategoryListView = (ListView) productCategoryLayout.findViewById(
                android.R.id.list);
        productCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The item is the ProductCategory object itself, because the adapter wraps
                // productCategories directly, so the url needs no lookup by position.
                ProductCategory category = (ProductCategory) adapterView.getItemAtPosition(pos);
                String url = category.getUrl();
                showUrl(url);
            }
        });
        // onCreate runs before onCreateView, so productCategories is already filled when the
        // adapter is built.
        ListAdapter productCategoryAdapter = getProductCategoriesAdapter(productCategories);
        productCategoryListView.setAdapter(productCategoryAdapter);

        return productCategoryLayout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Even indexes are names and odd indexes are urls, and a category is added only when its url
     * arrives. For example, five entries A, urlA, B, urlB, C give two categories, and the trailing
     * C is set on a fresh object that is never added. An empty array gives an empty list.
     */
    private List<ProductCategory> getProductCategories() {
        String[] productCategoriesArr = getResources().getStringArray(R.array.product_categories);

        // The array holds alternating name and url entries
        List<ProductCategory> productCategories = new ArrayList<ProductCategory>(
                productCategoriesArr.length / 2);
        ProductCategory productCategory = new ProductCategory();
        for (int i = 0; i < productCategoriesArr.length; i++) {
            if (i % 2 == 0) {
                productCategory.setName(productCategoriesArr[i]);
            } else {
                productCategory.setUrl(productCategoriesArr[i]);
                productCategories.add(productCategory);
                // A new object for each pair keeps every list entry distinct; reusing one object
                // would make every row share the last values.
                productCategory = new ProductCategory();
            }
        }
        return productCategories;
    }

    /**
     * Each row's text is the item's toString, placed in product_simple_list_item_text.
     */
    private ListAdapter getProductCategoriesAdapter(List<ProductCategory> productCategories) {
        return new ArrayAdapter<ProductCategory>(
                getActivity(),
                R.layout.product_simple_list_item,
                R.id.product_simple_list_item_text,
                productCategories
        );
    }

    /**
     * Does nothing when the fragment is detached. With a network, the web view is added over the
     * list inside product_container and pushed under
     * ProductSearchFragment.BACKSTACK_STATE_CATEGORY_WEBVIEW, so Back removes it and shows the
     * categories again.
     */
    public void showUrl(String url) {
        Activity activity = getActivity();
        if (activity != null) {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                WebViewFragment wvf = new WebViewFragment();
                wvf.setUrl(url);
                FragmentTransaction tx = getFragmentManager().beginTransaction();
                tx.add(R.id.product_container, wvf);
                tx.addToBackStack(ProductSearchFragment.BACKSTACK_STATE_CATEGORY_WEBVIEW);
                tx.commit();
            } else {
                // The click listener is empty, so the dialog only reports that there is no
                // network.
                OkDialog.newDialog(activity, getString(R.string.no_network_connectivity_dialog_message), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
            }

        }
    }
}
