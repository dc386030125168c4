/*
 * Shows one calendar artifact: it looks up the artifact by the id in the fragment arguments, reads
 * that artifact's HTML page from a zip in the app assets on a background task, repairs
 * entity-wrapped links, and loads the page into a WebView with header and footer banner ads and an
 * interstitial that shows as soon as it loads. A WebViewClient lets the page's own load run in
 * place. Once the page has finished, it hands http(s) links, and for US users ad-click resources,
 * to a Handler that opens them in WebContentActivity. The fetched HTML and its base URL are cached
 * in fields, so a reload after returning from an ad does not read the zip again. The share icon
 * turns the same HTML into plain text, and the analytics getters build page names and parameter
 * maps from the artifact's id, week, day, title and category.
 */
package com.fenvetix.calendarapp.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.app.BaseDatastore;
import com.fenvetix.app.TrackPageView;
import com.fenvetix.app.utils.AdLoaderUtil;
import com.fenvetix.calendarapp.R;
import com.fenvetix.calendarapp.app.widget.CenteredCheckBox;
import com.fenvetix.calendarapp.common.Artifact;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.CalendarContainer;
import com.fenvetix.calendarapp.common.ContentBaseHost;
import com.fenvetix.calendarapp.common.StageContent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Fragment class for displaying the artifact detail.
 * 
 */
@TrackPageView(omniture = true, flurryPage = "viewArtifact")
public class ArtifactDetailFragment extends BaseFragment {

    // Pos dictionary values
    public static final String HEADER_AD_POS = "1";
    public static final String FOOTER_AD_POS = "2";
    
	/**
	 * Key under which newInstance stores the artifact id and onCreate reads it back.
	 */
	protected static final String BUNDLE_ARTIFACT_ID = "bundle_artifact_id";
	/**
	 * Both stay null until setupAds runs, which happens only when an artifact was found, so the
	 * lifecycle methods null-check them before pausing, resuming or destroying.
	 */
	PublisherAdView headerAd=null;
    PublisherAdView footerAd=null;
    /**
     * Assigned only when initWebView sees a network connection.
     */
    ArtifactDetailJavaScriptInterface javaScriptInterface;
    
	protected Artifact mArtifact;
	protected View mCheckBoxContainer;
	protected WebView mContentWebView;
	protected TextView mCategory;
	protected TextView mTitle;
	protected BaseApplication mApplication;
	protected ImageView mShareImage;
	
    private ViewGroup headerAdViewGroup;
    private ViewGroup footerAdViewGroup;
    private View mRootView;
    private ThemeConfig mThemeConfig;
	private BaseDatastore mBaseDatastore;
	private Locale mLocale;
	/**
	 * Filled by the background task in populateWebViewWithArticle and reused on later loads;
	 * mCachedContentBaseUrl is set as a side effect of getArtifactDetailHTML.
	 */
	private String mCachedContent;
	private CenteredCheckBox mCheckBox;
	private String mCachedContentBaseUrl;
	/**
	 * Set when an ad-click resource was handed to WebContentActivity; onResume then rebuilds and
	 * reloads the WebView and clears it.
	 */
	private boolean exitedPageToENUSAd = false;
	private PublisherInterstitialAd interstitial;
	   /**
	    * This no-argument Handler binds to the looper of the thread that constructs the fragment,
	    * and the WebViewClient callbacks post to it rather than starting the activity themselves.
	    */
	   final Handler handler = new Handler(){
	        @Override
	        public void handleMessage(Message msg) {
	            // process incoming messages here
				switch (msg.what) {
				// This is the only message kind handled, and msg.obj must be the URL String.
				case START_WEBCONTENT_ACTIVITY:
					Intent intent = new Intent(getActivity(), WebContentActivity.class);
	            	intent.putExtra("url", (String)msg.obj);
	            	startActivity(intent);
	            	break;
				}
	        }
	  };
	  private static final int START_WEBCONTENT_ACTIVITY = 1; 
	
	/**
	 * Resolves only against mRootView, so it works only after onCreateView has inflated the
	 * layout.
	 */
	private View findViewById(int resId) {
	    return mRootView.findViewById(resId);
	  }
	
