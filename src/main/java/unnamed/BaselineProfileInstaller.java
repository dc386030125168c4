/*
 * Installs the app's baseline profile into the runtime's profile file for this package and records
 * which APK update it was written for. The one entry point reads "dexopt/baseline.prof" from the
 * assets, checks its magic, and parses it for the version that ProfileInstallState picks. On
 * Android S and later it merges in "dexopt/baseline.profm" too. It re-encodes the result in memory
 * and copies it under a file lock, passing each outcome and error to the callback as a number.
 * ProfileInstallState carries the parsed data, the encoded bytes and the target file between the
 * steps, and each step clears what it has used up.
 */
package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import kotlin.Pair;
import kotlin.collections.builders.ListBuilder;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Instant;

/**
 * androidx.profileinstaller's installer (the baseline profile transcoding and its timestamp file),
 * split out of MiscHelpers. Library code: only the StartupTask2 copy calls it.
 */
public final class BaselineProfileInstaller {
   /**
    * Stores the APK's lastUpdateTime as one 8-byte long, which installBaselineProfile reads back
    * with readLong to decide whether to skip the next run; a failed write only means the profile
    * is installed again later.
    */
   public static void writeProfileTimestamp(PackageInfo info, File directory) {
      File stampFile = new File(directory, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
      try (DataOutputStream stream = new DataOutputStream(new FileOutputStream(stampFile))) {
         stream.writeLong(info.lastUpdateTime);
      } catch (IOException e) {
         // the marker is best effort only
      }
   }


   /**
    * Any failure reports a code and returns early, so the marker is written only after the profile
    * bytes reach the target file. InstallResultStore gets true only when the write succeeded and
    * forceWriteProfile was set, and false on every other path.
    */
   public static void installBaselineProfile(Context context, Executor executor, ProfileResultCallback callback, boolean forceWriteProfile) {
      Context appContext = context.getApplicationContext();
      String packageName = appContext.getPackageName();
      ApplicationInfo appInfo = appContext.getApplicationInfo();
      AssetManager assets = appContext.getAssets();
      String apkName = new File(appInfo.sourceDir).getName();
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo;
      try {
         packageInfo = packageManager.getPackageInfo(packageName, 0);
      } catch (PackageManager.NameNotFoundException e) {
         callback.onResult(7, e);
         InstallResultStore.setResult(context, false);
         return;
      }
      File filesDir = context.getFilesDir();
      // With forceWriteProfile set, the marker is ignored and the profile is always rewritten.
      if (!forceWriteProfile) {
         File stampFile = new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
         boolean alreadyInstalled = false;
         if (stampFile.exists()) {
            try {
               long writtenFor;
               try (DataInputStream stream = new DataInputStream(new FileInputStream(stampFile))) {
                  writtenFor = stream.readLong();
               }
               // An app update changes lastUpdateTime, so the stored value no longer matches and
               // the profile is installed again for the new APK.
               alreadyInstalled = writtenFor == packageInfo.lastUpdateTime;
            } catch (IOException e) {
               // an unreadable marker counts as not installed
               alreadyInstalled = false;
            }
            if (alreadyInstalled) {
               callback.onResult(2, null);
            }
         }
         if (alreadyInstalled) {
            Log.d("ProfileInstaller", "Skipping profile installation for " + context.getPackageName());
            InstallResultStore.setResult(context, false);
            return;
         }
      }
      Log.d("ProfileInstaller", "Installing profile for " + context.getPackageName());
      byte[] profileMagic = ProfileTranscoder.profileMagic;
      // The package's primary.prof in the system profile directory is the file the runtime reads;
      // ProfileInstallState gets it as the target of the final copy.
      File profileFile = new File(new File("/data/misc/profiles/cur/0", packageName), "primary.prof");
      ProfileInstallState state = new ProfileInstallState(assets, executor, callback, apkName, profileFile);
      byte[] desiredVersion = (byte[]) state.profileBytes;
      // No profile version fits this device, so result 3 carries the SDK level and nothing is
      // read.
      if (desiredVersion == null) {
         state.reportResult(3, Build.VERSION.SDK_INT);
         InstallResultStore.setResult(context, false);
         return;
      }
      boolean writable;
      // An existing file must be writable; a missing one counts as writable only if this process
      // can create it.
      if (profileFile.exists()) {
         writable = profileFile.canWrite();
      } else {
         try {
            writable = profileFile.createNewFile();
         } catch (IOException e) {
            writable = false;
         }
      }
      if (!writable) {
         state.reportResult(4, null);
         InstallResultStore.setResult(context, false);
         return;
      }
      // Set here so that the supportsAot checks before transcoding and before writing both pass.
      state.supportsAot = true;

      FileInputStream profileStream;
      try {
         profileStream = state.openAsset(assets, "dexopt/baseline.prof");
      } catch (FileNotFoundException e) {
         callback.onResult(6, e);
         profileStream = null;
      } catch (IOException e) {
         callback.onResult(7, e);
         profileStream = null;
      }
      if (profileStream != null) {
         DexProfileData[] profile;
         try {
            // The first 4 bytes must equal the profile magic, and the next 4 give the file's own
            // version, which the parser uses to read the rest for this APK's name.
            if (!Arrays.equals(profileMagic, AppUtils5.readBytes(profileStream, 4))) {
               throw new IllegalStateException("Invalid magic");
            }
            profile = ProfileTranscoder.parseProfileVersioned(profileStream, AppUtils5.readBytes(profileStream, 4), (String) state.name);
         } catch (IOException e) {
            callback.onResult(7, e);
            profile = null;
         } catch (IllegalStateException e) {
            callback.onResult(8, e);
            profile = null;
         } finally {
            try {
               // Closed in finally so the asset stream is released even when parsing throws; a
               // failed close is reported but keeps the parsed profile.
               profileStream.close();
            } catch (IOException e) {
               callback.onResult(7, e);
            }
         }
         state.dexInfos = profile;
      }

      DexProfileData[] dexInfos = (DexProfileData[]) state.dexInfos;
      // Metadata is merged only when the profile itself parsed, and only on Android S (API 31) or
      // later. It is re-read against the desired version and replaces dexInfos.
      if (dexInfos != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
         ProfileInstallState withMetadata;
         try (FileInputStream metadataStream = state.openAsset(assets, "dexopt/baseline.profm")) {
            if (metadataStream != null) {
               if (!Arrays.equals(ProfileTranscoder.metadataMagic, AppUtils5.readBytes(metadataStream, 4))) {
                  throw new IllegalStateException("Invalid magic");
               }
               state.dexInfos = ProfileTranscoder.parseProfileMetadata(metadataStream, AppUtils5.readBytes(metadataStream, 4), desiredVersion, dexInfos);
               withMetadata = state;
            } else {
               withMetadata = null;
            }
         } catch (FileNotFoundException e) {
            callback.onResult(9, e);
            withMetadata = null;
         } catch (IOException e) {
            callback.onResult(7, e);
            withMetadata = null;
         } catch (IllegalStateException e) {
            // A bad metadata magic drops the parsed profile too, so nothing is written from a
            // half-merged state.
            state.dexInfos = null;
            callback.onResult(8, e);
            withMetadata = null;
         }
         if (withMetadata != null) {
            state = withMetadata;
         }
      }

      ProfileResultCallback stateCallback = (ProfileResultCallback) state.callback;
      DexProfileData[] profileData = (DexProfileData[]) state.dexInfos;
      byte[] version = (byte[]) state.profileBytes;
      // The transcoded file is the profile magic, then the desired version, then the entries
      // encoded for that version. All of it is built in memory first, so nothing is written while
      // encoding can still fail.
      if (profileData != null && version != null) {
         if (!state.supportsAot) {
            Logger3.warn("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
            return;
         }
         try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
            stream.write(profileMagic);
            stream.write(version);
            if (ProfileTranscoder.writeProfileData(stream, version, profileData)) {
               state.aotProfile = stream.toByteArray();
            } else {
               // writeProfileData returned false: the data cannot be written in this version,
               // reported as 5, and aotProfile stays null, so nothing is copied.
               stateCallback.onResult(5, null);
            }
         } catch (IOException e) {
            stateCallback.onResult(7, e);
         } catch (IllegalStateException e) {
            stateCallback.onResult(8, e);
         }
         // The parsed entries are cleared once encoded, and the byte array is all that is kept.
         state.dexInfos = null;
      }

      byte[] transcoded = (byte[]) state.aotProfile;
      boolean written;
      if (transcoded == null) {
         written = false;
      } else {
         if (!state.supportsAot) {
            Logger3.warn("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
            return;
         }
         try {
            try (InputStream input = new ByteArrayInputStream(transcoded);
                 FileOutputStream output = new FileOutputStream((File) state.targetFile);
                 FileChannel channel = output.getChannel();
                 FileLock lock = channel.tryLock()) {
               // tryLock returns null while another process holds the lock; that case becomes an
               // IOException and is reported as 7, like the other I/O failures.
               if (lock == null || !lock.isValid()) {
                  throw new IOException("Unable to acquire a lock on the underlying file channel.");
               }
               // Copies in 512-byte chunks until read returns 0 or -1, which ends the copy.
               byte[] buffer = new byte[512];
               while (true) {
                  int read = input.read(buffer);
                  if (read <= 0) {
                     break;
                  }
                  output.write(buffer, 0, read);
               }
               // Result 1 is reported inside the try, so it is sent only after every chunk was
               // written and before the lock is released.
               state.reportResult(1, null);
            }
            written = true;
         } catch (FileNotFoundException e) {
            state.reportResult(6, e);
            written = false;
         } catch (IOException e) {
            state.reportResult(7, e);
            written = false;
         } finally {
            // Both buffers are cleared whether the copy worked or not, so state does not keep the
            // profile bytes afterwards.
            state.aotProfile = null;
            state.dexInfos = null;
         }
      }
      // The marker is written only after a successful copy, so a failed attempt is tried again on
      // the next run, even without forcing.
      if (written) {
         writeProfileTimestamp(packageInfo, filesDir);
      }
      InstallResultStore.setResult(context, written && forceWriteProfile);
   }
}
