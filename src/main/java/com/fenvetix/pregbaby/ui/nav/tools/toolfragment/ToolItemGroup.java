/*
 * Source-retained IntDef listing all fifteen ToolItemConsts ids, including TITLE, so lint can flag
 * other ints where the annotation is applied.
 */
package com.fenvetix.pregbaby.ui.nav.tools.toolfragment;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import static com.fenvetix.pregbaby.ui.nav.tools.toolfragment.ToolItemConsts.*;

@Retention(RetentionPolicy.SOURCE)
@IntDef({TITLE, ToolItemConsts.BABY_CHECKLISTS, MEMORIES, SLEEP_GUIDE, FEEDING_GUIDE, PREG_CHECKLIST,
        BUMPIE, KICK_TRACKER, REGISTRY_CHECKLIST, PRODUCT_SEARCH, BIRTH_CLASS, CONTRACTION_TIMER, IS_IT_SAFE,
        BABY_NAMES, BIRTH_PREFERNCES})
public @interface ToolItemGroup {
}
