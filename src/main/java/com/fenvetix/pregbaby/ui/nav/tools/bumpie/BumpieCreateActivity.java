/*
 * Runs the capture-and-decorate flow for one week's bumpie photo. On resume it launches the camera
 * activity, and an OK result switches mCurrAction to CREATE_BUMPIE. The next onResume then copies
 * a gallery pick into the local temp file if needed, center-crops and downscales that file, and
 * shows it behind a layout that holds stickers. A grid built from a raw JSON resource adds a
 * sticker on tap and previews it on long press. Saving takes a snapshot of the sticker layout on
 * the UI thread, then a background task writes full and thumbnail images, stores the record for
 * the active child and tracks it, and the record is returned as the activity result.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import com.fenvetix.pregnancytracker.app.tools.bumpie.BumpieCameraActivity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.analytics.Tracker;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregbaby.ui.widget.Sticker;
import com.fenvetix.pregbaby.ui.widget.StickerImageView;
import com.fenvetix.pregbaby.ui.widget.StickerRelativeLayout;
import com.fenvetix.pregbaby.util.FileUtils;
import com.fenvetix.pregbaby.util.ImageUtils;
import com.fenvetix.pregbaby.util.PregBabyPicassoCache;
import com.fenvetix.pregbaby.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@TrackPageView(value = "Bumpie | Preview", appCategory = "Bumpies", screenStage = "Pregnancy")
public class BumpieCreateActivity extends BaseActivity {

    /**
     * Extra carrying the week number; init reads it (default -1) and startCameraActivity forwards
     * it to the camera activity.
     */
    public static final String BUMPIE_WEEK_EXTRA = "acquire_bumpie_week_extra";

    public static final String BUMPIE_IS_PRIOR = "bumpie_is_prior_extra";
    private static final String WEEK = "Week";
    public static final String EXTRA_REFERER = "BumpieCreateActivity_extras_Referer";
    /**
     * Raw screen distance, on either axis, that a finger may move from touch-down on a grid item
     * before an open sticker preview is closed.
     */
    public static final int STICKER_DETAIL_DRAG_THRESHOLD = 15;

    /**
     * Drives onResume: ACQUIRE_PHOTO launches the camera, CREATE_BUMPIE crops and shows the
     * returned photo.
     */
    private static enum Action {
        ACQUIRE_PHOTO, CREATE_BUMPIE
    }

    /**
     * Set only by the save task once both images are written; onStop clears it when a retake was
     * requested.
     */
    Bumpie mBumpie;
    private ImageView mPreviewPhotoView;
    /**
     * -1 when the launching intent has no week extra.
     */
    int mWeek;
    /**
     * Set by a back press in edit mode so that the next onStop resets the preview views.
     */
    private boolean mRetakingPhoto = false;
    private boolean mIsPrior;
    StickerRelativeLayout stickerParentLayout;
    BumpiePhotoPathHelper mPhotoPathHelper;
    private Action mCurrAction;
    /**
     * Data intent returned by the camera activity; onResume reads its photo source and data URI.
     */
    private Intent mPhotoResult;
    private ProgressBar progress;
    private String mReferer;
    public static final int REQUEST_CODE_PHOTO = 1;
    /**
     * True when the sticker grid was the last panel slid in, false when the description panel was;
     * both slide-in guards check it.
     */
    private boolean showingStickers;
    private FrameLayout descContainer;
    private GridView stickersGrid;
    private RelativeLayout darkOverlayContainer;
    private ImageView stickerDetail;
    /**
     * Raw coordinates of the latest touch-down on any grid item, shared by all items' touch
     * listeners.
     */
    private PointF initialTouchPoint;
    /**
     * Keeps saveBumpie from starting the save task again while it is running; onPostExecute clears
     * it.
     */
    private boolean taskRunning = false;
    private LinearLayout buttonContainer;


    /**
     * Reported to analytics; set true on every OK result and set false once a gallery photo has
     * been copied.
     */
    private boolean uploadFromCamera;

    /**
     * Builds the launch intent for a given week; this factory always sets the referer to
     * "Gallery".
     */
    public static Intent startCreateBumpie(Context context, int week, boolean isPrior) {
        Intent i = new Intent(context, BumpieCreateActivity.class);
        i.putExtra(BUMPIE_WEEK_EXTRA, week);
        i.putExtra(BUMPIE_IS_PRIOR, isPrior);
        i.putExtra(EXTRA_REFERER, "Gallery");
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bumpie_preview_layout);
        init();
    }

    /**
     * Binds views and reads the extras. mWeek must be read before the path helper is built, since
     * the helper derives its files from it.
     */
    private void init(){
        stickerParentLayout = (StickerRelativeLayout) findViewById(R.id.image_container);
        mPreviewPhotoView = (ImageView) findViewById(R.id.image);
        descContainer = (FrameLayout) findViewById(R.id.bumpie_desc_container);
        stickersGrid = (GridView) findViewById(R.id.bumpie_stickers_grid);
        // Both panels start invisible, so the showStickers call below passes its guard and slides
        // the grid in.
        descContainer.setVisibility(View.INVISIBLE);
        stickersGrid.setVisibility(View.INVISIBLE);

        LinearLayout descButton = (LinearLayout) findViewById(R.id.desc_button);
        LinearLayout stickersButton = (LinearLayout) findViewById(R.id.stickers_button);
        buttonContainer = (LinearLayout) findViewById(R.id.button_container);
        progress = (ProgressBar) findViewById(R.id.progress);
        darkOverlayContainer = (RelativeLayout) findViewById(R.id.dark_overlay_container);
        stickerDetail = (ImageView) findViewById(R.id.sticker_detail);

        findViewById(R.id.bumpie_preview_photo).setVisibility(View.INVISIBLE);
        findViewById(R.id.bumpie_edit_note).setVisibility(View.INVISIBLE);
        initialTouchPoint = new PointF();

        // Starting in acquire mode makes the first onResume open the camera.
        mCurrAction = Action.ACQUIRE_PHOTO;
        Intent intent = getIntent();
        mIsPrior = intent.getBooleanExtra(BUMPIE_IS_PRIOR, false);
        mWeek = intent.getIntExtra(BUMPIE_WEEK_EXTRA, -1);
        mPhotoPathHelper = new BumpiePhotoPathHelper(getFilesDir(), mWeek);
        mReferer = intent.getStringExtra(EXTRA_REFERER);

        TextView bumpieFlag = (TextView) findViewById(R.id.bumpie_flag);
        // The banner combines the week number and its week string in the string resource,
        // upper-cased for the default locale.
        bumpieFlag.setText(getString(R.string.bumpie_week_banner, mWeek,
                StringUtils.getWeekString(mWeek, getApplicationContext())).toUpperCase(Locale.getDefault()));

        stickersGrid.setAdapter(new StickerAdapter(this));

        // Keeps the buttons above whichever panel was brought to the front.
        buttonContainer.bringToFront();

        showStickers();

        stickersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStickers();
            }
        });

        descButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the description panel in only if it is hidden or the grid is showing. It
                // is first moved down by its own height, then animated back up by the same amount;
                // with Y 800 and height 300 it jumps to 1100 and ends at 800.
                if(descContainer.getVisibility() == View.INVISIBLE || showingStickers) {
                    descContainer.setVisibility(View.VISIBLE);
                    descContainer.setY(descContainer.getY() + descContainer.getHeight());
                    descContainer.bringToFront();
                    buttonContainer.bringToFront();
                    descContainer.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationYBy(-descContainer.getHeight());
                    showingStickers = false;
                }

            }
        });


    }

    /**
     * Mirrors the description slide: the grid is pushed down by its height, then animated up to
     * where it was, and it then counts as the showing panel.
     */
    private void showStickers() {
        if(stickersGrid.getVisibility() == View.INVISIBLE || !showingStickers) {
            stickersGrid.setVisibility(View.VISIBLE);
            stickersGrid.setY(stickersGrid.getY() + stickersGrid.getHeight());
            stickersGrid.bringToFront();
            buttonContainer.bringToFront();
            stickersGrid.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationYBy(-stickersGrid.getHeight());
            showingStickers = true;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a returned photo is handled here rather than
        // there.
        if (Action.ACQUIRE_PHOTO == mCurrAction) {
            startCameraActivity(mIsPrior);
        } else if (Action.CREATE_BUMPIE == mCurrAction) {
            findViewById(R.id.bumpie_edit_note).setVisibility(View.VISIBLE);
            findViewById(R.id.bumpie_preview_photo).setVisibility(View.VISIBLE);

            try {
                // A gallery pick is copied into the local temp file first, so cropping always
                // reads that one file; the camera activity was given the same path as
                // EXTRA_OUTPUT.
                if (resultIsGallery(mPhotoResult)) {
                    copyGalleryPhoto(mPhotoResult.getData(), mPhotoPathHelper.getLocalTempFile());
                }
                cropTempBumpie();
            } catch (IOException e) {
                e.printStackTrace();
                finish();
            }

            // Kept in a field so onDestroy can recycle it.
            bumpieBitmap = BitmapFactory.decodeFile(mPhotoPathHelper.getLocalTempFile().getAbsolutePath());
            ((ImageView) findViewById(R.id.image)).setImageBitmap(bumpieBitmap);

            // OMNITURE ONLY
            Map<String, Object> params = new HashMap<>();
            // Page name sent only in the Omniture attributes of this page view.
            params.put("pageName", "MPBT | Bumpie | Preview");
            Tracker.init(this, mApplication.getMember(), "Omniture Page View", "Omniture")
                    .setCustomOmnitureAttributes(params).setAppCategory("Bumpie").setScreenStage("Pregnancy").track();
        }
    }

    private Bitmap bumpieBitmap;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Frees the displayed photo's pixels unless they were already freed.
        if(bumpieBitmap != null && !bumpieBitmap.isRecycled()) {
            bumpieBitmap.recycle();
        }

        mPhotoResult = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bumpie_create_menu, menu);

        // The action bar may be absent, so it is checked before it is configured.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.bumpie_save_preview));
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen. Save disables its item at once so it cannot be tapped again,
        // then starts saving.
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.save:
                item.setEnabled(false);
                saveBumpie();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, and any result other than OK, cancel included, closes
        // this screen.
        if (RESULT_OK == resultCode) {
            mCurrAction = Action.CREATE_BUMPIE;
            mPhotoResult = data;
            uploadFromCamera = true;
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Hides both panels and deletes the temp photo. In edit mode it returns to the camera
        // instead of leaving, clears stickers and passes false so no tooltip is shown.
        descContainer.setVisibility(View.INVISIBLE);
        stickersGrid.setVisibility(View.INVISIBLE);
        mPhotoPathHelper.deleteLocalTempFile();
        if (Action.CREATE_BUMPIE == mCurrAction) {
            mRetakingPhoto = true;
            mCurrAction = Action.ACQUIRE_PHOTO;
            stickerParentLayout.removeAllStickers();
            mPhotoResult = null;
            startCameraActivity(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the preview only after a retake from edit mode, and only if a record was built.
        if (mRetakingPhoto && null != mBumpie) {
            mRetakingPhoto = false;
            mPreviewPhotoView.setImageBitmap(null);
            mBumpie = null;
            findViewById(R.id.bumpie_preview_photo).setVisibility(View.INVISIBLE);
            findViewById(R.id.bumpie_edit_note).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Measuring with UNSPECIFIED specs lets the view take its natural size before layout. The
     * cache is copied with createBitmap so the result outlives the cache when it is turned off.
     */
    final Bitmap getScreenViewBitmap(View v) {
        v.setDrawingCacheEnabled(true);

        // Without measuring and laying out, the view has a dimension of 0,0 and the bitmap would be null
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        v.buildDrawingCache(true);
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false); // clear drawing cache

        return b;
    }


    /********************************************************************************************************
     * Save Routines
     ********************************************************************************************************/


    private void saveBumpie(){
        // A second save request while the task runs does nothing.
        if(!taskRunning) {
            taskRunning = true;
            showProgress();
            // Sticker frames and the week banner are hidden first so they are not in the snapshot
            // taken in onPreExecute.
            stickerParentLayout.hideStickerFrames();
            findViewById(R.id.bumpie_flag).setVisibility(View.GONE);

            // Runs the single task instance held in generateBumpieTask; doInBackground does not
            // read the intent it receives.
            generateBumpieTask.execute(mPhotoResult);
        }
    }


    /**
     * Writes the saved images and the record. onPreExecute takes the snapshot, doInBackground
     * writes files, stores the record and tracks it, and onPostExecute returns the record to the
     * caller.
     */
    AsyncTask<Intent, Void, Bumpie> generateBumpieTask = new AsyncTask<Intent, Void, Bumpie>() {

        /** Taken on the UI thread, as it measures and lays out the live views; null when that failed. */
        private Bitmap screenBm;

        @Override
        protected void onPreExecute() {
            try {
                screenBm = getScreenViewBitmap(stickerParentLayout);
            } catch (Exception e) {
                // doInBackground then fails on the missing snapshot and shows the error.
                e.printStackTrace();
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        protected Bumpie doInBackground(Intent... params) {

            try {
                // Works on a copy of the snapshot; the copy is recycled once both files are
                // written.
                Bitmap snapShotBm = Bitmap.createBitmap(screenBm);

                // The whole image and a thumbnail made by ImageUtils are written to the helper's
                // two URIs; their paths go into the record.
                Uri wholeBmUri = FileUtils.saveBitmapTemporarily(BumpieCreateActivity.this, mPhotoPathHelper.getWholeBumpieUri(), snapShotBm);
                Uri thumbBmUri = FileUtils.saveBitmapTemporarily(BumpieCreateActivity.this, mPhotoPathHelper.getThumbnailBumpieUri(), ImageUtils.createThumbnailScaledBitmap(snapShotBm));
                snapShotBm.recycle();

                // The note is read from the bumpie_edit_note view's text.
                mBumpie = new Bumpie(wholeBmUri.getPath(), thumbBmUri.getPath(), mWeek, ((TextView) findViewById(R.id.bumpie_edit_note)).getText()
                        .toString());
                // Stored first, then tracked; tracking reads the week and note from mBumpie.
                saveBumpieInDatastore();
                trackBumpieCreation();

            } catch (Exception e) {
                e.printStackTrace();

                // A dialog needs the UI thread's looper, so it is built and shown there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog ad = new AlertDialog.Builder(BumpieCreateActivity.this).setTitle(getString(R.string.error)).setMessage("Your Bumpie could not be saved")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).create();
                        ad.show();
                    }
                });

            }

            // On a null result onPostExecute sets no result, and the error dialog's button closes
            // the screen.
            return mBumpie;
        }


        @Override
        protected void onPostExecute(Bumpie bumpie) {
            // Frees the guard whatever the outcome.
            taskRunning = false;
            if (null != bumpie) {
                Log.d("FenveTix", "saved bumpie; now return to carousel");
                Intent data = new Intent();
                // The record goes back as a Parcelable extra with the prior flag under the
                // carousel's result code.
                data.putExtra(BumpieCarouselActivity.EXTRA_SAVED_OJB, (Parcelable) mBumpie);
                data.putExtra(BumpieCarouselActivity.EXTRA_SAVED_IS_PRIOR, mIsPrior);
                setResult(BumpieCarouselActivity.RESULT_SAVED, data);
                finish();
            }
        }
    };

    /**
     * Rotation is read from the temp file before it is overwritten. The longer side is trimmed to
     * a centered square, decoded with a power-of-two sample size, then scaled with 960 and
     * rotated. A 4000x3000 photo gets sample size 2 and crop rect (500,0,3500,3000), so a 3000
     * square is decoded at 1500x1500.
     */
    private void cropTempBumpie() throws IOException {
        System.gc();
        int rot = ImageUtils.getRotationInDegrees(mPhotoPathHelper.getLocalTempFile().getAbsolutePath());

        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 1;
        // Reads only the dimensions, without decoding pixels, to choose the sample size and crop.
        options.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeFile(mPhotoPathHelper.getLocalTempFile().getAbsolutePath(), options);

        // Doubles the sample size while the shorter side divided by it exceeds 1920: for 3000,
        // 3000 > 1920 gives 2, and 1500 stops the loop.
        while (Math.min(options.outHeight, options.outWidth) / decodeOptions.inSampleSize > 1920) {
            decodeOptions.inSampleSize *= 2;
        }

        int left = 0;
        int top = 0;
        int right = options.outWidth;
        int bottom = options.outHeight;
        // Half the gap between width and height, removed from both ends of the longer axis so the
        // square is centered.
        int redundant = Math.abs(options.outWidth - options.outHeight) / 2;

        if (options.outWidth > options.outHeight) {
            left += redundant;
            right -= redundant;
        } else {
            top += redundant;
            bottom -= redundant;
        }

        Bitmap sqBitmap = ImageUtils.rotateIfNecessary(
                ImageUtils.scaleMin(
                        BitmapRegionDecoder.newInstance(mPhotoPathHelper.getLocalTempFile().getAbsolutePath(), false)
                                .decodeRegion(new Rect(left, top, right, bottom), decodeOptions), 960, true), rot, true);
        // The old temp file is removed so the cropped image replaces it under the same name.
        if (mPhotoPathHelper.getLocalTempFile().exists()) {
            mPhotoPathHelper.getLocalTempFile().delete();
        }
        writeInternalBitmapToDisk(sqBitmap, mPhotoPathHelper.getLocalTempFile());
        sqBitmap.recycle();

        System.gc();
    }

    /**
     * openFileOutput uses only the file name, so the file is written to the app's private files
     * directory under that name, as JPEG at quality 100.
     */
    private void writeInternalBitmapToDisk(Bitmap b, File f) throws FileNotFoundException {
        b.compress(Bitmap.CompressFormat.JPEG, 100, openFileOutput(f.getName(), Context.MODE_PRIVATE));
    }

    /**
     * Covers the screen with the dark overlay and spinner and hides any sticker preview.
     */
    private void showProgress(){
        darkOverlayContainer.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        stickerDetail.setVisibility(View.GONE);
        darkOverlayContainer.bringToFront();
    }

    /**
     * Shows the full sticker image over the dark overlay, without the spinner.
     */
    private void showStickerDetail(String stickerUrl){
        darkOverlayContainer.setVisibility(View.VISIBLE);
        PregBabyPicassoCache.get(BumpieCreateActivity.this);
        Picasso.get().load(stickerUrl).into(stickerDetail);
        stickerDetail.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        darkOverlayContainer.bringToFront();
    }

    /**
     * Removes the overlay and everything it shows.
     */
    private void hideStickerDetail(){
        darkOverlayContainer.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        stickerDetail.setVisibility(View.GONE);
    }

    /**
     * Grid adapter for the stickers. It holds the activity only weakly, and each method rechecks
     * it and does nothing when it is gone.
     */
    public static class StickerAdapter extends BaseAdapter {
        private static class ViewHolder {
            ImageView sticker;
            TextView label;
            View root;
        }
        private List<Sticker> stickerData;
        private WeakReference<BumpieCreateActivity> activityWeakReference;
        private ViewHolder holder;

        public StickerAdapter(BumpieCreateActivity bca){
            this.activityWeakReference = new WeakReference<BumpieCreateActivity>(bca);
            fetchStickerDataFromJSON();
        }

        /**
         * Parses the raw stickers resource as a JSON list of Sticker; if the activity is gone,
         * stickerData stays null.
         */
        private void fetchStickerDataFromJSON(){
            BumpieCreateActivity bumpieCreateActivity = activityWeakReference.get();
            if(bumpieCreateActivity != null){
                Type type = new TypeToken<List<Sticker>>() {}.getType();
                InputStreamReader isr = new InputStreamReader(bumpieCreateActivity.getResources().openRawResource(R.raw.stickers));
                Gson gson = new Gson();
                stickerData = gson.fromJson(isr, type);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            // Zero while no sticker data is loaded.
            return stickerData != null ? stickerData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Null for positions past the end of the list or when no data is loaded.
            return stickerData != null && stickerData.size() > position ? stickerData.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * One callback for all items. It acts on the holder in the shared field when a load
         * completes: the root becomes clickable on success and not clickable on error.
         */
        private com.squareup.picasso.Callback stickerCallback = new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                holder.root.setClickable(true);
            }

            @Override
            public void onError(Exception e) {
                holder.root.setClickable(false);
            }
        };


        /**
         * Reuses a recycled row through its tag holder or inflates a new one. If the activity is
         * gone, convertView is returned untouched.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final BumpieCreateActivity bumpieCreateActivity = activityWeakReference.get();

            if(bumpieCreateActivity != null){
                if(convertView == null){ // if it's not recycled, initialize some attributes
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(bumpieCreateActivity).inflate(R.layout.sticker_grid_item, parent, false);
                    holder.sticker = (ImageView)convertView.findViewById(R.id.sticker);
                    holder.label = (TextView)convertView.findViewById(R.id.label);
                    holder.root = convertView.findViewById(R.id.root);

                    convertView.setTag(holder);
                }else{
                    holder = (ViewHolder) convertView.getTag();
                }

                PregBabyPicassoCache.get(bumpieCreateActivity);
                // Each sticker is loaded at 200x200, and the error drawable is shown if loading
                // fails.
                Picasso.get().load(stickerData.get(position).url)
                        .resize(200, 200)
                        .error(R.drawable.sticker_error)
                        .into(holder.sticker, stickerCallback);

                holder.label.setText(stickerData.get(position).label);

                // Tap adds the sticker to the photo and long press opens its preview. The touch
                // listener below closes the preview.
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BumpieCreateActivity bumpieCreateActivity = activityWeakReference.get();
                        if(bumpieCreateActivity != null){
                            bumpieCreateActivity.addSticker(stickerData.get(position).url);
                        }
                    }
                });

                holder.root.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        BumpieCreateActivity bumpieCreateActivity = activityWeakReference.get();
                        if(bumpieCreateActivity == null){
                            return false;
                        }

                        bumpieCreateActivity.showStickerDetail(stickerData.get(position).url);
                        return true;
                    }
                });

                holder.root.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        BumpieCreateActivity bumpieCreateActivity = activityWeakReference.get();
                        if(bumpieCreateActivity != null){

                            switch (event.getAction()){
                                case MotionEvent.ACTION_DOWN:
                                    // Start point for the drag check in ACTION_MOVE.
                                    bumpieCreateActivity.initialTouchPoint.set(event.getRawX(), event.getRawY());
                                    break;

                                // Lifting the finger closes any preview opened by the long press.
                                case MotionEvent.ACTION_UP:
                                    bumpieCreateActivity.hideStickerDetail();
                                    break;

                                case MotionEvent.ACTION_MOVE:
                                    float diffX = Math.abs(bumpieCreateActivity.initialTouchPoint.x - event.getRawX());
                                    float diffY = Math.abs(bumpieCreateActivity.initialTouchPoint.y - event.getRawY());

                                    // Down at (100,200) and a move to (110,216) give diffY 16, at
                                    // least 15, so the preview closes.
                                    if(diffX >= STICKER_DETAIL_DRAG_THRESHOLD || diffY >= STICKER_DETAIL_DRAG_THRESHOLD){
                                        bumpieCreateActivity.hideStickerDetail();
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }


                        // Returning false leaves the event to the click and long-click listeners.
                        return false;
                    }
                });
            }

            return convertView;
        }


    }

    /********************************************************************************************************
     * Analytics Attributes
     ********************************************************************************************************/

    final void trackBumpieCreation() {
        // Builds one attribute map for Omniture and one for Localytics from the week, the sticker
        // names and whether a note was entered.
        HashMap<String, String> localyticsAttributes = new HashMap<String, String>();
        final HashMap<String, Object> trackingContext = new HashMap<String, Object>();
        String week = Integer.toString(mBumpie.getWeek());
        trackingContext.put(WEEK.toLowerCase(Locale.getDefault()), week);
        localyticsAttributes.put("Stage", "Week " + week);


        List<StickerImageView> stickers = stickerParentLayout.getStickers();
        if(stickers != null && !stickers.isEmpty()){
           StringBuilder builder = new StringBuilder();
           String sep = ",";
           for(StickerImageView sticker: stickers){
               builder.append(sticker.getName());
               builder.append(sep);
           }
            // Drops the separator after the last name, turning "a,b," into "a,b".
            builder.deleteCharAt(builder.length() - 1);

            trackingContext.put("bumpieSticker", builder.toString());
            localyticsAttributes.put("Sticker names", builder.toString());
        }else{
            trackingContext.put("bumpieSticker", "No Sticker");
            localyticsAttributes.put("Sticker names", "No Sticker");
        }

        // "No" only when the sticker entry is the "No Sticker" placeholder.
        localyticsAttributes.put("Sticker added", trackingContext.get("bumpieSticker").equals("No Sticker") ? "No" : "Yes");
        // An empty note counts as no description.
        localyticsAttributes.put("Description added", mBumpie.getNote().equals("") ? "No" : "Yes");

        Tracker.init(this, mApplication.getMember(), "Photo Upload", "Omniture", "Localytics")
                .setCustomOmnitureAttributes(trackingContext).setCustomLocalyticsAttributes(localyticsAttributes).setPhotoUploadFromCamera(uploadFromCamera).setInteractionName("photoUpload")
                .setPhotoType("Bumpie").track();
    }

    /**
     * The result of this request arrives in onActivityResult. The camera activity gets the temp
     * file path as EXTRA_OUTPUT, the week, the tooltip flag and the referer.
     */
    private void startCameraActivity(boolean showTooltip) {
        Intent i = new Intent(this, BumpieCameraActivity.class);
        i.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoPathHelper.getLocalTempFile().getAbsolutePath());
        i.putExtra(BUMPIE_WEEK_EXTRA, mWeek);
        i.putExtra("BumpieCameraActivity_extras_ShowTooltip", showTooltip);
        i.putExtra(BumpieCreateActivity.EXTRA_REFERER, mReferer);
        startActivityForResult(i, REQUEST_CODE_PHOTO);
    }

    private void copyGalleryPhoto(Uri srcUri, File targetFile) throws IOException {

        FileUtils.copy(this, srcUri, targetFile);
        // A copied gallery photo is reported to analytics as not from the camera.
        uploadFromCamera = false;

    }

    /**
     * True only when the returned photo_source extra equals "from_gallery".
     */
    private boolean resultIsGallery(Intent data) {
        return (data.getStringExtra("photo_source").equals("from_gallery") ? true : false);
    }

    /********************************************************************************************************
     * Data Routines
     ********************************************************************************************************/

    final void saveBumpieInDatastore() {
        // The record is stored only when the member has an active child; otherwise saving still
        // finishes without storing it.
        if (mApplication.hasActiveChild()) {
            mDatastore.addBumpie(mBumpie, mApplication.getMember().getActiveChild().getId());
        }
    }

    /********************************************************************************************************
     * Sticker Interaction
     ********************************************************************************************************/

    public void addSticker (String stickerUrl){
        // Existing sticker frames are hidden before the new sticker is sized to the photo view and
        // added.
        stickerParentLayout.hideStickerFrames();
        StickerImageView sticker = new StickerImageView(this);
        sticker.resizeToFitView(R.id.image);
        sticker.setImage(stickerUrl);
        stickerParentLayout.addSticker(sticker);
    }

}
