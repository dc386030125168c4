/*
 * Base screen for sharing a locally saved photo or video. It reads a file path and a gallery flag
 * from the launching intent, saves the memory to the local database through a view model, and
 * starts a photo sync when that save reports success. It also turns taps on the share buttons into
 * intents that subclasses fill in. This class owns the click dispatch, the installed-app checks,
 * the store fallback and the analytics. Subclasses supply the intent setup, thumbnail, caption,
 * error display, done handling and database save.
 */
package com.fenvetix.pregbaby.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.fenvetix.analytics.LocalyticsManager;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.databinding.ActivityShareBinding;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryViewModel;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryViewModelFactory;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoService;
import com.fenvetix.pregbaby.util.PregBabyPicasso;
import com.fenvetix.pregbaby.util.PregBabyPicassoCache;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

import javax.inject.Inject;

// Parent class for Photo/Video Sharing Activities
// Used to hold common things.
public abstract class ShareActivity extends BaseActivity implements View.OnClickListener {

    protected static final String TYPE_JPG = "image/jpeg";
    protected static final String TYPE_VIDEO = "video/*";
    /**
     * Intent extra keys read by initVariables: the local file path as a string and a boolean
     * gallery flag.
     */
    public static final String EXTRA_LOCAL_PHOTO_PATH = "internal_path";
    public static final String EXTRA_OPEN_GALLERY = "openGallery";
    public static final String UPDATE_BUMPIE_DB_RECORD_EXTRA = "updated_bumpie_record";
    public static final String STAGE_EXTRA = "week_in_pregnancy";

    /**
     * Passed as the area argument of every share analytics event; this class never assigns it, so
     * events carry whatever a subclass stores, or null.
     */
    protected String appArea;
    protected enum ShareType {
        INSTAGRAM,
        FACEBOOK,
        EMAIL,
        MORE
    }
    protected String uuid;
    protected boolean openGallery;
    protected ActivityShareBinding binding;
    protected String filePath;
    protected File file;

    /**
     * Created in onCreate only after injection, because its factory is an injected field.
     */
    protected BumpieMemoryViewModel bumpieMemoryViewModel;
    @Inject
    BumpieMemoryViewModelFactory bumpieMemoryViewModelFactory;

    // Abstract steps for Sharing Photo/Video
    protected abstract Intent setupFacebookShareIntent(Intent shareIntent);

    protected abstract Intent setupInstagramShareIntent(Intent dataIntent);

    protected abstract Intent setupEmailShareIntent(Intent shareIntent);

    protected abstract Intent setupDefaultShareIntent(Intent shareIntent);

    protected abstract void showCantShareError();

    protected abstract void setThumbnail();

    protected abstract void setCaption();

    protected abstract void onDoneClicked();

    protected abstract void saveBumpieMemoryToDb();

    /**
     * Guards the share buttons: false when no path extra was given or when the file no longer
     * exists at that path.
     */
    private boolean isFileAvailable() {
        return file != null && file.exists();
    }

    /**
     * Linear scan of all installed applications, comparing package names exactly; a share tap can
     * run it twice, once for the target app and once for the store app.
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm = getPackageManager();
        for (ApplicationInfo ai : pm.getInstalledApplications(0)) {
            if (ai.packageName.equals(uri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the photo sync process if the photo has been successfully saved to the local db
     */
    private void handleAddRecordStatus(Boolean isSuccess) {
        // Only a true status starts the sync; false leaves the record unsynced and shows nothing.
        if (isSuccess) {
            ToolsPhotoService.startPhotoSyncProcess(this, mApplication);
        }
    }

