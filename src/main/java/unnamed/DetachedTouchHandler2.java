/*
 * Routes touch events by kind to one of several screens, each reading its own target and extra.
 * Kind 0 opens a child dialog when an unfocused view is released and lets the event continue. Kind
 * 1 passes events to a gesture detector and returns its result. Kinds 2, 3 and the default track
 * press and release on their target, forward every event to a gesture detector, and always consume
 * it.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.setup.GrowthTrackerSetupActivity;

/**
 * TouchHandler2's kinds that no file builds (0: the growth tracker setup's child field, 1: the photo
 * editor library copy's image, 2: the story
 * ad page, 3: the discover promo page, the default: the story video page), kept here unchanged, out of
 * the build, until a caller needs them.
 */
public final class DetachedTouchHandler2 implements View.OnTouchListener {
    /**
     * Chooses the branch in onTouch and fixes what target and extra must be; a target or extra of
     * the wrong type throws ClassCastException at that branch's casts.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public DetachedTouchHandler2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object obj = this.target;
        Object obj2 = this.extra;
        switch (kind) {
            case 0:
                FragmentActivity activity = (GrowthTrackerSetupActivity) obj;
                UserChild child = (UserChild) obj2;
                // Only a release on a view without focus opens the dialog. Returning false lets
                // the view's own touch handling still run, for example to take focus.
                if (!view.hasFocus() && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    fragmentManager.getClass();
                    ChildDialogs.show(fragmentManager, child, null, 4);
                }
                return false;
            case 1:
                PhotoEditToolsController photoEditToolsController = (PhotoEditToolsController) obj;
                GestureDetector gestureDetector = (GestureDetector) obj2;
                if (photoEditToolsController.lookupMap != null) {
                    motionEvent.getClass();
                }
                // Kind 1 consumes the event only when the detector reports that it handled it.
                return gestureDetector.onTouchEvent(motionEvent);
            case 2:
                StoryAdFragment storyAdFragment = (StoryAdFragment) obj;
                GestureDetector gestureDetector2 = (GestureDetector) obj2;
                // The flag is set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL. MOVE
                // and other actions leave it as it is.
                int action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_CANCEL) {
                            storyAdFragment.touchPaused = false;
                        }
                    } else {
                        storyAdFragment.touchPaused = false;
                    }
                } else {
                    storyAdFragment.touchPaused = true;
                }
                // The detector sees every event, but its result is ignored. Returning true
                // consumes ACTION_DOWN, so the rest of the gesture keeps arriving at this
                // listener.
                gestureDetector2.onTouchEvent(motionEvent);
                return true;
            case 3:
                DiscoverPromoFragment discoverPromoFragment = (DiscoverPromoFragment) obj;
                GestureDetector gestureDetector3 = (GestureDetector) obj2;
                int action3 = motionEvent.getAction();
                // This uses the raw values of ACTION_DOWN (0), ACTION_UP (1) and ACTION_CANCEL
                // (3), which gives the same flag handling as kind 2.
                if (action3 != 0) {
                    if (action3 != 1) {
                        if (action3 == 3) {
                            discoverPromoFragment.paused = false;
                        }
                    } else {
                        discoverPromoFragment.paused = false;
                    }
                } else {
                    discoverPromoFragment.paused = true;
                }
                gestureDetector3.onTouchEvent(motionEvent);
                return true;
            // Any kind other than 0 to 3 lands here and needs a StoryVideoFragment target.
            default:
                StoryVideoFragment storyVideoFragment = (StoryVideoFragment) obj;
                GestureDetector gestureDetector7 = (GestureDetector) obj2;
                int action7 = motionEvent.getAction();
                // A press runs one action on the player. Release and cancel both run the same
                // NavigationAction with argument 2.
                if (action7 != 0) {
                    if (action7 != 1) {
                        if (action7 == 3) {
                            storyVideoFragment.runOnPlayer(new NavigationAction(storyVideoFragment, 2));
                        }
                    } else {
                        storyVideoFragment.runOnPlayer(new NavigationAction(storyVideoFragment, 2));
                    }
                } else {
                    storyVideoFragment.runOnPlayer(new MultiCaseFunction(18));
                }
                gestureDetector7.onTouchEvent(motionEvent);
                return true;
        }
    }
}
