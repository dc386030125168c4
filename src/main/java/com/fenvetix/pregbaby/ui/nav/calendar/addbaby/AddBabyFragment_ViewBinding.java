/*
 * Binds the add-baby form to the fragment. It covers the date, gender, name and measurement
 * fields, their containers, the photo views, three unit spinners, a progress bar and the toolbar,
 * plus save, cancel and four unit-label views that get click listeners. Each view that gets a
 * listener is found as a plain View, cast into its typed field, kept in a private field here, and
 * given a listener built with this binding and the fragment. Every lookup is required, so a
 * missing id or wrong type throws during construction. unbind must run only once: it nulls all
 * fragment fields, then detaches the six listeners through the views kept here.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.addbaby;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregbaby.util.customview.CircleImageView;
import com.google.firebase.icing.R;

public class AddBabyFragment_ViewBinding implements Unbinder {
  private AddBabyFragment target;

  /**
   * This and the five view fields below exist only so unbind can reach these views after the
   * fragment's own fields are nulled.
   */
  private View saveView;

  private View cancelView;

  private View weightMetricView;

  private View subWeightMetricView;

  private View heightMetricView;

  private View headCircumferenceMetricView;

  public AddBabyFragment_ViewBinding(final AddBabyFragment target, View source) {
    this.target = target;

    // Ids are taken from the app's R class by full name, because the imported R belongs to another
    // package.
    target.mDate = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.date, "field 'mDate'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.gender, "field 'mGender'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.name, "field 'mName'", EditText.class);
    target.mWeight = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.weight, "field 'mWeight'", EditText.class);
    target.mHeight = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.height, "field 'mHeight'", EditText.class);
    target.mSubWeight = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.sub_weight, "field 'mSubWeight'", EditText.class);
    target.mHeadCircumference = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.head_circumference, "field 'mHeadCircumference'", EditText.class);
    target.mGenderContainer = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.gender_container, "field 'mGenderContainer'", RelativeLayout.class);
    target.mDateContainer = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.date_container, "field 'mDateContainer'", RelativeLayout.class);
    target.subWeightContainer = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.subWeightContainer, "field 'subWeightContainer'", LinearLayout.class);
    // The photo view is stored as a CircleImageView, so a plain ImageView under this id fails the
    // type check.
    target.mProfPic = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.photo, "field 'mProfPic'", CircleImageView.class);
    View view;
    // The description names both the field and a method, and ButterKnife puts it in the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, com.fenvetix.pregnancytracker.R.id.button_save, "field 'save' and method 'onSaveBtnClick'");
    target.save = Utils.castView(view, com.fenvetix.pregnancytracker.R.id.button_save, "field 'save'", Button.class);
    saveView = view;
    // Each clickable view gets its own listener object, built with this binding and the fragment.
    view.setOnClickListener(new SaveButtonClickListener(this, target));
    view = Utils.findRequiredView(source, com.fenvetix.pregnancytracker.R.id.button_cancel, "field 'cancel' and method 'onCancelBtnClick'");
    target.cancel = Utils.castView(view, com.fenvetix.pregnancytracker.R.id.button_cancel, "field 'cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new CancelButtonClickListener(this, target));
    // The progress bar and the three spinners are plain required lookups with no listeners.
    target.progress = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.progress, "field 'progress'", ProgressBar.class);
    target.weightSpinner = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.weight_spinner, "field 'weightSpinner'", Spinner.class);
    target.heightSpinner = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.height_spinner, "field 'heightSpinner'", Spinner.class);
    target.headSpinner = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.head_spinner, "field 'headSpinner'", Spinner.class);
    // Each of the four unit labels gets its own listener class, although their lookup descriptions
    // all name the same method.
    view = Utils.findRequiredView(source, com.fenvetix.pregnancytracker.R.id.weight_metric, "field 'weightMetric' and method 'onMetricTextClick'");
    target.weightMetric = Utils.castView(view, com.fenvetix.pregnancytracker.R.id.weight_metric, "field 'weightMetric'", TextView.class);
    weightMetricView = view;
    view.setOnClickListener(new WeightMetricClickListener(this, target));
    view = Utils.findRequiredView(source, com.fenvetix.pregnancytracker.R.id.sub_weight_metric, "field 'subWeightMetric' and method 'onMetricTextClick'");
    target.subWeightMetric = Utils.castView(view, com.fenvetix.pregnancytracker.R.id.sub_weight_metric, "field 'subWeightMetric'", TextView.class);
    subWeightMetricView = view;
    view.setOnClickListener(new SubWeightMetricClickListener(this, target));
    view = Utils.findRequiredView(source, com.fenvetix.pregnancytracker.R.id.height_metric, "field 'heightMetric' and method 'onMetricTextClick'");
    target.heightMetric = Utils.castView(view, com.fenvetix.pregnancytracker.R.id.height_metric, "field 'heightMetric'", TextView.class);
    heightMetricView = view;
    view.setOnClickListener(new HeightMetricClickListener(this, target));
    view = Utils.findRequiredView(source, com.fenvetix.pregnancytracker.R.id.head_circumference_metric, "field 'headCircumferenceMetric' and method 'onMetricTextClick'");
    target.headCircumferenceMetric = Utils.castView(view, com.fenvetix.pregnancytracker.R.id.head_circumference_metric, "field 'headCircumferenceMetric'", TextView.class);
    headCircumferenceMetricView = view;
    view.setOnClickListener(new HeadCircumferenceMetricClickListener(this, target));
    // The toolbar, photo container and add-photo text are bound after the clickable views, and
    // they too are required.
    target.toolbar = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.babyPhotoContainer = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.photo_container, "field 'babyPhotoContainer'", RelativeLayout.class);
    target.addBabyPhoto = Utils.findRequiredViewAsType(source, com.fenvetix.pregnancytracker.R.id.add_baby_photo, "field 'addBabyPhoto'", TextView.class);
  }

  @Override
  public void unbind() {
    AddBabyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any further unbind throws at the check above instead of clearing the fields
    // again.
    this.target = null;

    target.mDate = null;
    target.mGender = null;
    target.mName = null;
    target.mWeight = null;
    target.mHeight = null;
    target.mSubWeight = null;
    target.mHeadCircumference = null;
    target.mGenderContainer = null;
    target.mDateContainer = null;
    target.subWeightContainer = null;
    target.mProfPic = null;
    // Nulling the fragment's save and cancel fields does not touch the views themselves, which
    // saveView and cancelView still hold.
    target.save = null;
    target.cancel = null;
    target.progress = null;
    target.weightSpinner = null;
    target.heightSpinner = null;
    target.headSpinner = null;
    target.weightMetric = null;
    target.subWeightMetric = null;
    target.heightMetric = null;
    target.headCircumferenceMetric = null;
    target.toolbar = null;
    target.babyPhotoContainer = null;
    target.addBabyPhoto = null;

    // The listeners are detached after the fields are cleared, through the views kept here, so
    // these widgets no longer refer to listeners built with the fragment.
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    weightMetricView.setOnClickListener(null);
    weightMetricView = null;
    subWeightMetricView.setOnClickListener(null);
    subWeightMetricView = null;
    heightMetricView.setOnClickListener(null);
    heightMetricView = null;
    headCircumferenceMetricView.setOnClickListener(null);
    headCircumferenceMetricView = null;
  }
}
