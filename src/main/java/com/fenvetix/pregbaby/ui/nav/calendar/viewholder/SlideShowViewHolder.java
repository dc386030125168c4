/*
 * Binds a slideshow card in the weekly calendar: title, optional category, plain-text teaser,
 * slide count and an optional thumbnail. A tap opens the slideshow detail screen for that card.
 * Each bind replaces the click listener, so a recycled holder always opens the card it was last
 * bound to.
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
import com.fenvetix.pregbaby.ui.nav.calendar.SlideShowDetailActivity;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed;
import com.fenvetix.pregbaby.util.CalendarPicassoCache;
import com.fenvetix.pregbaby.util.PregBabyPicasso;
import com.squareup.picasso.Picasso;

public class SlideShowViewHolder extends RecyclerView.ViewHolder {
    private View mView;
    TextView mTitle;
    TextView mSubtitle;
    TextView mExcerpt;
    TextView mSlideCount;
    View mThumbLayout;
    View mDivider;
    ImageView mThumb;
    LinearLayout cardLayout;
    Context context;

    public SlideShowViewHolder(View itemView, Context context) {
        super(itemView);
        mView = itemView;
        mTitle = (TextView) mView.findViewById(R.id.card_title);
        mSubtitle = (TextView) mView.findViewById(R.id.card_subtitle);
        mExcerpt = (TextView) mView.findViewById(R.id.card_excerpt);
        mSlideCount = (TextView) mView.findViewById(R.id.slide_count);
        mThumbLayout = mView.findViewById(R.id.thumb_layout);
        mDivider = mView.findViewById(R.id.thumb_divider);
        mThumb = (ImageView) mView.findViewById(R.id.card_image);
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

        // Html.fromHtml parses the markup in the teaser, and toString keeps only its text,
        // dropping tags and styling.
        String excerpt = Html.fromHtml(card.teaser).toString();

        mExcerpt.setText(excerpt);

        mSlideCount.setText(Integer.toString(card.getSlideCount()));
        // The thumbnail and the divider are shown as opposites. With an image URL the thumbnail
        // layout shows and the divider hides; without one, only the divider shows.
        if (!TextUtils.isEmpty(card.imageUrl)) {
            mThumbLayout.setVisibility(View.VISIBLE);
            CalendarPicassoCache.get(context);
            PregBabyPicasso.get(context)
                    .load(card.imageUrl)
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
        // CalendarDetailActivity builds the launch intent, and setClass then retargets it. Its
        // extras (card id, the false flag, csw and position) therefore reach
        // SlideShowDetailActivity. getAdapterPosition is read when the tap happens, not when the
        // card is bound.
        c.startActivity(CalendarDetailActivity.getLaunchIntent(c, card.id, false, card.csw, getAdapterPosition())
                .setClass(c, SlideShowDetailActivity.class));
    }
}
