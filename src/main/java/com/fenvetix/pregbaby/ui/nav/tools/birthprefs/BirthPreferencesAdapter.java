package com.fenvetix.pregbaby.ui.nav.tools.birthprefs;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LifecycleOwner;

import com.fenvetix.advertisement.AdRequest;
import com.fenvetix.advertisement.AdUtils;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.advertisement.renderer.AdRendererListener;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthBooleanPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthBooleanTextPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthRadioPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthTextPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.widget.BirthPreferenceView;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.widget.BirthPreferenceRadioView;
import com.fenvetix.pregbaby.util.AdHelper;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * List adapter for birth preference rows that can also hold one banner ad row, inserted after the
 * row whose id equals anchorId once the ad has loaded.
 */
public class BirthPreferencesAdapter extends ArrayAdapter<BirthPreference> {

	private final Context context;

	/**
	 * Row view types. They must stay the dense range 0 to 4 that getViewTypeCount reports, or
	 * ListView recycling breaks.
	 */
	private static final int VIEW_CHECKBOX      = 0;
	private static final int VIEW_TEXT_CHECKBOX = 1;
	private static final int VIEW_RADIO         = 2;
	private static final int VIEW_TEXT          = 3;
	private static final int VIEW_AD            = 4;

	/**
	 * The index in the list at which the ad was inserted. A value of -1 indicates that the ad
	 * has not been inserted yet.
	 */
	private int adPosition = -1;
	/**
	 * A boolean used to check whether the ad has loaded.
	 */
	private boolean adLoaded = false;

	/**
	 * The category at which to insert the advertisement.
	 */
	private int adCategoryId;

	/**
	 * The id of the preference after which the advertisement is inserted.
	 */
	private int anchorId;

	/**
	 * The advertisement to display in the Birth Preferences list.
	 */
	private AdManagerAdView adView;

	private AdRequest adRequest;

	private FrameLayout footerAdContainer;
	private ImageView footerAdInfoIcon;
	private LinearLayout footerAdParentLayout;

	@Inject
    Datastore datastore;

	@Inject
	Advertisement advertisement;

	public BirthPreferencesAdapter(Context context, int textViewResourceId, List<BirthPreference> objects) {
		// Copies the list so the caller's list is untouched when the ad row is inserted, and so
		// the backing list supports insert.
		super(context, textViewResourceId, new ArrayList<>(objects));
		this.context = context;
		PregBabyApplication.getDaggerComponent().inject(this);
	}

	/**
	 * Out-of-range positions give -1, so the first and last rows always differ from their missing
	 * neighbour and count as first or last in their category.
	 */
	private int getCategoryId(int position) {
		if (position != -1 && position < getCount()) {
			BirthPreference birthPref = getItem(position);
			return birthPref.categoryID;
		} else {
			return -1;
		}
	}

	@NonNull
	@VisibleForTesting
	public AdRequest.Banner buildAdRequest(Resources resources) {
		AdSize adSize = AdSize.MEDIUM_RECTANGLE;
		String slotId = "2";
		AdRequest.Banner adRequest = new AdRequest.Banner(
				adSize,
				resources.getString(R.string.base_endpoint),
				"birthprefs",
				slotId,
				AdUtils.bannerAdContainer(adSize, slotId),
				AdUtils.bannerAdSlot(adSize, slotId),
				Collections.emptyMap());
		return adRequest;
	}

	@Override
	public int getItemViewType(int position) {

		// The first matching check wins, so this order matters whenever one of these types extends
		// another.
		BirthPreference birthPref = getItem(position);
		if (birthPref instanceof BirthBooleanTextPreference) {
			return VIEW_TEXT_CHECKBOX;
		} else if (birthPref instanceof BirthBooleanPreference) {
			return VIEW_CHECKBOX;
		} else if (birthPref instanceof BirthRadioPreference) {
			return VIEW_RADIO;
		} else if (birthPref instanceof BirthTextPreference) {
			return VIEW_TEXT;
		} else {   // we have an Ad in the remaining case
			return VIEW_AD;
		}
	}

