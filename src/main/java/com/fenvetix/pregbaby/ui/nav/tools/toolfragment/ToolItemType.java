/*
 * Source-retained IntDef limiting an int to BABY_TOOLS or PREGNANCY_TOOLS so lint can flag other
 * values.
 */
package com.fenvetix.pregbaby.ui.nav.tools.toolfragment;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import static com.fenvetix.pregbaby.ui.nav.tools.toolfragment.ToolItemConsts.PREGNANCY_TOOLS;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ToolItemConsts.BABY_TOOLS, PREGNANCY_TOOLS})
public @interface ToolItemType {
}
