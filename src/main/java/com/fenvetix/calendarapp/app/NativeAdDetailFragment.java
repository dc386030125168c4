/*
 * Shows an ad in a WebView under a header that carries the ad's title. newInstance puts the ad URL
 * and title into the arguments, onCreate reads them, and onCreateView wires the views and loads a
 * small HTML page that pulls in the ad URL as a script. The custom WebViewClient opens other http
 * and https links outside the app. It shows a connectivity dialog when the ad URL fails to load,
 * or when a page starts while the device is offline; the dialog's button pops this fragment off
 * the back stack. A message to handler starts WebContentActivity for a given URL.
 */
package com.fenvetix.calendarapp.app;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenvetix.calendarapp.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NativeAdDetailFragment extends BaseFragment {

	/**
	 * Argument keys written by newInstance and read back in onCreate.
	 */
	protected static final String BUNDLE_AD_DETAIL_URL = "bundle_ad_detail_rul";
	protected static final String BUNDLE_AD_TITLE = "bundle_ad_title";
	private String mAdDetailUrl = null;
	private String mAdTitle = null;
	protected Application mApplication;
	protected TextView mCategoryView;	
	protected TextView mTitleView;
	protected WebView mContentWebView;
	/**
	 * When true, the next onResume sets up the WebView again, reloads the ad and clears the flag.
	 */
	private boolean exitedPageToENUSAd = false;
	private ThemeConfig mThemeConfig;
	private View mRootView;
	static final String LOGTAG = "CalendarApp";

	/**
	 * handler reacts only to this message code and expects the URL as a String in msg.obj.
	 */
	private static final int START_WEBCONTENT_ACTIVITY = 1;

	/**
	 * Looks up views in the inflated layout, so it works only after onCreateView has set
	 * mRootView.
	 */
	private View findViewById(int id) {
		return mRootView.findViewById(id);
	}

	static NativeAdDetailFragment newInstance(String adUrl, String adTitle) {
		NativeAdDetailFragment f = new NativeAdDetailFragment();

		// Supply the ad url and title as arguments.
		Bundle b = new Bundle();
		b.putString(BUNDLE_AD_DETAIL_URL, adUrl);
		b.putString(BUNDLE_AD_TITLE, adTitle);
		f.setArguments(b);

		return f;
	}

	/**
	 * A Handler built with no arguments is tied to the Looper of the thread that creates it.
	 * Messages with any other code are ignored.
	 */
	final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (START_WEBCONTENT_ACTIVITY == msg.what) {
				Intent intent = new Intent(getActivity(), WebContentActivity.class);
				intent.putExtra("url", (String) msg.obj);
				startActivity(intent);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is already attached by onCreate, so getActivity returns its activity here.
		mApplication = getActivity().getApplication();

		Bundle b = getArguments();
		if (b != null) {
			mAdDetailUrl = b.getString(BUNDLE_AD_DETAIL_URL);
			mAdTitle = b.getString(BUNDLE_AD_TITLE);
		}
		mThemeConfig = ThemeConfig.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mRootView = inflater.inflate(R.layout.native_ad_detail, container, false);

		mCategoryView = (TextView) findViewById(R.id.native_ad_detail_category);
		// The ad title is shown in the category view, and the separate title view is hidden.
		mCategoryView.setText(mAdTitle);

		mTitleView = (TextView) findViewById(R.id.native_ad_detail_title);
		mTitleView.setVisibility(View.GONE);
		mContentWebView = (WebView) mRootView.findViewById(R.id.native_ad_detail_webview);
		initWebView();

		// The header bitmap repeats only horizontally across the top strip.
		BitmapDrawable bg = (BitmapDrawable) getResources().getDrawable(mThemeConfig.drawable.background_header);
		bg.setTileModeX(Shader.TileMode.REPEAT);
		mRootView.findViewById(R.id.top_strip).setBackgroundDrawable(bg);
		// Loading comes after initWebView so JavaScript and the client are set before the page
		// starts.
		populateWebViewWithAd();
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (exitedPageToENUSAd) {
			initWebView();
			populateWebViewWithAd();
			exitedPageToENUSAd = false;
		}
	}

	private void initWebView() {
		mContentWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		final WebSettings webSettings = mContentWebView.getSettings();
		// JavaScript must be on because the page body is empty and only the ad script produces
		// content.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		mContentWebView.setWebViewClient(new NativeAdWebViewClient());
	}

	private void populateWebViewWithAd() {
		populateWebViewWithAdUrl(mAdDetailUrl);
	}

	private void populateWebViewWithAdUrl(String url) {
		// The ad URL becomes the src of a script tag in an otherwise empty page, which loadData
		// shows with no base URL.
		String html = "<html><head><script type=\"text/javascript\" src=\"" + url + "\"></script><head><body></body></html>"; // local
																															// html to
																															// include
																															// the
																															// js
		mContentWebView.loadData(html, "text/html", "UTF-8");
	}

	/**
	 * Reads the whole stream line by line and ends each line with "\n"; a null stream gives null.
	 * The reader is closed in finally, and errors while closing are ignored.
	 */
	private String readFileFromIS(final InputStream is) {

		if (is == null)
			return null;

		BufferedReader br = new BufferedReader(new InputStreamReader(is));

		try {
			StringBuilder sb = new StringBuilder();

			String line = br.readLine();
			while (line != null) {
				sb.append(line);
				sb.append("\n");
				line = br.readLine();
			}

			return sb.toString();
		} catch (IOException ex) {
			return br.toString();
		} finally {

			try {
				br.close();
			} catch (IOException ex) {

			}

		}
	}

	private final class NativeAdWebViewClient extends WebViewClient {
		/**
		 * Only written into the debug log in shouldOverrideUrlLoading.
		 */
		boolean gotPageFinished = false;

		protected NativeAdWebViewClient() {
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Log.e(LOGTAG, failingUrl);
			Log.e(LOGTAG, errorCode + ": " + description);
			// Only a failure of the ad URL itself shows the dialog; other failures are only
			// logged.
			if (failingUrl.equals(mAdDetailUrl)) {
				showConnectionError();
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			Log.d(LOGTAG,
				"shouldOverrideUrlLoading(" + view.getOriginalUrl() + ", " + url + "), gotPageFinished == " + gotPageFinished);

			// http links other than the ad itself are opened outside of the webview
			if (url != null && url.compareTo(mAdDetailUrl) != 0) {
				if (url.startsWith("http://") || url.startsWith("https://")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					view.getContext().startActivity(intent);
					// Returning true tells the WebView not to load this URL itself.
					return true;
				}
			}

			// all other urls are still loading inside of the webview
			return false;
		}

		@Override
		public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
			Log.d(LOGTAG, "onPageStarted(" + view.getOriginalUrl() + ", " + url + ")");
			super.onPageStarted(view, url, favicon);
			// getActivity may be null if a callback arrives after the fragment is detached, so the
			// check comes first.
			if (getActivity() != null && !NetworkUtil.isNetworkAvailable(getActivity())) {
				showConnectionError();
			}
		}

		@Override
		public void onPageFinished(final WebView view, final String url) {
			super.onPageFinished(view, url);
		}

		public void showConnectionError() {

			DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (getActivity() != null) {
						// Popping the back stack removes this fragment and returns to the previous
						// screen; it is skipped when the fragment is detached.
						getFragmentManager().popBackStack();
					}
				}
			};

			NetworkUtil.showNoConnectivityDialog(getResources().getString(R.string.no_network_connectivity_dialog_title),
				getResources().getString(R.string.no_network_connectivity_dialog_message),
				getResources().getString(R.string.no_network_connectivity_dialog_button_text), getActivity(), clickListener);
		}
	}

}
