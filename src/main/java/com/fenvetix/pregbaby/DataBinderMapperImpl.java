/*
 * Turns an inflated data-bound layout into its binding object: getDataBinder scans BINDINGS for
 * rows with the given layout id, picks the row whose tag equals the root view's tag, and
 * newBinding builds that class by reflection through its (DataBindingComponent, View) constructor.
 * An id that no row carries gives null; an id that rows carry but whose tags all differ throws.
 */
package com.fenvetix.pregbaby;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Finds the binding class of each data-bound layout of this module. The root of such a layout is
 * tagged "layout/NAME_0" (or "layout-QUALIFIER/NAME_0" for a variant), which picks the Impl. The
 * Impl classes are looked up by name, so a layout whose binding is not built yet fails alone.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Prefix of every binding class name; joined with a row's third entry it gives, for example,
   * com.fenvetix.pregbaby.databinding.ActivitySignupBindingImpl.
   */
  private static final String PACKAGE = "com.fenvetix.pregbaby.databinding.";

  /** Layout id, root tag, binding class. */
  private static final Object[][] BINDINGS = {
      {R.layout.activity_signup, "layout/activity_signup_0", "ActivitySignupBindingImpl"},
      {R.layout.activity_welcome, "layout/activity_welcome_0", "ActivityWelcomeBindingImpl"},
      {R.layout.activity_welcome_version_a, "layout/activity_welcome_version_a_0", "ActivityWelcomeVersionABindingImpl"},
      {R.layout.activity_welcome_version_b, "layout/activity_welcome_version_b_0", "ActivityWelcomeVersionBBindingImpl"},
      {R.layout.baby_arrived_fragment, "layout/baby_arrived_fragment_0", "BabyArrivedFragmentBindingImpl"},
      {R.layout.baby_body_grid_item, "layout/baby_body_grid_item_0", "BabyBodyGridItemBindingImpl"},
      {R.layout.baby_size_grid_item, "layout/baby_size_grid_item_0", "BabySizeGridItemBindingImpl"},
      {R.layout.baby_ttc_dashboard, "layout/baby_ttc_dashboard_0", "BabyTtcDashboardBindingImpl"},
      {R.layout.fragment_app_rater, "layout/fragment_app_rater_0", "FragmentAppRaterBindingImpl"},
      {R.layout.fragment_dashboard, "layout/fragment_dashboard_0", "FragmentDashboardBindingImpl"},
      {R.layout.fragment_videos, "layout/fragment_videos_0", "FragmentVideosBindingImpl"},
      {R.layout.fragment_week_selection_bottom, "layout/fragment_week_selection_bottom_0", "FragmentWeekSelectionBottomBindingImpl"},
      {R.layout.fragment_week_selection_bottom, "layout-ar/fragment_week_selection_bottom_0", "FragmentWeekSelectionBottomBindingArImpl"},
      {R.layout.measurements_fragment, "layout/measurements_fragment_0", "MeasurementsFragmentBindingImpl"},
      {R.layout.polls_module_fragment, "layout/polls_module_fragment_0", "PollsModuleFragmentBindingImpl"},
      {R.layout.salutation_fragment, "layout/salutation_fragment_0", "SalutationFragmentBindingImpl"},
      {R.layout.week_summary_grid_item, "layout/week_summary_grid_item_0", "WeekSummaryGridItemBindingImpl"},
  };

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag is compared with equals called on the row's string, so a null tag matches no row
    // and, for a known id, ends in the exception below.
    Object tag = view.getTag();
    boolean ours = false;
    // The loop goes on past a row whose tag differs, since one id may have several rows: for
    // fragment_week_selection_bottom a tag of layout-ar/fragment_week_selection_bottom_0 fails the
    // first row and matches the second, giving FragmentWeekSelectionBottomBindingArImpl.
    for (Object[] entry : BINDINGS) {
      if ((Integer) entry[0] != layoutId) {
        continue;
      }
      ours = true;
      if (entry[1].equals(tag)) {
        return newBinding(PACKAGE + entry[2], component, view);
      }
    }
    if (!ours) {
      return null;
    }
    throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
  }

  private static ViewDataBinding newBinding(String className, DataBindingComponent component, View view) {
    // InvocationTargetException is a subclass of ReflectiveOperationException, so its clause must
    // come first to keep failures inside the constructor apart from a missing class or
    // constructor.
    try {
      return (ViewDataBinding) Class.forName(className)
          .getConstructor(DataBindingComponent.class, View.class)
          .newInstance(component, view);
    } catch (java.lang.reflect.InvocationTargetException e) {
      // Exceptions thrown inside the constructor arrive wrapped; the cause is rethrown as is when
      // it is a RuntimeException, otherwise it is wrapped in a plain RuntimeException.
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      throw new RuntimeException(cause);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("No binding class " + className + " in this build", e);
    }
  }
}
