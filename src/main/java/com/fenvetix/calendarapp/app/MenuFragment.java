/*
 * Shows a menu as a list built from three string arrays passed in the fragment's arguments:
 * labels, URLs and icon names, all indexed by list position. The adapter draws each label and adds
 * an icon that changes when the row is pressed or selected. A tap hands the URL at the tapped
 * position to the hosting MenuActivity. onAttach must run before any tap, because the click
 * handler uses the activity reference it stores.
 */
package com.fenvetix.calendarapp.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenvetix.calendarapp.R;

public class MenuFragment extends Fragment {

	/**
	 * Argument keys; the caller stores a string array under each one, and the three arrays are
	 * read in parallel by list position.
	 */
	public static final String ICONS_EXTRA = "icons-extra";
	public static final String MENU_LABELS_EXTRA = "menu-labels";
	public static final String URLS_EXTRA = "urls-extra";

	private MenuActivity menuActivity;
	private String[] menuLabels;
	private String[] urls;
	private String[] icons;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments the three arrays stay null.
		Bundle args = getArguments();
		if (args != null) {
			menuLabels = args.getStringArray(MENU_LABELS_EXTRA);
			urls = args.getStringArray(URLS_EXTRA);
			icons = args.getStringArray(ICONS_EXTRA);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MenuActivity; any other activity makes this cast throw
		// ClassCastException.
		menuActivity = (MenuActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate a list in a relative layout
		RelativeLayout menuContainer = (RelativeLayout) inflater.inflate(R.layout.menu_index, null);

		ListView menuView = (ListView) menuContainer.findViewById(R.id.menu_list);
		menuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The list position indexes urls directly, so urls needs at least as many entries
				// as there are labels.
				menuActivity.onMenuItemClicked(urls[i]);
			}
		});
		menuView.setAdapter(getAdapter());
		return menuContainer;
	}

	public ListAdapter getAdapter() {
		// Build the adapter
		MenuFragmentAdapter menuAdapter = new MenuFragmentAdapter(getActivity(), R.layout.menu_item, R.id.menu_item_header, menuLabels);
		menuAdapter.setIcons(icons);
		menuAdapter.setMenuLabels(menuLabels);
		return menuAdapter;
	}

	public class MenuFragmentAdapter extends ArrayAdapter<String> {

		String[] labels;
		String[] icons;

		private MenuFragmentAdapter(Context ctexct, int ix, int iy, String[] i) {
			super(ctexct, ix, iy, i);
		}

		@Override
		public View getView(int position, View inflatedView, ViewGroup parent) {
			// The superclass inflates or reuses the row and sets its label; this method only adds
			// the icon.
			View v = super.getView(position, inflatedView, parent);

			ImageView i = (ImageView) v.findViewById(R.id.menu_item_icon);
			Drawable bd = getItemIcon(position);
			// A null icon leaves the ImageView's current drawable in place.
			if (bd != null) {
				i.setImageDrawable(bd);
			}
			return v;
		}

		public void setMenuLabels(String[] l) {
			labels = l;
		}

		public void setIcons(String[] l) {
			icons = l;
		}

		private String getItemLabel(int i) {
			return labels[i];
		}

		private String getIconName(int i) {
			return icons[i];
		}

		/**
		 * Builds a state drawable from two resources named after the icon entry, for example
		 * "home" looks up home_default and home_pressed. Positions past the end of the icons array
		 * get null.
		 */
		private Drawable getItemIcon(int i) {

			// If we don't have an icon for this position, return null
			if (i >= icons.length) {
				return null;
			}

			String resourceBaseName = getIconName(i);
			String pkgName = getActivity().getPackageName();

			Resources r = getResources();

			// Try to get the normal resource
			int iid = r.getIdentifier(resourceBaseName + "_default", "drawable", pkgName);
			// getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then
			// throws NotFoundException, so a missing variant is left out instead of failing.
			Drawable defaultBd = null;
			try {
				defaultBd = r.getDrawable(iid);
			} catch (Resources.NotFoundException nfe) {
				defaultBd = null;
			}

			// Try to get the pressed resource
			iid = r.getIdentifier(resourceBaseName + "_pressed", "drawable", pkgName);
			Drawable pressedBd = null;
			try {
				pressedBd = r.getDrawable(iid);
			} catch (Resources.NotFoundException nfe) {
				pressedBd = null;
			}

			// StateListDrawable uses the first state set that matches, so the checked, pressed and
			// selected entries must be added before the empty catch-all set, which matches every
			// state.
			StateListDrawable d = new StateListDrawable();
			if (pressedBd != null) {
				d.addState(new int[] { android.R.attr.state_checked }, pressedBd);
				d.addState(new int[] { android.R.attr.state_pressed }, pressedBd);
				d.addState(new int[] { android.R.attr.state_selected }, pressedBd);
			}

			if (defaultBd != null) {
				d.addState(new int[] {}, defaultBd);
			}

			// If neither resource exists, this returns an empty drawable rather than null, so the
			// row shows no image.
			return d;
		}
	}
}
