/*
 * Builds the baby checklist screen's launch intent, gated on a boolean resource, and on creation
 * writes the activity's package-relative class name into the view with id class_name.
 */
package com.fenvetix.pregbaby.ui.nav.tools.babychecklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregnancytracker.R;

/**
 * The baby-stage checklist tool, the counterpart of PregnancyChecklistActivity.
 */
public class BabyChecklistActivity extends BaseActivity {
    // Returns null when the baby checklist tool is turned off in resources.
    public static Intent getLaunchIntent(Context context, String cardId) {
        if (context.getResources().getBoolean(R.bool.show_baby_tool_checklists)) {
            Intent i = new Intent(context, BabyChecklistActivity.class);
            // The card id travels under the key extra_card_id.
            i.putExtra("extra_card_id", cardId);
            return i;
        } else {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup needs the content view, set by super.onCreate or earlier, to already hold a
        // TextView with id class_name.
        TextView textViewToChange = (TextView) findViewById(R.id.class_name);
        textViewToChange.setText(getLocalClassName());
    }
}
