/*
 * Screen for the pregnancy checklist tool. newIntent yields null when the
 * show_preg_tool_checklists resource flag is false, so callers must check the result before
 * starting it. On creation the screen only writes its own class name into a text view.
 */
package com.fenvetix.pregbaby.ui.nav.tools.pregchecklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregnancytracker.R;

public class PregnancyChecklistActivity extends BaseActivity {
    // Returns null when the checklist tool is turned off in resources.
    public static Intent newIntent(Context context, String cardId) {
        if (context.getResources().getBoolean(R.bool.show_preg_tool_checklists)) {
            Intent i = new Intent(context, PregnancyChecklistActivity.class);
            i.putExtra("extra_card_id", cardId);
            return i;
        } else {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lookup comes after super.onCreate, so whatever the base class set up in that call
        // is already in place.
        TextView textViewToChange = (TextView) findViewById(R.id.class_name);
        textViewToChange.setText(getLocalClassName());
    }
}
