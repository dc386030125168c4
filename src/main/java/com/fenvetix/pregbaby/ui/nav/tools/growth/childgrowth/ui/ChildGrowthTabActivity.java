/*
 * Shows the growth tracker screen for the member's primary child: a header with age, name, gender
 * icon and photo, four tabs (all, weight, height, head) paged by a ViewPager2, a banner ad, and a
 * dismissible empty-state banner. onCreate injects dependencies and builds the views, and onResume
 * refreshes the header, loads the ad and registers a local broadcast receiver that onPause
 * removes. The sync menu item enqueues a tool sync worker, and the receiver turns the
 * swipe-refresh spinner on and off from the sync start and done broadcasts. The child list
 * fragment reports changes through onChildrenChanged, which either reveals the banner or opens the
 * entry dialog through entryManager.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui;

import com.fenvetix.pregbaby.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Size;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.api.service.tool.ToolDataWorker;
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileActivity;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.AllFragment;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.InfoRowModel;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.GrowthEntryManager;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.fenvetix.advertisement.AdConstants;
import com.fenvetix.advertisement.AdRequest;
import com.fenvetix.advertisement.AdUtils;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.advertisement.renderer.AdRendererListener;
import com.fenvetix.analytics.Analytics;
import com.fenvetix.pregbaby.util.KotlinUtilsKt;
import com.fenvetix.pregbaby.api.service.tool.ToolSyncManagerType;
import com.fenvetix.pregbaby.api.service.tool.ToolTrackerSyncManager;
import com.fenvetix.pregbaby.util.AdHelper;
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import unnamed.ImageLoader;
import com.fenvetix.pregbaby.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Controls the Child Growth Tabbed Views */
public class ChildGrowthTabActivity extends BaseChildGrowthActivity
    implements TabLayout.OnTabSelectedListener,
    AllFragment.ChildrenListener {

  /**
   * Not assigned in this class; onChildrenChanged and scheduleBannerUpdate skip their work while
   * it is null.
   */
  GrowthEntryManager entryManager;
  private TabLayout tabLayout;
  private ViewPager2 viewPager;
  private TextView dateView;
  private TextView nameView;
  private ImageView photoView;
  private FrameLayout adContainer;
  private ImageView adImage;
  private SwipeRefreshLayout swipeRefreshLayout;
  private View emptyStateView;
  private LinearLayout adLayout;
  /**
   * Registered only between onResume and onPause, so sync broadcasts sent while the screen is
   * paused do not reach it; any other action is ignored.
   */
  private final BroadcastReceiver syncReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          switch (intent.getAction()) {
            case "ACTION.sync_api_started":
              if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
              }
              break;
            case "ACTION.sync_api_done":
              if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
              }
              break;
            default: // do nothing
              break;
          }
        }
      };

  /**
   * Returns null when the growth_tracker_enabled resource flag is false, so callers must check the
   * result before starting it.
   */
  public static Intent createIntent(Context context) {
    if (context.getResources().getBoolean(R.bool.growth_tracker_enabled)) {
      return new Intent(context, ChildGrowthTabActivity.class);
    }

    return null;
  }

  /**
   * The same four-title list feeds both the adapter and the TabLayoutMediator, so tab index i
   * always shows title i.
   */
  private void initViews() {
    tabLayout = findViewById(R.id.tab_layout);
    viewPager = findViewById(R.id.view_pager);
    dateView = findViewById(R.id.child_age);
    nameView = findViewById(R.id.child_name);
    photoView = findViewById(R.id.child_photo);
    adContainer = findViewById(R.id.ad_container);
    adImage = findViewById(R.id.ad_image);
    swipeRefreshLayout = findViewById(R.id.swipe_refresh);
    emptyStateView = findViewById(R.id.growth_banner);
    adLayout = findViewById(R.id.ad_layout);

    findViewById(R.id.add_entry_button).setOnClickListener(this::onAddEntryClick);
    findViewById(R.id.child_header).setOnClickListener(this::openProfile);
    findViewById(R.id.growth_banner).setOnClickListener(this::dismissBanner);

    List<String> tabTitleList = new ArrayList<>(4);
    tabTitleList.add(getString(R.string.growth_tab_all));
    tabTitleList.add(getString(R.string.growth_tab_weight));
    tabTitleList.add(getString(R.string.growth_tab_height));
    tabTitleList.add(getString(R.string.growth_tab_head));
    ChildGrowthFragmentsPagerAdapter adapter = new ChildGrowthFragmentsPagerAdapter(this, tabTitleList);
    viewPager.setAdapter(adapter);
    // A limit of 3 beside the current page keeps all four pages alive at once.
    viewPager.setOffscreenPageLimit(3);
    new TabLayoutMediator(tabLayout, viewPager, (tab, pos) -> setTabText(tabTitleList, tab, pos)).attach();

    // The tab listener is added only after the mediator has attached and selected the first tab,
    // so the all tab's page view is logged here rather than in onTabSelected.
    trackScreen("Growth tracker all tab");

    tabLayout.addOnTabSelectedListener(this);
    swipeRefreshLayout.setColorSchemeColors(
        ContextCompat.getColor(this, R.color.swipe_refresh));
    // The pull gesture is disabled; the spinner moves only through syncData and the sync
    // broadcasts.
    swipeRefreshLayout.setEnabled(false);
  }

  /**
   * Mediator callback: pos indexes the title list, so the list must hold one title per adapter
   * page.
   */
  private static void setTabText(List<String> tabTitleList, TabLayout.Tab tab, int pos) {
    tab.setText(tabTitleList.get(pos));
  }

  /**
   * Requests a banner only when a member is loaded, and the renderer callback hands the view to
   * renderAd; it runs on every onResume, so each return to the screen makes a new request.
   */
  private void loadAd() {
    if (mApplication.getMember() != null) {
      Advertisement.INSTANCE
          .bannerAd(createAdRequest(), this)
          .loadAd(
              this,
              new AdRendererListener() {
                @Override
                public void onBannerAd(AdManagerAdView adView, AdRequest.Banner request) {
                  renderAd(adView, request);
                }
              });
    }
  }

  /**
   * Hands placement into the container, image and layout views to AdHelper, passing the
   * datastore's show-ad-params flag along.
   */
  private void renderAd(
      AdManagerAdView adView, AdRequest request) {
    AdHelper.loadViewWithBannerAd(
        this,
        adView,
        adContainer,
        adImage,
        adLayout,
        request,
        mDatastore.isShowAdParams());
  }

  /**
   * Records the dismissal under the primary child's id, so updateBannerVisibility keeps the banner
   * hidden for this child while another child can still see it.
   */
  private void dismissBanner(View v) {
    mDatastore.setGrowthTrackerScreenOverlayShown(mApplication.getMember().getPrimaryChild().getId());
    emptyStateView.setVisibility(View.GONE);
  }

  /**
   * Runs only with a network connection and a primary child; the stored sync time for this tool
   * and member is set to 0 before the worker is enqueued, and the spinner turned on here is turned
   * off by the sync_api_done broadcast.
   */
  private void syncData() {
    MemberViewModel member = mApplication.getMember();
    ChildViewModel primaryChild = (member == null) ? null : member.getPrimaryChild();
    if (NetworkUtil.networkConnectionAvailable(this) && (primaryChild != null)) {
      mDatastore.setToolSyncTime(
          new ToolTrackerSyncManager().getToolName(), mApplication.getMember().getGlobalId(), 0L);
      swipeRefreshLayout.setRefreshing(true);
      ToolDataWorker.enqueueWork(this, true, ToolSyncManagerType.ToolTrackerSyncManager);
    }
  }

  /**
   * Makes the dialog's dismissal rerun updateBannerVisibility, so the banner is rechecked after
   * the auto-opened dialog closes.
   */
  private void scheduleBannerUpdate() {
    if (entryManager != null) {
      entryManager.setDismissListener(this::updateBannerVisibility);
    }
  }

  /**
   * With no member or no primary child the header is left as it was.
   */
  private void updateHeader() {
    MemberViewModel member = mApplication.getMember();
    if (member == null) return;

    ChildViewModel child = member.getPrimaryChild();
    if (child == null) return;
    // Truncating now to 00:00:00.000 measures age from the start of today, so the time of day does
    // not change the result.
    Calendar c = Calendar.getInstance();
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    String date = BCDateTimeFormatUtil.getLocalizedAgeInMonths(child.parseBirthDate(), c.getTime(), getApplicationContext());
    dateView.setText(date);
    nameView.setText(child.getName());
    // Gender is compared case-insensitively with the localized girl string; any other value gets
    // the boy icon and tint.
    boolean isGirl = child.getGender().equalsIgnoreCase(getResources().getString(R.string.gender_girl));
    int drawableId = isGirl ? R.drawable.ic_gender_girl : R.drawable.ic_gender_boy;
    int color = isGirl ? R.color.gender_girl : R.color.gender_boy;
    nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableId, 0);
    TextViewCompat.setCompoundDrawableTintList(nameView, ContextCompat.getColorStateList(this, color));
    String imageUrl = child.getImageUrl();
    // The photo is requested as a 65dp square converted to pixels, with the same placeholder
    // passed for all three fallback drawables.
    int size = KotlinUtilsKt.dp(65, this);
    int drawable = R.drawable.child_photo_placeholder;
    ImageLoader.Companion.loadImage(photoView, imageUrl, drawable, drawable, drawable, new Size(size, size), false, null);
  }

  /**
   * Does nothing unless entryManager reports isDismissed; it passes null as the item, unlike
   * showEditEntryDialog, which passes the row to edit.
   */
  private void onAddEntryClick(View v) {
    if (entryManager.isDismissed()) {
      entryManager.showDialog(this, false, null);
    }
  }

  private void openProfile(View v) {
    startActivity(new Intent(this, ProfileActivity.class));
  }

  private void trackScreen(String name) {
    Analytics.trackPageView(name, "Growth tracker", "Tools");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_child_growth_tab);
    // Injection runs after the layout is set and before initViews builds the pager and tabs.
    PregBabyApplication.getAppComponent().inject(this);
    setupToolbar(true);
    initViews();
  }

  @Override
  protected void onDestroy() {
    // Releases the entry manager's hold on this activity before the base teardown.
    entryManager.releaseHost();
    super.onDestroy();
  }

  /**
   * Home closes the screen, the sync item calls syncData, and any other item goes to the base
   * class.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      finish();
      return true;
    } else if (id == R.id.action_sync) {
      syncData();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    super.onPause();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // The header is rebuilt on every resume, so changes to the primary child, for example after
    // openProfile, show on return.
    updateHeader();
    loadAd();

    // This registration pairs with the unregister in onPause, so the receiver runs only while the
    // screen is in the foreground.
    IntentFilter filter = new IntentFilter();
    filter.addAction("ACTION.sync_api_started");
    filter.addAction("ACTION.sync_api_done");
    LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, filter);
  }

  /**
   * Bolds and recolours the tab, moves the pager with animation, and logs a page view named from
   * the lowercased tab text; a tab titled Weight logs "Growth tracker weight tab".
   */
  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    styleTab(tab, Typeface.BOLD, true);
    viewPager.setCurrentItem(tab.getPosition(), true);
    // Null tab text becomes an empty string, which gives "Growth tracker  tab".
    String pageName = tab.getText() == null ? "" : tab.getText().toString();
    pageName = pageName.toLowerCase(Locale.getDefault());
    trackScreen("Growth tracker " + pageName + " tab");
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    styleTab(tab, Typeface.NORMAL, false);
  }

  /**
   * Reaches into the TabLayout's view tree: child 0 is the tab strip, each tab is a LinearLayout,
   * and that layout's child 1 is the TextView; the casts depend on this structure.
   */
  private void styleTab(TabLayout.Tab tabAt, int style, boolean selected) {
    SpannableString s = new SpannableString(String.valueOf(tabAt.getText()));
    // The span covers the whole title: BOLD when the tab is selected, NORMAL when it is
    // unselected.
    s.setSpan(new StyleSpan(style), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
    TextView textView = (TextView) ((LinearLayout) tabStrip.getChildAt(tabAt.getPosition())).getChildAt(1);

    textView.setText(s);

    if (selected) {
      textView.setTextColor(ContextCompat.getColor(getApplicationContext(),
              R.color.tab_text_selected));
    } else {
      textView.setTextColor(ContextCompat.getColor(getApplicationContext(),
              R.color.tab_text_unselected));
    }
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {}

  /**
   * Called by AllFragment when its rows change; rows itself is not read. If the primary child has
   * a nonzero weight, length or head value, the banner may show; if all three are 0.0, the dialog
   * opens automatically with the flag true and the banner check waits until it is dismissed.
   */
  @Override
  public void onChildrenChanged(InfoRowModel[] rows) {
    if (entryManager != null) {
      if (mApplication.getMember() != null) {
        ChildViewModel child = mApplication.getMember().getPrimaryChild();
        if ((child.getWeight() != 0.0)
            || (child.getLength() != 0.0)
            || (child.getCirc() != 0.0)) {
          updateBannerVisibility();
        } else {
          if (entryManager.isDismissed()) {
            entryManager.showDialog(this, true, null);
            scheduleBannerUpdate();
          }
        }
      }
    }
  }

  /**
   * Uses the same isDismissed guard as onAddEntryClick but passes the row, so the dialog edits
   * that entry.
   */
  public void showEditEntryDialog(InfoRowModel item) {
    if (entryManager.isDismissed()) {
      entryManager.showDialog(this, false, item);
    }
  }

  /**
   * Shows the banner only if it was never dismissed for the current primary child; it never hides
   * the banner, which only dismissBanner does.
   */
  private void updateBannerVisibility() {
    if (!mDatastore.isGrowthTrackerScreenOverlayShown(
        mApplication.getMember().getPrimaryChild().getId())) {
      emptyStateView.setVisibility(View.VISIBLE);
    }
  }

  public AdRequest.Banner createAdRequest() {
    // The child growth banner: spot "child-growth", position "1"; the app-wide parameters
    // (phase, user stage, environment) come from Advertisement.appParams.
    String position = "1";
    // The container and slot come from the same size and position, and no extra targeting keys are
    // sent because the map is empty.
    return new AdRequest.Banner(
        AdSize.BANNER,
        getString(R.string.base_endpoint),
        AdConstants.BCAdSpot.CHILD_GROWTH,
        position,
        AdUtils.bannerAdContainer(AdSize.BANNER, position),
        AdUtils.bannerAdSlot(AdSize.BANNER, position),
        Collections.<String, List<String>>emptyMap());
  }

}
