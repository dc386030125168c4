/*
 * Hosts the checklist screens in a single fragment container. It starts with either the checklist
 * index or the day-by-day checklist, chosen by a boolean resource. Back presses are first offered
 * to a web content fragment in that container so it can step back through its own pages.
 */
package com.fenvetix.pregnancytracker.app;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;

import com.fenvetix.calendarapp.app.BaseFragmentHolderActivity;
import com.fenvetix.pregnancytracker.R;

public class ChecklistIndexActivity extends BaseFragmentHolderActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.checklists_container);

		Fragment startFrag;
		if (getResources().getBoolean(R.bool.show_checklist_index)) {
			startFrag = new ChecklistIndexFragment();
		} else {
			startFrag = new ChecklistFragment();
		}
		// Only on a fresh start; after recreation the fragment manager restores the fragment
		// already in the container, so adding another would stack a second one.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.add(R.id.checklist_fragment_container, startFrag);
			transaction.commit();
		}
	}

	@Override
	protected int getFragmentContainerId() {
		return R.id.checklist_fragment_container;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		final FragmentManager fragmentManager = getSupportFragmentManager();
		final Fragment currentFrag = fragmentManager
				.findFragmentById(R.id.checklist_fragment_container);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentFrag instanceof WebContentFragment) {
				// A true result means the web fragment went back a page itself; otherwise the
				// default back handling runs.
				if (((WebContentFragment) currentFrag).goBack()) {
					return true;
				}
			}
		}

		return super.onKeyDown(keyCode, event);
	}

}
