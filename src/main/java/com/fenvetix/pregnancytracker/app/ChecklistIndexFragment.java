/*
 * Lists checklist titles from a string array resource. A tap opens the entry at the same index in
 * a parallel URL array. The "daybyday" entry swaps in the built-in checklist fragment through the
 * hosting activity. Any other entry loads in a web content fragment when the network is available,
 * and otherwise a no-connectivity dialog is shown.
 */
package com.fenvetix.pregnancytracker.app;

import android.content.res.Resources;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.calendarapp.app.FragmentChangeable;
import com.fenvetix.calendarapp.app.NetworkUtil;
import com.fenvetix.calendarapp.app.ThemeConfig;
import com.fenvetix.pregnancytracker.R;

@TrackPageView("Checklist Index")
public class ChecklistIndexFragment extends BaseFragment {

	/**
	 * Marker value in the URL array that selects the built-in checklist instead of a web page.
	 */
	private static final String DAY_BY_DAY_URL = "daybyday";

	ThemeConfig themeConfig;
	/**
	 * Parallel to checklist_titles: row i opens itemUrls[i], so both arrays must have the same
	 * order and length.
	 */
	String[] itemUrls;
	ListView listView;
	private Resources resources;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resources = getResources();
		themeConfig = ThemeConfig.getInstance();
		itemUrls = resources.getStringArray(R.array.checklist_urls);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.checklists_index, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Background
		BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(
				themeConfig.drawable.background_tile);
		// Repeating in both directions tiles the bitmap across the whole view.
		bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		view.setBackgroundDrawable(bd);

		listView = (ListView) view.findViewById(android.R.id.list);
		// Set the content
		String[] items = resources.getStringArray(R.array.checklist_titles);
		listView.setAdapter(new ArrayAdapter<String>(getActivity(),
				R.layout.checklists_index_item, R.id.checklists_index_item_text,
				items));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				// The hosting activity must implement FragmentChangeable, or this cast throws.
				FragmentChangeable fc = (FragmentChangeable) getActivity();
				String item = itemUrls[position];
				if (DAY_BY_DAY_URL.equals(item)) {
					fc.changeFragment(new ChecklistFragment()).commit();
				} else {
					if (NetworkUtil.isNetworkAvailable(getActivity())) {
						WebContentFragment webFrag = new WebContentFragment();
						Bundle args = new Bundle();
						args.putString("url", item);
						// Only the second row passes an explicit tracking page name to the web
						// fragment.
						if (position == 1) {
							args.putString("extra_tracking_page_name", "Baby Registry Checklist");
						}
						webFrag.setArguments(args);
						fc.changeFragment(webFrag).commit();
					} else {
						NetworkUtil.showNoConnectivityDialog(
							resources.getString(R.string.no_network_connectivity_dialog_title),
							resources.getString(R.string.no_network_connectivity_dialog_message),
							resources.getString(R.string.no_network_connectivity_dialog_button_text),
							getActivity());
					}
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
