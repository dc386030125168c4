package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseActivity;

/**
 * Base of the child growth screens: the layout's toolbar serves as the action bar.
 */
public abstract class BaseChildGrowthActivity extends BaseActivity {

    /**
     * Call after setContentView. With showUp, the action bar shows the up arrow, which finishes
     * the screen.
     */
    protected void setupToolbar(boolean showUp) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showUp);
            actionBar.setHomeButtonEnabled(showUp);
        }
    }
}
