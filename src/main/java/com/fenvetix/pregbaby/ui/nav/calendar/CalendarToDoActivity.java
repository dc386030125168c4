/*
 * Screen opened for a calendar to-do card; the intent builder stores the card id as an extra, and
 * on creation the screen shows its own class name in a text view.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseActivity;

public class CalendarToDoActivity extends BaseActivity {

    private static final String EXTRA_CARD_ID = "extra_card_id";

    /**
     * The card id goes under extra_card_id; onCreate does not read it.
     */
    public static Intent getLaunchIntent(Context c, String cardId) {
        Intent i = new Intent(c, CalendarToDoActivity.class);
        i.putExtra(EXTRA_CARD_ID, cardId);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show the class name as a placeholder
        ((TextView) findViewById(R.id.class_name)).setText(this.getLocalClassName());
    }


}
