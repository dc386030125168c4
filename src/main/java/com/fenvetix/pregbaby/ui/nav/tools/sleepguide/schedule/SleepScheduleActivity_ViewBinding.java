/*
 * Attaches SleepScheduleActivity to the pager, tab strip and toolbar views found in a source view,
 * and detaches them again. The constructor must run before unbind, and unbind may succeed only
 * once.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.schedule;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.tabs.TabLayout;

public class SleepScheduleActivity_ViewBinding implements Unbinder {
  private SleepScheduleActivity target;

  public SleepScheduleActivity_ViewBinding(SleepScheduleActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SleepScheduleActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the binder's own reference before the fields means a second unbind call hits the
    // exception above instead of nulling the fields again.
    this.target = null;

    target.pager = null;
    target.tabs = null;
    target.toolbar = null;
  }
}
