/*
 * Screen for creating a memory photo. On first creation it opens the camera screen, which writes
 * to a temporary file in the app's private files directory, or returns a picked image that is
 * copied into that file. The result then gets a milestone from the photo's date against the active
 * child's birth date, is cropped to a centred square and shown as a preview. The user can add
 * stickers and a description and change the milestone through a picker screen. Saving runs a
 * one-shot background task that stores the photo and a pending local record, starts the upload,
 * records stickers with Base64 JSON metadata, then finishes with RESULT_OK. The temp file,
 * mMilestone, fromCamera and showingStickers are shared across these steps.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.analytics.Tracker;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregbaby.ui.widget.StickerImageView;
import com.fenvetix.pregbaby.ui.widget.StickerRelativeLayout;
import com.fenvetix.pregbaby.util.Constants;
import com.fenvetix.pregbaby.util.FileUtils;
import com.fenvetix.pregbaby.util.ImageUtils;
import com.fenvetix.pregbaby.util.StickerPicassoCache;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

@TrackPageView(value = "Memories | Preview", appCategory = "Memories", screenStage = "Baby")
public class BabyPhotoCreateActivity extends BaseActivity {
    public static final int THUMB_SIZE = 200;
    /**
     * Size handed to ImageUtils.scaleMin when the cropped square is scaled.
     */
    public static final int PHOTO_SIZE = 960;
    /**
     * Shared path for the camera output, the crop rewrite and the save copy. Every exit path
     * deletes it.
     */
    public static final String TEMP_MEMORY_FILENAME = "temporary_memory_photo.jpg";
    /**
     * Request codes told apart in onActivityResult: the milestone picker and the camera or picker
     * screen.
     */
    public static final int MILESTONE_RESULT = 1;
    public static final int PHOTO_RESULT = 2;

    private static final String MONTH_KEY = "Month";
    private ImageView previewPhoto;
    private TextView milestoneValue;
    private LinearLayout descContainer;
    private RecyclerView stickersGrid;
    private LinearLayout buttonContainer;
    private RelativeLayout darkOverlayContainer;
    private ProgressBar progress;
    private ImageView stickerDetail;
    private File tempMemory;

    int screenWidthPixels;
    StickerRelativeLayout stickerParentLayout;
    private boolean fromCamera;
    /**
     * Milestone index where 0 is newborn and 12 or more is shown as 12 plus. It starts at 1 until
     * the photo's date or the picker sets it.
     */
    int mMilestone = 1;

    public static Intent getLaunchIntent(Context c) {
        return new Intent(c, BabyPhotoCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_photo_create_activity);
        init();
        // The camera opens only on first creation. After recreation the cropped photo is shown again.
        if (savedInstanceState == null) {
            launchCameraActivity();
        } else {
            // On recreation the cropped photo is still in the files directory, so it is decoded
            // again instead of reopening the camera.
            previewPhoto.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(tempMemory.getAbsolutePath()));
        }
    }

    final String getMemoriesAlbumName() {
        return getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.tool_item_memories);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.baby_photo_create_menu, menu);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.bumpie_save_preview));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The temp photo is removed before leaving so an abandoned capture does not linger.
            case android.R.id.home:
                deleteTempPhoto();
                finish();
                return super.onOptionsItemSelected(item);
            case R.id.save:
                // Disabled first because the save AsyncTask is a single instance, and an AsyncTask
                // throws if it is executed twice.
                item.setEnabled(false);
                saveBabyPhoto();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        deleteTempPhoto();
    }

    /**
     * Setup all the variables etc required when a user request to create a new Baby Photo
     */
    private void init() {
        // In getFilesDir, so openFileOutput with the same name in cropTempMemory writes this exact
        // file.
        tempMemory = new File(getFilesDir(), TEMP_MEMORY_FILENAME);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager display = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        display.getDefaultDisplay().getMetrics(metrics);

        screenWidthPixels = metrics.widthPixels;

        stickerParentLayout = (StickerRelativeLayout) findViewById(R.id.image_container);
        previewPhoto = (ImageView) findViewById(R.id.image);
        descContainer = (LinearLayout) findViewById(R.id.desc_container);
        milestoneValue = (TextView) findViewById(R.id.milestone_value);
        stickersGrid = (RecyclerView) findViewById(R.id.stickers_grid);
        buttonContainer = (LinearLayout) findViewById(R.id.button_container);
        progress = (ProgressBar) findViewById(R.id.progress);
        darkOverlayContainer = (RelativeLayout) findViewById(R.id.dark_overlay_container);
        stickerDetail = (ImageView) findViewById(R.id.sticker_detail);

        findViewById(R.id.desc_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the description panel in from below: it moves down by its own height,
                // then animates back up by that height. Raising buttonContainer afterwards keeps
                // the buttons above the panel.
                if (descContainer.getVisibility() == View.INVISIBLE || showingStickers) {
                    descContainer.setVisibility(View.VISIBLE);
                    descContainer.setY(descContainer.getY() + descContainer.getHeight());
                    descContainer.bringToFront();
                    buttonContainer.bringToFront();
                    descContainer.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationYBy(-descContainer.getHeight());

                    showingStickers = false;
                }

            }
        });
        findViewById(R.id.stickers_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same slide-in as the description panel. showingStickers records which panel was
                // brought in last, so each button acts when the other panel is on top.
                if (stickersGrid.getVisibility() == View.INVISIBLE || !showingStickers) {
                    stickersGrid.setVisibility(View.VISIBLE);
                    stickersGrid.setY(stickersGrid.getY() + stickersGrid.getHeight());
                    stickersGrid.bringToFront();
                    buttonContainer.bringToFront();
                    stickersGrid.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationYBy(-stickersGrid.getHeight());
                    showingStickers = true;

                }

            }
        });
        findViewById(R.id.milestone_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(BabyPhotoCreateActivity.this, BabyPhotoMilestoneActivity.class), MILESTONE_RESULT);
            }
        });


        // Both panels start invisible, so the first tap on either button passes its visibility
        // check and slides it in.
        descContainer.setVisibility(View.INVISIBLE);
        stickersGrid.setVisibility(View.INVISIBLE);

        // Stickers
        stickersGrid.setHasFixedSize(true);
        stickersGrid.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.baby_photo_sticker_colums)));
        stickersGrid.setAdapter(new StickerAdapter(this));

        buttonContainer.bringToFront();

        setMilestoneText(mMilestone);
    }

    /**
     * Launch the camera screen to get a photo. It will then perform a callback to @onActivityResult
     * when it is done, we can then load the photo programmatically in against our UI
     */
    private void launchCameraActivity() {
        Intent i = new Intent(this, BabyPhotoCameraActivity.class);
        Bundle b = new Bundle();
        // The output path goes under MediaStore.EXTRA_OUTPUT in the extras. The camera screen
        // writes the photo there.
        b.putString(MediaStore.EXTRA_OUTPUT, tempMemory.getAbsolutePath());
        i.putExtras(b);
        startActivityForResult(i, PHOTO_RESULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MILESTONE_RESULT && resultCode == RESULT_OK && data != null) {
            // A missing extra gives -1, and that case is ignored, leaving the current milestone.
            int milestone = data.getIntExtra("PHOTO_MILESTONE_EXTRA", -1);
            if (milestone > -1) {
                mMilestone = milestone;
                setMilestoneText(milestone);
            }
        } else if (requestCode == PHOTO_RESULT) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    // A missing flag counts as camera. Only a picked image needs copying into the
                    // temp file, because the camera already wrote there.
                    fromCamera = data.getBooleanExtra("photo_source", true);
                    if (!fromCamera) {
                        FileUtils.copy(this, data.getData(), tempMemory);
                    }
                    // The copy must come before cropping, since cropTempMemory reads the temp
                    // file. The milestone is taken from the original URI.
                    getAndSetMilestoneForPhoto(data.getData());
                    cropTempMemory();
                } catch (IOException e) {
                    e.printStackTrace();
                    finish();
                }
                previewPhoto.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(tempMemory.getAbsolutePath()));
                invalidateOptionsMenu();
            } else {
                // A cancelled or empty result leaves nothing to preview, so the screen closes.
                finish();
            }
        }
    }

    /**
     * Compare time photo taken to the child's birthdate and set the appropriate Milestone value.
     *
     * @param photoUri from a user's image choice
     */
    private void getAndSetMilestoneForPhoto(Uri photoUri) {

        //Set DateTime for the photo, today if Camera, from file if Image Picker
        String filePath = "";
        // Only content URIs are queried for a file path through the DATA column. A null URI or
        // another scheme leaves the path empty, so the date falls back to now.
        if (photoUri != null && "content".equals(photoUri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(photoUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    filePath = cursor.getString(0);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        DateTime photoDate = new DateTime();
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // lastModified returns 0 for a missing or unreadable file. In that case the current
            // time is kept.
            if (file.lastModified() != 0) {
                photoDate = new DateTime(file.lastModified());
            }
        }

        //If Child exists, set Milestone for Photo, else do nothing
        if (mApplication.hasActiveChild()) {
            int milestone = -1;
            ChildViewModel child = mApplication.getMember().getActiveChild();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            //Set the string as date.
            try {
                DateTime childDate = new DateTime(format.parse(child.getBirthDate()));
                // One is subtracted from PhotoModel's milestone id. If parsing fails, the value
                // stays -1 and is then shown as newborn.
                milestone = PhotoModel.getMilestoneId(childDate, photoDate) - 1;
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Negative results, such as a photo dated before the birth date, are clamped to 0.
            if (milestone < 0) {mMilestone = 0;} else {mMilestone = milestone;}
            setMilestoneText(mMilestone);
        }
    }


    /**
     * Crops the temporary photo to a centred square, scales it down and applies its rotation.
     */
    private void cropTempMemory() throws IOException {
        System.gc();

        // Rotation and EXIF date are read before the file is rewritten, because compressing a new
        // JPEG carries no EXIF over. The date is written back at the end.
        int rot = ImageUtils.getRotationInDegrees(tempMemory.getAbsolutePath());
        String dateTime = new ExifInterface(tempMemory.getAbsolutePath()).getAttribute(ExifInterface.TAG_DATETIME);
        BitmapFactory.Options options = new BitmapFactory.Options();
        final int maxImageSize = 1920;
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        localOptions.inSampleSize = 1;

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(tempMemory.getAbsolutePath(), options);
        // Doubles the sample size until the shorter side fits within 1920. For 4000x3000: 3000/1
        // exceeds 1920, so the size becomes 2, and 3000/2 = 1500 stops the loop.
        while (Math.min(options.outHeight, options.outWidth) / localOptions.inSampleSize > maxImageSize) {
            localOptions.inSampleSize *= 2;
        }

        int left = 0;
        int top = 0;
        int right = options.outWidth;
        int bottom = options.outHeight;

        // Half the difference between the sides is trimmed from each end of the longer side. For
        // 4000x3000 the difference is 1000, so left is 500 and right is 3500, giving a 3000x3000
        // region.
        int diff = Math.abs(options.outWidth - options.outHeight);
        int redundant = diff / 2;

        if(options.outWidth > options.outHeight) {
            left += redundant;
            right -= redundant;
        } else {
            top += redundant;
            bottom -= redundant;
        }

        // Only the square region is decoded, at the chosen sample size. The decoder is recycled
        // even if decoding throws.
        BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(tempMemory.getAbsolutePath(), false);
        Bitmap srcBitmap;
        try {
            srcBitmap = decoder.decodeRegion(new Rect(left, top, right, bottom), localOptions);
        } finally {
            decoder.recycle();
        }
        // The square is scaled with PHOTO_SIZE and then rotated by the angle read before the
        // rewrite.
        Bitmap sqBitmap = ImageUtils.scaleMin(srcBitmap, PHOTO_SIZE, true);
        sqBitmap = ImageUtils.rotateIfNecessary(sqBitmap, rot, true);
        if (tempMemory.exists()) {
            tempMemory.delete();
        }
        FileOutputStream out = openFileOutput(tempMemory.getName(), Context.MODE_PRIVATE);
        try {
            sqBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        // The original capture date is restored so the save task can read TAG_DATETIME from the
        // cropped file.
        if (dateTime != null) {
            ExifInterface newExif = new ExifInterface(tempMemory.getAbsolutePath());
            newExif.setAttribute(ExifInterface.TAG_DATETIME, dateTime);
            newExif.saveAttributes();
        }
        sqBitmap.recycle();
        System.gc();
    }

    /**
     * Same mapping as the grid headers, except that values above 12 are shown as 12 without being
     * stored as 12.
     */
    private void setMilestoneText(int milestone) {
        if (milestone == 0) {
            milestoneValue.setText(R.string.milestone_newborn);
        } else if (milestone == 1) {
            milestoneValue.setText(String.format(getString(R.string.milestone_one_month), milestone));
        } else if (milestone >= 12) {
            milestoneValue.setText(String.format(getString(R.string.months_milestone_plus), 12));
        } else {
            milestoneValue.setText(String.format(getString(R.string.milestone_month), milestone));
        }
    }

    private void deleteTempPhoto() {
        if (tempMemory.exists()) {
            tempMemory.delete();
        }
    }

    private void saveBabyPhoto() {
        showProgress();
        // Runs the single task instance. A second save is blocked by the disabled menu item.
        generateBabyPhotoTask.execute(tempMemory);
        trackMemoryCreation();
    }

    private void trackMemoryCreation() {
        Map<String, Object> ctxtData = new HashMap<>();
        HashMap<String, String> localyticsAttributes = new HashMap<>();

        // The milestone number goes under the lowercased MONTH_KEY and as "Month N" in the second
        // attribute map.
        String week = String.valueOf(mMilestone);
        ctxtData.put(MONTH_KEY.toLowerCase(), week);
        localyticsAttributes.put("Stage", "Month " + week);

        List<StickerImageView> stickers = stickerParentLayout.getStickers();
        if (stickers != null && !stickers.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            String sep = ",";
            for (StickerImageView sticker : stickers) {
                builder.append(sticker.getName());
                builder.append(sep);
            }
            // Drops the trailing separator, so "a,b," becomes "a,b".
            builder.deleteCharAt(builder.length() - 1); //Remove last char sep i.e. ,
            ctxtData.put("bumpieSticker", builder.toString());
            localyticsAttributes.put("Sticker names", builder.toString());
        } else {
            ctxtData.put("bumpieSticker", "No Sticker");
            localyticsAttributes.put("Sticker names", "No Sticker");
        }

        // The "Sticker added" flag is derived from whether the placeholder text was stored above.
        localyticsAttributes.put("Sticker added", ctxtData.get("bumpieSticker").equals("No Sticker") ? "No" : "Yes");
        localyticsAttributes.put("Description added", ((EditText) findViewById(R.id.edit_note)).getText().toString().equals("") ? "No" : "Yes");

        Tracker.init(this, mApplication.getMember(), "Photo Upload", "Omniture", "Localytics")
                .setCustomOmnitureAttributes(ctxtData)
                .setCustomLocalyticsAttributes(localyticsAttributes)
                .setPhotoUploadFromCamera(fromCamera)
                .setInteractionName("MPBT | photoUpload")
                .setPhotoType("Memories")
                .track();
    }

    /**
     * The same dark overlay serves both the save spinner and the sticker preview, showing one of
     * them and hiding the other.
     */
    private void showProgress() {
        darkOverlayContainer.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        stickerDetail.setVisibility(View.GONE);
        darkOverlayContainer.bringToFront();
    }

    public void showStickerDetail(String stickerUrl) {
        darkOverlayContainer.setVisibility(View.VISIBLE);
        StickerPicassoCache.get(this);
        Picasso.with(this).load(stickerUrl).into(stickerDetail);
        stickerDetail.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        darkOverlayContainer.bringToFront();
    }

    public void hideStickerDetail() {
        darkOverlayContainer.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        stickerDetail.setVisibility(View.GONE);
    }

    /**
     * Existing sticker frames are hidden before the new sticker is sized to the photo view and
     * added.
     */
    public void addSticker(String stickerUrl) {
        stickerParentLayout.hideStickerFrames();
        StickerImageView sticker = new StickerImageView(this);
        sticker.resizeToFitView(R.id.image);
        sticker.setImage(stickerUrl);
        stickerParentLayout.addSticker(sticker);
    }

    /**
     * True while the sticker grid was the panel slid in last, false for the description panel.
     */
    private boolean showingStickers;

    public Map<String, Object> getKruxParams() {
        Map<String, Object> kruxParams = new HashMap<>();
        Bundle pageAttributes = new Bundle();
        pageAttributes.putString("app_spot", "memories");
        kruxParams.put("pageAttributes", pageAttributes);
        return kruxParams;
    }

    /**
     * Background save. It copies the temp photo to a named app file, inserts a pending-create
     * record, deletes the temp file, re-reads the record to get its numeric id and starts its
     * upload. It then stores sticker decorations with metadata and updates the record. The id, or
     * -1, is returned.
     */
    private AsyncTask<File, Void, Long> generateBabyPhotoTask = new AsyncTask<File, Void, Long>() {
        @Override
        protected Long doInBackground(File... params) {
            long newId = -1;
            //Create the photo record in the Db
            DateTime date = null;
            // Without a temp photo nothing is saved, but onPostExecute still finishes with
            // RESULT_OK.
            if (!tempMemory.exists()) {
                return -1l;
            }

            try {
                ExifInterface exif = new ExifInterface(tempMemory.getAbsolutePath());
                String dateTimeString = exif.getAttribute(ExifInterface.TAG_DATETIME);

                if (!TextUtils.isEmpty(dateTimeString)) {
                    // This is the EXIF date layout. A read or parse failure leaves date null, and
                    // the metadata then gets an empty date string.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
                    date = new DateTime(format.parse(dateTimeString));
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            PhotoDataSource dataSource = new PhotoDataSource(BabyPhotoCreateActivity.this);

            //Use to temporarily hold the PhotoId
            String photoId = TempUtil.createUUID();

            //create photo name
            String photoName = "bp_photo_";
            SimpleDateFormat formatter = new SimpleDateFormat("MMddyyyy_HHmmss");
            // The name follows bp_photo_MMddyyyy_HHmmss.jpg, taken from the current time.
            photoName += formatter.format(new Date()) + ".jpg";
            File appPhotoFile = FileUtils.saveFile(BabyPhotoCreateActivity.this, tempMemory, photoName);

            //Save to Local DB
            PhotoModel model = new PhotoModel(photoId, mMilestone, date, null, appPhotoFile.getAbsolutePath(), PhotoDataSource.Type.MEMORIES);
            model.setStatusId(PhotoDataSource.Status.PENDING_CREATE);
            dataSource.createPhoto(model);

            //Delete the temp file
            deleteTempPhoto();

            //Fetch the newly created photoModel
            PhotoModel newModel = dataSource.getPhotoByUuid(photoId);
            // If the row cannot be found, newId stays -1, no upload job starts, and -1 goes into
            // the metadata and decorations.
            if (null != newModel) {
                newId = (long) newModel.getPhotoId();
                newModel.triggerCreateUploadJob(BabyPhotoCreateActivity.this);
            }

            final EditText descriptionView = (EditText) findViewById(R.id.edit_note);
            CharSequence desc = descriptionView.getText();


            PhotoMetaData metaData = new PhotoMetaData(newId, desc, mMilestone, date != null ? date.toString(Constants.PHOTO_DATE_FORMAT) : "");

            String metaDataJson = new Gson().toJson(metaData);
            // The metadata JSON is Base64-encoded as one line (NO_WRAP), and that string is what
            // the decorations and the record store.
            byte[] metaBytes = Base64.encode(metaDataJson.getBytes(), Base64.NO_WRAP);
            metaDataJson = new String(metaBytes);
            StickerDecorationDataSource decorationDataSource = new StickerDecorationDataSource(BabyPhotoCreateActivity.this);

            // Add stickers and description
            decorationDataSource.createDecoration(stickerParentLayout, metaDataJson, newId, DecorationDataSource.Status.PENDING_CREATE, true);

            model.setMetadata(metaDataJson);
            model.setStatusId(PhotoDataSource.Status.PENDING_CREATE);
            // Saves the metadata onto the record, which stays in the pending-create status.
            dataSource.updatePhoto(model);
            return newId;
        }

        @Override
        protected void onPostExecute(Long aLong) {
            // The result is OK whatever id was returned.
            setResult(Activity.RESULT_OK);
            finish();
        }
    };
}
