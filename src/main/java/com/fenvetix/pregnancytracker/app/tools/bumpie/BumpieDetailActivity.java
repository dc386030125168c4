/*
 * Shows the saved bumpie photos up to the current pregnancy week in a swipeable pager, opening on
 * the week passed in the intent, and offers share, edit and delete from the menu. onCreate filters
 * and sorts the datastore's bumpies and hands that list to BumpieDetailAdapter, which creates one
 * BumpieDetailFragment per entry and remembers the live fragments by position. Sharing takes the
 * flag view's drawing cache from the current page and passes it to AsyncShareCreator. That task
 * stamps the flag onto the square photo, writes a JPEG to the public Pictures folder and starts a
 * send intent while a fullscreen progress dialog is shown. Deleting removes the entry from the
 * adapter's list, the datastore and disk, then sends BUMPIE_DELETE_BROADCAST locally.
 */
package com.fenvetix.pregnancytracker.app.tools.bumpie;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.fenvetix.pregbaby.util.OkDialog;
import com.fenvetix.app.TrackPageView;
import com.fenvetix.app.widget.FullscreenProgressDialog;
import com.fenvetix.calendarapp.app.BaseActionBarActivity;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.PregDatastore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Activity for showing a list of Bumpies
 */
@TrackPageView("Bumpie Detail View")
public class BumpieDetailActivity extends BaseActionBarActivity implements ViewPager.OnPageChangeListener {

    /**
     * Intent extra with the week to open on; onCreate compares it with Bumpie.getWeek() to choose
     * the first page.
     */
    public static final String EXTRA_WEEK = "BumpieDetailActivity_extras_Week";
    /**
     * Key under which the removed Bumpie is put into the delete broadcast.
     */
    public static final String EXTRA_BUMPIE = "BumpieDetailActivity_extras_Bumpie";
    public static final String BUMPIE_DELETE_BROADCAST = "bumpie-delete-broadcast";

