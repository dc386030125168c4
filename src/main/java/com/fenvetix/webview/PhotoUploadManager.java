/*
 * Holds one pending upload from the WebView file chooser. It keeps the temp file for a camera
 * photo and at most one of two callbacks: the Uri[] form or the single-Uri form used by older
 * WebViews. Each start method sets its own callback and clears the other.
 */
package com.fenvetix.webview;

import android.net.Uri;
import android.webkit.ValueCallback;

import java.io.File;

public class PhotoUploadManager {

    File photoUploadFile;
    ValueCallback<Uri> preLollipopPhotoUploadCallback;
    ValueCallback<Uri[]> photoUploadCallback;

    void startPhotoUpload(ValueCallback<Uri[]> photoUploadCallback, File photoUploadFile) {
        this.photoUploadCallback = photoUploadCallback;
        preLollipopPhotoUploadCallback = null;
        this.photoUploadFile = photoUploadFile;
    }

    void startPreLollipopPhotoUpload(ValueCallback<Uri> photoUploadCallback, File photoUploadFile) {
        this.photoUploadCallback = null;
        this.preLollipopPhotoUploadCallback = photoUploadCallback;
        this.photoUploadFile = photoUploadFile;
    }

    public void cancelPhotoUpload() {

        // Answers null to whichever callback is pending so the page's chooser is released, then
        // clears both; the file is kept, and a second call does nothing.
        if (photoUploadCallback != null) {
            photoUploadCallback.onReceiveValue(null);
        } else if (preLollipopPhotoUploadCallback != null) {
            preLollipopPhotoUploadCallback.onReceiveValue(null);
        }

        photoUploadCallback = null;
        preLollipopPhotoUploadCallback = null;
    }

    public boolean containsValidFilepathCallback() {
        return photoUploadCallback != null || preLollipopPhotoUploadCallback != null;
    }

    public ValueCallback<Uri[]> getPhotoUploadCallback() {
        return photoUploadCallback;
    }

    public File getPhotoUploadFile() {
        return photoUploadFile;
    }

    public ValueCallback<Uri> getPreLollipopPhotoUploadCallback() {
        return preLollipopPhotoUploadCallback;
    }
}
