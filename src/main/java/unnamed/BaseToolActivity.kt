package unnamed

import android.os.Bundle
import androidx.annotation.LayoutRes

/**
 * Base for the tools' activities (the sleep guide's lullabies): the screen's name and layout, set
 * as the content view in onCreate, so that a subclass finds its views right after super.onCreate.
 */
abstract class BaseToolActivity : BaseActivity() {

    /** The tool screen's name. */
    abstract val screenName: String

    /** The layout shown as the content view. */
    @get:LayoutRes
    abstract val resId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(resId)
    }
}
