/*
 * Loads product categories from resources when created and opens a chosen category url in a web
 * view fragment stacked over the product container. showUrl first checks for an attached activity
 * and a network connection; with no network it shows a dialog whose button only dismisses it.
 */
package com.fenvetix.pregnancytracker.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenvetix.pregbaby.util.OkDialog;
import com.fenvetix.app.model.ProductCategory;
import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.calendarapp.app.NetworkUtil;
import com.fenvetix.calendarapp.app.WebViewFragment;
import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;
import java.util.List;

public class WebSearchFilterFragment extends BaseFragment {

    TextView headerView;
    List<ProductCategory> productCategories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productCategories = getProductCategories();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * The string array alternates name and url, so entries pair up by index: ["A","u1","B","u2"]
     * gives two categories. A category is added only at an odd index, so a trailing name with no
     * url is dropped, and an empty array gives an empty list.
     */
    private List<ProductCategory> getProductCategories() {
        String[] productCategoriesArr = getResources().getStringArray(R.array.product_categories);
        List<ProductCategory> productCategories = new ArrayList<ProductCategory>(productCategoriesArr.length / 2);
        ProductCategory productCategory = new ProductCategory();

        for(int i = 0; i < productCategoriesArr.length; i++) {
            if(i % 2 == 0) {
                //pos is name
                productCategory.setName(productCategoriesArr[i]);
            } else {
                //pos is url
                productCategory.setUrl(productCategoriesArr[i]);
                productCategories.add(productCategory);
                productCategory = new ProductCategory();
            }
        }

        return productCategories;
    }

    /**
     * ArrayAdapter fills the item's text view with each category's toString.
     */
    private ListAdapter getProductCategoriesAdapter(List<ProductCategory> categories) {
        ListAdapter adapter = new ArrayAdapter<ProductCategory>(getActivity(), R.layout.product_simple_list_item, R.id.product_simple_list_item_text, categories);
        return adapter;
    }

    public void showUrl(String url) {
        Activity a = getActivity();
        // Nothing happens when the fragment is detached, since there is then no activity to check
        // the network or show a dialog.
        if (a != null) {
            if (NetworkUtil.isNetworkAvailable(a)) {
                WebViewFragment f = new WebViewFragment();
                f.setUrl(url);
                // add keeps the current fragment beneath the web view, and the back-stack entry
                // lets back remove the web view and return to it.
                FragmentTransaction tx = getFragmentManager().beginTransaction();
                //add to the container
                tx.add(R.id.product_container, f);
                //this is important to keep state for back stack
                tx.addToBackStack("bs_state_category_webview");
                tx.commit();
            } else {
                OkDialog.newDialog(a, getString(R.string.no_network_connectivity_dialog_message), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //NO-OP
                    }
                }).show();


            }
        }
    }
}
