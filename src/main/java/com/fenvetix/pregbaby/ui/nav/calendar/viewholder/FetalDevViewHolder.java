/*
 * Binds a fetal-development article card in the weekly calendar feed and opens its detail screen
 * on tap. setContent writes the title, an optional category and a plain-text excerpt, shows either
 * the thumbnail or a divider, and installs the click handler.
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
import com.fenvetix.pregbaby.util.MirrorImageTransformation;
import com.fenvetix.pregbaby.util.PregBabyPicasso;
import com.squareup.picasso.Picasso;

public class FetalDevViewHolder extends RecyclerView.ViewHolder {

    private TextView mTitle;
    private TextView mSubtitle;
    private TextView mExcerpt;
    private View mThumbLayout;
    private View mDivider;
    private ImageView mThumb;
    private LinearLayout mCardLayout;
    private View mView;
    private Context mContext;

    public FetalDevViewHolder(View view, Context context) {
        super(view);
        mView = view;
        mTitle = (TextView) mView.findViewById(R.id.card_title);
        mSubtitle = (TextView) mView.findViewById(R.id.card_subtitle);
        mExcerpt = (TextView) mView.findViewById(R.id.card_excerpt);
        mThumbLayout = mView.findViewById(R.id.thumb_layout);
        mDivider = mView.findViewById(R.id.thumb_divider);
        mThumb = (ImageView) mView.findViewById(R.id.card_thumb);
        mCardLayout = (LinearLayout) mView.findViewById(R.id.card_layout);
        mContext = context;
    }

    /**
     * The click listener captures card, so the card stays referenced until the next bind replaces
     * the listener.
     */
    public void setContent(final WeeklyCalendarFeed.Card card) {
        mTitle.setText(card.title);
        if (!TextUtils.isEmpty(card.category)) {
            mSubtitle.setText(card.category);
            mSubtitle.setVisibility(View.VISIBLE);
        } else {
            mSubtitle.setVisibility(View.GONE);
        }

        // The teaser is parsed as HTML and flattened to plain text, so tags are dropped and
        // entities decoded before display.
        String excerpt = Html.fromHtml(card.teaser).toString();
        mExcerpt.setText(excerpt);

        // Thumbnail and divider are shown alternately: a non-empty URL shows the thumbnail and
        // hides the divider, and an empty or null URL does the reverse.
        if (!TextUtils.isEmpty(card.imageUrl)) {
            mThumbLayout.setVisibility(View.VISIBLE);
            // With the use_rtl resource set, the image is passed through MirrorImageTransformation
            // before display.
            if (mContext.getResources().getBoolean(R.bool.use_rtl)) {
                PregBabyPicasso.get(mContext).load(card.imageUrl).transform(new MirrorImageTransformation()).into(mThumb);
            } else {
                PregBabyPicasso.get(mContext).load(card.imageUrl).into(mThumb);
            }
            mDivider.setVisibility(View.GONE);
        } else {
            mThumbLayout.setVisibility(View.GONE);
            mDivider.setVisibility(View.VISIBLE);
        }
        mCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, not at bind time, so the position
                // passed reflects the holder's current place in the list.
                v.getContext().startActivity(CalendarDetailActivity.getLaunchIntent(
                        v.getContext(),
                        card.id,
                        true,
                        card.csw,
                        getAdapterPosition()
                ));
            }
        });
    }
}
