/*
 * One Function1 type serves many unrelated callbacks: the constructor captures a kind number and
 * two values, and invoke switches on the kind to decide how to cast those values and the call's
 * argument. The kinds cover ad request setup, calendar menu tracking, baby name tab titles,
 * sending feature results to tab callbacks, row clicks, and database work that inserts an entity
 * and returns its id or reads checklists with their items. Any kind without its own case goes to
 * the default branch. First and second must therefore have the types the chosen case casts to, or
 * invoke throws ClassCastException.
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

public final class DispatchFunction3 implements Function1 {
   /**
    * Selects the branch in invoke; it is final, so each instance always runs the same branch.
    */
   public final int kind;
   /**
    * Captured inputs whose meaning depends on kind; a case that needs only one of them leaves the
    * other untouched.
    */
   public final Object first;
   public final Object second;

   public DispatchFunction3(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object arg) {
      // Kinds 0, 1, 3, 9 and 14 return Unit, and kind 8 returns Unit or null. Kind 7 returns a
      // String and kind 15 a list. Kinds 13, 16, 17, 18, 20, 21, 22 and the default return the
      // insert's id.
      switch(this.kind) {
      case 0: {
         // A LifecycleBoundAdLoader's banner (AdRequestFactory2): the builder gets the ad's
         // targeting, content url and publisher id; first is the ad, second its screen.
         applyRequest((AdItem) this.first, (AdManagerAdRequest.Builder) arg);
         return Unit.INSTANCE;
      }
      case 1: {
         // The same for a waterfall: its main request's (the waterfall's own when it has none).
         Waterfall waterfall = (Waterfall) this.first;
         applyRequest(waterfall.getMainRequest() != null ? waterfall.getMainRequest() : waterfall, (AdManagerAdRequest.Builder) arg);
         return Unit.INSTANCE;
      }
      case 3: {
         // The FAB menu's main button on a calendar tab (AppCalendarLookAheadFragment): the menu
         // toggle is tracked with the button's state, as the timeline tab does.
         CalendarToolFragment fragment = (CalendarToolFragment)this.first;
         AppCalendarLookAheadBinding binding = (AppCalendarLookAheadBinding)this.second;
         CalendarMode mode = (CalendarMode)arg;
         fragment.trackFabMenuToggle(mode, binding.calendarAddNewEvent.isActivated());
         return Unit.INSTANCE;
      }
      case 7: {
         BabyNameReactionsTotal totals = (BabyNameReactionsTotal)this.first;
         Context context = (BabyNamesTabsActivity)this.second;
         // arg is the tab position: 0 is favorites, 1 likes and 2 dislikes, and any other position
         // gets an empty title.
         int tab = (Integer)arg;
         String title;
         if (tab != 0) {
            if (tab != 1) {
               if (tab != 2) {
                  title = "";
               } else {
                  int totalDislike = totals.totalDislike;
                  Number count = totalDislike;
                  // A count above zero picks the title with the number, so a total of 3 gives the
                  // with-count dislike string formatted with 3, while 0 or a negative total falls
                  // through to the plain title.
                  if (totalDislike <= 0) {
                     count = null;
                  }

                  if (count != null) {
                     title = context.getString(com.fenvetix.pregnancytracker.R.string.baby_names__tab__dislike__with_count,
                           Integer.valueOf(count.intValue()));
                     // Should the formatted string be null, the plain title below is used instead.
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

               // The like and favorite tabs follow the same rule: the count appears only when the
               // total is above zero.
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
         // onResult sees every result before the type-specific callback below runs.
         callbacks.onResult(result);
         if (result instanceof EmptyFeatureResult) {
            Logger2.log(tag, null, (kotlin.jvm.functions.Function0<String>) () -> "Empty feature result");
            callbacks.onEmptyFeatureResult();
         } else if (result instanceof EmptyState) {
            Logger2.log(tag, null, (kotlin.jvm.functions.Function0<String>) () -> "Empty state");
            callbacks.onEmptyState();
         } else if (result instanceof FeatureResultWrapper) {
            Logger2.log(tag, null, new LogMessageFactory(result, 0));
            FeatureResultWrapper wrapper = (FeatureResultWrapper)result;
            // The wrapper is unpacked so the callback gets the inner result and its source
            // separately.
            callbacks.onFeatureResult(wrapper.result, wrapper.source);
         } else {
            // A result of none of the four handled types calls noWhenBranchMatched and makes
            // invoke return null rather than Unit.
            if (!(result instanceof PagerEventError)) {
               ErrorThrower.noWhenBranchMatched();
               return null;
            }

            // An error result is logged with its throwable and passed on together with the event
            // that failed.
            PagerEventError pagerError = (PagerEventError)result;
            Throwable error = pagerError.error;
            Logger2.logError(tag, error, new LogMessageFactory(result, 1));
            callbacks.onError(pagerError.event, error);
         }

         return Unit.INSTANCE;
      }
      case 9: {
         ViewBinder holder = (ViewBinder)this.first;
         Function3 block = (Function3)this.second;
         // boundItem is read when the click happens, not when this callback is built, so a
         // recycled holder reports its current item. A holder with nothing bound does nothing.
         // The group row's item (StableIdItem): its row style (the source), the group and its position.
         StableIdItem clickArgs = (StableIdItem)holder.item;
         if (clickArgs != null) {
            block.invoke(clickArgs.getStyle(), clickArgs.getModel(), clickArgs.getPosition());
         }

         return Unit.INSTANCE;
      }
      case 13: {
         CalendarSyncDao holder = (CalendarSyncDao)this.first;
         CalendarSyncHistoryEntity entity = (CalendarSyncHistoryEntity)this.second;
         SqlConnection connection = (SqlConnection)arg;
         // Inserts the entity captured in second over the connection given as arg and returns the
         // new row id from insertAndReturnId. Kinds 16, 17, 18, 20, 21, 22 and the default do the
         // same for their own holders and entities.
         return holder.insertAdapter.insertAndReturnId(connection, entity);
      }
      case 14: {
         ChecklistDao dao = (ChecklistDao)this.first;
         SqlConnection connection = (SqlConnection)this.second;
         LongSparseArray map = (LongSparseArray)arg;
         // Fills the map passed as arg, keyed by checklist id, through the DAO and the captured
         // connection; kind 15 uses the same method.
         dao.loadItemsInto(connection, map);
         return Unit.INSTANCE;
      }
      case 15: {
         String targetDate = (String)this.first;
         ChecklistDao dao = (ChecklistDao)this.second;
         SqlConnection connection = (SqlConnection)arg;
         // Selects checklists whose TargetDate differs from the captured date and whose
         // StatsRecorded is not 1; the single placeholder is bound below.
         SqliteStatement statement = connection.prepare("\n            SELECT\n                * \n            FROM\n                Checklist\n            WHERE\n                TargetDate != ?\n                AND StatsRecorded != 1\n        ");

         ArrayList list;
         try {
            statement.bindString(1, targetDate);
            // Column indices are looked up by name once and reused for every row; a missing column
            // throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(statement, "_id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "UserId");
            int childIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "ChildId");
            int stageNameIndex = CursorUtil.getColumnIndexOrThrow(statement, "StageName");
            int dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(statement, "DateCreated");
            int targetDateIndex = CursorUtil.getColumnIndexOrThrow(statement, "TargetDate");
            int statsRecordedIndex = CursorUtil.getColumnIndexOrThrow(statement, "StatsRecorded");
            int impressionRecordedIndex = CursorUtil.getColumnIndexOrThrow(statement, "ImpressionRecorded");
            LongSparseArray itemsById = new LongSparseArray();

            // The first pass only gathers ids, giving each distinct id one empty list; a repeated
            // id keeps the list it already has.
            while(statement.step()) {
               long id = statement.getLong(idIndex);
               if (!itemsById.containsKey(id)) {
                  itemsById.put(id, new ArrayList<>());
               }
            }

            // Rewinds the statement so the second pass reads the same rows again after the items
            // are loaded.
            statement.reset();
            // Items are loaded for all ids at once into the lists keyed above, before any entity
            // is built.
            dao.loadItemsInto(connection, itemsById);
            list = new ArrayList<>();

            while(statement.step()) {
               long id = statement.getLong(idIndex);
               String userId = statement.getString(userIdIndex);
               long childId = statement.getLong(childIdIndex);
               String stageName = statement.getString(stageNameIndex);
               long dateCreated = statement.getLong(dateCreatedIndex);
               String rowTargetDate = statement.getString(targetDateIndex);
               // Integer flags map to booleans: 0 is false and any other value true.
               boolean statsRecorded = (int)statement.getLong(statsRecordedIndex) != 0;
               boolean impressionRecorded = (int)statement.getLong(impressionRecordedIndex) != 0;
               ChecklistEntity record = new ChecklistEntity(id, userId, childId, stageName, dateCreated, rowTargetDate, statsRecorded, impressionRecorded);
               Object items = itemsById.get(statement.getLong(idIndex));
               // A row whose id has no list in the map fails with IllegalStateException instead of
               // getting an empty item list.
               if (items == null) {
                  throw new IllegalStateException("Required value was null.");
               }

               List itemList = (List)items;
               list.add(new CardWrapper(record, itemList));
            }
         } finally {
            // The statement is closed whether the reads succeed or throw.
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
      default: {
         // Kind 29: StateFlowCollector's growth tracker sync history insert.
         StateFlowCollector holder = (StateFlowCollector)this.first;
         GrowthTrackerSyncHistoryEntity params = (GrowthTrackerSyncHistoryEntity)this.second;
         SqlConnection connection = (SqlConnection)arg;
         return holder.cache.insertAndReturnId(connection, params);
      }
      }
   }

   /**
    * Each targeting key goes out with its values (a list as it is, anything else as its text); an
    * empty content url and a null publisher id are left out.
    */
   private static void applyRequest(AdItem item, AdManagerAdRequest.Builder builder) {
      for (java.util.Map.Entry<String, ?> entry : item.getTargeting().entrySet()) {
         Object value = entry.getValue();
         // A collection value becomes a list of its elements' text, so [1, null] is sent as "1"
         // and "null".
         if (value instanceof java.util.Collection) {
            List<String> values = new ArrayList<>();
            for (Object v : (java.util.Collection<?>) value) {
               values.add(String.valueOf(v));
            }
            builder.addCustomTargeting(entry.getKey(), values);
         } else if (value != null) {
            builder.addCustomTargeting(entry.getKey(), String.valueOf(value));
         }
      }
      String contentUrl = item.getContentUrl();
      if (contentUrl != null && contentUrl.length() != 0) {
         builder.setContentUrl(contentUrl);
      }
      if (item.getPublisherProvidedId() != null) {
         builder.setPublisherProvidedId(item.getPublisherProvidedId());
      }
   }
}
