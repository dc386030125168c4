package unnamed

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Controls the appearance of a window's system bars. Below API 30 and, through its subclasses, on
 * API 30-34 and 35+, it hands the work to androidx WindowInsetsControllerCompat, which picks the
 * platform path itself. [keyboard] wraps the view that the controller acts on (the window's decor
 * view when it carries none).
 */
open class LegacyInsetsController(window: Window, keyboard: Any?) {

    val controller: WindowInsetsControllerCompat =
        WindowInsetsControllerCompat(window, (keyboard as? SoftKeyboardController)?.view ?: window.decorView)

    /** Dark status bar icons for a light background when [light] is true. */
    fun setLightStatusBars(light: Boolean) {
        controller.isAppearanceLightStatusBars = light
    }

    fun setAppearanceLightStatusBars(light: Boolean) = setLightStatusBars(light)

    fun setLightAppearance(light: Boolean) = setLightStatusBars(light)

    fun setAppearanceLight(light: Boolean) = setLightStatusBars(light)

    fun setLightMode(light: Boolean) = setLightStatusBars(light)

    fun applyLightMode(light: Boolean) = setLightStatusBars(light)

    /** Dark icons on both the status and the navigation bar when [light] is true. */
    fun setLightSystemBars(light: Boolean) {
        controller.isAppearanceLightStatusBars = light
        controller.isAppearanceLightNavigationBars = light
    }

    fun setAppearanceLightBars(light: Boolean) = setLightSystemBars(light)

    fun hide(types: Int) = controller.hide(types)

    fun show(types: Int) = controller.show(types)

    fun setSystemBarsBehavior(behavior: Int) {
        controller.systemBarsBehavior = behavior
    }
}

/** The system bar controller used on API 30 to 34. */
open class Api30InsetsController(window: Window, keyboard: Any?) : LegacyInsetsController(window, keyboard)

/** The system bar controller used on API 35 and up. */
open class Api35InsetsController(window: Window, keyboard: Any?) : Api30InsetsController(window, keyboard)

/** Wraps the view whose window the insets controllers act on. */
open class SoftKeyboardController(val view: View)

typealias KeyboardController = SoftKeyboardController
typealias SoftwareKeyboardController = SoftKeyboardController
typealias InsetsViewWrapper = SoftKeyboardController
