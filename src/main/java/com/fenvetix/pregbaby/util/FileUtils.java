/*
 * Resolves content and file URIs to filesystem paths, reads app assets into strings, and copies or
 * writes image data to local files. getFilePath first rewrites document URIs from the
 * external-storage, downloads and media providers into a direct path or a MediaStore query. It
 * then resolves content URIs by reading the DATA column and file URIs by their path. Asset reading
 * goes through openAssetStream and then readAndCloseStream; each logs failures to Crashlytics and
 * returns null, so callers need only a null check.
 */
package com.fenvetix.pregbaby.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    /**
     * Opens the named asset; a missing or unreadable asset is logged and yields null instead of an
     * exception.
     */
    private static InputStream openAssetStream(Context context, String fileName) {
        try {
            return context.getAssets().open(fileName);
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
            return null;
        }
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Allocates a buffer of available() bytes and fills it with one read call, closing the stream
     * in every case; a read error yields null.
     */
    private static byte[] readAndCloseStream(InputStream inputStream) {
        byte[] buffer = null;
        try {
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
            buffer = null;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().log(e.toString());
                // a failed close discards the result
                return null;
            }
        }
        return buffer;
    }

    public static String getFilePath(Context context, Uri uri) {
        String selection = null;
        String[] selectionArgs = null;

        // Only document URIs from the three provider authorities below are rewritten; any other
        // URI, document or not, goes on to the scheme check unchanged.
        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // For the primary volume the second colon-separated piece of the id is appended to
                // the storage root, e.g. "primary:DCIM/a.jpg" gives root + "/DCIM/a.jpg". Other
                // volumes have no known path here.
                final String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;

            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                try {
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                } catch (NumberFormatException e) {
                    FirebaseCrashlytics.getInstance().log(e.toString());
                    return null;
                }

            } else if (isMediaDocument(uri)) {
                // An id such as "image:42" picks the images collection with a selection of _id=42;
                // an unknown type keeps the document URI but still applies the _id selection.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }

        // Content URIs resolve to the DATA column of the first matching row; an empty result falls
        // through to null, and an exception such as a null cursor or missing column is logged
        // before the same null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Return the remote or local address
            String[] projection = {MediaStore.Images.Media.DATA};

            try {
                Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                try {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst()) return cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(e.toString());
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * returns the contents of an asset file identified by filename as a String
     *
     * @param context  the Context containing the AssetManagement to be used
     * @param fileName the asset file name
     * @return String representation of file contents, null if unable to complete operation
     */
    public static String getStringContentsOfAssetFile(Context context, String fileName) {
        InputStream inputStream = openAssetStream(context, fileName);
        // A null at either step (missing asset or failed read) returns null; otherwise the bytes
        // are decoded as UTF-8.
        if (inputStream != null) {
            byte[] bytes = readAndCloseStream(inputStream);
            if (bytes != null)
                return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    public static Uri getUri(Context context, File file) {
        // The authority is the application package name plus ".provider", e.g. "com.x.app" gives
        // "com.x.app.provider"; getUriForFile throws IllegalArgumentException for a file outside
        // the paths configured for that authority.
        String authority = context.getApplicationContext().getPackageName() + ".provider";
        return FileProvider.getUriForFile(context, authority, file);
    }

    /**
     * Writes [bitmap] as a JPEG (quality 100, as the bumpie screens save their photos) to the file
     * that [uri] names and returns that file's URI.
     */
    public static Uri saveBitmapTemporarily(Context context, Uri uri, android.graphics.Bitmap bitmap) throws IOException {
        // Only the path part of the URI names the target file, which FileOutputStream creates or
        // truncates; try-with-resources closes it before the file URI is returned.
        File file = new File(uri.getPath());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Copies the content [srcUri] names (a picked gallery photo) into [targetFile]. */
    public static void copy(Context context, Uri srcUri, File targetFile) throws IOException {
        // Both resources open before the null check, so targetFile is created or truncated even
        // when the source cannot be opened; both are closed on any outcome.
        try (InputStream in = context.getContentResolver().openInputStream(srcUri);
             java.io.FileOutputStream out = new java.io.FileOutputStream(targetFile)) {
            if (in == null) {
                throw new IOException("Cannot open " + srcUri);
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1, writing only the bytes actually read in
            // each pass.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
