/*
 * Renders one row of the contraction list. After inflation it finds its three text views, and
 * populate fills them with the time since the previous contraction began, this contraction's
 * length and its start and end clock times. The background alternates by position. Checked state
 * is kept as the view's selected state.
 */
package com.fenvetix.pregnancytracker.app.tools.contractiontimer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ContractionTimeView extends LinearLayout implements Checkable
{
    /**
     * The adapter inflates this layout and casts its root to this class, so the root must be a
     * ContractionTimeView.
     */
    public static int LAYOUT_RESOURCE = R.layout.contraction_list_item;

    private TextView mApart;
    private TextView mLength;
    private TextView mStartEnd;

    public ContractionTimeView(Context context)
    {
        super(context);
    }

    public ContractionTimeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ContractionTimeView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // These fields are only set here, so populate must run after inflation finishes.
        mApart = (TextView) findViewById(R.id.contraction_timer_item_apart);
        mLength = (TextView) findViewById(R.id.contraction_timer_item_length);
        mStartEnd = (TextView) findViewById(R.id.contraction_timer_item_start_end);
    }

    public void populate(final Contraction contraction, Contraction previousContraction, int position)
    {
        Context context = getContext();

        if (previousContraction == null)
        {
            mApart.setText(context.getString(R.string.na));
        }
        else
        {
            // Starts at 10:00:00 and 10:05:30 give 330000 ms, shown as 5 minutes and 30 seconds.
            setMinutesAndSeconds(mApart, contraction.getStartTime() - previousContraction.getStartTime());
        }

        setMinutesAndSeconds(mLength, contraction.getDuration());

        // A pattern such as 2:05PM becomes 2:05pm after the lowercasing below, using the default
        // locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("h:mma");
        mStartEnd.setText(context.getString(R.string.contraction_timer_duration, formatter.format(new Date(contraction.getStartTime())),formatter.format(new Date(contraction.getEndTime()))).toLowerCase());

        setBackgroundResource(position % 2 == 0 ? R.drawable.tool_list_item_white : R.drawable.tool_list_item_tan);
    }

    private void setMinutesAndSeconds(TextView textView, long time)
    {
        // The long is narrowed to int before dividing, so spans must fit in an int of
        // milliseconds.
        int seconds = (int) time / 1000;
        int minutes = seconds / 60;

        // Under a minute only seconds are shown, so 45000 ms gives 45. 90000 ms gives 1 minute and
        // 30 seconds.
        if (minutes == 0)
        {
            textView.setText(getContext().getString(R.string.contraction_timer_time_sec, seconds % 60));
        }
        else
        {
            textView.setText(getContext().getString(R.string.contraction_timer_time_min_sec, minutes, seconds % 60));
        }
    }

    @Override
    public void setChecked(boolean checked)
    {
        // Checkable is satisfied by reusing the selected state, so toggle and isChecked read the
        // same flag.
        setSelected(checked);
    }

    @Override
    public boolean isChecked()
    {
        return isSelected();
    }

    @Override
    public void toggle()
    {
        setSelected(!isSelected());
    }
}
