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
 * One Function1 that runs one of several callbacks, picked by kind; first and second hold the
 * captured values, and the call argument is cast per case. A cast that doesn't match kind fails
 * with ClassCastException at invoke time, not at construction.
 */
public final class DispatchFunction3 implements Function1 {
   public final int kind;
   public final Object first;
   public final Object second;

   /**
    * Always builds the kind 8 callback, which forwards feature results to callbacks and logs under
    * tag.
    */
   public DispatchFunction3(ArticleArgs args, AppCalendarTabCallbacks callbacks, String tag) {
      this.kind = 8;
      this.first = callbacks;
      this.second = tag;
   }

   /**
    * kind selects the case in invoke. Any value outside 0 to 28 falls to the default insert case,
    * so first and second must match the types that case casts to.
    */
   public DispatchFunction3(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object arg) {
      // Each case returns Unit.INSTANCE for side-effect callbacks, or the value its caller
      // expects, such as a row id, a list, a title or null.
      switch(this.kind) {
      case 0: {
         AdRequestSource source = (AdRequestSource)this.first;
         AdRequestOwner owner = (AdRequestOwner)this.second;
         AdManagerAdRequest.Builder builder = (AdManagerAdRequest.Builder)arg;
         return new AdRequestBuilder(source, owner, builder);
      }
      case 1: {
         AdRequestSource2 source = (AdRequestSource2)this.first;
         AdRequestOwner owner = (AdRequestOwner)this.second;
         AdManagerAdRequest.Builder builder = (AdManagerAdRequest.Builder)arg;
         return new AdRequestBuilder2(source, owner, builder);
      }
      case 2: {
         CalendarViewFragment fragment = (CalendarPageFragment)this.first;
         AppCalendarLookAheadBinding binding = (AppCalendarLookAheadBinding)this.second;
         CalendarMode mode = (CalendarMode)arg;
         // The returned Resources are discarded; only the mode and the toggle's activated state
         // reach the fragment.
         binding.rootView.getResources();
         fragment.onModeSelected(mode, binding.modeToggle.isActivated());
         return Unit.INSTANCE;
      }
      case 3: {
         CalendarViewFragment fragment = (CalendarListFragment)this.first;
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
      case 5: {
         TrackingEventSource eventSource = (InstallEventSource)this.first;
         Context context = (Context)this.second;
         TrackingListener listener = (TrackingListener)arg;
         // A null listener is skipped, but the event is still tracked and the flag still written.
         if (listener != null) {
            eventSource.listeners.add(listener);
         }

         HashMap map = new HashMap<>();
         map.put("event", eventSource);
         AnalyticsTracker2.track("SnowplowInstallTracking", map);
         // Marks the install as seen so later runs can tell. apply() writes asynchronously, so a
         // read right after may still see the old value on disk.
         SharedPreferences.Editor editor = PreferenceProvider.getPreferences(context).edit();
         if (editor != null) {
            editor.putString("installed_before", "YES");
         }

         if (editor != null) {
            editor.apply();
         }

         return Unit.INSTANCE;
      }
      case 6: {
         ArticleFragment fragment = (ArticleFragment)this.first;
         View view = (View)this.second;
         ErrorSnackbar snackbar = (ErrorSnackbar)arg;
         snackbar.setAction(com.fenvetix.pregnancytracker.R.string.error_try_again, new ClickDispatcher(4, fragment, view));
         // A custom anchor set on the fragment takes precedence; the default anchor is only
         // applied when there is none.
         if (fragment.customAnchor == null) {
            snackbar.anchor = fragment.snackbarAnchor;
         }

         return Unit.INSTANCE;
      }
      case 7: {
         BabyNameReactionsTotal totals = (BabyNameReactionsTotal)this.first;
         Context context = (BabyNamesTabsActivity)this.second;
         int tab = (Integer)arg;
         String title;
         // Tab 0 is favorites, 1 likes, 2 dislikes; any other index gets an empty title.
         if (tab != 0) {
            if (tab != 1) {
               if (tab != 2) {
                  title = "";
               } else {
                  int totalDislike = totals.totalDislike;
                  Number count = totalDislike;
                  // A total of zero or less drops the count, so the plain title is shown instead
                  // of "(0)".
                  if (totalDislike <= 0) {
                     count = null;
                  }

                  if (count != null) {
                     title = context.getString(com.fenvetix.pregnancytracker.R.string.baby_names__tab__dislike__with_count,
                           Integer.valueOf(count.intValue()));
                     if (title != null) {
                        return title;
                     }
                  }

                  title = context.getString(com.fenvetix.pregnancytracker.R.string.baby_names__tab__dislike);
               }
            } else {
               int totalLike = totals.totalLike;
               Number count = totalLike;
               if (totalLike <= 0) {
                  count = null;
               }

               if (count != null) {
                  title = context.getString(com.fenvetix.pregnancytracker.R.string.baby_names__tab__like__with_count,
                        Integer.valueOf(count.intValue()));
                  if (title != null) {
                     return title;
                  }
               }

               title = context.getString(com.fenvetix.pregnancytracker.R.string.baby_names__tab__like);
            }
         } else {
            int totalFavorite = totals.totalFavorite;
            Number count = totalFavorite;
            if (totalFavorite <= 0) {
               count = null;
            }

            if (count != null) {
               title = context.getString(com.fenvetix.pregnancytracker.R.string.baby_names__tab__favorite__with_count,
                     Integer.valueOf(count.intValue()));
               if (title != null) {
                  return title;
               }
            }

            title = context.getString(com.fenvetix.pregnancytracker.R.string.baby_names__tab__favorite);
         }

         return title;
      }
      case 8: {
         AppCalendarTabCallbacks callbacks = (AppCalendarTabCallbacks)this.first;
         String tag = (String)this.second;
         FeatureResult result = (FeatureResult)arg;
         // onResult sees every result before the type-specific callback below.
         callbacks.onResult(result);
         if (result instanceof EmptyFeatureResult) {
            Logger2.log(tag, null, new StaticLogMessage(24));
            callbacks.onEmptyFeatureResult();
         } else if (result instanceof EmptyState) {
            Logger2.log(tag, null, new StaticLogMessage(25));
            callbacks.onEmptyState();
         } else if (result instanceof FeatureResultWrapper) {
            Logger2.log(tag, null, new LogMessageFactory(result, 0));
            FeatureResultWrapper wrapper = (FeatureResultWrapper)result;
            callbacks.onFeatureResult(wrapper.result, wrapper.source);
         } else {
            // Any result type not listed here ends in noWhenBranchMatched and a null return
            // instead of Unit.
            if (!(result instanceof PagerEventError)) {
               ErrorThrower.noWhenBranchMatched();
               return null;
            }

            PagerEventError pagerError = (PagerEventError)result;
            Throwable error = pagerError.error;
            Logger2.logError(tag, error, new LogMessageFactory(result, 1));
            callbacks.onError(pagerError.event, error);
         }

         return Unit.INSTANCE;
      }
      case 9: {
         BoundViewHolder holder = (MultiTypeViewHolder)this.first;
         Function3 block = (Function3)this.second;
         // boundItem is read when the click happens, not when this callback is built, so a
         // recycled holder reports its current item. A holder with nothing bound does nothing.
         ItemClickArgs clickArgs = (ItemClickArgs)holder.boundItem;
         if (clickArgs != null) {
            block.invoke(clickArgs.source, clickArgs.item, clickArgs.position);
         }

         return Unit.INSTANCE;
      }
      case 10: {
         Context context = (BumpieDetailsActivity)this.first;
         File sharedFile = (File)this.second;
         Intent intent = (Intent)arg;
         // 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the content URI.
         // 524288 is FLAG_ACTIVITY_NEW_DOCUMENT.
         intent.addFlags(1);
         intent.addFlags(524288);
         // The authority must equal the FileProvider authority declared in the manifest (package
         // name plus ".provider"), or getUriForFile throws IllegalArgumentException.
         intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", sharedFile));
         return Unit.INSTANCE;
      }
      case 11: {
         String uid = (String)this.first;
         CalendarDao dao = (CalendarDao)this.second;
         SqlConnection connection = (SqlConnection)arg;
         SqliteStatement statement = connection.prepare("\n            SELECT\n                * \n            FROM\n                Events\n            WHERE\n                Uid = ?\n        ");

         CalendarEventWithAdditionalData eventWithDetails;
         try {
            statement.bindString(1, uid);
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

            // Rewinds the same statement; the second pass reads from the first row again.
            statement.reset();
            dao.loadNotesInto(connection, notes);
            dao.loadSymptomsInto(connection, symptoms);
            dao.loadSymptomItemsInto(connection, symptomItems);
            dao.loadAppointmentsInto(connection, appointments);
            // Only the first matching row is turned into a result; no match returns null.
            if (statement.step()) {
               long id = statement.getLong(idIndex);
               String eventUid = statement.getString(uidIndex);
               CalendarKind type = AppUtils4.findDbEventType(statement.getString(typeIndex));
               EventType subType = AppUtils4.findDbEventSubType(statement.getString(subTypeIndex));
               long targetDate = statement.getLong(targetDateIndex);
               long dateCreated = statement.getLong(dateCreatedIndex);
               long dateModified = statement.getLong(dateModifiedIndex);
               SyncStatus syncStatus = AppUtils4.findDbEventSyncStatus(statement.getString(syncStatusIndex));
               // ChildId is nullable in this table, unlike the other columns read here.
               String childId = statement.isNull(childIdIndex) ? null : statement.getString(childIdIndex);
               String userId = statement.getString(userIdIndex);
               CalendarEventEntity event = new CalendarEventEntity(id, eventUid, type, subType, targetDate, dateCreated, dateModified, syncStatus, childId, userId);
               NoteEntry note = (NoteEntry)notes.get(statement.getString(uidIndex));
               SymptomEventEntity symptom = (SymptomEventEntity)symptoms.get(statement.getString(uidIndex));
               Object items = MapUtilsKt.getOrFail(symptomItems, statement.getString(uidIndex));
               List itemList = (List)items;
               AppointmentEntry appointment = (AppointmentEntry)appointments.get(statement.getString(uidIndex));
               eventWithDetails = new CalendarEventWithAdditionalData(event, note, symptom, itemList, appointment);
            } else {
               eventWithDetails = null;
            }
         } finally {
            // Closed on every path, including a throw from a loader or a converter.
            statement.close();
         }

         return eventWithDetails;
      }
      case 12: {
         CalendarSearchActivity activity = (CalendarSearchActivity)this.first;
         ScreenBinding binding = (ScreenBinding)this.second;
         String query = (String)arg;
         // The trailing space is part of the query handed to the activity.
         activity.setQuery(query.concat(" "));
         View searchInput = binding.searchInput;
         // The keyboard is only requested when the input actually took focus. showSoftInput flag 1
         // is SHOW_IMPLICIT.
         if (searchInput.requestFocus()) {
            InputMethodManager manager = null;
            Object systemService = searchInput.getContext().getSystemService("input_method");
            if (systemService instanceof InputMethodManager) {
               manager = (InputMethodManager)systemService;
            }

            if (manager != null) {
               manager.showSoftInput(searchInput, 1);
            }
         }

         return Unit.INSTANCE;
      }
      case 13: {
         CalendarSyncDao holder = (CalendarSyncDao)this.first;
         CalendarSyncHistoryEntity entity = (CalendarSyncHistoryEntity)this.second;
         SqlConnection connection = (SqlConnection)arg;
         return holder.insertAdapter.insertAndReturnId(connection, entity);
      }
      case 14: {
         ChecklistDao dao = (ChecklistDao)this.first;
         SqlConnection connection = (SqlConnection)this.second;
         LongSparseArray map = (LongSparseArray)arg;
         dao.loadItemsInto(connection, map);
         return Unit.INSTANCE;
      }
      case 15: {
         String targetDate = (String)this.first;
         ChecklistDao dao = (ChecklistDao)this.second;
         SqlConnection connection = (SqlConnection)arg;
         SqliteStatement statement = connection.prepare("\n            SELECT\n                * \n            FROM\n                Checklist\n            WHERE\n                TargetDate != ?\n                AND StatsRecorded != 1\n        ");

         ArrayList list;
         try {
            statement.bindString(1, targetDate);
            int idIndex = CursorUtil.getColumnIndexOrThrow(statement, "_id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "UserId");
            int childIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "ChildId");
            int stageNameIndex = CursorUtil.getColumnIndexOrThrow(statement, "StageName");
            int dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(statement, "DateCreated");
            int targetDateIndex = CursorUtil.getColumnIndexOrThrow(statement, "TargetDate");
            int statsRecordedIndex = CursorUtil.getColumnIndexOrThrow(statement, "StatsRecorded");
            int impressionRecordedIndex = CursorUtil.getColumnIndexOrThrow(statement, "ImpressionRecorded");
            LongSparseArray itemsById = new LongSparseArray();

            // First pass: every unrecorded checklist id gets an empty list before the bulk item
            // load.
            while(statement.step()) {
               long id = statement.getLong(idIndex);
               if (!itemsById.containsKey(id)) {
                  itemsById.put(id, new ArrayList<>());
               }
            }

            statement.reset();
            dao.loadItemsInto(connection, itemsById);
            list = new ArrayList<>();

            while(statement.step()) {
               long id = statement.getLong(idIndex);
               String userId = statement.getString(userIdIndex);
               // ChildId is read as a long here, while the Events query above reads it as a
               // nullable string.
               long childId = statement.getLong(childIdIndex);
               String stageName = statement.getString(stageNameIndex);
               long dateCreated = statement.getLong(dateCreatedIndex);
               String rowTargetDate = statement.getString(targetDateIndex);
               boolean statsRecorded = (int)statement.getLong(statsRecordedIndex) != 0;
               boolean impressionRecorded = (int)statement.getLong(impressionRecordedIndex) != 0;
               ChecklistEntity record = new ChecklistEntity(id, userId, childId, stageName, dateCreated, rowTargetDate, statsRecorded, impressionRecorded);
               Object items = itemsById.get(statement.getLong(idIndex));
               // Every id got a list in the first pass, so null here means the map changed between
               // the passes.
               if (items == null) {
                  throw new IllegalStateException("Required value was null.");
               }

               List itemList = (List)items;
               list.add(new CardWrapper(record, itemList));
            }
         } finally {
            statement.close();
         }

         return list;
      }
      case 16: {
         FlowCollectorAdapter3 holder = (FlowCollectorAdapter3)this.first;
         ChildAdditionalInfoEntity params = (ChildAdditionalInfoEntity)this.second;
         SqlConnection connection = (SqlConnection)arg;
         return holder.buffer.insertAndReturnId(connection, params);
      }
      case 17: {
         ContentCollectionTopicsDao holder = (ContentCollectionTopicsDao)this.first;
         ContentCollectionTopicsEntity params = (ContentCollectionTopicsEntity)this.second;
         SqlConnection connection = (SqlConnection)arg;
         return holder.insertAdapter.insertAndReturnId(connection, params);
      }
      case 18: {
         ContractionDao holder = (ContractionDao)this.first;
         Contraction params = (Contraction)this.second;
         SqlConnection connection = (SqlConnection)arg;
         return holder.insertAdapter.insertAndReturnId(connection, params);
      }
      case 19: {
         RequestKey requestKey = (RequestKey)this.first;
         LabelBinder binder = (LabelBinder)this.second;
         ActionState state = (ActionState)arg;
         // The saved index is applied only while the request key is unconsumed. initialScrollDone
         // is set either way, so this runs at most once per state.
         if (!requestKey.consumed) {
            int index = ((Number)((StateValue)binder.selectedIndex).getValue()).intValue();
            state.scrollState.scrollToItem(index, 0);
         }

         state.initialScrollDone = true;
         return Unit.INSTANCE;
      }
      case 20: {
         SuspendingCollectAction holder = (SuspendingCollectAction)this.first;
         DailyReadsEntity params = (DailyReadsEntity)this.second;
         SqlConnection connection = (SqlConnection)arg;
         return holder.buffer.insertAndReturnId(connection, params);
      }
      case 21: {
         DailyReadsFeedDao holder = (DailyReadsFeedDao)this.first;
         DailyReadsFeedEntity params = (DailyReadsFeedEntity)this.second;
         SqlConnection connection = (SqlConnection)arg;
         return holder.insertAdapter.insertAndReturnId(connection, params);
      }
      case 22: {
         DailyReadsFeedVisitDao holder = (DailyReadsFeedVisitDao)this.first;
         DailyReadsFeedVisitEntity params = (DailyReadsFeedVisitEntity)this.second;
         SqlConnection connection = (SqlConnection)arg;
         return holder.insertAdapter.insertAndReturnId(connection, params);
      }
      case 23: {
         FilterHolder holder = (FilterHolder)this.first;
         TargetView view = (TargetView)this.second;
         String filter = (String)arg;
         // A null or empty filter clears the filter rather than setting an empty value.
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
      case 25: {
         SearchHolder holder = (SearchHolder)this.first;
         SearchParams params = (SearchParams)this.second;
         SqlConnection connection = (SqlConnection)arg;
         holder.insertAdapter.insert(connection, params);
         return Unit.INSTANCE;
      }
      case 26:
         return DiskLruCache.Editor.a((DiskLruCache)this.first, (DiskLruCache.Editor)this.second, (IOException)arg);
      case 27: {
         String stage = (String)this.first;
         String contentStage = (String)this.second;
         AnalyticsEvent event = (AnalyticsEvent)arg;
         BaseBundle params = event.params;
         // An empty stage leaves the Stage key unset; content_stage and tap_area are always
         // written.
         if (stage.length() != 0) {
            params.putString("Stage", stage);
         }

         params.putString("content_stage", contentStage);
         params.putString("tap_area", "marble");
         return Unit.INSTANCE;
      }
      case 28: {
         ListController controller = (ListController)this.first;
         Function1 block = (Function1)this.second;
         ItemFilter filter = (ItemFilter)arg;
         // The controller refreshes before the block sees the new filter.
         controller.refresh();
         block.invoke(filter);
         return Unit.INSTANCE;
      }
      default: {
         ListHolder holder = (ListHolder)this.first;
         ListParams params = (ListParams)this.second;
         SqlConnection connection = (SqlConnection)arg;
         return holder.insertAdapter.insertAndReturnId(connection, params);
      }
      }
   }
}
