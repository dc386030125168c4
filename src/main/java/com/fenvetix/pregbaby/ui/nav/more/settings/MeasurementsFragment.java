/*
 * Lets the user pick imperial or metric units with two mutually exclusive radio buttons, storing
 * the choice in the datastore as a boolean where true means imperial. onViewCreated restores the
 * saved value, every check change rewrites it, and tapping a row toggles that row's button.
 */
package com.fenvetix.pregbaby.ui.nav.more.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseFragment;

public class MeasurementsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private RadioButton imperialButton;
    private RadioButton metricButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_measurements, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PregBabyApplication.getDaggerComponent().inject(this);

        imperialButton = view.findViewById(R.id.imperial);
        metricButton = view.findViewById(R.id.metric);

        LinearLayout imperialContainer = view.findViewById(R.id.imperial_container);
        LinearLayout metricContainer = view.findViewById(R.id.metric_container);

        imperialButton.setOnCheckedChangeListener(this);
        metricButton.setOnCheckedChangeListener(this);

        imperialContainer.setOnClickListener(this);
        metricContainer.setOnClickListener(this);

        // Because listeners are attached first, these calls also trigger onCheckedChanged, which
        // writes the restored value back to the datastore.
        imperialButton.setChecked(datastore.isMeasurementsEnabled());
        metricButton.setChecked(!datastore.isMeasurementsEnabled());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == imperialButton && isChecked) {
            metricButton.setChecked(false);
        } else if (buttonView == metricButton && isChecked) {
            imperialButton.setChecked(false);
        }

        // This runs for unchecks as well. Choosing metric while imperial is set writes false
        // twice: once from the nested uncheck of imperial, then again from this outer call.
        datastore.setMeasurements(imperialButton.isChecked());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imperial_container) {
            // Toggling an already checked radio button has no effect, so tapping the row of the
            // current choice does nothing.
            imperialButton.toggle();
        } else if (id == R.id.metric_container) {
            metricButton.toggle();
        }
    }
}
