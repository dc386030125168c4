/*
 * Handles gestures for story screens and for a photo-editing brush; variant picks the behaviour,
 * and source and target are cast to that variant's binding and owner. In variant 0 each gesture
 * callback reports whether the brush state has a selected view, and a single tap up also forwards
 * a tap to the eraser tool. In the other variants only onSingleTapUp does its own work: a tap on
 * the left third of the root view's width steps back, any other tap steps forward, and it returns
 * true. All other callbacks in those variants fall through to SimpleOnGestureListener.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvetix.pregbaby.ui.story.StoriesActivity;

/**
 * StoryTapListener as it stood before its variants that no built file constructs were taken out: 0 (the photo
 * editor's brush, PhotoEditToolsController, out of the build), 1 (the story ad page over a web-view binding no
 * file declares) and the default (the story video page, whose taps run NavigationAction on a JW Player that the
 * stand-in does not build). It stays out of the build (README).
 *
 * Gesture listener shared by several story screens. variant picks the tap behaviour, and source
 * and target are cast to different types per variant, so the variant must match the argument types
 * given to the constructor.
 */
public final class DetachedStoryTapListener extends GestureDetector.SimpleOnGestureListener {
    // Selects which tap handling this instance performs
    public final int variant;
    /**
     * source is the BrushState in variant 0 and a view binding otherwise; target is the
     * MediaHelper in variant 0 and the owning story fragment otherwise.
     */
    public final Object source;
    public final Object target;

    /**
     * This constructor always sets variant 0, the brush behaviour.
     */
    public DetachedStoryTapListener(BrushState brushState, MediaHelper mediaHelper) {
        super();
        this.variant = 0;
        this.source = brushState;
        this.target = mediaHelper;
    }

