/*
 * Handles two clicks on a story poll screen, with the action code fixed at construction. Action 0
 * passes the current pager page to StoryPageCapture and records a share. Any other value opens the
 * story's read-more link and records a click-out. Both paths read the fragment's story at click
 * time and stop silently when the context or story is missing. The source tag on each event comes
 * from the story's placement.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvetix.pregnancytracker.R;

public final class StoriesClickListener implements View.OnClickListener {
    public final int action;

    public final StoryPollFragment fragment;

    public StoriesClickListener(StoryPollFragment storyPollFragment, int action) {
        this.action = action;
        this.fragment = storyPollFragment;
    }

    @Override
    public final void onClick(View view) {
        StoriesSource storiesSource;
        int action = this.action;
        // This tag is used for HomeFeed placements, and the placement switches below replace it
        // only for Discover. Because it is a local, it starts fresh on each click.
        String sourceContextTactic = "today_stories";
        StoryPollFragment storyPollFragment = this.fragment;
        switch (action) {
            case 0:
                Context context = storyPollFragment.getContext();
                if (context != null) {
                    PollStory story = storyPollFragment.readStory();
                    if (story != null) {
                        StoryPollBinding pagerBinding = storyPollFragment.getBinding();
                        // The page capture needs both the binding and a host activity. If either
                        // is missing, the capture is skipped but the share is still tracked below.
                        if (pagerBinding != null) {
                            ViewPager2 viewPager = pagerBinding.pager;
                            FragmentActivity activity = storyPollFragment.getActivity();
                            if (activity != null) {
                                StoryPageCapture.capture(viewPager, activity, storyPollFragment);
                            }
                        }
                        String storyId = story.getId();
                        StoriesSource storiesSource2 = story.getPlacement();
                        // Any placement other than HomeFeed or Discover goes to
                        // ErrorThrower.throwNoWhenBranch, and no share event is sent for it.
                        switch (storiesSource2) {
                            case HomeFeed:
                                break;
                            case Discover:
                                sourceContextTactic = "discover_tab";
                                break;
                            default:
                                ErrorThrower.throwNoWhenBranch();
                                return;
                        }
                        AppFirstUtils.trackShare(context, new StoryAnalyticsEvent(story, storyId, sourceContextTactic));
                        return;
                    }
                    return;
                }
                return;
            default:
                Context context2 = storyPollFragment.getContext();
                if (context2 != null) {
                    PollStory readMoreStory = storyPollFragment.readStory();
                    if (readMoreStory != null) {
                        ReadMore readMore = readMoreStory.getReadMore();
                        if (readMore != null) {
                            String readMoreUrl = readMore.getUrl();
                            // The link opens through CalendarJsonImporter.startActivitySafely
                            // before any tracking, so the page opens even if tracking stops early
                            // below.
                            CalendarJsonImporter.startActivitySafely(storyPollFragment, MultiTypeAdapter2.createLinkIntent(context2, readMoreUrl, null, 12));
                            // The context and the story are read again after launch. If either is
                            // gone by then, the click-out is not recorded, even though the link
                            // was already opened.
                            Context context3 = storyPollFragment.getContext();
                            if (context3 != null) {
                                PollStory trackedStory = storyPollFragment.readStory();
                                if (trackedStory != null) {
                                    String trackedStoryId = trackedStory.getId();
                                    storiesSource = trackedStory.getPlacement();
                                    // This uses the same placement mapping as the share path:
                                    // HomeFeed keeps "today_stories" and Discover sends
                                    // "discover_tab".
                                    switch (storiesSource) {
                                        case HomeFeed:
                                            break;
                                        case Discover:
                                            sourceContextTactic = "discover_tab";
                                            break;
                                        default:
                                            ErrorThrower.throwNoWhenBranch();
                                            return;
                                    }
                                    StoryAnalyticsEvent storyTrackingInfo = new StoryAnalyticsEvent(trackedStory, trackedStoryId, sourceContextTactic);
                                    // Besides the story info and the opened URL, the click-out
                                    // event carries the localized label of the read-more button.
                                    String string = storyPollFragment.getString(R.string.stories__images__cta__read_more);
                                    AppFirstUtils.trackClickout(context3, storyTrackingInfo, string, readMoreUrl);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
