/*
 * Binds SleepScheduleFragment's header, two text views, schedule view and scroll container on top
 * of ToolsAdFragment_ViewBinding, which handles the inherited fields. The parent constructor runs
 * first and the parent unbind runs last, so this class's binding nests inside the parent's.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.schedule;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenvetix.pregbaby.ui.nav.tools.ToolsAdFragment_ViewBinding;
import com.fenvetix.pregnancytracker.R;

public class SleepScheduleFragment_ViewBinding extends ToolsAdFragment_ViewBinding {
  private SleepScheduleFragment target;

  public SleepScheduleFragment_ViewBinding(SleepScheduleFragment target, View source) {
    super(target, source);

    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    // Field names and ids do not line up one to one: summary comes from summary1 and description
    // from summary2.
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary1, "field 'summary'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.summary2, "field 'description'", TextView.class);
    target.sleepSchedule = Utils.findRequiredViewAsType(source, R.id.sleep_schedule, "field 'sleepSchedule'", SleepScheduleView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SleepScheduleFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.header = null;
    target.summary = null;
    target.description = null;
    target.sleepSchedule = null;
    target.scroll = null;

    // The parent is called only after this class's own fields are cleared, so teardown runs in the
    // reverse order of binding.
    super.unbind();
  }
}
