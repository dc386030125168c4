package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.setup.GrowthTrackerSetupActivity;

public final class TouchHandler2 implements View.OnTouchListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public TouchHandler2(int i, Object obj, Object obj2) {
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
                if (!view.hasFocus() && motionEvent.getAction() == 1) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    fragmentManager.getClass();
                    ChildDialogs.show(fragmentManager, child, null, 4);
                }
                return false;
            case 1:
                PhotoEditToolsController photoEditToolsController = (PhotoEditToolsController) obj;
                GestureDetector gestureDetector = (GestureDetector) obj2;
                if (((NotificationParams) photoEditToolsController.stateMap) != null) {
                    motionEvent.getClass();
                }
                return gestureDetector.onTouchEvent(motionEvent);
            case 2:
                StoryAdFragment storyAdFragment = (StoryAdFragment) obj;
                GestureDetector gestureDetector2 = (GestureDetector) obj2;
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action != 1) {
                        if (action == 3) {
                            storyAdFragment.touchPaused = false;
                        }
                    } else {
                        storyAdFragment.touchPaused = false;
                    }
                } else {
                    storyAdFragment.touchPaused = true;
                }
                gestureDetector2.onTouchEvent(motionEvent);
                return true;
            case 3:
                DiscoverPromoFragment discoverPromoFragment = (DiscoverPromoFragment) obj;
                GestureDetector gestureDetector3 = (GestureDetector) obj2;
                int action3 = motionEvent.getAction();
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
            case 4:
                StoryPollFragment storyPollFragment = (StoryPollFragment) obj;
                GestureDetector gestureDetector4 = (GestureDetector) obj2;
                int action4 = motionEvent.getAction();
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
                gestureDetector4.onTouchEvent(motionEvent);
                return true;
            case 5:
                StoryQuizFragment storyQuizFragment = (StoryQuizFragment) obj;
                GestureDetector gestureDetector5 = (GestureDetector) obj2;
                int action5 = motionEvent.getAction();
                if (action5 != 0) {
                    if (action5 != 1) {
                        if (action5 == 3) {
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
                StoryViewerFragment storyViewerFragment = (StoryViewerFragment) obj;
                GestureDetector gestureDetector6 = (GestureDetector) obj2;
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
                StoryVideoFragment storyVideoFragment = (StoryVideoFragment) obj;
                GestureDetector gestureDetector7 = (GestureDetector) obj2;
                int action7 = motionEvent.getAction();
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