    /**
     * i becomes the variant, so it must match the binding and fragment types that variant casts
     * to; a mismatch throws ClassCastException on the first gesture it handles.
     */
    public DetachedStoryTapListener(ViewBinding binding, BaseFragment fragment, int i) {
        super();
        this.variant = i;
        this.source = binding;
        this.target = fragment;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public boolean onDoubleTap(MotionEvent e) {
        // Non-brush variants defer to SimpleOnGestureListener here, whose defaults return false.
        switch (this.variant) {
            case 0:
                // e.getClass() throws NullPointerException on a null event before the brush state
                // is read; the other brush callbacks below repeat this check.
                e.getClass();
                // Returns true only while the brush state has a selected view, so gestures are
                // consumed only during a selection.
                return ((View) ((BrushState) this.source).currentSelectedView) != null;
            default:
                return super.onDoubleTap(e);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public boolean onDoubleTapEvent(MotionEvent e) {
        switch (this.variant) {
            case 0:
                e.getClass();
                return ((View) ((BrushState) this.source).currentSelectedView) != null;
            default:
                return super.onDoubleTapEvent(e);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onDown(MotionEvent e) {
        switch (this.variant) {
            case 0:
                e.getClass();
                return ((View) ((BrushState) this.source).currentSelectedView) != null;
            default:
                return super.onDown(e);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (this.variant) {
            case 0:
                e2.getClass();
                // Only e2 is null-checked in the brush branch; e1 and the velocities are not read.
                return ((View) ((BrushState) this.source).currentSelectedView) != null;
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (this.variant) {
            case 0:
                e2.getClass();
                return ((View) ((BrushState) this.source).currentSelectedView) != null;
            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (this.variant) {
            case 0:
                e.getClass();
                return ((View) ((BrushState) this.source).currentSelectedView) != null;
            default:
                return super.onSingleTapConfirmed(e);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent e) {
        boolean z = false;
        Object obj = this.source;
        Object obj2 = this.target;
        switch (this.variant) {
            case 0:
                // The eraser tool gets the tap before the selection check, so it runs whether or
                // not a view is selected.
                e.getClass();
                ((NodeParser) ((PhotoEditToolsController) ((MediaHelper) obj2).getTarget()).eraserTool).onTap();
                return ((View) ((BrushState) obj).currentSelectedView) != null || z;
            case 1:
                float x = e.getX();
                // Integer division splits the root's width into thirds. With a 1080-pixel root the
                // boundary is 360, so a tap at x = 359 steps back and one at x = 360 steps
                // forward.
                int width = ((ConstraintLayout) ((ActivityWebViewBinding) obj).root).getWidth() / 3;
                StoryAdFragment storyAdFragment = (StoryAdFragment) obj2;
                // With no host the tap moves nowhere but still returns true, so the gesture is
                // consumed either way.
                StoriesHost storiesHost = storyAdFragment.host;
                if (x < width) {
                    if (storiesHost != null) {
                        ((StoriesActivity) storiesHost).showPreviousStory();
                    }
                } else if (storiesHost != null) {
                    ((StoriesActivity) storiesHost).showNextStory();
                }
                return true;
            // Uses the same thirds split and host handling as variant 1, on the discover promo
            // binding.
            case 2:
                float x2 = e.getX();
                int width2 = ((DiscoverPromoBinding) obj).getRoot().getWidth() / 3;
                DiscoverPromoFragment discoverPromoFragment = (DiscoverPromoFragment) obj2;
                StoriesHost storiesHost2 = discoverPromoFragment.host;
                if (x2 < width2) {
                    if (storiesHost2 != null) {
                        ((StoriesActivity) storiesHost2).showPreviousStory();
                    }
                } else if (storiesHost2 != null) {
                    ((StoriesActivity) storiesHost2).showNextStory();
                }
                return true;
            case 3:
                float x3 = e.getX();
                int width3 = ((StoryPollBinding) obj).getRoot().getWidth() / 3;
                StoryPollFragment storyPollFragment = (StoryPollFragment) obj2;
                if (x3 < width3) {
                    StoryPollBinding pagerBinding = storyPollFragment.getBinding();
                    if (pagerBinding != null) {
                        ViewPager2 viewPager2 = pagerBinding.pager;
                        // Back taps do nothing while the fragment's binding is null or before its
                        // poll is set.
                        if (storyPollFragment.poll != null) {
                            storyPollFragment.trackNavigation(SearchDirection.Backward);
                            // The inner pager steps back first. From page 0 the index becomes -1,
                            // and the host shows the previous story instead.
                            int currentItem = viewPager2.getCurrentItem() - 1;
                            if (currentItem < 0) {
                                StoriesHost storiesHost3 = storyPollFragment.host;
                                if (storiesHost3 != null) {
                                    ((StoriesActivity) storiesHost3).showPreviousStory();
                                }
                            } else {
                                viewPager2.setCurrentItem(currentItem);
                            }
                        }
                    }
                } else {
                    // Any tap outside the left third is handed to advancePage.
                    storyPollFragment.advancePage();
                }
                return true;
            case 4:
                float x4 = e.getX();
                int width4 = ((StoryQuizBinding) obj).getRoot().getWidth() / 3;
                StoryQuizFragment storyQuizFragment = (StoryQuizFragment) obj2;
                if (x4 < width4) {
                    QuizStory story = storyQuizFragment.getStory();
                    if (story != null) {
                        StoryPagerViewModel quizViewModel = storyQuizFragment.getQuizViewModel();
                        int intValue = ((Number) quizViewModel.pageIndex.getValue()).intValue();
                        // Back past the first page goes to the previous story (PreviousStory).
                        if (intValue == 0) {
                            quizViewModel.emitEvent(PreviousStory.INSTANCE);
                        } else {
                            // The new index is one below the current one, e.g. page 3 goes to 2.
                            int i = intValue - 1;
                            if (i < 0) {
                                i = 0;
                            }
                            if (i == intValue) {
                                return true;
                            }
                            // The new index is written to saved state under "STATE.pageIndex".
                            quizViewModel.savedStateHandle.set("STATE.pageIndex", i);
                        }
                        // Backward tracking runs after the previous-story event and after a page
                        // step, but not when no story is loaded.
                        storyQuizFragment.trackNavigation(story, SearchDirection.Backward);
                    }
                } else {
                    QuizStory story2 = storyQuizFragment.getStory();
                    // Forward tracking happens only when moveToNextPage returns true.
                    if (story2 != null && storyQuizFragment.getQuizViewModel().moveToNextPage()) {
                        storyQuizFragment.trackNavigation(story2, SearchDirection.Forward);
                    }
                }
                return true;
            case 5:
                float x5 = e.getX();
                int width5 = ((StorySlidesBinding) obj).getRoot().getWidth() / 3;
                StoryViewerFragment storyViewerFragment = (StoryViewerFragment) obj2;
                if (x5 < width5) {
                    storyViewerFragment.trackNavigationClick(SearchDirection.Backward);
                    // The slide pager steps back one page; before page 0 it hands off to the
                    // host's previous story. The click is tracked in both cases.
                    int currentItem2 = ((StorySlidesBinding) storyViewerFragment.getBinding()).viewPager.getCurrentItem() - 1;
                    if (currentItem2 < 0) {
                        StoriesHost storiesHost4 = storyViewerFragment.host;
                        if (storiesHost4 != null) {
                            ((StoriesActivity) storiesHost4).showPreviousStory();
                        }
                    } else {
                        ((StorySlidesBinding) storyViewerFragment.getBinding()).viewPager.setCurrentItem(currentItem2);
                    }
                } else {
                    // Forward taps are handed to onNextClicked, with no tracking in this method.
                    storyViewerFragment.onNextClicked();
                }
                return true;
            default:
                float x6 = e.getX();
                int width6 = ((AnswersBinding) obj).getRoot().getWidth() / 3;
                StoryVideoFragment storyVideoFragment = (StoryVideoFragment) obj2;
                if (x6 < width6) {
                    storyVideoFragment.trackNavigation(SearchDirection.Backward);
                    // Each tap is tracked before the player action; the NavigationAction gets 1
                    // for a back tap and 3 for a forward tap.
                    storyVideoFragment.runOnPlayer(new NavigationAction(storyVideoFragment, 1));
                } else {
                    storyVideoFragment.trackNavigation(SearchDirection.Forward);
                    storyVideoFragment.runOnPlayer(new NavigationAction(storyVideoFragment, 3));
                }
                return true;
        }
    }
}
