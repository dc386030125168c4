/*
 * Plays an artifact's video with the Brightcove native player, with the artifact looked up by the
 * artifactId extra. onCreate wires the video view's prepared, completion and play listeners, then
 * finishes with a toast, opens the video info in another app, or asks the Brightcove catalog for
 * the video. BcVideoListener adds the catalog result to the view and starts it. The progress view
 * is hidden once playback is prepared, on stop, or on a lookup error, and completion finishes the
 * activity. The first play event sends tracking built from the artifact's week, title and
 * category.
 */
package com.fenvetix.calendarapp.app;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.fenvetix.calendarapp.R;
import com.fenvetix.calendarapp.common.Artifact;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.media.Catalog;
import com.brightcove.player.media.VideoListener;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcovePlayer;
import com.brightcove.player.view.BrightcoveVideoView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Video player UI that uses the Brightcove native player for Android.
 */
public abstract class BcNativePlayerActivity extends BrightcovePlayer
		implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, EventListener {
	/**
	 * Makes processEvent track only one play per activity instance.
	 */
	private boolean mVideoPlayed = false;
		private Artifact mArtifact;

		private View mProgress;

	@Override
	public void onCreate(Bundle instanceState) {
		this.setContentView(R.layout.bc_native_player);

		super.brightcoveVideoView = (BrightcoveVideoView) findViewById(R.id.video_view);
		super.brightcoveVideoView.setOnPreparedListener(this);
		super.brightcoveVideoView.setOnCompletionListener(this);
		super.brightcoveVideoView.getEventEmitter().on("play", this);

		mProgress = findViewById(R.id.video_progress);

		super.onCreate(instanceState);

		// -1 is used when the extra is missing; getArtifact then decides, and a null result
		// finishes the activity.
		long artifactId = getIntent().getLongExtra("artifactId", -1L);
		mArtifact = ((BaseApplication)getApplication()).getArtifact(artifactId);

		if (mArtifact == null) {
			Toast.makeText(this, "Unknown artifact: " + artifactId,
					Toast.LENGTH_LONG).show();
			finish();
		} else if ((mArtifact.getVideoInfo() == null)
				&& !Boolean
						.parseBoolean(getString(R.string.browser_video))) {
			// Finish activity if video info is null and browser video
			//  preference is false
			Toast.makeText(this, "Artifact #" + artifactId + " missing " +
					"videoInfo", Toast.LENGTH_LONG).show();
			finish();
		} else if ((mArtifact.getVideoInfo() != null)
				&& !mArtifact.getVideoInfo().contains("http")) {

			String videoId = mArtifact.getVideoInfo();

			if (Boolean
					.parseBoolean(getString(R.string.browser_video))) {
				Intent i = new Intent(Intent.ACTION_VIEW);

				// The video info is handed to another app as a URI, and this activity closes.
				i.setData(Uri.parse(videoId));
				startActivity(i);

				finish();
			} else {
				// The lookup uses the theme's player token; its result arrives at BcVideoListener,
				// which holds this activity weakly.
				Catalog catalog = new Catalog(
						getString(ThemeConfig.getInstance().string.bc_player_token));
				catalog.findVideoByID(videoId, new BcVideoListener(this));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AutoTrackHelper.trackViews(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (super.brightcoveVideoView.getList().isEmpty()) {
			super.brightcoveVideoView.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The progress view is hidden whenever the activity stops.
		mProgress.setVisibility(View.INVISIBLE);
	}

	/*
	 * Tracks the first play event only.
	 */
	@Override
	public void processEvent(Event event) {
		if (!mVideoPlayed) {
			mVideoPlayed  = true;
			TrackingHelper.getInstance().trackEvent("Video Play",
					getFlurryParams(), this);
		}
	}

	public Artifact getArtifact() {
		return mArtifact;
	}

	/**
	 * Needs a non-null artifact; the week is sent as a string, the same as in getFlurryParams.
	 */
	public Hashtable<String, Object> getOmnitureParams() {
		Hashtable<String, Object> params = new Hashtable<String, Object>(3);

		params.put("artifactCategory", mArtifact.getCategory());
		params.put("artifactTitle", mArtifact.getTitle());
		params.put("week", Integer.toString(mArtifact.getWeeksIn()));

		return params;
	}

	public Map<String, String> getFlurryParams() {
		Map<String, String> params = new HashMap<String, String>(3);

		params.put("week", Integer.toString(mArtifact.getWeeksIn()));
		params.put("artifactTitle", mArtifact.getTitle());
		params.put("artifactCategory", mArtifact.getCategory());

		return params;
	}

	/**
	 * Each video_urls entry is an id and a url separated by a comma. Returns the url of the first
	 * entry whose trimmed id equals videoId, or null if none matches. Example: entry "42,x" with
	 * videoId 42 returns "x". videoId is unboxed for the comparison, and an entry without a comma
	 * throws.
	 */
	private String getVideoAdUrl(Long videoId) {
		String url = null;
		String[] artifactVideoInfoToVideoUrl = this.getResources()
				.getStringArray(ThemeConfig.getInstance().array.video_urls);

		for (String artifactVideoInfoToVideoUrl2 : artifactVideoInfoToVideoUrl) {
			String[] temp = artifactVideoInfoToVideoUrl2.split(",");
			String artifactVideoInfo = temp[0];
			url = temp[1];

			if (videoId == Long.parseLong(artifactVideoInfo.trim())) {
				return url;
			}
		}
		return null;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mProgress.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Playback reaching its end closes the player.
		BcNativePlayerActivity.this.finish();
	}

	/**
	 * Receives the video found in the Brightcove catalog and starts playback.
	 */
	private static class BcVideoListener implements VideoListener {
		/**
		 * Held weakly so a pending catalog lookup does not keep a finished activity alive; a
		 * cleared reference makes both callbacks do nothing.
		 */
		private WeakReference<BcNativePlayerActivity> mActivityReference;

		public BcVideoListener(BcNativePlayerActivity activity) {
			mActivityReference = new WeakReference<BcNativePlayerActivity>(activity);
		}

		@Override
		public void onVideo(Video video) {
			BcNativePlayerActivity activity = mActivityReference.get();

			if (activity != null) {
				// The found video is added to the view's list, and playback starts at once.
				activity.brightcoveVideoView.add(video);
				activity.brightcoveVideoView.start();
			}
		}

		@Override
		public void onError(String error) {
			BcNativePlayerActivity activity = mActivityReference.get();

			if (activity != null) {
				// On lookup failure the progress view is hidden, the error is shown, and the
				// player closes.
				activity.mProgress.setVisibility(View.INVISIBLE);
				Toast.makeText(activity, "Video lookup failed: " + error,
						Toast.LENGTH_LONG).show();
				activity.finish();
			}
		}
	}
}
