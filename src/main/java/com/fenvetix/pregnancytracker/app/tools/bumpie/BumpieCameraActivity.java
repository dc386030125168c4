/*
 * Shows a live camera preview under a toggleable overlay, lets the user tap to focus and capture a
 * photo, and then shows a square-cropped preview with accept, retake and cancel buttons; a gallery
 * button offers picking an existing image instead. The camera is opened by an AsyncTask on every
 * onResume and released in onPause, and mResumed tells a late-finishing task to give the camera
 * back. mFocusing and mHasFocused are shared between the tap-to-focus handler and the capture
 * button so that only one focus request runs at a time and a fresh focus can be reused for the
 * shot. Accept writes the captured JPEG bytes to the path passed in EXTRA_OUTPUT, tags it as
 * rotated 90 degrees in EXIF, and returns a result marked with its source; the chosen overlay
 * position is saved in SharedPreferences off the UI thread.
 */
package com.fenvetix.pregnancytracker.app.tools.bumpie;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.calendarapp.app.BaseActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own shutter and JPEG picture callback, so takePicture passes this for both:
 * onShutter swaps the buttons and flashes, and onPictureTaken receives the bytes.
 */
@TrackPageView("Bumpie Take Photo")
public class BumpieCameraActivity extends BaseActivity implements Camera.ShutterCallback, Camera.PictureCallback {

   // Public constants
   public static final String EXTRA_SHOW_GALLEY_TOOLTIP = "BumpieCameraActivity_extras_ShowTooltip";
   /**
    * Extra key added to every successful result intent; its value is FROM_CAMERA or FROM_GALLERY.
    */
   public static final String PHOTO_SOURCE = "photo_source";
   public static final String FROM_CAMERA = "from_camera";
   public static final String FROM_GALLERY = "from_gallery";
   /**
    * Result code sent back when no output path was supplied or when writing the file or its EXIF
    * data throws IOException.
    */
   public static final int RESULT_WRITE_ERROR = RESULT_FIRST_USER;

   // Private constants
   private static final String PREFS_NAME = "CAMERA_PREFS";
   /**
    * Key in CAMERA_PREFS for the overlay toggle position; it is read once in onCreate and written
    * by SetOverlayToggleTask.
    */
   private static final String PREFERENCE_CURRENT_OVERLAY_POSITION = "PREFERENCE_CAMERA_OVERLAY_POSITION";
   /**
    * Request code for the gallery pick, matched again in onActivityResult.
    */
   private static final int PICK_IMAGE = 1;
   private static final int JPEG_QUALITY = 80;

   /**
    * Referer and week come from the launching intent and are used only in the tracking parameter
    * maps.
    */
   private String mReferer;
   private int mWeek;

   // Views and toggles
   private View mCameraViewRoot;
   private SurfaceView mCameraSurface;
   private View mFlashView;
   private ImageView mPreviewView;
   private View mGalleryButton;
   private View mCaptureButton;
   private View mRetakeButton;
   private View mAcceptButton;
   private View mCancelButton;
   private View mOverlay;
   private ImageToggleView mOverlayToggle;
   private View mGalleryTooltip;

   // Camera fields and functionality
   private Camera mCamera;
   /**
    * True while an autofocus request is outstanding; taps and capture presses are ignored until
    * its callback clears it.
    */
   private boolean mFocusing;
   /**
    * Result of the last tap-to-focus; a successful focus lets the next capture skip focusing, and
    * it is cleared once used.
    */
   private boolean mHasFocused;
   /**
    * Display rotation in degrees from setCameraDisplayOrientation, also used to rotate landscape
    * captures for the preview.
    */
   private int mOrientation;
   /**
    * Tracks whether the activity is between onResume and onPause, so AcquireCameraTask can tell if
    * it finished too late.
    */
   private boolean mResumed;

   // Bytes of the captured image
   private byte[] mImageBytes;

   // Path the captured image is written to
   private String mOutputPath;

