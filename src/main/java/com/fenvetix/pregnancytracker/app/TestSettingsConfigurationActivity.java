/*
 * A settings screen with two buttons, each flipping a persisted boolean in the pregnancy
 * datastore: one enables test banner ads, and the other switches banner ads to a new ad unit id.
 * On creation, each label is set from the stored flag. Every click inverts the flag and rewrites
 * the label, so the label names what the next tap will do.
 */
package com.fenvetix.pregnancytracker.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenvetix.calendarapp.app.BaseActivity;
import com.fenvetix.pregnancytracker.R;

public class TestSettingsConfigurationActivity extends BaseActivity {

    private LinearLayout hiddenSettings;
    private Button turnOnTestBannerAds;
    private Button bannerAdsUseNewAdUnitId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.test_settings_layout);
        
        // Final local so both click listeners capture and share this one datastore instance.
        final PregDatastore mPregDatastore = PregDatastore.getInstance(this);
        
        hiddenSettings = (LinearLayout) findViewById(R.id.hidden_settings);
        
        /*
         * Turn on test banner ads
         */
        turnOnTestBannerAds = ((Button) findViewById(R.id.turnOnTestBannerAds));
        // The label shows the opposite of the current state, e.g. a stored true reads "Disable".
        if (mPregDatastore.getTestAdsEnabled())
            turnOnTestBannerAds.setText("Disable Test Banner Ads");
        else
            turnOnTestBannerAds.setText("Enable Test Banner Ads");
        turnOnTestBannerAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read from storage on each click instead of being cached, so the
                // toggle follows the persisted value.
                boolean testAdsEnabled = mPregDatastore.getTestAdsEnabled();
                
                if (testAdsEnabled)
                {
                    mPregDatastore.persistTestAdsEnabled(false);
                    turnOnTestBannerAds.setText("Enable Test Banner Ads");
                }
                else
                {
                    mPregDatastore.persistTestAdsEnabled(true);
                    turnOnTestBannerAds.setText("Disable Test Banner Ads");
                }
            }
        });
        
        /*
         * Use the new Banner Ads Ad Unit
         */
        bannerAdsUseNewAdUnitId = ((Button) findViewById(R.id.bannerAdsUseNewAdUnitId));
        if (mPregDatastore.getTestAdsNewAdUnitIdEnabled())
            bannerAdsUseNewAdUnitId.setText("Disable New AdUnitId for Banner Ads");
        else
            bannerAdsUseNewAdUnitId.setText("Enable New AdUnitId for Banner Ads");
        bannerAdsUseNewAdUnitId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Despite its name, this local holds the new-ad-unit flag, not the test-ads flag.
                boolean testAdsEnabled = mPregDatastore.getTestAdsNewAdUnitIdEnabled();
                
                if (testAdsEnabled)
                {
                    mPregDatastore.persistTestAdsNewAdUnitIdEnabled(false);
                    bannerAdsUseNewAdUnitId.setText("Enable New AdUnitId for Banner Ads");
                }
                else
                {
                    mPregDatastore.persistTestAdsNewAdUnitIdEnabled(true);
                    bannerAdsUseNewAdUnitId.setText("Disable New AdUnitId for Banner Ads");
                }
            }
        });
    }
}
