package unnamed

import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.button.MaterialButton

/** Shows a spinning progress indicator, in the button's text colour, as the button's icon (while its action runs). */
fun MaterialButton.loadButtonIcon() {
    (icon as? CircularProgressDrawable)?.stop()
    val spinner = CircularProgressDrawable(context)
    spinner.setStyle(CircularProgressDrawable.DEFAULT)
    spinner.setColorSchemeColors(currentTextColor)
    spinner.start()
    icon = spinner
}

/** The progress icon while [visible], no icon otherwise. */
fun MaterialButton.setButtonIconVisible(visible: Boolean) {
    if (visible) loadButtonIcon() else {
        (icon as? CircularProgressDrawable)?.stop()
        icon = null
    }
}
