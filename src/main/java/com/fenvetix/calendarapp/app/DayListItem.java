/*
 * Renders one calendar day as a list row: a day layout holding up to getMaxArtifacts() artifact
 * rows followed by one ad row. getView inflates that layout or reuses a recycled one, keeping
 * child views in ArtifactViewHolder and DayViewHolder tags, and on reuse calls
 * resetArtifactContainer before refilling each row from the Day's artifacts. Taps route by
 * artifact type to a video player, an image detail activity or an artifact detail fragment, and
 * checkbox changes are written back through CalendarApp. Only the current day requests a native
 * ad, whose sponsor image is loaded through a Volley ImageLoader built on first need.
 */
package com.fenvetix.calendarapp.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.collection.LruCache;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.fenvetix.app.widget.CalendarNativeAdBroker;
import com.fenvetix.app.widget.NativeAdBroker;
import com.fenvetix.app.widget.NativeAdBrokerListener;
import com.fenvetix.calendarapp.R;
import com.fenvetix.calendarapp.app.widget.CenteredCheckBox;
import com.fenvetix.calendarapp.common.Artifact;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.Day;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Subclasses supply getMaxArtifacts(), and the day layout must hold at least getMaxArtifacts() + 3
 * children, because getView reads artifact rows and then the ad row by child index and casts their
 * tags.
 */
public abstract class DayListItem extends BaseListItem {

	public static final String LOGTAG = DayListItem.class.getName();
	/**
	 * Both formatters are built without a locale, so weekday and month names follow the default
	 * locale; mLocale only picks the arrangement in formatDateTime.
	 */
	private static final DateTimeFormatter defaultMonthFormatter = DateTimeFormat.forPattern("MMM");
	private static final DateTimeFormatter defaultDayFormatter = DateTimeFormat.forPattern("EE");

	/**
	 * Kept as the tag of each artifact row; artifactId and artifactType are rewritten on every
	 * bind so the shared click listener reads whichever artifact the tapped row shows now.
	 */
	public static class ArtifactViewHolder {
		public long artifactId;
		public int artifactType;
		public boolean isFirst;
		public CenteredCheckBox activityCheckbox;
		public TextView dayLabel;
		public TextView artifactCategoryLabel;
		public TextView artifactTitleLabel;
		public TextView artifactTeaser;
		public TextView daysTogoLabel;
		public LinearLayout dayContainer;
		public LinearLayout dayItemRightColumn;
		public LinearLayout dayRightInnerContainer;
		public LinearLayout rightOuterContainer;
		public ImageView artifactThumbnail;
		public ImageView artifactDivider;
	}
	
	/**
	 * Set as the tag of the day container at inflation so the shadow and divider views are looked
	 * up only once.
	 */
	public static class DayViewHolder {
		public View upperShadow;
		public View lowerShadow;
		public View lowerDivider;
	}
	
	/**
	 * Reported through showUpperShadow and showLowerShadow and changed by the list owner through
	 * the setters below.
	 */
	private boolean mShowLowerShadow = true;
	private boolean mShowUpperShadow = true;
	private int mViewType = -1;
	protected Day day;
	protected boolean isCurrentDay = false;
	protected boolean isInCurrentContainer = false;

	private Locale mLocale;

	/**
	 * Created together by initializeVolley the first time an ad with a sponsor image is bound,
	 * then kept for later binds of this item.
	 */
	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	
	public boolean isCurrentDay() {
		return isCurrentDay;
	}
	
	/**
	 * Setting the flag also marks the item as inside the current container, even when false is
	 * passed.
	 */
	public void setCurrentDay(boolean isCurrentDay) {
		this.isCurrentDay = isCurrentDay;
		setInCurrentContainer(true);
	}
	
	public boolean isInCurrentContainer() {
		return isInCurrentContainer;
	}
	
	public void setInCurrentContainer(boolean isInCurrentWeek) {
		this.isInCurrentContainer = isInCurrentWeek;
	}
	
	@Override
	public int getLayoutId() {
		return themeConfig.layout_2.calendarlist_day;
	}
	
	@Override
	public int getViewType() {
		return mViewType;
	}
	
