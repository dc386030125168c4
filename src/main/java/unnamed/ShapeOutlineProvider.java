/*
 * Supplies view outlines in one of two shapes chosen by kind. Kind 0 takes the outline from a
 * Chip's chipDrawable; any other kind draws a rounded rectangle from a card corner-radius
 * dimension.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.chip.Chip;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
   /**
    * 0 selects the chip path. Every other value takes the rounded-rectangle path.
    */
   public final int kind;
   public final Object target;

   public ShapeOutlineProvider(Object target, int kind) {
      super();
     this.kind = kind;
     this.target = target;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      Object target = this.target;
      switch(this.kind) {
         case 0:
            ChipOutlineDelegate delegate = ((Chip)target).chipDrawable;
            if (delegate != null) {
               delegate.getOutline(outline);
            } else {
               // Without a chip drawable, the outline gets alpha 0, making it fully transparent.
               outline.setAlpha(0.0F);
            }
            return;
         default:
            view.getClass();
            outline.getClass();
            // The radius is looked up through the binding root's resources on every call. The
            // rectangle then spans the view's current width and height, starting at its top-left
            // corner.
            float radius = ((ConstraintLayout)((AnswersBinding)target).root).getResources().getDimension(R.dimen.fenvetix_cardView_cornerRadius);
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
      }
   }
}
