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

public abstract class MiscHelpers {
   public static final Continuation[] EMPTY_CONTINUATIONS = new Continuation[0];
   public static final MixedTypeAdapter statsHolder = new MixedTypeAdapter(27);
   public static final MediaNavigationHelper clockSource = new MediaNavigationHelper();
   public static final String[] EXCLUDED_TTFF_KEYS = {"raw-ttff", "ima-ttff-exclusion"};

   public MiscHelpers() {
      new ConcurrentHashMap<>();
   }

   /**
    * Lowercase, two characters per byte; an empty array gives an empty string.
    */
   public static String bytesToHex(byte[] bytes) {
      StringBuilder builder = new StringBuilder(bytes.length * 2);
      for (byte value : bytes) {
         int unsigned = value & 0xff;
         builder.append("0123456789abcdef".charAt(unsigned / 16));
         builder.append("0123456789abcdef".charAt(unsigned % 16));
      }
      return builder.toString();
   }

   public static final Calendar endOfDay(Calendar calendar) {
      // Start of the next local day minus 1 ms, i.e. 23:59:59.999. Fields 5, 2 and 1 are
      // Calendar.DAY_OF_MONTH, MONTH and YEAR.
      Calendar end = startOfDay(calendar.getTimeInMillis());
      end.add(5, 1);
      end.setTimeInMillis(end.getTimeInMillis() + -1L);
      return end;
   }

   public static final Calendar endOfToday() {
      Calendar calendar = startOfToday();
      calendar.add(5, 1);
      calendar.setTimeInMillis(calendar.getTimeInMillis() + -1L);
      return calendar;
   }

   public static final String formatIsoDate(long millis) {
      Date date = new Date(millis);
      // Locale.US keeps the digits ASCII; the date is taken in the default time zone.
      String formatted = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
      return formatted;
   }

   public static String formatJodaInstant(Long millis) {
      if (millis == null) {
         return null;
      }
      long value = millis;
      Instant instant = new Instant(value);
      return org.joda.time.format.ISODateTimeFormat.dateTime().print(instant);
   }

   public static final LifecycleOwner findLifecycleOwner(View view) {
      // Walks up toward the root and returns the first lifecycle-owner tag it finds. It stops with
      // null when a parent is not a View.
      while (view != null) {
         Object tag = view.getTag(R.id.view_tree_lifecycle_owner);
         LifecycleOwner owner;
         if (tag instanceof LifecycleOwner) {
            owner = (LifecycleOwner) tag;
         } else {
            owner = null;
         }
         if (owner != null) {
            return owner;
         }
         ViewParent parent = view.getParent();
         if (parent == null) {
            // Views detached from the hierarchy may still point at a logical parent
            Object disjointParent = view.getTag(R.id.view_tree_disjoint_parent);
            if (disjointParent instanceof ViewParent) {
               parent = (ViewParent) disjointParent;
            } else {
               parent = null;
            }
         }
         if (parent instanceof View) {
            view = (View) parent;
            continue;
         }
         view = null;
      }
      return null;
   }

   // Duration in microseconds of an Opus packet, read from its TOC byte and frame count byte
   public static long getOpusPacketDuration(byte toc, byte frameCountByte) {
      // The result is in microseconds. The low two bits of the TOC byte give the frame count: code
      // 0 means one frame, codes 1 and 2 mean two frames, and code 3 takes the count from the low
      // six bits of the second byte.
      int tocValue = toc & 0xff;
      int frameCountCode = toc & 3;
      int frameCount;
      if (frameCountCode != 0) {
         frameCount = 2;
         if (frameCountCode != 1 && frameCountCode != 2) {
            frameCount = frameCountByte & 0x3f;
         }
      } else {
         frameCount = 1;
      }
      // The top five bits are the config (0 to 31) and set the frame length. Configs 16 and up use
      // 2.5 ms shifted by the low two bits. Configs 12 to 15 are 10 or 20 ms. Lower configs are
      // 10, 20 or 40 ms, or 60 ms when the low bits are 3. For example, TOC 0xFC gives config 31,
      // so one 20 ms frame returns 20000.
      int config = tocValue >> 3;
      int sizeIndex = config & 3;
      return (long) frameCount * (config >= 16 ? 2500 << sizeIndex : config >= 12 ? 10000 << (config & 1) : sizeIndex == 3 ? 60000 : 10000 << sizeIndex);
   }

