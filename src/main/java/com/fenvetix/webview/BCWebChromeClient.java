/*
 * Handles page-level WebView events for a hosting controller. Progress drives an optional
 * ProgressBar, and fullscreen video goes to a WebViewVideoInterface. Popup windows get a fresh
 * WebView, and image file-chooser requests become photo uploads. An upload starts in
 * onShowFileChooser or openFileChooser: each creates a PhotoUploadManager with a temp file from
 * the controller and asks the controller for permission. The controller later calls
 * showPhotoUploadDialog, whose choice launches a camera or gallery intent through
 * performStartActivityForResult with that same manager. The controller is held weakly, so most
 * uses first check that it is still alive.
 */
package com.fenvetix.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.fenvetix.permissions.Permissions;
import com.fenvetix.pregnancytracker.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BCWebChromeClient extends WebChromeClient {

    /**
     * Replaced on each image chooser request and null before the first one, so
     * showPhotoUploadDialog shows nothing until a request has arrived.
     */
    private PhotoUploadManager uploadManager;
    private ProgressBar progressBar;
    private WebViewVideoInterface videoInterface;

    /**
     * Set by setWebViewController and null before that call; being weak, it does not keep the
     * controller from being collected.
     */
    private WeakReference<BCWebViewController> controllerRef;

    private void launchCameraIntent() {

        BCWebViewController controller = controllerRef.get();
        if (controller == null) {
            return;
        }

        // The camera intent is only sent with a target file, because the photo is written to that
        // file's content URI.
        if (uploadManager.getPhotoUploadFile() != null) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The authority is the app package name plus ".provider"; FileProvider.getUriForFile
            // throws if no provider with that authority is declared.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(controller.getContext(), controller.getContext().getApplicationContext().getPackageName() + ".provider", uploadManager.getPhotoUploadFile()));

            controller.performStartActivityForResult(uploadManager, cameraIntent);
        }
    }

    private void launchGalleryIntent() {

        BCWebViewController controller = controllerRef.get();
        if (controller == null || controllerRef == null) {
            return;
        }

        Intent imageChooserIntent = new Intent(Intent.ACTION_PICK);
        imageChooserIntent.setType("image/*");
        controller.performStartActivityForResult(uploadManager, imageChooserIntent);
    }

    private void handleUploadChoice(final CharSequence[] options, final Context context, final DialogInterface dialog, final int which) {
        // Matches the tapped label against the same localized strings used to build the dialog, so
        // the option order does not matter; any other choice only dismisses the dialog.
        if (options[which].equals(context.getString(R.string.upload_photo_camera))) {
            launchCameraIntent();
        } else if (options[which].equals(context.getString(R.string.upload_photo_gallery))) {
            launchGalleryIntent();
        } else {
            dialog.dismiss();
        }
    }

    void setWebViewController(BCWebViewController controller) {
        controllerRef = new WeakReference<>(controller);
    }

    void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Returns a blank 10x10 bitmap in place of the poster the WebView would show before a
        // video plays.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message returnMsg) {

        // Each popup request gets a new WebView, handed back through the transport message; it is
        // not added to any layout here, and returning true reports the window as created.
        WebView newWebView = new WebView(view.getContext());
        WebView.WebViewTransport transport = (WebView.WebViewTransport) returnMsg.obj;
        transport.setWebView(newWebView);
        returnMsg.sendToTarget();
        return true;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // videoInterface must be set before a page uses fullscreen, as both video callbacks use it
        // without a null check.
        videoInterface.onVideoExitFullScreen();
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);

        if (progressBar != null) {
            progressBar.setProgress(progress);
            // Shows the bar below 100 percent unless it is already GONE. For example, progress 40
            // keeps a VISIBLE bar visible but leaves a GONE bar hidden, and 100 hides it. Once
            // hidden, it stays so until BCWebViewClient.onPageStarted shows it again.
            progressBar.setVisibility(progress < 100 && progressBar.getVisibility() != ProgressBar.GONE ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoInterface.onVideoEnterFullScreen(view, callback);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

        BCWebViewController controller = controllerRef.get();

        if (fileChooserParams.getAcceptTypes()[0].contains("image/") && controller != null) {

            // A new manager per request drops any earlier pending upload without answering its
            // callback.
            uploadManager = new PhotoUploadManager();
            uploadManager.startPhotoUpload(filePathCallback, controller.createTempFile());
            controller.showPhotoUploadPermissionRequest();
        } else {
            filePathCallback.onReceiveValue(null);
        }

        return true;
    }

    // File chooser callback used by older WebView versions
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

        BCWebViewController controller = controllerRef.get();

        // Same flow for older WebViews with a single-Uri callback; a non-image type gets no answer
        // here.
        if (acceptType.contains("image/") && controller != null) {

            uploadManager = new PhotoUploadManager();
            uploadManager.startPreLollipopPhotoUpload(uploadMsg, controller.createTempFile());
            controller.showPhotoUploadPermissionRequest();
        }
    }

    public void setVideoInterface(WebViewVideoInterface videoInterface) {
        this.videoInterface = videoInterface;
    }

    public void showPhotoUploadDialog() {

        // Needs a live controller; its context is read even when no upload is pending.
        final Context context = controllerRef.get().getContext();
        if (uploadManager != null) {

            final List<CharSequence> optionsList = new ArrayList<>();
            optionsList.add(context.getString(R.string.upload_photo_camera));

            // The camera option is always listed; the gallery option only with write storage
            // permission.
            if (Permissions.isWriteStorageGranted(context)) {
                optionsList.add(context.getString(R.string.upload_photo_gallery));
            }

            final CharSequence options[] = optionsList.toArray(new CharSequence[optionsList.size()]);

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog);

            builder.setTitle(R.string.upload_photo);
            // The lambda captures this options array, so handleUploadChoice reads the tapped label
            // by its index.
            builder.setItems(options, (dialog, which) -> handleUploadChoice(options, context, dialog, which));
            builder.create().show();
        }
    }

    /**
     * Implemented by the host to show and remove the fullscreen custom view; the callback passed
     * on enter is the one the WebView gives for leaving fullscreen.
     */
    public interface WebViewVideoInterface {
        void onVideoExitFullScreen();

        void onVideoEnterFullScreen(View view, CustomViewCallback customViewCallback);
    }
}
