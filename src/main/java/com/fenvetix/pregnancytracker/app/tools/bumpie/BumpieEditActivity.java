/*
 * Lets the user edit the note of one Bumpie passed in the intent, showing its week banner and
 * photo above the note field. The done button writes the note into the Bumpie and saves it through
 * PregDatastore.addBumpie. It then sends the updated object locally under BUMPIE_EDIT_BROADCAST
 * for the detail pages, records a tracking event and closes the screen.
 */
package com.fenvetix.pregnancytracker.app.tools.bumpie;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.calendarapp.app.BaseActionBarActivity;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.PregDatastore;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BumpieEditActivity extends BaseActionBarActivity {
    /**
     * The same key carries the Bumpie in through the intent and the updated Bumpie out in the
     * broadcast.
     */
    public static final String EXTRA_BUMPIE = "BumpieEditActivity_extras_Bumpie";
    public static final String BUMPIE_EDIT_BROADCAST = "bumpie-edit-broadcast";
    private Bumpie mBumpie;
    private TextView mNoteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleWithFont(getTitle());
        setContentView(R.layout.bumpie_edit_layout);
        // The extra is required, since everything below reads mBumpie.
        mBumpie = getIntent().getParcelableExtra(EXTRA_BUMPIE);
        TextView weekLabel = (TextView) findViewById(R.id.bumpie_camerapromo_week_label);
        weekLabel.setText(getString(R.string.bumpie_week_banner, mBumpie.getWeek()));
        mNoteView = (TextView) findViewById(R.id.note_edit_text);
        mNoteView.setText(mBumpie.getNote());

        File imgFile = new File(mBumpie.getSquarePhotoPath());
        if (imgFile.exists()) {
            // Unlike the detail page, this load uses Picasso's default caching.
            Picasso.get()
                    .load(imgFile)
                    .config(Bitmap.Config.RGB_565)
                    .into((ImageView)findViewById(R.id.bumpie_image));
        }

        Button doneBtn = (Button) findViewById(R.id.bumpie_done_button);
        doneBtn.setText(R.string.bumpie_edit_done);
        doneBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mBumpie.setNote(mNoteView.getText().toString());
                // The edited Bumpie keeps its week, so after saving, the broadcast updates the
                // note on any open detail page for that week.
                PregDatastore.getInstance(BumpieEditActivity.this).addBumpie(mBumpie);
                LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(BumpieEditActivity.this);
                Intent intent = new Intent(BUMPIE_EDIT_BROADCAST);
                intent.putExtra(EXTRA_BUMPIE, mBumpie);
                lbm.sendBroadcast(intent);

                Map<String, String> ctxtData = new HashMap<String, String>(1) {{
                    put("week", Integer.toString(mBumpie.getWeek()));
                }};

                TrackingHelper.getInstance().trackEvent("Bumpie Edit",
                            ctxtData, BumpieEditActivity.this);

                // Finishing returns to the screen that started this one.
                finish();
            }
        });
    }
}
