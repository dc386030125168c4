package unnamed

import android.content.Context
import android.content.Intent
import com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife.MidwifeChecklistActivity
import com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping.ShoppingChecklistActivity

// The tool links' helpers ToolsNavAction calls (written for it: no file held them). The checklists
// read their stage tab from "EXTRA.tab" (empty: the pregnancy list) and scroll to "EXTRA.sectionId"
// when it is given.

/** Whether the feature behind the bool resource [flag] is on, as the tools tab reads it. */
fun isFeatureEnabled(flag: Int, context: Context): Boolean = context.resources.getBoolean(flag)

fun createShoppingChecklistIntent(context: Context, tab: String?, sectionId: Int?): Intent? =
    Intent(context, ShoppingChecklistActivity::class.java).putExtra("EXTRA.tab", tab)
        .apply { if (sectionId != null) putExtra("EXTRA.sectionId", sectionId) }

fun createMidwifeChecklistIntent(context: Context, tab: String?, sectionId: Int?): Intent? =
    Intent(context, MidwifeChecklistActivity::class.java).putExtra("EXTRA.tab", tab)
        .apply { if (sectionId != null) putExtra("EXTRA.sectionId", sectionId) }