	@Override
	public View getView(int position, View preferenceView, ViewGroup parent) {

		// A recycled view always has this position's type, because getViewTypeCount lets ListView
		// keep one pool per type.
		if (preferenceView == null) {
			switch (getItemViewType(position)) {

				case VIEW_TEXT_CHECKBOX:
					preferenceView = LayoutInflater.from(getContext()).inflate(R.layout.birth_preference_checkbox_notes, parent, false);
					break;

				case VIEW_CHECKBOX:
					preferenceView = LayoutInflater.from(getContext()).inflate(R.layout.birth_preference_checkbox, parent, false);
					break;

				case VIEW_RADIO:
					preferenceView = LayoutInflater.from(getContext()).inflate(R.layout.birth_preference_radio, parent, false);
					break;

				case VIEW_TEXT:
					preferenceView = LayoutInflater.from(getContext()).inflate(R.layout.birth_preference_notes, parent, false);
					break;

				case VIEW_AD:
					preferenceView = LayoutInflater.from(getContext()).inflate(R.layout.banner_footer_ad_view, parent, false);
					// These fields keep the views of the most recently inflated ad row. Only one
					// ad row is ever inserted.
					footerAdContainer = (FrameLayout) preferenceView.findViewById(R.id.footer_ad_container);
					footerAdInfoIcon = (ImageView) preferenceView.findViewById(R.id.footerAdInfoIcon);
					footerAdParentLayout = (LinearLayout) preferenceView.findViewById(R.id.adFooterParentLayout);
					break;

				default:
					break;
			}
		}

		if (getItemViewType(position) == VIEW_AD) {
			// The ad row is only inserted once the ad has been loaded (see setHasAd).
			AdHelper.loadViewWithBannerAd(
					context,
					adView,
					footerAdContainer,
					footerAdInfoIcon,
					footerAdParentLayout,
					adRequest,
					datastore.isShowAdParams());
		} else {

			// Example: categories [3, 3, 5] make row 0 first (its previous is -1), row 1 last
			// (next is 5), and row 2 both first and last.
			boolean firstInCategory = getCategoryId(position-1) != getCategoryId(position);
			boolean lastInCategory = getCategoryId(position + 1) != getCategoryId(position);

			// A radio row directly above the ad never shows its footer.
			if (getCount() > (position + 1) && getItemViewType(position + 1) == VIEW_AD && getItemViewType(position) == VIEW_RADIO) {
				((BirthPreferenceRadioView) preferenceView).setCollapsed();
			}

			((BirthPreferenceView) preferenceView).bind(
					getItem(position),
					firstInCategory,
					lastInCategory
			);

		}

		return preferenceView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

		// Insert the advertisement after the anchor row once the ad has loaded.

		if (adLoaded && adPosition == -1) { // true if the ad is ready to be inserted, i.e., we haven't already done this
			// If the anchor id is not found, adLoaded stays true and insertion is retried on the
			// next data change.
			final int length = getCount();
			for (int i = 0; i < length; i++) {
				if (getItem(i).id == anchorId) {
					// Must be cleared before insert, because ArrayAdapter.insert calls
					// notifyDataSetChanged again and re-enters this method.
					adLoaded = false;       // prevent inserting the ad again
					// insert immediately after the anchor position
					adPosition = i + 1;
					insert(new BirthPreference(adCategoryId, -1), adPosition);
					break;
				}
			}
		}
	}

	/**
	 * Tells this adapter to populate an advertisement after the anchor row.
	 *
	 * Note that this call loads the ad asynchronously. When the ad is returned, it is inserted
	 * into the list automatically; since this happens asynchronously, no return value is given.
	 *
	 * @param   adCategoryId
	 *          the category number at which to insert the advertisement
	 *
	 * @param   anchorId
	 *          the id of the preference after which to insert the advertisement
	 *
	 * @param   lifecycleOwner
	 *          the lifecycle owner of the ad request
	 */
	public void setHasAd(int adCategoryId, int anchorId, LifecycleOwner lifecycleOwner) {
		// adPosition is not reset, so after one insertion a later call loads an ad but adds no
		// second row.
		this.adLoaded = false;
		this.anchorId = anchorId;
		this.adCategoryId = adCategoryId;
		AdRequest.Banner adRequest = buildAdRequest(context.getResources());
		advertisement.bannerAd(adRequest, lifecycleOwner).loadAd(
				context,
				new AdRendererListener() {
					@Override
					public void onBannerAd(@Nullable AdManagerAdView adView, @NonNull AdRequest.Banner adRequest) {
						BirthPreferencesAdapter.this.adView = adView;
						BirthPreferencesAdapter.this.adRequest = adRequest;
						// adView may be null here; it is passed to AdHelper as it is.
						BirthPreferencesAdapter.this.adLoaded = true;
						// Triggers the ad row insertion in notifyDataSetChanged.
						notifyDataSetChanged();
					}
				}
		);
	}

	@Override
	public int getViewTypeCount() {
		// Number of VIEW_ constants.
		return 5;
	}
}
