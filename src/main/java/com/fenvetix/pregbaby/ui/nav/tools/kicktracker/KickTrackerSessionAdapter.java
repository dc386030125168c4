/*
 * Supplies kick-tracker session rows to an AdapterView. setData swaps in a new session list and
 * notifies the view, and getView fills each row from that list. Rows are recycled: the first
 * inflation of a row stores a holder with its TextViews in the view's tag, and later calls reuse
 * that holder. Each row gets a white or tan background by even or odd position, then date, start
 * time, duration and kick count from the session's own formatting methods. The two @Inject fields
 * are filled through the Dagger component in the constructor.
 */
package com.fenvetix.pregbaby.ui.nav.tools.kicktracker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.persistence.Datastore;

import java.util.List;

import javax.inject.Inject;

public class KickTrackerSessionAdapter extends BaseAdapter {

    /**
     * Filled by the inject(this) call in the constructor, together with datastore.
     */
    @Inject
    PregBabyApplication application;

    @Inject
    Datastore datastore;

    /**
     * Stays null until setData is called, and getCount treats null as zero rows, so the view never
     * asks for a row before data arrives.
     */
    private List<KickTrackerSession> sessions;
    private Context context;

    public KickTrackerSessionAdapter(Context context) {
        // Injection runs first so the injected fields are set before the adapter is used.
        PregBabyApplication.getDaggerComponent().inject(this);
        this.context = context;
    }

    @Override
    public int getCount() {
        return sessions == null ? 0 : sessions.size();
    }

    /**
     * Returns the same list object last passed to setData, or null before any call.
     */
    public List<KickTrackerSession> getItems() {
        return sessions;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SessionViewHolder holder;

        if (convertView == null) {
            // Inflates with a null parent, so only on first creation of a row; recycled rows skip
            // this branch and keep their holder.
            convertView = View.inflate(context, R.layout.kick_tracker_session_item, null);

            holder = new SessionViewHolder();
            holder.dateText = convertView.findViewById(R.id.kick_tracker_session_item_date);
            holder.timeText = convertView.findViewById(R.id.kick_tracker_session_item_time);
            holder.durationText = convertView.findViewById(R.id.kick_tracker_session_item_duration);
            holder.kicksText = convertView.findViewById(R.id.kick_tracker_session_item_kicks);
            holder.rootLayout = convertView.findViewById(R.id.kick_tracker_session_item_root);
            // Storing the holder in the tag lets recycled rows reuse their looked-up views instead
            // of calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (SessionViewHolder) convertView.getTag();
        }

        // The row contents are overwritten below on every call, so a recycled row never shows an
        // old session's values.
        KickTrackerSession session = getItem(position);

        // Change the background color based on the position of each row (even / odd)
        convertView.setBackgroundResource(position % 2 == 0 ? R.drawable.tool_list_item_white : R.drawable.tool_list_item_tan);

        holder.dateText.setText(session.getStartDate(context));
        holder.timeText.setText(session.getStartTimeText());
        holder.durationText.setText(session.getDurationText(context));
        holder.kicksText.setText(session.getKicksText());

        return convertView;
    }

    public void setData(List<KickTrackerSession> sessions) {
        // The list is kept by reference, so later changes the caller makes show only after another
        // notifyDataSetChanged.
        this.sessions = sessions;
        this.notifyDataSetChanged();
    }

    @Override
    public KickTrackerSession getItem(int position) {
        return sessions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable when setData reorders or replaces
        // sessions.
        return position;
    }

    /**
     * Holds the looked-up child views of one row so getView can refill them cheaply.
     */
    private static class SessionViewHolder {

        private TextView dateText, timeText, durationText, kicksText;
        private LinearLayout rootLayout;
    }
}
