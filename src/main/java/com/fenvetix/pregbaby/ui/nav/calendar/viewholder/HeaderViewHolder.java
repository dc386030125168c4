/*
 * Fills the date header of a weekly calendar card. setContent picks the text colour and the dot
 * drawable from whether the card is today and whether it is a baby card. For today's card in a
 * pregnancy with an active child, it also shows a days-to-go line built from the injected
 * application's member data. The Dagger component fills the application field in the constructor,
 * before setContent can run.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed;
import com.fenvetix.pregbaby.util.StringUtils;

import javax.inject.Inject;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    @Inject PregBabyApplication application;
    private TextView stageText;
    private TextView dateText;
    private ImageView dateDotMarker;
    private TextView daysToGoText;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        // Injection has to happen here because setContent reads application to check for the
        // active child and to fetch it.
        PregBabyApplication.getDaggerComponent().inject(this);

        stageText = (TextView) itemView.findViewById(R.id.text_view_stage_date);
        dateText = (TextView) itemView.findViewById(R.id.text_view_actual_date);
        dateDotMarker = (ImageView) itemView.findViewById(R.id.image_view_date_dot);
        daysToGoText = (TextView) itemView.findViewById(R.id.text_view_date_view_holder_days_to_go);
    }

    public void setContent(WeeklyCalendarFeed.Card card, Context context) {
        if(card.isToday) {
            stageText.setTextColor(context.getResources().getColor(R.color.calendar_todays_text_color));
            dateDotMarker.setImageDrawable(context.getResources().getDrawable(R.drawable.orange_calendar_day_dot));
            if(!card.isBaby && application.hasActiveChild()) {
                // Math.abs turns a signed age into a count, so a value of -42 becomes 42. The line
                // is then built from the days_to_go format with 42 and the matching day word, and
                // lower-cased.
                long daysOld = Math.abs(application.getMember().getActiveChild().getDaysOld());
                daysToGoText.setVisibility(View.VISIBLE);
                String daysToGo = String.format(context.getString(R.string.days_to_go), daysOld, StringUtils.getDayString((int)daysOld, context)).toLowerCase();
                daysToGoText.setText(daysToGo);
            } else {
                daysToGoText.setVisibility(View.GONE);
            }
        } else {
            stageText.setTextColor(context.getResources().getColor(R.color.calendar_default_text_color));
            if(card.isBaby) {
                dateDotMarker.setImageDrawable(context.getResources().getDrawable(R.drawable.green_calendar_day_dot));
            } else {
                dateDotMarker.setImageDrawable(context.getResources().getDrawable(R.drawable.blue_calendar_day_dot));
            }

            // The days-to-go line is hidden on every card that is not today, so a recycled holder
            // never keeps a stale count.
            daysToGoText.setVisibility(View.GONE);
        }

        stageText.setText(card.title);
        // Baby cards show only the stage title; the actual date line appears only on pregnancy
        // cards.
        if(card.isBaby) {
            dateText.setVisibility(View.GONE);
        } else {
            dateText.setText(card.actualDate);
            dateText.setVisibility(View.VISIBLE);
        }
    }
}
