/*
 * A single Function1 whose kind, fixed in the constructor, picks which of several unrelated
 * one-argument jobs invoke performs. The jobs include building RecyclerView view holders from a
 * View, running fixed SQLite queries on story tables and SystemIdInfo, taking the first ad item,
 * testing a holder's view type, and formatting a bumpie week. The argument must have the type its
 * kind expects, or the cast throws ClassCastException. Any kind without a case, such as 1, 14 or
 * 18, reaches default and throws.
 */
package unnamed;


import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseCreateActivity;
import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class MultiCaseFunction implements Function1 {
    /**
     * Selects the branch on every call. The kinds with cases are 0, 2–13, 15–17 and 19–28.
     */
    public final int kind;

    public MultiCaseFunction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int kind = this.kind;
        // Starts true. Only kind 23 can make it false.
        boolean result = true;
        switch (kind) {
            // Kinds 1 (the story discover grid's decoration check) and 14 (the StoryProgressDiscover
            // rows), which no file builds, stand in DetachedMultiCaseFunction.
            case 0:
                // Kinds 0, 19, 21, 22, 26 and 27 make the same holder: a text row whose root view is
                // the TextView (the one AppUtils5.addNonEmptySequence rows use).
                return new AppUtils5.TextItemHolder((View) arg);
            case 2: {
                List list = (List) arg;
                // getClass() throws NullPointerException at once on a null argument, before any
                // work. The other cases use the same check.
                list.getClass();
                // Returns null for an empty list, otherwise the first element.
                return (AdItem) CollectionsKt.firstOrNull(list);
            }
            case 3: {
                SqlConnection database = (SqlConnection) arg;
                database.getClass();
                // Kind 3 reads StoryHistory rows where both dates are set and non-empty, meaning
                // completed stories. The columns come back in the order _id, StoryId, UserSession,
                // SelectedDate, CompletedDate.
                SqliteStatement statement = database.prepare("\n            SELECT\n                `StoryHistory`.`_id` AS `_id`, `StoryHistory`.`StoryId` AS `StoryId`, `StoryHistory`.`UserSession` AS `UserSession`, `StoryHistory`.`SelectedDate` AS `SelectedDate`, `StoryHistory`.`CompletedDate` AS `CompletedDate`\n            FROM\n                StoryHistory\n            WHERE\n                (SelectedDate is NOT NULL AND SelectedDate != '') \n                AND (CompletedDate is NOT NULL AND CompletedDate != '')\n        ");
                // The finally block closes the statement even if stepping or mapping a row throws.
                // The list is complete before the close runs.
                try {
                    ArrayList rows = new ArrayList();
                    // step() moves to the next row and returns false when none remain, so an empty
                    // result gives an empty list.
                    while (statement.step()) {
                        // The indexes follow the SELECT order. UserSession is narrowed from long
                        // to int, and a NULL CompletedDate becomes a null Long.
                        rows.add(new StoryHistoryEntity(statement.getLong(0), statement.getText(1), (int) statement.getLong(2), statement.getLong(3), statement.isNull(4) ? null : Long.valueOf(statement.getLong(4))));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                SqlConnection database = (SqlConnection) arg;
                database.getClass();
                // Kind 4 uses the same filter as kind 3 but returns only the StoryId strings.
                SqliteStatement statement = database.prepare("\n            SELECT\n                StoryId\n            FROM\n                StoryHistory\n            WHERE\n                (SelectedDate is NOT NULL AND SelectedDate != '')\n                AND (CompletedDate is NOT NULL AND CompletedDate != '')\n        ");
                try {
                    ArrayList rows = new ArrayList();
                    while (statement.step()) {
                        rows.add(statement.getText(0));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                SqlConnection database = (SqlConnection) arg;
                database.getClass();
                // Kind 5 returns every row with a selected date, completed or not.
                SqliteStatement statement = database.prepare("\n            SELECT\n                `StoryHistory`.`_id` AS `_id`, `StoryHistory`.`StoryId` AS `StoryId`, `StoryHistory`.`UserSession` AS `UserSession`, `StoryHistory`.`SelectedDate` AS `SelectedDate`, `StoryHistory`.`CompletedDate` AS `CompletedDate`\n            FROM\n                StoryHistory\n            WHERE\n                SelectedDate is NOT NULL AND SelectedDate != ''\n        ");
                try {
                    ArrayList rows = new ArrayList();
                    while (statement.step()) {
                        rows.add(new StoryHistoryEntity(statement.getLong(0), statement.getText(1), (int) statement.getLong(2), statement.getLong(3), statement.isNull(4) ? null : Long.valueOf(statement.getLong(4))));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 6: {
                SqlConnection database = (SqlConnection) arg;
                database.getClass();
                // Kind 6 returns rows that have a selected date but whose CompletedDate is NULL or
                // empty, meaning stories still in progress.
                SqliteStatement statement = database.prepare("\n            SELECT\n                `StoryHistory`.`_id` AS `_id`, `StoryHistory`.`StoryId` AS `StoryId`, `StoryHistory`.`UserSession` AS `UserSession`, `StoryHistory`.`SelectedDate` AS `SelectedDate`, `StoryHistory`.`CompletedDate` AS `CompletedDate`\n            FROM\n                StoryHistory\n            WHERE\n                (SelectedDate is NOT NULL AND SelectedDate != '')\n                AND (CompletedDate is NULL OR CompletedDate = '')\n        ");
                try {
                    ArrayList rows = new ArrayList();
                    while (statement.step()) {
                        rows.add(new StoryHistoryEntity(statement.getLong(0), statement.getText(1), (int) statement.getLong(2), statement.getLong(3), statement.isNull(4) ? null : Long.valueOf(statement.getLong(4))));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 7: {
                SqlConnection database = (SqlConnection) arg;
                database.getClass();
                // Kinds 7 to 10 mirror kinds 3 to 6 on StoryHistoryDiscover and build
                // StoryHistoryDiscoverEntity rows. Kind 7 returns completed rows.
                SqliteStatement statement = database.prepare("\n            SELECT\n                `StoryHistoryDiscover`.`_id` AS `_id`, `StoryHistoryDiscover`.`StoryId` AS `StoryId`, `StoryHistoryDiscover`.`UserSession` AS `UserSession`, `StoryHistoryDiscover`.`SelectedDate` AS `SelectedDate`, `StoryHistoryDiscover`.`CompletedDate` AS `CompletedDate`\n            FROM\n                StoryHistoryDiscover\n            WHERE\n                (SelectedDate is NOT NULL AND SelectedDate != '') \n                AND (CompletedDate is NOT NULL AND CompletedDate != '')\n        ");
                try {
                    ArrayList rows = new ArrayList();
                    while (statement.step()) {
                        rows.add(new StoryHistoryDiscoverEntity(statement.getLong(0), statement.getText(1), (int) statement.getLong(2), statement.getLong(3), statement.isNull(4) ? null : Long.valueOf(statement.getLong(4))));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 8: {
                SqlConnection database = (SqlConnection) arg;
                database.getClass();
                // Returns only the StoryId strings of completed discover rows.
                SqliteStatement statement = database.prepare("\n            SELECT\n                StoryId\n            FROM\n                StoryHistoryDiscover\n            WHERE\n                (SelectedDate is NOT NULL AND SelectedDate != '')\n                AND (CompletedDate is NOT NULL AND CompletedDate != '')\n        ");
                try {
                    ArrayList rows = new ArrayList();
                    while (statement.step()) {
                        rows.add(statement.getText(0));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 9: {
                SqlConnection database = (SqlConnection) arg;
                database.getClass();
                // Returns discover rows that are selected but not completed.
                SqliteStatement statement = database.prepare("\n            SELECT\n                `StoryHistoryDiscover`.`_id` AS `_id`, `StoryHistoryDiscover`.`StoryId` AS `StoryId`, `StoryHistoryDiscover`.`UserSession` AS `UserSession`, `StoryHistoryDiscover`.`SelectedDate` AS `SelectedDate`, `StoryHistoryDiscover`.`CompletedDate` AS `CompletedDate`\n            FROM\n                StoryHistoryDiscover\n            WHERE\n                (SelectedDate is NOT NULL AND SelectedDate != '')\n                AND (CompletedDate is NULL OR CompletedDate = '')\n        ");
                try {
                    ArrayList rows = new ArrayList();
                    while (statement.step()) {
                        rows.add(new StoryHistoryDiscoverEntity(statement.getLong(0), statement.getText(1), (int) statement.getLong(2), statement.getLong(3), statement.isNull(4) ? null : Long.valueOf(statement.getLong(4))));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 10: {
                SqlConnection database = (SqlConnection) arg;
                database.getClass();
                // Returns every discover row that has a selected date.
                SqliteStatement statement = database.prepare("\n            SELECT\n                `StoryHistoryDiscover`.`_id` AS `_id`, `StoryHistoryDiscover`.`StoryId` AS `StoryId`, `StoryHistoryDiscover`.`UserSession` AS `UserSession`, `StoryHistoryDiscover`.`SelectedDate` AS `SelectedDate`, `StoryHistoryDiscover`.`CompletedDate` AS `CompletedDate`\n            FROM\n                StoryHistoryDiscover\n            WHERE\n                SelectedDate is NOT NULL AND SelectedDate != ''\n        ");
                try {
                    ArrayList rows = new ArrayList();
                    while (statement.step()) {
                        rows.add(new StoryHistoryDiscoverEntity(statement.getLong(0), statement.getText(1), (int) statement.getLong(2), statement.getLong(3), statement.isNull(4) ? null : Long.valueOf(statement.getLong(4))));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 11:
                ((View) arg).getClass();
                return new StoryPollAnswerViewHolder((View) arg);
            case 12:
                ((View) arg).getClass();
                return new StoryPollDetailViewHolder((View) arg);
            case 13: {
                SqlConnection database = (SqlConnection) arg;
                database.getClass();
                // Kind 13 has no WHERE clause, so every StoryProgress row is returned.
                SqliteStatement statement = database.prepare("\n            SELECT \n                `StoryProgress`.`_id` AS `_id`, `StoryProgress`.`StoryId` AS `StoryId`, `StoryProgress`.`LastCompletedContentId` AS `LastCompletedContentId`\n            FROM\n                StoryProgress\n        ");
                try {
                    ArrayList rows = new ArrayList();
                    while (statement.step()) {
                        // LastCompletedContentId may be NULL, in which case it is stored as null
                        // rather than read as text.
                        rows.add(new StoryProgressEntity(statement.getLong(0), statement.getText(1), statement.isNull(2) ? null : statement.getText(2)));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 15:
                ((View) arg).getClass();
                return new CardViewHolder4((View) arg);
            case 16:
                ((View) arg).getClass();
                return new DescriptionBinding((View) arg, 11);
            case 17:
                ((View) arg).getClass();
                return new AnswersViewHolder((View) arg);
            case 19:
                return new AppUtils5.TextItemHolder((View) arg);
            case 20:
                ((TooltipType) arg).getClass();
                // Kind 20 only null-checks the tooltip type and returns Unit. It has no other
                // effect.
                return Unit.INSTANCE;
            case 21:
                return new AppUtils5.TextItemHolder((View) arg);
            case 22:
                return new AppUtils5.TextItemHolder((View) arg);
            case 23: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) arg;
                holder.getClass();
                // True only when the holder's view type equals the
                // view_symptom_visualization_content_blurb layout id. Any other view type gives
                // false.
                if (holder.getItemViewType() != R.layout.view_symptom_visualization_content_blurb) {
                    result = false;
                }
                return Boolean.valueOf(result);
            }
            case 24: {
                SqlConnection database = (SqlConnection) arg;
                database.getClass();
                // DISTINCT makes each work_spec_id appear once, even if several SystemIdInfo rows
                // share it.
                SqliteStatement statement = database.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                try {
                    ArrayList rows = new ArrayList();
                    while (statement.step()) {
                        rows.add(statement.getText(0));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 25: {
                Bumpie2 bumpie = (Bumpie2) arg;
                bumpie.getClass();
                // Returns the bumpie's number, its week, as a decimal string; for example, 12
                // becomes "12".
                return String.valueOf(bumpie.getWeek());
            }
            case 26:
                return new AppUtils5.TextItemHolder((View) arg);
            case 27:
                return new AppUtils5.TextItemHolder((View) arg);
            case 28:
                ((View) arg).getClass();
                return new MultiTypeViewHolder2((View) arg, 2);
            default:
                // Kind 18 (a story player command) and the default tools-grid check, built by no file, stand
                // in DetachedMultiCaseFunction.
                throw new IllegalStateException("MultiCaseFunction: no kind " + kind);
        }
    }
}
