/*
 * Shows the member's children in a list and lets the user change a child's photo or name. A photo
 * change runs three loaders in turn. After the camera or gallery returns, loader 5 fetches an
 * upload receipt and URL, loader 6 uploads the image, and loader 7 claims the upload as the
 * child's avatar; the chosen child id and the receipt are kept in fields between steps. Edited
 * children are sent to SaveChildService, and a "saved_child_response" local broadcast refreshes
 * the list. A pending name edit recorded by childNameBackup is saved when the activity pauses or
 * when a photo upload finishes.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.permissions.Permissions;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.analytics.Tracker;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.loader.ClaimAvatarLoader;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.loader.PhotoReceiptLoader;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.loader.PhotoUploadLoader;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.loader.SaveChildService;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.ClaimAvatar;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.PhotoReceipt;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@TrackPageView(value = "Drawer | Profile", appCategory = "Drawer")
public class ProfileActivity extends BaseActivity implements Permissions.PermissionCallback {
    /**
     * One request code serves both camera and gallery, so onActivityResult handles their results
     * the same way.
     */
    public static final int PROF_PIC_CAPTURE_REQUEST = 300;

    private static final String IMAGE_TYPE = "image/*";
    private static final String PHOTO_UPLOAD_FILENAME = "temp_prof_photo_upload";
    private static final String PHOTO_UPLOAD_EXTENSION = ".jpg";

    private ProfileAdapter mAdapter;
    /**
     * Holds the picked or captured image from onActivityResult until the receipt step passes it to
     * the upload loader.
     */
    private Uri mImageUri;
    /**
     * File the camera writes into; null if it could not be created, in which case the camera
     * button starts nothing.
     */
    private File mPhotoUploadFile;
    /**
     * -1 means no child is chosen; handleUploadPhoto requires a value above zero.
     */
    private long mChildId;
    /**
     * Receipt from step 5, reused in steps 6 and 7 and cleared once the claim starts.
     */
    private String mReceipt;
    /**
     * Set after a successful claim so the next refreshAdapter clears the loading row exactly once.
     */
    private boolean mClaimingNewAvatar;
    /**
     * tempChild and tempChildName hold a name edit not yet saved, applied on pause or after an
     * upload.
     */
    private ChildViewModel tempChild;
    private String tempChildName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PregBabyApplication.getDaggerComponent().inject(this);

        setContentView(R.layout.activity_profile);

        init();
        // A camera capture may return to a recreated activity: it wrote to the file saved here,
        // for the child picked before.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            // init has already created a fresh temp file, so it is replaced here; otherwise the
            // camera's output would not be found.
            mPhotoUploadFile = new File(savedInstanceState.getString("photo_file"));
            mChildId = savedInstanceState.getLong("child_id", -1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPhotoUploadFile != null) {
            outState.putString("photo_file", mPhotoUploadFile.getPath());
        }
        // Saved even when it is -1, so restoring keeps the no-child state.
        outState.putLong("child_id", mChildId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAdapter();
        refreshMember();
        // The receiver is registered only while resumed; responses that arrive while paused are
        // handled by the refresh at the top of onResume instead.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, new IntentFilter("saved_child_response"));
    }


    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        // Applies the pending name and saves it; updateEditedChild then clears tempChild because
        // the ids match.
        if(tempChild != null){
            tempChild.setName(tempChildName);
            updateEditedChild(tempChild);
        }
    }

    public void refreshAdapter() {
        // Clears the loading row only after a claim has succeeded, then resets the flag.
        if (mClaimingNewAvatar) {
            mAdapter.setLoadingChildId(-1);
            mClaimingNewAvatar = false;
        }
        mAdapter.refresh();
    }


    private void init() {
        // Runs before state is restored in onCreate, so restored values override these defaults.
        mChildId = -1;
        mClaimingNewAvatar = false;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.drawer_profile));
        }

        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ProfileAdapter(this);
        recycler.setAdapter(mAdapter);

        // Called on each creation; createTempFile makes a new uniquely named file each time.
        createTempPhotoFile();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button closes the screen; other items fall through to the base class.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }


    /**
     * Create a temporary file that receives photos taken with the camera for upload.
     */
    private void createTempPhotoFile() {
        try {
            // createTempFile inserts a unique part between prefix and suffix and creates the empty
            // file in the app's external pictures directory.
            mPhotoUploadFile = File.createTempFile(
                    PHOTO_UPLOAD_FILENAME,
                    PHOTO_UPLOAD_EXTENSION,
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            );
        } catch (IOException ex) {
            mPhotoUploadFile = null;
        }
    }


    public File getPhotoUploadFile() {
        return mPhotoUploadFile;
    }


    /**
     * Shared failure path for every photo step: a toast, then the loading row is cleared.
     */
    private void displayError() {
        Toast.makeText(this, getResources().getString(R.string.upload_failure), Toast.LENGTH_SHORT).show();
        if (mAdapter != null) {
            mAdapter.setLoadingChildId(-1);
        }
    }


    /**
     * Sends the child, serialized as JSON, with the auth token to SaveChildService. The analytics
     * event is built first, and it resets the change flags, so the serialized child carries them
     * cleared.
     */
    public void updateEditedChild(ChildViewModel child){
        MemberViewModel member = ((PregBabyApplication) mApplication).getMember();
        if(member != null){
            sendLocalyticsProfileEditedCustomEvent(child);
            Intent saveChildrenIntent = new Intent(this, SaveChildService.class);
            Bundle args = new Bundle();
            args.putString("edited_child", gson.toJson(child));
            args.putString("auth_token", member.getAuthToken());
            saveChildrenIntent.putExtras(args);
            Tracker.updateUserStage(((PregBabyApplication)mApplication).getMember().getActiveChild().getUserStage());
            startService(saveChildrenIntent);

        }
        // Clears the pending rename only when the saved child is that same child; saving another
        // child keeps it.
        if(tempChild != null && child.getId() == tempChild.getId()){
            tempChild = null;
            tempChildName = null;
        }

    }

    private void sendLocalyticsProfileEditedCustomEvent(ChildViewModel child) {
        Tracker.init(this,null, "Custom Event","Localytics")
                .setCustomLocalyticsEventName("Profile edited")
                .setCustomLocalyticsAttributes(getLocalyticsCustomEventAttributes(child))
                .track();
    }

    /**
     * Each of the four change flags maps to "Set" or "Changed" versus "No change" and is reset, so
     * the next save reports only new edits. For example, a changed gender "Female" gives "Set
     * female". "Active child switch" is always "No" here.
     */
    private Map<String,String> getLocalyticsCustomEventAttributes(ChildViewModel child) {
        HashMap<String, String> localyticsAttributes = new HashMap<>();
        if(child.isNameChanged()){
            child.setNameChanged(false);
            localyticsAttributes.put("Name", "Set");
        } else {
            localyticsAttributes.put("Name", "No change");
        }
        if(child.isGenderChanged()){
            child.setGenderChanged(false);
            localyticsAttributes.put("Gender", "Set" + ' ' + child.getGender().toLowerCase());
        } else {
            localyticsAttributes.put("Gender", "No change");
        }
        if(child.isPhotoChanged()){
            child.setPhotoChanged(false);
            localyticsAttributes.put("Photo", "Set");
        } else {
            localyticsAttributes.put("Photo", "No change");
        }
        if(child.isBirthDateChanged()){
            child.setBirthDateChanged(false);
            localyticsAttributes.put("Birthdate", "Changed");
        } else {
            localyticsAttributes.put("Birthdate", "No change");
        }

        localyticsAttributes.put("Active child switch", "No");
        return localyticsAttributes;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than a successful result for this request code skips to clearing the
        // loading row below.
        if (requestCode == PROF_PIC_CAPTURE_REQUEST && resultCode == RESULT_OK) {
            BCMember member = mDatastore.getMember();
            if (member != null) {
                mImageUri = null;
                // The gallery returns a URI in data; without one, the temp file the camera wrote
                // to is used.
                if (data != null && data.getData() != null) {
                    mImageUri = data.getData();
                } else if (mPhotoUploadFile != null && mPhotoUploadFile.exists()) {
                    mImageUri = Uri.fromFile(mPhotoUploadFile);
                }
                if (mImageUri != null) {
                    Bundle args = new Bundle();
                    args.putString("auth_token", member.payload.member.authToken);
                    // restartLoader replaces any earlier loader with id 5, and forceLoad starts it
                    // at once.
                    getSupportLoaderManager().restartLoader(5, args, this).forceLoad();
                    return;
                }
            }
        }
        // Reached on cancel, on a missing member or on a missing image URI.
        if (mAdapter != null) {
            mAdapter.setLoadingChildId(-1);
        }
    }


    /**
     * Ids 5, 6 and 7 are the photo steps; any other id goes to the base class.
     */
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Loader loader;
        switch (id) {
            case 5:
                loader = new PhotoReceiptLoader(this, args);
                break;
            case 6:
                loader = new PhotoUploadLoader(this, args);
                break;
            case 7:
                loader = new ClaimAvatarLoader(this, args);
                break;
            default:
                loader = super.onCreateLoader(id, args);
                break;
        }
        return loader;
    }


    @Override
    public void onLoadFinished(Loader loader, Object data) {
        switch (loader.getId()) {
            case 5:
                handlePhotoReceipt(data);
                break;
            case 6:
                // The upload's result object is ignored; whether to continue depends on the stored
                // receipt and child id.
                handleUploadPhoto();
                break;
            case 7:
                handleClaimAvatar(data);
                break;
            default:
                super.onLoadFinished(loader, data);
                break;
        }
    }


    private void handlePhotoReceipt(Object data) {
        if (data != null && data instanceof PhotoReceipt) {
            PhotoReceipt receipt = (PhotoReceipt) data;
            // Needs at least one receipt, an upload URL and an image; only the first receipt is
            // used.
            if (receipt.payload.receipts != null && receipt.payload.receipts.size() > 0 && !TextUtils.isEmpty(receipt.payload.uploadURL) && mImageUri != null) {
                mReceipt = receipt.payload.receipts.get(0);
                if (!TextUtils.isEmpty(mReceipt) && mImageUri != null) {
                    Bundle args = new Bundle();
                    args.putParcelable("image_uri", mImageUri);
                    args.putString("image_receipt", mReceipt);
                    args.putString("upload_url", receipt.payload.uploadURL);
                    getSupportLoaderManager().restartLoader(6, args, this).forceLoad();
                    return;
                }
            }
        }
        displayError();
    }


    private void handleUploadPhoto() {
        BCMember member = mDatastore.getMember();
        // A child id above zero proves a child was chosen before the photo was taken.
        if (member != null && !TextUtils.isEmpty(mReceipt) && mChildId > 0) {
            // A pending name edit is saved now, marked as a photo change for the analytics event.
            if (tempChild != null) {
                tempChild.setPhotoChanged(true);
                updateEditedChild(tempChild);
            }
            Bundle args = new Bundle();
            args.putString("auth_token", member.payload.member.authToken);
            args.putString("receipt", mReceipt);
            args.putLong("baby_id", mChildId);
            getSupportLoaderManager().restartLoader(7, args, this).forceLoad();
            // Cleared so a later upload cannot reuse this receipt or child.
            mReceipt = null;
            mChildId = -1;
        } else {
            displayError();
        }
    }


    private void handleClaimAvatar(Object data) {
        if (data != null && data instanceof ClaimAvatar) {
            ClaimAvatar ca = (ClaimAvatar) data;
            // The claim counts as successful only if it returned at least one image.
            if (ca.payload != null && ca.payload.claim != null && ca.payload.claim.images != null && ca.payload.claim.images.size() > 0) {
                mClaimingNewAvatar = true;
                refreshMember();
                return;
            }
        }
        displayError();
    }


    /**
     * Must be called before the photo dialog, since the loading row and the claim step use this
     * id.
     */
    public void setChildId(long id) {
        mChildId = id;
    }


    @Override
    public void showRational(String permission) {
        //do nothing.
    }

    @Override
    public void allPermissionsGranted() {
        showPhotoDialog();
    }

    /**
     * The dialog is shown whatever the result; its buttons reflect only the permissions now
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        showPhotoDialog();
    }

    public void showPhotoDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(ProfileActivity.this);
        builder.theme(Theme.LIGHT);
        builder.content(R.string.upload_photo);
        builder.forceStacking(true);
        builder.cancelable(true);
        builder.btnStackedGravity(GravityEnum.START);
        // The camera button appears only with CAMERA permission, and the gallery button only with
        // WRITE_EXTERNAL_STORAGE; with neither, the dialog shows just its text.
        if (ContextCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            builder.positiveText(R.string.upload_photo_camera);
        }
        if (ContextCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            builder.negativeText(R.string.upload_photo_gallery);
        }
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                File f = ((ProfileActivity) ProfileActivity.this).getPhotoUploadFile();
                if (f != null) {
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // pass temp file info as a content URI of the app's FileProvider.
                    i.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ProfileActivity.this, getPackageName() + ".provider", f));
                    startActivityForResult(i, PROF_PIC_CAPTURE_REQUEST);
                    // Marks the chosen child's row as loading until the flow succeeds or
                    // displayError runs.
                    mAdapter.setLoadingChildId(mChildId);
                }
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setType(IMAGE_TYPE);
                startActivityForResult(i, PROF_PIC_CAPTURE_REQUEST);
                mAdapter.setLoadingChildId(mChildId);
            }
        });
        builder.build().show();
    }
    /**
     * Records an unsaved name with its child; the name is applied and saved on pause or after an
     * upload.
     */
    public void childNameBackup(String name, ChildViewModel originalChild){
        tempChild = originalChild;
        tempChildName = name;
    }
    /**
     * A finished save reloads the list from current data.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "saved_child_response":
                    refreshAdapter();
                    break;
            }
        }
    };
}
