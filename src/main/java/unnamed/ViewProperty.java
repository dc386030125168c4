/*
 * Property with two variants chosen by kind. Kind 0 animates an ExtendedFloatingActionButton
 * label's opacity as a 0..1 fraction of its state text color's alpha, and kind 1 reads and writes
 * an ImageView's image matrix. source holds the ButtonHolder for kind 0 and one reusable Matrix
 * for kind 1.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ViewProperty extends Property {

    public final Object source;

    public final int kind;

    @Override // android.util.Property
    public final Object get(Object obj) {
        Object obj2 = source;
        switch (kind) {
            case 0:
                ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) obj;
                int alpha = Color.alpha(extendedFloatingActionButton.V.getColorForState(extendedFloatingActionButton.getDrawableState(), ((ButtonHolder) obj2).button.V.getDefaultColor()));
                // The fraction is the current text alpha over the state color's alpha. For
                // example, a state alpha of 200 and a text alpha of 100 give 100/255 ÷ 200/255 =
                // 0.5.
                return Float.valueOf(AnimUtils.lerp(0.0f, 1.0f, (Color.alpha(extendedFloatingActionButton.getCurrentTextColor()) / 255.0f) / (alpha / 255.0f)));
            default:
                ImageView imageView = (ImageView) obj;
                Matrix matrix = (Matrix) obj2;
                // The same Matrix is filled and returned on every call, so a caller that keeps the
                // value must copy it before the next get.
                matrix.set(imageView.getImageMatrix());
                return matrix;
        }
    }

    public ViewProperty(ButtonHolder buttonHolder) {
        super(Float.class, "LABEL_OPACITY_PROPERTY");
        this.kind = 0;
        this.source = buttonHolder;
    }

    @Override // android.util.Property
    public final void set(Object obj, Object obj2) {
        Object obj3 = source;
        switch (this.kind) {
            case 0:
                ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) obj;
                Float f = (Float) obj2;
                int colorForState = extendedFloatingActionButton.V.getColorForState(extendedFloatingActionButton.getDrawableState(), ((ButtonHolder) obj3).button.V.getDefaultColor());
                // This is the inverse of get: f scales the state color's alpha and keeps its RGB.
                // f = 0.5 with state alpha 200 gives 0.392 × 255 → 100.
                float fLerp2 = AnimUtils.lerp(0.0f, Color.alpha(colorForState) / 255.0f, f.floatValue());
                int iRed = Color.red(colorForState);
                int iGreen = Color.green(colorForState);
                int iBlue = Color.blue(colorForState);
                ColorStateList colorStateListValueOf = ColorStateList.valueOf(Color.argb((int) (fLerp2 * 255.0f), iRed, iGreen, iBlue));
                // At exactly 1, the original list V is restored, so per-state colors come back
                // instead of one flat color.
                if (f.floatValue() == 1.0f) {
                    extendedFloatingActionButton.l(extendedFloatingActionButton.V);
                    return;
                } else {
                    extendedFloatingActionButton.l(colorStateListValueOf);
                    return;
                }
            default:
                ImageView imageView = (ImageView) obj;
                Matrix matrix = (Matrix) obj2;
                imageView.setImageMatrix(matrix);
                return;
        }
    }

    public ViewProperty() {
        super(Matrix.class, "imageMatrixProperty");
        this.kind = 1;
        this.source = new Matrix();
    }
}
