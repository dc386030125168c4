/*
 * Builds and edits the flat list behind the tools grid, where section headers and tool tiles share
 * one ArrayList. constructTools fills it by mode: pregnancy mode lists pregnancy tools with no
 * header, while the two baby modes list a baby header and its tools followed by a pregnancy header
 * and its tools, each tool included only if its boolean resource is true. The hide and show
 * methods remove or re-add one section's tools and return how many changed, so a caller can report
 * that range to a RecyclerView. totalBabyTools and totalPregTools carry counts from each add to
 * the matching hide.
 */
package com.fenvetix.pregbaby.ui.nav.tools.toolfragment;

import android.content.Context;
import androidx.annotation.IntDef;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.ToolHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class ToolArray {

    /**
     * Whether an add call also appends the section header; HIDE_DROPDOWN is used when the header
     * already exists or, in pregnancy mode, is not wanted.
     */
    public static final int HIDE_DROPDOWN = 0;
    public static final int SHOW_DROPDOWN = 1;

    @IntDef({HIDE_DROPDOWN, SHOW_DROPDOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DropDownIntDefs {
    }

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ICON = 1;

    public static final int TOTAL_COMPLETE_BABY_TOOLS = 4;
    public static final int TOTAL_INTERNATIONAL_BABY_TOOLS = 2;
    public static final int TOTAL_COMPLETE_PREG_TOOLS = 9;
    public static final int TOTAL_INTERNATIONAL_PREG_TOOLS = 2;
    public static final int PREG_MODE = 0;
    public static final int PREGBABY_MODE = 1;
    public static final int BABY_MODE = 2;

    private ArrayList<ToolsItem> tools;

    private Context context;
    /**
     * Number of tool items the last add call inserted for each section; hideBabyTools and
     * hidePregnancyTools remove exactly this many, so they must follow the matching add.
     */
    private int totalBabyTools;
    private int totalPregTools;
    private int toolMode;
    private boolean showNew;


    public ToolArray(Context c, int toolMode, boolean showNew) {
        this.toolMode = toolMode;
        this.showNew = showNew;
        context = c;
        constructTools();
    }

    public ArrayList<ToolsItem> getTools() {
        return tools;
    }

    public void constructTools() {
        tools = new ArrayList<>();
        switch (toolMode) {
            case PREG_MODE:
                addPregTools(HIDE_DROPDOWN);
                break;

            case PREGBABY_MODE:
                addBabyTools(SHOW_DROPDOWN);
                addPregTools(SHOW_DROPDOWN);
                break;

            // Builds the same list as PREGBABY_MODE.
            case BABY_MODE:
                addBabyTools(SHOW_DROPDOWN);
                addPregTools(SHOW_DROPDOWN);
        }
    }


    // Adds Baby tools to the list
    private int addBabyTools(@DropDownIntDefs int showDropDown) {
        totalBabyTools = 0;
        // If ToolHelper reports no baby tool enabled, nothing is added, not even the header, and
        // the count stays 0.
        if (ToolHelper.anyBabyToolsShown(context)) {
            if (showDropDown == SHOW_DROPDOWN) {
                ToolsItem babyGroup = new ToolsItem(ToolItemConsts.TITLE, ToolItemConsts.BABY_TOOLS, context);
                tools.add(babyGroup);
                // With the new badge on, the header is added collapsed and no tools are inserted,
                // so the count returned and kept is 0 until showBabyTools adds them.
                if (showNew) {
                    babyGroup.showNew = true;
                    babyGroup.headerCollapsed = true;
                    return 0;
                }
            }

            // Each tool is inserted at index 1, right after the baby header that must already sit
            // at index 0, so later checks end up first: with all four enabled the order becomes
            // checklists, memories, sleep guide, feeding guide.
            int insertAt = 1;

            if (context.getResources().getBoolean(R.bool.show_baby_tool_feeding_guide)) {
                tools.add(insertAt, new ToolsItem(ToolItemConsts.FEEDING_GUIDE, ToolItemConsts.BABY_TOOLS, context));
                totalBabyTools++;
            }

            if (context.getResources().getBoolean(R.bool.show_baby_tool_sleep_guide)) {
                tools.add(insertAt, new ToolsItem(ToolItemConsts.SLEEP_GUIDE, ToolItemConsts.BABY_TOOLS, context));
                totalBabyTools++;
            }

            if (context.getResources().getBoolean(R.bool.show_baby_tool_memories)) {
                tools.add(insertAt, new ToolsItem(ToolItemConsts.MEMORIES, ToolItemConsts.BABY_TOOLS, context));
                totalBabyTools++;
            }

            if (context.getResources().getBoolean(R.bool.show_baby_tool_checklists)) {
                tools.add(insertAt, new ToolsItem(ToolItemConsts.BABY_CHECKLISTS, ToolItemConsts.BABY_TOOLS, context));
                totalBabyTools++;
            }
        }
        return totalBabyTools;
    }


    // Add Preg tools to the list
    private int addPregTools(@DropDownIntDefs int showDropDown) {
        totalPregTools = 0;
        // Pregnancy items are appended to the end of the list, so they land directly after their
        // header only because this section is built last.
        if (ToolHelper.anyPregToolsShown(context)) {
            if (showDropDown == SHOW_DROPDOWN) {
                tools.add(new ToolsItem(ToolItemConsts.TITLE, ToolItemConsts.PREGNANCY_TOOLS, context));
            }

            if (context.getResources().getBoolean(R.bool.show_preg_tool_checklists)) {
                tools.add(new ToolsItem(ToolItemConsts.PREG_CHECKLIST, ToolItemConsts.PREGNANCY_TOOLS, context));
                totalPregTools++;
            }

            if (context.getResources().getBoolean(R.bool.show_preg_tool_bumpie)) {
                tools.add(new ToolsItem(ToolItemConsts.BUMPIE, ToolItemConsts.PREGNANCY_TOOLS, context));
                totalPregTools++;
            }

            if (context.getResources().getBoolean(R.bool.show_preg_tool_is_it_safe)) {
                tools.add(new ToolsItem(ToolItemConsts.IS_IT_SAFE, ToolItemConsts.PREGNANCY_TOOLS, context));
                totalPregTools++;
            }

            if (context.getResources().getBoolean(R.bool.show_preg_tool_kicktracker)) {
                tools.add(new ToolsItem(ToolItemConsts.KICK_TRACKER, ToolItemConsts.PREGNANCY_TOOLS, context));
                totalPregTools++;
            }

            if (context.getResources().getBoolean(R.bool.show_preg_tool_registry_checklist)) {
                tools.add(new ToolsItem(ToolItemConsts.REGISTRY_CHECKLIST, ToolItemConsts.PREGNANCY_TOOLS, context));
                totalPregTools++;
            }

            if (context.getResources().getBoolean(R.bool.show_preg_tool_product_search)) {
                tools.add(new ToolsItem(ToolItemConsts.PRODUCT_SEARCH, ToolItemConsts.PREGNANCY_TOOLS, context));
                totalPregTools++;
            }

            if (context.getResources().getBoolean(R.bool.show_preg_tool_baby_names)) {
                tools.add(new ToolsItem(ToolItemConsts.BABY_NAMES, ToolItemConsts.PREGNANCY_TOOLS, context));
                totalPregTools++;
            }
            if (context.getResources().getBoolean(R.bool.show_preg_tool_birth_class)) {
                tools.add(new ToolsItem(ToolItemConsts.BIRTH_CLASS, ToolItemConsts.PREGNANCY_TOOLS, context));
                totalPregTools++;
            }
            if (context.getResources().getBoolean(R.bool.show_preg_tool_birth_preferences)) {
                tools.add(new ToolsItem(ToolItemConsts.BIRTH_PREFERNCES, ToolItemConsts.PREGNANCY_TOOLS, context));
                totalPregTools++;
            }
            if (context.getResources().getBoolean(R.bool.show_preg_tool_contraction_timer)) {
                tools.add(new ToolsItem(ToolItemConsts.CONTRACTION_TIMER, ToolItemConsts.PREGNANCY_TOOLS, context));
                totalPregTools++;
            }
        }
        return totalPregTools;
    }


    // collapse the baby tools
    public int hideBabyTools() {
        // Always removes index 1, so each removal shifts the next baby tool into that slot; e.g.
        // with 3 tools, indices 1 to 3 are cleared in three steps.
        for (int x = 0; x < totalBabyTools; x++) {
            tools.remove(1);
        }
        return totalBabyTools;
    }

    //hide the preg tools
    public int hidePregnancyTools(int start) {
        // start is the header's index; removing start + 1 repeatedly clears the tools that follow
        // it.
        for (int x = 0; x < totalPregTools; x++) {
            tools.remove(start + 1);
        }
        return totalPregTools;
    }


    /**
     * Re-adds pregnancy tools without a header by appending them, and returns their count for the
     * insert range.
     */
    public int showPregnancyTools() {
        return addPregTools(HIDE_DROPDOWN);
    }


    /**
     * Re-inserts baby tools after index 0 without a second header; returns the count, 0 if none
     * are enabled.
     */
    public int showBabyTools() {
        return addBabyTools(HIDE_DROPDOWN);
    }


    public int getItemType(int position) {
        return tools.get(position).header ? TYPE_HEADER : TYPE_ICON;
    }


    public ToolsItem getItem(int position) {
        return tools.get(position);
    }


    public int toolSize() {
        return tools.size();
    }

    /**
     * Only stores the values; constructTools must be called afterwards for them to take effect.
     */
    public void setToolsMode(int toolMode, boolean showNew) {
        this.toolMode = toolMode;
        this.showNew = showNew;
    }


}
