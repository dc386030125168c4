/*
 * Builds the Intent that opens StageDetailsActivity, carrying the tab, stage day and form-page
 * string as extras.
 */
package com.fenvetix.pregbaby.ui.nav.home.stagedetails;

import android.content.Context;
import android.content.Intent;

import unnamed.StageDay;

public final class StageDetailsIntentFactory {
    public static Intent createIntent(Context context, StageDetailsActivity.StageTab stageTab, StageDay stageDay,
                                      String str) {
        Intent intent = new Intent(context, StageDetailsActivity.class);
        // The tab is stored as its enum name, so renaming a constant changes the extra's value.
        intent.putExtra("KEY.tab", stageTab.name());
        intent.putExtra("KEY.content_stage_day", stageDay);
        intent.putExtra("KEY.form_page", str);
        return intent;
    }
}
