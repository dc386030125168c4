/*
 * Drives a pinned-header list of checklist items grouped by pregnancy week. The data list mixes
 * Artifact objects, shown as rows with a checkbox and a tappable title, with other objects, shown
 * as week headers; a section starts at each header. At construction, a toArray copy of the list
 * feeds two indexers: ChecklistSectionIndexer maps positions to sections, and CheckboxIndexer
 * keeps per-section checked and total counts. Week rows and the pinned header both render through
 * setWeekItemTextViews. When a shared preference changes, the affected artifact's section count is
 * updated and the list is redrawn.
 */
package com.fenvetix.pregnancytracker.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenvetix.app.widget.PinnedHeaderListView;
import com.fenvetix.calendarapp.app.ArtifactDetailActivity;
import com.fenvetix.calendarapp.common.Artifact;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.CalendarContainerSectionIndexer;
import com.fenvetix.calendarapp.common.Week;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for displaying the full checklist for the checklists tab
 *
 * This adapter will only allow the checklist items to be visibly to focus and
 * selectable. If the checklist item is a week header item, it will not be
 * focusable or selectable.
 *
 */
public class ChecklistAdapter extends BaseAdapter
		implements PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener,
		SectionIndexer, SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * View types returned by getItemViewType, which also returns -1 for positions outside the
	 * list; getView relies on that -1 to detect the list edges.
	 */
	private static final int TYPE_ARTIFACT = 0;
	private static final int TYPE_WEEK = 1;
	private static final int TYPE_MAX_COUNT = TYPE_WEEK + 1;

	Calendar c;
	final PregnancyTrackerApplication application;



	Activity activity;
	/**
	 * The constructor indexes a toArray copy of this list once, while getCount and getItem read
	 * the list itself.
	 */
	private final List<Object> data;
	private final ChecklistSectionIndexer sectionIndexer;
	private final CheckboxIndexer checkboxIndexer;
	/**
	 * Passed along with every checkbox change to setChecklistItemState.
	 */
	private final Object mPageName;

	public ChecklistAdapter(Activity activity, List<Object> data, Object pageName) {
		super();
		this.application = (PregnancyTrackerApplication) activity.getApplication();
		this.activity = activity;
		this.data = data;
		mPageName = pageName;
		Object[] items = data.toArray();
		this.sectionIndexer = new ChecklistSectionIndexer(items);
		this.checkboxIndexer = new CheckboxIndexer(application, items,
				sectionIndexer);
	}

	/**
	 * Builds or rebinds the row for a position. Artifact rows get checkbox state, title, tap
	 * handlers and edge shadows; week rows get header text from setWeekItemTextViews. Casting a
	 * recycled view's tag to the holder relies on views being recycled within the same type
	 * reported by getItemViewType.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ChecklistItemViewHolder holder = null;
		View entryView = convertView;
		int type = getItemViewType(position);

		// Reuse the view holder of recycled views.
		if (TYPE_ARTIFACT == type) {
			if (entryView == null) {
				entryView = inflateView(R.layout.checklist_item, parent);
				entryView.setFocusable(true);
				holder = new ChecklistItemViewHolder();
				holder.checkBox = (CheckBox) entryView.findViewById(R.id.checklist_item_checkbox);
				holder.activityHeader = (TextView) entryView.findViewById(R.id.this_weeks_activity);
				holder.primaryTextView = (TextView) entryView.findViewById(R.id.checklist_item_teaser);
				holder.textViewGroup = (ViewGroup) entryView.findViewById(R.id.checklist_item_text_viewgroup);
				holder.chevronView = (ImageView) entryView.findViewById(R.id.checklist_item_chevron);
				holder.dividerView = (ImageView) entryView.findViewById(R.id.checklist_divider);
				holder.shadowUpper = entryView.findViewById(R.id.checklist_shadow_upper);
				holder.shadowLower = entryView.findViewById(R.id.checklist_shadow_lower);
				entryView.setTag(holder);
			} else {
				holder = (ChecklistItemViewHolder) entryView.getTag();
			}
			holder.position = position;

			final Artifact artifact = (Artifact) getItem(position);
			entryView.setBackgroundResource(R.drawable.statelist_bg_artifact);


			boolean checked = application.getChecklistItemState(artifact.getId());
			// The old listener is removed before setChecked so that rebinding a recycled row does
			// not fire the previous artifact's listener and overwrite its state.
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setChecked(checked);
			// A new listener is made on each bind and captures this row's artifact, so a toggle is
			// saved for the item currently shown.
			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					application.setChecklistItemState(artifact, isChecked, mPageName);
				}
			});

			// artifact type 2 is the week's activity
			if(2 == artifact.artifactType) {
				holder.activityHeader.setVisibility(View.VISIBLE);
			} else {
				holder.activityHeader.setVisibility(View.GONE);
			}

			holder.primaryTextView.setText(artifact.getTitle());

			// Set up the tapping action for the main text area and the chevron
			View.OnClickListener detailClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, ArtifactDetailActivity.class);
					intent.putExtra("artifactId", artifact.getId());
					activity.startActivity(intent);
				}
			};
			holder.textViewGroup.setOnClickListener(detailClickListener);
			holder.chevronView.setOnClickListener(detailClickListener);

			// Example: if the next position is a week header or lies past the end (type -1), this
			// is the last row of its group, so the divider is hidden and the lower shadow is
			// drawn.
			if (getItemViewType(position + 1) != TYPE_ARTIFACT) {
				holder.dividerView.setVisibility(View.GONE);
				holder.shadowLower.setVisibility(View.VISIBLE);
			} else {
				holder.dividerView.setVisibility(View.VISIBLE);
				holder.shadowLower.setVisibility(View.GONE);
			}

			// Likewise, the upper shadow appears on the first row after a header, or at position
			// 0, where position - 1 gives type -1.
			if (getItemViewType(position - 1) != TYPE_ARTIFACT) {
				holder.shadowUpper.setVisibility(View.VISIBLE);
			} else {
				holder.shadowUpper.setVisibility(View.GONE);
			}

		} else if (TYPE_WEEK == type) {
			if (entryView == null) {
				// The week layout's background is cast to BitmapDrawable and set to repeat
				// horizontally, so that background must be a bitmap.
				entryView = inflateView(R.layout.week, parent);
				((BitmapDrawable)entryView.getBackground()).setTileModeX(Shader.TileMode.REPEAT);

				holder = new ChecklistItemViewHolder();
				holder.primaryTextView = (TextView) entryView.findViewById(R.id.bumpie_camerapromo_week_label);
				holder.secondaryTextView = (TextView) entryView.findViewById(R.id.detail_label);
				holder.secondaryTextView.setVisibility(View.VISIBLE);
				entryView.setTag(holder);
			} else {
				holder = (ChecklistItemViewHolder) entryView.getTag();
			}
			holder.position = position;
			setWeekItemTextViews(holder);
		}
		holder.position = position;

		return entryView;
	}

	/**
	 * Inflates and returns a new view. Meant to be called only if we're creating an new view (not
	 * for the purposes of recycling convert views).
	 * @param id The layout id.
	 * @param parent The parent view group for layout params.
	 * @return A newly inflated view.
	 */
	private View inflateView(int id, ViewGroup parent) {
		LayoutInflater vi = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return vi.inflate(id, parent, false);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Out-of-range positions return -1 instead of throwing, which lets callers probe the
		// neighbours of the first and last rows.
		int type = -1;
		if (position >= 0 && position < getCount()) {
			Object item = getItem(position);
			if (item instanceof Artifact) {
				type = TYPE_ARTIFACT;
			} else {
				type = TYPE_WEEK;
			}
		}
		return type;
	}

	@Override
	public boolean isEnabled(int position) {
		Object item = getItem(position);
		return (item instanceof Artifact);
	}

	// Pinned header states: 0 = gone, 1 = visible, 2 = pushed up
	@Override
	public int getPinnedHeaderState(int position) {
		int state = 0;
		// Example: with headers at positions 0 and 5, positions 0 to 3 return 1. Position 4, the
		// row just before the next header, returns 2 so the pinned header is pushed up. A position
		// with no section returns 0.
		if (getSectionForPosition(position) == -1) {
			return 0;
		} else {
			int section = getSectionForPosition(position);
			int nextSectionPosition = getPositionForSection(section + 1);
			if ((nextSectionPosition != -1)
					&& (position == nextSectionPosition - 1)) {
				return 2;
			}
			state = 1;
		}
		return state;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		// The pinned header's holder is built on first use and kept in its tag; alpha is not used,
		// and only the text is rebound for the given position.
		ChecklistItemViewHolder holder = (ChecklistItemViewHolder)header.getTag();
		if (holder == null) {
			((BitmapDrawable)header.getBackground()).setTileModeX(Shader.TileMode.REPEAT);
			holder = new ChecklistItemViewHolder();
			holder.primaryTextView = (TextView) header.findViewById(R.id.bumpie_camerapromo_week_label);
			holder.secondaryTextView = (TextView) header.findViewById(R.id.detail_label);
			holder.secondaryTextView.setVisibility(View.VISIBLE);
			header.setTag(holder);
		}
		holder.position = position;
		setWeekItemTextViews(holder);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView gets its pinned header reconfigured for the first visible
		// item.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public int getPositionForSection(int section) {
		return sectionIndexer.getPositionForSection(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return sectionIndexer.getSectionForPosition(position);
	}

	@Override
	public Object[] getSections() {
		return sectionIndexer.getSections();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// NOTE : This assumes the key is the id of the Artifact that changed
		checkboxIndexer.update(Long.parseLong(key));
		// Redraws the list so the week headers show the updated checked counts.
		notifyDataSetChanged();
	}

	/**
	 * Uses the holder's position to find the section, so position must be set before this call.
	 * Example: a section with 2 of 3 items checked passes 2 and 3 to the checklist_section_detail
	 * string.
	 */
	private void setWeekItemTextViews(ChecklistItemViewHolder holder) {
		int section = sectionIndexer.getSectionForPosition(holder.position);
		// The sections array must hold Week objects, since the entry is cast to Week to get its
		// week number.
		Week week = (Week) getSections()[section];
		String weekText = PregnancyTrackerApplication.getWeekHeaderText(activity, week.getWeeksInPregnancy());
		holder.primaryTextView.setText(weekText);

		String detailText = activity.getResources().getString(
				R.string.checklist_section_detail,
				checkboxIndexer.getCheckedCountForSection(section),
				checkboxIndexer.getTotalCountForSection(section));
		holder.secondaryTextView.setText(detailText);
	}

	/**
	 * Implementation of the Section Indexer for this adapter
	 *
	 * This indexer indexes based on the appearance of week headers
	 *
	 */
	private class ChecklistSectionIndexer extends CalendarContainerSectionIndexer {

		public ChecklistSectionIndexer(Object[] items) {
			super(items);
		}

		/**
		 * Sections begin wherever getItemViewType reports TYPE_WEEK, which is at any non-Artifact
		 * item.
		 */
		@Override
		protected boolean isSectionHeader(int position) {
			return getItemViewType(position) == TYPE_WEEK;
		}

	}

	class CheckboxIndexer {
		/**
		 * Keyed by section; entries exist only for sections containing at least one artifact,
		 * since the constructor adds them only while visiting artifacts.
		 */
		private final HashMap<Integer, Integer> checkedCountForSection;
		private final HashMap<Integer, Integer> totalCountForSection;
		private final HashMap<Long, Integer> artifactIdToSection;

		private final PregnancyTrackerApplication application;

		public CheckboxIndexer(PregnancyTrackerApplication application, Object[] items, SectionIndexer sectionIndexer) {
			super();
			this.application = application;
			int max = items.length;

			this.totalCountForSection = new HashMap<Integer, Integer>(max);
			this.checkedCountForSection = new HashMap<Integer, Integer>(max);
			this.artifactIdToSection = new HashMap<Long, Integer>(max);

			// Build our indexes mapping a checklist item id to its section
			for (int position = 0 ; position < max ; position++) {
				Object item = items[position];
				if (item instanceof Artifact) {
					Artifact artifact = (Artifact) item;
					int section = sectionIndexer.getSectionForPosition(position);
					artifactIdToSection.put(artifact.getId(), section);
					// Update the checked count per section
					update(artifact.getId(), false);
					// Update the total items count per section
					Integer totalCount = totalCountForSection.get(section);
					if (totalCount == null) {
						totalCount = 0;
					}
					// Example: a section holding three artifacts ends with a total of 3 after
					// three increments from 0.
					totalCountForSection.put(section, totalCount + 1);
				}
			}
		}

		public int getTotalCountForSection(int section) {
			return totalCountForSection.get(section);
		}

		public int getCheckedCountForSection(int section) {
			return checkedCountForSection.get(section);
		}

		/**
		 * Called after a stored checkbox state changes; the new state is re-read and the section's
		 * checked count moves by one. Example: with 2 of 3 checked, unchecking one yields 1, and
		 * checking it again yields 2.
		 */
		public void update(long artifactId) {
			update(artifactId, true);
		}

		private void update(long artifactId, boolean subtract) {
			// The id must be one indexed by the constructor, because its section is unboxed
			// straight from artifactIdToSection.
			int section = artifactIdToSection.get(artifactId);
			boolean checked = application.getChecklistItemState(artifactId);

			// Update the checked count per section
			Integer checkedCount = checkedCountForSection.get(section);
			if (checkedCount == null) {
				checkedCount = 0;
			}
			if (checked) {
				checkedCountForSection.put(section, checkedCount + 1);
			} else if (subtract){
				checkedCountForSection.put(section, checkedCount - 1);
			}  else {
				checkedCountForSection.put(section, checkedCount);
			}
		}

	}

	/**
	 * Generic view holder for use with ChecklistAdapter.
	 */
    public static class ChecklistItemViewHolder {
        ViewGroup textViewGroup;
        TextView primaryTextView;
        TextView secondaryTextView;
        CheckBox checkBox;
        TextView activityHeader;
        ImageView dividerView;
        ImageView chevronView;
        View shadowUpper;
        View shadowLower;

        /**
         * Used to ensure that the position on the object still refers to the proper location
         */
        int position;
    }


}
