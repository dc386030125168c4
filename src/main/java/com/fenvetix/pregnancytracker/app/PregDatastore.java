/*
 * Persists the pregnancy app's per-device settings and saved records under the "PREG" preferences
 * name: the signup-skip flag, upsell weeks, the running kick-count session, saved kick sessions
 * and contractions, recent product and web search terms, weekly bump entries and one display date.
 * Scalar values are read with defaults, and each write is committed at once through getEditor().
 * Lists and maps are stored as Gson JSON strings, so every read parses a fresh copy and every
 * change rewrites the whole value. Callers must write back any collection they change, because
 * edits to a returned copy are not stored.
 */
package com.fenvetix.pregnancytracker.app;

import android.content.Context;

import com.fenvetix.app.BaseDatastore;
import com.fenvetix.pregnancytracker.app.model.KickTrackerSession;
import com.fenvetix.pregnancytracker.app.tools.bumpie.Bumpie;
import com.fenvetix.pregnancytracker.app.tools.contractiontimer.Contraction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.joda.time.DateTime;

public class PregDatastore extends BaseDatastore {

	private static final String DATASTORE_PREFNAME = "PREG";
	
	private static final String DEVICE_SKIPPED_SIGNUP = "DeviceSkippedSignup";
	
	private static final String UPSELL_NOTICE_WEEK_TO_SHOW = "UPSELL_NOTICE_NEXT_WEEK_TO_SHOW";
	/**
	 * Week returned by getUpsellWeekToShow() until a week has been saved.
	 */
	private static final int FIRST_WEEK_TO_SHOW_UPSELL = 38;
	private static final String UPSELL_NOTICE_LAST_WEEK_SHOWN = "UPSELL_NOTICE_LAST_WEEK_SHOWN";
	
	private static final String IS_TRACKING_KICKS = "IS_TRACKING_KICKS";
	private static final String KICK_SESSION_START_TIMESTAMP = "KICK_SESSION_START_TIMESTAMP";
	private static final String KICK_SESSION_NUM_KICKS = "KICK_SESSION_NUM_KICKS";
	private static final String SAVED_KICK_SESSIONS = "SAVED_KICK_SESSIONS";
	
	private static final String RECENT_SEARCH_TERMS = "RECENT_SEARCH_TERMS";
	private static final int RECENT_SEARCH_TERMS_LENGTH = 10;
	
	private static final String RECENT_WEB_SEARCH_TERMS = "RECENT_WEB_SEARCH_TERMS";
	
	private static final String SAVED_CONTRACTIONS = "SAVED_CONTRACTIONS";
	
	private static final String BUMPIE_MAP = "BUMPIE_MAP";
	
	private static final String FAREWELL_TO_CHINA_NEXT_DISPLAY_DATE = "FAREWELL_TO_CHINA_NEXT_DISPLAY_DATE";

	@Override
	protected String getPrefsName() {
		return DATASTORE_PREFNAME;
	}
	
	/**
	 * Casts whatever BaseDatastore.getInstance returns, so this throws ClassCastException if that
	 * instance is not a PregDatastore.
	 */
	public static PregDatastore getInstance(Context context) {
		return (PregDatastore)BaseDatastore.getInstance(context);
	}
	
	public void setSkipped() {
		setSkipped(true);
	}
	
	public void setSkipped(boolean isSkipped) {
		getEditor().putBoolean(DEVICE_SKIPPED_SIGNUP, isSkipped).commit();
	}
	
	public boolean isSkipped() {
		return getPrefs().getBoolean(DEVICE_SKIPPED_SIGNUP, false);
	}
	
	/**
	 * True once the skip flag has been written at all, even as false, which separates "never
	 * answered" from "answered no"; isSkipped() cannot tell these two apart.
	 */
	public boolean hasPassedSkipRegGatingOption() {
		return getPrefs().contains(DEVICE_SKIPPED_SIGNUP);
	}

	public void setUpsellWeekToShow(int weekToShow) {
		getEditor().putInt(UPSELL_NOTICE_WEEK_TO_SHOW, weekToShow).commit();
	}

