package unnamed

import android.os.Bundle
import androidx.annotation.LayoutRes

/**
 * Base for a screen that names itself and its layout (the is-it-safe landing): onCreate shows
 * [getLayoutId], so a subclass finds its views right after super.onCreate.
 */
abstract class ScreenActivity : BaseActivity() {

    /** The screen's name, as its tracking reports it. */
    abstract fun getScreenName(): String

    /** The name the screen's analytics report it under: [getScreenName]. */
    val baseScreenName: String
        get() = getScreenName()

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
    }
}
