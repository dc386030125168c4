/*
 * Renders one growth chart page (weight, height or head, chosen by the detail_mode argument)
 * inside a WebView, with a percentile summary sentence and a banner ad. On each resume it
 * registers for the child-info update broadcast, restarts a loader that produces readings for its
 * mode, and requests an ad. When the loader finishes, the readings are serialized to JSON, spliced
 * into an HTML asset as a script variable and loaded into the WebView, and the last reading's
 * percentile drives the summary text. A static currentMode records the most recently resumed page,
 * so an update broadcast reloads only the page whose mode matches it.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui;

import com.fenvetix.pregbaby.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import org.apache.commons.io.IOUtils;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.ui.nav.tools.growth.model.ChildGrowthDetailChartsData;
import com.fenvetix.pregbaby.ui.nav.tools.growth.model.DetailChartReadings;
import com.fenvetix.pregbaby.ui.nav.tools.growth.util.PercentileUtil;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.AdSize;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.fenvetix.advertisement.AdConstants;
import com.fenvetix.advertisement.AdRequest;
import com.fenvetix.advertisement.AdUtils;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.advertisement.renderer.AdRendererListener;
import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.databinding.FragmentChildGrowthDetailBinding;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.DetailChartDataLoader;
import com.fenvetix.pregbaby.util.AdHelper;
import com.fenvetix.pregbaby.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/** Controls the Child Growth Chart User Interface */
@TrackPageView
public class DetailFragment extends BaseFragment
    implements LoaderManager.LoaderCallbacks {
  PercentileUtil percentileUtil;
  /**
   * Static, so every instance shares it: it holds the mode of whichever page resumed last.
   */
  private static String currentMode;
  private String detailMode;
  private FragmentChildGrowthDetailBinding binding;
  public ImageView adImage;
  /**
   * Readings from the last render; it stays null until the first render, so isDataChanged returns
   * true on the first load.
   */
  private DetailChartReadings chartReadings;
  private FrameLayout adContainer;
  public LinearLayout adLayout;

  /**
   * Registered only between onResume and onPause; the mode check limits the reload to the page
   * whose mode equals currentMode.
   */
  private final BroadcastReceiver updateReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          switch (intent.getAction()) {
            case "intent_filter_update_child_info":
              if (detailMode.equals(currentMode)) loadChartData();
              break;
            default: // do nothing
              break;
          }
        }
      };

  /**
   * Wraps the readings JSON in a script statement, so {...} becomes var input = {...}; which the
   * page's script can read as a global named input.
   */
  private String buildChartInput() {
    DetailChartReadings unprocessed = chartReadings;
    String genderWithPrefix = "var input = " + gson.toJson(unprocessed) + ";";
    return genderWithPrefix;
  }

  /**
   * On Android 13 and later, algorithmic darkening follows night mode in both directions; on older
   * versions force-dark is only switched on, in night mode, with darkening limited to the web
   * theme.
   */
  private void configureWebView() {
    binding.webviewCharts.setVerticalScrollBarEnabled(false);
    binding.webviewCharts.setHorizontalScrollBarEnabled(false);
    binding.webviewCharts.getSettings().setSupportMultipleWindows(true);

    // Masking keeps only the night bits of uiMode, so the value compares directly with
    // UI_MODE_NIGHT_YES.
    int nightModeFlags =
        getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
      if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
        binding.webviewCharts.getSettings().setAlgorithmicDarkeningAllowed(
            nightModeFlags == Configuration.UI_MODE_NIGHT_YES);
      }
    } else if (WebViewFeature.isFeatureSupported("FORCE_DARK")
        && nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
      if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
        WebSettingsCompat.setForceDark(binding.webviewCharts.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
      }
      if (WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
        WebSettingsCompat.setForceDarkStrategy(
            binding.webviewCharts.getSettings(), WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY);
      }
    }
  }

  /**
   * Skips the request when the application or member is missing, and passes the view lifecycle
   * owner rather than the fragment itself.
   */
  private void loadAd() {
    if (application != null && application.getMember() != null) {
      Advertisement.INSTANCE
          .bannerAd(createAdRequest(), getViewLifecycleOwner())
          .loadAd(
              requireContext(),
              new AdRendererListener() {
                @Override
                public void onBannerAd(AdManagerAdView adView, AdRequest.Banner request) {
                  renderAd(adView, request);
                }
              });
    }
  }

  /**
   * Returns early when detached, because the loader manager is taken from the activity;
   * restartLoader drops any earlier loader with id 25, and forceLoad starts the new one at once
   * with the current mode in its arguments.
   */
  private void loadChartData() {
    if (getActivity() == null || !isAdded()) {
      return;
    }
    Bundle args = new Bundle();
    args.putString("detail_mode", detailMode);
    LoaderManager.getInstance(getActivity()).restartLoader(25, args, this).forceLoad();
  }

  private void renderAd(
      AdManagerAdView adView, AdRequest request) {
    AdHelper.loadViewWithBannerAd(
        requireContext(),
        adView,
        adContainer,
        adImage,
        adLayout,
        request,
        datastore.isShowAdParams());
  }

  /**
   * Returns without touching the WebView when the readings equal the last render. chartReadings
   * must be set before buildChartInput, which reads it, and the result replaces the %UserInput%
   * placeholder in the asset template; if reading the asset fails, the error goes to the log and
   * Crashlytics and jsonStringData stays null when passed to the WebView.
   */
  private void renderChart(DetailChartReadings data) {
    if (!isDataChanged(data)) return;

    String jsonStringData = null;
    chartReadings = data;
    String chartInput = buildChartInput();

    try (InputStream inputStream =
          getActivity().getAssets().open("childgrowthchart/DetailChildGrowthChart.html")) {
      jsonStringData = IOUtils.toString(inputStream);
      jsonStringData = jsonStringData.replace("%UserInput%", chartInput);
    } catch (IOException e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().log(e.toString());
    }

    // JavaScript is enabled so the template's script can read the injected input variable.
    binding.webviewCharts.getSettings().setJavaScriptEnabled(true);
    binding
        .webviewCharts
        .loadDataWithBaseURL("http:", jsonStringData, "text/html", "UTF-8", null);
  }

  /**
   * Clamps the percentile to 1..99 and picks one of three format strings: low for values up to 1,
   * high for values from 99, mid otherwise. For example, 150 becomes 99 with the high text, -3
   * becomes 1 with the low text, and 40 stays 40 with the mid text, where shownPercentile is also
   * 40.
   */
  private void setSummaryText(String gender, String detailMode, int percentile) {
    int modulus = percentile;
    // outside the middle range the text always shows 99
    int shownPercentile = 99;
    String smaller;
    String larger;
    String percentileText;

    boolean isFemale = gender.contains(PercentileUtil.Gender.GIRL.getText());
    if (modulus <= 1) {
      modulus = (modulus < 1) ? 1 : modulus;
      percentileText = getString(R.string.growth_percentile_low);
    } else if (modulus >= 99) {
      modulus = (modulus > 99) ? 99 : modulus;
      percentileText = getString(R.string.growth_percentile_high);
    } else {
      percentileText = getString(R.string.growth_percentile_mid);
      shownPercentile = modulus;
    }

    String mureFormat = "does";
    // At modulus 1 the smaller and larger phrases are swapped for each known mode; mureFormat
    // becomes "is" only for height, and an unknown mode leaves both phrases empty.
    switch (detailMode) {
      case "weight":
        smaller = "weigh less";
        larger = "weigh more";
        if (modulus <= 1) {
          smaller = "weigh more";
          larger = "weigh less";
        }
        break;
      case "height":
        mureFormat = "is";
        larger = "are taller";
        smaller = "are shorter";
        if (modulus <= 1) {
          smaller = "are taller";
          larger = "are shorter";
        }
        break;
      case "head":
        smaller = "have a smaller head";
        larger = "have a larger head";
        if (modulus <= 1) {
          smaller = "have a larger head";
          larger = "have a smaller head";
        }
        break;
      default: // do nothing
        smaller = "";
        larger = "";
        break;
    }

    // Reads the field rather than the parameter, and spells head out as head circumference; weight
    // and height are used as given.
    String measure = this.detailMode.equalsIgnoreCase("head") ? "head circumference" : detailMode;

    // The nine arguments are positional, so every growth_percentile_* format must use them in this
    // order; for modulus 40, 100 - 40 = 60 is the sixth.
    String result =
        String.format(
            percentileText,
            StringUtils.getOrdinal(modulus),
            measure,
            shownPercentile,
            isFemale ? "girls her" : "boys his",
            smaller,
            100 - modulus,
            larger,
            isFemale ? "she" : "he",
            mureFormat);

    binding.textViewStatDescription.setText(result);
  }

  /**
   * Compares the lists pair by pair with equals, in order; a size difference or the first unequal
   * pair counts as changed, and fully equal lists leave the WebView as it is.
   */
  private boolean isDataChanged(DetailChartReadings newData) {
    if (chartReadings == null) return true;

    List oldList = chartReadings.getReadings();
    List newList = newData.getReadings();
    boolean sameSize = oldList.size() == newList.size();
    if (!sameSize) return true;

    for (int i = 0; i < chartReadings.getReadings().size(); i++) {
      ChildGrowthDetailChartsData oldOne = (ChildGrowthDetailChartsData) oldList.get(i);
      Object newOne = newList.get(i);
      if (!oldOne.equals(newOne)) return true;
    }
    return false;
  }

  public AdRequest.Banner createAdRequest() {
    // The child growth banner: spot "child-growth", position "2" (the tab screen's is "1"); the
    // app-wide parameters (phase, user stage, environment) come from Advertisement.appParams.
    String position = "2";
    // Built the same way as the tab screen's request, differing only in position.
    return new AdRequest.Banner(
        AdSize.BANNER,
        getString(R.string.base_endpoint),
        AdConstants.BCAdSpot.CHILD_GROWTH,
        position,
        AdUtils.bannerAdContainer(AdSize.BANNER, position),
        AdUtils.bannerAdSlot(AdSize.BANNER, position),
        Collections.<String, List<String>>emptyMap());
  }


  /**
   * Only id 25 is supported; it must match the id that loadChartData restarts, and any other id
   * throws.
   */
  @Override
  public Loader onCreateLoader(int id, Bundle args) {
    switch (id) {
      case 25:
        return new DetailChartDataLoader(getActivity(), args);

      default:
        throw new IllegalStateException("Unsupported loader with id: " + id);
    }
  }

  /**
   * A null result is ignored. Otherwise the chart is rendered, then the summary uses the
   * percentile of the final element of the readings list; a null or empty list shows the
   * no-readings text instead.
   */
  @Override
  public void onLoadFinished(
      Loader loader, Object data) {
    switch (loader.getId()) {
      case 25:
        if (data != null) {
          DetailChartReadings loadedReadings = (DetailChartReadings) data;
          renderChart(loadedReadings);

          if (loadedReadings.getReadings() != null && loadedReadings.getReadings().size() > 0) {
            ChildGrowthDetailChartsData readings = (ChildGrowthDetailChartsData) loadedReadings.getReadings()
                .get(loadedReadings.getReadings()
                .size() - 1);
            setSummaryText(loadedReadings.getGender(), detailMode, readings.getPercentile());
          } else {
            binding.textViewStatDescription.setText(getString(R.string.growth_no_readings));
          }
        }
        break;

      default:
        break;
    }
  }

  @Override
  public void onLoaderReset(Loader loader) {}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The ad views are found by id in the inflated root, and injection happens before
    // configureWebView and the first resume.
    binding = FragmentChildGrowthDetailBinding.inflate(inflater, container, false);
    adContainer = binding.getRoot().findViewById(R.id.detail_ad_container);
    adImage = binding.getRoot().findViewById(R.id.detail_ad_image);
    adLayout = binding.getRoot().findViewById(R.id.detail_ad_layout);
    PregBabyApplication.getAppComponent().inject(this);
    configureWebView();
    // detailMode defaults to an empty string when the argument is missing, and it is set here
    // before onResume uses it.
    detailMode = getArguments().getString("detail_mode", "");
    return binding.getRoot();
  }

  @Override
  public void onPause() {
    super.onPause();
    LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver);
  }

  @Override
  public void onResume() {
    super.onResume();
    IntentFilter filter = new IntentFilter("intent_filter_update_child_info");
    LocalBroadcastManager.getInstance(requireContext())
        .registerReceiver(updateReceiver, new IntentFilter(filter));

    loadChartData();
    loadAd();
    // Set after loading starts, marking this page as the one that update broadcasts refresh.
    currentMode = detailMode;
  }

  /**
   * Builds the tracked name from the argument: weight gives "Growth tracker | Weight tab", and an
   * unknown mode gives "Growth tracker | " with nothing after it.
   */
  public String getPageName() {
    String mode = getArguments().getString("detail_mode", "");
    String pageName = "";
    switch (mode) {
      case "weight":
        pageName = "Weight tab";
        break;
      case "height":
        pageName = "Height tab";
        break;
      case "head":
        pageName = "Head tab";
        break;
      default: // do nothing
        pageName = "";
        break;
    }
    return "Growth tracker | " + pageName;
  }
}
