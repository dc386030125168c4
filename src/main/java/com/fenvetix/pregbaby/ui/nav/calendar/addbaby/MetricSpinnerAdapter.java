/*
 * Supplies unit names to a spinner, drawing each row with a tick that is visible only on the row
 * at selectedPosition. The closed spinner and its dropdown use the same row layout. Callers move
 * the tick with setItemSelected; until then selectedPosition is 0, so the first row is ticked.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.addbaby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;

public class MetricSpinnerAdapter extends ArrayAdapter<String> {
    private String[] items;
    private LayoutInflater layoutInflater;
    private int selectedPosition;

    public MetricSpinnerAdapter(Context context, int textViewResourceId,
                                String[] texts) {
        super(context, textViewResourceId, texts);

        this.items = texts;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * A new row is inflated on every call and convertView is ignored. The tick is set on every row
     * and hidden with INVISIBLE, so it keeps its space and the texts stay aligned.
     */
    private View getItemView(int position, View convertView, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.metric_spinner_item, parent, false);

        ImageView imageView = view.findViewById(R.id.item_image);
        TextView textView = view.findViewById(R.id.item_text);

        imageView.setImageResource(R.drawable.ic_tick);
        if (position != selectedPosition)
            imageView.setVisibility(View.INVISIBLE);

        textView.setText(items[position]);

        return view;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    /**
     * Only stores the index; rows already drawn change when the spinner next asks for them.
     */
    public void setItemSelected(int position) {
        this.selectedPosition = position;
    }
}
