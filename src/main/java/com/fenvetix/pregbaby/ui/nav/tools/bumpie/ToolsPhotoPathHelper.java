/*
 * Builds the file paths where bumpie (weekly milestone) photos and memory photos are written, both
 * in app-private storage and in album folders under the shared Pictures directory, and passes a
 * pair of them to a photo chooser fragment. openPhotoChooserFragment picks which pair to build
 * from the type string. It puts both paths, the milestone and the capture-mode flags into the
 * fragment's argument bundle, then attaches the fragment with no container view. Memory file names
 * embed System.nanoTime, so each call yields a new file. Bumpie names are fixed by milestone and,
 * for the internal copy, by bumpie id, so repeating a week reuses the same name.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.fenvetix.photo.PhotoChooserFragment;
import com.fenvetix.pregbaby.R;

import java.io.File;
import java.util.Locale;

public class ToolsPhotoPathHelper {
    /**
     * Appended directly after the Pictures path, slashes included, so each bumpie album folder
     * sits one level down inside a Bumpies folder.
     */
    public static final String BUMPIES_PUBLIC_DIR = "/Bumpies/";

    public static String getBumpieExternalPath(Context context, int milestone) {
        File dir = getBumpieExternalDirectory(context);
        // Milestone 12 gives "bumpie_week_12_flag.jpg". The shared-storage name has no bumpie id,
        // so a given week maps to one file whichever bumpie it came from.
        String fileName = String.format(Locale.getDefault(), "bumpie_week_%d_flag.jpg", milestone);
        return new File(dir, fileName).getAbsolutePath();
    }

    private static String getMemoryExternalPath(Context context) {
        File dir = getMemoryExternalDirectory(context);
        // Each call gives a fresh name such as "baby_photo_123456789.jpg", so a memory photo never
        // reuses an earlier path.
        String fileName = String.format("baby_photo_%s.jpg", System.nanoTime());
        return new File(dir, fileName).getAbsolutePath();
    }

    public static String getMemoryInternalPath(Context context) {
        String fileName = String.format("baby_photo_%s.jpg", System.nanoTime());
        return new File(context.getFilesDir(), fileName).getAbsolutePath();
    }

    public static String getBumpieInternalPath(Context context, int milestone, String bumpieId) {
        // Bumpie id "abc" with milestone 8 gives "bumpiephoto_abc_week_8_flag.jpg" inside the
        // app's private files directory.
        String fileName = String.format(Locale.getDefault(), "bumpiephoto_%s_week_%d_flag.jpg", bumpieId, milestone);
        return new File(context.getFilesDir(), fileName).getAbsolutePath();
    }

    public static File getBumpieExternalDirectory(Context context) {
        String name = context.getResources().getString(R.string.app_name);
        String bumpieTitle = context.getResources().getString(R.string.tool_item_bumpie);
        String photoAlbumName = name + " " + bumpieTitle;
        // The album name joins the app name and the localized tool title with a space, so the
        // folder name follows the device language.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + BUMPIES_PUBLIC_DIR + photoAlbumName);
    }

    public static File getMemoryExternalDirectory(Context context) {
        String name = context.getResources().getString(R.string.app_name);
        String memoryTitle = context.getResources().getString(R.string.tool_item_memories);
        String photoAlbumName = name + " " + memoryTitle;
        // Unlike the bumpie album, the memory album sits directly inside Pictures rather than
        // under the Bumpies folder.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + photoAlbumName);
    }

    public static PhotoChooserFragment openPhotoChooserFragment(String type, String captureMode, AppCompatActivity activity) {
        // Uses milestone 0 and an empty id, so a bumpie type here yields the internal name
        // "bumpiephoto__week_0_flag.jpg".
        return openPhotoChooserFragment(type, captureMode, activity, 0, "");
    }

    public static PhotoChooserFragment openPhotoChooserFragment(String type, String captureMode, FragmentActivity activity, int milestone, String bumpieId) {
        PhotoChooserFragment chooserFragment = new PhotoChooserFragment();
        Bundle args = new Bundle();
        String internalPath = null;
        String externalPath = null;
        // A type matching neither branch leaves both paths null, and those nulls are still written
        // into the bundle.
        if (type.equalsIgnoreCase("bumpie")) {
            args.putBoolean("Extra.is_bumpie_flow", true);
            internalPath = getBumpieInternalPath(activity, milestone, bumpieId);
            externalPath = getBumpieExternalPath(activity, milestone);
        } else if (type.equalsIgnoreCase("memories")) {
            internalPath = getMemoryInternalPath(activity);
            externalPath = getMemoryExternalPath(activity);
        }
        args.putInt("Extra.milestone", milestone);
        args.putString("Extra.local_path", internalPath);
        args.putString("Extra.external_path", externalPath);
        // A capture mode matching neither value sets neither flag.
        if (captureMode.equalsIgnoreCase("camera")) {
            args.putBoolean("Extra.show_camera", true);
        } else if (captureMode.equalsIgnoreCase("gallery")) {
            args.putBoolean("Extra.show_gallery", true);
        }
        chooserFragment.setArguments(args);
        // The fragment is added by tag only, and commit schedules the transaction, so the fragment
        // is returned before it is attached.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(chooserFragment, "PhotoChooserFragment")
                .commit();
        return chooserFragment;
    }
}