   // Overlay fields
   private SharedPreferences preferences;
   /**
    * Holds the latest save task so a newer toggle can cancel it before starting another.
    */
   private SetOverlayToggleTask mOverlayTask; // asyncTask to ensure overlay setting is not constantly hitting UI

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Defaults to -1 when the caller passes no week.
      mWeek = getIntent().getIntExtra("acquire_bumpie_week_extra", -1);
      mReferer = getIntent().getStringExtra("BumpieCreateActivity_extras_Referer");

      setContentView(R.layout.bumpie_camera);

      mCameraViewRoot = findViewById(R.id.camera_root);
      Intent intent = getIntent();
      // Null when the caller gave no EXTRA_OUTPUT; accepting a photo then returns
      // RESULT_WRITE_ERROR.
      mOutputPath = intent.getStringExtra(MediaStore.EXTRA_OUTPUT);

      preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

      // animations for focusing items on the camera overlay background
      final Animation clickOutAnim = new ScaleAnimation(.95f, 1f, .95f, 1f, ScaleAnimation.RELATIVE_TO_SELF, .5f,
            ScaleAnimation.RELATIVE_TO_SELF, .5f);
      // Together with clickInAnim this gives a press pulse: the overlay shrinks to 95% around its
      // center in 100 ms, then scales back to full size in another 100 ms.
      clickOutAnim.setInterpolator(BumpieCameraActivity.this, android.R.anim.accelerate_decelerate_interpolator);
      clickOutAnim.setDuration(100);

      final Animation clickInAnim = new ScaleAnimation(1f, .95f, 1f, .95f, ScaleAnimation.RELATIVE_TO_SELF, .5f,
            ScaleAnimation.RELATIVE_TO_SELF, .5f);
      clickInAnim.setInterpolator(BumpieCameraActivity.this, android.R.anim.decelerate_interpolator);
      clickInAnim.setDuration(100);
      // Chains the scale-back so it starts only once the shrink has finished.
      clickInAnim.setAnimationListener(new SimpleAnimationListener() {
         @Override
         public void onAnimationEnd(Animation animation) {
            mOverlay.startAnimation(clickOutAnim);
         }
      });

      mOverlay = findViewById(R.id.camera_overlay);

