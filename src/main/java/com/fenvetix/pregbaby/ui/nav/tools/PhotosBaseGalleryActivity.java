/*
 * Base for gallery screens that show photos along with a progress overlay while photos upload or
 * download. onCreate lets the subclass set the layout, looks up the overlay views, injects the
 * view-model factory and starts a sync. onResume reloads the images and listens for three local
 * broadcasts that drive the overlay, and onPause stops listening. When the finish broadcast
 * arrives, the overlay hides after a short delay and fetchImages reloads. refreshRequested links
 * the refresh menu item to showSnackbar, so only syncs the user asked for produce a message.
 */
package com.fenvetix.pregbaby.ui.nav.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.analytics.LocalyticsManager;
import com.fenvetix.photo.PhotoChooserFragment;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryRecord;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryViewModel;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryViewModelFactory;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.CancelImageUploadDownloadReceiver;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoDownloadService;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoService;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoUploadService;
import com.fenvetix.pregbaby.util.NetworkUtil;
import com.google.android.material.snackbar.Snackbar;

import java.util.Map;

import javax.inject.Inject;

public abstract class PhotosBaseGalleryActivity extends BaseActivity {

    protected BumpieMemoryViewModel bumpieMemoryViewModel;
    protected PhotoChooserFragment photoChooserFragment;
    protected Map<Integer, BumpieMemoryRecord> bumpieMemoryModel;

    @Inject
    BumpieMemoryViewModelFactory bumpieMemoryViewModelFactory;

    private RelativeLayout loadingLayout;
    private ProgressBar progressBar;
    private TextView progressPercentText;
    /**
     * Set by the refresh menu item and cleared once a snackbar is shown; while it is false,
     * showSnackbar does nothing.
     */
    private boolean refreshRequested = false;

    /**
     * Must set the layout, because onCreate looks up the loading, progressBar, progressPercent and
     * cancel views right after calling it.
     */
    protected abstract void setContentView();

    /**
     * Called on every resume and again after each completed sync.
     */
    protected abstract void fetchImages();

    protected abstract String getToolBarTitle();

    @Override
    public void onActivityResultCompat(int requestCode, int resultCode, Intent data) {
        super.onActivityResultCompat(requestCode, resultCode, data);
        // The chooser receives results only when a subclass has set it; otherwise the result stops
        // at the base class.
        if (photoChooserFragment != null) {
            photoChooserFragment.parseIntentResponse(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        loadingLayout = (RelativeLayout) findViewById(R.id.loading);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressPercentText = (TextView) findViewById(R.id.progressPercent);

        // Injection must come before the ViewModelProvider line, which reads
        // bumpieMemoryViewModelFactory. startPhotoSyncProcess needs loadingLayout, so it follows
        // the view lookups.
        PregBabyApplication.getDaggerComponent().inject(this);
        bumpieMemoryViewModel = new ViewModelProvider(this, bumpieMemoryViewModelFactory).get(BumpieMemoryViewModel.class);
        startPhotoSyncProcess();
        findViewById(R.id.cancel).setOnClickListener(view -> cancelImageSync(view));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_gallery_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            // Setting the flag before the sync starts means both the offline error and the later
            // completion message appear as snackbars.
            refreshRequested = true;
            startPhotoSyncProcess();
            LocalyticsManager.bumpieInteraction("Refresh");
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every item is reported as handled, including items matched by neither branch.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // One unregister call removes this receiver from all three filters registered in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Images reload each time the screen returns, before the receivers are attached.
        fetchImages();
        // The same receiver is registered under three filters, and its switch tells the actions
        // apart.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, new IntentFilter("upload_process_started_receiver"));
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, new IntentFilter("sync_process_finished"));
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, new IntentFilter("progress_percentage_receiver"));
    }

    private void cancelImageSync(View view) {
        // Sent as an explicit broadcast to CancelImageUploadDownloadReceiver through the normal
        // system path, not through LocalBroadcastManager.
        sendBroadcast(new Intent(this, CancelImageUploadDownloadReceiver.class));
    }

    private void showSnackbar(String message) {
        // For example, when a sync started in onCreate finishes, the flag is still false and no
        // message shows. After a refresh tap the flag is true, so the message shows once and the
        // flag resets.
        if(refreshRequested){
            Snackbar.make((View) loadingLayout, message, Snackbar.LENGTH_LONG).show();
            refreshRequested = false;
        }
    }

    private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored, and unknown actions pass through the switch
            // with no effect.
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                switch (action) {
                    case "upload_process_started_receiver":
                        loadingLayout.setVisibility(View.VISIBLE);
                        break;
                    case "sync_process_finished":
                        // The bar and text are set to full before the delayed onSyncCompleted
                        // hides the overlay 200 milliseconds later, so the finished state stays
                        // visible briefly.
                        progressBar.setProgress(100);
                        progressPercentText.setText("100%");
                        //show some delay in UI update
                        new Handler().postDelayed(this::onSyncCompleted,200);
                        break;
                    case "progress_percentage_receiver":
                        // A missing extra reads as 0, which resets the bar rather than keeping its
                        // last value; a value of 42 sets the bar to 42 and the text to 42%.
                        int progress = intent.getIntExtra("progressPercentage", 0);
                        progressBar.setProgress(progress);
                        progressPercentText.setText(progress + "%");
                        break;
                }
            }
        }

        private void onSyncCompleted() {
            loadingLayout.setVisibility(View.GONE);
            // The overlay hides before the reload, and the snackbar appears only if this sync
            // followed a refresh tap.
            fetchImages();
            showSnackbar(getString(R.string.photos_sync_completed_message));
        }
    };

    protected void setUpToolbar() {
        // Looks up R.id.toolbar, so this works only after a layout containing that id has been
        // set.
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(getToolBarTitle());
        }
    }

    protected void startPhotoSyncProcess() {
        // A running upload or download service takes precedence: the overlay is shown and no new
        // sync starts. In that case refreshRequested stays true until the next snackbar.
        if (ToolsPhotoService.isServiceRunningInForeground(this, ToolsPhotoUploadService.class) || ToolsPhotoService.isServiceRunningInForeground(this, ToolsPhotoDownloadService.class)) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else if(NetworkUtil.networkConnectionAvailable(this)){
            ToolsPhotoService.startPhotoSyncProcess(this, mApplication);
        } else {
            showSnackbar(getString(R.string.error_failed_loading_description));
        }
    }
}
