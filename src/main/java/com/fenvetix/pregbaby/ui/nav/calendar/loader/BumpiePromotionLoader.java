/*
 * Loads, off the main thread, the calendar card that promotes the bumpie tool for one stage. It
 * reads the active child's non-deleted bumpie memory for that stage from the local database and
 * turns it into a Card of type "bumpieTool". The constructor injects the application before it
 * opens the readable database, and the stage given there decides which memory is looked up.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.persistence.provider.bumpiememories.BumpieMemorySelection;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryRecord;

import javax.inject.Inject;

public class BumpiePromotionLoader extends AsyncTaskLoader<Object> {
	@Inject PregBabyApplication application;
	private SQLiteDatabase database;
	private int stage;

	public BumpiePromotionLoader(Context context, int stage) {
		super(context);
		PregBabyApplication.getDaggerComponent().inject(this);
		database = DatabaseHelper.getInstance(getContext()).getReadableDatabase();
		this.stage = stage;
	}

	@Override
	public Card loadInBackground() {
		// Returns null when injection left no application or no child is active, so callers must
		// handle a null card.
		if(application==null || !application.hasActiveChild()) return null;
		long childId = application.getMember().getActiveChild().getId();

		BumpieMemorySelection bms = new BumpieMemorySelection();
		bms.childId(childId).and().isDeleted("false").and().byStage(stage);

		Cursor c = database.query(
				false,
				"bumpie_memories",
				null,
				bms.sel(),
				bms.args(),
				null,
				null,
				bms.order(),
				null);
		
		BumpieMemoryRecord record = null;
		// Only the last row in the selection's order is kept, because each row overwrites the one
		// before.
		while(c.moveToNext()) {
			record = new BumpieMemoryRecord(c);
		}
		c.close();
		
		// With no stored memory, an empty record still carries the requested stage, so the card
		// still reports that stage as its week.
		if(record == null) {
			record = new BumpieMemoryRecord();
			record.setTimeUnit(stage);
		}
		
		Card card = new Card();
		card.type = "bumpieTool";
		card.imageUrl = record.getLocalPhotoPath();
		card.teaser = record.getDescription();
		card.week = record.getTimeUnit();
		return card;
	}
}
