package unnamed

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.fenvetix.pregbaby.ui.nav.tools.splitter.ToolsSplitterActivity

/**
 * Opens the screens the home feed's modules lead to (StringProvider): an activity started from a
 * fragment, and the intent of the tools splitter screen for one kind of tool content, which
 * ToolsSplitterActivity reads back from its "EXTRA.contentType" by name.
 */
object Navigator {

    @JvmStatic
    fun startActivity(fragment: Fragment, intent: Intent) {
        fragment.startActivity(intent)
    }

    @JvmStatic
    fun toolsSplitterIntent(context: Context, type: ToolsSplitterType): Intent =
        Intent(context, ToolsSplitterActivity::class.java).putExtra("EXTRA.contentType", type.name)
}
