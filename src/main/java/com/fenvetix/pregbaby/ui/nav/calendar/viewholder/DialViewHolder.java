/*
 * Binds the dial header of the weekly calendar. According to the CalendarModel, one of four
 * mutually exclusive displays is made visible: one-line text, browsed week, current pregnancy or
 * current baby. A hero image, the dial progress and the previous/next buttons are then set to
 * match. setContent is the entry point: it runs showCalendarDial, which picks the pregnancy or
 * baby path and updates the dial and buttons, and only then fills the optional baby-size card. The
 * hero image array is given at construction, can be swapped with updateImages and is read again on
 * each bind. Button clicks go to showPreviousWeek and showNextWeek, which this class inherits.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.HeroModel;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarModel;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed;
import com.fenvetix.pregbaby.ui.widget.PregnancyWeekDial;
import com.fenvetix.pregbaby.util.CalendarPicassoCache;
import com.fenvetix.pregbaby.util.StringUtils;
import com.fenvetix.pregbaby.util.PregBabyPicasso;
import com.squareup.picasso.Picasso;

import me.grantland.widget.AutofitTextView;

public class DialViewHolder extends NavigationViewHolder {

    /**
     * Modes for showProperDialMode; each one makes exactly one of oneLineDisplay,
     * calendarWeekDisplay, pregDisplay and babyDisplay visible and hides the other three.
     */
    private static final int TEXT_MODE = 0;
    private static final int WEEK_MODE = 1;
    private static final int PREG_CURRENT_MODE = 2;
    private static final int BABY_CURRENT_MODE = 3;
    private RelativeLayout pregDisplay;
    private PregnancyWeekDial pregDial;
    private TextView pregWeekNumberText;
    private TextView pregDaysToGoText;
    private RelativeLayout babyDisplay;
    private TextView babyWeekText;
    private TextView weeksToday;
    private TextView babyMonthNumberText;
    private RelativeLayout oneLineDisplay;
    private AutofitTextView oneLineText;
    private RelativeLayout calendarWeekDisplay;
    private TextView weekText;
    private TextView ageMeasurementText;
    private TextView calendarStageText;
    private ImageView fruitHero;
    private LinearLayout sizeOfBabyView;
    private ImageView fruitThumbnail;
    private TextView babySizeText;
    private LinearLayout prevWeekButton;
    private TextView prevWeekText;
    private LinearLayout nextWeekButton;
    private TextView nextWeekText;
    /**
     * Hero images. In pregnancy they are indexed by display week minus 4. In the baby phase they
     * are indexed by the calendar model's current index.
     */
    private HeroModel[] images;


    /**
     * Looks up every child view once so later binds don't search the tree again, and wires the two
     * navigation buttons; the images array is held as given.
     */
    public DialViewHolder(View itemView, HeroModel[] images, Context context) {
        super(itemView, context);

        pregDisplay = (RelativeLayout) itemView.findViewById(R.id.view_calendar_preg_display);
        pregDial = (PregnancyWeekDial) itemView.findViewById(R.id.pregnancy_dial);
        pregWeekNumberText = (TextView) itemView.findViewById(R.id.text_view_week_number);
        pregDaysToGoText = (TextView) itemView.findViewById(R.id.text_view_days_to_go);

        babyDisplay = (RelativeLayout) itemView.findViewById(R.id.view_calendar_baby_display);
        babyWeekText = (TextView) itemView.findViewById(R.id.text_view_baby_week_number);
        weeksToday = (TextView) itemView.findViewById(R.id.text_view_weeks_today);
        babyMonthNumberText = (TextView) itemView.findViewById(R.id.text_view_baby_number);

        oneLineDisplay = (RelativeLayout) itemView.findViewById(R.id.view_calendar_one_line_display);
        oneLineText = (AutofitTextView) itemView.findViewById(R.id.text_view_word_stage);

        calendarWeekDisplay = (RelativeLayout) itemView.findViewById(R.id.view_calendar_week_display);
        weekText = (TextView) itemView.findViewById(R.id.text_view_calendar_week_number);
        ageMeasurementText = (TextView) itemView.findViewById(R.id.text_view_age_measurement);
        calendarStageText = (TextView) itemView.findViewById(R.id.text_view_calendar_stage);

        fruitHero = (ImageView) itemView.findViewById(R.id.image_view_fruit_hero);
        sizeOfBabyView = (LinearLayout) itemView.findViewById(R.id.size_of_baby_view);
        fruitThumbnail = (ImageView) itemView.findViewById(R.id.image_view_baby_fruit);
        babySizeText = (TextView) itemView.findViewById(R.id.text_view_baby_size);

        prevWeekButton = (LinearLayout) itemView.findViewById(R.id.button_calendar_prev);
        prevWeekText = (TextView) itemView.findViewById(R.id.text_view_previous_week_number);
        nextWeekButton = (LinearLayout) itemView.findViewById(R.id.button_calendar_next);
        nextWeekText = (TextView) itemView.findViewById(R.id.text_view_next_week_number);

        // setButtonText hides a button at the calendar's start or end, which keeps its handler
        // from being clicked there.
        prevWeekButton.setOnClickListener(v -> showPreviousWeek());
        nextWeekButton.setOnClickListener(v -> showNextWeek());

        this.images = images;
        this.context = context;
    }

    /**
     * Takes effect on the next setContent; the hero image already on screen is not reloaded.
     */
    public void updateImages(HeroModel[] images) {
        this.images = images;
    }

    /**
     * The dial is drawn first and independently of card; a null card, or one without a title, only
     * hides the baby-size row.
     */
    public void setContent(WeeklyCalendarFeed.Card card, CalendarModel calendarModel) {
        showCalendarDial(calendarModel);

        if (card == null || card.title == null) {
            sizeOfBabyView.setVisibility(View.GONE);
        } else {
            sizeOfBabyView.setVisibility(View.VISIBLE);
            babySizeText.setText(card.title);
            // An empty URL becomes null, so the image loader receives null instead of an empty
            // string; this writes back into the card itself.
            card.imageUrl = TextUtils.isEmpty(card.imageUrl) ? null : card.imageUrl;
            CalendarPicassoCache.get(context);
            PregBabyPicasso.get(context).load(card.imageUrl).into(fruitThumbnail);
        }
    }

    /**
     * A mode outside the four constants matches no case and leaves every visibility unchanged.
     */
    private void showProperDialMode(int mode) {
        switch (mode) {
            case TEXT_MODE:
                oneLineDisplay.setVisibility(View.VISIBLE);
                calendarWeekDisplay.setVisibility(View.GONE);
                pregDisplay.setVisibility(View.GONE);
                babyDisplay.setVisibility(View.GONE);
                break;

            case WEEK_MODE:
                oneLineDisplay.setVisibility(View.GONE);
                calendarWeekDisplay.setVisibility(View.VISIBLE);
                pregDisplay.setVisibility(View.GONE);
                babyDisplay.setVisibility(View.GONE);
                break;

            case PREG_CURRENT_MODE:
                oneLineDisplay.setVisibility(View.GONE);
                calendarWeekDisplay.setVisibility(View.GONE);
                pregDisplay.setVisibility(View.VISIBLE);
                babyDisplay.setVisibility(View.GONE);
                break;

            case BABY_CURRENT_MODE:
                oneLineDisplay.setVisibility(View.GONE);
                calendarWeekDisplay.setVisibility(View.GONE);
                pregDisplay.setVisibility(View.GONE);
                babyDisplay.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each button is hidden at its own end of the calendar. Week numbers appear only in pregnancy,
     * as the neighbours of the displayed week: week 12 puts 11 on the previous button and 13 on
     * the next. In the baby phase the buttons stay but their labels are hidden.
     */
    private void setButtonText(CalendarModel pos) {
        if (!pos.isBeginningOfCalendar()) {
            if (!pos.currentChildIsPreg()) {
                prevWeekText.setVisibility(View.GONE);
            } else {
                prevWeekText.setText(String.valueOf(pos.getDisplayWeeks() - 1));
                prevWeekText.setVisibility(View.VISIBLE);
            }
            prevWeekButton.setVisibility(View.VISIBLE);
        } else {
            prevWeekButton.setVisibility(View.GONE);
        }

        if (!pos.isEndOfCalendar()) {
            if (!pos.currentChildIsPreg()) {
                nextWeekText.setVisibility(View.GONE);
            } else {
                nextWeekText.setText(String.valueOf(pos.getDisplayWeeks() + 1));
                nextWeekText.setVisibility(View.VISIBLE);
            }
            nextWeekButton.setVisibility(View.VISIBLE);
        } else {
            nextWeekButton.setVisibility(View.GONE);
        }
    }

    /**
     * Keyed only on currentChildIsPreg, so with the preg_phase_only flag set and a non-pregnancy
     * child the dial takes the pregnancy path while the buttons turn green.
     */
    public void updateButtonColors(CalendarModel calendarModel) {
        if (calendarModel.currentChildIsPreg()) {
            prevWeekButton.setBackgroundResource(R.drawable.blue_calendar_button_selector);
            nextWeekButton.setBackgroundResource(R.drawable.blue_calendar_button_selector);
        } else {
            prevWeekButton.setBackgroundResource(R.drawable.green_calendar_button_selector);
            nextWeekButton.setBackgroundResource(R.drawable.green_calendar_button_selector);
        }
    }

    /**
     * Nothing is updated when the model is null or not configured, so the views keep whatever the
     * previous bind left in them.
     */
    private void showCalendarDial(CalendarModel calendarModel) {
        //Show proper dial modes
        if (calendarModel != null && calendarModel.isConfigured()) {
            // The preg_phase_only resource forces the pregnancy path whatever the child; the
            // current-week layout is used only when the browsed index equals today's stage index.
            if (calendarModel.currentChildIsPreg() || context.getResources().getBoolean(R.bool.preg_phase_only)) {
                if (calendarModel.getCurrentIndex() == calendarModel.getTodayStageIndex()) {
                    showCurrentPregCaledarDial(calendarModel);
                } else {
                    showPregCalendarDial(calendarModel);
                }
                pregDial.shouldShowPregnancy(true);
                int week = calendarModel.getDisplayWeeks();
                // Hero images cover weeks 4 to 40 at index week - 4, so week 4 reads images[0] and
                // week 40 reads images[36]; images needs at least 37 entries for week 40. Every
                // other week gets the default fruit drawable.
                if (week >= 4 && week <= 40) {
                    CalendarPicassoCache.get(context);
                    PregBabyPicasso.get(context).load(images[week - 4].getImageUrl()).error(R.drawable.bg_fruit_hero).placeholder(R.drawable.bg_fruit_hero).into(fruitHero);
                } else {
                    CalendarPicassoCache.get(context);
                    PregBabyPicasso.get(context).load(R.drawable.bg_fruit_hero).error(R.drawable.bg_fruit_hero).placeholder(R.drawable.bg_fruit_hero).into(fruitHero);

                }
            } else {
                showBabyCalendarDial(calendarModel);
                pregDial.shouldShowPregnancy(false);
            }


            // Set on both paths after the display mode is chosen, from values the model computes.
            pregDial.setTickProgress(calendarModel.getTickProgress());
            pregDial.setProgress(calendarModel.getDialProgress());

            setButtonText(calendarModel);
            updateButtonColors(calendarModel);
        }
    }

    /**
     * Used only when the browsed week is today's. Days-to-go is hidden at zero or fewer; for 5 it
     * shows the days_to_go text filled with 5 and the day word chosen for 5.
     */
    private void showCurrentPregCaledarDial(CalendarModel calendarModel) {
        int week = calendarModel.getDisplayWeeks();

        showProperDialMode(PREG_CURRENT_MODE);
        // The week word is chosen for the actual week count and formatted into weeks_today.
        weeksToday.setText(context.getResources().getString(R.string.weeks_today,
                StringUtils.getWeekString(calendarModel.getDisplayWeeks(), context)));
        if (calendarModel.getDaysToGo() <= 0) {
            pregDaysToGoText.setVisibility(View.GONE);
        } else {
            final String daysText = context.getResources().getString(R.string.days_to_go,
                    calendarModel.getDaysToGo(),
                    StringUtils.getDayString(calendarModel.getDaysToGo(), context));
            pregDaysToGoText.setText(daysText);
            pregDaysToGoText.setVisibility(View.VISIBLE);
        }

        pregWeekNumberText.setText(String.valueOf(week));
    }

    private void showPregCalendarDial(CalendarModel calendarModel) {
        final int weeks = calendarModel.getDisplayWeeks();
        // Weeks 3 and below show a stage word instead of a number: week 3 gives the implantation
        // text in upper case, and any lower week gives the fertilization text unchanged.
        if (weeks <= 3) {
            showProperDialMode(TEXT_MODE);
            CalendarPicassoCache.get(context);
            PregBabyPicasso.get(context).load(R.drawable.bg_fruit_hero).error(R.drawable.bg_fruit_hero).placeholder(R.drawable.bg_fruit_hero).into(fruitHero);
            if (weeks == 3) {
                oneLineText.setText(context.getString(R.string.implantation).toUpperCase());
            } else {
                oneLineText.setText(context.getString(R.string.fertilization));
            }
        } else {
            showProperDialMode(WEEK_MODE);
            weekText.setText(String.valueOf(weeks));
            // In the Arabic locale the real week count chooses the word form; elsewhere a fixed
            // count of 2 is passed whatever the week.
            final int ageWeeks = context.getResources().getBoolean(R.bool.is_arabic_locale) ? weeks : 2;
            ageMeasurementText.setText(StringUtils.getWeekString(ageWeeks, context).toUpperCase());
            calendarStageText.setText(context.getString(R.string.pregnant).toUpperCase());
        }
    }

    /**
     * Past the first month the baby display shows a week label and the month number. At a month or
     * less a single line shows the age in weeks, or the newborn text when the week is 0 or less.
     */
    private void showBabyCalendarDial(CalendarModel calendarModel) {
        int week = calendarModel.getDisplayWeeks();
        int month = calendarModel.getDisplayMonths();
        if (calendarModel.getDisplayMonths() > 1) {
            showProperDialMode(BABY_CURRENT_MODE);
            // Outside the Arabic locale the word form is chosen with a count of 1 and the number
            // appended, so week 10 becomes the word for 1, a space, then 10.
            int amount = context.getResources().getBoolean(R.bool.is_arabic_locale) ? week : 1;
            String weekString = StringUtils.getWeekString(amount,context) +
                    " " + week;
            babyWeekText.setText(weekString);
            babyMonthNumberText.setText(String.valueOf(month));

        } else {
            showProperDialMode(TEXT_MODE);
            if (week > 0) {
                String weeksOld = context.getResources().getString(R.string.weeks_old,
                        week,
                        StringUtils.getWeekString(week, context));
                oneLineText.setText(weeksOld.toUpperCase());
            } else {
                oneLineText.setText(context.getString(R.string.newborn).toUpperCase());
            }

        }
        // Baby hero images are indexed by the model's current index rather than by the display
        // week; an index at or past the array's end falls back to the default drawable.
        int totalWeeks = calendarModel.getCurrentIndex();
        if (totalWeeks < images.length) {
            String imageName = images[totalWeeks].getImageUrl();
            CalendarPicassoCache.get(context);
            PregBabyPicasso.get(context).load(imageName).error(R.drawable.bg_fruit_hero).placeholder(R.drawable.bg_fruit_hero).into(fruitHero);
        } else {
            CalendarPicassoCache.get(context);
            PregBabyPicasso.get(context).load(R.drawable.bg_fruit_hero).error(R.drawable.bg_fruit_hero).placeholder(R.drawable.bg_fruit_hero).into(fruitHero);
        }
    }
}
