/*
 * Base view holder for calendar week navigation. showPreviousWeek and showNextWeek pass through a
 * per-holder throttle, then send a local broadcast with the action change_calendar_cards. Its
 * boolean extra under PRESSED_NEXT tells receivers which direction was pressed.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.fenvetix.pregbaby.PregBabyApplication;

public class NavigationViewHolder  extends RecyclerView.ViewHolder {
    public static final String PRESSED_NEXT = "pressed_next";
    private static final int MINIMUM_INTERVAL_MS = 750;
    public Context context;
    public long lastDialClickTimestamp = 0;

    public NavigationViewHolder(View itemView, Context context) {
        super(itemView);
        PregBabyApplication.getDaggerComponent().inject(this);

        this.context = context;
        this.lastDialClickTimestamp = 0;
    }

    public void showPreviousWeek() {
        if (canClick()) {
            sendBroadcast(false);
        }
    }

    public void showNextWeek() {
        if (canClick()) {
            sendBroadcast(true);
        }
    }

    private boolean canClick() {
        boolean canClick = false;
        long currentTimestamp = System.currentTimeMillis();

        // The first tap always passes because the timestamp starts at 0. If the last accepted tap
        // was at 1000 ms, a tap at 1500 ms (a gap of 500) is dropped without moving the timestamp,
        // and a tap at 1800 ms (a gap of 800) is accepted. Math.abs also lets a tap through after
        // the clock moves backwards by more than the interval.
        if (Math.abs(currentTimestamp - lastDialClickTimestamp) > MINIMUM_INTERVAL_MS) {
            canClick = true;

            //Use timestamp to prevent rapid clicking
            lastDialClickTimestamp = currentTimestamp;
        }

        return canClick;
    }

    public void sendBroadcast(boolean pressedNext) {
        Intent intent = new Intent("change_calendar_cards");
        intent.putExtra(PRESSED_NEXT, pressedNext);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
