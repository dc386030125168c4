/*
 * Binds a tool card of the weekly calendar feed and routes taps on it. setContent fills the title,
 * teaser and call-to-action text, hiding each one that is null or empty, and loads the icon. Taps
 * on the top area and on the call-to-action both go to targetClicked. targetClicked inspects the
 * card's target URL: a web link opens in WebViewActivity, a tools link starts the matching tool,
 * and a birth club link is handed to the hosting context through FeedToolViewHolderListener.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed;
import com.fenvetix.pregbaby.ui.nav.tools.ToolsItem;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregbaby.util.CalendarPicassoCache;
import com.fenvetix.pregbaby.util.PregBabyPicasso;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class FeedToolViewHolder extends RecyclerView.ViewHolder {

    TextView title;
    TextView subtitle;
    TextView secondaryTarget;
    ImageView toolImage;
    LinearLayout topTarget;
    Context context;
    FeedToolViewHolderListener feedToolViewHolderListener;

    /**
     * Both are matched as substrings anywhere in the target URL, not as a scheme or host.
     */
    private static final String DEEP_LINK_TOOLS = "tools";
    private static final String WEB_LINK = "babycenterpreg://web?url=";

    public FeedToolViewHolder(View itemView, Context context) {
        super(itemView);
        topTarget = (LinearLayout) itemView.findViewById(R.id.tool_top);
        title = (TextView) itemView.findViewById(R.id.text_view_tool_title);
        subtitle = (TextView) itemView.findViewById(R.id.text_view_tool_subtext);
        secondaryTarget = (TextView) itemView.findViewById(R.id.text_view_secondary_tool_target);
        toolImage = (ImageView) itemView.findViewById(R.id.image_view_tool_icon);
        this.context = context;
        // The context must implement FeedToolViewHolderListener; otherwise this cast throws
        // ClassCastException when the holder is created.
        feedToolViewHolderListener = (FeedToolViewHolderListener) context;
    }

    public void setContent(final WeeklyCalendarFeed.Card card) {
        if (card.title == null || card.title.equals("")) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(card.title);
            title.setVisibility(View.VISIBLE);
        }

        if (card.teaser == null || card.teaser.equals("")) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setText(card.teaser);
            subtitle.setVisibility(View.VISIBLE);
        }

        if (card.ctaText == null || card.ctaText.equals("")) {
            secondaryTarget.setVisibility(View.GONE);
        } else {
            secondaryTarget.setText(card.ctaText);
            secondaryTarget.setVisibility(View.VISIBLE);
            // The listener is attached only when there is call-to-action text to show.
            secondaryTarget.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            targetClicked(card);
                        }
                    });
        }

        if (!(card.imageUrl == null || card.imageUrl.equals(""))) {
            CalendarPicassoCache.get(context);
            PregBabyPicasso.get(context).load(card.imageUrl).error(R.drawable.ic_defaulttool).placeholder(R.drawable.ic_defaulttool).into(toolImage);
        } else {
            // Cancelling the pending load first keeps an earlier request on a reused holder from
            // replacing the default icon when it finishes.
            PregBabyPicasso.get(context).cancelRequest(toolImage);
            toolImage.setImageResource(R.drawable.ic_defaulttool);
        }
        // The top area is always clickable, even when every text is hidden.
        topTarget.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetClicked(card);
                    }
                });

    }

    /**
     * targetUrl must be non-null, because contains is called on it directly. The checks run in
     * order, so a web link that also contains tools or birth_club still opens as a web page, and a
     * target matching no case does nothing.
     */
    private void targetClicked(WeeklyCalendarFeed.Card card) {
        String target = card.targetUrl;
        if (target.contains(WEB_LINK)) {
            //Web link, so strip the prefix.
            String parsed = target.replace(WEB_LINK, "");
            // Every occurrence of the prefix is removed before URL-decoding, so the prefix
            // followed by a%2Fb yields a/b.
            try {
                //Then decode the link.
                target = URLDecoder.decode(parsed, "UTF-8");
                context.startActivity(WebViewActivity.getLaunchIntent(context, target));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (target.contains(DEEP_LINK_TOOLS)) {
            //link is a tool link
            if (target.contains("bumpie")) {
                // The first name found in the target, in this order, decides the tool; a tools
                // link naming none of them does nothing.
                ToolsItem.startTool(context, "bumpie");
            } else if (target.contains("contraction_timer")) {
                ToolsItem.startTool(context, "contraction_timer");
            } else if (target.contains("kick_tracker")) {
                ToolsItem.startTool(context, "kick_tracker");
            } else if (target.contains("birth_preferences")) {
                ToolsItem.startTool(context, "birth_preferences");
            } else if (target.contains("preg_checklists")) {
                ToolsItem.startTool(context, "preg_checklists");
            } else if (target.contains("baby_checklists")) {
                ToolsItem.startTool(context, "baby_checklists");
            } else if (target.contains("memories")) {
                ToolsItem.startTool(context, "memories");
            } else if (target.contains("sleep_guide")) {
                ToolsItem.startTool(context, "sleep_guide");
            } else if (target.contains("feeding_guide")) {
                ToolsItem.startTool(context, "feeding_guide");
            }
        } else if (target.contains("birth_club")) {
            // Handled by the hosting context; no activity is started here.
            feedToolViewHolderListener.joinBirthClubClicked();
        }
    }

    /**
     * Implemented by the context passed to the constructor.
     */
    public static interface FeedToolViewHolderListener {
        public void joinBirthClubClicked();
    }
}
