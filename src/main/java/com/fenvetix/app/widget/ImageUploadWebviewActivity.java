/*
 * Runs one photo upload and reports the outcome to its caller through setResult. The caller passes
 * a serialized ImageUploadReceipt in the intent. On the first resume that finds it, the activity
 * offers camera or library, and the picture comes back through onActivityResult. A library pick is
 * first copied into the same temp file the camera writes to. An AsyncTask then scales and rotates
 * the image and uploads it with the receipt. The activity finishes with RESULT_OK plus the
 * response, RESULT_CANCELED, or RESULT_FAILED plus a message. The nested bridge gives page
 * JavaScript a way to show the shared spinner while a receipt is fetched, and to hand that receipt
 * to a handler.
 */
package com.fenvetix.app.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fenvetix.app.OkDialog;
import com.fenvetix.app.model.ImageUploadReceipt;
import com.fenvetix.app.service.UploadCommunityImage;
import com.fenvetix.app.utils.CommunityPhotoPathHelper;
import com.fenvetix.app.utils.FileUtils;
import com.fenvetix.app.utils.ImageUtils;
import com.fenvetix.calendarapp.R;
import com.fenvetix.calendarapp.app.CalendarApp;
import com.fenvetix.calendarapp.app.TrackingHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class ImageUploadWebviewActivity extends Activity {
    /**
     * Intent extra carrying the ImageUploadReceipt in, read in onResume.
     */
    public static final String EXTRA_RECEIPT = "extra_receipt";
    /**
     * Result extra holding the upload service's response string on success.
     */
    public static final String EXTRA_UPL_RESP = "upload_response";
    /**
     * Result extra with a user-facing message, added only when the message is non-empty.
     */
    public static final String FAILURE_MESSAGE_EXTRA = "com.fenvetix.app.widget.ImageUploadWebviewActivity.FAILURE_MESSAGE_EXTRA";

    /** The key by which to reference the image file in the upload form */
    private static final String IMAGE_FORM_KEY = "imgfile";

    /** The key by which to reference this interface in the javascript */
    private static final String JS_INTERFACE_NAME = "PhotoUpload";

    /**
     * Request codes for the two pickers; onActivityResult tells the results apart by these.
     */
    private static int FROM_CAMERA = 1;
    private static int FROM_LIBRARY = 2;
    /**
     * Passed as the size argument to ImageUtils.scale before rotation.
     */
    private int LARGE_ROUGH_SIZE = 1024;

    /**
     * Result code that differs from RESULT_OK (-1) and RESULT_CANCELED (0), so callers can tell
     * failure from cancel.
     */
    public static final int RESULT_FAILED = 500;

    /**
     * Created when the chooser dialog is built; while it is null, onActivityResult treats every
     * result as a cancel.
     */
    private CommunityPhotoPathHelper mProcessPhoto;
    ImageUploadReceipt mReceipt;

    /**
     * Lets the chooser appear once per activity instance even though onResume runs again on return
     * from the camera or gallery. It is cleared only once a receipt is found, so without the extra
     * nothing is shown and no result is set.
     */
    private boolean shouldShowDialog = true;

    private final String LOGTAG = this.getClass().getName();


    @Override
    protected void onResume() {
        super.onResume();
        if (shouldShowDialog) {
            mReceipt = (ImageUploadReceipt) getIntent().getSerializableExtra(EXTRA_RECEIPT);
            if (mReceipt != null) {
                shouldShowDialog = false;
                showPhotoDialog();
            }
        }
    }

    boolean deviceHasCamera() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /** Present a dialog that enables users to select an image */
    protected void showPhotoDialog() {
        // The order of these items sets the index each one gets in the click handler below. With a
        // camera, 0 is camera and 1 is library; without one, the only item is library.
        final String[] addPhoto;
        if (deviceHasCamera()) {
            addPhoto = new String[] {
                    getResources().getString(R.string.add_photo_from_camera),
                    getResources().getString(R.string.add_photo_from_library)
            };
        } else {
            addPhoto = new String[] {
                    getResources().getString(R.string.add_photo_from_library)
            };
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Add Photo");
        mProcessPhoto = new CommunityPhotoPathHelper(this);
        dialog.setItems(addPhoto,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Re-checks the camera feature so the clicked index maps to the same item
                        // list built above.
                        if (deviceHasCamera()) {
                            if (id == 0) {
                                addPhotoFromCamera();
                            }
                            if (id == 1) {
                                addPhotoFromGallery();
                            }
                        } else {
                            addPhotoFromGallery();
                        }
                    }
                });
        // Both a cancel and the back key finish the activity as cancelled. The key listener
        // returns false, so the dialog still handles back itself.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                sendCancelledResult(true);
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    sendCancelledResult(true);
                }
                return false;
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    private void sendCancelledResult(boolean andFinish) {
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        if (andFinish) finish();
    }

    /**
     * A null or empty message leaves the intent with no extras, and only the RESULT_FAILED code is
     * sent.
     */
    private void sendFailedResult(String message) {
        Intent returnIntent = new Intent();
        if (message != null && message.length() > 0) {
            Bundle extras = new Bundle();
            extras.putString(FAILURE_MESSAGE_EXTRA, message);
            returnIntent.putExtras(extras);
        }
        setResult(RESULT_FAILED, returnIntent);
        finish();
    }

    /** Add an image to the post from the camera */
    private void addPhotoFromCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The grant flags let the camera app write into the helper's temp URI, so the full image
        // lands in the temp file rather than coming back in the result data.
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mProcessPhoto.getTempUri());
        startActivityForResult(intent, FROM_CAMERA);
    }

    /** Add an image to the post from the gallery */
    private void addPhotoFromGallery() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream, which
        // FileUtils.copy needs below.
        i.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(i, FROM_LIBRARY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, such as the user backing out of the camera, finishes the activity as
        // cancelled.
        if (Activity.RESULT_OK == resultCode && mProcessPhoto != null) {
            if (requestCode == FROM_CAMERA) {
                // The camera has already written into the temp file named in EXTRA_OUTPUT, so it
                // is read directly.
                processAndUploadPhoto(Uri.fromFile(mProcessPhoto.getTempFile()));
            } else if (requestCode == FROM_LIBRARY) {
                // Copy the picked image into the temp file before processing it
                File largeFile = mProcessPhoto.getTempFile();
                try {
                    FileUtils.copy(this, data.getData(), largeFile);
                } catch (IOException e) {
                    // A failed copy is tracked and an error dialog is shown. No upload starts, and
                    // the activity finishes with a failed result.
                    sendErrorEvent(e.getMessage());
                    OkDialog.newErrorDialog(this,
                            getString(R.string.photo_upload_failed), null);
                    sendFailedResult(getString(R.string.photo_upload_failed));
                    return;
                }
                processAndUploadPhoto(Uri.fromFile(largeFile));
            }
        } else {
            sendCancelledResult(true);
        }
    }

    /**
     * Turns the image at a file URI into the upload. The progress dialog is shown on the UI
     * thread, the decoding and network call run in the background, and the activity result is set
     * and the activity finished in onPostExecute.
     */
    private void processAndUploadPhoto(final Uri photoUri) {
        AsyncTask<Void, Void, String> mProcessPhotoTask = new AsyncTask<Void, Void, String>() {

            private FullscreenProgressDialog mProgressDialog;

            @Override
            protected void onPreExecute() {
                mProgressDialog = new FullscreenProgressDialog(ImageUploadWebviewActivity.this);
                mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                        // The back key cancels the task, closes the dialog and finishes the
                        // activity at once.
                        if(keyCode == KeyEvent.KEYCODE_BACK){
                            cancel(true);
                            mProgressDialog.dismiss();
                            finish();
                        }
                        return false;
                    }
                });
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                File srcFile;
                try {
                    // photoUri comes from Uri.fromFile, so its string is a file: URI that
                    // java.net.URI can turn back into a File path.
                    srcFile = new File(new URI(photoUri.toString()));
                } catch (URISyntaxException e) {
                    sendErrorEvent(e.getMessage());
                    return null;
                }

                Bitmap uplBitmap = getUploadBitmap(srcFile.getAbsolutePath());

                return uploadBitmap(uplBitmap);
            }

            /**
             * Get a scaled, rotated Bitmap for upload
             * @param absPath the file path of the original file
             * @return the bitmap to upload, or null on failure
             */
            private Bitmap getUploadBitmap(String absPath) {
                Bitmap bitmap;
                try {
                    // Rotate the image if necessary
                    int deg = ImageUtils.getRotationInDegrees(absPath);

                    bitmap = ImageUtils.rotateIfNecessary(
                            ImageUtils.scale(ImageUploadWebviewActivity.this, photoUri, LARGE_ROUGH_SIZE), deg, true);

                } catch (IOException e) {
                    sendErrorEvent(e.getMessage());
                    bitmap = null;
                }

                return bitmap;
            }

            /**
             * @param bitmap bitmap to upload
             * @return the upload response, or null on failure
             */
            private String uploadBitmap(Bitmap bitmap) {
                String uploadResp;
                // The upload service comes from the application's injector. It must get the form
                // key, receipt and bitmap before execute. Any exception it throws is tracked and
                // turned into a null response, which leads to RESULT_FAILED.
                UploadCommunityImage imgSvc = ((CalendarApp) getApplication()).getInjector()
                        .getInstance(UploadCommunityImage.class);
                imgSvc.setImageKey(IMAGE_FORM_KEY);
                imgSvc.setReceipt(mReceipt);
                imgSvc.setImageBitmap(bitmap);
                try {
                    uploadResp = imgSvc.execute();
                } catch (Exception e) {
                    sendErrorEvent(e.getMessage());
                    uploadResp = null;
                }

                return uploadResp;
            }

            @Override
            protected void onPostExecute(String result) {
                // The dialog is closed first in every branch. A non-null result counts as success
                // only if the task was not cancelled.
                mProgressDialog.dismiss();
                if (result != null && !isCancelled()) {
                    // Success. Return the upload response
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(EXTRA_UPL_RESP, result);
                    setResult(RESULT_OK, returnIntent);
                    sendSuccessEvent();
                    finish();
                } else if (isCancelled()) {
                    // Cancelled (dialog dismissed)
                    sendCancelledResult(true);
                } else {
                    // request failed
                    sendFailedResult(getString(R.string.photo_upload_failed));
                }
            }
        };
        mProcessPhotoTask.execute();
    }

    /**
     * Writes the bitmap as JPEG at quality 90 into app-private storage. Only the file's name is
     * used, so its directory is ignored.
     */
    private void saveContent(Bitmap bitmap, File file) throws FileNotFoundException {
        FileOutputStream os = openFileOutput(file.getName(), MODE_PRIVATE);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
    }

    /**
     * Both tracking helpers log a "webUpload" event whose status is "error" or "success". The
     * error message can be null when the exception carries none.
     */
    private void sendErrorEvent(String message) {
        Map<String, String> ctxtData = new HashMap<String, String>();
        ctxtData.put("status", "error");
        ctxtData.put("errMsg", message);
        TrackingHelper.getInstance().trackEvent("webUpload", ctxtData, null);
    }

    private void sendSuccessEvent() {
        Map<String, String> ctxtData = new HashMap<String, String>();
        ctxtData.put("status", "success");
        TrackingHelper.getInstance().trackEvent("webUpload", ctxtData, null);
    }

    /**
     * Receives the bridge's outcome: the upload URL and receipt from the page, or the page's error
     * message.
     */
    public interface WebviewReceiptHandler {
        public void onReceipt(String uploadUrl, String receipt);
        public void onError(String message);
    }

    /**
     * For use by the containing activity's webview for receipt processing
     */
    public static class ReceiptWebviewJsBridge {

        /**
         * Context for the spinner and its strings, the WebView the bridge is registered on, the
         * handler to notify, and the latest phase reported by the page.
         */
        private Context mCtxt;
        private WebView mWebView;
        private WebviewReceiptHandler mReceiptListener;
        private ReceiptState mState;

        public ReceiptWebviewJsBridge(Context ctxt, WebView webView, WebviewReceiptHandler receiptListener) {
            mCtxt = ctxt;
            mWebView = webView;
            mWebView.addJavascriptInterface(this, JS_INTERFACE_NAME);
            mReceiptListener = receiptListener;
        }

        /** Show the upload spinner while waiting for the receipt */
        @JavascriptInterface
        public void begin() {
            mState = ReceiptState.RECEIPT_WAIT;
            // Uses the process-wide spinner, so uploadWithReceipt, receiptError or cancel must
            // follow to close it.
            FullscreenSpinnerHelper.show(mCtxt, mCtxt.getString(R.string.beginning_photo_upload));
        }

        @JavascriptInterface
        public void uploadWithReceipt(String uploadUrl, String receipt) {
            mState = ReceiptState.SUCESS;
            FullscreenSpinnerHelper.dismiss();
            // The spinner is dismissed before the handler runs, so a handler that starts this
            // activity does not leave it on screen.
            mReceiptListener.onReceipt(uploadUrl, receipt);
        }

        @JavascriptInterface
        public void receiptError(String message) {
            mState = ReceiptState.FAILED;
            FullscreenSpinnerHelper.dismiss();
            mReceiptListener.onError(message);
        }

        @JavascriptInterface
        public void cancel() {
            // Closes the spinner but, unlike the other outcomes, does not tell the handler.
            mState = ReceiptState.CANCELLED;
            FullscreenSpinnerHelper.dismiss();

        }
    }

    /**
     * Phases recorded by the bridge as the page reports progress; the names are used as spelled.
     */
    static enum ReceiptState {
        RECEIPT_WAIT, CANCELLED, FAILED, SUCESS
    }
}
