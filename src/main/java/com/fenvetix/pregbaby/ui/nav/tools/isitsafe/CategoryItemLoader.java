/*
 * Reads IsItSafe rows in the background for a category, a search term or both, and packs them into
 * an IsItSafeCategoryInformation. The category and search term are read once from the Bundle at
 * construction, so other arguments need a new loader.
 */
package com.fenvetix.pregbaby.ui.nav.tools.isitsafe;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.persistence.provider.isitsafe.IsItSafeSelection;

/**
 * A database loader for an IsItSafe category.
 */
public class CategoryItemLoader extends AsyncTaskLoader<Object> {

	public static final String CATEGORY_KEY = "category";

	public static final String SEARCH_TEXT_KEY = "search_term";

	private String category;
	private String searchText;
	private SQLiteDatabase database;

	public CategoryItemLoader(Context context, Bundle args) {
		super(context);
		database = DatabaseHelper.getInstance(context).getReadableDatabase();
		// The category is lowercased before matching. A missing key yields an empty string, which
		// skips the category filter.
		category = args.getString(CATEGORY_KEY, "").toLowerCase();
		searchText = args.getString(SEARCH_TEXT_KEY);
	}

	private IsItSafeCategoryInformation buildResults(Cursor cursor) {
		IsItSafeCategoryInformation results = new IsItSafeCategoryInformation();
		// Uses do-while because the caller has already moved the cursor to its first row. The
		// cursor is closed here once every row has been copied.
		do {
			results.addItem(cursor);
		} while (cursor.moveToNext());

		cursor.close();

		return results;
	}

	@Override
	public IsItSafeCategoryInformation loadInBackground() {
		IsItSafeCategoryInformation results = null;

		// A null search text with an empty category runs no query. An empty but non-null search
		// text still runs a query, filtered only by category if one was given.
		if (!TextUtils.isEmpty(category) || searchText != null) {
			IsItSafeSelection sel = new IsItSafeSelection();
			if (!TextUtils.isEmpty(category)) {
				sel.category(category);
			}
			if (!TextUtils.isEmpty(searchText)) {
				sel.searchabletextContains(searchText);
			}

			Cursor c = database.query(false, "is_it_safe", new String[] {
					"isItSafeId", "title",
					"rating", "category"
			}, sel.sel(), sel.args(), null, null, null, null);
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				results = buildResults(c);
			} else if (c != null) {
				c.close();
			}
		}

		// Never returns null: no query, a null cursor or zero rows all give an empty result.
		if (results == null) {
			results = new IsItSafeCategoryInformation();
		}
		return results;
	}
}
