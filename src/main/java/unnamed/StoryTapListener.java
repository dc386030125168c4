/*
 * Handles single taps on story screens: a tap in the left third of the page goes back, and a tap
 * anywhere else goes forward. The variant decides which binding and fragment types source and
 * target hold, and how going back or forward is carried out. Other gestures, and single taps for
 * unlisted variants, get the SimpleOnGestureListener result. source and target are stored untyped
 * and cast per variant, so a mismatched pair throws ClassCastException on the first tap.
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

public final class StoryTapListener extends GestureDetector.SimpleOnGestureListener {
    // Selects which tap handling this instance performs
    public final int variant;
    /**
     * The view binding and the fragment passed to the constructor; their concrete types depend on
     * variant.
     */
    public final Object source;
    public final Object target;

    /**
     * Values 2 to 5 select a story screen (the Discover promo, poll, quiz and slides pages); any other
     * value keeps the SimpleOnGestureListener results.
     */
    public StoryTapListener(ViewBinding binding, BaseFragment fragment, int i) {
        super();
        this.variant = i;
        this.source = binding;
        this.target = fragment;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public boolean onDoubleTap(MotionEvent e) {
        // Every variant built here keeps the SimpleOnGestureListener result.
        switch (this.variant) {
            default:
                return super.onDoubleTap(e);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public boolean onDoubleTapEvent(MotionEvent e) {
        switch (this.variant) {
            default:
                return super.onDoubleTapEvent(e);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onDown(MotionEvent e) {
        switch (this.variant) {
            default:
                return super.onDown(e);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (this.variant) {
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (this.variant) {
            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (this.variant) {
            default:
                return super.onSingleTapConfirmed(e);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent e) {
        boolean z = false;
        Object binding = this.source;
        Object fragment = this.target;
        switch (this.variant) {
            case 2:
                float x2 = e.getX();
                // The boundary is the root width divided by 3 in integer arithmetic. For example,
                // a width of 1080 gives 360, so x=359.5 goes back and x=360 goes forward.
                int width2 = ((DiscoverPromoBinding) binding).getRoot().getWidth() / 3;
                DiscoverPromoFragment discoverPromoFragment = (DiscoverPromoFragment) fragment;
                // host is cast to StoriesActivity. A null host turns the tap into a no-op, but the
                // tap is still consumed.
                StoriesHost storiesHost2 = discoverPromoFragment.host;
                if (x2 < width2) {
                    if (storiesHost2 != null) {
                        ((StoriesActivity) storiesHost2).showPreviousStory();
                    }
                } else if (storiesHost2 != null) {
                    ((StoriesActivity) storiesHost2).showNextStory();
                }
                // Returning true marks the tap as handled in every listed variant.
                return true;
            case 3:
                float x3 = e.getX();
                int width3 = ((StoryPollBinding) binding).getRoot().getWidth() / 3;
                StoryPollFragment storyPollFragment = (StoryPollFragment) fragment;
                if (x3 < width3) {
                    // Going back does nothing unless both the binding and poll are present. It
                    // tracks the move, then steps the pager back one page; from the first page it
                    // asks the host for the previous story instead.
                    StoryPollBinding pagerBinding = storyPollFragment.getBinding();
                    if (pagerBinding != null) {
                        ViewPager2 viewPager2 = pagerBinding.pager;
                        if (storyPollFragment.poll != null) {
                            storyPollFragment.trackNavigation(SearchDirection.Backward);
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
                    // Going forward is left entirely to advancePage.
                    storyPollFragment.advancePage();
                }
                return true;
            case 4:
                float x4 = e.getX();
                int width4 = ((StoryQuizBinding) binding).getRoot().getWidth() / 3;
                StoryQuizFragment storyQuizFragment = (StoryQuizFragment) fragment;
                if (x4 < width4) {
                    // Going back reads the current page from the view model's pageIndex. For
                    // example, page 3 writes 2 to saved state and then tracks a Backward move.
                    QuizStory story = storyQuizFragment.getStory();
                    if (story != null) {
                        StoryPagerViewModel quizViewModel = storyQuizFragment.getQuizViewModel();
                        int intValue = ((Number) quizViewModel.pageIndex.getValue()).intValue();
                        // Back past the first page goes to the previous story (PreviousStory).
                        if (intValue == 0) {
                            quizViewModel.emitEvent(PreviousStory.INSTANCE);
                        } else {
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
                        storyQuizFragment.trackNavigation(story, SearchDirection.Backward);
                    }
                } else {
                    QuizStory story2 = storyQuizFragment.getStory();
                    // Going forward is tracked only when moveToNextPage reports that it moved.
                    if (story2 != null && storyQuizFragment.getQuizViewModel().moveToNextPage()) {
                        storyQuizFragment.trackNavigation(story2, SearchDirection.Forward);
                    }
                }
                return true;
            case 5:
                float x5 = e.getX();
                int width5 = ((StorySlidesBinding) binding).getRoot().getWidth() / 3;
                StoryViewerFragment storyViewerFragment = (StoryViewerFragment) fragment;
                if (x5 < width5) {
                    // The move is tracked before the page changes, and getBinding is used without
                    // a null check. Going back from the first page asks the host for the previous
                    // story.
                    storyViewerFragment.trackNavigationClick(SearchDirection.Backward);
                    int currentItem2 = storyViewerFragment.getBinding().viewPager.getCurrentItem() - 1;
                    if (currentItem2 < 0) {
                        StoriesHost storiesHost4 = storyViewerFragment.host;
                        if (storiesHost4 != null) {
                            ((StoriesActivity) storiesHost4).showPreviousStory();
                        }
                    } else {
                        storyViewerFragment.getBinding().viewPager.setCurrentItem(currentItem2);
                    }
                } else {
                    // Going forward is left entirely to onNextClicked.
                    storyViewerFragment.onNextClicked();
                }
                return true;
            default:
                // Variants 0, 1 and the video page's stand in DetachedStoryTapListener (no built file makes them).
                return super.onSingleTapUp(e);
        }
    }
}
