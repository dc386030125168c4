/*
 * Extends the parent binding to also find memoriamRibbon. Its own target3 field keeps the typed
 * holder apart from the parent's reference. unbind clears the ribbon field first and then
 * delegates, so the parent's fields are released as well.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class ProfileMemoriamViewHolder_ViewBinding extends ProfileChildViewHolder_ViewBinding {
  private ProfileMemoriamViewHolder target3;

  public ProfileMemoriamViewHolder_ViewBinding(ProfileMemoriamViewHolder target3, View source) {
    super(target3, source);
    this.target3 = target3;

    target3.memoriamRibbon = Utils.findRequiredViewAsType(source, R.id.memoriam_ribbon, "field 'memoriamRibbon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileMemoriamViewHolder target3 = this.target3;
    // A repeated unbind fails here, before super.unbind is reached.
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target3.memoriamRibbon = null;

    super.unbind();
  }
}
