/*
 * Animatable float property over one slot of a CornerShapeDrawable's cornerValues array, chosen by
 * index. A null array reads as 0 and ignores writes.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonInsetProperty extends CalendarUtils
{

    public final int index;

    public MaterialButtonInsetProperty(int index)
    {
        this.index = index;
    }

    @Override
    public final float getValue(Object obj)
    {
        float af[] = ((CornerShapeDrawable)obj).cornerValues;
        if (af != null)
            return af[index];
        return 0.0F;
    }

    @Override
    public final void setValue(Object obj, float f)
    {
        CornerShapeDrawable drawable = (CornerShapeDrawable)obj;
        float af[] = drawable.cornerValues;
        // Does nothing when the value is unchanged, so repeated frames with the same value cause
        // no invalidation.
        if (af != null && af[index] != f)
        {
            af[index] = f;
            SizeChangeListener listener = drawable.sizeListener;
            if (listener != null)
            {
                float f1 = drawable.getCornerSize();
                MaterialButton button = (MaterialButton)listener.target;
                // The button's x field takes the corner size times 0.11, truncated. A corner size
                // of 20 gives 2.2, stored as 2. The calls to j() and invalidate run only when that
                // number changes.
                int i = (int)(f1 * 0.11F);
                if (button.x != i)
                {
                    button.x = i;
                    button.j();
                    button.invalidate();
                }
            }
            drawable.invalidateSelf();
        }
    }
}
