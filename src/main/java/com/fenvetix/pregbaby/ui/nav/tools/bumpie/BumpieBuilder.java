/*
 * Turns a square photo into a bumpie set: stickers and a flag image are scaled from screen size to
 * photo size, drawn onto the photo, and saved as flag and thumbnail JPEGs. Callers choose a mode
 * with completeGeneration or bumpieUpgrade, may call setWeek, and then call create. The complete
 * mode first promotes the temp photo to the square file and saves an external copy before running
 * the same flag step as the upgrade mode.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.widget.StickerImageView;
import com.fenvetix.pregbaby.util.ImageUtils;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class BumpieBuilder {

    /**
     * Stays 0 unless setWeek is called before create.
     */
    private int mWeek;
    private boolean mCompleteConversion = false;
    private boolean mCreateFlagFromSquare = false;
    private BumpiePhotoPathHelper mPhotoPathHelper;
    private List<StickerImageView> mStickers;
    private Bitmap mFlag;
    private Context mContext;
    /**
     * Read once from the default display; the photo width divided by this value gives the factor
     * that maps on-screen sticker and flag sizes onto the photo.
     */
    private final int mScreenWidthInPixels;

    public BumpieBuilder(Context c, Bitmap flag) {
        mContext = c;
        mFlag = flag;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowMgr = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        windowMgr.getDefaultDisplay().getMetrics(displayMetrics);
        mScreenWidthInPixels = displayMetrics.widthPixels;
    }

    public BumpieBuilder setWeek(int week) {
        mWeek = week;
        return this;
    }

    public BumpieBuilder completeGeneration(BumpiePhotoPathHelper photoPathHelper, List<StickerImageView> stickers) {
        mCompleteConversion = true;
        mPhotoPathHelper = photoPathHelper;
        mStickers = stickers;
        return this;
    }

    public BumpieBuilder bumpieUpgrade(BumpiePhotoPathHelper photoPathHelper) {
        mPhotoPathHelper = photoPathHelper;
        mCreateFlagFromSquare = true;
        return this;
    }

    /**
     * If both modes were set, the complete conversion wins; with neither, an
     * IllegalArgumentException is thrown before anything is read or written.
     */
    public Bumpie create() throws IOException {
        if (mCompleteConversion) {
            scaleCropAndSavePhotos();
        }
        else if (mCreateFlagFromSquare) {
            doCreateFlagFromSquare();
        }
        else {
            throw new IllegalArgumentException("Must either do a complete conversion or a bumpie upgrade");
        }

        return Bumpie.factory(mWeek, mPhotoPathHelper);
    }

    private void doCreateFlagFromSquare() throws IOException {
        // Load the square onto a canvas
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inMutable = true;
        Bitmap bumpie = BitmapFactoryInstrumentation.decodeFile(mPhotoPathHelper.getLocalSquareFile().getAbsolutePath(), opt);
        // Ratio between the photo width and the screen width in pixels, used to scale stickers and the flag
        // from screen size to photo size.
        float sizeRatio = (float)bumpie.getWidth() / mScreenWidthInPixels;
        mFlag = Bitmap.createScaledBitmap(mFlag, (int) (mFlag.getWidth() * sizeRatio), (int) (mFlag.getHeight() * sizeRatio), false);

        // If the external pictures directory neither exists nor can be created, nothing is drawn
        // or written, and the bitmap is still recycled below.
        if (mPhotoPathHelper.getExternalPicturesDir().exists() || mPhotoPathHelper.getExternalPicturesDir().mkdirs()) {
            Canvas canvas = new Canvas(bumpie);
            Paint paint = new Paint();
            // Stickers are set only by completeGeneration, so the upgrade mode draws the flag
            // alone.
            if (mStickers != null) {
                for (StickerImageView sticker : mStickers) {
                    if (sticker.getTransformMatrix() != null && sticker.getBitmap() != null) {
                        // postScale changes the sticker's own matrix in place, turning its
                        // screen-space transform into a photo-space one before drawing.
                        sticker.getTransformMatrix().postScale(sizeRatio, sizeRatio);
                        canvas.drawBitmap(sticker.getBitmap(), sticker.getTransformMatrix(), paint);
                    }
                }
            }
            // Draw flag on final bitmap.
            float marginBottom = mContext.getResources().getDimension(R.dimen.bumpie_flag_margin_bottom) * sizeRatio;
            float left = canvas.getWidth() - mFlag.getWidth();  // Right justify flag.
            // With a 1080x1080 canvas, a 450x150 flag and a 30-pixel margin scaled to 45, the flag
            // lands at left 630 and top 885, flush against the right edge.
            float top = canvas.getHeight() - mFlag.getHeight() - marginBottom;
            canvas.drawBitmap(mFlag, left, top, paint);
            // Writes bitmaps to disk.
            writeInternalBitmapToDisk(bumpie, mPhotoPathHelper.getLocalFlagFile());
            writeExternalBitmapToDisk(bumpie, mPhotoPathHelper.getExternalFlagFile());
            writeInternalBitmapToDisk(ImageUtils.scaleMin(bumpie, 200, false), mPhotoPathHelper.getLocalThumbFile());
            // Make photos accessible to media browser apps (ex. Gallery)
            MediaScannerConnection.scanFile(mContext, new String[] {
                    mPhotoPathHelper.getExternalSquareFile().getPath(), 
                    mPhotoPathHelper.getExternalFlagFile().getPath()
            }, null, null);
        }
        // Runs only after every write, because a recycled bitmap can no longer be compressed or
        // drawn.
        bumpie.recycle();
        System.gc();
    }

    private void scaleCropAndSavePhotos() throws IOException {
        // Move local temp file to the square photo file
        mPhotoPathHelper.moveLocalTempToLocalSquare();
        mPhotoPathHelper.deleteLocalTempFile();

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inMutable = true;
        Bitmap bumpie = BitmapFactoryInstrumentation.decodeFile(mPhotoPathHelper.getLocalSquareFile().getAbsolutePath(), opt);

        float sizeRatio = (float)bumpie.getWidth() / mScreenWidthInPixels;

        if (mPhotoPathHelper.getExternalPicturesDir().exists() || mPhotoPathHelper.getExternalPicturesDir().mkdirs()) {
            writeExternalBitmapToDisk(bumpie, mPhotoPathHelper.getExternalSquareFile());
            doCreateFlagFromSquare();
        }
    }

    private void writeInternalBitmapToDisk(Bitmap bitmap, File file) throws FileNotFoundException {
       // Only the file name is used, so the image goes into the app-private files directory
       // whatever folder the File names; errors on close are ignored.
       FileOutputStream out = mContext.openFileOutput(file.getName(), Context.MODE_PRIVATE);
       try {
           bitmap.compress(CompressFormat.JPEG, 100, out);
       } finally {
           try { out.close(); } catch (IOException ignored) { }
       }
    }

    private void writeExternalBitmapToDisk(Bitmap bitmap, File file) throws FileNotFoundException {
       // Opens the full absolute path, creating or overwriting the file; a quality of 100 saves
       // the JPEG at the highest setting.
       FileOutputStream out = new FileOutputStream (file.getAbsolutePath());
       try {
           bitmap.compress(CompressFormat.JPEG, 100, out);
       } finally {
           try { out.close(); } catch (IOException ignored) { }
       }
    }
}