    private static final String LOGTAG = BumpieDetailActivity.class.getName();
    private ViewPager mPager;
    private BumpieDetailAdapter mAdapter;
    private int mSelectedWeek;
    private View mOverlay;
    private FullscreenProgressDialog shareProgressDialog;
    /**
     * Task that is building a share image, kept so that onPause and the dialog's cancel listener
     * can cancel it.
     */
    private AsyncShareCreator shareCreator = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bumpie_detail_pager);
        setTitleWithFont(getTitle());
        mPager = (ViewPager) findViewById(R.id.pager);
        mOverlay = findViewById(R.id.pager_overlay);
        Intent intent = getIntent();

        // Upper bound for the list: bumpies whose week is later than the current pregnancy week
        // are left out.
        int currWeek = ((PregnancyTrackerApplication) getApplication())
                .getCurrentWeekAndDay(true).getWeek().getWeeksInPregnancy();

        // 38 is only an initial capacity; the list grows if more entries pass the filter.
        List<Bumpie> bumpies = new ArrayList<>(38);
        for (Bumpie b : PregDatastore.getInstance(this).getBumpies()) {
            if (b.getWeek() <= currWeek) {
                bumpies.add(b);
            }
        }
        // Uses Bumpie's natural ordering, so page order follows its compareTo and not the
        // datastore order.
        Collections.sort(bumpies);
        // Defaults to 0 when the extra is absent.
        mSelectedWeek = intent.getIntExtra(EXTRA_WEEK, 0);
        mPager.setOnPageChangeListener(this);
        // The adapter keeps a reference to this same list, so removals in deleteCurrentBumpie act
        // on it directly.
        mPager.setAdapter(mAdapter = new BumpieDetailAdapter(getSupportFragmentManager(), bumpies));
        // An 8dp gap between pages, converted with the screen density; for example, density 2.0
        // gives 16px.
        mPager.setPageMargin(Math.round(8f * getResources().getDisplayMetrics().density));
        // If no bumpie has the requested week, this stays -1 and the pager keeps its default first
        // page.
        int initPosition = -1;
        for (int i = 0; i < bumpies.size(); i++) {
            if (bumpies.get(i).getWeek() == mSelectedWeek) {
                initPosition = i;
                break;
            }
        }
        if (initPosition != -1) {
            mPager.setCurrentItem(initPosition);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bumpie_detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than share, edit and delete goes to the base class, and its result is
        // returned.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_item_share:
                TrackingHelper.getInstance().trackEvent("Bumpie Share", getFlurryParams(), this);
                shareCurrentBumpie();
                break;
            case R.id.menu_item_edit:
                Intent intent = new Intent(this, BumpieEditActivity.class);
                // The edit screen receives the Bumpie of the page now shown; saved edits reach the
                // pages through BUMPIE_EDIT_BROADCAST.
                intent.putExtra(BumpieEditActivity.EXTRA_BUMPIE, mAdapter.getBumpie(mPager.getCurrentItem()));
                startActivity(intent);
                break;
            case R.id.menu_item_delete:
                // Deletion runs only after the positive button is pressed; the negative button
                // just closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.bumpie_delete_confirm_title)
                        .setMessage(R.string.bumpie_delete_confirm_message)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteCurrentBumpie();
                            }
                        })
                        .setNegativeButton(android.R.string.no, null)
                        .show();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // cancel(false) does not interrupt the background work, but onCancelled then runs instead
        // of onPostExecute, so the dialog is hidden and no error is shown.
        if (shareCreator != null) {
            shareCreator.cancel(false);
        }
    }

    /**
     * Shows the progress dialog first, then builds the share task from the current page's flag
     * view and bumpie; the task dismisses the dialog when it finishes or is cancelled.
     */
    private void shareCurrentBumpie() {
        shareProgressDialog = new FullscreenProgressDialog(this);
        // Dismissing the progress dialog with back cancels the task in the same way onPause does.
        shareProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                shareCreator.cancel(false);
            }
        });
        shareProgressDialog.show();

        // Looks up the adapter's position map, which instantiateItem fills, to get the fragment
        // that shows the current item.
        Fragment fragment = mAdapter.getRegisteredFragment(mPager.getCurrentItem());
        View flagView = fragment.getView().findViewById(R.id.bumpie_detail_flag);
        // With the drawing cache enabled, getDrawingCache returns a bitmap of the flag as drawn on
        // screen, and that bitmap is painted onto the photo.
        flagView.setDrawingCacheEnabled(true);
        Bitmap flagBitmap = flagView.getDrawingCache();

        Bumpie bumpie = mAdapter.getBumpie(mPager.getCurrentItem());
        shareCreator =  new AsyncShareCreator(
                flagBitmap,
                bumpie.getSquarePhotoPath(),
                this,
                shareProgressDialog,
                bumpie);
        shareCreator.execute();
    }

    /**
     * Removes the current bumpie from the shown list, from the datastore (keyed by week) and from
     * both image files, then notifies listeners with a local broadcast.
     */
    private void deleteCurrentBumpie() {
        TrackingHelper.getInstance().trackEvent("Bumpie Delete", getFlurryParams(), this);
        int position = mPager.getCurrentItem();
        List<Bumpie> bumpies = mAdapter.getBumpies();
        // Removes from the adapter's own list; the adapter is replaced below so the pager rebuilds
        // its pages from the shorter list.
        Bumpie bumpie = bumpies.remove(position);
        PregDatastore.getInstance(this).deleteBumpie(bumpie.getWeek());
        File file = new File(bumpie.getSquarePhotoPath());
        // File.delete returns false instead of throwing when the file is missing, and that result
        // is ignored.
        file.delete();
        file = new File(bumpie.getThumbPhotoPath());
        file.delete();
        Intent intent = new Intent(BUMPIE_DELETE_BROADCAST);
        intent.putExtra(EXTRA_BUMPIE, bumpie);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        if (bumpies.size() > 0) {
            // A new adapter is set instead of notifying the old one, so every page is recreated.
            mPager.setAdapter(mAdapter = new BumpieDetailAdapter(getSupportFragmentManager(), bumpies));
            // Keeps the same index, which now holds the next bumpie; if the last page was deleted,
            // for example position 4 in a list now of size 4, it moves back to 3.
            mPager.setCurrentItem(position >= bumpies.size() ?  position - 1 : position, false);
            mOverlay.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        }
        else {
            // No bumpies are left, so the screen closes.
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        final Bumpie bumpie = mAdapter.getBumpie(position);
        // Tracks only swipes to a week other than the one the screen opened with; mSelectedWeek is
        // set once in onCreate and does not change here.
        if (bumpie.getWeek() != mSelectedWeek) {
            Map<String, String> ctxtData = new HashMap<String, String>() {{
                put("week", Integer.toString(bumpie.getWeek()));
            }};

            TrackingHelper.getInstance().trackEvent("Bumpie Detail View Page Swipe",
                    ctxtData, this);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Reports the opening week, not the page now shown.
     */
    public Hashtable<String, Object> getOmnitureParams() {
        Hashtable<String, Object> omnitureParams = new Hashtable<String, Object>();
        omnitureParams.put("week", mSelectedWeek);
        return omnitureParams;
    }

    /**
     * Same data as getOmnitureParams as a string map, used for the share and delete events.
     */
    public Map<String, String> getFlurryParams() {
        Map<String, String> flurryParams = new HashMap<String, String>();
        flurryParams.put("week", Integer.toString(mSelectedWeek));
        return flurryParams;
    }

    /**
     * Pager adapter over the activity's bumpie list, which it stores by assignment rather than
     * copying.
     */
    private static class BumpieDetailAdapter extends FragmentStatePagerAdapter {

        private List<Bumpie> mBumpies;
        /**
         * Maps a position to its instantiated fragment; entries are added in instantiateItem and
         * dropped in destroyItem, so released pages return null.
         */
        private SparseArray<Fragment> registeredFragments = new SparseArray<>();

        public BumpieDetailAdapter(FragmentManager fragmentManager, List<Bumpie> bumpies) {
            super(fragmentManager);
            mBumpies = bumpies;
        }

        @Override
        public Fragment getItem(int position) {
            return BumpieDetailFragment.newInstance(mBumpies.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem either reuses a fragment it already holds or creates one
            // through getItem; in both cases the result is recorded.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }

        @Override
        public int getCount() {
            return mBumpies.size();
        }

        public Bumpie getBumpie(int location) {
            return mBumpies.get(location);
        }

        public List<Bumpie> getBumpies() {
            return mBumpies;
        }

        /**
         * Lets the pager find each page's new index after the list changes. A fragment whose
         * Bumpie is no longer in the list gets POSITION_NONE and is removed; indexOf relies on
         * Bumpie.equals.
         */
        @Override
        public int getItemPosition(Object object) {
            Bumpie objectBumpie = ((BumpieDetailFragment) object).getBumpie();
            int index = mBumpies.indexOf(objectBumpie);
            return index == -1 ? POSITION_NONE : index;
        }
    }

    /**
     * Background task that composes the share image and starts an ACTION_SEND intent; failures are
     * recorded in mShareFailed and handled on the UI thread in onPostExecute.
     */
    private static class AsyncShareCreator extends AsyncTask<Object, Void, Void> {
        private static final String BUMPIES_SHARE_DIR = "Bumpies";

        private Bitmap mFlagBitmap;
        private String mPath;
        /**
         * Context and dialog are held weakly so the task does not keep the activity alive; each
         * use checks for null.
         */
        private WeakReference<Context> mWeakContext;
        private WeakReference<Dialog> mDialogBar;
        private final Bumpie mBumpie;
        /**
         * Set in doInBackground on each failure path and read in onPostExecute to decide whether
         * to show the error dialog.
         */
        private boolean mShareFailed;

        private AsyncShareCreator(Bitmap flagBitmap, String path, Context context, Dialog dialog, Bumpie bumpie) {
            mFlagBitmap = flagBitmap;
            mPath = path;
            mWeakContext = new WeakReference<>(context);
            mDialogBar = new WeakReference<>(dialog);
            mBumpie = bumpie;
        }

        @Override
        protected Void doInBackground(Object... parameters) {
            // If the context is already gone, nothing is done and no error is reported.
            final Context context = mWeakContext.get();
            if (context != null) {
                Bitmap bumpieBitmap;
                File bumpiePhotoFile;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The bitmap must be mutable so the Canvas below can draw onto the photo itself.
                options.inMutable = true;
                bumpieBitmap = BitmapFactory.decodeFile(mPath, options);
                // decodeFile returns null for a missing or undecodable file, which counts as a
                // failed share.
                if (bumpieBitmap == null) {
                    mShareFailed = true;
                    return null;
                }

                Canvas cvs = new Canvas(bumpieBitmap);
                // Puts the flag at the bottom right, with right edges aligned and its bottom
                // raised by bumpie_flag_margin_bottom; for a 1000px photo, a 200px flag and a 16px
                // margin, its top is at 1000 − (200 + 16) = 784.
                cvs.drawBitmap(mFlagBitmap, cvs.getWidth() - mFlagBitmap.getWidth(),
                        cvs.getHeight() -
                                (mFlagBitmap.getHeight() +
                                        context.getResources().getDimension(R.dimen.bumpie_flag_margin_bottom)),
                        new Paint());

                File pictureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

                try {
                    File storagePath = new File(pictureDirectory, BUMPIES_SHARE_DIR);

                    // Creates the Bumpies subfolder under public Pictures on first use; mkdir
                    // makes only that last level, and if it fails the share is abandoned.
                    if (!storagePath.exists() && !storagePath.mkdir()) {
                        mShareFailed = true;
                        return null;
                    }
                    // One file per week, so sharing the same week again overwrites the earlier
                    // image.
                    bumpiePhotoFile = new File(storagePath, "bumpie_week_" + mBumpie.getWeek() + "_flag.jpg");

                    FileOutputStream bumpiePhotoStream = new FileOutputStream(bumpiePhotoFile);
                    try {
                        // Quality 100 is the highest JPEG setting; the finally block closes the
                        // stream even if compress throws.
                        bumpieBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bumpiePhotoStream);
                    } finally {
                        bumpiePhotoStream.close();
                    }
                    // Asks the media scanner to index the new file so gallery apps can see it; no
                    // callback is used.
                    MediaScannerConnection.scanFile(context, new String[] { bumpiePhotoFile.getPath() }, null, null);
                } catch (IOException e) {
                    Log.e(LOGTAG, "Problem compressing the share image", e);
                    mShareFailed = true;
                    return null;
                } finally {
                    // Recycles the photo bitmap on every exit from the try, success included,
                    // because only the written file is used afterwards.
                    bumpieBitmap.recycle();
                }

                // A cancel that arrives while the file is written stops here, before the share
                // starts; the file stays on disk.
                if (isCancelled()) {
                    return null;
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                shareIntent.setType("image/*");
                // Attaches the saved JPEG as a file URI, with a caption that names the week.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(bumpiePhotoFile));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "My Bumpie at " + mBumpie.getWeek() + " weeks");
                context.startActivity(shareIntent);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs after a run that was not cancelled: the dialog is always hidden, and the error
            // dialog appears only if a failure was flagged and the context still exists.
            super.onPostExecute(aVoid);
            hideSpinner();
            Context context = mWeakContext.get();
            if (mShareFailed && context != null) {
                OkDialog.newDialog(context,
                        context.getString(R.string.error_bumpie_share_message),
                        null).show();
            }
        }

        @Override
        protected void onCancelled(Void aVoid) {
            hideSpinner();
        }

        /**
         * Dismisses the dialog only if it still exists and is showing.
         */
        private void hideSpinner() {
            Dialog dialogBar = mDialogBar.get();
            if (dialogBar != null && dialogBar.isShowing()) {
                dialogBar.dismiss();
            }
        }
    }
}