   public static final void collapseFabMenu(CalendarSpeedDialAction menu) {
      menu.getMainFab().setActivated(false);
      menu.getBackdrop().setVisibility(8);
      for (ExtendedFloatingActionButton button : (List<ExtendedFloatingActionButton>) getFabMenuItems(menu)) {
         button.hide();
      }
   }

   /**
    * All six items and the main fab share one listener. Items start GONE (8) and the menu starts
    * collapsed with the backdrop hidden.
    */
   public static final void setupFabMenu(CalendarSpeedDialAction menu, Function0 onToggle, FabMenuClickListener listener, CalendarMode mode) {
      ConsentClickListener2 clickListener = new ConsentClickListener2(0, menu, listener, mode, onToggle);
      Iterator iterator = ((Iterable) getFabMenuItems(menu)).iterator();
      while (iterator.hasNext()) {
         View button = (ExtendedFloatingActionButton) iterator.next();
         button.setOnClickListener(clickListener);
         button.setVisibility(8);
      }
      View mainFab = menu.getMainFab();
      mainFab.setOnClickListener(clickListener);
      mainFab.setActivated(false);
      menu.getBackdrop().setVisibility(8);
      menu.getBackdrop().setOnClickListener(new ClickListener3(menu, 3));
   }

   /**
    * Compares day, month and year fields, each in its own calendar's time zone. A null second
    * returns false, but first must be non-null.
    */
   public static final boolean isSameDay(Calendar first, Calendar second) {
      if (second == null) {
         return false;
      }
      return first.get(5) == second.get(5) && first.get(2) == second.get(2)
            && first.get(1) == second.get(1);
   }

