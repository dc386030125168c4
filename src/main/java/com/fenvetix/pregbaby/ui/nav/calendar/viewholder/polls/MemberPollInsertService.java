/*
 * Records a member's answer to a poll in the member_poll_answer table, keeping one row per member
 * and artifact pair. onHandleIntent reads the ids and answer from the intent extras, asks
 * hasPollAnswer whether a row already exists, and then either rewrites that row's answerId through
 * updatePollAnswer or adds a full row through insertPollAnswer. The writable database is held in a
 * static field that the constructor sets and that onHandleIntent and updatePollAnswer use.
 * insertPollAnswer and hasPollAnswer are public static and take the database handle as an argument
 * instead.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.persistence.provider.memberPollAnswer.MemberPollSelection;
import com.fenvetix.pregbaby.util.service.BaseIntentService;

public class MemberPollInsertService extends BaseIntentService {

    /**
     * Static, so every construction of the service reassigns it, and updatePollAnswer only works
     * after a constructor has run.
     */
    private static SQLiteDatabase database;

    public MemberPollInsertService() {
        super("Member_Poll_Insert_Service");
        database = DatabaseHelper.getInstance(this).getWritableDatabase();
    }

    public static void insertPollAnswer(SQLiteDatabase db, long artifactId, long memberId,
                                        String pollQuestionId, String answerId, String isSentToServer) {
        // The bind order must match the column order in getInsertSql: artifactId, memberId,
        // pollQuestionId, answerId, isSentToServer. bindString rejects null, so all three strings
        // must be non-null.
        String sql = getInsertSql();
        SQLiteStatement statement = db.compileStatement(sql);
        statement.clearBindings();
        statement.bindLong(1, artifactId);
        statement.bindLong(2, memberId);
        statement.bindString(3, pollQuestionId);
        statement.bindString(4, answerId);
        statement.bindString(5, isSentToServer);
        statement.executeInsert();
        statement.close();
    }

    /**
     * A match is made on memberId and artifactId only, not on the question id, and limit(1) is
     * used because only existence matters.
     */
    public static boolean hasPollAnswer(SQLiteDatabase db, long memberId, long artifactId) {
        MemberPollSelection query = new MemberPollSelection();
        query.memberId(memberId).and()
                .artifactId(artifactId).limit(1);
        Cursor cursor = db.query("member_poll_answer", null, query.sel(), query.args(), null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Only answerId is rewritten, so pollQuestionId and isSentToServer keep their stored values.
     * The bind order is answerId, memberId, artifactId.
     */
    private static void updatePollAnswer(long memberId, long artifactId, String answerId) {
        String sql = getUpdateSql();
        SQLiteStatement statement = database.compileStatement(sql);
        statement.bindString(1, answerId);
        statement.bindLong(2, memberId);
        statement.bindLong(3, artifactId);
        statement.execute();
        statement.close();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Missing long extras default to 0 and are used as ids as they stand.
            long artifactId = intent.getLongExtra("artifactId", 0);
            long memberId = intent.getLongExtra("memberId", 0);
            String questionId = intent.getStringExtra("questionId");
            String answerId = intent.getStringExtra("answerId");
            String isSentToServer = intent.getStringExtra("isSentToServer");
            if (hasPollAnswer(database, memberId, artifactId)) {
                updatePollAnswer(memberId, artifactId, answerId);
            } else {
                insertPollAnswer(database, artifactId, memberId, questionId, answerId, isSentToServer);
            }
        }
    }

    private static String getInsertSql() {
        return  "INSERT INTO member_poll_answer(" +
                  "artifactId," +
                  "memberId," +
                  "pollQuestionId," +
                  "answerId," +
                  "isSentToServer" +
                ") VALUES (" +
                  "?, " +
                  "?, " +
                  "?, " +
                  "?, " +
                  "?)";
    }

    private static String getUpdateSql() {
        return "UPDATE member_poll_answer SET answerId = ? WHERE memberId = ? and artifactId = ?";
    }
}
