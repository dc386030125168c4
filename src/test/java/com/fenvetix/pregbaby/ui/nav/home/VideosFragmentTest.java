/*
 * Tests host VideosFragment in a bare AppCompatActivity and feed it the week's videos through the
 * CalendarViewModel's weekly-videos event. The view model is obtained with the fragment's own
 * calendarViewModelFactory. After idling the main looper they read the fragment's binding, or
 * click the first video and return the Intent that was started. The shared helpers first end the
 * signed-in process and store a member, so each test starts from fresh sign-in state. tapVideo
 * also sets the remote config's video mode and gives the active network internet capability before
 * the fragment is created.
 */
package com.fenvetix.pregbaby.ui.nav.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.fenvetix.authentication.viewModel.SingleLiveEvent;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModel;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card;
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardArtifact;
import com.fenvetix.pregbaby.ui.video.JWPlayerActivity;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The home tab's weekly video, tapped, opens the player with its video id, or its page when the remote config's video mode is web. */
@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {

    @Test
    public void tappedVideoOpensThePlayer() throws Exception {
        // true selects native mode, which starts the player with the artifact's jwVideoId.
        Intent started = tapVideo(true);
        assertEquals(JWPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("jw20", started.getStringExtra("EXTRA.video_id"));
    }

    @Test
    public void webVideoModeOpensTheVideosPage() throws Exception {
        Intent started = tapVideo(false);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/videos/week-20", started.getStringExtra("EXTRA.url"));
    }

    @Test
    public void carouselLeavesTheDeliveredListWhole() throws Exception {
        ArrayList<Card> videos = videos(3);
        VideosFragment fragment = showVideos(videos);

        assertEquals("Video 1", fragment.binding.firstVideoTitle.getText().toString());
        // The list given to the fragment must still hold all three cards after the first one is
        // shown on its own.
        assertEquals(3, videos.size());
    }

    /** A week with three videos, then a week with one: the carousel of the earlier week's videos goes away. */
    @Test
    public void oneVideoWeekHidesTheCarousel() throws Exception {
        VideosFragment fragment = showVideos(videos(3));
        assertEquals(View.VISIBLE, fragment.binding.videoRecyclerView.getVisibility());

        // Setting a new value on the same event replaces the three-video week with a one-video
        // week.
        weeklyVideos(fragment).setValue(videos(1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, fragment.binding.videoRecyclerView.getVisibility());
    }

    /** She opens another screen over the home tab and comes back: the recreated view shows the week's video again. */
    @Test
    public void videoShownAgainAfterReturningFromTheBackStack() throws Exception {
        VideosFragment fragment = showVideos(videos(1));
        FragmentManager fragments = fragment.getParentFragmentManager();

        // Replacing the container with an empty fragment on the back stack destroys
        // VideosFragment's view; popping the back stack creates the view and binding again.
        fragments.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        fragments.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Video 1", fragment.binding.firstVideoTitle.getText().toString());
    }

    /** A signed-in member's home tab video section, given the week's videos. */
    private static VideosFragment showVideos(ArrayList<Card> videos) throws Exception {
        SignedInUser.endProcess();
        SignedInUser.store("video-member");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideosFragment fragment = new VideosFragment();
        // commitNow creates the fragment's view and binding before any videos are delivered.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        weeklyVideos(fragment).setValue(videos);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static SingleLiveEvent<ArrayList<Card>> weeklyVideos(VideosFragment fragment) {
        // The provider is keyed to the host activity, so repeated calls in a test return the same
        // CalendarViewModel instance for that activity.
        return new ViewModelProvider(fragment.requireActivity(), fragment.calendarViewModelFactory).get(CalendarViewModel.class).getWeeklyVideos();
    }

    /** Videos titled "Video 1" to "Video n", without images. */
    private static ArrayList<Card> videos(int count) {
        ArrayList<Card> videos = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            Card video = new Card();
            video.title = "Video " + i;
            video.imageUrl = "";
            videos.add(video);
        }
        return videos;
    }

    /** The remote config's video mode as the server sets it (read once per process), then a tap on the week's video. */
    private static Intent tapVideo(boolean nativeMode) throws Exception {
        SignedInUser.endProcess();
        // Set after the process ends and before the member is stored, so the new mode is in place
        // before the value is first read.
        FirebaseRemoteConfig.getInstance().setValue("video_mode_native", nativeMode);
        SignedInUser.store("video-member");
        // The phone is online (Robolectric's active network has no capabilities until given some).
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capability is attached to the current active network.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideosFragment fragment = new VideosFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        Card video = new Card();
        video.title = "Week 20: your baby's hearing";
        video.imageUrl = "";
        CardArtifact artifact = new CardArtifact();
        artifact.baseUrl = "http://127.0.0.1:8080/";
        artifact.shareUrl = "videos/week-20";
        artifact.jwVideoId = "jw20";
        artifact.videoLength = "1:30";
        video.artifactData = Collections.singletonList(artifact);
        ArrayList<Card> videos = new ArrayList<>(Collections.singletonList(video));
        // host is the fragment's activity, so this is the same activity-scoped instance that
        // weeklyVideos obtains.
        CalendarViewModel calendar = new ViewModelProvider(host, fragment.calendarViewModelFactory).get(CalendarViewModel.class);
        calendar.getWeeklyVideos().setValue(videos);
        shadowOf(Looper.getMainLooper()).idle();

        // Confirms that the card is bound before it is clicked.
        assertEquals(video.title, fragment.binding.firstVideoTitle.getText().toString());
        fragment.binding.firstVideoItem.performClick();
        // Robolectric records activities started by the host; the next one is the intent from the
        // tap, or null if nothing was started.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }
}
