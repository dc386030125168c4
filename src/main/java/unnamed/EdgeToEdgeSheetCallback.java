/*
 * Keeps a bottom sheet clear of the status bar as the sheet moves under it. The constructor works
 * out once whether the sheet's background color is light, and setWindow records the window's own
 * status-bar appearance. On each layout, slide or state change, updateStatusBarPadding pads the
 * sheet's top by the part of the top inset it overlaps and switches the status-bar icons to match
 * the sheet. It restores the window's appearance and removes the padding once the sheet sits
 * lower. Without a window set, only the padding changes.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class EdgeToEdgeSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    /**
     * Insets captured at construction; every update reads the top system-window inset from them.
     */
    public final WindowInsetsCompat insets;
    /**
     * Whether the sheet's background is light, or null when no color could be found. Null makes
     * updates fall back to the window's recorded appearance.
     */
    public final Boolean defaultLightStatusBars;
    public Window window;
    /**
     * The window's own light-status-bar setting, read in setWindow and restored when the sheet
     * leaves the status-bar area.
     */
    public boolean lightStatusBars;

    public EdgeToEdgeSheetCallback(@NonNull View sheet, @NonNull WindowInsetsCompat insets) {
        this.insets = insets;
        Boolean lightStatusBars = null;
        // The behavior's shape drawable is the sheet's background (its getter is not public here).
        MaterialShapeDrawable backgroundDrawable =
                sheet.getBackground() instanceof MaterialShapeDrawable
                        ? (MaterialShapeDrawable) sheet.getBackground() : null;
        ColorStateList backgroundTint =
                backgroundDrawable != null
                        ? backgroundDrawable.getFillColor()
                        : sheet.getBackgroundTintList();
        if (backgroundTint != null) {
            // Fill color of the shape drawable, or else the sheet's background tint.
            lightStatusBars = (CommonUtils.isLightColor(backgroundTint.getDefaultColor()));
        } else {
            ColorStateList backgroundColor = EdgeToEdgeHelper.colorStateListOf(sheet.getBackground());
            Integer backgroundColorInt = backgroundColor != null ? backgroundColor.getDefaultColor() : null;
            // Otherwise fall back to the color of the background drawable.
            if (backgroundColorInt != null) {
                lightStatusBars = (CommonUtils.isLightColor(backgroundColorInt));
            }
        }
        // Stays null when neither a tint nor a background color is available.
        defaultLightStatusBars = lightStatusBars;
    }

    public final void setWindow(@Nullable Window window) {
        // The appearance is read only when the window actually changes, so repeated calls with the
        // same window keep the first reading. A null window clears the field but keeps the old
        // flag.
        if (this.window != window) {
            this.window = window;
            if (window != null) {
                lightStatusBars = new WindowInsetsControllerCompat(window, window.getDecorView())
                        .isAppearanceLightStatusBars();
            }
        }
    }

    // Material 1.4's BottomSheetCallback has no public onLayout to override; the sheet callbacks
    // below pad it as it moves.
    public final void onLayout(@NonNull View sheet) {
        updateStatusBarPadding(sheet);
    }

    @Override
    public final void onSlide(@NonNull View sheet, float slideOffset) {
        updateStatusBarPadding(sheet);
    }

    @Override
    public final void onStateChanged(@NonNull View sheet, int newState) {
        updateStatusBarPadding(sheet);
    }

    public final void updateStatusBarPadding(@NonNull View sheet) {
        // Example: with a top inset of 72 px and the sheet top at 30, the sheet overlaps the
        // status bar, so the icons take the sheet's light or dark look and the top padding becomes
        // 72 - 30 = 42.
        if (sheet.getTop() < insets.getSystemWindowInsetTop()) {
            if (window != null) {
                boolean lightStatusBars =
                        defaultLightStatusBars == null ? this.lightStatusBars : defaultLightStatusBars;
                new WindowInsetsControllerCompat(window, window.getDecorView())
                        .setAppearanceLightStatusBars(lightStatusBars);
            }
            sheet.setPadding(
                    sheet.getPaddingLeft(),
                    insets.getSystemWindowInsetTop() - sheet.getTop(),
                    sheet.getPaddingRight(),
                    sheet.getPaddingBottom());
        } else if (sheet.getTop() != 0) {
            if (window != null) {
                new WindowInsetsControllerCompat(window, window.getDecorView())
                        .setAppearanceLightStatusBars(this.lightStatusBars);
            }
            sheet.setPadding(
                    sheet.getPaddingLeft(), 0, sheet.getPaddingRight(), sheet.getPaddingBottom());
        }
    }
}