      // the overlay's wrapper catches touches intended to focus on items on top of the surface view
      // the camera auto-focuses when an item is clicked and animates to imply focus
      findViewById(R.id.overlay_wrapper).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Ignores taps while a focus is running or while no camera is held, that is, before
            // AcquireCameraTask finishes or after onPause.
            if (!mFocusing && mCamera != null) {
               if (mOverlay.getVisibility() == View.VISIBLE) {
                  mOverlay.startAnimation(clickInAnim);
               }

               mFocusing = true;
               mCamera.autoFocus(new Camera.AutoFocusCallback() {
                  @Override
                  public void onAutoFocus(boolean success, Camera camera) {
                     // Runs when focusing completes; storing success here is what lets the capture
                     // button skip a second focus.
                     mFocusing = false;
                     mHasFocused = success;
                  }
               });
            }
         }
      });

      mFlashView = findViewById(R.id.flash_view);
      mPreviewView = (ImageView) findViewById(R.id.capture_preview);

      // overlay type toggle
      mOverlayToggle = (ImageToggleView) findViewById(R.id.overlay_toggle);
      // Restores the last saved overlay position, or position 0 on first use.
      final int position = preferences.getInt(PREFERENCE_CURRENT_OVERLAY_POSITION, 0);
      mOverlayToggle.setPosition(position);
      mOverlayToggle.addOnToggleListener(new ImageToggleView.ToggleListener() {
         @Override
         public void onToggled(int position) {
            // ensure preference is saved in an asynctask
            if (mOverlayTask != null) {
               mOverlayTask.cancel(true);
            }

            mOverlayTask = new SetOverlayToggleTask(preferences);
            mOverlayTask.execute(position);
         }
      });

      mGalleryButton = findViewById(R.id.gallery_button);
      mGalleryButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            TrackingHelper.getInstance().trackEvent("Bumpie from Gallery", getFlurryParams(), BumpieCameraActivity.this);
            // Any image type is accepted; the picked item comes back through onActivityResult
            // under PICK_IMAGE.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(i, PICK_IMAGE);
         }
      });

      mCaptureButton = findViewById(R.id.capture_button);
      mCaptureButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Capture needs a camera and no focus in progress, the same guard the tap handler
            // uses.
            if (mCamera != null && !mFocusing) {
               // Disables the capture controls so a second press cannot start another capture;
               // they are enabled again by setShowCameraControls(true) on retake, or right away
               // below if focusing fails.
               mCaptureButton.setEnabled(false);
               mGalleryButton.setEnabled(false);
               mOverlayToggle.setEnabled(false);

               // don't re-focus if we've already focused
               if (mHasFocused) {
                  // The stored focus is used once, so the capture after this one will focus again.
                  mHasFocused = false;
                  mCamera.takePicture(BumpieCameraActivity.this, null, null, BumpieCameraActivity.this);
               } else { // we've not focused, should try to focus & take the picture if we can
                  mFocusing = true;
                  mCamera.autoFocus(new Camera.AutoFocusCallback() {
                     @Override
                     public void onAutoFocus(boolean success, Camera camera) {
                        mFocusing = false;
                        // Cleared in both branches, because this focus is spent on this shot or
                        // has failed.
                        mHasFocused = false;
                        if (success) {
                           mCamera.takePicture(BumpieCameraActivity.this, null, null, BumpieCameraActivity.this);
                        } else { // auto-focus failed, don't take the picture, re-enable UI
                           mCaptureButton.setEnabled(true);
                           mGalleryButton.setEnabled(true);
                           mOverlayToggle.setEnabled(true);
                        }
                     }
                  });
               }

               // Tracked on every press that passes the guard, including ones whose focus then
               // fails and takes no picture.
               TrackingHelper.getInstance().trackEvent("Bumpie Capture", getFlurryParams(), BumpieCameraActivity.this);
            }
         }
      });

      mRetakeButton = findViewById(R.id.camera_retake_button);
      mRetakeButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            mAcceptButton.setEnabled(false);
            mRetakeButton.setEnabled(false);
            mCancelButton.setEnabled(false);

            // Drops the previous capture so the next onPictureTaken supplies fresh bytes.
            mImageBytes = null;

            Animation fadeOut = AnimationUtils.loadAnimation(BumpieCameraActivity.this, android.R.anim.fade_out);
            fadeOut.scaleCurrentDuration(0.3f);
            mPreviewView.startAnimation(fadeOut);
            // The view is hidden at once; the fade-out still plays on it over 30% of the default
            // duration.
            mPreviewView.setVisibility(View.INVISIBLE);

            // restart the preview and bring the capture controls back shortly after
            if (mCamera != null) {
               // The preview must be restarted here because the legacy Camera API stops the
               // preview after takePicture.
               mCamera.startPreview();
               final Handler handler = new Handler();
               // The 200 ms delay lets the preview fade out before the review buttons swap back to
               // the capture buttons.
               handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                     setShowCameraControls(true);
                  }
               }, 200);
            }

            TrackingHelper.getInstance().trackEvent("Bumpie Retake", getFlurryParams(), BumpieCameraActivity.this);
         }
      });

      mAcceptButton = findViewById(R.id.camera_accept_button);
      mAcceptButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            mAcceptButton.setEnabled(false);
            mRetakeButton.setEnabled(false);
            mCancelButton.setEnabled(false);

            // The bytes written are the full JPEG from the camera, not the cropped and rotated
            // preview bitmap.
            if (mOutputPath != null) {
               try {
                  FileOutputStream fos = new FileOutputStream(mOutputPath);
                  try {
                     fos.write(mImageBytes);
                  } finally {
                     fos.close();
                  }

                  // generates tag for exif to indicate 90 degree clockwise orientation (correctly orientation for
                  // camera portrait)
                  ExifInterface exif = new ExifInterface(mOutputPath);
                  // Only the EXIF tag marks the rotation; the pixels in the file are left
                  // unrotated.
                  exif.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(ExifInterface.ORIENTATION_ROTATE_90));
                  exif.saveAttributes();
                  setResult(RESULT_OK, new Intent().putExtra(PHOTO_SOURCE, FROM_CAMERA));
               } catch (IOException e) {
                  // An IOException from the write or from the EXIF update is reported the same
                  // way.
                  setResult(RESULT_WRITE_ERROR);
               }
            } else {
               // no output path was supplied
               setResult(RESULT_WRITE_ERROR);
            }

            // The activity finishes whether the save worked or not; the caller tells the cases
            // apart by result code.
            finish();
         }
      });

      mCancelButton = findViewById(R.id.camera_cancel_button);
      mCancelButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Finishing without setResult gives the caller the default RESULT_CANCELED.
            finish();
         }
      });

      mCameraSurface = (SurfaceView) findViewById(R.id.camera_preview);
      // Push-buffer surfaces are required for camera previews on older platform versions; newer
      // versions ignore this type setting.
      mCameraSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

      mGalleryTooltip = findViewById(R.id.gallery_tooltip);

      // The tooltip animation is played only when the caller asks for it, 1.5 s after creation.
      if (intent.getBooleanExtra(EXTRA_SHOW_GALLEY_TOOLTIP, false)) {
         mGalleryTooltip.postDelayed(new Runnable() {
            @Override
            public void run() {
               Animation anim = AnimationUtils.loadAnimation(BumpieCameraActivity.this, R.anim.camera_tooltip_anim);
               mGalleryTooltip.startAnimation(anim);
            }
         }, 1500);
      }
   }

   @Override
   @SuppressLint("NewApi")
   protected void onResume() {
      super.onResume();

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
         // Low-profile mode dims the system bars; the flag exists only on API 14 and later.
         mCameraViewRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
      }

      // Set before the task starts so its onPostExecute sees that the activity is in the
      // foreground.
      mResumed = true;
      // A new task each time, since the camera was released in onPause and an AsyncTask runs only
      // once.
      new AcquireCameraTask().execute();
   }

   @Override
   protected void onPause() {
      super.onPause();

      // Cleared first so an AcquireCameraTask still running releases the camera it opens instead
      // of using it.
      mResumed = false;
      if (mCamera != null) {
         // Preview is detached and stopped before release; the field is set to null so every
         // handler that checks mCamera stops using it.
         mCamera.setPreviewCallback(null);
         mCamera.stopPreview();
         mCamera.release();
         mCamera = null;
      }
      // Reset so a focus request that was in flight when the camera was released does not block
      // taps and captures after resuming.
      mFocusing = false;

      // Stops the tooltip animation if it is still running.
      mGalleryTooltip.clearAnimation();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only a successful gallery pick ends the activity; backing out of the gallery leaves the
      // camera screen open.
      if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
         // The returned intent carries the picked image's data, so it is passed straight back with
         // the source tag added.
         data.putExtra(PHOTO_SOURCE, FROM_GALLERY);
         // send the picked image back to the caller
         setResult(RESULT_OK, data);
         finish();
      }
   }

   @Override
   public void onPictureTaken(byte[] data, Camera camera) {
      // The full JPEG is kept for the accept button; everything below only builds the on-screen
      // preview.
      mImageBytes = data;

      int sizeNeeded = mPreviewView.getWidth();
      float scale;

      // find correct sizing of image from camera
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      // With inJustDecodeBounds set, this call only fills in outWidth and outHeight and decodes no
      // pixels.
      BitmapFactory.decodeByteArray(data, 0, data.length, options);
      int imageWidth = options.outWidth, imageHeight = options.outHeight;

      boolean landscapePhoto = imageWidth > imageHeight;

      int inSampleSize = 1;
      // The short side of the photo decides the sample size, because the preview is a square crop
      // of that side.
      int dimen = landscapePhoto ? imageHeight : imageWidth; // landscape dimen is height

      // Halves until the short side fits the view width, giving a power-of-two sample size; e.g.
      // short side 960 and view width 720 gives 960 then 480, so inSampleSize is 2.
      while (dimen > sizeNeeded) {
         dimen /= 2;
         inSampleSize *= 2;
      }

      Bitmap outBitmap;

      // find best square of pixels we want to keep
      Rect region;
      // Keeps the centered square: for 1280x960, filterWidth is 160 and the region is
      // (160,0)-(1120,960), a 960x960 square; an odd difference leaves the square one pixel wider
      // or taller.
      if (landscapePhoto) { // landscape orientation
         // this is when width is greater than height, so filter out excess width
         int filterWidth = (imageWidth - imageHeight) / 2; // portion of image to throw away on each end
         region = new Rect(filterWidth, 0, imageWidth - filterWidth, imageHeight);
      } else { // portrait orientation
         // this is when height is greater than width, so filter out excess height
         int filterHeight = (imageHeight - imageWidth) / 2; // portion of image to throw away on each end
         region = new Rect(0, filterHeight, imageWidth, imageHeight - filterHeight);
      }

      // make bitmap from region above
      BitmapFactory.Options finalOptions = new BitmapFactory.Options();
      finalOptions.inSampleSize = inSampleSize;
      try {
         // The region decoder applies inSampleSize to the cropped square, so only about a
         // (960/2)-pixel square is held in memory in the example above.
         outBitmap = BitmapRegionDecoder.newInstance(data, 0, data.length, false).decodeRegion(region, finalOptions);
         // if landscape, we need to rotate the set of pixels, because bitmap regionDecoder can't take rotations
         if (landscapePhoto) {
            Matrix matrix = new Matrix();
            // Landscape captures are turned by the display orientation to match the preview;
            // portrait captures are shown as decoded.
            matrix.postRotate(mOrientation);
            Bitmap rotated = Bitmap.createBitmap(outBitmap, 0, 0, outBitmap.getWidth(), outBitmap.getHeight(),
                  matrix, true);
            // The unrotated bitmap is recycled at once because createBitmap made a rotated copy.
            outBitmap.recycle();
            outBitmap = rotated;
         }

         // scale bitmap to fill width
         scale = ((float) mPreviewView.getWidth()) / outBitmap.getWidth();
         // find offset for vertical centering of bitmap
         int dy = (int) ((mPreviewView.getHeight() - scale * outBitmap.getHeight()) * 0.5f + 0.5f);
         // set image properties for preview
         Matrix matrix = new Matrix();
         matrix.postScale(scale, scale);
         matrix.postTranslate(0, dy);
         mPreviewView.setVisibility(View.VISIBLE);
         mPreviewView.setImageMatrix(matrix);

         // set bitmap to preview
         mPreviewView.setImageBitmap(outBitmap);
      } catch (IOException e) {
         // If the region decoder cannot handle the data, nothing is shown in the preview, but
         // mImageBytes is still set and accept writes it.
         Log.d("Pregnancy Tracker", "unsupported file type captured from camera");
      }
   }

   @Override
   public void onShutter() {
      // Called at the moment of capture, before the JPEG arrives, so the capture buttons leave and
      // the review buttons enter right away.
      setShowCameraControls(false);

      // The flash view fades in over 10% of the platform fade duration and, once done, fades out
      // over 30%, giving a quick white flash.
      Animation fadeIn = AnimationUtils.loadAnimation(BumpieCameraActivity.this, android.R.anim.fade_in);
      fadeIn.scaleCurrentDuration(0.1f);

      fadeIn.setAnimationListener(new SimpleAnimationListener() {
         @Override
         public void onAnimationEnd(Animation animation) {
            Animation fadeOut = AnimationUtils.loadAnimation(BumpieCameraActivity.this, android.R.anim.fade_out);
            fadeOut.scaleCurrentDuration(0.3f);
            mFlashView.startAnimation(fadeOut);
            mGalleryTooltip.clearAnimation();
         }
      });

      mFlashView.startAnimation(fadeIn);
   }

   /**
    * Controls animations for accept/retake/cancel and capture/gallery buttons whenever needed
    *
    * @param show if true, go back to capture/gallery (called from retake), otherwise show accept/retake/cancel after
    *             the picture is taken
    */
   private void setShowCameraControls(final boolean show) {
      // A single exit animation is shared by the three buttons that leave, and its end listener
      // brings in the other set.
      final Animation out = AnimationUtils.loadAnimation(this, R.anim.camera_button_exit);

      // In the show branch retake, accept and cancel exit first, then gallery, capture and the
      // overlay toggle are made visible, enabled and animated in.
      if (show) {
         out.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
               final Animation in = AnimationUtils.loadAnimation(BumpieCameraActivity.this, R.anim.camera_button_enter);

               mRetakeButton.setVisibility(View.INVISIBLE);
               mAcceptButton.setVisibility(View.INVISIBLE);
               mCancelButton.setVisibility(View.INVISIBLE);

               mGalleryButton.startAnimation(in);
               mCaptureButton.startAnimation(in);
               mOverlayToggle.startAnimation(in);

               mCaptureButton.setEnabled(true);
               mGalleryButton.setEnabled(true);
               mOverlayToggle.setEnabled(true);

               mGalleryButton.setVisibility(View.VISIBLE);
               mCaptureButton.setVisibility(View.VISIBLE);
               mOverlayToggle.setVisibility(View.VISIBLE);
            }
         });
         mRetakeButton.startAnimation(out);
         mAcceptButton.startAnimation(out);
         mCancelButton.startAnimation(out);
      } else {
         // In the hide branch the capture controls exit, then the review buttons are enabled and
         // animated in, so accept, retake and cancel only work after the swap.
         out.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
               final Animation in = AnimationUtils.loadAnimation(BumpieCameraActivity.this, R.anim.camera_button_enter);

               mGalleryButton.setVisibility(View.INVISIBLE);
               mCaptureButton.setVisibility(View.INVISIBLE);
               mOverlayToggle.setVisibility(View.INVISIBLE);

               mRetakeButton.startAnimation(in);
               mAcceptButton.startAnimation(in);
               mCancelButton.startAnimation(in);

               mAcceptButton.setEnabled(true);
               mRetakeButton.setEnabled(true);
               mCancelButton.setEnabled(true);

               mRetakeButton.setVisibility(View.VISIBLE);
               mAcceptButton.setVisibility(View.VISIBLE);
               mCancelButton.setVisibility(View.VISIBLE);
            }
         });

         mCaptureButton.startAnimation(out);
         mGalleryButton.startAnimation(out);
         mOverlayToggle.startAnimation(out);
      }
   }

   @SuppressLint("NewApi")
   private void setCameraDisplayOrientation() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
         Camera.CameraInfo info = new Camera.CameraInfo();
         Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);

         // Display rotation is turned into degrees; ROTATION_0 keeps the default of 0.
         int rotation = getWindowManager().getDefaultDisplay().getRotation();
         int degrees = 0;
         switch (rotation) {
            case Surface.ROTATION_90:
               degrees = 90;
               break;
            case Surface.ROTATION_180:
               degrees = 180;
               break;
            case Surface.ROTATION_270:
               degrees = 270;
               break;
         }

         // Front cameras are mirrored, so the sum is negated mod 360; e.g. a sensor at 270 with
         // rotation 0 gives 270, then (360 - 270) % 360 = 90.
         if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mOrientation = (info.orientation + degrees) % 360;
            mOrientation = (360 - mOrientation) % 360;
         } else {
            // For a back camera the display rotation is subtracted; e.g. a sensor at 90 with
            // rotation 90 gives (90 - 90 + 360) % 360 = 0.
            mOrientation = (info.orientation - degrees + 360) % 360;
         }
         mCamera.setDisplayOrientation(mOrientation);
      } else {
         // Before API 9 there is no CameraInfo, so portrait orientation is assumed and 90 is
         // stored for rotating captures too.
         mCamera.setDisplayOrientation(mOrientation = 90);
      }
   }

   /**
    * Picks the preview size whose aspect ratio matches the view's (within a tolerance) and whose height is closest to
    * the view's height; if none matches the ratio, the size with the closest height is used.
    *
    * @param sizes        available preview sizes for the camera
    * @param targetWidth  the width of the view in which the preview will be rendered
    * @param targetHeight the height of the view in which the preview will be rendered
    * @return the chosen size, or null if no sizes are given
    */
   private static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int targetWidth, int targetHeight) {
      final double ASPECT_TOLERANCE = 0.1;
      // The view's height/width is compared with each size's width/height, so a tall view is
      // matched against the camera's landscape sizes.
      double targetRatio = targetHeight / (double) targetWidth;
      // A null list gives null; an empty list also gives null because neither loop finds a size.
      if (sizes == null) {
         return null;
      }
      Camera.Size optimalSize = null;
      double minDiff = Double.MAX_VALUE;
      // Example: a 720x1280 view gives a target of 1.778; a 1920x1080 size has ratio 1.778, within
      // 0.1, and a height difference of 200, so it wins unless a matching size has a height closer
      // to 1280.
      for (Camera.Size size : sizes) {
         double ratio = (double) size.width / size.height;
         if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
            continue;
         }

         if (Math.abs(size.height - targetHeight) < minDiff) {
            optimalSize = size;
            minDiff = Math.abs(size.height - targetHeight);
         }
      }
      // When no size is within the ratio tolerance, the size whose height is closest to the target
      // is used regardless of shape.
      if (optimalSize == null) {
         minDiff = Double.MAX_VALUE;
         for (Camera.Size size : sizes) {
            if (Math.abs(size.height - targetHeight) < minDiff) {
               optimalSize = size;
               minDiff = Math.abs(size.height - targetHeight);
            }
         }
      }
      return optimalSize;
   }

   /**
    * Picks the largest capture size with a roughly 4:3 aspect ratio whose pixel count stays within a limit that
    * depends on the screen width; if none qualifies, the smallest available size is used.
    *
    * @param sizes       available capture sizes for the camera
    * @param targetWidth the screen width in pixels
    * @return the chosen capture size
    */
   private static Camera.Size getOptimalCaptureSize(List<Camera.Size> sizes, int targetWidth) {
      Camera.Size result = null;

      final int maxPixels;

      // Screens wider than 480 pixels allow up to 1,228,800 pixels, others up to 307,200; e.g. at
      // 720 wide, 1280x960 is exactly at the limit and still allowed, while 1600x1200 is rejected.
      if (targetWidth > 480) {
         // 1.2MP
         maxPixels = 1280 * 960;
      } else {
         // 0.3 MP
         maxPixels = 640 * 480;
      }

      final float ASPECT_TOLERANCE = 0.1f;
      final float targetAspectRatio = 4f / 3f; // landscape aspect ratio, so height will be lower than width

      for (Camera.Size size : sizes) {
         int numPixels = size.width * size.height;
         // The ratio is taken long side over short side, so it is at least 1 for either
         // orientation; the 0.1 tolerance around 4:3 accepts about 1.233 to 1.433, which leaves
         // out 3:2 and 16:9.
         float aspectRatio = size.width > size.height ? ((float) size.width) / size.height : ((float) size.height) / size.width;
         // Only sizes larger than the current best are tested, so after the loop result is the
         // largest size that passes both checks.
         if (result == null || numPixels > result.width * result.height) {
            // Found a larger resolution but make sure it's within a reasonable aspect ratio
            // and within the pixel limit
            if (numPixels <= maxPixels && Math.abs(targetAspectRatio - aspectRatio) <= ASPECT_TOLERANCE) {
               result = size;
            }
         }
      }

      // If no size passes, the smallest size by pixel count is used; this fallback reads the first
      // element, so the list must not be empty.
      if (result == null) {
         result = sizes.get(0);
         for (int i = 1; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            if (size.width * size.height < result.width * result.height) {
               // Found a smaller resolution
               result = size;
            }
         }
      }
      return result;
   }

   /**
    * Opens the camera off the UI thread; the result tells onPostExecute whether opening and
    * orienting the camera succeeded.
    */
   private class AcquireCameraTask extends AsyncTask<Void, Void, Boolean> {

      @Override
      protected Boolean doInBackground(Void... params) {
         boolean succeeded;
         try {
            // Camera.open opens the first back-facing camera and can throw, for example when
            // another app holds the camera, which this catch reports as false.
            mCamera = Camera.open();
            setCameraDisplayOrientation();
            succeeded = true;
         } catch (Exception e) {
            succeeded = false;
         }
         return succeeded;
      }

      @Override
      protected void onPostExecute(Boolean success) {
         // The activity was paused while the camera was opening, so the camera is released at once
         // instead of being set up.
         if (!mResumed) {
            if (mCamera != null) {
               mCamera.release();
               mCamera = null;
            }
            return;
         }
         if (success) {
            try {
               Camera.Parameters cameraParams = mCamera.getParameters();
               // The quality is set through the raw "jpeg-quality" key rather than setJpegQuality.
               cameraParams.set("jpeg-quality", 80);
               cameraParams.setPictureFormat(ImageFormat.JPEG);
               // Sizes are chosen from the surface's measured dimensions and the screen width.
               Camera.Size size = getOptimalPreviewSize(cameraParams.getSupportedPreviewSizes(),
                     mCameraSurface.getMeasuredWidth(), mCameraSurface.getMeasuredHeight());
               cameraParams.setPreviewSize(size.width, size.height);
               size = getOptimalCaptureSize(cameraParams.getSupportedPictureSizes(), getResources().getDisplayMetrics().widthPixels);
               cameraParams.setPictureSize(size.width, size.height);
               mCamera.setParameters(cameraParams);

               // The preview display must be set before startPreview; the root view is shown with
               // a fade only after the preview runs.
               mCamera.setPreviewDisplay(mCameraSurface.getHolder());
               mCamera.startPreview();

               Animation fadeIn = AnimationUtils.loadAnimation(BumpieCameraActivity.this, android.R.anim.fade_in);
               fadeIn.scaleCurrentDuration(0.5f);
               mCameraViewRoot.startAnimation(fadeIn);
               mCameraViewRoot.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
         }
      }
   }

   /**
    * Tracking parameters with the week as an Integer, the referer and the overlay name; these are
    * built on every call.
    */
   public Hashtable<String, Object> getOmnitureParams() {
      Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
      hashtable.put("week", mWeek);
      hashtable.put("referral", mReferer);
      hashtable.put("overlay", mOverlayToggle.getPositionName());
      return hashtable;
   }

   /**
    * Same values as getOmnitureParams but as strings, passed with each TrackingHelper event in
    * this activity.
    */
   public Map<String, String> getFlurryParams() {
      Map<String, String> hash = new HashMap<String, String>();
      hash.put("week", Integer.toString(mWeek));
      hash.put("referral", mReferer);
      hash.put("overlay", mOverlayToggle.getPositionName());
      return hash;
   }

   /**
    * No-op base for Animation.AnimationListener so the anonymous listeners above override only
    * onAnimationEnd.
    */
   private abstract static class SimpleAnimationListener implements Animation.AnimationListener {

      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
   }

   /**
    * Simple AsyncTask that saves the selected overlay position to shared preferences in the background
    */
   private static class SetOverlayToggleTask extends AsyncTask<Integer, Void, Void> {
      SharedPreferences mPreferences;

      private SetOverlayToggleTask(SharedPreferences preferences) {
         mPreferences = preferences;
      }

      @Override
      protected Void doInBackground(Integer... params) {
         // commit writes synchronously, which is why this runs in doInBackground; params[0] is the
         // toggle position passed to execute.
         SharedPreferences.Editor editor = mPreferences.edit();
         editor.putInt(PREFERENCE_CURRENT_OVERLAY_POSITION, params[0]);
         editor.commit();
         return null;
      }
   }
}
