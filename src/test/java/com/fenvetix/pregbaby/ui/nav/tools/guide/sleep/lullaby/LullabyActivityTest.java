package com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.player.LullabyPlayerService;
import com.fenvetix.pregnancytracker.R;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lullaby screen lists the player service's lullabies; tapping one makes it the player's current song. */
@RunWith(RobolectricTestRunner.class)
public class LullabyActivityTest {

    private org.robolectric.android.controller.ServiceController<LullabyPlayerService> serviceController;
    private LullabyPlayerService service;

    /** The service ends as the system ends it (its session is registered process-wide by id). */
    @After
    public void stopService() {
        if (serviceController != null) serviceController.destroy();
    }

    @Test
    public void tappedLullabyBecomesTheCurrentSong() throws Exception {
        LullabyActivity activity = open();
        String title = activity.getString(R.string.sleeping_guide__lullabies__song__hush_little_baby);
        tapRow(activity, title);
        // The controller's seek reaches the service's player through the session.
        idleUntil(() -> service.getPlayer().getCurrentMediaItemIndex() == 3);
        assertEquals(title, String.valueOf(service.getPlayer().getCurrentMediaItem().mediaMetadata.title));
        // The list marks the lullaby now playing.
        RecyclerView list = activity.findViewById(R.id.recycler);
        idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(3);
            return holder != null && holder.itemView.isSelected();
        });
        View playing = list.findViewHolderForAdapterPosition(3).itemView;
        assertTrue(playing.isSelected());
        assertEquals(activity.getColor(R.color.lullaby_highlight), ((android.graphics.drawable.ColorDrawable) playing.getBackground()).getColor());
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.isSelected());
    }

    /**
     * The player's play button plays the lullaby picked in the list (its asset read, no player error), and when it ends
     * the player moves on to another lullaby of the list.
     */
    @Test
    public void pickedLullabyPlaysAndThePlayerMovesOn() throws Exception {
        LullabyActivity activity = open();
        tapRow(activity, activity.getString(R.string.sleeping_guide__lullabies__song__lavenders_blue));
        idleUntil(() -> service.getPlayer().getCurrentMediaItemIndex() == 6);
        activity.findViewById(androidx.media3.ui.R.id.exo_play_pause).performClick();
        playUntil(() -> service.getPlayer().isPlaying() || service.getPlayer().getPlayerError() != null);
        assertEquals(null, service.getPlayer().getPlayerError());
        assertEquals(activity.getString(R.string.sleeping_guide__lullabies__song__lavenders_blue),
                String.valueOf(service.getPlayer().getMediaMetadata().title));
        playUntil(() -> service.getPlayer().getCurrentMediaItemIndex() != 6);
        assertNotEquals(6, service.getPlayer().getCurrentMediaItemIndex());
        assertTrue(service.getPlayer().isPlaying());
    }

    /**
     * The timer button steps the sleep timer 20 → 40 → 60 → 20 minutes and shows it; the player shuffles its lullabies
     * on repeat-all, and the repeat button switches repeat-all to repeat-one.
     */
    @Test
    public void timerAndRepeatButtons() throws Exception {
        LullabyActivity activity = open();
        TextView timer = activity.findViewById(R.id.timer);
        idleUntil(() -> activity.currentController() != null);
        assertEquals("20:00", String.valueOf(timer.getText()));
        timer.performClick();
        assertEquals("40:00", String.valueOf(timer.getText()));
        timer.performClick();
        timer.performClick();
        assertEquals("20:00", String.valueOf(timer.getText()));

        assertEquals(Player.REPEAT_MODE_ALL, service.getPlayer().getRepeatMode());
        assertTrue(service.getPlayer().getShuffleModeEnabled());
        // The repeat button shows from the start (repeat all, the player's first mode).
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.repeatModeButton)).getDrawable());
        activity.findViewById(R.id.repeatModeButton).performClick();
        idleUntil(() -> service.getPlayer().getRepeatMode() == Player.REPEAT_MODE_ONE);
        assertEquals(Player.REPEAT_MODE_ONE, service.getPlayer().getRepeatMode());
    }

    /**
     * The screen with the player service, as the system starts it for a binding: its session binder for the media
     * controller, its own binder for the screen's timer.
     */
    private LullabyActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        serviceController = Robolectric.buildService(LullabyPlayerService.class).create();
        service = serviceController.get();
        ComponentName component = new ComponentName(app, LullabyPlayerService.class);
        Intent session = new Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE).setComponent(component);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(session, component, service.onBind(session));
        Intent own = new Intent(app, LullabyPlayerService.class).setAction("om.fenvetix.lullaby.player.BIND");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(own, component, service.onBind(own));
        return Robolectric.buildActivity(LullabyActivity.class, new Intent(app, LullabyActivity.class)).setup().get();
    }

    /** Taps the list's row of the lullaby titled [title], once the list shows it. */
    private static void tapRow(LullabyActivity activity, String title) throws InterruptedException {
        View row = null;
        for (int i = 0; i < 200 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.recycler);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            row = findByText(list, title);
            if (row == null) Thread.sleep(50);
        }
        assertNotNull("lullaby listed", row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    /** Lets the player's clock run in steps of 20 ms until [done] holds, for at most 6 s of playback. */
    private static void playUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        TestWork.idleUntil(done);
    }

    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