	public int getUpsellWeekToShow() {
		return getPrefs().getInt(UPSELL_NOTICE_WEEK_TO_SHOW, FIRST_WEEK_TO_SHOW_UPSELL);
	}

	public void setUpsellLastWeekShown(int lastWeekShown) {
		getEditor().putInt(UPSELL_NOTICE_LAST_WEEK_SHOWN, lastWeekShown).commit();
	}

	public int getUpsellLastWeekShown() {
		return getPrefs().getInt(UPSELL_NOTICE_LAST_WEEK_SHOWN, 0);
	}	

	public boolean isTrackingKicks() {
		return getPrefs().getBoolean(IS_TRACKING_KICKS, false);
	}

	public void setIsTrackingKicks(boolean tracking) {
		getEditor().putBoolean(IS_TRACKING_KICKS, tracking).commit();
	}
	
	public long getKickSessionStartTimestamp() {
		// Returns 0 when no session start has been saved.
		return getPrefs().getLong(KICK_SESSION_START_TIMESTAMP, 0);
	}
	
	public void setKickSessionStartTimestamp(long timestmap) {
		getEditor().putLong(KICK_SESSION_START_TIMESTAMP, timestmap).commit();
	}
	
	public int getKickSessionKicks() {
		return getPrefs().getInt(KICK_SESSION_NUM_KICKS, 0);
	}
	
	public void setKickSessionKicks(int kicks) {
		getEditor().putInt(KICK_SESSION_NUM_KICKS, kicks).commit();
	}
	
	public List<KickTrackerSession> getKickSessions() {
		Type listType = new TypeToken<List<KickTrackerSession>>() {}.getType();
		// A missing key parses as "[]" and yields an empty list.
		List<KickTrackerSession> sessions = new Gson().fromJson(getPrefs().getString(SAVED_KICK_SESSIONS, "[]"), listType);
		
		// Each parsed session gets postDeserializationSetup() before the list is returned, so
		// callers only see sessions that have been through it.
		for(KickTrackerSession session:sessions) {
			session.postDeserializationSetup();
		}
		
		return sessions;
	}
	
	public void setKickSessions(List<KickTrackerSession> sessions) {
		getEditor().putString(SAVED_KICK_SESSIONS, new Gson().toJson(sessions)).commit();
	}
	
	/**
	 * The stack keeps the newest term on top (last), so the copy is reversed to give newest first;
	 * for example, stored [a, b, c] returns [c, b, a].
	 */
	public List<String> getRecentProductSearchTerms() {
		List<String> terms = new ArrayList<String>(getRecentProductSearchTermsImpl());
		Collections.reverse(terms);
		return terms;
	}
	
	public void addBumpie(Bumpie newBumpie) {
		Map<Integer, Bumpie> bumpies = getBumpiesImpl();
		// Entries are keyed by week, so a bump entry for a week that already has one replaces it.
		bumpies.put(newBumpie.getWeek(), newBumpie);
		getEditor().putString(BUMPIE_MAP, new Gson().toJson(bumpies)).commit();
	}
	
	public void deleteBumpie(int week) {
		Map<Integer, Bumpie> bumpies = getBumpiesImpl();
		bumpies.remove(week);
		getEditor().putString(BUMPIE_MAP, new Gson().toJson(bumpies)).commit();
	}
	
	public List<Bumpie> getBumpies() {
		// The order follows HashMap iteration, not week order.
		return new LinkedList(getBumpiesImpl().values());
	}
	
	public Map<Integer, Bumpie> getBumpiesAsMap() {
		// Returns a freshly parsed map, so changes to it are not saved.
		return getBumpiesImpl();
	}
	
	private Map<Integer, Bumpie> getBumpiesImpl() {
		Type mapType = new TypeToken<HashMap<Integer, Bumpie>>() {}.getType();
		// Gson writes the integer keys as JSON object names, and the type token turns them back
		// into Integer keys; a missing key parses as "{}" and gives an empty map.
		HashMap<Integer, Bumpie> bumpieMap = new Gson().fromJson(getPrefs().getString(BUMPIE_MAP, "{}"), mapType);
		return bumpieMap;
	}
	
