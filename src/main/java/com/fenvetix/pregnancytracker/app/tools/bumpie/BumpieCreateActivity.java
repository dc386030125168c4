/*
 * Creates a weekly bump photo. It launches a camera activity, and after an OK result it builds a
 * Bumpie on a background task and shows it with a note field. On Done it saves the Bumpie,
 * broadcasts it and tracks the event. mCurrAction carries the state between calls:
 * onActivityResult switches it to CREATE_BUMPIE, so the onResume that follows renders the flag
 * view and processes the stored result instead of relaunching the camera. The nested builder
 * decodes a centered square from the temporary photo and writes square and thumbnail files to
 * private storage, plus a plain copy and a flag-stamped copy to a public pictures folder. Pressing
 * back in the preview returns to the camera, and the next onStop discards the old preview.
 */
package com.fenvetix.pregnancytracker.app.tools.bumpie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.pregbaby.util.OkDialog;
import com.fenvetix.app.utils.FileUtils;
import com.fenvetix.app.utils.ImageUtils;
import com.fenvetix.app.widget.EditTextWithHint;
import com.fenvetix.app.widget.FullscreenProgressDialog;
import com.fenvetix.calendarapp.app.BaseActionBarActivity;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.PregDatastore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BumpieCreateActivity extends BaseActionBarActivity {
    public static final String BUMPIE_RESULT_EXTRA = "BumpieCreateActivity_result_extra";
    /**
     * Action of the local broadcast sent when Done is tapped; the new Bumpie travels under
     * BUMPIE_RESULT_EXTRA.
     */
    public static final String BUMPIE_CREATE_BROADCAST = "bumpie-create-broadcast";
    /**
     * Read in onCreate with a default of -1 and forwarded to the camera activity; a missing extra
     * makes the week label read "-1 WEEKS".
     */
    public static final String BUMPIE_WEEK_EXTRA = "acquire_bumpie_week_extra";
    public static final String BUMPIE_IS_PRIOR = "bumpie_is_prior_extra";
    public static final String EXTRA_REFERER = "BumpieCreateActivity_extras_Referer";


    @SuppressWarnings("unused")
    private static final String LOGTAG = BumpieCreateActivity.class.getName();
    /**
     * onActivityResult checks only the result code and never compares this value.
     */
    public static int REQUEST_CODE_PHOTO = 1;
    private static final String WEEK_FMT = "%d WEEKS";

    private boolean mIsPrior;
    private int mWeek; //week of the bumpie acquisition
    private String mReferer;
    private Bumpie mCreateBumpie;
    /**
     * Holds the temporary, square and thumbnail paths for the current shot. A new helper is made
     * each time the camera is launched, and the old one is cleaned up first when the user retakes.
     */
    private BumpiePhotoPathHelper mProcessPhoto;

    /**
     * Used to determine what to do in the onResume method
     */
    private enum Action {
        ACQUIRE_PHOTO, CREATE_BUMPIE
    };
    /**
     * Variable used as state, what action should be performed next
     */
    private Action mCurrAction;
    /**
     * Kept from onActivityResult until the following onResume, which runs after the result has
     * been delivered and hands this intent to the builder.
     */
    private Intent mPhotoResult;
    private ImageView mPreviewPhotoView;
    /**
     * The built Bumpie; while it is non-null, onResume only rebinds the preview instead of
     * rebuilding.
     */
    private Bumpie mBumpie;
    /**
     * Set when back is pressed in the preview, so that the next onStop drops the old Bumpie and
     * its views.
     */
    private boolean mRetakingPhoto = false;
    /**
     * The flag view rendered to a bitmap in onResume; the builder later stamps it onto the public
     * copy.
     */
    private Bitmap mFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bumpie_edit_layout);

        mPreviewPhotoView = (ImageView)findViewById(R.id.bumpie_image);

        // The preview and the note stay hidden until editBumpie reveals them.
        findViewById(R.id.bumpie_preview_photo).setVisibility(View.INVISIBLE);
        findViewById(R.id.bumpie_edit_note).setVisibility(View.INVISIBLE);

        // start at the ACQUIRE_PHOTO action
        mCurrAction = Action.ACQUIRE_PHOTO;

        Intent intent = getIntent();
        mIsPrior = intent.getBooleanExtra(BUMPIE_IS_PRIOR, false);
        mWeek = intent.getIntExtra(BUMPIE_WEEK_EXTRA, -1);
        mReferer = intent.getStringExtra(EXTRA_REFERER);

        ((TextView) this.findViewById(R.id.bumpie_camerapromo_week_label))
                .setText(String.format(WEEK_FMT, mWeek));

        setTitleWithFont("Preview");
    }

    /**
     * Render the given view into a bitmap.
     */
    private Bitmap getScreenViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);

        // Without it the view will have a dimension of 0,0 and the bitmap will
        // be null
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache(true);
        // Copies the cache so the returned bitmap outlives the cache, which is cleared on the next
        // line.
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false); // clear the cache, save the memory

        return b;
    }

    @Override
    public void onResume() {
        super.onResume();

        // True on the first resume and again after a retake; each launch gets a fresh path helper
        // for the new shot.
        if (Action.ACQUIRE_PHOTO == mCurrAction) {
            mProcessPhoto = new BumpiePhotoPathHelper(this, mWeek);
            startCameraActivity(mProcessPhoto, mIsPrior);
        } else if (Action.CREATE_BUMPIE == mCurrAction) {
            // The flag is rendered here on the UI thread, before the background task that reads it
            // through the builder.
            mFlag = getScreenViewBitmap(findViewById(R.id.bumpie_detail_flag));
            handleCaptureResultIntent(mPhotoResult);
        }
    }

    @Override
    protected boolean shouldOverrideAnimations() {
        return false;
    }

    private void handleCaptureResultIntent(Intent data) {
        // Builds only once. A later resume with mBumpie already set just rebinds the preview, and
        // a null build result shows an error dialog whose OK button finishes the activity.
        if (null == mBumpie) {
            final FullscreenProgressDialog fppd = new FullscreenProgressDialog(this);
            new AsyncTask<Intent, Void, Bumpie>() {
                @Override
                protected void onPreExecute() {
                    fppd.show();
                }

                @Override
                protected Bumpie doInBackground(Intent... params) {
                    return newBumpieFromPhotoResult(params[0]);
                }

                @Override
                protected void onPostExecute(Bumpie bumpie) {
                    if (null == bumpie) {
                        fppd.dismiss();
                        OkDialog.newErrorDialog(BumpieCreateActivity.this,
                                "Bumpie creation failed.", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                        return;
                    }
                    mBumpie = bumpie;
                    fppd.dismiss();
                    editBumpie(mBumpie);
                }
            }.execute(data);
        } else {
            editBumpie(mBumpie);
        }
    }

    @SuppressLint("InlinedApi")
    private void startCameraActivity(BumpiePhotoPathHelper photos, boolean isPrior) {
        Intent cameraIntent = new Intent(this, BumpieCameraActivity.class);
        // The camera writes to this temporary file, and the builder later decodes the photo from
        // the same file.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photos.getTempFile().getAbsolutePath());
        cameraIntent.putExtra(BUMPIE_WEEK_EXTRA, mWeek);
        // The tooltip follows the prior flag on the first launch; a retake always passes false.
        cameraIntent.putExtra("BumpieCameraActivity_extras_ShowTooltip", isPrior);
        cameraIntent.putExtra(BumpieCreateActivity.EXTRA_REFERER, mReferer);

        startActivityForResult(cameraIntent, REQUEST_CODE_PHOTO);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, cancel included, closes the activity. OK stores the intent and
        // switches the state so the next onResume builds the Bumpie.
        if (RESULT_OK == resultCode) {
            mCurrAction = Action.CREATE_BUMPIE;
            mPhotoResult = data;
        } else {
            finish();
        }
    }

    /**
     * Runs on the background thread and picks the source from the photo_source extra. Gallery
     * content is first copied into the temporary file, while the camera has already written there.
     * A failed copy requests finish and falls through to null, as does an unknown source.
     */
    private Bumpie newBumpieFromPhotoResult(Intent data) {
        if (resultIsGallery(data)) {
            try {
                copyGalleryPhoto(data.getData(), mProcessPhoto.getTempFile());
                return processPhoto(mProcessPhoto);
            } catch (Exception e) {
                Log.e(LOGTAG, "Failed to copy bumpie: " + e.getMessage());
                finish();
            }
        } else if (resultIsCamera(data)) {
            return processPhoto(mProcessPhoto);
        }
        Log.e(LOGTAG, "Unknown return type from camera");
        return null;
    }

    private void copyGalleryPhoto(Uri srcUri, File targetFile) throws IOException {
        // Writes the content behind the URI into the helper's temporary file, where processPhoto
        // expects the photo.
        FileUtils.copy(this, srcUri, mProcessPhoto.getTempFile());
    }

    private boolean resultIsCamera(Intent data) {
        return data.getStringExtra("photo_source").equals(
                "from_camera");
    }

    private boolean resultIsGallery(Intent data) {
        return data.getStringExtra("photo_source").equals(
                "from_gallery");
    }

    /**
     * The builder needs the flag bitmap captured in onResume. Any exception is logged, finish is
     * requested, and null is returned.
     */
    private Bumpie processPhoto(BumpiePhotoPathHelper photos) {
        Bumpie newBumpie = null;
        try {
            BumpieBuilder builder = new BumpieBuilder(this, mFlag);
            newBumpie = builder.setWeek(mWeek)
                    .scaleCropAndSavePhotos(photos).create();
        } catch (Exception e) {
            Log.e(LOGTAG, "Failed to create bumpie: " + e.getMessage());
            finish();
        }

        return newBumpie;
    }

    private void editBumpie(final Bumpie bumpie) {
        ImageView bumpiePhoto = (ImageView) findViewById(R.id.bumpie_image);
        // Shows the square photo produced by the builder.
        bumpiePhoto.setImageDrawable(new BitmapDrawable(getResources(), bumpie.getSquarePhoto()));

        final EditTextWithHint noteView = (EditTextWithHint) findViewById(R.id.bumpie_edit_note);
        noteView.setVisibility(View.VISIBLE);

        View doneButton = findViewById(R.id.bumpie_done_button);

        findViewById(R.id.bumpie_preview_photo).setVisibility(View.VISIBLE);

        // The note and a current timestamp are copied onto the Bumpie only at click time, so edits
        // made before Done are kept.
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bumpie.setNote(noteView.getEditText().getText().toString());
                bumpie.setTs(System.currentTimeMillis());
                onDoneClicked(bumpie);
            }
        });
    }

    /**
     * Persists the Bumpie, notifies local listeners, tracks the week, then closes.
     */
    private void onDoneClicked(Bumpie bumpie) {
        saveBumpie(bumpie);
        broadcastNewBumpie(bumpie);

        // An anonymous HashMap subclass with an instance initializer holding the single "week"
        // entry.
        Map<String, String> ctxtData = new HashMap<String, String>(1) {
            {
                put("week", Integer.toString(mBumpie.getWeek()));
            }
        };
        TrackingHelper.getInstance().trackEvent("Bumpie Create", ctxtData, this);

        finish();
    }

    private void broadcastNewBumpie(Bumpie bumpie) {
        Intent bumpieBroadcast = new Intent(BUMPIE_CREATE_BROADCAST);
        bumpieBroadcast.putExtra(BUMPIE_RESULT_EXTRA, bumpie);
        LocalBroadcastManager.getInstance(this).sendBroadcast(bumpieBroadcast);
    }

    private void saveBumpie(Bumpie bumpie) {
        PregDatastore.getInstance(this).addBumpie(bumpie);
    }

    public void onBackPressed() {
        // Before an OK camera result, back deletes the temporary files and closes. In the preview,
        // back deletes the current photos and relaunches the camera with a new helper; the stale
        // Bumpie is cleared in onStop.
        if (Action.ACQUIRE_PHOTO == mCurrAction) {
            mProcessPhoto.cleanup();
            finish();
        } else if (Action.CREATE_BUMPIE == mCurrAction) {
            mRetakingPhoto = true;
            mCurrAction = Action.ACQUIRE_PHOTO;
            mProcessPhoto.cleanup();
            mProcessPhoto = new BumpiePhotoPathHelper(this, mWeek);
            startCameraActivity(mProcessPhoto, false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Acts only after a retake: it drops the preview image, recycles the Bumpie's bitmaps and
        // hides the preview and note. Nulling mBumpie makes the next OK result build a fresh
        // Bumpie.
        if (mRetakingPhoto && (null != mBumpie)) {
            mRetakingPhoto = false;

            // un-memoize
            mPreviewPhotoView.setImageBitmap(null);
            mBumpie.recycleBitmaps();
            mBumpie = null;

            // hide irrelevant views
            this.findViewById(R.id.bumpie_preview_photo).setVisibility(View.INVISIBLE);
            this.findViewById(R.id.bumpie_edit_note).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns 1 when the image already fits. For a 4000x3000 image with a 1000x1000 request, the
     * halves are 2000 and 1500; size 1 passes the loop and becomes 2, then 1500/2=750 fails, so 2
     * is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Half of the height and width of the image
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;

            // Choose the largest power of 2 that keeps both halved
            // dimensions larger than the requested height and width.
            while (heightRatio / inSampleSize > reqHeight && widthRatio / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * scaleCropAndSavePhotos must run before create, because it sets the path helper that create
     * wraps into the Bumpie.
     */
    private static class BumpieBuilder {

        private static final String BUMPIES_PUBLIC_DIR = "Bumpies";

        private Context mCtxt;
        private int mWeek;
        private BumpiePhotoPathHelper mPathHelper;
        private File mPhotoDir;
        private final Bitmap mFlag;

        public BumpieBuilder(Context ctxt, Bitmap flag) {
            mCtxt = ctxt;
            // Public pictures directory; step 6 adds the Bumpies subfolder under it.
            mPhotoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            mFlag = flag;
        }

        public BumpieBuilder setWeek(int week) {
            mWeek = week;
            return this;
        }

        public BumpieBuilder scaleCropAndSavePhotos(BumpiePhotoPathHelper newBumpie)
                throws IOException {
            mPathHelper = newBumpie;
            System.gc();

            FileOutputStream fos = null;
            Bitmap sqBitmap = null;
            Bitmap thumbBitmap = null;

            // 1. Get rotation
            int rotation = ImageUtils.getRotationInDegrees(newBumpie.getTempFile().getAbsolutePath());

            // 2. Read the source dimensions and pick a sample size that keeps
            //    the shorter side at or below 1920 pixels.
            BitmapFactory.Options dimensionOpts = new BitmapFactory.Options();
            // Decoding is mutable so the flag can later be drawn in place; the sample size is
            // computed from the bounds read next.
            final BitmapFactory.Options optionsForDecode = new BitmapFactory.Options();
            optionsForDecode.inSampleSize = 1;

            dimensionOpts.inJustDecodeBounds = true;
            optionsForDecode.inMutable = true;
            BitmapFactory.decodeFile(newBumpie.getTempFile().getAbsolutePath(), dimensionOpts);

            // For example, a 4000x3000 photo has a shorter side of 3000; 3000/1 exceeds 1920 so
            // the size becomes 2, then 1500 stops the loop.
            while ((Math.min(dimensionOpts.outHeight, dimensionOpts.outWidth)
                    / optionsForDecode.inSampleSize) > 1920) {
                optionsForDecode.inSampleSize *= 2;
            }

            // 3. Decode the centered square region of the source
            int top = 0, bottom = dimensionOpts.outHeight, left = 0, right = dimensionOpts.outWidth;
            // For 4000x3000 the padding is 500, so left=500 and right=3500 give a 3000x3000
            // centered region.
            int stylePadding = Math.abs(dimensionOpts.outWidth - dimensionOpts.outHeight) / 2;

            if (dimensionOpts.outWidth > dimensionOpts.outHeight) {
                left += stylePadding;
                right -= stylePadding;
            } else {
                top += stylePadding;
                bottom -= stylePadding;
            }

            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(
                    newBumpie.getTempFile().getAbsolutePath(), false);
            // The sample size applies to the region, so a 3000-pixel square decodes at 1500.
            sqBitmap = decoder.decodeRegion(new Rect(left, top, right, bottom), optionsForDecode);
            decoder.recycle();

            // 4. Scale the bitmap, rotate if necessary
            sqBitmap = ImageUtils.scaleMin(sqBitmap, 960, true);
            sqBitmap = ImageUtils.rotateIfNecessary(sqBitmap, rotation, true);
            // Private square copy, written before the thumbnail is derived from the same bitmap.
            saveContent(mCtxt, sqBitmap, newBumpie.getSquareFile());
            System.gc();

            // 5. Create thumbnail
            thumbBitmap = ImageUtils.scaleMin(sqBitmap, 200, false);
            saveContent(mCtxt, thumbBitmap, newBumpie.getThumbFile());

            // 6. Save square photo to public dir
            File dir = new File(mPhotoDir, BUMPIES_PUBLIC_DIR);
            // Public copies are written only if the folder exists or can be created; otherwise
            // this step is skipped. Names depend only on the week, so a second Bumpie for the same
            // week overwrites them.
            if (dir.exists() || dir.mkdir()) {
                File imgFile = new File(dir, "bumpie_week_" + mWeek + ".jpg");
                File flagFile = new File(dir, "bumpie_week_" + mWeek + "_flag.jpg");

                //Saving without the flag
                fos = new FileOutputStream(imgFile);
                sqBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.close();

                //A Canvas needs a mutable bitmap, so an immutable one is
                //reloaded as mutable from the file just saved.
                if (!sqBitmap.isMutable())
                {
                    sqBitmap.recycle();
                    System.gc();

                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = 1;
                    opts.inMutable = true;

                    sqBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), opts);
                }

                //Add the flag watermark
                fos = new FileOutputStream(flagFile);
                // Places the flag at the bottom-right, raised by the margin dimension. For
                // example, a 960-pixel canvas with a 200x100 flag and a 24-pixel margin puts the
                // flag's corner at (760, 836).
                Canvas canvas = new Canvas(sqBitmap);

                canvas.drawBitmap(mFlag,
                        canvas.getWidth() - mFlag.getWidth(),
                        canvas.getHeight() - (mFlag.getHeight()
                                + mCtxt.getResources().getDimension(R.dimen.bumpie_flag_margin_bottom)),
                        new Paint());

                sqBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.close();


                //Scanning both images.
                MediaScannerConnection.scanFile(mCtxt,
                        new String[] { imgFile.getPath(), flagFile.getPath() },
                        null, null);
            }

            sqBitmap.recycle();
            System.gc();

            thumbBitmap.recycle();
            System.gc();

            return this;
        }

        /**
         * Only the name of dest is used. openFileOutput in private mode writes the file into the
         * app's internal files directory, replacing any earlier file with that name.
         */
        private static void saveContent(Context ctxt, Bitmap content, File dest)
                throws FileNotFoundException {
            FileOutputStream fos = ctxt.openFileOutput(dest.getName(), Context.MODE_PRIVATE);
            try {
                content.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(LOGTAG, "Failed to close bumpie file: " + e.getMessage());
                }
            }
        }

        /**
         * Combines the week with the paths recorded by scaleCropAndSavePhotos.
         */
        public Bumpie create() {
            return Bumpie.factory(mWeek, mPathHelper);
        }

    }

}
