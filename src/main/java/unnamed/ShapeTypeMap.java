/*
 * Maps each PolystarShape.Type ordinal to a switch case number, STAR to 1 and POLYGON to 2, and
 * leaves 0 for any other constant.
 */
package unnamed;

import com.airbnb.lottie.model.content.PolystarShape;

public abstract class ShapeTypeMap {
    public static final int[] $SwitchMap$unnamed$PolystarType = new int[PolystarShape.Type.values().length];

    static {
        // The catch keeps the class loadable if the enum constant is missing when it is
        // initialized.
        try {
            $SwitchMap$unnamed$PolystarType[PolystarShape.Type.STAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PolystarType[PolystarShape.Type.POLYGON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
