/*
 * Loads all stored photo memories for the signed-in member's active child off the main thread,
 * sorted by milestone and then by timestamp. The constructor injects the application object and
 * then opens the readable database. loadInBackground uses the application to find which member and
 * child to query.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.persistence.provider.CalendarHelper;
import com.fenvetix.pregbaby.persistence.provider.memories.MemoriesColumns;
import com.fenvetix.pregbaby.persistence.provider.memories.MemoriesSelection;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;

import javax.inject.Inject;

public class MemoriesLoader extends AsyncTaskLoader<ArrayList<PhotoModel>> {
    SQLiteDatabase database;

    @Inject
    PregBabyApplication application;

    public MemoriesLoader(Context context) {
        super(context);

        // This must run before loadInBackground, which reads the application field.
        PregBabyApplication.getDaggerComponent().inject(this);

        database = CalendarHelper.getInstance(context).getReadableDatabase();
    }

    @Override
    public ArrayList<PhotoModel> loadInBackground() {
        ArrayList<PhotoModel> memories = new ArrayList<>();

        MemberViewModel memberModel = application.getMember();

        // Returns null rather than an empty list when there is no member or no active child, so
        // callers can tell "nobody to load for" apart from "no photos yet".
        if (memberModel == null || memberModel.getActiveChild() == null) {
            memories = null;
        } else {
            long memberId = memberModel.getBcMemberId();
            long babyId = memberModel.getActiveChild().getId();
            MemoriesSelection memoriesSelection = new MemoriesSelection();
            memoriesSelection.babyid(babyId).and().memberid(memberId);
            // Milestone is the main sort key, and timestamp orders photos within the same
            // milestone.
            memoriesSelection.orderByMemorymilestone().orderByMemorytimesatmp();

            Cursor c = SQLiteInstrumentation.query(database, false, "memories", MemoriesColumns.ALL_COLUMNS,
                    memoriesSelection.sel(), memoriesSelection.args(), null, null, memoriesSelection.order(), null);

            if (c != null) {
                // Each row becomes one PhotoModel through its cursor constructor. The cursor is
                // closed after the loop whether or not any rows were read.
                if (c.getCount() > 0 && c.moveToFirst()) {
                    do {
                        memories.add(new PhotoModel(c));
                    } while (c.moveToNext());
                }

                c.close();
            }
        }

        return memories;
    }
}
