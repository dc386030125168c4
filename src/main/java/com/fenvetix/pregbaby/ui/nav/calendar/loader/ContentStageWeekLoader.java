/*
 * Looks up a card by id in the local "card" table and turns its stage mapping id into a stage-name
 * string. It passes the birth date and locale to the injected stage generator to get that stage's
 * day, then returns its ad stage name and stage name. Injection runs in the constructor, so
 * stageGenerator is set before loadInBackground can use it. The result is null when no card
 * matches.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.provider.CalendarHelper;
import com.fenvetix.pregbaby.persistence.provider.card.CardSelection;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import javax.inject.Inject;

public class ContentStageWeekLoader extends AsyncTaskLoader<Object> {

    @Inject
    StageGenerator stageGenerator;

    private SQLiteDatabase mDatabase;
    private long birthDate;
    private String phase;
    private String locale;
    private String cardId;

    public ContentStageWeekLoader(Context c, String cardID, long birthDate, String phase, String locale) {
        super(c);
        PregBabyApplication.getDaggerComponent().inject(this);
        mDatabase = CalendarHelper.getInstance(c).getReadableDatabase();
        cardId = cardID;
        this.birthDate = birthDate;
        this.phase = phase;
        this.locale = locale;
    }

    @Override
    public String loadInBackground() {
        String csw = null;

        CardSelection where = new CardSelection().cardid(cardId);

        final Cursor c = mDatabase.query("card", null, where.sel(), where.args(), null, null, null);
        if (null != c) {
            if (c.getCount() > 0 && c.moveToFirst()) {
                String stageMappingId = c.getString(c.getColumnIndex("stageMappingId"));
                StageDay stageDay = stageGenerator.getStageDayByStageMappingId(birthDate, locale, stageMappingId);

                String stageName = stageDay.getStageName();
                String adStageName = stageDay.getAdStageName();

                // The ad stage name comes first, then the stage name, separated by a comma: ad
                // stage "A" and stage "S" give "A,S".
                csw = adStageName + "," + stageName;
            }
            c.close();
        }

        return csw;

    }
}
