/*
 * Binds a standard article card in the weekly calendar and routes taps by the card's target URL.
 * setContent fills the title, optional category, a plain-text teaser and an optional thumbnail,
 * then installs a click listener. targetClicked opens an in-app web view for targets that carry
 * WEB_LINK. Otherwise it falls back to the calendar detail screen with the card's id, csw and
 * current adapter position.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregbaby.util.CalendarPicassoCache;
import com.fenvetix.pregbaby.util.PregBabyPicasso;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.commons.lang.StringUtils;

public class StandardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Deep-link prefix that marks a target to be opened in the in-app web view. The rest of the
     * target is the URL-encoded page address.
     */
    private static final String WEB_LINK = "babycenterpreg://web?url=";

    private View mView;
    TextView mTitle;
    TextView mSubtitle;
    TextView mExcerpt;
    View mThumbLayout;
    View mDivider;
    ImageView mThumb;
    LinearLayout cardLayout;
    Context context;

    public StandardViewHolder(View itemView, Context context) {
        super(itemView);
        mView = itemView;
        mTitle = (TextView) mView.findViewById(R.id.card_title);
        mSubtitle = (TextView) mView.findViewById(R.id.card_subtitle);
        mExcerpt = (TextView) mView.findViewById(R.id.card_excerpt);
        mThumbLayout = mView.findViewById(R.id.thumb_layout);
        mDivider = mView.findViewById(R.id.thumb_divider);
        mThumb = (ImageView) mView.findViewById(R.id.card_thumb);
        cardLayout = (LinearLayout) mView.findViewById(R.id.card_layout);
        this.context = context;
    }

    public void setContent(final WeeklyCalendarFeed.Card card) {
        mTitle.setText(card.title);

        if (!TextUtils.isEmpty(card.category)) {
            mSubtitle.setText(card.category);
            mSubtitle.setVisibility(View.VISIBLE);
        }
        else {
            mSubtitle.setVisibility(View.GONE);
        }

        String excerpt = Html.fromHtml(card.teaser).toString();

        mExcerpt.setText(excerpt);

        String imageUrl = card.imageUrl;

        // With a non-empty image URL the thumbnail shows and the divider hides; with an empty one,
        // only the divider shows.
        if (!imageUrl.equals("")) {
            mThumbLayout.setVisibility(View.VISIBLE);
            CalendarPicassoCache.get(context);
            PregBabyPicasso.get(context)
                    .load(imageUrl)
                    .into(mThumb);
            mDivider.setVisibility(View.GONE);
        }
        else {
            mThumbLayout.setVisibility(View.GONE);
            mDivider.setVisibility(View.VISIBLE);
        }

        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetClicked(card, v.getContext());
            }
        });
    }

    private void targetClicked(WeeklyCalendarFeed.Card card, Context c) {
        String target = card.targetUrl;

        // Matching uses contains, and replace removes every occurrence of the prefix. For a target
        // made of the prefix followed by a%20b, the decoded value passed to WebViewActivity is a
        // b.
        if (!StringUtils.isEmpty(target) && target.contains(WEB_LINK)) {
            String s = target.replace(WEB_LINK, "");
            try {
                target = URLDecoder.decode(s, "UTF-8");
                // The web view is launched through the holder's stored context, while the detail
                // branch uses the context of the clicked view.
                context.startActivity(WebViewActivity.getLaunchIntent(context, target));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support the UTF-8 charset, so this branch only prints
                // the stack trace and opens nothing.
                e.printStackTrace();
            }
        } else {
            c.startActivity(CalendarDetailActivity.getLaunchIntent(c, card.id, false, card.csw, getAdapterPosition()));
        }
    }
}
