/*
 * Lets the user enter a title and options, then starts building a time-lapse video from the
 * child's bumpie photos. onCreate binds the views, injects the factory and gets both view models,
 * and init restores saved options; if there is an active child it fetches and observes the memory
 * map. onResume deletes any earlier video, sets the video size from the display and loads a
 * blurred photo as the background. Tapping make video sends analytics, locks the title, saves the
 * title frame, builds the week list, stores the options and asks the time-lapse view model to
 * generate the video. Progress events drive the bar, and the completion event opens the preview.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.RSIllegalArgumentException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewKt;
import androidx.lifecycle.ViewModelProvider;

import com.fenvetix.analytics.Analytics;
import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.databinding.TimelapseBinding;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregbaby.util.ImageUtils;
import com.fenvetix.pregbaby.util.KotlinUtilsKt;
import com.fenvetix.pregnancytracker.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

@TrackPageView("Bumpie | Create Video")
public class TimeLapseActivity extends BaseActivity {

    private TimelapseBinding binding;
    /**
     * Latest memory map from the memory view model. It stays null until the first emission and,
     * without an active child, it stays null for good, so submitVideo does nothing.
     */
    private Map<Integer, BumpieMemoryRecord> memoryRecords;
    /**
     * Frame order built by buildWeekList and reused by getFrameCount and generateTimeLapse. It
     * holds 1 for the title frame, then one or two entries per photo week, then 42 at the end.
     */
    private List<Integer> weeks;
    /**
     * Primary child's id, or -1 with no active child. Every per-profile file name is formatted
     * from it.
     */
    private long profileId;
    /**
     * Display width in pixels, set in loadThumbnail on each resume. The title field's maximum
     * width is derived from it.
     */
    private int videoWidth;
    /**
     * Display height, rounded down to an even number in loadThumbnail.
     */
    private int videoHeight;

    private TimeLapseViewModel timelapseViewModel;

    @Inject BumpieMemoryViewModelFactory bumpieMemoryViewModelFactory;

    private BumpieMemoryViewModel memoryViewModel;

    /**
     * Runs after every text change. An empty title shows the hint again and hides the cursor, and
     * any text shows the cursor.
     */
    private void updateTitleHint() {
        if (binding.videoTitleEditText.getText().toString().isEmpty()) {
            binding.videoTitleEditText.setHint(getString(R.string.bumpie_timelapse_title_hint));
            binding.videoTitleEditText.setCursorVisible(false);
        } else {
            binding.videoTitleEditText.setCursorVisible(true);
        }
    }

    /**
     * Returns a blurred copy of b, or b itself if any RenderScript step gives null or throws
     * RSIllegalArgumentException. In either case the RenderScript context is destroyed in finally.
     */
    private Bitmap blurBitmap(Bitmap b) {
        RenderScript rs = null;
        try {
            rs = RenderScript.create(this);
            if (rs != null) {
                Allocation input = Allocation.createFromBitmap(rs, b);
                if (input != null && input.getElement() != null) {
                    ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, input.getElement());
                    if (blurScript != null) {
                        // 20 is the blur radius in pixels. The blur intrinsic accepts radii up to
                        // 25.
                        blurScript.setRadius(20);
                        blurScript.setInput(input);
                        // The output matches the input's size and config, so its allocation has
                        // the same element type that the blur script was created with.
                        Bitmap output = Bitmap.createBitmap(b.getWidth(), b.getHeight(), b.getConfig());
                        if (output != null) {
                            Allocation outAlloc = Allocation.createFromBitmap(rs, output);
                            if (outAlloc != null) {
                                blurScript.forEach(outAlloc);
                                outAlloc.copyTo(output);
                                // b is replaced only after the blurred pixels have been copied
                                // back. A failure partway through leaves the original bitmap to be
                                // returned.
                                b = output;
                            }
                        }
                    }
                }
            }
        } catch (RSIllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }
        return b;
    }

    /**
     * Gives the progress bar's maximum, and builds the week list first if it is missing. Each
     * entry counts as one frame, and transitions add 10 frames per entry. For example, 5 entries
     * give 5 frames, or 5*10+5=55 with transitions.
     */
    private int getFrameCount() {
        if (weeks == null || weeks.isEmpty()) {
            buildWeekList();
        }

        int frameCount = 0;

        if (binding.transitionsCheckbox.isChecked()) {
            frameCount = weeks.size() * 10;
        }
        frameCount += weeks.size();
        return frameCount;
    }

    /**
     * Removes the previous title frame and thumbnail. If the new title is blank, saveImages writes
     * nothing, so no stale frame from an earlier run is left.
     */
    private void deleteOutputFiles() {
        File bumpieFrame = getFlagPhotoFile();

        if (bumpieFrame.exists()) {
            bumpieFrame.delete();
        }

        File thumbnail = getThumbnailFile();
        if (thumbnail.exists()) {
            thumbnail.delete();
        }
    }

    /**
     * Order matters here. showProgressUi saves the title frame and, through getFrameCount, builds
     * the week list before generateTimeLapse reads weeks. The prefs are stored before the build
     * starts.
     */
    private void submitVideo() {
        if (memoryRecords == null) return;
        trackAnalytics();
        showProgressUi();
        BumpiePrefs.setTimelapseTransitionsEnabled(binding.transitionsCheckbox.isChecked());
        BumpiePrefs.setTimelapseCaptionsEnabled(binding.captionsCheckbox.isChecked());
        BumpiePrefs.setTimelapseTitle(binding.videoTitleEditText.getText().toString());
        timelapseViewModel.generateTimeLapse(videoWidth, videoHeight, weeks, binding.transitionsCheckbox.isChecked());
    }

    /**
     * Saves the title frame under the week-1 photo name, which matches the 1 that buildWeekList
     * puts first. For profile 7 this gives bumpiephoto_7_week_1_flag.jpg.
     */
    private File getFlagPhotoFile() {
        String oldFlagFileName = "bumpiephoto_%s_week_1_flag.jpg";
        String flagFileName = String.format(oldFlagFileName, profileId);
        return new File(getFilesDir().getAbsolutePath(), flagFileName);
    }

    private File getThumbnailFile() {
        // For profile 7 this gives timelapse_7_thumbnail.jpg. VideoShareActivity.setThumbnail
        // builds the same name.
        String thumbFileName = String.format("timelapse_%s_thumbnail.jpg", profileId);
        return new File(getFilesDir().getAbsolutePath(), thumbFileName);
    }

    /**
     * Receives frame progress from the time-lapse view model. The bar's maximum was set in
     * showProgressUi.
     */
    private void updateProgress(Integer progress) {
        binding.progressBar.setProgress(progress);
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, TimeLapseActivity.class);
    }

    /**
     * The event carries no value. finish removes this screen, so going back from the preview does
     * not return here.
     */
    private void openPreview(Void isCompleted) {
        startActivity(TimelapsePreviewActivity.getLaunchIntent(this));
        finish();
    }

    /**
     * Keeps the map for the week list and analytics, and hands it to the time-lapse view model.
     */
    private void onMemoriesChanged(Map<Integer, BumpieMemoryRecord> memoryRecords) {
        this.memoryRecords = memoryRecords;
        timelapseViewModel.setBumpies(memoryRecords);
    }

    private void init() {
        setTitle("");

        // Memories are fetched and observed only for an active child. Without one, profileId is -1
        // and memoryRecords stays null.
        if (mApplication.hasActiveChild()) {
            profileId = mApplication.getMember().getPrimaryChild().getId();
            memoryViewModel.fetchBumpies(profileId);
            observeMemories();
        } else {
            profileId = -1;
        }

        binding.videoTitleEditText.setTypeface(ResourcesCompat.getFont(this, R.font.museo_slab_500));
        // An alpha of 128 with black darkens the blurred background by about half.
        binding.backgroundImage.setColorFilter(Color.argb(128, 0, 0, 0));
        String title = BumpiePrefs.getTimelapseTitle();
        if (title != null) {
            binding.videoTitleEditText.setText(title);
        }
        // Transitions always start unchecked, even though submitVideo stores that choice. Captions
        // and the title are restored from the prefs.
        binding.transitionsCheckbox.setChecked(false);
        binding.captionsCheckbox.setChecked(BumpiePrefs.isTimelapseCaptionsEnabled());
        binding.videoTitleEditText.setCursorVisible(false);

        // Both observers are tied to this activity's lifecycle, so events stop once it is
        // destroyed.
        timelapseViewModel.getTimeLapseProgress().observe(this, this::updateProgress);
        timelapseViewModel.getTimeLapsGeneratedEvent().observe(this, this::openPreview);
    }

    /**
     * Sorts in ascending order of time unit, so buildWeekList adds weeks from earliest to latest.
     */
    private static int compareByWeek(BumpieMemoryRecord memory1, BumpieMemoryRecord memory2) {
        return Integer.compare(memory1.getTimeUnit(), memory2.getTimeUnit());
    }

    private void observeMemories() {
        memoryViewModel.getBumpieMemoryMap().observe(this, this::onMemoriesChanged);
    }

    /**
     * Uses the first existing photo from week 2 to 41 as the blurred background. Video size is
     * always taken from the display.
     */
    private void loadThumbnail() {
        File thumb = null;
        Context context = this;

        for (int i = 2; thumb == null && i <= 41; i++) {
            File file = new File(context.getFilesDir().getAbsolutePath(), BumpieFileUtils.getPhotoFileName(i, profileId));
            if (file.exists()) {
                thumb = file;
            }
        }

        // Resources.getSystem() gives the whole display's pixel size, not this window's size.
        videoWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        videoHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        // keep the height even
        videoHeight = videoHeight % 2 != 0 ? videoHeight - 1 : videoHeight;
        // The title can be at most the video width minus 32 dp.
        binding.videoTitleEditText.setMaxWidth(videoWidth - KotlinUtilsKt.dp(32, this));

        if (thumb != null) {
            // Decodes the photo at full resolution before blurring it.
            Bitmap b = BitmapFactory.decodeFile(thumb.getAbsolutePath());
            b = blurBitmap(b);
            binding.backgroundImage.setImageBitmap(b);
        }
    }

    /**
     * Locks the title so that the frame saved next matches what gets stored. It then switches the
     * options panel for the progress views and sets the bar's maximum, which builds the week list.
     */
    private void showProgressUi() {

        binding.videoTitleEditText.setCursorVisible(false);
        binding.videoTitleEditText.setKeyListener(null);
        binding.videoTitleEditText.setFocusable(false);
        // Must run before the week list is built, so the title frame file exists when the list
        // refers to week 1.
        saveImages();
        binding.actionBarIcon.setVisibility(View.GONE);
        binding.optionsLayout.setVisibility(View.GONE);
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.setMax(getFrameCount());

        BumpieFileUtils.prepareTimelapse(profileId, getApplicationContext());
    }

    /**
     * Save the title image and its thumbnail
     */
    private void saveImages() {
        // Runs first, so an empty title also clears older output.
        deleteOutputFiles();

        if (binding.videoTitleEditText.getText().toString().trim().isEmpty()) return;

        FileOutputStream fos = null;
        try {
            // Renders the title container as it currently appears on screen into a new ARGB_8888
            // bitmap.
            Bitmap frame = ViewKt.drawToBitmap(binding.titleContainer, Bitmap.Config.ARGB_8888);

            fos = new FileOutputStream(getFlagPhotoFile().getAbsolutePath());
            frame.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            // save a smaller copy for thumbnail
            Bitmap thumb = ImageUtils.scaleMin(frame, 200, false);
            // The first stream is closed here because the variable is then reused. The finally
            // block closes only the second stream.
            fos.close();
            fos = new FileOutputStream(getThumbnailFile().getAbsolutePath());
            thumb.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            thumb.recycle();
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(e.toString());
                }
            }
        }
    }

    /**
     * Sends the weeks that have memories as a comma-separated string, in ascending order because a
     * TreeSet is used. Only keys 2 to 41 count, so keys {1, 3, 5, 42} give "3,5", and no matching
     * keys give an empty string.
     */
    private void trackAnalytics() {
        Set<Integer> keys = new TreeSet<>(memoryRecords.keySet());

        StringBuilder memoryDatesSb = new StringBuilder();

        for (Integer key : keys) {
            if (key > 1 && key <= 41) {
                memoryDatesSb.append(key);
                memoryDatesSb.append(',');
            }
        }

        if (memoryDatesSb.length() != 0) {
            // Drops the trailing comma.
            String memoryDatesString = memoryDatesSb.substring(0, memoryDatesSb.length() - 1);
            StringBuilder sb = new StringBuilder(memoryDatesString);
            Analytics.trackMemoryWeeks(sb.toString(), "Bumpie");
        } else {
            Analytics.trackMemoryWeeks(memoryDatesSb.toString(), "Bumpie");
        }

        Analytics.trackEvent("Bumpie create video", "Bumpie", "Tools");
    }

    /**
     * Handles the make-video button, the back icon and taps on the title field.
     */
    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.make_video) {
            submitVideo();
        } else if (id == R.id.action_bar_icon) {
            finish();
        } else if (id == R.id.video_title_edit_text) {
            // A single space hides the hint while keeping the field's height. updateTitleHint
            // restores the hint if the text stays empty.
            binding.videoTitleEditText.setHint(" ");
            binding.videoTitleEditText.setCursorVisible(true);
        }
    }

    /** Add our weeks in order */
    private void buildWeekList() {
        // Example with a title and captions on: weeks 10 (with a description) and 20 give [1, 10,
        // 10, 20, 42]. With no title and one photo in week 15, the list is [15, 42] and then [15,
        // 42, 42]. With nothing at all it is [42, 42].
        weeks = new ArrayList<>();

        if (!TextUtils.isEmpty(binding.videoTitleEditText.getText().toString())) {
            weeks.add(1);
        }

        Comparator<BumpieMemoryRecord> comparator =
            (BumpieMemoryRecord memory1, BumpieMemoryRecord memory2) -> compareByWeek(memory1, memory2);
        List<BumpieMemoryRecord> records = new ArrayList<>(memoryRecords.values());
        Collections.sort(records, comparator);

        for (BumpieMemoryRecord record : records) {
            String fileName = BumpieFileUtils.getPhotoFileName(record.getTimeUnit(), profileId);
            File file = new File(getFilesDir(), fileName);
            // Records whose photo file is missing are skipped, so the list only names frames that
            // exist.
            if (file.exists()) {
                weeks.add(record.getTimeUnit());
                // When captions are on, a week with a description is listed twice.
                if (binding.captionsCheckbox.isChecked() && !TextUtils.isEmpty(record.getDescription())) {
                    weeks.add(record.getTimeUnit());
                }
            }
        }

        weeks.add(42);

        // A second closing entry is added when at most one other entry exists, so the list always
        // has at least three entries or ends in two 42s.
        if (weeks.size() <= 2) {
            weeks.add(42);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TimelapseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.makeVideo.setOnClickListener(this::onClick);
        binding.actionBarIcon.setOnClickListener(this::onClick);
        binding.videoTitleEditText.setOnClickListener(this::onClick);

        binding.videoTitleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateTitleHint();
            }
        });

        // Injection must run before the BumpieMemoryViewModel lookup, which needs the injected factory.
        PregBabyApplication.getAppComponent().inject(this);

        memoryViewModel = (new ViewModelProvider(this, bumpieMemoryViewModelFactory)).get(BumpieMemoryViewModel.class);
        // Uses the default factory, unlike the memory view model.
        timelapseViewModel = (new ViewModelProvider(this)).get(TimeLapseViewModel.class);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Deletes any earlier video each time this screen resumes, so what is shared later comes
        // from the new build. loadThumbnail also sets the video size here, before make video can
        // be tapped.
        File videoFile = BumpieFileUtils.getVideoFile(profileId, getApplicationContext());
        if (videoFile.exists()) {
            videoFile.delete();
        }
        loadThumbnail();
    }
}
