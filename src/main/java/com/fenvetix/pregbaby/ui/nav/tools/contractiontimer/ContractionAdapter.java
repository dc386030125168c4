/*
 * Feeds a list of Contraction objects into ContractionTimeView rows, handing each row its own
 * contraction, its neighbour in the list and its position, and gives callers the same backing
 * list.
 */
package com.fenvetix.pregbaby.ui.nav.tools.contractiontimer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.fenvetix.pregbaby.R;

import java.util.ArrayList;
import java.util.List;

public class ContractionAdapter extends ArrayAdapter<Contraction> {

    private final ArrayList<Contraction> mContractions;

    public ContractionAdapter(Context context, ArrayList<Contraction> objects) {
        super(context, R.layout.contraction_list_item, objects);
        mContractions = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.contraction_list_item, parent, false);
        }

        ContractionTimeView view = (ContractionTimeView) convertView;
        // The last row gets null as its neighbour, so a three-item list binds 0 with 1, 1 with 2,
        // then 2 with null; getItem reads the same list held in mContractions.
        view.bind(getItem(position), position == mContractions.size() - 1 ? null : getItem(position + 1), position);
        return view;
    }

    public List<Contraction> getItems() {
        return mContractions;
    }
}