	public abstract int getMaxArtifacts();
	
	public DayListItem(Day dayToShow, Locale locale, int viewType) {
		this.day = dayToShow;
		this.mLocale = locale;
		this.mViewType = viewType;
	}
	
	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public View getView(final Activity activity, View convertView, ViewGroup parent, final Object page) {
		LinearLayout dayContainer;
		
		// True when the rows already carry ArtifactViewHolder tags from an earlier bind and must
		// be cleared rather than created.
		boolean converted;
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			dayContainer = (LinearLayout)inflater.inflate(themeConfig.layout_2.calendarlist_day, parent, false);
			DayViewHolder dayViewHolder = new DayViewHolder();
			dayViewHolder.upperShadow = dayContainer.findViewById(themeConfig.id_2.calendarlist_day_shadow_upper);
			dayViewHolder.lowerShadow = dayContainer.findViewById(themeConfig.id_2.calendarlist_day_shadow_lower);
			dayViewHolder.lowerDivider = dayContainer.findViewById(themeConfig.id_2.calendarlist_day_divider);
			dayContainer.setTag(dayViewHolder);
			converted = false;
		} else {
			dayContainer = (LinearLayout)convertView;
			DayViewHolder tag = (DayViewHolder)dayContainer.getTag();
			converted = true;
		}

