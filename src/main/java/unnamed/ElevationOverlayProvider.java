/*
 * Reads the overlay switch, overlay and accent colors, colorSurface and display density from the
 * theme once, at construction. compositeOverlayIfNeeded changes only colors whose opaque form
 * equals colorSurface, and only when overlays are enabled. It blends in the overlay color by a
 * fraction that grows with the log of elevation over density, layers the accent at low alpha on
 * top, and keeps the input alpha. Any other color is returned unchanged.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;
import android.content.Context;
import android.graphics.Color;

import com.fenvetix.pregnancytracker.R;

public final class ElevationOverlayProvider {
    /**
     * Math.round(5.1) gives 5, an alpha of 5 out of 255.
     */
    public static final int OVERLAY_OPACITY = (int) Math.round(5.1000000000000005d);
    public final boolean elevationOverlayEnabled;
    public final int overlayColor;
    public final int overlayAccentColor;
    public final int surfaceColor;
    public final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        boolean enabled = AppUtils5.getThemeBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlay = CommonUtils.resolveColorAttr(context, R.attr.elevationOverlayColor, 0);
        int accent = CommonUtils.resolveColorAttr(context, R.attr.elevationOverlayAccentColor, 0);
        int surface = CommonUtils.resolveColorAttr(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.elevationOverlayEnabled = enabled;
        this.overlayColor = overlay;
        this.overlayAccentColor = accent;
        this.surfaceColor = surface;
        this.displayDensity = density;
    }

    public final int compositeOverlayIfNeeded(float elevation, int color) {
        // Alpha is forced to 255 before comparing, so a translucent surface color still matches.
        if (this.elevationOverlayEnabled && ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor) {
            float displayDensity = this.displayDensity;
            float overlayAlphaFraction;
            if (!(displayDensity <= 0.0f) && !(elevation <= 0.0f)) {
                // The fraction is (4.5·ln(1 + elevation/density) + 2)/100, capped at 1. For
                // elevation 8 at density 2 it is (4.5·1.609 + 2)/100 ≈ 0.092.
                overlayAlphaFraction = Math.min(((((float) Math.log1p(elevation / displayDensity)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
            } else {
                // A density or elevation of zero or less gives no overlay, and the division by
                // density is never reached.
                overlayAlphaFraction = 0.0f;
            }
            int alpha = Color.alpha(color);
            int blendColor = CommonUtils.blendColor(overlayAlphaFraction, ColorUtils.setAlphaComponent(color, 255), this.overlayColor);
            // The accent is added only if some overlay was applied and the accent resolved to a
            // non-zero color. 0 is the fallback when the attribute is missing.
            if (overlayAlphaFraction > 0.0f && this.overlayAccentColor != 0) {
                blendColor = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.overlayAccentColor, OVERLAY_OPACITY), blendColor);
            }
            // The blend was done opaque, so the input's own alpha is put back.
            return ColorUtils.setAlphaComponent(blendColor, alpha);
        }
        return color;
    }
}
