/*
 * Shows the contraction timer help text by parsing an HTML string resource into a styled text view
 * whose links respond to taps.
 */
package com.fenvetix.pregnancytracker.app.tools.contractiontimer;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.pregnancytracker.R;

@TrackPageView("Contraction Timer Info")
public class ContractionInfoFragment extends BaseFragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.contraction_info, container, false);

        TextView contractionInfo = (TextView) view.findViewById(R.id.contraction_information);

        contractionInfo.setText(Html.fromHtml(getString(R.string.contraction_info)));
        // Without this movement method, links produced by Html.fromHtml are drawn but ignore taps.
        contractionInfo.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }
}
