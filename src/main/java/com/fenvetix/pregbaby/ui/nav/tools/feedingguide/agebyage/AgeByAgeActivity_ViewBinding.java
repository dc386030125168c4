/*
 * Looks up a pager, a tab strip and a toolbar in the given view and stores them in the activity's
 * fields; unbind nulls them again and may run only once.
 */
package com.fenvetix.pregbaby.ui.nav.tools.feedingguide.agebyage;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.tabs.TabLayout;

public class AgeByAgeActivity_ViewBinding implements Unbinder {
  private AgeByAgeActivity target;

  public AgeByAgeActivity_ViewBinding(AgeByAgeActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AgeByAgeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
    target.toolbar = null;
  }
}
