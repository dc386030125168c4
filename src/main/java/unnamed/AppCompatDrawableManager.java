/*
 * Loads drawables by resource id for a context, builds a few composed drawables itself, and tints
 * them. getDrawable goes through getDrawableInternal, which first checks once that vector
 * drawables load, then tries getCachedDrawable, falls back to ContextCompat, and passes the result
 * to tintDrawable and then DrawableFixer.fix. Composed drawables are cached per context as weak
 * references to their constant state, and tint lists per context and id; both maps are
 * WeakHashMaps keyed by Context, so a collected context drops its entries. Reads and writes of
 * these caches happen under the instance lock, and getInstance hands out one lazily created
 * instance.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import com.fenvetix.pregnancytracker.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class AppCompatDrawableManager {

    public static final PorterDuff.Mode COLOR_FILTER_MODE;
    /**
     * One filter cache shared by every instance, keyed by the int hash built in
     * getPorterDuffColorFilter.
     */
    public static final IntValueHolder2 colorFilterCache;
    public static AppCompatDrawableManager instance;
    /**
     * Per context, maps the long key built in getCachedDrawable to a WeakReference to a drawable's
     * ConstantState, so a state held nowhere else can be collected and is then pruned on the next
     * lookup.
     */
    public final WeakHashMap<Context, ChecklistMap> drawableCache;
    /**
     * Turns true once the vector drawable test in getDrawableInternal has passed; a failed test
     * leaves it false.
     */
    public boolean vectorCheckDone;
    /**
     * Scratch value filled by each resource lookup in getCachedDrawable instead of allocating a
     * new TypedValue per call.
     */
    public TypedValue tempTypedValue;
    /**
     * When null, getCachedDrawable builds nothing, getTintList stores nothing and tintDrawable
     * applies no tint or filter.
     */
    public DependencyHolder tintDelegate;
    /**
     * Null until getTintList first has a tint list to store; per context, maps a resource id to
     * its ColorStateList.
     */
    public WeakHashMap<Context, ItemList> tintLists;

    /**
     * Returns the stored filter for a color and mode, creating and storing one on a miss, so
     * repeated requests reuse one object.
     */
    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        final PorterDuffColorFilter filter;
        // Example: color 0 gives (31 + 0) * 31 = 961, plus the mode's hashCode; int arithmetic
        // wraps, and opaque colors are negative ints, so keys may be negative.
        final int hashKey = (31 + color) * 31 + mode.hashCode();
        filter = (PorterDuffColorFilter) colorFilterCache.get(hashKey);
        if (filter == null) {
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, mode);
            colorFilterCache.put(hashKey, porterDuffColorFilter);
            return porterDuffColorFilter;
        }
        return filter;
    }

    /**
     * Returns a new drawable from the per-context cache on a hit; on a miss builds one of the four
     * composed drawables it knows, caches its constant state and returns it, and gives null for
     * any other id.
     */
    public final Drawable getCachedDrawable(int resId, Context context) {
        Drawable cachedDrawable = null;

        TypedValue typedValue = this.tempTypedValue;
        if (typedValue == null) {
            this.tempTypedValue = new TypedValue();
        }
        typedValue = this.tempTypedValue;
        // Passing true resolves resource references, so the key describes the resource the id
        // finally points to.
        context.getResources().getValue(resId, typedValue, true);
        // Shifts the asset cookie into the upper 32 bits and ORs in the data: cookie 1 and data 5
        // give 4294967301.
        long key = (long) typedValue.assetCookie << 32 | typedValue.data;
        synchronized (this) {
            Reference reference;
            final ChecklistMap cachedDrawables = drawableCache.get(context);
            if (cachedDrawables != null) {
                reference = (Reference) cachedDrawables.get(key);
                if (reference != null) {
                    // newDrawable gives each hit a fresh instance built from the cached state, so
                    // two callers never receive the same Drawable object.
                    Drawable.ConstantState state = (Drawable.ConstantState) reference.get();
                    if (state != null) {
                        // Create a new Drawable from the cached constant state
                        cachedDrawable = state.newDrawable(context.getResources());
                    } else {
                        // Our cached constant state has been GC'ed, so let's remove the
                        // now-useless
                        // WeakReference
                        cachedDrawables.remove(key);
                    }
                }
            }
        }

        if (cachedDrawable != null) {
            return cachedDrawable;
        }
        // Composed drawables are built only when tintDelegate is set; any other id falls through
        // to null and is loaded by the caller instead.
        if (this.tintDelegate == null) {
            cachedDrawable = null;
        } else {
            // getDrawable re-enters the synchronized getDrawableInternal for each layer; monitors
            // are reentrant, so a caller already holding the lock does not block itself.
            if (resId == R.drawable.abc_cab_background_top_material) {
                cachedDrawable = new LayerDrawable(new Drawable[]{
                        getDrawable(context, R.drawable.abc_cab_background_internal_bg),
                        getDrawable(context, R.drawable.abc_cab_background_top_mtrl_alpha)
                });
            } else if (resId == R.drawable.abc_ratingbar_material) {
                // The three rating bar ids differ only in the star dimension handed to
                // createRatingDrawable.
                cachedDrawable = DependencyHolder.createRatingDrawable(this, context,  R.dimen.abc_star_big);
            } else if (resId == R.drawable.abc_ratingbar_indicator_material) {
                cachedDrawable = DependencyHolder.createRatingDrawable(this, context, R.dimen.abc_star_medium);
            } else if (resId == R.drawable.abc_ratingbar_small_material) {
                cachedDrawable = DependencyHolder.createRatingDrawable(this, context, R.dimen.abc_star_small);
            } else {
                cachedDrawable = null;
            }
        }

        if (cachedDrawable != null) {
            // Add the drawable to the cache
            cachedDrawable.setChangingConfigurations(typedValue.changingConfigurations);
            synchronized (this) {
                Drawable.ConstantState constantState = cachedDrawable.getConstantState();
                // A drawable without a constant state is returned but not cached, so it is rebuilt
                // on every call.
                if (constantState != null) {
                    ChecklistMap drawableCacheEntry = drawableCache.get(context);
                    if (drawableCacheEntry == null) {
                        drawableCacheEntry = new ChecklistMap(null);
                        drawableCache.put(context, drawableCacheEntry);
                    }
                    drawableCacheEntry.put(key, new WeakReference<>(constantState));
                }
            }
            return cachedDrawable;
        }
        return cachedDrawable;
    }

    /**
     * Resolves a drawable by id in a fixed order: cached or composed, then ContextCompat, then
     * tinting, then DrawableFixer.fix; with failIfNotKnown, an id that gets neither a tint list
     * nor a color filter yields null.
     */
    public final synchronized Drawable getDrawableInternal(Context context, int resId, boolean failIfNotKnown) {
        if (!this.vectorCheckDone) {
            // Set before loading the test drawable because getDrawable calls back into this
            // method; without it the check would recurse without end.
            this.vectorCheckDone = true;
            Drawable drawable = getDrawable(context, R.drawable.abc_vector_test);
            // Passes only for CompatVectorDrawable or the platform VectorDrawable class, matched
            // by class name; null or any other type fails.
            if (drawable == null || !(drawable instanceof CompatVectorDrawable) && !"android.graphics.drawable.VectorDrawable".equals(drawable.getClass().getName())) {
                // Reset so that a later call repeats the check, and throws again if it still
                // fails.
                this.vectorCheckDone = false;
                throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
            }
        }
        Drawable drawable = getCachedDrawable(resId, context);
        if (drawable == null) {
            // Ids with no cached or composed form load through ContextCompat.
            drawable = ContextCompat.getDrawable(context, resId);
        }
        if (drawable != null) {
            drawable = tintDrawable(context, resId, failIfNotKnown, drawable);
        }
        if (drawable != null) {
            DrawableFixer.fix(drawable);
        }
        return drawable;
    }

    /**
     * Returns the stored tint list for the id in this context, or asks tintDelegate and stores a
     * non-null answer; a null answer is not stored, so the delegate is asked again on the next
     * call.
     */
    public final synchronized ColorStateList getTintList(int resId, Context context) {
        ColorStateList tint = null;
        ColorStateList tintList = null;
        if (tintLists != null) {
            ItemList itemList = tintLists.get(context);
            if (itemList != null) {
                tintList = (ColorStateList) itemList.get(resId);
            }
        }
        if (tintList == null) {
            if (tintDelegate != null) {
                tint = tintDelegate.getTintListForDrawable(resId, context);
            }
            if (tint != null) {
                if (this.tintLists == null) {
                    this.tintLists = new WeakHashMap<>();
                }
                ItemList itemList = tintLists.get(context);
                if (itemList == null) {
                    itemList = new ItemList();
                    tintLists.put(context, itemList);
                }
                itemList.put(resId, tint);
            }
            tintList = tint;
        }
        return tintList;
    }

    public final Drawable tintDrawable(final Context context, final int resId, final boolean failIfNotKnown, final Drawable drawable) {
        // Three strategies are tried in order: a tint list from getTintList, per-layer tints for
        // the seek bar and rating bar layer lists, then one color filter chosen from the
        // delegate's id arrays.
        ColorStateList tintList = this.getTintList(resId, context);
        if (tintList != null) {
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            final Drawable mutatedDrawable = drawable.mutate();
            mutatedDrawable.setTintList(tintList);

            // Only the switch thumb swaps the tint mode to MULTIPLY, and only when tintDelegate is
            // set; other drawables keep the default tint mode.
            final PorterDuff.Mode tintMode = (this.tintDelegate != null && resId == R.drawable.abc_switch_thumb_material) ? PorterDuff.Mode.MULTIPLY : null;
            if (tintMode != null) {
                mutatedDrawable.setTintMode(tintMode);
            }
            return mutatedDrawable;
        }

        final DependencyHolder tintDelegate = this.tintDelegate;
        int n = R.attr.colorControlNormal;
        if (tintDelegate != null) {
            if (resId == R.drawable.abc_seekbar_track_material) {
                final LayerDrawable layerDrawable;
                Drawable drawable2, drawable3, drawable4;
                // This id must load as a LayerDrawable or the cast throws ClassCastException;
                // background and secondary progress take colorControlNormal, progress takes
                // colorControlActivated.
                layerDrawable = (LayerDrawable)drawable;
                drawable2 = layerDrawable.findDrawableByLayerId(android.R.id.background);
                DependencyHolder.applyTint(drawable2, ThemeUtils.resolveColor(R.attr.colorControlNormal, context), ColorFilterHelper.defaultMode);
                drawable3 = layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
                DependencyHolder.applyTint(drawable3, ThemeUtils.resolveColor(R.attr.colorControlNormal, context), ColorFilterHelper.defaultMode);
                drawable4 = layerDrawable.findDrawableByLayerId(android.R.id.progress);
                DependencyHolder.applyTint(drawable4, ThemeUtils.resolveColor(R.attr.colorControlActivated, context), ColorFilterHelper.defaultMode);
                return drawable;
            }
            // Rating bars differ from the seek bar: the background uses the disabled form of
            // colorControlNormal and both progress layers use colorControlActivated.
            if (resId == R.drawable.abc_ratingbar_material || resId == R.drawable.abc_ratingbar_indicator_material || resId == R.drawable.abc_ratingbar_small_material) {
                final LayerDrawable layerDrawable;
                Drawable drawable2, drawable3, drawable4;
                layerDrawable = (LayerDrawable)drawable;
                drawable2 = layerDrawable.findDrawableByLayerId(android.R.id.background);
                DependencyHolder.applyTint(drawable2, ThemeUtils.getDisabledColor(R.attr.colorControlNormal, context), ColorFilterHelper.defaultMode);
                drawable3 = layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
                DependencyHolder.applyTint(drawable3, ThemeUtils.resolveColor(R.attr.colorControlActivated, context), ColorFilterHelper.defaultMode);
                drawable4 = layerDrawable.findDrawableByLayerId(android.R.id.progress);
                DependencyHolder.applyTint(drawable4, ThemeUtils.resolveColor(R.attr.colorControlActivated, context), ColorFilterHelper.defaultMode);
                return drawable;
            }
        }
        // Stays false when no branch below matches, which together with failIfNotKnown makes the
        // method return null.
        boolean colorFilterApplied = false;
        if (tintDelegate != null) {
            PorterDuff.Mode tintMode = ColorFilterHelper.defaultMode;
            boolean colorAttrFound;
            int alpha;
            // Ids in primary keep the colorControlNormal attribute set above, with the default
            // mode and no alpha change.
            if (DependencyHolder.containsInt((int[])tintDelegate.primary, resId)) {
                colorAttrFound = true;
                alpha = -1;
            } else if (DependencyHolder.containsInt((int[])tintDelegate.quaternary, resId)) {
                n = R.attr.colorControlActivated;
                colorAttrFound = true;
                alpha = -1;
            } else if (DependencyHolder.containsInt((int[])tintDelegate.quinary, resId)) {
                n = android.R.attr.colorBackground;
                // Only this group multiplies with the window background color; the other groups
                // use ColorFilterHelper.defaultMode.
                tintMode = PorterDuff.Mode.MULTIPLY;
                colorAttrFound = true;
                alpha = -1;
            } else if (resId == R.drawable.abc_list_divider_mtrl_alpha) {
                n = android.R.attr.colorForeground;
                colorAttrFound = true;
                // Math.round(40.8f) is 41, set as the divider's alpha after the filter; -1
                // elsewhere means the alpha is left alone.
                alpha = Math.round(40.8f);
            } else if (resId == R.drawable.abc_dialog_material_background) {
                n = android.R.attr.colorBackground;
                colorAttrFound = true;
                alpha = -1;
            } else {
                // Unknown ids get no filter, and the drawable comes back unchanged unless
                // failIfNotKnown is set.
                n = 0;
                colorAttrFound = false;
                alpha = -1;
            }
            if (colorAttrFound) {
                final Drawable mutatedDrawable = drawable.mutate();
                // The color is resolved from the theme attribute chosen above, and the filter
                // comes from ColorFilterHelper rather than this class's own filter cache.
                mutatedDrawable.setColorFilter(ColorFilterHelper.getColorFilter(ThemeUtils.resolveColor(n, context), tintMode));
                if (alpha != -1) {
                    mutatedDrawable.setAlpha(alpha);
                }
                colorFilterApplied = true;
            }
        }
        if (!colorFilterApplied && failIfNotKnown) {
            return null;
        }
        return drawable;
    }

    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls cannot create
     * two.
     */
    public static synchronized AppCompatDrawableManager getInstance() {
        if (AppCompatDrawableManager.instance == null) {
            AppCompatDrawableManager.instance = new AppCompatDrawableManager();
        }
        return AppCompatDrawableManager.instance;
    }

    /**
     * Never asks for failure on unknown ids, so an id with no tint rule does not by itself turn
     * the result into null.
     */
    public final synchronized Drawable getDrawable(Context context, int resId) {
        return this.getDrawableInternal(context, resId, false);
    }

    static {
        COLOR_FILTER_MODE = PorterDuff.Mode.SRC_IN;
        colorFilterCache = new IntValueHolder2(6);
    }

    public AppCompatDrawableManager() {
        drawableCache = new WeakHashMap<Context, ChecklistMap>(0);
    }

}
