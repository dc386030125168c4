/*
 * Sets a view's animation matrix, bounds and transition visibility, and maps matrices to global or
 * local coordinates, through helper classes. Each helper path has a static flag that turns it off
 * for the rest of the process once it throws NoSuchMethodError, after which later calls do
 * nothing. On API level 28, setTransitionVisibility instead writes the visibility bits of View's
 * mViewFlags field through reflection and looks the field up only once.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;

public class ViewUtilsImpl extends AttestationSender {
    /**
     * Each flag starts true, and this class only ever sets it to false.
     */
    public static boolean sSetAnimationMatrix = true;
    public static boolean sSetLeftTopRightBottom = true;
    public static boolean sSetTransitionAlpha = true;
    public static boolean sTransformMatrixToGlobal = true;
    public static boolean sTransformMatrixToLocal = true;

    public void setAnimationMatrix(View view, Matrix matrix) {
        if (sSetAnimationMatrix) {
            try {
                ViewMatrixHelper.setAnimationMatrix(view, matrix);
            } catch (NoSuchMethodError e) {
                sSetAnimationMatrix = false;
            }
        }
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (sSetLeftTopRightBottom) {
            try {
                ViewBoundsHelper.setBounds(view, left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                sSetLeftTopRightBottom = false;
            }
        }
    }

    public void setTransitionVisibility(View view, int visibility) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            // The field lookup is tried once. A failure is only logged, and the fetched flag is
            // still set, so the lookup is not retried.
            if (!viewFlagsFieldFetched) {
                try {
                    viewFlagsField = View.class.getDeclaredField("mViewFlags");
                    viewFlagsField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
                }
                viewFlagsFieldFetched = true;
            }
            Field field = viewFlagsField;
            if (field != null) {
                try {
                    int flags = field.getInt(view);
                    // Clears the visibility bits (mask 0x0C) and ORs in the new value. For
                    // example, flags 0x0D with visibility 8 (View.GONE) become 0x09.
                    viewFlagsField.setInt(view, flags & ~0x0C | visibility);
                } catch (IllegalAccessException e) {
                    // ignored
                }
            }
        } else {
            if (sSetTransitionAlpha){
                try {
                    ViewTransitionHelper.setTransitionVisibility(view, visibility);
                }catch (NoSuchMethodError e){
                    sSetTransitionAlpha = false;
                }
            }
        }
    }

    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (sTransformMatrixToGlobal){
            try {
                ViewMatrixHelper.transformMatrixToGlobal(view, matrix);
            } catch (NoSuchMethodError e) {
                sTransformMatrixToGlobal = false;
            }
        }
    }

    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (sTransformMatrixToLocal){
            try {
                ViewMatrixHelper.transformMatrixToLocal(view, matrix);
            } catch (NoSuchMethodError e) {
                sTransformMatrixToLocal = false;
            }
        }
    }
}
