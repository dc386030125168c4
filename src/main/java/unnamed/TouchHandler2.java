/*
 * The kind chosen at construction selects the branch, and target and extra are cast for that
 * branch. A kind that does not match the objects passed fails with a ClassCastException on the
 * first touch, and any kind other than 4, 5 or 6 throws. Actions 0 (down), 1 (up) and 3 (cancel)
 * change the pause state, while other actions such as 2 (move) leave it alone. Every event then
 * goes to the detector and is consumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.setup.GrowthTrackerSetupActivity;

/**
 * The touch listeners of the story pages (poll 4, quiz 5, viewer 6: a press pauses the page, a
 * release or cancel resumes it, and the gesture detector gets every event). The kinds that no file
 * builds stand unchanged in DetachedTouchHandler2, with the photo editor image's (1), which only the
 * editor library's copy (PhotoEditToolsController, out of the build) builds.
 */
public final class TouchHandler2 implements View.OnTouchListener {
    /**
     * Must be 4, 5 or 6, as checked by the switch.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public TouchHandler2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object target = this.target;
        Object extra = this.extra;
        switch (kind) {
            case 4:
                StoryPollFragment storyPollFragment = (StoryPollFragment) target;
                GestureDetector gestureDetector4 = (GestureDetector) extra;
                int action4 = motionEvent.getAction();
                // getAction is compared unmasked against ACTION_DOWN (0), ACTION_UP (1) and
                // ACTION_CANCEL (3).
                if (action4 != 0) {
                    if (action4 != 1) {
                        if (action4 == 3) {
                            storyPollFragment.setStopped(false);
                        }
                    } else {
                        storyPollFragment.setStopped(false);
                    }
                } else {
                    storyPollFragment.setStopped(true);
                }
                // The detector runs after the pause state is updated, for every action.
                gestureDetector4.onTouchEvent(motionEvent);
                // Returning true consumes the down event, so this view keeps receiving the rest of
                // the gesture.
                return true;
            case 5:
                StoryQuizFragment storyQuizFragment = (StoryQuizFragment) target;
                GestureDetector gestureDetector5 = (GestureDetector) extra;
                int action5 = motionEvent.getAction();
                if (action5 != 0) {
                    if (action5 != 1) {
                        if (action5 == 3) {
                            // The quiz flag has the opposite sense: playing true means resumed.
                            storyQuizFragment.getQuizViewModel().playing = true;
                        }
                    } else {
                        storyQuizFragment.getQuizViewModel().playing = true;
                    }
                } else {
                    storyQuizFragment.getQuizViewModel().playing = false;
                }
                gestureDetector5.onTouchEvent(motionEvent);
                return true;
            case 6:
                StoryViewerFragment storyViewerFragment = (StoryViewerFragment) target;
                GestureDetector gestureDetector6 = (GestureDetector) extra;
                int action6 = motionEvent.getAction();
                if (action6 != 0) {
                    if (action6 != 1) {
                        if (action6 == 3) {
                            storyViewerFragment.paused = false;
                        }
                    } else {
                        storyViewerFragment.paused = false;
                    }
                } else {
                    storyViewerFragment.paused = true;
                }
                gestureDetector6.onTouchEvent(motionEvent);
                return true;
            default:
                // Thrown for kinds other than 4, 5 and 6.
                throw new IllegalStateException("TouchHandler2: no kind " + kind);
        }
    }
}
