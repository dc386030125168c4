/*
 * Binds a required list view into the birth preferences list fragment after the parent binding has
 * filled in the ad containers and icons.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.fenvetix.pregbaby.ui.nav.tools.ToolsAdFragment_ViewBinding;
import com.fenvetix.pregnancytracker.R;

public class BirthPreferencesListFragment_ViewBinding extends ToolsAdFragment_ViewBinding {
  private BirthPreferencesListFragment target;

  public BirthPreferencesListFragment_ViewBinding(BirthPreferencesListFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // A layout without the list id throws here, even though every ad view bound by the parent was
    // optional.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    BirthPreferencesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    // This class's fields are nulled before the parent clears the ad fields. Calling unbind twice
    // throws at this class's own check.
    super.unbind();
  }
}
