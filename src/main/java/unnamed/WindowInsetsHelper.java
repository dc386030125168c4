package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

public abstract class WindowInsetsHelper {
    /**
     * For given view apply same WindowInsets as it's a system decor one.
     *
     * @param view             for which you want it to be applied
     * @param insetsToBeFilled filled from actual apply
     * @param tmpRect          tmp rect where actual applying happens
     */
    public static void applySystemInsets(
            @NonNull View view,
            @NonNull Rect insetsToBeFilled,
            @NonNull Rect tmpRect
    ) {
        final WindowInsets actualInsets = view.computeSystemWindowInsets(
                new WindowInsets.Builder()
                        .setSystemWindowInsets(Insets.of(insetsToBeFilled))
                        .build(),
                tmpRect
        );

        final Insets actualNewInsets = actualInsets.getSystemWindowInsets();

        insetsToBeFilled.set(
                actualNewInsets.left,
                actualNewInsets.top,
                actualNewInsets.right,
                actualNewInsets.bottom
        );
    }
}