		// One listener is shared by all artifact rows; it reads the row's holder at click time, so
		// it always acts on the artifact last bound to that row.
		final View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArtifactViewHolder holder = (ArtifactViewHolder)v.getTag();
				// 5 = video artifact, 4 = image artifact
				if (5 == holder.artifactType) { 
					playVideoId(activity, holder.artifactId);
				}
				else if (4 == holder.artifactType) { 
					showImageArtifact(activity, holder.artifactId);
				}
				else {
					showArtifactId(activity, holder.artifactId);
				}
			}
		};

		int artifactNum = 0;
		int MAX_ARTIFACTS_PER_DAY = getMaxArtifacts();
		
		// artifact rows start after the first two children of the day layout
		for (artifactNum = 0; artifactNum < MAX_ARTIFACTS_PER_DAY; artifactNum++) {
			View artifactContainer = dayContainer.getChildAt(artifactNum + 2);
			final ArtifactViewHolder viewHolder;
			// Reused rows are wiped first because the steps below only turn views on and set text,
			// so labels from the previously bound day would otherwise stay visible.
			if (converted) {
				resetArtifactContainer(artifactContainer);
				viewHolder = (ArtifactViewHolder)artifactContainer.getTag();
			} else {
				viewHolder = new ArtifactViewHolder();
				viewHolder.activityCheckbox = 
					(CenteredCheckBox)artifactContainer.findViewById(themeConfig.id_2.activity_checkbox);
				viewHolder.dayLabel = (TextView)(artifactContainer.findViewById(themeConfig.id_2.day_label));
				viewHolder.artifactCategoryLabel = (TextView)(artifactContainer.findViewById(themeConfig.id_2.artifact_category_label));
				viewHolder.artifactTitleLabel = (TextView)(artifactContainer.findViewById(themeConfig.id_2.artifact_title_label));
				viewHolder.artifactTeaser = (TextView)(artifactContainer.findViewById(themeConfig.id_2.artifact_teaser));

				viewHolder.artifactThumbnail = (ImageView)artifactContainer.findViewById(themeConfig.id_2.artifact_thumbnail);
				viewHolder.artifactDivider = (ImageView)artifactContainer.findViewById(themeConfig.id_2.artifact_divider);
				
				viewHolder.rightOuterContainer = (LinearLayout) (artifactContainer.findViewById(themeConfig.id_2.day_right_outer_container));
				viewHolder.daysTogoLabel = (TextView) (artifactContainer.findViewById(themeConfig.id_2.days_togo_label));
				artifactContainer.setTag(viewHolder);
				artifactContainer.setOnFocusChangeListener(this);
			}

			// Rows past the day's artifact count are hidden; with 2 artifacts and a maximum of 4,
			// rows 2 and 3 become GONE.
			if (artifactNum >= day.getArtifacts().size())
			{
				artifactContainer.setVisibility(View.GONE);
				continue;
			}
				
			// Later rows get a divider and no top padding (the reset puts 8 back on top); only the
			// first row carries the days-to-go label, and only for the current day.
			if (artifactNum > 0)
			{
				viewHolder.rightOuterContainer.setPadding(0, 0, 0, 8);
				viewHolder.artifactDivider.setVisibility(View.VISIBLE);
			}
			else
			{
				viewHolder.isFirst = true;
				if (isCurrentDay()) {
					viewHolder.daysTogoLabel.setVisibility(View.VISIBLE);

					// The count text is written only for a positive number of days.
					if (day.getDaysToGo() > 0) {
						viewHolder.daysTogoLabel.setText(String.format(activity.getString(themeConfig.string.calendarview_daystogo_n), day.getDaysToGo()));
					}
				}
			}
			
			final Artifact artifact = day.getArtifacts().get(artifactNum);

			artifactContainer.setVisibility(View.VISIBLE);
			artifactContainer.setClickable(true);
			viewHolder.artifactType = artifact.artifactType;
			viewHolder.artifactId = artifact.getId();
			artifactContainer.setOnClickListener(onClickListener);
			
			// The date label appears once per day, on the first row.
			if (0 == artifactNum) {	
				viewHolder.dayLabel.setVisibility(View.VISIBLE);
				viewHolder.dayLabel.setText(formatDateTime(day));
			}

			// Only types 2 and 3 show the checkbox, yet configureCheckBox binds state and a
			// listener on every row.
			if (2 == artifact.artifactType || 3 == artifact.artifactType) {
				viewHolder.activityCheckbox.setVisibility(View.VISIBLE);
			}
					
			configureCheckBox(viewHolder.activityCheckbox, activity, artifact, page);
			
			// Category is skipped when empty and for types 3, 4 and 5; on the current day the text
			// comes from the overridable configureCurrentDayCategory and the highlight colour is
			// applied after it.
			if (artifact.getCategory() != null && artifact.getCategory().length()>0
					&& (artifact.artifactType != 3)
					&& (artifact.artifactType != 5)
					&& (artifact.artifactType != 4)) {
				TextView tv = viewHolder.artifactCategoryLabel;
				if (this.isCurrentDay())
				{
					configureCurrentDayCategory(activity, tv, artifact);
					
					tv.setTextColor(activity.getResources().getColor(themeConfig.color.current_category_text_color));
				}
				else
				{
					tv.setText(artifact.getCategory().toUpperCase(mLocale));
					tv.setTextColor(activity.getResources().getColor(themeConfig.color.header_text));
				}

				tv.setVisibility(View.VISIBLE);
			}
			
			// For video and image artifacts the thumbnail comes from bundled assets, not the
			// network; if the URL cannot be parsed or the asset opened, the row is shown without
			// setting a thumbnail.
			if (5 == artifact.artifactType ||
				4 == artifact.artifactType)
			{
				ImageView thumbnailView = viewHolder.artifactThumbnail;
				try {
					Bitmap thumbnailImage = getThumbnailFromUrl(artifact.getThumbnail(), activity.getAssets());
					thumbnailView.setImageBitmap(thumbnailImage);
					thumbnailView.setVisibility(View.VISIBLE);
					thumbnailView.setAdjustViewBounds(true);
					thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				} catch (Exception e) {
				}
			}
	        
			if (artifact.getTitle() != null && artifact.getTitle().length()>0) {
				TextView tv = viewHolder.artifactTitleLabel;
				// Title and teaser are parsed as HTML so markup in the text is rendered rather
				// than shown literally.
				tv.setText(Html.fromHtml(artifact.getTitle()));
	            tv.setVisibility(View.VISIBLE);
			}
			
			// Type 3 rows show no teaser.
			if (artifact.getTeaser() != null && artifact.getTeaser().length()>0
					&& (artifact.artifactType != 3)) {
				TextView tv = viewHolder.artifactTeaser;
				tv.setText(Html.fromHtml(artifact.getTeaser()));
		        tv.setVisibility(View.VISIBLE);
			}
		
			
		}
		

		// the ad row follows the artifact rows
		View adContainer = dayContainer.getChildAt(getMaxArtifacts() + 2);
		// Only the current day requests an ad; on other days the ad row and its divider are
		// hidden.
		if (this.isCurrentDay()) {
			displayNativeAdInCalendar(activity, adContainer);
		}
		else {
			if (adContainer != null) {
				adContainer.setVisibility(View.GONE);
			}
			adContainer.findViewById(themeConfig.id_2.artifact_divider).setVisibility(View.GONE);
		}
		
		
		return dayContainer;
	}


	/**
	 * Fills the ad row from the broker's callback; the row keeps its current state until the
	 * broker reports success or failure.
	 */
	private void displayNativeAdInCalendar(final Activity activity, final View adContainer) {
		Context appCtxt = activity.getApplication().getApplicationContext();
		CalendarNativeAdBroker.getInstance(day, appCtxt).
			getAd(new NativeAdBrokerListener() {
	
			@Override
			public void adFailed(NativeAdBroker.Error error) {
				// On failure the ad row is hidden while its divider is set visible.
				if (adContainer != null) {
					adContainer.setVisibility(View.GONE);
					adContainer.findViewById(themeConfig.id_2.artifact_divider).setVisibility(View.VISIBLE);
				}
			}
	
			@Override
			public void adSucceededWithData(final NativeAdBroker.NativeAdData adData) {
				if (adContainer != null) {
					
					
					// Taps on the ad row open the ad detail screen with this ad's data.
					View.OnClickListener nativeAdClickListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showNativeAdDetail(activity, adData);
						}
					};
					adContainer.setOnClickListener(nativeAdClickListener);

					// Each text field is shown only when its value is non-empty; the category is
					// upper-cased with the default locale, not mLocale.
					if (adData.get("ad_category").length()>0) {
						TextView category = (TextView)adContainer.findViewById(themeConfig.id_2.artifact_category_label);
						category.setText(adData.get("ad_category").toUpperCase());
						category.setVisibility(View.VISIBLE);
					}
					
					if (adData.get("ad_title").length()>0) {
						TextView title = (TextView)adContainer.findViewById(themeConfig.id_2.artifact_title_label);
						title.setText(adData.get("ad_title"));
						title.setVisibility(View.VISIBLE);
					}
					
					if (adData.get("ad_teaser").length()>0) {
						TextView teaser = (TextView)adContainer.findViewById(themeConfig.id_2.artifact_teaser);
						teaser.setText(adData.get("ad_teaser"));
						teaser.setVisibility(View.VISIBLE);
					}
					
					if (adData.get("ad_sponsor_image_url").length()>0) {
						(adContainer.findViewById(R.id.sponsored_by_container)).setVisibility(View.VISIBLE);
						
						// Runs only when a sponsor image is present. The request queue and cache are
						// made on the first call and reused afterwards.
						if (mImageLoader == null) {
							initializeVolley(activity);
						}
						
						NetworkImageView sponsorImg = (NetworkImageView) adContainer.findViewById(R.id.native_ad_sponsor_image);
						sponsorImg.setImageUrl(adData.get("ad_sponsor_image_url"), mImageLoader);
					}
					
					adContainer.setVisibility(View.VISIBLE);
					adContainer.findViewById(themeConfig.id_2.artifact_divider).setVisibility(View.VISIBLE);
				}
			}
	
		});
	}

	/**
	 * The cache belongs to the ImageLoader held by this item, so it lives only as long as the item
	 * does.
	 */
	private void initializeVolley(final Activity activity) {
		// image loader backed by a small in-memory cache
		mRequestQueue = Volley.newRequestQueue(activity);
		
		mImageLoader = new ImageLoader(mRequestQueue,  
				new ImageLoader.ImageCache() {  
					// LruCache counts entries by default, so at most 10 bitmaps are held and the
					// least recently used one is evicted first.
					private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(10);
					public void putBitmap(String url, Bitmap bitmap) {  
						mCache.put(url, bitmap);  
					}  

					public Bitmap getBitmap(String url) {  
						return mCache.get(url);  
					}  
				});  
	}
	
	/**
	 * Builds a two-line label: the upper-cased weekday, then day and month ordered by language.
	 * For Monday 5 March with English names the last branch gives MON, a newline and Mar. 5; the
	 * German branch gives 5. Mar, Spanish 5 Mar and Chinese Mar/5.
	 */
	protected String formatDateTime(Day day) {
		DateTime date = day.getDate();
		StringBuilder result = new StringBuilder("");

		if (mLocale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
			result.append(defaultDayFormatter.print(date).toUpperCase()).append("\n");
			result.append(date.getDayOfMonth()).append(". ");
			result.append(defaultMonthFormatter.print(date));
			
		} else if (mLocale.getLanguage().equals(new Locale("es").getLanguage())) {
			result.append(defaultDayFormatter.print(date).toUpperCase()).append("\n");
			result.append(day.getDayOfMonth()).append(" ");
			result.append(defaultMonthFormatter.print(date));

		} else if (mLocale.getLanguage().equals(new Locale("zh").getLanguage())) {
			result.append(defaultDayFormatter.print(date).toUpperCase()).append("\n");
			result.append(defaultMonthFormatter.print(date)).append("/");
			result.append(day.getDayOfMonth());

		} else {
			result.append(defaultDayFormatter.print(date).toUpperCase()).append("\n");
			result.append(defaultMonthFormatter.print(date)).append(". ");
			result.append(day.getDayOfMonth());
		}
		
		return result.toString();
	}

	/**
	 * Subclasses may override this to change the current-day category text; getView applies the
	 * text colour afterwards.
	 */
	protected void configureCurrentDayCategory(Activity activity, TextView artifactCategoryLabel, Artifact artifact) {
		artifactCategoryLabel.setText(artifact.getCategory().toUpperCase(mLocale));
	}
	
	protected void configureCheckBox(CenteredCheckBox activityCheckbox, Activity activity, final Artifact artifact, final Object page) {
		// The activity's Application must be CalendarApp, which stores the checked state per
		// artifact id.
		final CalendarApp application = (CalendarApp) activity.getApplication();
		
		boolean checked = application.getChecklistItemState(artifact.getId());
		
		// The old listener is removed before the stored state is restored; otherwise setChecked on
		// a recycled box would fire the previous artifact's listener and write this state onto it.
		activityCheckbox.setOnCheckedChangeListener(null);
		activityCheckbox.setChecked(checked);
		activityCheckbox.setOnCheckedChangeListener(new CenteredCheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CenteredCheckBox checkBox, boolean isChecked) {
				application.setChecklistItemState(artifact, isChecked, page);
			}
		});
	}
	
	/**
	 * Undoes every change getView can make to an artifact row, including the shared click
	 * listener; any new view change added in getView needs a matching reset here or it carries
	 * over to recycled rows.
	 */
	private void resetArtifactContainer(View artifactContainer) {
		artifactContainer.setOnClickListener(null);
		ArtifactViewHolder viewHolder = (ArtifactViewHolder)artifactContainer.getTag();
		
		viewHolder.rightOuterContainer.setPadding(0, 8, 0, 8);
		viewHolder.isFirst = false;
		viewHolder.artifactDivider.setVisibility(View.GONE);
		viewHolder.artifactTitleLabel.setMinimumHeight(0);
		viewHolder.daysTogoLabel.setVisibility(View.GONE);
		viewHolder.artifactCategoryLabel.setText("");
		viewHolder.artifactCategoryLabel.setVisibility(View.GONE);
		viewHolder.artifactTeaser.setText("");
		viewHolder.artifactTeaser.setVisibility(View.GONE);
		viewHolder.artifactTitleLabel.setText("");
		viewHolder.artifactTitleLabel.setVisibility(View.GONE);
		viewHolder.artifactThumbnail.setVisibility(View.GONE);
		viewHolder.dayLabel.setText("");
		viewHolder.dayLabel.setVisibility(View.GONE);
		viewHolder.activityCheckbox.setVisibility(View.GONE);
	}

	/**
	 * The asset stream is closed even if decoding throws; a file BitmapFactory cannot decode
	 * yields null instead of an exception.
	 */
	private Bitmap getThumbnailFromUrl(String url, AssetManager assetManager) throws IOException {
		String path = getImageAssetPathFromUrl(url);
		
		InputStream in = assetManager.open(path);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Keeps only the last path segment and points it at a bundled PNG: a path ending in
	 * /media/photo.jpeg gives images/thumbnails/photo.png. The pattern matches any character, then
	 * j, any number of e, then pg, so both .jpg and .jpeg are replaced.
	 */
	private String getImageAssetPathFromUrl(String url)
			throws MalformedURLException {
		URL bmUrl = new URL(url);
		String[] path = bmUrl.getPath().split("/");
		return "images/thumbnails/" + path[path.length-1].replaceAll(".je*pg", ".png");
	}
	
	@Override
	public boolean blockViewRecycling() {
		return false;
	}
	
	public void setShowUpperShadow(boolean showUpperShadow) {
		mShowUpperShadow = showUpperShadow;
	}
	
	public void setShowLowerShadow(boolean showLowerShadow) {
		mShowLowerShadow = showLowerShadow;
	}
	
	@Override
	public boolean showUpperShadow() {
		return mShowUpperShadow;
	}
	
	@Override
	public boolean showLowerShadow() {
		return mShowLowerShadow;
	}

	/**
	 * Starts the configured player only with a network connection; otherwise records a
	 * videoPlayFailed tracking event and shows the no-connectivity dialog.
	 */
	void playVideoId(Context context, long videoId) {
		if (NetworkUtil.isNetworkAvailable(context.getApplicationContext()))
		{
			Intent intent = new Intent(context, ClassConfig.getInstance().bc_player_activity_class);
			intent.putExtra("artifactId", videoId);
			context.startActivity(intent);
		}	
		else
		{
			HashMap<String, String> trackingParams = new HashMap<String, String>();
			trackingParams.put("isNetworkAvail", "false");
			TrackingHelper.getInstance().trackEvent("videoPlayFailed", trackingParams, "Calendar");
			
			NetworkUtil.showNoConnectivityDialog(context.getResources().getString(R.string.no_network_connectivity_dialog_title),
					context.getResources().getString(R.string.no_network_connectivity_dialog_message),
					context.getResources().getString(R.string.no_network_connectivity_dialog_button_text), context);
		}
	}

	/**
	 * Opens the same image detail activity as showImageArtifact but without the calendar
	 * artifactType extra.
	 */
	protected void showFetalDevForWeek(Context context, long artifactId) {
		Intent intent = new Intent(context, ClassConfig.getInstance().image_artifact_detail_activity_class);
		intent.putExtra("artifactId", artifactId);
		context.startActivity(intent);
	}

	void showImageArtifact(Context context, long artifactId) {
		Intent intent = new Intent(context, ClassConfig.getInstance().image_artifact_detail_activity_class);
		intent.putExtra("artifactId", artifactId);
		intent.putExtra("artifactType", "calendar");
		context.startActivity(intent);
	}
	
	/**
	 * The activity must implement FragmentChangeable; a commit that throws IllegalStateException,
	 * as happens once the activity has saved its state, is logged and the tap is dropped.
	 */
	protected void showArtifactId(Activity activity, long artifactId) {
		ArtifactDetailFragment detailFragment = ArtifactDetailFragment.newInstance(artifactId);
		try {
			((FragmentChangeable) activity).changeFragment(detailFragment).commit();
		} catch (IllegalStateException e) {
			Log.d(LOGTAG, "Failed to show artifact: " + e.getMessage());
		} 
	}

	/**
	 * Opens the ad detail fragment with the ad's detail URL and title, handling commit failures as
	 * showArtifactId does.
	 */
	protected void showNativeAdDetail(final Activity activity, NativeAdBroker.NativeAdData adData) {
		NativeAdDetailFragment detailFragment = NativeAdDetailFragment.newInstance(adData.get("ad_detail_dfp_url"), adData.get("ad_title"));
		try {
			((FragmentChangeable) activity).changeFragment(detailFragment).commit();
		} catch (IllegalStateException e) {
			Log.d(LOGTAG, "Failed to show artifact: " + e.getMessage());
		} 
	}
}
