/*
 * Shows one scrolling checklist built from the app's stage content. Each calendar container that
 * holds checklist artifacts becomes a header row, followed by its checklist artifacts, and the
 * list opens at the container for the current week. loadChecklistData fills the shared data list
 * and startPos, which the adapter, the broadcast receiver and refreshActivityChecks all read. The
 * adapter is registered with the application as a checked-state listener. A receiver rebuilds the
 * data and the adapter when the reference date changes, and onResume resyncs the visible
 * checkboxes with the stored state.
 */
package com.fenvetix.pregnancytracker.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.app.widget.PinnedHeaderListView;
import com.fenvetix.calendarapp.app.AutoTrackHelper;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.calendarapp.common.Artifact;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.CalendarContainer;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.Day;
import com.fenvetix.calendarapp.common.StageContent;
import com.fenvetix.calendarapp.common.WeekAndDay;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;

@TrackPageView("Pregnancy Checklist")
public class ChecklistFragment extends ListFragment {
	/**
	 * Set in onCreate; later used for the due date, listener registration and stored checklist
	 * state.
	 */
	PregnancyTrackerApplication application;
	/**
	 * Index in data of the header row for the current week. Every jump below requires startPos >
	 * 0, so a match on the first row, or no match at all, leaves the list at the top.
	 */
	int startPos = 0;
	private ChecklistAdapter adapter;
	private ArrayList<Object> data;
	/**
	 * True before the first onResume and again after each onPause; the receiver checks it so it
	 * does not move the list while the fragment is not in the foreground.
	 */
	private boolean isPaused = true;

	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		application = (PregnancyTrackerApplication) getActivity()
				.getApplication();

		// Must run before the adapter is built, because the adapter is handed this list.
		loadChecklistData();
		adapter = new ChecklistAdapter(getActivity(), data, this);
		// Paired with the unregister call in onDestroy and with the swap in the receiver, so the
		// application never keeps a discarded adapter.
		application.registerCheckedListener(adapter);

		IntentFilter filter = new IntentFilter(
				"com.fenvetix.calendarapp.app.SET_ARTIFACT");
		filter.addAction("com.fenvetix.calendarapp.app.REF_DATE_CHANGED");
		// Registered on the activity, so onDestroy must unregister through the same activity.
		getActivity().registerReceiver(mReceiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.checklist, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		// The adapter already exists from onCreate; it is attached here because the list view only
		// exists once the layout is inflated.
		setListAdapter(adapter);

		PinnedHeaderListView listView = (PinnedHeaderListView) view
				.findViewById(android.R.id.list);
		// The adapter also receives scroll events, working alongside the pinned header view set
		// just below.
		listView.setOnScrollListener(adapter);

		View header = LayoutInflater.from(getActivity()).inflate(
				R.layout.week, listView, false);
		listView.setPinnedHeaderView(header);

		if (application.validateToday()) {
		}

		if (startPos > 0) {
			getListView().setSelection(startPos);
		}
		getListView().setItemsCanFocus(true);
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onResume() {
		super.onResume();

		isPaused = false;
		// Checkbox state may have changed elsewhere while the fragment was paused, so the visible
		// rows are re-read from the application.
		refreshActivityChecks();

		if (application.validateToday()) {
			PregnancyTrackerApplication app = (PregnancyTrackerApplication) getActivity()
				.getApplication();

			if (app.getDueDate() != null) {
				if (startPos > 0) {
					getListView().setSelection(startPos);
				}
			}
		}

		AutoTrackHelper.trackViews(this);
	}

	@Override
	public void onStop() {
		TrackingHelper.getInstance().trackStopSession(getActivity());
		super.onStop();
	}

	@Override
	public void onDestroy() {
		application.unregisterCheckedListener(adapter);
		getActivity().unregisterReceiver(mReceiver);

		super.onDestroy();
	}

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Both actions are ignored until a due date exists.
			if (application.getDueDate() != null) {
				if (intent.getAction().equals("com.fenvetix.calendarapp.app.SET_ARTIFACT")) {
					if (!isPaused && startPos > 0) {
						getListView().setSelection(startPos);
					}
				} else if (intent.getAction().equals(
						"com.fenvetix.calendarapp.app.REF_DATE_CHANGED")) {

					// Rebuilds data and startPos for the new reference date. The old adapter still
					// holds the old list, which is why it is replaced below.
					loadChecklistData();

					if (getView() != null) {
						getListView().invalidate();
					}

					// The old adapter is unregistered before it is replaced, so the application
					// stops notifying it.
					application.unregisterCheckedListener(adapter);
					adapter = new ChecklistAdapter(getActivity(), data,
							ChecklistFragment.this);
					application.registerCheckedListener(adapter);

					setListAdapter(adapter);

					// getView() is checked because the broadcast can arrive before the view exists
					// or after it is gone.
					if (startPos > 0 && getView() != null) {
						getListView().setSelection(startPos);
					}
				}
			}
		}
	};

	/**
	 * Walks only the child views currently on screen. A row whose tag is an item view holder maps
	 * through holder.position to an entry in data. Artifact rows get their checkbox set from the
	 * application's stored state, keyed by artifact id, and container header rows are skipped.
	 */
	private void refreshActivityChecks() {
		ListView checklist = getListView();
		int childCount = checklist.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = checklist.getChildAt(i);
			Object tag = child.getTag();
			if (tag instanceof ChecklistAdapter.ChecklistItemViewHolder) {
				ChecklistAdapter.ChecklistItemViewHolder holder = (ChecklistAdapter.ChecklistItemViewHolder) tag;
				// holder.position indexes data, so data must be the same list the adapter is
				// currently showing.
				Object obj = data.get(holder.position);
				if (obj != null && obj instanceof Artifact) {
					CheckBox checkBox = holder.checkBox;
					if (checkBox != null) {
						boolean checked = ((PregnancyTrackerApplication) getActivity()
								.getApplication())
								.getChecklistItemState(((Artifact) obj).getId());
						checkBox.setChecked(checked);
					}
				}
			}
		}
	}

	/**
	 * Rebuilds data from scratch. For example, container A with two checklist artifacts and
	 * container B with one, where B is the current week, gives data = [A, a1, a2, B, b1] and
	 * startPos = 3.
	 */
	private void loadChecklistData() {
		PregnancyTrackerApplication app = (PregnancyTrackerApplication) getActivity()
				.getApplication();
		StageContent<? extends CalendarContainer> stageContent = app.getStageContent();
		WeekAndDay wad = app.getCurrentWeekAndDay(true);

		// 256 is only the initial capacity; the list grows past it as needed.
		data = new ArrayList<Object>(256);
		int currPos = 0;
		for (CalendarContainer container : stageContent.getCalendarContainerList()) {
			if (!container.hasChecklistArtifact) {
				continue;
			}

			data.add(container);
			try {
				// The current week-and-day or its week can be null, which the catch below absorbs.
				if (container.getSortOrder() == wad.getWeek().getSortOrder()) {
					startPos = currPos;
				}
			} catch (NullPointerException e) {
				// No current week is available, so startPos keeps its old value.
			}
			// currPos always equals data.size() at this point, so startPos is the exact index of
			// the matched container.
			currPos++;
			for (Day day : container.getDays()) {
				for (Artifact artifact : day.getArtifacts()) {
					if (artifact.isChecklistArtifact()) {
						data.add(artifact);
						currPos++;
					}
				}
			}
		}
		if (256 < data.size()) {
		}
	}
}
