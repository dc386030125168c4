/*
 * Holds a one-argument function whose kind chooses a branch and whose two captured values, first
 * and second, supply that branch's objects. The branches cover calendar mode selection, install
 * tracking, retry snackbars, file sharing, a calendar event lookup by uid, search input, list
 * scrolling and filtering, analytics parameters and a few delegations. Each branch casts first,
 * second and the argument to the types it expects, so a mismatched combination fails with
 * ClassCastException. Only the event lookup and the cache delegation return something other than
 * Unit; a kind with no case throws IllegalStateException.
 */
package unnamed;

import androidx.collection.ArrayMap;


import com.fenvetix.analytics.AnalyticsEvent;
import androidx.collection.LongSparseArray;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import com.fenvetix.pregbaby.ui.article.ArticleFragment;
import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity;
import com.fenvetix.pregbaby.ui.nav.tools.babynames.list.BabyNamesTabsActivity;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity;
import com.fenvetix.pregbaby.ui.profile.leadgen.us.places.DelayedAutoCompleteTextView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import okhttp3.internal.cache.DiskLruCache;

/**
 * Kinds of DispatchFunction3 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
public final class DetachedDispatchFunction3Kinds implements Function1 {
   public final int kind;
   /**
    * The types held here depend on kind, for example the fragment and its view for kind 6, or the
    * uid and the DAO for kind 11.
    */
   public final Object first;
   public final Object second;

   /**
    * Fixes kind 8 and keeps callbacks and tag; args is not stored.
    */
   public DetachedDispatchFunction3Kinds(ArticleArgs args, AppCalendarTabCallbacks callbacks, String tag) {
      this.kind = 8;
      this.first = callbacks;
      this.second = tag;
   }

   public DetachedDispatchFunction3Kinds(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.kind) {
      // Kinds 2 and 4 match apart from the fragment type: each forwards the chosen mode together
      // with whether the mode toggle is currently activated.
      case 2: {
         CalendarViewFragment fragment = (CalendarPageFragment)this.first;
         AppCalendarLookAheadBinding binding = (AppCalendarLookAheadBinding)this.second;
         CalendarMode mode = (CalendarMode)arg;
         binding.rootView.getResources();
         fragment.onModeSelected(mode, binding.modeToggle.isActivated());
         return Unit.INSTANCE;
      }
      case 4: {
         CalendarViewFragment fragment = (CalendarGridFragment)this.first;
         AppCalendarLookAheadBinding binding = (AppCalendarLookAheadBinding)this.second;
         CalendarMode mode = (CalendarMode)arg;
         binding.rootView.getResources();
         fragment.onModeSelected(mode, binding.modeToggle.isActivated());
         return Unit.INSTANCE;
      }
      // Kind 5: a null listener is not registered, but the diagnostic post and the
      // installed_before flag still happen.
      case 5: {
         TrackingEventSource eventSource = (TrackingEventSource)this.first;
         Context context = (Context)this.second;
         TrackingListener listener = (TrackingListener)arg;
         if (listener != null) {
            eventSource.listeners.add(listener);
         }

         HashMap map = new HashMap<>();
         map.put("event", eventSource);
         DiagnosticNotifier.post("SnowplowInstallTracking", map);
         // The flag is written to the default shared preferences with apply, which updates memory
         // at once and writes to disk in the background.
         SharedPreferences.Editor editor = android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit();
         if (editor != null) {
            editor.putString("installed_before", "YES");
         }

         if (editor != null) {
            editor.apply();
         }

         return Unit.INSTANCE;
      }
      // Kind 6: the retry action is built from the same fragment and view, and the default anchor
      // is set only when the fragment has no custom anchor.
      case 6: {
         ArticleFragment fragment = (ArticleFragment)this.first;
         View view = (View)this.second;
         ErrorSnackbar snackbar = (ErrorSnackbar)arg;
         snackbar.setAction(com.fenvetix.pregnancytracker.R.string.error_try_again, new ClickDispatcher(4, fragment, view));
         if (fragment.customAnchor == null) {
            snackbar.anchor = fragment.snackbarAnchor;
         }

         return Unit.INSTANCE;
      }
      case 10: {
         Context context = (BumpieDetailsActivity)this.first;
         File sharedFile = (File)this.second;
         Intent intent = (Intent)arg;
         // The read grant lets the receiving app read the content URI.
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         // The new-document flag opens the receiving activity as its own task.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
         // The authority is the package name plus .provider, so package a.b gives a.b.provider;
         // getUriForFile throws IllegalArgumentException when no declared provider covers that
         // authority and the file's path.
         intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", sharedFile));
         return Unit.INSTANCE;
      }
      // Kind 11 looks up one calendar event by uid together with its note, symptom, symptom items
      // and appointment, returning null when no row matches.
      case 11: {
         String uid = (String)this.first;
         CalendarDao dao = (CalendarDao)this.second;
         SqlConnection connection = (SqlConnection)arg;
         SqliteStatement statement = connection.prepare("\n            SELECT\n                * \n            FROM\n                Events\n            WHERE\n                Uid = ?\n        ");

         CalendarEventWithAdditionalData eventWithDetails;
         try {
            // The single placeholder is bound at index 1, as statement parameters count from 1.
            statement.bindString(1, uid);
            // Columns are found by name, so a result missing any of them fails here, before any
            // row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(statement, "_id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(statement, "Uid");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(statement, "Type");
            int subTypeIndex = CursorUtil.getColumnIndexOrThrow(statement, "SubType");
            int targetDateIndex = CursorUtil.getColumnIndexOrThrow(statement, "TargetDate");
            int dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(statement, "DateCreated");
            int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(statement, "DateModified");
            int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(statement, "SyncStatus");
            int childIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "ChildId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "UserId");
            // All four maps are keyed by event uid. The first pass only registers keys: null for
            // the one-to-one relations and an empty list for symptom items, so every uid has a
            // list even when it has no items.
            ArrayMap notes = new ArrayMap(0);
            ArrayMap symptoms = new ArrayMap(0);
            ArrayMap symptomItems = new ArrayMap(0);
            ArrayMap appointments = new ArrayMap(0);

            // collect the keys of all rows before loading the related entries
            while(statement.step()) {
               notes.put(statement.getString(uidIndex), null);
               symptoms.put(statement.getString(uidIndex), null);
               String key = statement.getString(uidIndex);
               if (!symptomItems.containsKey(key)) {
                  symptomItems.put(key, new ArrayList<>());
               }

               appointments.put(statement.getString(uidIndex), null);
            }

            // Rewinds the statement so its rows can be read again. The loads must run between the
            // two passes because the mapping below reads the maps they are given.
            statement.reset();
            dao.loadNotesInto(connection, notes);
            dao.loadSymptomsInto(connection, symptoms);
            dao.loadSymptomItemsInto(connection, symptomItems);
            dao.loadAppointmentsInto(connection, appointments);
            // Only the first matching row becomes the result; any further row with the same uid is
            // ignored.
            if (statement.step()) {
               long id = statement.getLong(idIndex);
               String eventUid = statement.getString(uidIndex);
               CalendarKind type = AppUtils4.findDbEventType(statement.getString(typeIndex));
               EventType subType = AppUtils4.findDbEventSubType(statement.getString(subTypeIndex));
               long targetDate = statement.getLong(targetDateIndex);
               long dateCreated = statement.getLong(dateCreatedIndex);
               long dateModified = statement.getLong(dateModifiedIndex);
               SyncStatus syncStatus = AppUtils4.findDbEventSyncStatus(statement.getString(syncStatusIndex));
               // ChildId is the only column checked for SQL NULL; the others are read directly.
               String childId = statement.isNull(childIdIndex) ? null : statement.getString(childIdIndex);
               String userId = statement.getString(userIdIndex);
               CalendarEventEntity event = new CalendarEventEntity(id, eventUid, type, subType, targetDate, dateCreated, dateModified, syncStatus, childId, userId);
               NoteEntry note = (NoteEntry)notes.get(statement.getString(uidIndex));
               SymptomEventEntity symptom = (SymptomEventEntity)symptoms.get(statement.getString(uidIndex));
               // getOrFail relies on the list registered in the first pass for this uid.
               Object items = MapUtilsKt.getOrFail(symptomItems, statement.getString(uidIndex));
               List itemList = (List)items;
               AppointmentEntry appointment = (AppointmentEntry)appointments.get(statement.getString(uidIndex));
               eventWithDetails = new CalendarEventWithAdditionalData(event, note, symptom, itemList, appointment);
            } else {
               eventWithDetails = null;
            }
         } finally {
            // Closing in finally releases the statement even when a column lookup or the mapping
            // throws.
            statement.close();
         }

         return eventWithDetails;
      }
      // Kind 12 adds a trailing space to the query, so names becomes names followed by a space.
      // The keyboard is shown only if the input gains focus and the input method service is an
      // InputMethodManager.
      case 12: {
         CalendarSearchActivity activity = (CalendarSearchActivity)this.first;
         ScreenBinding binding = (ScreenBinding)this.second;
         String query = (String)arg;
         activity.setQuery(query.concat(" "));
         View searchInput = binding.searchInput;
         if (searchInput.requestFocus()) {
            InputMethodManager manager = null;
            Object systemService = searchInput.getContext().getSystemService("input_method");
            if (systemService instanceof InputMethodManager) {
               manager = (InputMethodManager)systemService;
            }

            if (manager != null) {
               manager.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
            }
         }

         return Unit.INSTANCE;
      }
      // Kind 19 scrolls to the selected index at offset 0 only while the request key is not
      // consumed, but it marks the initial scroll as done in both cases.
      case 19: {
         RequestKey requestKey = (RequestKey)this.first;
         LabelBinder binder = (LabelBinder)this.second;
         ActionState state = (ActionState)arg;
         if (!requestKey.consumed) {
            int index = ((Number)((StateValue)binder.selectedIndex).getValue()).intValue();
            state.scrollState.scrollToItem(index, 0);
         }

         state.initialScrollDone = true;
         return Unit.INSTANCE;
      }
      // Kind 23: null or empty filter text clears the filter with FilterEmpty, and any other text
      // is wrapped with the holder; the branded target is reset in both cases.
      case 23: {
         FilterHolder holder = (FilterHolder)this.first;
         TargetView view = (TargetView)this.second;
         String filter = (String)arg;
         TargetViews.setFilter(view, filter != null && filter.length() != 0 ? new FilterValue(filter, holder) : FilterEmpty.INSTANCE);
         ((BrandedTargetView)view).setBrandedTarget(null);
         return Unit.INSTANCE;
      }
      case 24: {
         DelayedAutoCompleteTextView view = (DelayedAutoCompleteTextView)this.first;
         ViewDisposable request = (ViewDisposable)this.second;
         AtomicReference pendingRequest = view.pendingRequest;
         // clear the pending request, but only while it is still this one
         while(!pendingRequest.compareAndSet(request, null) && pendingRequest.get() == request) {
         }

         return Unit.INSTANCE;
      }
      // Kind 25 inserts params through the holder's insert adapter on the connection passed in.
      case 25: {
         SearchHolder holder = (SearchHolder)this.first;
         SearchParams params = (SearchParams)this.second;
         SqlConnection connection = (SqlConnection)arg;
         holder.insertAdapter.insert(connection, params);
         return Unit.INSTANCE;
      }
      // Kind 26 passes on the cache, the editor and the exception, and returns that call's result
      // unchanged.
      case 26:
         return DiskLruCache.Editor.a((DiskLruCache)this.first, (DiskLruCache.Editor)this.second, (IOException)arg);
      // Kind 27: Stage is added only when non-empty, while content_stage and tap_area are always
      // set. With stage empty and content stage x, the bundle gains only content_stage=x and
      // tap_area=marble.
      case 27: {
         String stage = (String)this.first;
         String contentStage = (String)this.second;
         AnalyticsEvent event = (AnalyticsEvent)arg;
         BaseBundle params = event.params;
         if (stage.length() != 0) {
            params.putString("Stage", stage);
         }

         params.putString("content_stage", contentStage);
         params.putString("tap_area", "marble");
         return Unit.INSTANCE;
      }
      // Kind 28 refreshes the controller first and only then hands the filter to the captured
      // block.
      case 28: {
         ListController controller = (ListController)this.first;
         Function1 block = (Function1)this.second;
         ItemFilter filter = (ItemFilter)arg;
         controller.refresh();
         block.invoke(filter);
         return Unit.INSTANCE;
      }
      default:
          throw new IllegalStateException("DetachedDispatchFunction3Kinds: no kind " + kind);
      }
   }
}
