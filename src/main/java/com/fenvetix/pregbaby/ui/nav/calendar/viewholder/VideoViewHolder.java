/*
 * Binds a video card in the weekly calendar and turns a tap into a launch of JWPlayerActivity.
 * setContent fills the title, optional category, teaser, the first artifact's video length and an
 * optional thumbnail. It then sets a listener that copies the feed card into the model Card and
 * CardArtifact types that the player's launch intent takes. The copy is made at tap time from the
 * card captured at bind time.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card;
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardArtifact;
import com.fenvetix.pregbaby.ui.video.JWPlayerActivity;
import com.fenvetix.pregbaby.util.CalendarPicassoCache;
import com.fenvetix.pregbaby.util.PregBabyPicasso;
import com.squareup.picasso.Picasso;

import oak.widget.TextViewWithFont;

/**
 * Video card. A tap launches the app's video player (JWPlayerActivity) with the card's first
 * artifact.
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Stored at construction and used both to load images and to start the player.
     */
    private Context mContext;
    private TextViewWithFont mTitle;
    private TextViewWithFont mSubtitle;
    private TextViewWithFont mVideoLength;
    private TextViewWithFont mExcerpt;
    private ImageView mThumb;
    private LinearLayout mRoot;

    public VideoViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mTitle = (TextViewWithFont) itemView.findViewById(R.id.card_title);
        mSubtitle = (TextViewWithFont) itemView.findViewById(R.id.card_subtitle);
        mVideoLength = (TextViewWithFont) itemView.findViewById(R.id.video_length);
        mExcerpt = (TextViewWithFont) itemView.findViewById(R.id.card_excerpt);
        mThumb = (ImageView) itemView.findViewById(R.id.card_thumb);
        mRoot = (LinearLayout) itemView.findViewById(R.id.card_layout);
    }

    public void setContent(final WeeklyCalendarFeed.Card card) {
        // A null card leaves every view, and the previous click listener, as they were.
        if (card != null) {
            mTitle.setText(card.title);

            if (!TextUtils.isEmpty(card.category)) {
                mSubtitle.setVisibility(View.VISIBLE);
                mSubtitle.setText(card.category);
            }
            else {
                mSubtitle.setVisibility(View.GONE);
            }

            // The teaser is set as received, without the Html.fromHtml pass that the standard and
            // slideshow holders apply.
            mExcerpt.setText(card.teaser);

            // Guards against a null list, an empty list and a null first element. Only the first
            // artifact's length is used. If the guard fails, the length label is hidden.
            if (card.artifactData != null && !card.artifactData.isEmpty() && card.artifactData.get(0) != null) {
                // Trimming first means a length made only of spaces counts as empty and hides the
                // label, while a length padded with spaces around 2:30 shows as 2:30.
                String videoLength = card.artifactData.get(0).videoLength.trim();
                if (!TextUtils.isEmpty(videoLength)) {
                    mVideoLength.setVisibility(View.VISIBLE);
                    mVideoLength.setText(videoLength);
                }
                else {
                    mVideoLength.setVisibility(View.GONE);
                }
            }
            else {
                mVideoLength.setVisibility(View.GONE);
            }

            // Without an image URL the thumbnail view is removed from the layout; unlike the other
            // card holders, there is no divider to swap in.
            if (!TextUtils.isEmpty(card.imageUrl)) {
                mThumb.setVisibility(View.VISIBLE);
                CalendarPicassoCache.get(mContext);
                PregBabyPicasso.get(mContext)
                        .load(card.imageUrl)
                        .into(mThumb);
            }
            else {
                mThumb.setVisibility(View.GONE);
            }

            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's stored context rather than the clicked view's. The
                    // position is read when the tap happens.
                    // The app's video player (the Brightcove player is not in this build) plays the
                    // card's first artifact.
                    Card videoCard = new Card();
                    // Only the fields listed here are copied; any other field on the model Card
                    // keeps the value its constructor gives it.
                    videoCard.id = card.id;
                    videoCard.title = card.title;
                    videoCard.category = card.category;
                    videoCard.imageUrl = card.imageUrl;
                    videoCard.targetUrl = card.targetUrl;
                    // The video's artifacts, field by field (the player reads the first one's video id).
                    if (card.artifactData != null) {
                        // A new list of new CardArtifact objects is built, so the model card holds
                        // its own artifacts rather than the feed's. The order is kept, so the
                        // first feed artifact stays first.
                        java.util.List<CardArtifact> artifacts = new java.util.ArrayList<>();
                        for (WeeklyCalendarFeed.CardArtifact feedArtifact : card.artifactData) {
                            CardArtifact artifact = new CardArtifact();
                            artifact.id = feedArtifact.id;
                            artifact.section = feedArtifact.section;
                            artifact.baseUrl = feedArtifact.baseUrl;
                            artifact.shareUrl = feedArtifact.shareUrl;
                            artifact.topic = feedArtifact.topic;
                            artifact.subtopic = feedArtifact.subtopic;
                            artifact.videoId = feedArtifact.videoId;
                            artifact.videoLength = feedArtifact.videoLength;
                            artifacts.add(artifact);
                        }
                        // When the feed card has no artifact list, this assignment is skipped.
                        videoCard.artifactData = artifacts;
                    }
                    videoCard.week = card.week;
                    videoCard.csw = card.csw;
                    // The finished copy is the only data passed to the player's launch intent.
                    mContext.startActivity(JWPlayerActivity.getLaunchIntent(mContext, videoCard));
                }
            });
        }
    }
}