	private Stack<String> getRecentProductSearchTermsImpl() {
		Type listType = new TypeToken<Stack<String>>() {}.getType();
		Stack<String> terms = new Gson().fromJson(getPrefs().getString(RECENT_SEARCH_TERMS, "[]"), listType);
		return terms;
	}
	
	public void addRecentProductSearchTerm(String terms) {
		Stack<String> recentSearchTerms = getRecentProductSearchTermsImpl(); 
		// Removing an existing copy first means a repeated term moves to the top instead of
		// appearing twice.
		recentSearchTerms.remove(terms); // remove it for sorting
		
		// drop the oldest terms, kept at the bottom of the stack
		while (recentSearchTerms.size() > (RECENT_SEARCH_TERMS_LENGTH - 1)) {
			// Trims to at most nine terms before the push, so the stored stack never holds more
			// than RECENT_SEARCH_TERMS_LENGTH terms. For example, ten stored terms a..j plus a new
			// k drops a and stores b..k, while re-adding c to that list only removes it and pushes
			// it back, leaving ten.
			recentSearchTerms.remove(0);
		}
		
		recentSearchTerms.push(terms);
		getEditor().putString(RECENT_SEARCH_TERMS, new Gson().toJson(recentSearchTerms)).commit();
	}
	
	public void clearRecentProductSearchTerms() {
		// Stores an empty JSON array rather than removing the key.
		getEditor().putString(RECENT_SEARCH_TERMS, new Gson().toJson(new Stack<String>())).commit();		
	}
	
	public List<String> getRecentWebSearchTerms() {
		List<String> terms = new ArrayList<String>(getRecentWebSearchTermsImpl());
		Collections.reverse(terms);
		return terms;
	}
	
	private Stack<String> getRecentWebSearchTermsImpl() {
		Type listType = new TypeToken<Stack<String>>() {}.getType();
		Stack<String> terms = new Gson().fromJson(getPrefs().getString(RECENT_WEB_SEARCH_TERMS, "[]"), listType);
		return terms;
	}
	
	/**
	 * Uses the same move-to-top step and ten-term cap as addRecentProductSearchTerm, kept under a
	 * separate key.
	 */
	public void addRecentWebSearchTerm(String term) {
		Stack<String> recentSearchTerms = getRecentWebSearchTermsImpl(); 
		recentSearchTerms.remove(term); // remove it for sorting
		
		// drop the oldest terms, kept at the bottom of the stack
		while (recentSearchTerms.size() > (RECENT_SEARCH_TERMS_LENGTH - 1)) {
			recentSearchTerms.remove(0);
		}
		
		recentSearchTerms.push(term);
		getEditor().putString(RECENT_WEB_SEARCH_TERMS, new Gson().toJson(recentSearchTerms)).commit();
	}
	
	public void clearRecentWebSearchTerms() {
		getEditor().putString(RECENT_WEB_SEARCH_TERMS, new Gson().toJson(new Stack<String>())).commit();		
	}

	public List<Contraction> getContractions() {
		Type listType = new TypeToken<List<Contraction>>() {}.getType();
		// Returned as parsed with no post-processing; a missing key yields an empty list.
		List<Contraction> contractions = new Gson().fromJson(getPrefs().getString(SAVED_CONTRACTIONS, "[]"), listType);
		return contractions;
	}

	public void setContractions(List<Contraction> contractions) {
		getEditor().putString(SAVED_CONTRACTIONS, new Gson().toJson(contractions)).commit();
	}

	public void setFarewellToChinaNextDisplayDate(DateTime date) {
		// Saved as epoch milliseconds, and date must be non-null because getMillis() is called on
		// it.
		getEditor().putLong(FAREWELL_TO_CHINA_NEXT_DISPLAY_DATE, date.getMillis()).commit();		
	}
	
	public DateTime getFarewellToChinaDisplayDate() {
		long ts = getPrefs().getLong(FAREWELL_TO_CHINA_NEXT_DISPLAY_DATE, 0l);		
		// A stored value of 0 and a missing key both come back as null, so callers must
		// null-check.
		return ts > 0 ? new DateTime(ts) : null;		
	}


}
