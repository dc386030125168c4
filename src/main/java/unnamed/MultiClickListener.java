/*
 * Click listener that holds an owner, data, a view and a position, and picks its behaviour by an
 * int kind. Kind 0 opens the read-more link of the slide at that position in the story viewer and
 * records the click-out with the button's label. Any other kind does nothing on click.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;

/**
 * Kind 0: the read-more button of a slides story's page (StoryViewerFragment, its story and the
 * page's position). The consent SDK's kinds (1 and up), which no file builds, stand in
 * DetachedMultiClickListener.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object data;
    public final int position;
    public final Object view;

    public MultiClickListener(Object owner, Object data, int position, Object view, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.position = position;
        this.view = view;
    }

    /**
     * Same fields as the first constructor, with view and position taken in the other order, so
     * callers pick whichever signature their arguments match.
     */
    public MultiClickListener(Object owner, Object data, Object view, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Object viewRef = this.view;
        Object dataRef = this.data;
        Object ownerRef = this.owner;
        switch (kind) {
            case 0: {
                Fragment fragment = (StoryViewerFragment) ownerRef;
                Slides slideshow = (Slides) dataRef;
                TextView textView = (MaterialButton) viewRef;
                // The position indexes the story's slide list, so a position outside that list
                // throws instead of opening anything.
                Slide2 slide = slideshow.getSlides().get(position);
                CharSequence text = textView.getText();
                String label;
                // A button with no text falls back to the localised read-more string, so analytics
                // always gets a label.
                if (text == null || (label = text.toString()) == null) {
                    label = fragment.getString(R.string.stories__images__cta__read_more);
                    label.getClass();
                }

                slide.getClass();
                Context context = fragment.getContext();
                // Without an attached context, or for a slide with no read-more, the click is
                // ignored and nothing is tracked.
                if (context != null) {
                    ReadMore readMore = slide.getReadMore();
                    if (readMore != null) {
                        String url = readMore.getUrl();
                        // The link opens first; the click-out is recorded only if the fragment
                        // still has a context afterwards, with the same label and URL.
                        CalendarJsonImporter.startActivitySafely(fragment, MultiTypeAdapter2.createLinkIntent(context, url, null, 12));
                        Context context1 = fragment.getContext();
                        if (context1 != null) {
                            AppFirstUtils.trackClickout(context1, BindingFragment.createAnalyticsEvent(slideshow, slide), label, url);
                        }
                    }
                }
                break;
            }
        }
    }
}
