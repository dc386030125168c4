package com.fenvetix.calendarapp.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.authentication.AuthController;
import com.fenvetix.calendarapp.R;
import com.fenvetix.calendarapp.util.CalendarHelper;

import java.util.Timer;
import java.util.TimerTask;

@TrackPageView(flurryPage="aboutPage", omniturePage="About Us")
public class AboutActivity extends BaseActivity {

    /**
     * Created on the first tap of each round and kept afterward; whether it is still null changes
     * how that first tap is counted.
     */
    Timer mTimer;
    int mTapNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        
        ThemeConfig config = ThemeConfig.getInstance();
        
        setContentView(config.layout_2.about);

        String aboutVersionText = ResourceHelper.getVersionText(this, getApplication());

        CharSequence styledAboutVersionText = Html.fromHtml(aboutVersionText);

        TextView aboutVersionView = (TextView) findViewById(config.id_2.about_version);
        aboutVersionView.setText(styledAboutVersionText);
        aboutVersionView.setClickable(true);
        aboutVersionView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    switch(event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            Log.d("BaseApplication", "Tap number: " + mTapNumber);
                            // Trace: in the very first round mTimer is null, so the first tap
                            // raises the count twice (0 to 2) and the second tap opens the dialog.
                            // In later rounds, after the timer has reset the count to 0, the first
                            // tap reaches 1, the second 2, and the third opens it.
                            if (mTapNumber == 0) {
                                if (mTimer == null) {
                                    mTapNumber++;
                                }
                                mTimer = new Timer();
                                TimerTask task = new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Runs on the Timer's own thread two seconds after the
                                        // first tap of a round, which ends that round.
                                        mTapNumber = 0;
                                    }
                                };
                                mTimer.schedule(task, 2000);
                            } else {
                                if (mTapNumber == 2) {
                                    doShowHiddenDialog();
                                }
                            }
                            mTapNumber++;
                    }
                // Returning true consumes every touch event on this view.
                return true;
            }
        });

        int year = CalendarHelper.getNow().getYear();
        TextView aboutCopyright = (TextView) findViewById(config.id_2.about_copyright);
        // The year is passed as the format argument of the about_copyright string.
        String copyright = getString(R.string.about_copyright, year);
        aboutCopyright.setText(copyright);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void doShowHiddenDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Debug Options");
        builder.setItems(R.array.debug_options_array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch(which) {
                    // Item 0 of debug_options_array is the only choice that does anything.
                    case 0:
                        doClearCookie();
                        break;
                }
            }
        });
        AlertDialog helpDialog = builder.create();
        helpDialog.show();

    }

    private void doClearCookie() {
        try {
            ((AuthController) getApplication()).logout();
        } catch(Exception e) {}
        Toast.makeText(this, "Cookies Cleared", 1000).show();
    }

    public void wtaClicked(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse(getString(R.string.wta_url))));
    }
}
