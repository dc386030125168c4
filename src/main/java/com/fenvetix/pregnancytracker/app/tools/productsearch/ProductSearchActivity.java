/*
 * Screen for product search: after the base setup in onCreate it sets a translated title in the
 * custom font, and getFragment returns a new ProductSearchFragment on every call.
 */
package com.fenvetix.pregnancytracker.app.tools.productsearch;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.Menu;

import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.ProductSearchFragment;
import com.fenvetix.pregnancytracker.app.tools.base.BaseFragmentActivity;

public class ProductSearchActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set the title with the typeface
		String title = getString( R.string.product_search_title );
		this.setTitleWithFont( title );
	}
	
	@Override
	public Fragment getFragment() {
		return new ProductSearchFragment();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning true lets the menu set up by the base class be shown.
		return true;
	}
}
