/*
 * Binds a list of contractions to list rows, reusing row views of the contraction list item
 * layout. Each row is paired with the entry after it, so it can show the gap between starts. The
 * list is held by reference, and getItems returns that same list.
 */
package com.fenvetix.pregnancytracker.app.tools.contractiontimer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContractionAdapter extends ArrayAdapter<Contraction>
{
    private final ArrayList<Contraction> mContractions;

    public ContractionAdapter(Context context, ArrayList<Contraction> contractions)
    {
        super(context, ContractionTimeView.LAYOUT_RESOURCE, contractions);

        mContractions = contractions;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final Contraction contraction;
        Contraction previousContraction = null;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(ContractionTimeView.LAYOUT_RESOURCE, parent, false);
        }

        contraction = getItem(position);

        // The following entry is passed as the previous contraction, so the list is read newest
        // first. With three items, positions 0 and 1 get neighbours 1 and 2, and position 2 gets
        // null.
        if (position != mContractions.size() - 1)
        {
            previousContraction = getItem(position + 1);
        }

        ((ContractionTimeView) convertView).populate(contraction, previousContraction, position);

        return convertView;
    }

    public List<Contraction> getItems()
    {
        return mContractions;
    }
}
