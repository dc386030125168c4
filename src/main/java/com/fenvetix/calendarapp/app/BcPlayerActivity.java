/*
 * Plays an artifact's video in landscape, either inside a WebView that loads a player page named
 * by a string resource or, when the browser_video resource reads "true", by handing the video info
 * to an ACTION_VIEW intent. onCreate sets up the WebView, its JavaScript bridge "activityProxy"
 * and a chrome client, then loadVideo looks up the artifact from the application and finishes,
 * launches the intent or loads the page. Once the page loads, the client runs the page's start and
 * play functions, and the page can read the video ID, player ID, key and ad URL through the
 * bridge. Fullscreen video from the page replaces the content view and is undone on back,
 * completion, error or hide.
 */
package com.fenvetix.calendarapp.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.fenvetix.app.widget.FullscreenProgressDialog;
import com.fenvetix.calendarapp.R;
import com.fenvetix.calendarapp.common.Artifact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BcPlayerActivity extends BaseActivity {
    public static final String LOGTAG = BcPlayerActivity.class.getName();

    /**
     * Set by loadVideo; the bridge's getVideoId reads it without a null check, so it must be set
     * before the page asks.
     */
    private Artifact mArtifact;
    private AdJavaScriptInterface mJavaScriptInterface;
    private VideoWebChromeClient mVideoWebChromeClient;
    private WebView mWebView;
    private FullscreenProgressDialog spinner;
    private Resources res;
    private BaseApplication application;
    /**
     * Stays 0 unless the video info is plain numeric text; getAdServerUrl looks this value up in
     * the video_urls array.
     */
    private long videoId;
    private List<Artifact> videoArtifacts;

    public Artifact getArtifact(){
	return this.mArtifact;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bcplayer);
        res = getResources();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
        // -1 when the extra is absent, which normally leads loadVideo to the unknown-artifact
        // toast.
        long artifactId = getIntent().getLongExtra("artifactId", -1);
        application = (BaseApplication) getApplication();
        videoArtifacts = application.getVideoArtifacts(); 
        // Built after setContentView because the client's constructor looks up the bcplayer view.
        mVideoWebChromeClient = new VideoWebChromeClient();

        mWebView = (WebView) findViewById(R.id.player); 
	WebSettings webSettings = mWebView.getSettings();
	webSettings.setJavaScriptEnabled(true);
	// Exposes the bridge to page scripts as the global "activityProxy", so the page can finish
	// this activity and fetch IDs.
	mWebView.addJavascriptInterface(new JavaScriptActivityFinishInterface(), "activityProxy");
	mWebView.setWebChromeClient(mVideoWebChromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
	    @Override
	    public void onPageFinished(WebView view, String url) {
		Map<String, String> adUrlMap = new HashMap<String, String>();
		adUrlMap.put("video_ad1", getString(R.string.video_ad));
		// Runs startBrightCove and then modVP.play, both of which the loaded template page must
		// define.
		mWebView.loadUrl("javascript:startBrightCove();");
		mWebView.loadUrl("javascript:modVP.play()");
		super.onPageFinished(view, url);
	    }

	    @Override
	    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
		// open any navigated link in a separate web content screen
		Intent intent = new Intent(getBaseContext(), WebContentActivity.class);
		intent.putExtra("url",url);
		startActivity(intent);
		// Returning true stops the WebView from navigating itself, so the player page stays loaded
		// behind the new screen.
		return true;
	    }
	});
        // Called after both clients are attached so the page load reaches onPageFinished above.
        loadVideo(artifactId);

    }


    @Override
    public void onDestroy(){
	super.onDestroy();
	// The dialog itself is dismissed in onPause; here only the reference is dropped.
	spinner = null;
    }

    private void loadVideo(long artifactId) {
        mArtifact = application.getArtifact(artifactId);
        
        if (mArtifact == null) {
            Toast.makeText(this, "Unknown artifact: " + artifactId, Toast.LENGTH_LONG).show();
            finish();
        } else if(mArtifact.getVideoInfo() == null && !Boolean.parseBoolean(getString(R.string.browser_video))) {
            Toast.makeText(this, "Artifact #" + artifactId + " missing videoInfo", Toast.LENGTH_LONG).show();
            finish();
        } else {
            // Only numeric text is parsed: "12345" gives videoId 12345, while text containing
            // "http" is skipped and other text leaves videoId at 0.
            if(mArtifact.getVideoInfo() != null && 
               ! mArtifact.getVideoInfo().contains("http")) {
                try {
                    videoId = Long.parseLong(mArtifact.getVideoInfo());
                } catch(Exception e) {
                    //do nothing
                }
            }

            try {
		// Browser mode opens the video info as a URI elsewhere and finishes, so back does not
		// return to an empty player.
		if(Boolean.parseBoolean(getString(R.string.browser_video))){
		    Intent i = new Intent(Intent.ACTION_VIEW);
		    String videoUrl = mArtifact.getVideoInfo();
		    //if video is not hosted by brightcove just point to the video url
		    i.setData(Uri.parse(videoUrl));
		    startActivity(i);
		    finish();
		}
		else{
		    // In player mode, playback starts from onPageFinished once this page is loaded.
		    mWebView.loadUrl(getString(R.string.bc_player_html_template_url));
		}
	    } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // WebView.onResume is looked up and invoked by reflection; a failure is only printed
            // and does not stop the resume.
            Class.forName("android.webkit.WebView").getMethod("onResume", (Class[]) null).invoke(mWebView,(Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void showSpinner(){
	// Any open dialog is dismissed before a new one is created, so at most one is shown.
	if(spinner != null) {
	    spinner.dismiss();
	    spinner = null;
	}

	spinner = new FullscreenProgressDialog(this, getString(R.string.loading_wait));
	spinner.show();
    }
    
    public void hideSpinner(){
	if(spinner != null) {
	    spinner.dismiss();
	    spinner = null;
	}   
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pauses the WebView by reflection, matching onResume, then dismisses the dialog so it
            // is not left showing while paused.
            Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null).invoke(mWebView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(spinner != null) {
            spinner.dismiss();
            spinner = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fullscreen video is torn down before the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mVideoWebChromeClient != null) {
            mVideoWebChromeClient.reset();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the page's fullscreen request by taking over a VideoView and restoring the normal
     * layout when playback ends.
     */
    class VideoWebChromeClient extends WebChromeClient implements
            MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

        private FrameLayout mCustomView;
        private VideoView mCustomVideoView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        /**
         * Resolved when this client is constructed, which onCreate does after the layout is set.
         */
        private View mContentView = findViewById(R.id.bcplayer);
        private boolean hasVideoPlayer = false;

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            // A second request while one view is shown is declined at once through its own
            // callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
            } else {
                mCustomView = (FrameLayout) view;
                mCustomViewCallback = callback;

                View focusedChild = mCustomView.getFocusedChild();
                // Only a focused VideoView child is taken over; otherwise the view and callback
                // are kept but hasVideoPlayer stays false.
                if (focusedChild instanceof VideoView) {
                    hasVideoPlayer = true;
                    mCustomVideoView = (VideoView) mCustomView.getFocusedChild();

                    mContentView.setVisibility(View.GONE);
                    mCustomView.setVisibility(View.VISIBLE);
                    // The custom view becomes the whole content view; reset reattaches
                    // mContentView later.
                    setContentView(mCustomView);

                    // Completion and error both route back to reset through this object.
                    mCustomVideoView.setOnCompletionListener(this);
                    mCustomVideoView.setOnErrorListener(this);
                    mCustomVideoView.start();
                } else {
                    hasVideoPlayer = false;
                }
                
            }
        }


        public void reset() {

            // The view and callback are set together in onShowCustomView, so checking the video
            // view covers both.
            if (mCustomVideoView != null) {
                mCustomVideoView.stopPlayback();
                mCustomView.removeView(mCustomVideoView);
                mCustomView.setVisibility(View.GONE);
                mCustomViewCallback.onCustomViewHidden();
            }
            
            if (mContentView != null) {
                // setContentView(mCustomView) detaches the original layout, so it is reattached
                // only when it has no parent.
                if (mContentView.getParent() == null) {
                    setContentView(mContentView);
                }
                mContentView.setVisibility(View.VISIBLE);
                
            }
             
            // Clearing every field at the end lets a later onShowCustomView accept a new view.
            mCustomView = null;
            mCustomVideoView = null;
            mCustomViewCallback = null;
            
            hasVideoPlayer = false;
        }
        
        public boolean hasVideoPlayer() {
            return hasVideoPlayer;
        }
        
        @Override
        public void onHideCustomView() {
            reset();
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            reset();
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            reset();
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            super.onConsoleMessage(message, lineNumber, sourceID);
            
        }
    }

    /**
     * Receives ad entries from AdCollector and passes each one to the page's loadAd function.
     */
    public class AdJavaScriptInterface implements AdCollector.AdListener {
        
        public void loadAd(String key, String value) {
            // Key video_ad1 and value a'b produce javascript:loadAd('video_ad1','a\'b').
            mWebView.loadUrl("javascript:loadAd('"+escapeJs(key)+ "','"+escapeJs(value)+"')");
        }

        // Escapes a value for use inside a single-quoted JavaScript string literal
        private String escapeJs(String value) {
            if (value == null) {
                // A null value reaches the page as the text null inside the quotes.
                return "null";
            }
            // Backslashes are doubled first so the backslashes added for quotes and line breaks
            // are not doubled again.
            return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        }

        @Override
        public void onAdReady(Map.Entry<String, String> adEntry) {
            loadAd(adEntry.getKey(), adEntry.getValue());
        }
    }

    /**
     * Methods here are called from page scripts through the "activityProxy" name registered in
     * onCreate.
     */
    public class JavaScriptActivityFinishInterface {
        public void finish(){
            BcPlayerActivity.this.finish();
        }
        public void showSpinner(){
            // These spinner methods only log; they do not call the activity's showSpinner or
            // hideSpinner.
            Log.d(BcPlayerActivity.LOGTAG, "showing progress indicator");
        }
        public void hideSpinner(){
            Log.d(BcPlayerActivity.LOGTAG, "hiding progress indicator");
        }
	
        public String getVideoId(){
            // Returns the raw video info, which may be a numeric ID or a URL.
            return BcPlayerActivity.this.mArtifact.getVideoInfo();
        }
        public String getPlayerId(){
            return getString(ThemeConfig.getInstance().string.bc_player_id);
        }
        public String getPlayerKey(){
            return getString(ThemeConfig.getInstance().string.bc_player_key);
        }
        public String getAdServerUrl(){
            // Resolved through getVideoAdUrl with the numeric ID parsed in loadVideo.
            return getVideoAdUrl(BcPlayerActivity.this.videoId);
        }
    }

    private String getVideoAdUrl(Long videoId) {
	// Each entry has the form "id,adUrl"; the first entry whose trimmed id equals videoId wins,
	// e.g. "12345,x" with videoId 12345 returns "x", and null means no match.
	String[] artifactVideoInfoToVideoUrl = res.getStringArray(ThemeConfig.getInstance().array.video_urls);
	for(String s : artifactVideoInfoToVideoUrl) {
	    String[] splitPair = s.split(",");
	    String artifactVideoInfo = splitPair[0];
	    String adUrl = splitPair[1];
	    if(videoId == Long.parseLong(artifactVideoInfo.trim())) {
		return adUrl;
	    }
	}
	
	return null;
    }
}
