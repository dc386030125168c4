/*
 * Static helpers for local-time day boundaries on java.util.Calendar, date string parsing and
 * formatting with SimpleDateFormat and Joda-Time, hex conversion, Parcel-based copies of
 * Parcelables, finding a lifecycle owner up the view tree, and driving a six-button expandable FAB
 * menu. The FAB methods all use getFabMenuItems as the one ordered list of the six buttons.
 * setupFabMenu wires a shared click listener and starts collapsed, after which updateFabMenuState
 * and collapseFabMenu switch the main FAB's activation, the backdrop and which buttons show.
 * Day-range helpers build on startOfDay, adding one calendar day and subtracting a millisecond.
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

public abstract class MiscHelpers {
   public static final Continuation[] EMPTY_CONTINUATIONS = new Continuation[0];
   public static final MixedTypeAdapter statsHolder = new MixedTypeAdapter(27);
   public static final MediaNavigationHelper clockSource = new MediaNavigationHelper();
   /**
    * Arrays are mutable, so callers must not change this shared array's elements.
    */
   public static final String[] EXCLUDED_TTFF_KEYS = {"raw-ttff", "ima-ttff-exclusion"};

   public MiscHelpers() {
      new ConcurrentHashMap<>();
   }

   /**
    * Masks each byte to 0..255, then emits its high nibble (/16) and low nibble (%16) as lowercase
    * digits. For example, byte -1 becomes 255, which gives "ff". Output is twice the input length,
    * and an empty array gives "".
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

   /**
    * Field 5 is DAY_OF_MONTH. Adding a calendar day, rather than 24 hours, keeps the result right
    * on 23- or 25-hour DST days. The result is 23:59:59.999 local time on the same date.
    */
   public static final Calendar endOfDay(Calendar calendar) {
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

   /**
    * Uses the default time zone, with Locale.US so digits stay ASCII. A new SimpleDateFormat per
    * call avoids sharing that non-thread-safe class between threads.
    */
   public static final String formatIsoDate(long millis) {
      Date date = new Date(millis);
      String formatted = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
      return formatted;
   }

   /**
    * Null in gives null out. Otherwise prints ISO 8601 with milliseconds and offset in Joda's
    * default zone, e.g. 0 in UTC gives "1970-01-01T00:00:00.000Z".
    */
   public static String formatJodaInstant(Long millis) {
      if (millis == null) {
         return null;
      }
      long value = millis;
      Instant instant = new Instant(value);
      return org.joda.time.format.ISODateTimeFormat.dateTime().print(instant);
   }

   /**
    * Walks from the view upward, returning the first lifecycle owner tag it finds. It stops with
    * null when the chain reaches a parent that is not a View, such as the root, or when the
    * starting view is null.
    */
   public static final LifecycleOwner findLifecycleOwner(View view) {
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

   /**
    * hide() on each button animates it out, unlike setupFabMenu, which sets GONE directly.
    */
   public static final void collapseFabMenu(CalendarSpeedDialAction menu) {
      menu.getMainFab().setActivated(false);
      menu.getBackdrop().setVisibility(View.GONE);
      for (ExtendedFloatingActionButton button : (List<ExtendedFloatingActionButton>) getFabMenuItems(menu)) {
         button.hide();
      }
   }

   /**
    * One listener instance is shared by all six items and the main FAB, so all their clicks go to
    * the same handler. It leaves the menu collapsed: items GONE, main FAB not activated and
    * backdrop hidden.
    */
   public static final void setupFabMenu(CalendarSpeedDialAction menu, Function0 onToggle, FabMenuClickListener listener, CalendarMode mode) {
      ConsentClickListener2 clickListener = new ConsentClickListener2(0, menu, listener, mode, onToggle);
      Iterator iterator = ((Iterable) getFabMenuItems(menu)).iterator();
      while (iterator.hasNext()) {
         View button = (ExtendedFloatingActionButton) iterator.next();
         button.setOnClickListener(clickListener);
         button.setVisibility(View.GONE);
      }
      View mainFab = menu.getMainFab();
      mainFab.setOnClickListener(clickListener);
      mainFab.setActivated(false);
      menu.getBackdrop().setVisibility(View.GONE);
      menu.getBackdrop().setOnClickListener(new ClickListener3(menu, 3));
   }

   /**
    * Compares day of month (5), month (2) and year (1), each in its own Calendar's zone. A null
    * second gives false; a null first throws.
    */
   public static final boolean isSameDay(Calendar first, Calendar second) {
      if (second == null) {
         return false;
      }
      return first.get(5) == second.get(5) && first.get(2) == second.get(2)
            && first.get(1) == second.get(1);
   }

   /**
    * Yields local midnight of the date. SimpleDateFormat is lenient by default, so "2021-02-30"
    * rolls over to March 2. Null or unparseable input is caught and gives null.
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
    * Null or empty input gives null without parsing. dateTimeParser accepts a date alone or a
    * date-time with an optional offset; any parse failure also gives null.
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
    * Any failure, including null input, returns -1 instead of throwing.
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

   /**
    * Updates the main FAB and backdrop first, then shows or hides items.
    */
   public static final void updateFabMenuState(CalendarSpeedDialAction menu, boolean expanded, FabMenuState state) {
      menu.getMainFab().setActivated(expanded);
      menu.getBackdrop().setVisibility(expanded ? View.VISIBLE : View.GONE);
      if (expanded) {
         // The first three items are always shown when expanded. Items four to six depend on the
         // state flags, and an item whose flag is false is not touched here.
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
         // Calls show() on each chosen item in list order, then returns.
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
    * Subtracts the zone offset in effect at that instant. For example, in UTC+2, 12:00 becomes
    * 10:00.
    */
   public static final long localToUtc(long millis) {
      return millis - Calendar.getInstance().getTimeZone().getOffset(millis);
   }

   /**
    * A switch on a null enum throws NullPointerException. Any constant without a case throws
    * NoWhenBranchMatchedException.
    */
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

   /**
    * Reverse of localToUtc: adds the default zone's offset at the given instant.
    */
   public static final long utcToLocal(long millis) {
      return millis + Calendar.getInstance().getTimeZone().getOffset(millis);
   }

   public static Session createEmptySession() {
      return new Session(null);
   }

   /**
    * Fixed order is first to sixth. The list is built fresh each call from the menu's current
    * getters.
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

   /**
    * Returns inclusive bounds as Long values: start 00:00:00.000 and end 23:59:59.999 of the
    * calendar's local date.
    */
   public static final Pair getDayRange(Calendar calendar) {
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
    * clear() wipes the hour, minute, second and millisecond fields. Without it, set(year, month,
    * day) would keep the input's time of day. The result is local midnight.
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
    * Copies the instant into a new Calendar so the argument is unchanged. The result is local
    * midnight on day 1 in the default zone, not the argument's zone.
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

   /**
    * The dialog shows only while the stored flag is true. The flag is cleared before showing, so
    * the dialog appears once, and later calls fall through to a snackbar. Tracking runs in both
    * branches unless skipTracking is set, and a null title is sent as "".
    */
   public static void showBookmarkAddedMessage(AppPreferences preferences, String title, View view, boolean skipTracking, BookmarkCallback callback) {
      StoredValue<Boolean> hintPending = preferences.isBookmarkAddedDialogRequired();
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
         LocalyticsTracker.tagBookmarkInteraction("Bookmark added", title == null ? "" : title);
      }
   }

   /**
    * Writes into a pooled Parcel, rewinds to position 0 so the creator reads from the start, and
    * rebuilds a separate object. The finally block recycles the parcel even if writing or reading
    * throws. Null input gives null.
    */
   public static Parcelable copyParcelable(Parcelable parcelable, Parcelable.Creator creator) {
      if (parcelable == null) {
         return null;
      }
      Parcel parcel = Parcel.obtain();
      try {
         parcelable.writeToParcel(parcel, 0);
         parcel.setDataPosition(0);
         return (Parcelable) creator.createFromParcel(parcel);
      } finally {
         parcel.recycle();
      }
   }

   /**
    * A null list gives null. Each element is copied in order through copyParcelable, so null
    * elements stay null in the new ArrayList.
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

   /**
    * Unmatched constants throw NoWhenBranchMatchedException; null throws NullPointerException.
    */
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

   /**
    * Only two constants are mapped; any other value throws.
    */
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
    * Odd length or a non-hex digit logs an error and returns null, and an empty string gives an
    * empty array. Character.digit accepts both cases. For example, "0aFF" gives 0x0a and then
    * 15*16+15 = 255, stored as byte -1.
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

   /**
    * Truncates both instants to start of day in Joda's default zone before counting. So 23:00 to
    * 01:00 the next day counts as 1, and an end before the start gives a negative count.
    */
   public static final int daysBetween(long start, long end) {
      return Days.daysBetween(new DateTime(start).withTimeAtStartOfDay(), new DateTime(end).withTimeAtStartOfDay()).getDays();
   }

}
