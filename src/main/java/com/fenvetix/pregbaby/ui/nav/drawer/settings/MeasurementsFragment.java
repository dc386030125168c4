/*
 * Settings page for choosing imperial or metric units with two radio buttons in clickable rows.
 * The stored state is one boolean from the datastore, where true means imperial. The view is
 * seeded from it, the check listener keeps the buttons mutually exclusive and writes imperial's
 * checked state back, and row clicks toggle the matching button.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.settings;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseFragment;

public class MeasurementsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {

    private LinearLayout mImperialContainer;

    private RadioButton mImperial;

    private LinearLayout mMetricContainer;

    private RadioButton mMetric;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_measurements, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PregBabyApplication.getDaggerComponent().inject(this);
        mImperial = (RadioButton) view.findViewById(R.id.imperial);
        mMetric = (RadioButton) view.findViewById(R.id.metric);
        mImperialContainer = (LinearLayout) view.findViewById(R.id.imperial_container);
        mMetricContainer = (LinearLayout) view.findViewById(R.id.metric_container);

        mImperial.setOnCheckedChangeListener(this);
        mMetric.setOnCheckedChangeListener(this);
        mImperialContainer.setOnClickListener(this);
        mMetricContainer.setOnClickListener(this);

        // Imperial is set first, then metric, and the listeners are already attached, so each
        // change here also runs onCheckedChanged and rewrites the stored value.
        mImperial.setChecked(datastore.isMeasurementsEnabled());
        mMetric.setChecked(!datastore.isMeasurementsEnabled());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == mImperial && isChecked) {
            mMetric.setChecked(false);
        } else if (buttonView == mMetric && isChecked) {
            mImperial.setChecked(false);
        }
        // Runs on every callback, including the nested one fired when the other button is
        // unchecked. For example, checking imperial unchecks metric, the nested call writes true,
        // and then the outer call writes true again.
        datastore.setMeasurements(mImperial.isChecked());
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.metric_container:
                mMetric.toggle();
                break;
            case R.id.imperial_container:
                mImperial.toggle();
                break;
        }
    }
}
