/*
 * Supplies one calendar list row for a pregnancy week. It shows either a saved Bumpie (thumbnail,
 * week header and optional note) or, when no Bumpie exists for that week, an orange prompt
 * inviting the user to take one. getView inflates the row once, caches its child views in a holder
 * stored as the view tag, then hands off to initBumpieInsert or initEmptyInsert depending on
 * whether mBumpie is set. Each branch installs its own click listener: the filled row opens the
 * detail screen for its week, and the empty row opens the create screen with the week and whether
 * it lies before the current pregnancy week.
 */
package com.fenvetix.pregnancytracker.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.calendarapp.app.CalendarListItem;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.tools.bumpie.Bumpie;
import com.fenvetix.pregnancytracker.app.tools.bumpie.BumpieCreateActivity;
import com.fenvetix.pregnancytracker.app.tools.bumpie.BumpieDetailActivity;
import com.github.jonathannye.rpatch.RPatch;

public class BumpieListItem implements CalendarListItem {
	private final static String BUMPIE_HEADER_TEXT = "Your Bumpie at %d weeks";
	private final static String EMPTY_BUMPIE_UPSELL_TEXT = "Take a Bumpie";
	
	/**
	 * Captured in getView and read by the init methods when building click listeners and colors,
	 * so getView must run before either of them.
	 */
	private Activity mActivity;
	private int mViewType;
	/**
	 * Set only by the week-only constructor; when a Bumpie is present, getWeek reads the week from
	 * the Bumpie instead.
	 */
	private int mWeek;
	private Bumpie mBumpie;

	/**
	 * Builds a row for an existing Bumpie; getView takes the filled branch because mBumpie is
	 * non-null.
	 */
	public BumpieListItem(Bumpie bumpie, int viewType) {
		mBumpie = bumpie;
		mViewType = viewType;
	}

	/**
	 * Builds a placeholder row for a week with no Bumpie; mBumpie stays null, so getView shows the
	 * take-a-Bumpie prompt.
	 */
	public BumpieListItem(
			int week, int viewType) {
		mWeek = week;
		mViewType = viewType;
	}
	
	public int getWeek() {
		return mBumpie == null ? mWeek : mBumpie.getWeek();
	}

	@Override
	public int getLayoutId() {
		return R.layout.bumpie_calendar_list_item;
	}

	@Override
	public int getViewType() {
		return mViewType;
	}

	@Override
	public boolean isSectionHeader() {
		return false;
	}

	@Override
	public View getView(Activity activity, View convertView, ViewGroup parent,
			Object page) {
		mActivity = activity;

		ViewGroup bumpieContainer;
		// A recycled view is reused as-is and must already carry the holder tag set below, because
		// both init methods read it with getTag.
		if (convertView != null) {
			bumpieContainer = (ViewGroup) convertView;
		} else {
			LayoutInflater vi = activity.getLayoutInflater();
			bumpieContainer = (ViewGroup) vi.inflate(
					getLayoutId(), parent, false);

            BumpieInserViewHolder vh = new BumpieInserViewHolder();
            vh.cameraPromoIcon = bumpieContainer.findViewById(R.id.bumpie_camerapromo_icon);
            vh.insertThumb = bumpieContainer.findViewById(R.id.bumpie_insert_thumb);
            vh.insertThumbImage = (ImageView)bumpieContainer.findViewById(R.id.bumpie_insert_thumb_image);
            vh.bumpieHeader = (TextView) bumpieContainer.findViewById(R.id.bumpie_body_header);
            vh.bumpieBody = (TextView) bumpieContainer.findViewById(R.id.bumpie_body);
            vh.promoWeekLabel = (TextView) bumpieContainer.findViewById(R.id.bumpie_camerapromo_week_label);
            vh.thumbWeekLabel = (TextView) bumpieContainer.findViewById(R.id.bumpie_insert_thumb_week_label);

            // set the repeatable background
            View container = bumpieContainer.findViewById(R.id.bumpie_calendar_insert_inner_container);
            // The tiled background is attached only when the view is first inflated; recycled rows
            // keep the background they already have.
            RPatch topPatch = new RPatch(activity, R.drawable.calendar_cloud_repeat);
            topPatch.setRepeatFlags(76);
            // setBackground exists from API level 16 (JELLY_BEAN); older devices use
            // setBackgroundDrawable instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                container.setBackground(topPatch);
            } else {
                container.setBackgroundDrawable(topPatch);
            }
            bumpieContainer.setTag(vh);
		}