	/**
	 * Creates an instance of this fragment for the given artifact id.
     */
    static ArtifactDetailFragment newInstance(long artifactId) {
		// The id goes into the arguments Bundle rather than a field, because the framework keeps
		// arguments when it recreates the fragment.
		ArtifactDetailFragment detailFragment = new ArtifactDetailFragment();
		Bundle b = new Bundle();
		b.putLong(BUNDLE_ARTIFACT_ID, artifactId);
		detailFragment.setArguments(b);
		return detailFragment;
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApplication = (BaseApplication) getActivity().getApplication();
		Bundle args = getArguments();
		if (args != null) {
		  // getLong yields 0 when the key is absent; the rest of the fragment guards against
		  // mArtifact being null.
		  Long artifactId = args.getLong(BUNDLE_ARTIFACT_ID);
		  this.mArtifact = mApplication.getArtifact(artifactId);
		}
		mThemeConfig = ThemeConfig.getInstance(); 
		mBaseDatastore = BaseDatastore.getInstance(getActivity());
		// Runs on every onCreate, so each creation of the fragment requests a new interstitial.
		showInterstitial();

	}
	private void showInterstitial() {
		// Create an interstitial ad unit object and store it as a member variable.
		interstitial = new PublisherInterstitialAd(this.getActivity());
		interstitial.setAdUnitId(AdLoaderUtil.getInterstitialAdUnitId(this.getActivity()));
		
		Bundle extras = new Bundle();
		// These values reach the ad request as network extras, and "env" is set to "test" only
		// when test ads are enabled in the datastore.
		extras.putString("sz", getString(R.string.interstitial_ad_size));
		if (BaseDatastore.getInstance(getActivity()).getTestAdsEnabled()) {
			extras.putString("env", "test");
		}
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
								.addNetworkExtras(new AdMobExtras(extras))
								.build();

		// Begin loading your interstitial.
		interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					Log.d("OK", "Failed to Receive Interstitial Ad.");
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					Log.d("OK", "Received Interstitial Ad.");
					// The ad is shown the moment it loads, with no user action in between.
					interstitial.show();

				}

			});
		interstitial.loadAd(adRequest);
	}
	
	protected Artifact getArtifact() {
		return mArtifact;
	}

	// Omniture
	public Hashtable<String, Object> getOmnitureParams() {
		// mArtifact must be non-null here; network availability is sent as the string "true" or
		// "false".
		Hashtable<String, Object> omnitureParams = new Hashtable<String, Object>();
		omnitureParams.put("artifactCategory", mArtifact.getCategory());
		omnitureParams.put("artifactTitle", mArtifact.getTitle());
		omnitureParams.put("isNetworkAvail", Boolean.toString(NetworkUtil.isNetworkAvailable(getActivity())));
		return omnitureParams;
	}
	
	/**
	 * Rereads the artifact HTML from the asset zip on the calling thread. It then keeps only the
	 * article body and flattens the markup to plain text with Html.fromHtml.
	 */
	protected String getShareContent() {
		String textToShare = null;
		try {
			textToShare = getArtifactDetailHTML();
		} catch (IOException e) {
			e.printStackTrace();
		}
		textToShare = stripArtifactContentForShare(textToShare);
		textToShare = Html.fromHtml(textToShare).toString();

		return textToShare;
	}
	
	protected String getShareTitle() {
		return mArtifact.getTitle();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
	    mRootView = inflater.inflate(R.layout.artifact_detail, container, false);
	    
		mCheckBox = (CenteredCheckBox) mRootView.findViewById(R.id.artifact_detail_checkbox);
		mCheckBoxContainer = mRootView.findViewById(R.id.artifact_det_check_container);
		mCategory = (TextView) findViewById(R.id.native_ad_detail_category);
		mTitle = (TextView) findViewById(R.id.native_ad_detail_title);
		mShareImage = (ImageView) findViewById(R.id.share_icon);
		mContentWebView = (WebView) mRootView.findViewById(R.id.native_ad_detail_webview);
		initWebView();
		// setting up the title with bg
		BitmapDrawable bg = (BitmapDrawable)getResources().getDrawable(mThemeConfig.drawable.background_header);
		bg.setTileModeX(Shader.TileMode.REPEAT);
	    mRootView.findViewById(R.id.top_strip).setBackgroundDrawable(bg);

	    // Without an artifact, the ads, web content, category and title are left unset and the
	    // layout keeps its defaults.
	    if (mArtifact!=null) {
			// setup ads for this view
	    	setupAds();  		
	    	
		    populateWebViewWithArticle();
	        mCategory.setText(mArtifact.getCategory().toUpperCase());
			// A null or empty title hides the title view instead of showing a blank line.
			if (mArtifact.getTitle() == null || mArtifact.getTitle().equals("")) {
				mTitle.setVisibility(View.GONE);
			} else {
				mTitle.setText(mArtifact.getTitle());
			}
			
			
	    }

		/*
	     * Make the share image work like a share icon (make it pressable, and
	     * implement an onclick that calls the share method)
	     */
	    mShareImage = (ImageView)findViewById(R.id.share_icon);
	    mShareImage.setOnClickListener(new View.OnClickListener() {
    		  public void onClick(View v) {
    		      // A new ShareHelper is built for each tap, so it always uses the current
    		      // activity.
    		      ShareHelper mShareHelper = new ShareHelper(mBaseDatastore, getActivity());
    		      mShareHelper.shareText(getShareTitle(), getShareContent());
    		  }
	    });


		return mRootView;
	}

	/**
	 * Only checklist artifacts show the checkbox. Its state comes from the application by artifact
	 * id, and each change is written back with this fragment passed along. It is called from
	 * onResume, so the state is refreshed on every resume.
	 */
	protected void configureCheckbox(CenteredCheckBox checkBox, Artifact artifact) {
		if (artifact.isChecklistArtifact()) {
			boolean checkedState = mApplication.getChecklistItemState(mArtifact.getId());
			// The stored state is applied before the listener is attached, so on the first call
			// restoring it cannot trigger a write.
			checkBox.setChecked(checkedState);

			checkBox.setOnCheckedChangeListener(new CenteredCheckBox.OnCheckedChangeListener() {
				public void onCheckedChanged(CenteredCheckBox buttonView, boolean isChecked) {
					mApplication.setChecklistItemState(mArtifact, isChecked, ArtifactDetailFragment.this);
				}
			});
			mCheckBoxContainer.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Gets only the relevant part of the artifact for sharing (not the html
	 * header/styles). Takes the content of the <article_body> section if present.
	 */
	private String stripArtifactContentForShare(String artificatHTML) {
		// 14 is the length of "<article_body>", so the substring starts just after the opening tag
		// and ends at the closing one. For example, "<article_body><li>A</li></article_body>"
		// becomes "- A<br/>".
		if (artificatHTML.contains("<article_body>")) {
			return artificatHTML.substring(
					artificatHTML.indexOf("<article_body>") + 14,
					artificatHTML.indexOf("</article_body"))
					.replaceAll("<li>", "- ").replaceAll("</li>", "<br/>");
		} else {
			return artificatHTML;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		TrackingHelper.getInstance().trackStartSession(getActivity());
	}

	@Override
	public void onStop() {
		TrackingHelper.getInstance().trackStopSession(getActivity());
		super.onStop();
	}
	
	@Override 
	public void onPause() {
		// The banner ads are paused here, resumed in onResume and destroyed in onDestroy,
		// following the fragment lifecycle.
		if (headerAd != null) { 
			headerAd.pause();
		}
		if (footerAd != null) { 
			footerAd.pause();
		}
		super.onPause();
	}

	@Override 
	public void onDestroy() {
		if (headerAd != null) { 
			headerAd.destroy();
		}
		if (footerAd != null) { 
			footerAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (headerAd != null) { 
			headerAd.resume();
		}
		if (footerAd != null) { 
			footerAd.resume();
		}
		if (mArtifact != null) {
			configureCheckbox(mCheckBox, mArtifact);
		}
		// if we exited the page to a ENUS Ad, reload after this activity has
		// completely resumed.
		if (exitedPageToENUSAd) {
			initWebView();
			populateWebViewWithArticle();
			exitedPageToENUSAd = false;
		}
	}
	static final String LOGTAG = "CalendarApp";
	// Used for the Omniture page name
	static final String OMNITURE_PAGENAME_PATTERN = "Detail Page | Week {0,number,integer} | Day {1,number,integer}";
	static MessageFormat omnitureFormat = new MessageFormat(OMNITURE_PAGENAME_PATTERN);

	public String getOmniturePageName() {
		Object[] arguments = { mArtifact.getWeeksIn(), mArtifact.getDaysIn() };
		return omnitureFormat.format(arguments);
	}

	// Flurry Analytics
	public Map<String, String> getFlurryParams() {
		// An anonymous HashMap subclass with initial capacity 1 holds three entries; all values
		// are converted to strings.
		return new HashMap<String, String>(1) {
			{
				put("artifactId", Long.toString(mArtifact.getId()));
				put("week", Integer.toString(mArtifact.getWeeksIn()));
				put("day", Integer.toString(mArtifact.getDaysIn()));
			}
		};
	}

	/**
	 * Registered with the WebView under the name "demo" only when JavaScript is enabled.
	 */
	public class ArtifactDetailJavaScriptInterface implements AdCollector.AdListener {
		@Override
		public void onAdReady(Map.Entry<String, String> ad) {
		}

		public void loadAd(String div, String adDiv) {
			if (adDiv.contains("document.write(")) {
				adDiv.replace("document.write('", "");
				adDiv.replace("');", "");
			}
		}
    }
	
	/**
	 * gotPageFinished belongs to each client instance, and initWebView installs a new client each
	 * time it runs.
	 */
	private final class ArtifactWebViewClient extends WebViewClient {
		// this is set to true when the page has finished loading
		boolean gotPageFinished = false;

		protected ArtifactWebViewClient() {
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Log.e(LOGTAG, failingUrl);
			Log.e(LOGTAG, "" + errorCode + ": " + description);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			// Acts only for US users, only after the page has finished, and only on resources that
			// carry the ad click-handler prefix with an http or https scheme. Such a URL is posted
			// to the handler, and the flag is set so onResume reloads the article.
			super.onLoadResource(view, url);
			// if a US user, handle the ad click resources.
	        if (mApplication.getLocaleUtils().isUS()) {
	        	// ad clicks after the page has finished open in a separate browser activity
	        	String url_prefix = "http://ad.mo.doubleclick.net/dartproxy/click.handler?destination=";
	            if (gotPageFinished && url.contains(url_prefix)) {
			        Uri uri = Uri.parse(url);
			        String scheme = uri.getScheme();
			        if ("http".equals(scheme) || "https".equals(scheme)) {		            
			            // load the url in WebContentActivity
			            Message msg = new Message();
			            msg.obj = url;
			            msg.what = START_WEBCONTENT_ACTIVITY;
			            handler.sendMessage(msg);
			            exitedPageToENUSAd = true;
			        }
	            }
	        }
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Before the page has finished, returning false lets the WebView handle the URL
			// itself. After that, http(s) links open in WebContentActivity, or a no-connectivity
			// dialog is shown, and both paths return true so the WebView does not navigate. Other
			// schemes keep the default behavior.
			Log.d(LOGTAG, "shouldOverrideUrlLoading(" + view.getOriginalUrl() + ", " + url + "), gotPageFinished == "
					+ gotPageFinished);
			if (!gotPageFinished) {
				return false;
			}

			// open http(s) links in a separate activity
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			if ("http".equals(scheme) || "https".equals(scheme)) {
				// load the url in WebContentActivity if there is a connection. Otherwise show err message
				 if (NetworkUtil.isNetworkAvailable(getActivity()) ) {
		            Message msg = new Message();
		            msg.obj = url;
		            msg.what = START_WEBCONTENT_ACTIVITY;
		            handler.sendMessage(msg);
		            return true;
				} else {
					  // Show the dialog to say network not available
					NetworkUtil.showNoConnectivityDialog(getResources()
	     		    		   .getString(R.string.no_network_connectivity_dialog_title), 
	     		    		   getResources().getString(R.string.no_network_connectivity_dialog_message),
	     		               getResources().getString(R.string.no_network_connectivity_dialog_button_text), 
					  							 getActivity());
				      return true;
				}
			}

			// if clicks outside of a http, then leave as default behavior
			return false;

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.d(LOGTAG, "onPageStarted(" + view.getOriginalUrl() + ", " + url + ")");
			// Cleared so that URLs requested during a new load are again left to the WebView.
			gotPageFinished = false;
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			gotPageFinished = true;
			// only pass on if the activity has not been destroyed.
			FragmentActivity pageFinishedActivity = getActivity();
			if (pageFinishedActivity!=null) {
				super.onPageFinished(view, url);
			}
		}
	}
	
	
	private void initWebView() {
		// JavaScript, automatic window opening and the "demo" interface are turned on only when a
		// network is available; otherwise JavaScript is switched off.
		mContentWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings webSettings = mContentWebView.getSettings();
        
		// only enable JS if the network is available
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			webSettings.setJavaScriptEnabled(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

			// set JS events.
			javaScriptInterface = new ArtifactDetailJavaScriptInterface();
			mContentWebView.addJavascriptInterface(javaScriptInterface, "demo");
		} else {
			// no network - no JS needed
				webSettings.setJavaScriptEnabled(false);
				webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
		}
        mContentWebView.setWebViewClient(new ArtifactWebViewClient());

	}
	private void populateWebViewWithArticle() {
		// The cache is used only when both the content and its base URL are set; otherwise the zip
		// is read off the main thread and the page is loaded in onPostExecute.
		if (mCachedContent != null && mCachedContentBaseUrl != null) {
		    populateWebView(mCachedContent, mCachedContentBaseUrl);
		} else {
		    new AsyncTask<Void, Void, Void>() {
		        @Override protected Void doInBackground(Void... unused) {
		            try {
		                // On IOException mCachedContent stays null, and that null is still passed
		                // on to populateWebView.
		                mCachedContent = getArtifactDetailHTML();
		            } catch (IOException e) {
		                e.printStackTrace();
		            }
		            return null;
		        }

		        @Override protected void onPostExecute(Void res) {
		            if (mApplication == null) {
		                Log.e(LOGTAG, "Application was null after fetching web content");
		                return;
		            }
		            populateWebView(mCachedContent, mCachedContentBaseUrl);
		        }
		    }.execute();
		}
    }
	
	private void populateWebView(String htmlContent, String baseUrl) {
    	// The base URL from the content host resolves the page's relative links; the asset URL is
    	// passed as the history URL.
    	mContentWebView.loadDataWithBaseURL(baseUrl, htmlContent, "text/html" , "UTF-8", "file:///android_asset/");
	}
	
    /**
     * Group 1 captures the link target that sits between the two encoded quote entities.
     */
    private static final String ENTITY_BROKEN_LINK_PATTERN = "href=\"&#8221;(.*?)&#8221;\"";

    /**
     * Gets the map of custom tags for this particular artifact's ad, keyed by
     * name with the string value for that name.
     */
    private Map<String,String> getArtifactAdTags(Artifact currentArtifact, String pos, Map<String,String> tags) {
    	if (currentArtifact == null) {
    		tags = new HashMap<String, String>(0);
        } else {
	    	// A stage id above zero adds "bcweek"; for example, stage 7 gives "bc20stage-7".
	    	if(currentArtifact.getStageId()>0 ){ 
	    		tags.put("bcweek", ("bc20stage-" + currentArtifact.getStageId()));
	    	} 
	    	if(currentArtifact.getAdKeywordList().size()>0){
	    		for(Artifact.AdKeywordPair p: currentArtifact.getAdKeywordList()){
	    			// Keyword pairs overwrite any default tag with the same name, and "pos" is
	    			// written last, so it wins.
	    			tags.put(p.getName(), p.getValue());
	    		}
	    	}
	    	if (pos!=null && pos.length()>0) {
	    		tags.put("pos", pos);
	    	}
    	}
    	return tags;
    }

    /**
     * Return the corresponding Artifact HTML File from the content zip in the assets.
     */
    private String getArtifactDetailHTML() throws IOException {
        StageContent<? extends CalendarContainer> content = mApplication.getStageContent();
        String hostName = content.getBaseHostName();
        // Sets the base URL as a side effect, which populateWebViewWithArticle later reads.
        mCachedContentBaseUrl = ContentBaseHost.valueOf(hostName).getContentBaseHostUrl();
        String zipfilename = "html-"+hostName+".zip";
        // For artifact id 42 the entry name is "./42.html", looked up in "html-" plus the host
        // name plus ".zip".
        String artifactHtmlFilename = "./"+mArtifact.getId()+".html";

        // Look for the HTML in the content zip
        ZipInputStream zipInputStream = new ZipInputStream(getActivity().getAssets().open(zipfilename));
        ZipEntry zipEntry = null;
        String resultHtml = "";
        try {
        
        // Every entry is scanned. With no match the result stays "", and with duplicate names the
        // last match wins. The bytes are decoded with the platform default charset.
        while ((zipEntry = zipInputStream.getNextEntry()) != null) {
        	if (artifactHtmlFilename.equals(zipEntry.getName())){
    			ByteArrayOutputStream os = new ByteArrayOutputStream();
    	        byte[] tmpBuff = new byte[1024];
        		int count;
        		// After getNextEntry, read returns only the current entry's data and reports -1 at
        		// its end.
        		while ((count = zipInputStream.read(tmpBuff)) != -1) {
        			os.write(tmpBuff,0,count);
        		}
	        	resultHtml = new String(os.toByteArray());        		
        	}
        }
        } finally {
            // The stream is closed even when reading fails.
            zipInputStream.close();
        }
        resultHtml = filterArtifactDetailHtml(resultHtml);
        return(resultHtml);
    }
    
    /**
     * Repairs links whose href is wrapped in encoded quote entities.
     */
    private String filterArtifactDetailHtml(String html) {
    	String newHtml = html;
    	Pattern p = Pattern.compile(ENTITY_BROKEN_LINK_PATTERN);
    	Matcher m = p.matcher(newHtml);
    	// replaceFirst returns a new string, so the matcher is rebuilt on each pass. Every pass
    	// repairs one link, and the loop ends when no entity-wrapped href is left. For example,
    	// href="&#8221;a.html&#8221;" becomes href="a.html".
    	while (m.find()) {
    		newHtml = m.replaceFirst("href=\"" + m.group(1) + "\"");
    		m = p.matcher(newHtml);
    	}
    	
    	return newHtml;
    }    
    
    private PublisherAdView getAdView(String pos) {
    	AdSize[] adSizes;
    	// The header accepts two banner sizes; the footer also accepts 300x250.
    	if (pos.equals(HEADER_AD_POS)) {
    		adSizes = new AdSize[] {	new AdSize(320, 50),
				new AdSize(300, 50) };
    	} else {
    		adSizes = new AdSize[] { new AdSize(320, 50),
    				new AdSize(300, 250),
    				new AdSize(300, 50) };
        	
    	}
  		PublisherAdView adView = new PublisherAdView(getActivity());
 		// Both positions use the same ad unit id, and the "pos" tag is what tells them apart.
 		adView.setAdUnitId(AdLoaderUtil.getAdUnitId(getActivity()));
 		adView.setAdSizes(adSizes);
    	return adView;
    }
    
    private void addListenerToAd(final PublisherAdView adView, final ViewGroup adContainer) {
  		// The container becomes visible only when an ad loads and is hidden when loading fails.
  		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			  super.onAdLoaded();
			  adContainer.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			  super.onAdFailedToLoad(errorCode);
			  adContainer.setVisibility(View.GONE);
			}
  		  });
    }
    private void setupAds() {
    	
  		// get the header and footer ads ViewGroups.
  		headerAdViewGroup = (ViewGroup) mRootView.findViewById(R.id.artifact_detail_banner_ad);
  		// Each container is cleared and given the ad label text before its ad view is added, so
  		// repeated setup does not stack views.
  		headerAdViewGroup.removeAllViews();
  		AdLoaderUtil.addAdTextToContainer(getActivity(), headerAdViewGroup );
     	footerAdViewGroup = (ViewGroup) mRootView.findViewById(R.id.native_ad_detail_footer_ad);    	
     	footerAdViewGroup.removeAllViews();
  		AdLoaderUtil.addAdTextToContainer(getActivity(), footerAdViewGroup );

  		// define header ad and footer ad
     	headerAd = getAdView(HEADER_AD_POS);
  		addListenerToAd(headerAd, headerAdViewGroup);
  		headerAdViewGroup.addView(headerAd);
  		PublisherAdRequest headerRequest =
  	          AdLoaderUtil.getAdRequest(getArtifactAdTags(mArtifact, HEADER_AD_POS, AdLoaderUtil.getDefaultAdTags(getActivity())));
  		headerAd.loadAd(headerRequest);
  		
  		footerAd = getAdView(FOOTER_AD_POS);
  		footerAdViewGroup.addView(footerAd);
  		addListenerToAd(footerAd, footerAdViewGroup);
  		PublisherAdRequest footerRequest =
  	          AdLoaderUtil.getAdRequest(getArtifactAdTags(mArtifact, FOOTER_AD_POS, AdLoaderUtil.getDefaultAdTags(getActivity())));
  		footerAd.loadAd(footerRequest);

    }
}