    private void setupActionBar() {
        if (getSupportActionBar() != null) {
            // Set title on Action Bar
            setTitle(getString(R.string.share));

            // Remove Back Button
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Every ShareType value has a case, so the label never stays empty; the last two event
     * arguments are always the fixed text "N/A".
     */
    private void trackShare(ShareType shareType) {
        String shareTypeString = "";
        switch (shareType) {
            case INSTAGRAM:
                shareTypeString = "Instagram";
                break;
            case FACEBOOK:
                shareTypeString = "Facebook";
                break;
            case EMAIL:
                shareTypeString = "Email";
                break;
            case MORE:
                shareTypeString = "More";
                break;
        }

        LocalyticsManager.trackSharedEvent(shareTypeString, appArea, "N/A", "N/A");
    }

    /**
     * Method to add an observer to let us know when photo has been stored in local db
     */
    private void observeAddRecordStatus() {
        // The observer is bound to this activity's lifecycle, so status updates stop reaching
        // handleAddRecordStatus once the activity is destroyed.
        bumpieMemoryViewModel.getAddRecordStatus().observe(this, this::handleAddRecordStatus);
    }

    protected void hideInstagram() {
        findViewById(R.id.instagram_container).setVisibility(View.GONE);
    }

    protected void initVariables() {
        Intent data = getIntent();
        // A missing launch intent gives openGallery false and filePath null instead of throwing.
        openGallery = data != null && data.getBooleanExtra(EXTRA_OPEN_GALLERY, false);
        filePath = data == null ? null : data.getStringExtra(EXTRA_LOCAL_PHOTO_PATH);
        // A null or empty path gives a null file, so isFileAvailable is false and every share tap
        // shows the cannot-share error.
        file = TextUtils.isEmpty(filePath) ? null : new File(filePath);

        // If file path exists in this class and is recreated, invalidate any caches of file
        if (file != null && file.exists()) {
            PregBabyPicasso.get(this).invalidate(file);
            PregBabyPicassoCache.get(this).invalidate(file);
        }
    }

    @Override
    public void onClick(View v) {
        // Done is checked before file availability, so it works even without a file; onDoneClicked
        // runs before finish so subclass work happens while the activity is still alive.
        if (v.getId() == R.id.done) {
            onDoneClicked();
            finish();
        } else if (isFileAvailable()) {
            Intent shareIntent = new Intent();
            try {
                // The outer container and its inner button lead to the same branch, so a tap on
                // either shares the same way.
                if (v.getId() == R.id.instagram_container || v.getId() == R.id.instagram_button) {
                    if (isAppInstalled("com.instagram.android")) {
                        shareIntent.setPackage("com.instagram.android");
                        shareIntent = setupInstagramShareIntent(shareIntent);
                    } else {
                        // When the target app is missing, this opens its store listing instead: a
                        // market URI when the store app is installed, otherwise the web listing
                        // URL, with the package id appended in both cases.
                        shareIntent.setAction(Intent.ACTION_VIEW);
                        shareIntent.setData(Uri.parse(
                                (isAppInstalled("com.android.vending") ? "market://details?id=" :
                                        "https://play.google.com/store/apps/details?id=") +
                                        "com.instagram.android"
                        ));
                    }
                    // Launched without expecting a result; tracking only runs if startActivity
                    // does not throw, so a failed launch is never counted as a share.
                    startActivity(shareIntent);
                    trackShare(ShareType.INSTAGRAM);
                } else if (v.getId() == R.id.facebook_container || v.getId() == R.id.facebook_button) {
                    if (isAppInstalled("com.facebook.katana")) {
                        shareIntent.setPackage("com.facebook.katana");
                        shareIntent = setupFacebookShareIntent(shareIntent);
                    } else {
                        shareIntent.setAction(Intent.ACTION_VIEW);
                        shareIntent.setData(Uri.parse(
                                (isAppInstalled("com.android.vending") ? "market://details?id=" :
                                        "https://play.google.com/store/apps/details?id=") +
                                        "com.facebook.katana"
                        ));
                    }
                    startActivity(shareIntent);
                    trackShare(ShareType.FACEBOOK);
                } else if (v.getId() == R.id.email_container || v.getId() == R.id.email_button) {
                    shareIntent = setupEmailShareIntent(shareIntent);
                    // Email and the generic chooser go through the result helper with request code
                    // 0 instead of a plain startActivity.
                    startActivityForResultCompat(shareIntent, 0);
                    trackShare(ShareType.EMAIL);
                } else {
                    shareIntent = setupDefaultShareIntent(shareIntent);
                    startActivityForResultCompat(shareIntent, 0);
                    trackShare(ShareType.MORE);
                }
            } catch(ActivityNotFoundException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log(e.toString());
                showCantShareError();
            }
        } else {
            // Image not ready to dispatch yet
            showCantShareError();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated and every container, button and the done view get this activity
        // as their listener before any state is read, so onClick handles all of them.
        binding = ActivityShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.instagramContainer.setOnClickListener(this);
        binding.instagramButton.setOnClickListener(this);
        binding.facebookContainer.setOnClickListener(this);
        binding.facebookButton.setOnClickListener(this);
        binding.emailContainer.setOnClickListener(this);
        binding.emailButton.setOnClickListener(this);
        binding.moreContainer.setOnClickListener(this);
        binding.moreButton.setOnClickListener(this);
        binding.done.setOnClickListener(this);

        // Runs before injection; this works because it only reads the launch intent and the
        // image-cache singletons, not injected fields.
        initVariables();
        // Must come before the next line, which uses the injected view-model factory.
        PregBabyApplication.getDaggerComponent().inject(this);
        bumpieMemoryViewModel = new ViewModelProvider(this, bumpieMemoryViewModelFactory).get(BumpieMemoryViewModel.class);

        // The save is requested before the status observer is attached, and the abstract setup
        // steps for the thumbnail and caption run last, after file and filePath are set.
        saveBumpieMemoryToDb();

        observeAddRecordStatus();

        setupActionBar();

        // Set thumbnail
        setThumbnail();

        setCaption();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item still finishes the activity, even though setupActionBar hides the up
        // button.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resolves the drawable against the current theme, so theme attributes inside it take their
     * themed values.
     */
    protected void setDoneButtonBackground(int resId) {
        binding.done.setBackground(ResourcesCompat.getDrawable(getResources(), resId, getTheme()));
    }
}
