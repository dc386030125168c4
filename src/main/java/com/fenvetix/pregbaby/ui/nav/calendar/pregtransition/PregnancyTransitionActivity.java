/*
 * Runs the screen where a pregnancy becomes a birth: a congratulation video plays first, then a
 * form fragment slides in, and this activity carries out the form's requests. A profile photo is
 * taken with the camera or picked from the gallery. It then passes through three chained loaders,
 * a receipt request (id 5), an upload (id 6) and an avatar claim (id 7), each started from the
 * previous one's result, and any failed step ends in a snackbar. Child edits go to a background
 * service whose answer comes back as a local broadcast, received only while the activity is
 * resumed. The temp photo file and the sent birthdate are saved across recreation.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.pregtransition;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.permissions.Permissions;
import com.fenvetix.pregbaby.R;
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

public class PregnancyTransitionActivity extends BaseActivity implements Permissions.PermissionCallback {

    public static final String DATE_CHANGED = "date_changed";

    /**
     * The form shown after the video. It is set in startAnimation or taken from the restored
     * fragment, and is used to show photo progress, the new photo, and to re-enable its save
     * button.
     */
    private PregnancyTransitionForm formFragment;
    /**
     * Camera output target, handed to the camera as a FileProvider URI. Its path is kept across
     * recreation through onSaveInstanceState.
     */
    private File photoFile;

    private CoordinatorLayout layout;
    /**
     * Child the photo is claimed for, set by the form through setChildId and sent as baby_id to
     * the claim loader.
     */
    private long childId;
    private String oldBirthdate;
    /**
     * Chosen photo, set in onActivityResult, checked again by the receipt step and finally shown
     * in the form after a successful claim.
     */
    private Uri imageUri;
    /**
     * First receipt returned by the receipt loader; both the upload and the claim step use it.
     */
    private String receipt;

    /**
     * One request code serves both the camera and the gallery pick, so onActivityResult treats
     * both results alike.
     */
    public static final int PROF_PIC_CAPTURE_REQUEST = 300;
    private static final String PHOTO_UPLOAD_FILENAME = "temp_prof_photo_upload";
    private static final String PHOTO_UPLOAD_EXTENSION = ".jpg";

    private static final String IMAGE_TYPE = "image/*";

    /**
     * Broadcast receiver to listen to responses from the services called to make remote calls.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the save-child answer is handled. A missing result flag defaults to false and
            // counts as a failed save.
            switch (intent.getAction()) {
                case "saved_child_response":
                    savedChildSuccess(intent.getBooleanExtra("save_result", false));
                    break;
            }
        }
    };

    public static Intent getIntent(Context context) {
        return new Intent(context, PregnancyTransitionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy_transition);
        layout = (CoordinatorLayout) findViewById(R.id.layout);
        // A form restored after a configuration change is kept; otherwise the video starts.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (restored instanceof PregnancyTransitionForm) {
            formFragment = (PregnancyTransitionForm) restored;
        } else {
            loadAnimationFragment();
        }
        // A camera capture may return to a recreated activity: it wrote to the file saved here.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            photoFile = new File(savedInstanceState.getString("photo_file"));
        } else {
            createTempPhotoFile();
        }
        // A save answered after recreation compares against the birthdate sent before it.
        if (savedInstanceState != null) {
            oldBirthdate = savedInstanceState.getString("old_birthdate");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getPath());
        }
        outState.putString("old_birthdate", oldBirthdate);
    }

    public void loadAnimationFragment() {
        CongratulationVideoFragment fragment = new CongratulationVideoFragment();
        fragment.setCallback(this);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The video is shown with replace and without a back-stack entry.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();

    }

    /**
     * Called when the video ends: a new form fragment replaces the video.
     */
    public void startAnimation() {
        formFragment = new PregnancyTransitionForm();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The form enters sliding up. It is added to the back stack, but onBackPressed finishes
        // the activity instead of popping it.
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_up_out);
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment_container, formFragment).commit();
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    @Override
    public void onBackPressed() {
        // Back always closes the whole activity, whichever fragment is showing.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showRational(String permission) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both camera and gallery results arrive here. A gallery pick returns the image in
        // data.getData(). The camera writes to photoFile and may return no data, so the file is
        // used when it exists.
        if (requestCode == PROF_PIC_CAPTURE_REQUEST &&
                resultCode == RESULT_OK) {
            BCMember member = mDatastore.getMember();
            if (member != null) {
                // Cleared first so a photo from an earlier result is not reused when this result
                // carries none.
                imageUri = null;
                if (data != null && data.getData() != null) {
                    imageUri = data.getData();
                } else if (photoFile != null && photoFile.exists()) {
                    imageUri = Uri.fromFile(photoFile);
                }

                if (imageUri != null) {
                    member = mDatastore.getMember();
                    Bundle args = new Bundle();
                    args.putString("auth_token", member.payload.member.authToken);
                    // Starts the chain with the receipt request; restartLoader replaces any
                    // earlier loader with id 5, and forceLoad starts it at once.
                    getSupportLoaderManager().restartLoader(5, args, this)
                            .forceLoad();
                }
                // Progress is shown as soon as a result arrives; displayError turns it off on any
                // failed step.
                formFragment.showPhotoLoading(true);
            }
        }
    }

    // Loader ids: 5 = photo receipt, 6 = photo upload, 7 = claim avatar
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
                // Ids other than 5, 6 and 7 are left to BaseActivity.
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
                // The upload's own result is not inspected; the claim step relies on the stored
                // receipt.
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

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so save answers are received only while the
        // activity is in the foreground.
        LocalBroadcastManager.getInstance(PregnancyTransitionActivity.this)
                .unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        LocalBroadcastManager.getInstance(PregnancyTransitionActivity.this).registerReceiver(
                mBroadcastReceiver,
                new IntentFilter("saved_child_response")
        );

    }

    private void handlePhotoReceipt(Object data) {
        if (data != null && data instanceof PhotoReceipt) {
            PhotoReceipt receipt = (PhotoReceipt) data;
            // Needs at least one receipt, a non-empty upload URL and a chosen image. Only the
            // first receipt is used.
            if (receipt.payload.receipts != null && receipt.payload.receipts.size() > 0 &&
                    !TextUtils.isEmpty(receipt.payload.uploadURL) && imageUri != null) {
                this.receipt = receipt.payload.receipts.get(0);

                if (!TextUtils.isEmpty(this.receipt) && imageUri != null) {
                    Bundle args = new Bundle();
                    args.putParcelable("image_uri", imageUri);
                    args.putString("image_receipt", this.receipt);
                    args.putString("upload_url", receipt.payload.uploadURL);
                    // Chains the upload (id 6) with the image URI, its receipt and the target URL.
                    getSupportLoaderManager().restartLoader(6, args, this)
                            .forceLoad();
                    return;
                }
            }
        }
        // Any missing piece falls through to the error snackbar.
        displayError();
    }

    private void handleUploadPhoto() {
        BCMember member = mDatastore.getMember();
        // The claim ties the stored receipt to childId, using the member's auth token.
        if (member != null && !TextUtils.isEmpty(receipt)) {
            Bundle args = new Bundle();
            args.putString("auth_token", member.payload.member.authToken);
            args.putString("receipt", receipt);
            args.putLong("baby_id", childId);
            getSupportLoaderManager().restartLoader(7, args, this)
                    .forceLoad();
        } else {
            displayError();
        }
    }

    private void handleClaimAvatar(Object data) {
        if (data != null && data instanceof ClaimAvatar) {
            ClaimAvatar ca = (ClaimAvatar) data;
            // Success means the claim response lists at least one image. The member is then
            // refreshed, and the local image URI is shown in the form.
            if (ca.payload != null && ca.payload.claim != null && ca.payload.claim.images != null &&
                    ca.payload.claim.images.size() > 0) {
                refreshMember();
                formFragment.setProfilePhoto(imageUri);
                return;
            }
        }
        displayError();
    }

    @Override
    public void allPermissionsGranted() {
        // Called once permissions are granted; the dialog then shows a button only for each
        // permission already held.
        showPhotoDialog();
    }

    private void createTempPhotoFile() {
        try {
            // Creates a new temp file on every onCreate without a saved one. On IOException
            // photoFile stays null, and the camera button then does nothing.
            photoFile = File.createTempFile(PHOTO_UPLOAD_FILENAME, PHOTO_UPLOAD_EXTENSION,
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            photoFile = null;
        }
    }

    public File getPhotoUploadFile() {
        return photoFile;
    }

    private void displayError() {
        formFragment.showPhotoLoading(false);
        Snackbar snackbar = Snackbar
                .make(layout, getString(R.string.form_network_error), Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.RED);
        // The message view is found by the Material library's snackbar_text id so that its text
        // can be recoloured.
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.primary));
        snackbar.show();
    }

    /* -------------------------------------- PROFILE PHOTO CALL --------------------------------------*/
    public void showPhotoDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.theme(Theme.LIGHT);
        builder.content(R.string.upload_photo);
        builder.forceStacking(true);
        builder.cancelable(true);
        builder.btnStackedGravity(GravityEnum.START);

        // The camera button appears only with CAMERA permission and the gallery button only with
        // WRITE_EXTERNAL_STORAGE. With neither, the dialog shows just its message and can be
        // cancelled.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            builder.positiveText(R.string.upload_photo_camera);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            builder.negativeText(R.string.upload_photo_gallery);
        }

        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                File f = getPhotoUploadFile();
                if (f != null) {
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full-size image into photoFile through a content URI
                    // under the authority package name plus ".provider". onActivityResult then
                    // reads the image from that file.
                    i.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(PregnancyTransitionActivity.this,
                                    getPackageName() + ".provider", f));
                    startActivityForResult(i, PROF_PIC_CAPTURE_REQUEST);
                }
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                // Gallery pick of any image type; the chosen image's URI comes back in the result
                // data.
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setType(IMAGE_TYPE);
                startActivityForResult(i, PROF_PIC_CAPTURE_REQUEST);
            }
        });
        builder.build().show();
    }

    public static boolean isNetworkAvailable(Context c) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True while connected or connecting; with no active network it returns false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void updateChild(ChildViewModel child) {
        MemberViewModel member = mApplication.getMember();
        // When offline or without a member, failure is reported at once through the same path as a
        // failed save.
        if (isNetworkAvailable(this) && member != null) {
            // Records the birthdate that was sent, so savedChildSuccess can compare it after the
            // save. oldBirthdate is set only here (and kept across recreation), and the success
            // path dereferences it.
            oldBirthdate = child.getBirthDate();
            Intent saveChildrenIntent = new Intent(this, SaveChildService.class);
            Bundle args = new Bundle();
            // The edited child is sent as JSON, together with the member's auth token.
            args.putString("edited_child", gson.toJson(child, ChildViewModel.class));

            //Pass the member's auth token
            args.putString("auth_token", member.getAuthToken());

            saveChildrenIntent.putExtras(args);
            startService(saveChildrenIntent);

        } else {
            savedChildSuccess(false);
        }
    }

    /**
     * On success the activity always finishes. Pregnancy mode is switched off and RESULT_OK is set
     * only when the active child's birthdate equals the one sent. For example, if the form sent a
     * birthdate and the saved active child carries that same value, pregnancy mode is turned off
     * for that child's id and the stage day is recomputed. With a different value, or with no
     * active child, the activity finishes without setting a result.
     */
    private void savedChildSuccess(boolean success) {
        if (success) {
            if (mApplication.hasActiveChild()) {
                ChildViewModel child = mApplication.getMember().getActiveChild();
                if (oldBirthdate.equals(child.getBirthDate())) {
                    mDatastore.setIsInPregMode(false, child.getId());
                    // Recomputes the stage day with a null first argument, the app's
                    // pregnancy-only flag and the total pregnancy week count from resources.
                    child.setStageDay(
                            null,
                            getResources().getBoolean(R.bool.preg_phase_only),
                            getResources().getInteger(R.integer.total_pregnancy_weeks)
                    );
                    setResult(RESULT_OK);
                }
            }
            finish();
        } else {
            Toast.makeText(PregnancyTransitionActivity.this,
                    getString(R.string.edit_child_failure),
                    Toast.LENGTH_SHORT)
                    .show();
            // On failure a toast is shown and the form's button is made active again, so the save
            // can be retried.
            formFragment.setButtonToActive();
        }

    }
}
