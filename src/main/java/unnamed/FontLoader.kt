package unnamed

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** Loads one of the app's font resources (res/font) as a Typeface, through ResourcesCompat. */
object FontLoader {

    @JvmStatic
    fun load(@FontRes fontRes: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, fontRes)

    @JvmStatic
    fun loadFont(@FontRes fontRes: Int, context: Context): Typeface? = load(fontRes, context)

    @JvmStatic
    fun getFont(@FontRes fontRes: Int, context: Context): Typeface? = load(fontRes, context)
}
