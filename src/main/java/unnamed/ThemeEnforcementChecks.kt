package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import com.fenvetix.pregnancytracker.R

/**
 * Material's theme enforcement (the Material/AppCompat theme and text appearance checks before styled attributes are read): library code that R8 had merged into AppHelpers2. No app code calls it; like the library copies named in the README, it stays out of the build.
 */
object ThemeEnforcementChecks {
    fun checkMaterialTheme(context: Context, set: AttributeSet?, i: Int, j: Int) {
        // Index 1 of themeEnforcementAttrs gates the Material theme check below.
        val arrayOfInteger: TypedArray = context.obtainStyledAttributes(set, AttrIds.themeEnforcementAttrs, i, j)
        val boolean = arrayOfInteger.getBoolean(1, false)
        // Recycled before any check runs, since only the boolean is needed.
        arrayOfInteger.recycle()
        if (boolean) {
            val typedValue = TypedValue()
            // Type 18 is TypedValue.TYPE_INT_BOOLEAN, so a resolved false fails the same way
            // as a missing attribute.
            if (!context.theme.resolveAttribute(R.attr.isMaterialTheme, typedValue, true) || (typedValue.type == 18 && typedValue.data == 0)) {
                checkThemeAttributes(context, colorPrimaryVariantAttrs, "Theme.MaterialComponents")
            }
        }
        // The colorPrimary check runs whether or not the flag is set.
        checkThemeAttributes(context, colorPrimaryAttrs, "Theme.AppCompat")
    }

    fun checkTextAppearance(context: Context, set: AttributeSet?, attributeSet: IntArray, i: Int, j: Int, vararg textAppearanceIndexes: Int) {
        val themeArray: TypedArray = context.obtainStyledAttributes(set, AttrIds.themeEnforcementAttrs, i, j)
        // Index 2 of themeEnforcementAttrs turns this check on. When it is off, nothing else
        // is read.
        if (!themeArray.getBoolean(2, false)) {
            themeArray.recycle()
            return
        }
        var valid = false
        run check@{
            // With explicit indexes, every one must resolve to a resource. A single -1 makes
            // the result invalid, and attrArray is recycled before leaving the block. With no
            // indexes, index 0 of themeArray is checked instead.
            if (textAppearanceIndexes.isNotEmpty()) {
                val attrArray: TypedArray = context.obtainStyledAttributes(set, attributeSet, i, j)
                for (index in textAppearanceIndexes) {
                    if (attrArray.getResourceId(index, -1) == -1) {
                        attrArray.recycle()
                        return@check
                    }
                }
                attrArray.recycle()
                valid = true
            } else if (themeArray.getResourceId(0, -1) != -1) {
                valid = true
            }
        }
        // Recycled on both paths, after the fallback read at index 0 is done.
        themeArray.recycle()
        if (valid) {
            return
        }
        Logger4.fail("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).")
    }

    val colorPrimaryAttrs: IntArray = intArrayOf(R.attr.colorPrimary)

    val colorPrimaryVariantAttrs: IntArray = intArrayOf(R.attr.colorPrimaryVariant)

    fun checkThemeAttributes(context: Context, attributes: IntArray, errorMessageAttribute: String) {
        val ta: TypedArray = context.obtainStyledAttributes(attributes)
        for (i in attributes.indices) {
            // Stops at the first attribute the theme lacks, and recycles the array before
            // reporting it.
            if (!ta.hasValue(i)) {
                ta.recycle()
                Logger4.fail(StringUtils.concat("The style on this component requires your app theme to be ", errorMessageAttribute, " (or a descendant)."))
                return
            }
        }
        ta.recycle()
    }

    fun obtainStyledAttributesChecked(context: Context, attrs: AttributeSet?, styleableRes: IntArray, defStyleAttr: Int, defStyleRes: Int, vararg textAppearanceResIds: Int): TypedArray {
        // Both theme checks run before the array is obtained. The caller owns the returned
        // TypedArray and must recycle it.
        checkMaterialTheme(context, attrs, defStyleAttr, defStyleRes)
        checkTextAppearance(context, attrs, styleableRes, defStyleAttr, defStyleRes, *textAppearanceResIds)
        return context.obtainStyledAttributes(attrs, styleableRes, defStyleAttr, defStyleRes)
    }

    fun obtainStyledAttributesWrapped(context: Context, attrs: AttributeSet?, styleableRes: IntArray, defStyleAttr: Int, defStyleRes: Int, vararg textAppearanceResIds: Int): BrushState {
        checkMaterialTheme(context, attrs, defStyleAttr, defStyleRes)
        checkTextAppearance(context, attrs, styleableRes, defStyleAttr, defStyleRes, *textAppearanceResIds)
        return BrushState(context, context.obtainStyledAttributes(attrs, styleableRes, defStyleAttr, defStyleRes))
    }
}
