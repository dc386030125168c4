/*
 * Binds the AllFragment's table RecyclerView from its inflated layout with ButterKnife and clears
 * that reference on unbind, so the constructor must run before unbind.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class AllFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound until unbind sets it to null, which marks the binding as spent.
   */
  private AllFragment target;

  public AllFragment_ViewBinding(AllFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.child_growth_all_fragment_table_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
