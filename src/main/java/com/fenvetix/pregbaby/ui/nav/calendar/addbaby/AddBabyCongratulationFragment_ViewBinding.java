/*
 * Binds the add-baby congratulation screen's views (the layout, the baby image parts, the shadow,
 * the congratulation images and a KonfettiView) into the fragment's fields. It also reads six
 * confetti colors from resources. All view ids are required. unbind nulls only the view fields;
 * the colors are plain ints and keep their values.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.addbaby;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

import nl.dionsegijn.konfetti.KonfettiView;

public class AddBabyCongratulationFragment_ViewBinding implements Unbinder {
  private AddBabyCongratulationFragment target;

  public AddBabyCongratulationFragment_ViewBinding(AddBabyCongratulationFragment target,
      View source) {
    this.target = target;

    target.congratsLayout = Utils.findRequiredViewAsType(source, R.id.animate_congrats_layout, "field 'congratsLayout'", RelativeLayout.class);
    target.babyView = Utils.findRequiredViewAsType(source, R.id.baby_view, "field 'babyView'", ImageView.class);
    target.babyLeftEye = Utils.findRequiredViewAsType(source, R.id.baby_right_eye, "field 'babyLeftEye'", ImageView.class);
    target.babyRightEye = Utils.findRequiredViewAsType(source, R.id.baby_left_eye, "field 'babyRightEye'", ImageView.class);
    target.enjoyTheSnuggles = Utils.findRequiredViewAsType(source, R.id.enjoy_the_snuggles, "field 'enjoyTheSnuggles'", ImageView.class);
    target.babyShadow = Utils.findRequiredViewAsType(source, R.id.baby_shadow, "field 'babyShadow'", ImageView.class);
    target.congrats = Utils.findRequiredViewAsType(source, R.id.congrats, "field 'congrats'", ImageView.class);
    target.viewKonfetti = Utils.findRequiredViewAsType(source, R.id.viewKonfetti, "field 'viewKonfetti'", KonfettiView.class);
    // The colors are resolved through the source view's context, so they reflect that context's
    // theme and configuration at bind time.
    Context context = source.getContext();
    target.confettiColor1 = ContextCompat.getColor(context, R.color.confetti_color1);
    target.confettiColor2 = ContextCompat.getColor(context, R.color.confetti_color2);
    target.confettiColor3 = ContextCompat.getColor(context, R.color.confetti_color3);
    target.confettiColor4 = ContextCompat.getColor(context, R.color.confetti_color4);
    target.confettiColor5 = ContextCompat.getColor(context, R.color.confetti_color5);
    // The colors are read once here; a later change of theme is not picked up unless a new binding
    // is made.
    target.confettiColor6 = ContextCompat.getColor(context, R.color.confetti_color6);
  }

  @Override
  public void unbind() {
    AddBabyCongratulationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means a repeated unbind stops at the check above.
    this.target = null;

    // The six confetti color ints are not touched here and keep the values read at bind time.
    target.congratsLayout = null;
    target.babyView = null;
    target.babyLeftEye = null;
    target.babyRightEye = null;
    target.enjoyTheSnuggles = null;
    target.babyShadow = null;
    target.congrats = null;
    target.viewKonfetti = null;
  }
}
