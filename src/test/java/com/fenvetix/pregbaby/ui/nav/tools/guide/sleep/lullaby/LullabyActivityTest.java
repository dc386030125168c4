package com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.media3.session.MediaController;
import androidx.media3.session.MediaSessionService;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.player.LullabyPlayerService;
import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D13: the lullaby screen lists the player's lullabies; a tap plays the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class LullabyActivityTest {

    @Test
    public void tappedLullabyPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's host creates no bound service by itself: the player service is created here and
        // hands out its binders for the session's bind action and for the screen's own.
        LullabyPlayerService service = Robolectric.buildService(LullabyPlayerService.class).create().get();
        ComponentName name = new ComponentName(app, LullabyPlayerService.class);
        Intent sessionBind = new Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(name);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(sessionBind, name, service.onBind(sessionBind));
        Intent ownBind = new Intent(app, LullabyPlayerService.class).setAction("om.fenvetix.lullaby.player.BIND");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(ownBind, name, service.onBind(ownBind));

        LullabyActivity activity = Robolectric.buildActivity(LullabyActivity.class, new Intent(app, LullabyActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter() == null || list.getAdapter().getItemCount() < 2) Thread.sleep(50);
        }
        assertTrue("lullabies listed", list.getAdapter().getItemCount() >= 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.getChildAt(1).performClick();
        MediaController controller = activity.currentController();
        for (int i = 0; i < 100 && !(service.getPlayer().getPlayWhenReady() && service.getPlayer().getCurrentMediaItemIndex() == 1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, service.getPlayer().getCurrentMediaItemIndex());
        assertTrue("playing", service.getPlayer().getPlayWhenReady());
        assertEquals(controller.getMediaItemAt(1).mediaId, service.getPlayer().getCurrentMediaItem().mediaId);
    }
}
