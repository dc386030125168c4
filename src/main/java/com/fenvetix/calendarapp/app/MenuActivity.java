package com.fenvetix.calendarapp.app;

import android.os.Bundle;

import com.fenvetix.calendarapp.R;

/**
 * A screen that is one menu list (the More and Tools screens): a MenuFragment shows the labels and
 * icons the subclass gives and hands the url of the tapped entry back to onMenuItemClicked.
 * Written from its subclasses and MenuFragment; labels, icons and urls are parallel arrays.
 */
public abstract class MenuActivity extends BaseActivity {

	protected abstract String[] getMenuLabels();

	protected abstract String[] getIcons();

	protected abstract String[] getUrls();

	public abstract void onMenuItemClicked(String url);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_container);
		if (savedInstanceState == null) {
			Bundle args = new Bundle();
			args.putStringArray(MenuFragment.MENU_LABELS_EXTRA, getMenuLabels());
			args.putStringArray(MenuFragment.ICONS_EXTRA, getIcons());
			args.putStringArray(MenuFragment.URLS_EXTRA, getUrls());
			MenuFragment fragment = new MenuFragment();
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(R.id.menu_container, fragment).commit();
		}
	}
}