   /**
    * Writes lastUpdateTime as an 8-byte big-endian long, which installBaselineProfile reads back
    * with readLong. If this write fails, the next call installs again.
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
    * Null or unparseable input returns null instead of throwing; a parsed date is local midnight.
    */
   public static final Long parseDateToMillis(String value) {
      try {
         Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value);
         if (date != null) {
            return date.getTime();
         }
      } catch (Throwable e) {
         // unparseable input yields null
      }
      return null;
   }

   /**
    * Null or empty input and any parse failure give null.
    */
   public static Long parseInstantToMillis(String value) {
      if (value != null && value.length() != 0) {
         try {
            return org.joda.time.format.ISODateTimeFormat.dateTimeParser().parseDateTime(value).getMillis();
         } catch (Throwable e) {
            return null;
         }
      }
      return null;
   }

   /**
    * Failure returns -1, which callers cannot tell apart from the instant one millisecond before
    * the epoch.
    */
   public static final long parseIsoDateTimeMillis(String value) {
      org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mmz");
      Locale locale = Locale.US;
      org.joda.time.format.DateTimeFormatter localizedFormatter = formatter.withLocale(locale);
      try {
         return localizedFormatter.parseDateTime(value).getMillis();
      } catch (Throwable e) {
         return -1L;
      }
   }

   public static PsshData parsePsshAtom(byte[] atom) {
      androidx.media3.common.util.ParsableByteArray data = new androidx.media3.common.util.ParsableByteArray(atom);
      // The array must be exactly one atom. Anything under the 32-byte fixed header is rejected,
      // and the advertised size must equal the whole buffer, so trailing bytes also fail.
      if (data.limit() < 32) {
         return null;
      }
      data.setPosition(0);
      int bufferSize = data.bytesLeft();
      int atomSize = data.readInt();
      if (atomSize != bufferSize) {
         AppHelpers2.logWarning("PsshAtomUtil", "Advertised atom size (" + atomSize + ") does not match buffer size: " + bufferSize);
         return null;
      }
      int atomType = data.readInt();
      // 0x70737368 is the "pssh" box type
      if (atomType != 1886614376) {
         Helpers.logWithPrefix(atomType, "Atom type is not pssh: ", "PsshAtomUtil");
         return null;
      }
      int version = VersionUtil.getPsshVersion(data.readInt());
      if (version > 1) {
         Helpers.logWithPrefix(version, "Unsupported pssh version: ", "PsshAtomUtil");
         return null;
      }
      UUID uuid = new UUID(data.readLong(), data.readLong());
      UUID[] keyIds;
      // Only version 1 carries key ids; for version 0 the key id array stays null.
      if (version == 1) {
         int keyIdCount = data.readUnsignedIntToInt();
         keyIds = new UUID[keyIdCount];
         for (int index = 0; index < keyIdCount; index++) {
            keyIds[index] = new UUID(data.readLong(), data.readLong());
         }
      } else {
         keyIds = null;
      }
      int dataSize = data.readUnsignedIntToInt();
      int bytesLeft = data.bytesLeft();
      // The payload has to run exactly to the end of the buffer.
      if (dataSize != bytesLeft) {
         AppHelpers2.logWarning("PsshAtomUtil", "Atom data size (" + dataSize + ") does not match the bytes left: " + bytesLeft);
         return null;
      }
      byte[] payload = new byte[dataSize];
      data.readBytes(0, dataSize, payload);
      return new PsshData(uuid, version, payload, keyIds);
   }

   /**
    * Returns the payload only when the atom parses and its system id equals uuid; otherwise it
    * returns null.
    */
   public static byte[] getPsshDataForUuid(UUID uuid, byte[] atom) {
      PsshData psshData = parsePsshAtom(atom);
      if (psshData == null) {
         return null;
      }
      UUID atomUuid = (UUID) psshData.uuid;
      if (!uuid.equals(atomUuid)) {
         AppHelpers2.logWarning("PsshAtomUtil", "UUID mismatch. Expected: " + uuid + ", got: " + atomUuid + ".");
         return null;
      }
      return (byte[]) psshData.data;
   }

   public static final void updateFabMenuState(CalendarSpeedDialAction menu, boolean expanded, FabMenuState state) {
      menu.getMainFab().setActivated(expanded);
      menu.getBackdrop().setVisibility(expanded ? 0 : 8);
      // When expanded, the first three items always show and the fourth to sixth follow the state
      // flags. Items left out of the list are not touched here.
      if (expanded) {
         List builder = kotlin.collections.CollectionsKt.createListBuilder();
         builder.add(menu.getFabFirst());
         builder.add(menu.getFabSecond());
         builder.add(menu.getFabThird());
         if (state.getShowAddBumpie()) {
            builder.add(menu.getFabFourth());
         }
         if (state.getShowAddKickSession()) {
            builder.add(menu.getFabFifth());
         }
         if (state.getShowAddGrowthRecord()) {
            builder.add(menu.getFabSixth());
         }
         ListIterator iterator = kotlin.collections.CollectionsKt.build(builder).listIterator(0);
         while (true) {
            ListIterator items = iterator;
            if (!items.hasNext()) {
               return;
            }
            ((ExtendedFloatingActionButton) items.next()).show();
         }
      }
      // Collapsing hides all six items, as collapseFabMenu does.
      for (ExtendedFloatingActionButton button : (List<ExtendedFloatingActionButton>) getFabMenuItems(menu)) {
         button.hide();
      }
   }

   /**
    * The offset includes daylight saving at the given instant. For example, at UTC+2 this
    * subtracts 7,200,000 ms, and utcToLocal adds it.
    */
   public static final long localToUtc(long millis) {
      return millis - Calendar.getInstance().getTimeZone().getOffset(millis);
   }

   public static final String syncStateName(SyncState state) {
      switch (state) {
         case Initial:
            return "Initial";
         case Running:
            return "Running";
         case Synced:
            return "Synced";
         case Failed:
            return "Failed";
         default:
            throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final long utcToLocal(long millis) {
      return millis + Calendar.getInstance().getTimeZone().getOffset(millis);
   }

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
      // The marker holds the lastUpdateTime the profile was written for. An app update changes
      // that value, so the profile is rewritten once per update unless forceWriteProfile is set.
      if (!forceWriteProfile) {
         File stampFile = new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
         boolean alreadyInstalled = false;
         if (stampFile.exists()) {
            try {
               long writtenFor;
               try (DataInputStream stream = new DataInputStream(new FileInputStream(stampFile))) {
                  writtenFor = stream.readLong();
               }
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
      // This is the current profile file for user 0 under the package's directory. It must already
      // be writable or be creatable, otherwise nothing is transcoded.
      File profileFile = new File(new File("/data/misc/profiles/cur/0", packageName), "primary.prof");
      ProfileInstallState state = new ProfileInstallState(assets, executor, callback, apkName, profileFile);
      byte[] desiredVersion = (byte[]) state.profileBytes;
      // With no version bytes in the state nothing can be written, so the SDK level is reported
      // and the method stops.
      if (desiredVersion == null) {
         state.reportResult(3, Build.VERSION.SDK_INT);
         InstallResultStore.setResult(context, false);
         return;
      }
      boolean writable;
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
      // Set before reading so the transcode and write steps below go ahead.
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
            // The asset starts with a 4-byte magic followed by a 4-byte version. The parser
            // receives that version, and the stream is closed in the finally block whatever the
            // outcome.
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
               profileStream.close();
            } catch (IOException e) {
               callback.onResult(7, e);
            }
         }
         state.dexInfos = profile;
      }

      DexProfileData[] dexInfos = (DexProfileData[]) state.dexInfos;
      // Metadata is read only on API 31 and up, and only after baseline.prof parsed. A missing or
      // unreadable .profm leaves the parsed profile in use. A bad magic clears it, so nothing is
      // written.
      if (dexInfos != null && Build.VERSION.SDK_INT >= 31) {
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
      if (profileData != null && version != null) {
         if (!state.supportsAot) {
            Logger3.warn("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
            return;
         }
         // The output is the magic, then the state's version bytes, then the data. If
         // writeProfileData returns false, aotProfile stays null and the write step is skipped.
         try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
            stream.write(profileMagic);
            stream.write(version);
            if (ProfileTranscoder.writeProfileData(stream, version, profileData)) {
               state.aotProfile = stream.toByteArray();
            } else {
               stateCallback.onResult(5, null);
            }
         } catch (IOException e) {
            stateCallback.onResult(7, e);
         } catch (IllegalStateException e) {
            stateCallback.onResult(8, e);
         }
         // The parsed data is dropped once transcoded; only the byte array is needed from here on.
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
               if (lock == null || !lock.isValid()) {
                  throw new IOException("Unable to acquire a lock on the underlying file channel.");
               }
               byte[] buffer = new byte[512];
               while (true) {
                  int read = input.read(buffer);
                  if (read <= 0) {
                     break;
                  }
                  output.write(buffer, 0, read);
               }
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
            // Cleared on every outcome so the transcoded bytes are not held after this call.
            state.aotProfile = null;
            state.dexInfos = null;
         }
      }
      // The marker is written only after a successful write, so a failed install is retried on the
      // next call.
      if (written) {
         writeProfileTimestamp(packageInfo, filesDir);
      }
      // Stores true only when a forced write succeeded; every early return above stores false,
      // except the two supportsAot returns.
      InstallResultStore.setResult(context, written && forceWriteProfile);
   }

   public static Session createEmptySession() {
      return new Session(null);
   }

   /**
    * Fixed order, first to sixth; the setup and collapse loops depend on it.
    */
   public static final List getFabMenuItems(CalendarSpeedDialAction menu) {
      return kotlin.collections.CollectionsKt.listOf(new ExtendedFloatingActionButton[]{menu.getFabFirst(), menu.getFabSecond(), menu.getFabThird(),
            menu.getFabFourth(), menu.getFabFifth(), menu.getFabSixth()});
   }

   public static final Calendar calendarForMillis(long millis) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(millis);
      return calendar;
   }

   public static final Pair getDayRange(Calendar calendar) {
      // Both ends are inclusive local-time millis, e.g. midnight through 23:59:59.999 of the same
      // day.
      long start = startOfDayMillisOf(calendar);
      Calendar end = calendarForMillis(start);
      end.add(5, 1);
      end.setTimeInMillis(end.getTimeInMillis() - 1L);
      long endMillis = end.getTimeInMillis();
      Long startValue = start;
      Long endValue = endMillis;
      return new Pair<>(startValue, endValue);
   }

   public static final long startOfDayMillis(long millis) {
      return startOfDay(millis).getTimeInMillis();
   }

   public static final long startOfDayMillisOf(Calendar calendar) {
      return startOfDayMillis(calendar.getTimeInMillis());
   }

   /**
    * clear() zeroes the hour, minute, second and millisecond, so setting year, month and day
    * yields local midnight in the default time zone.
    */
   public static final Calendar startOfDay(long millis) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(millis);
      int year = calendar.get(1);
      int month = calendar.get(2);
      int day = calendar.get(5);
      calendar.clear();
      calendar.set(year, month, day);
      return calendar;
   }

   public static final long todayMillis() {
      return startOfToday().getTimeInMillis();
   }

   public static final Calendar startOfToday() {
      return startOfDay(System.currentTimeMillis());
   }

   /**
    * Local midnight on day 1 of the calendar's month.
    */
   public static final Calendar startOfMonth(Calendar calendar) {
      Calendar month = Calendar.getInstance();
      month.setTimeInMillis(calendar.getTimeInMillis());
      int year = month.get(1);
      int monthIndex = month.get(2);
      month.clear();
      month.set(year, monthIndex, 1);
      return month;
   }

   public static void showBookmarkAddedMessage(AppPreferences preferences, String title, View view, boolean skipTracking, BookmarkCallback callback) {
      StoredValue<Boolean> hintPending = preferences.isBookmarkAddedDialogRequired();
      // The flag is cleared before the dialog shows, so the dialog appears once and later
      // bookmarks get the snackbar.
      if (hintPending.get(null)) {
         hintPending.set(Boolean.FALSE, null);
         MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(view.getContext(), 0);
         builder.setTitle(R.string.bookmark_added);
         builder.setMessage(R.string.bookmark_message);
         builder.setPositiveButton(R.string.bookmark_got_it, new ActionClickListener3(view, 3)).setNegativeButton(R.string.bookmark_show_me, new ActionClickListener3(callback, 4)).create().show();
      } else {
         AppHelpers2.Companion.makeSnackbar(view, R.string.bookmark_added, -1).show();
      }
      if (!skipTracking) {
         // A null title is tracked as an empty string.
         LocalyticsTracker.tagBookmarkInteraction("Bookmark added", title == null ? "" : title);
      }
   }

   /**
    * firstEventId, firstEventTimestamp, sessionId, userId, storageMechanism (all Strings) and
    * sessionIndex (an Integer) are required; if any is missing or mistyped the result is null.
    * previousSessionId, eventIndex and lastUpdate become null when absent or mistyped, so a
    * lastUpdate stored as an Integer is dropped.
    */
   public static SessionState parseSessionFromMap(HashMap map) {
      Object firstEventId = map.get("firstEventId");
      if (firstEventId instanceof String) {
         Object firstEventTimestamp = map.get("firstEventTimestamp");
         if (firstEventTimestamp instanceof String) {
            Object sessionId = map.get("sessionId");
            if (sessionId instanceof String) {
               Object previousSession = map.get("previousSessionId");
               String previousSessionId = previousSession instanceof String ? (String) previousSession : null;
               Object sessionIndex = map.get("sessionIndex");
               if (sessionIndex instanceof Integer) {
                  Object userId = map.get("userId");
                  if (userId instanceof String) {
                     Object storageMechanism = map.get("storageMechanism");
                     if (storageMechanism instanceof String) {
                        Object eventIndex = map.get("eventIndex");
                        Integer eventIndexValue = eventIndex instanceof Integer ? (Integer) eventIndex : null;
                        Object lastUpdate = map.get("lastUpdate");
                        Long lastUpdateValue = lastUpdate instanceof Long ? (Long) lastUpdate : null;
                        return new SessionState((String) firstEventId, (String) firstEventTimestamp, (String) sessionId, previousSessionId,
                              ((Number) sessionIndex).intValue(), (String) userId, (String) storageMechanism, eventIndexValue, lastUpdateValue);
                     }
                  }
               }
            }
         }
      }
      return null;
   }

   public static ArrayList buildOpusCodecData(byte[] header) {
      // pre-skip from the identification header, converted from 48 kHz samples to nanoseconds
      long preSkipNanos = ((header[11] & 0xff) << 8 | header[10] & 0xff) * 1000000000L / 48000L;
      ArrayList codecData = new ArrayList<>(3);
      codecData.add(header);
      // Both long entries use native byte order, and the reader has to use the same order.
      codecData.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNanos).array());
      // 80,000,000 ns is 80 ms, in the same unit as the pre-skip entry.
      codecData.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
      return codecData;
   }

   public static byte[] buildPsshAtom(UUID systemId, UUID[] keyIds, byte[] data) {
      int length;
      if (data != null) {
         length = data.length;
      } else {
         length = 0;
      }
      // The fixed part is 32 bytes: size, type, version/flags, a 16-byte system id and the 4-byte
      // data size. Key ids add a 4-byte count plus 16 bytes each. For example, no key ids and 10
      // data bytes gives 42, and two key ids raise it to 78.
      length += 32;
      if (keyIds != null) {
         length += keyIds.length * 16 + 4;
      }
      ByteBuffer buffer = ByteBuffer.allocate(length);
      buffer.putInt(length);
      // "pssh" box type
      buffer.putInt(1886614376);
      // full box header: version 1 when key ids are present
      buffer.putInt(keyIds != null ? 16777216 : 0);
      buffer.putLong(systemId.getMostSignificantBits());
      buffer.putLong(systemId.getLeastSignificantBits());
      if (keyIds != null) {
         buffer.putInt(keyIds.length);
         for (UUID keyId : keyIds) {
            buffer.putLong(keyId.getMostSignificantBits());
            buffer.putLong(keyId.getLeastSignificantBits());
         }
      }
      if (data != null && data.length != 0) {
         buffer.putInt(data.length);
         buffer.put(data);
      } else {
         // A null or empty payload still writes a zero data size, so the 32-byte minimum that
         // parsePsshAtom checks always holds.
         buffer.putInt(0);
      }
      return buffer.array();
   }

   /**
    * Returns how many bits the vendor entries take from start. Each entry's length depends on the
    * range flag read at that entry's offset; ranges add an end vendor id.
    */
   public static int getVendorFieldsSize(AVCProfiles bits, int start) {
      int entryCount = bits.getNumEntries(start);
      int offset = OffsetSource.NUM_ENTRIES.getLength(bits) + start;
      for (int index = 0; index < entryCount; index++) {
         int rangeFlagLength = OffsetSource.IS_A_RANGE.getLength(bits);
         offset += OffsetSource.START_OR_ONLY_VENDOR_ID.getLength(bits) + rangeFlagLength + (bits.isRangeAt(offset) ? OffsetSource.END_VENDOR_ID.getLength(bits) : 0);
      }
      return offset - start;
   }

   public static Parcelable copyParcelable(Parcelable parcelable, Parcelable.Creator creator) {
      if (parcelable == null) {
         return null;
      }
      Parcel parcel = Parcel.obtain();
      try {
         // Round-tripping through a Parcel yields a new instance built by creator. The read
         // position must be reset to 0 before reading, and the parcel is recycled even if writing
         // or creating throws.
         parcelable.writeToParcel(parcel, 0);
         parcel.setDataPosition(0);
         return (Parcelable) creator.createFromParcel(parcel);
      } finally {
         parcel.recycle();
      }
   }

   /**
    * Keeps size and order; null elements become null entries.
    */
   public static ArrayList copyParcelableList(List list, Parcelable.Creator creator) {
      if (list == null) {
         return null;
      }
      ArrayList copies = new ArrayList<>();
      for (int index = 0; index < list.size(); index++) {
         copies.add(copyParcelable((Parcelable) list.get(index), creator));
      }
      return copies;
   }

   public static final String priorityName(TaskPriority level) {
      switch (level) {
         case High:
            return "High";
         case Medium:
            return "Medium";
         case Low:
            return "Low";
         default:
            throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final String storageTypeName(MediafileType status) {
      switch (status) {
         case Bumpie:
            return "Bumpie";
         case Memory:
            return "Memory";
         default:
            throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   /**
    * Accepts either letter case. For example, "0aFF" gives {0x0a, (byte) 0xff}. Odd length or a
    * non-hex character logs an error and returns null.
    */
   public static byte[] hexToBytes(String hex) {
      if (hex.length() % 2 == 0) {
         int size = hex.length() / 2;
         byte[] bytes = new byte[size];
         for (int index = 0; index < size; index++) {
            int offset = index * 2;
            int high = Character.digit(hex.charAt(offset), 16);
            int low = Character.digit(hex.charAt(offset + 1), 16);
            if (high == -1 || low == -1) {
               Logger3.error("input is not hexadecimal");
               return null;
            }
            bytes[index] = (byte) (high * 16 + low);
         }
         return bytes;
      }
      Logger3.error("Expected a string of even length");
      return null;
   }

   public static final int daysBetween(long start, long end) {
      return Days.daysBetween(new DateTime(start).withTimeAtStartOfDay(), new DateTime(end).withTimeAtStartOfDay()).getDays();
   }

   /**
    * Throws unless a subclass overrides it.
    */
   public Typeface createFromFontInfoWithFallback(int style, Context context, List fonts) {
      throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
   }

   public abstract Typeface createFromFamilyFilesResourceEntry(Context context, FontFamilyFilesEntry entry, Resources resources, int style);

   public abstract Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style);

   public abstract Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path);
}