		// Every call rebinds all toggled views (visibility, text, colors, listener), since a
		// recycled row may last have shown the other state.
		if (mBumpie != null) {
			initBumpieInsert(activity.getResources(), mBumpie, bumpieContainer);
		} else {
			initEmptyInsert(mWeek, bumpieContainer);
		}
		return bumpieContainer;
	}

	private void initBaseInsert(int week, ViewGroup bumpieContainer) {
		TextView weekLabel = (TextView) bumpieContainer
				.findViewById(R.id.bumpie_camerapromo_week_label);
		weekLabel.setText(String.valueOf(week));
	}

	/**
	 * Shows the saved photo thumbnail in place of the camera prompt and switches to the tile
	 * background color. Example: a Bumpie for week 12 gets the header "Your Bumpie at 12 weeks"
	 * and the number 12 on the thumbnail label.
	 */
	private void initBumpieInsert(Resources res, Bumpie bumpie,
			ViewGroup bumpieContainer) {
		bumpieContainer.setOnClickListener(new BumpieDetailClickListener(
				mActivity, bumpie.getWeek()));

		initBaseInsert(bumpie.getWeek(), bumpieContainer);
        BumpieInserViewHolder vh = (BumpieInserViewHolder)bumpieContainer.getTag();

		bumpieContainer.setBackgroundResource(R.color.bumpie_tile_bg_color);
        vh.cameraPromoIcon.setVisibility(View.GONE);
        vh.insertThumb.setVisibility(View.VISIBLE);
		vh.insertThumbImage.setImageDrawable(new BitmapDrawable(res, mBumpie.getThumbPhoto()));
        vh.thumbWeekLabel.setText(String.valueOf(bumpie.getWeek()));

		vh.bumpieHeader.setVisibility(View.VISIBLE);
		vh.bumpieHeader.setText(String.format(
				BUMPIE_HEADER_TEXT, mBumpie.getWeek()));
		vh.bumpieHeader.setTextColor(bumpieContainer.getResources().getColor(R.color.dark_orange));
		// An empty note hides the body view, which also removes any prompt text a recycled row was
		// showing.
		if (mBumpie.getNote().isEmpty()) {
			vh.bumpieBody.setVisibility(View.GONE);
		} else {
			vh.bumpieBody.setVisibility(View.VISIBLE);
			vh.bumpieBody.setText(mBumpie.getNote());
			vh.bumpieBody.setTextColor(mActivity.getResources().getColor(R.color.dark_orange));
	        vh.bumpieBody.setTextColor(mActivity.getResources().getColor(R.color.dark_text));
		}
	}

	/**
	 * Hides the thumbnail, shows the camera icon with the week number, and fills the header and
	 * body with white prompt text on the dark orange background.
	 */
	private void initEmptyInsert(int week, ViewGroup bumpieContainer) {
		// if the user hasn't set up their Bumpie yet for this week, they
		// have the option of doing so if they tap on the Bumpie upsell
		bumpieContainer
				.setOnClickListener(new AcquireBumpieClickListener(
						mActivity, week));

		initBaseInsert(week, bumpieContainer);
        BumpieInserViewHolder vh = (BumpieInserViewHolder)bumpieContainer.getTag();

		bumpieContainer.setBackgroundResource(R.color.dark_orange);
        vh.cameraPromoIcon.setVisibility(View.VISIBLE);
        vh.insertThumb.setVisibility(View.GONE);
        vh.promoWeekLabel.setText((String.valueOf(week)));

		vh.bumpieHeader.setVisibility(View.VISIBLE);
		vh.bumpieHeader.setTextColor(mActivity.getResources().getColor(android.R.color.white));
		vh.bumpieHeader.setText(EMPTY_BUMPIE_UPSELL_TEXT);
		vh.bumpieBody.setVisibility(View.VISIBLE);
		vh.bumpieBody.setTextColor(mActivity.getResources().getColor(android.R.color.white));
		vh.bumpieBody.setText("Snap a selfie every week and watch your beautiful bump grow! Find photos under the tools tab.");
	}

	@Override
	public boolean blockViewRecycling() {
		return false;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	public Bumpie getBumpie() {
		return mBumpie;
	}

	private static final class AcquireBumpieClickListener implements
			View.OnClickListener {
		private Activity mActivity;
		private int mWeek;

		public AcquireBumpieClickListener(Activity activity, int week) {
			mActivity = activity;
			mWeek = week;
		}

		/**
		 * Example: if the row is for week 12 and today falls in week 15, the create screen is told
		 * the Bumpie is prior (12 < 15); for week 15 itself the flag is false.
		 */
		@Override
		public void onClick(View v) {
			// Reads the current pregnancy week at tap time rather than when the row was built, so
			// the prior flag reflects the day of the tap.
			int currentWeek = ((PregnancyTrackerApplication) mActivity
					.getApplication()).getCurrentWeekAndDay(true).getWeek()
					.getWeeksInPregnancy();
			Intent intent = new Intent(mActivity, BumpieCreateActivity.class);
			intent.putExtra("acquire_bumpie_week_extra",
					mWeek);
			intent.putExtra("bumpie_is_prior_extra",
					mWeek < currentWeek);
			// Tags the launch with "Calendar" as its source.
			intent.putExtra("BumpieCreateActivity_extras_Referer", "Calendar");
			mActivity.startActivity(intent);
		}
	}

	private static final class BumpieDetailClickListener implements
			View.OnClickListener {
		private Activity mActivity;
		private int mWeek;

		public BumpieDetailClickListener(Activity activity, int week) {
			mActivity = activity;
			mWeek = week;
		}

		@Override
		public void onClick(View v) {
			// The detail screen receives only the week number, not the Bumpie object.
			Intent intent = new Intent(mActivity, BumpieDetailActivity.class);
			intent.putExtra(
					"BumpieDetailActivity_extras_Week", mWeek);
			mActivity.startActivity(intent);
		}
	}
	
	/**
	 * Caches the row's child views so rebinding a recycled row avoids repeated findViewById
	 * lookups; it is created only in getView's inflate branch.
	 */
	private static class BumpieInserViewHolder {
		public TextView promoWeekLabel;
        public TextView bumpieHeader;
        public TextView bumpieBody;
		public ImageView insertThumbImage;
		public TextView thumbWeekLabel;
		public View cameraPromoIcon;
		public View insertThumb;
	}
}
