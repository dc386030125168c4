/*
 * Concrete binding for measurements_fragment that copies six String getters of a Measurement into
 * six TextViews. setMeasurements stores the object, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2 to force a full refresh. executeBindings later takes and clears
 * the dirty bits, reads the getters, and writes all six texts when either bit is set. Every access
 * to mDirtyFlags runs inside synchronized(this), so the setters and the rebind pass share it
 * through that lock.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.R;

public class MeasurementsFragmentBindingImpl extends MeasurementsFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views that carry no binding expression (the two divider lines and the barrier)
        // and their slots 7, 8 and 9 in the bindings array, so mapBindings can place them by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dividerLine, 7);
        sViewsWithIds.put(R.id.barrier, 8);
        sViewsWithIds.put(R.id.dividerLine2, 9);
    }

    public MeasurementsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, slots 0 through 9; slot 0 holds the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MeasurementsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order maps to the superclass parameters: for example bindings[8] is the barrier,
        // bindings[1] is days and bindings[0] is measurementsContainer.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that were used to locate these views, which frees each view's tag once
        // the references are held.
        this.days.setTag(null);
        this.daysLeftText.setTag(null);
        this.height.setTag(null);
        this.heightMeasurementText.setTag(null);
        this.measurementsContainer.setTag(null);
        this.weight.setTag(null);
        this.weightMeasurementText.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views show the initial, still-null measurements
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x2 alone still passes the 0x3 test in
                // executeBindings, since 0x2 & 0x3 = 2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the measurements variable, the same one passed to notifyPropertyChanged;
        // any other id returns false, meaning the variable is not part of this layout.
        if (5 == variableId) {
            setMeasurements((com.fenvetix.pregbaby.ui.nav.home.MeasurementsFragment.Measurement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMeasurements(@Nullable com.fenvetix.pregbaby.ui.nav.home.MeasurementsFragment.Measurement Measurements) {
        this.mMeasurements = Measurements;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll; for example 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered for property 5 that the measurements value changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The constructor registered zero local fields, so there is no observed field to react to
        // and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the lock; a setter that runs after this point
            // sets a bit again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String measurementsHeightValue = null;
        java.lang.String measurementsWeightMetricValue = null;
        com.fenvetix.pregbaby.ui.nav.home.MeasurementsFragment.Measurement measurements = mMeasurements;
        java.lang.String measurementsDays = null;
        java.lang.String measurementsDaysLeft = null;
        java.lang.String measurementsHeightMetricValue = null;
        java.lang.String measurementsWeightValue = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null measurements all six strings stay null, and each TextView is given
                // null text.
                if (measurements != null) {
                    // read measurements.weightMetric
                    measurementsWeightMetricValue = measurements.getWeightMetric();
                    // read measurements.days
                    measurementsDays = measurements.getDays();
                    // read measurements.daysLeft
                    measurementsDaysLeft = measurements.getDaysLeft();
                    // read measurements.heightMetric
                    measurementsHeightMetricValue = measurements.getHeightMetric();
                    // read measurements.weight
                    measurementsWeightValue = measurements.getWeight();
                    // read measurements.height
                    measurementsHeightValue = measurements.getHeight();
                }
        }
        // Uses the same 0x3 mask as the read step, so the views are written exactly when the
        // values were refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.days, measurementsDays);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.daysLeftText, measurementsDaysLeft);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.height, measurementsHeightValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightMeasurementText, measurementsHeightMetricValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weight, measurementsWeightValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightMeasurementText, measurementsWeightMetricValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): measurements
        flag 1 (0x2L): null
    flag mapping end*/
}
