/*
 * Writes a new vote count for one answer into the poll_answer table. onHandleIntent passes the
 * voteCount and answerId string extras to updateVoteCount, which runs a compiled UPDATE on the
 * static database opened by the constructor.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.util.service.BaseIntentService;

public class UpdatePollVoteCountService extends BaseIntentService {

    private static SQLiteDatabase database;

    public UpdatePollVoteCountService() {
        super("Update_Poll_Vote_Count_Service");
        database = DatabaseHelper.getInstance(this).getWritableDatabase();
    }

    /**
     * Binds voteCount first and answerId second, and both must be non-null for bindString. The
     * count is stored as a string, and every row with that answerId is updated.
     */
    private static void updateVoteCount(String voteCount, String answerId) {
        String sql = getUpdateVoteCountSql();
        SQLiteStatement statement = database.compileStatement(sql);
        statement.bindString(1, voteCount);
        statement.bindString(2, answerId);
        statement.execute();
        statement.close();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String voteCount = intent.getStringExtra("voteCount");
            String answerId = intent.getStringExtra("answerId");
            updateVoteCount(voteCount, answerId);
        }
    }

    private static String getUpdateVoteCountSql() {
        return "UPDATE poll_answer SET voteCount = ?" +
                "WHERE answerId = ?";
    }
}
