/*
 * Binds one weekly calendar card for the bumpie tool: it shows the week number, a thumbnail loaded
 * from a local file path, and text that depends on whether the card has an image path. The top
 * area opens bump photo creation when there is no image and the week's detail screen when there
 * is. The secondary text opens the gallery. Every click first sends an "update_bumpie" local
 * broadcast and then starts the chosen activity.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieCreateActivity;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieDetailActivity;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieGalleryActivity;
import com.fenvetix.pregbaby.util.CalendarPicassoCache;
import com.fenvetix.pregbaby.util.PregBabyPicasso;
import com.squareup.picasso.Picasso;

public class BumpieToolViewHolder extends RecyclerView.ViewHolder {


    TextView mTitle;
    TextView mSubtitle;
    ImageView mPicIcon;
    ImageView mThumb;
    View toolTop;
    ImageView flag;
    TextView mWeekNumer;
    TextView mCTAText;
    /**
     * Used for strings, image loading, broadcasts and starting activities from click handlers.
     */
    Context context;


    public BumpieToolViewHolder(View itemView, Context context) {
        super(itemView);
        toolTop = itemView.findViewById(R.id.tool_top);
        mTitle = (TextView) itemView.findViewById(R.id.text_view_tool_title);
        mSubtitle = (TextView) itemView.findViewById(R.id.text_view_tool_subtext);
        mPicIcon = (ImageView) itemView.findViewById(R.id.image_view_tool_icon);
        mThumb = (ImageView) itemView.findViewById(R.id.image_view_tool_thumbnail);
        flag = (ImageView) itemView.findViewById(R.id.image_view_bumpie_flag);
        mWeekNumer = (TextView) itemView.findViewById(R.id.text_view_bumpie_number);
        mCTAText = (TextView) itemView.findViewById(R.id.text_view_secondary_tool_target);
        this.context = context;
    }

    public void setContent(final WeeklyCalendarFeed.Card card) {

        mWeekNumer.setText(String.valueOf(card.week));

        CalendarPicassoCache.get(context);

        // The path is turned into a file URI; if loading fails, the default bumpie icon is shown
        // instead.
        PregBabyPicasso.get(context).load("file://" + card.imageUrl)
                .error(R.drawable.icon_bumpie)
                .into(mThumb);

        // A missing or empty image path counts as no photo for this week, so the card asks the
        // user to take one.
        if (TextUtils.isEmpty(card.imageUrl)) {
            mTitle.setText(context.getString(R.string.feed_take_bumpie_title));
            mSubtitle.setText(context.getString(R.string.feed_take_bumpie_description));

            // Setting a listener replaces the previous one, so rebinding a reused holder never
            // stacks handlers.
            toolTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    sendBroadcast();

                    context.startActivity(BumpieCreateActivity.startCreateBumpie(context, card.week, true));
                }
            });
        } else {
            // The week number fills the format placeholder in the title string.
            String title = String.format(context.getString(R.string.feed_has_bumpie_title), card.week);
            mTitle.setText(title);
            mSubtitle.setText(card.teaser);

            toolTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    sendBroadcast();

                    context.startActivity(BumpieDetailActivity.getLaunchIntent(context, card.week));
                }
            });

        }

        // Set on every bind regardless of image state, since the gallery link is always offered.
        mCTAText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sendBroadcast();

                context.startActivity(BumpieGalleryActivity.createIntent(context));
            }
        });

    }

    /**
     * Delivered only in-process through LocalBroadcastManager; it is sent before each launch so
     * that listeners receive it before the new screen starts.
     */
    private void sendBroadcast() {
        Intent intent = new Intent("update_bumpie");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


}
