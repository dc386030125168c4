/*
 * Decides whether tool groups should appear by reading boolean resource flags; a group counts as
 * shown when at least one of its tool flags is true, and evaluation stops at the first true flag.
 */
package com.fenvetix.pregbaby.ui.nav.tools;

import android.content.Context;

import com.fenvetix.pregbaby.R;

public class ToolHelper {

    public static boolean anyBabyToolsShown(Context c) {
        return c.getResources().getBoolean(R.bool.show_baby_tool_checklists)
                || c.getResources().getBoolean(R.bool.show_baby_tool_feeding_guide)
                || c.getResources().getBoolean(R.bool.show_baby_tool_memories)
                || c.getResources().getBoolean(R.bool.show_baby_tool_sleep_guide);
    }

    public static boolean anyPregToolsShown(Context c) {
        return c.getResources().getBoolean(R.bool.show_preg_tool_birth_class)
                || c.getResources().getBoolean(R.bool.show_preg_tool_birth_preferences)
                || c.getResources().getBoolean(R.bool.show_preg_tool_bumpie)
                || c.getResources().getBoolean(R.bool.show_preg_tool_checklists)
                || c.getResources().getBoolean(R.bool.show_preg_tool_contraction_timer)
                || c.getResources().getBoolean(R.bool.show_preg_tool_kicktracker)
                || c.getResources().getBoolean(R.bool.show_preg_tool_product_search)
                || c.getResources().getBoolean(R.bool.show_preg_tool_registry_checklist);
    }

    /**
     * True when either the baby group or the pregnancy group has a shown tool, so this is false
     * only when every flag in both groups is false.
     */
    public static boolean anyToolsShown(Context c) {
        return anyBabyToolsShown(c) || anyPregToolsShown(c);
    }

}
