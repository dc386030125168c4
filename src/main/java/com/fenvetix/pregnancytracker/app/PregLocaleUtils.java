package com.fenvetix.pregnancytracker.app;

import android.content.SharedPreferences;

import com.fenvetix.app.LocaleUtils;
import com.fenvetix.app.StickyLocaleManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Utility class used to calculate various attributes of the current
 * country/locale that is useful to the application.
 */
public class PregLocaleUtils implements LocaleUtils {
	
	public static final String DEFAULT_LOCALE = "en_us";
	
	//countries that map to an alternate gating country;
	//for example, both of these map to "DE" for the country part of the gating key.
	private static final Map<String, String> coMap;
	static {
		coMap = new HashMap<String, String>(1);
		coMap.put("AT", "DE"); //Austria
		coMap.put("CH", "DE"); //Switzerland
	}

	public static final String NOTIFICATION_PREFS = "NOTIFICATION_PREFS";
	public static final String PORTAL_ENDING_NOTICE_STATUS = "PORTAL_ENDING_NOTICE_STATUS";
	public static final String PORTAL_ENDING_LAST_NOTIFICATION_DATE = "PORTAL_ENDING_LAST_NOTIFICATION_DATE";
	public static final int PORTAL_ENDING_NOTICE_NOT_VIEWED = 0;
	public static final int PORTAL_ENDING_NOTICE_SHOW_AGAIN = 1;
	public static final int PORTAL_ENDING_NOTICE_ACCEPTED = 2;

	List<String> mRegGatedCountries;
	List<String> mRegGatedCountriesExc;

	StickyLocaleManager mStickyLocaleMgr;

	Locale mLocale;
    
    /**
     * Constructor
     * 
     * @param locale Current users locale
     * @param stickyLocaleMgr manager to save sticky attributes
     * @param regGatedLocales List of locale keys that are reg-gated
     * @param regGatedLocalesExc List of locale keys excluded from reg-gating, can be null
     */
    public PregLocaleUtils(Locale locale, StickyLocaleManager stickyLocaleMgr, 
    		List<String> regGatedLocales, List<String> regGatedLocalesExc) {
    	
    	mStickyLocaleMgr = stickyLocaleMgr;
    	
    	mLocale = locale;
    	
    	mRegGatedCountries = regGatedLocales;
    	mRegGatedCountriesExc = regGatedLocalesExc;
    	
    }
    
    /**
     * For usage in determining whether or not the UI should
     * display reg-gating content.
     * @return boolean
     */
	@Override
	public boolean isRegGated() {
		// Reading the sticky key persists the device country and language on first use.
		return (getRawLocaleKey(true) != null);
	}

	/**
     * Find the locale key based on country and language.
     * Will return default key if current locale is not found
     * in reg gating table.
     * 
     * @return String a single 'language_country' string representing the gating key. 
     */    
    @Override
    public String getRegGatedLocaleKey(){
    	String localKey = getRawLocaleKey(true);
    	return (localKey != null) ? localKey : DEFAULT_LOCALE;
    }
    
    /**
     * Find the locale key based on country and language, optionally sticky.
     * @param isSticky true/false 
     * @return String locale key describing language and country, or null
     */
    protected String getRawLocaleKey(boolean isSticky) {
    	String result = null;
    	String country = null;
    	String language = null;
    	
    	if (isSticky) {
    		country = getStickyCountry().toLowerCase();
    		language = getStickyLanguage().toLowerCase();
    	} else {
    		country = getCountry().toLowerCase();
    		language = getLanguage().toLowerCase();
    	}
    	
    	//query table for exact locale, then fallback on
    	//country-only, then language-only
    	
    	String test = language + "_" + country;
    	if ((mRegGatedCountriesExc == null) || (!mRegGatedCountriesExc.contains(test))) {
    		if (mRegGatedCountries.contains(test)) {
    			result = test;
    		}
    		else {
    			test = "___" + country;
    			if (mRegGatedCountries.contains(test)) {
    				result = test;
    			}
    			else {
    				test = language + "___";
    				if (mRegGatedCountries.contains(test)) {
    					result = test;
    				}
    			}
    		}
    	}
    	return result;
    }
    
    /**
     * To be called internally by app if need to distinguish between US and International.
     * @return true if the sticky gating key is US English
     */
	@Override
	public boolean isUS() {
		return isUS(true);
	}

	/**
	 * To be called internally by app if need to distinguish between US and International.
     * @return true if the gating key is US English
     */
	public boolean isUS(boolean sticky) {
		return isUSEnglish(sticky);
	}
	
    /**
     * To be called internally by app if need to distinguish between US English and anything else.
     * @return	boolean
     */
	public boolean isUSEnglish(boolean sticky) {
		String rawLocale = getRawLocaleKey(sticky);
		// Locale.US.toString() is "en_US", so only a resolved "en_us" key counts. A language-only
		// "en___" match does not count.
		return (rawLocale != null && Locale.US.toString().toLowerCase().equals(rawLocale.toLowerCase()));
	}
	
    /**
     * To be called internally by app if need to distinguish between US and International.
     * Does account for sticky locale preference
     * @return
     */
	@Override
	public boolean isIntl() {
		return (!isUS(true));
	}

    /**
     * Returns the current locale that the app is configured to use.
     * 
     * @return the current user locale
     */
	@Override
	public Locale getAppLocale() {
	   return getUserLocale();
	}

    /**
     * Returns the current locale that the OS is configured to use.  
     * 
     * @return the current user locale
     */
	@Override
	public Locale getUserLocale() {
	   return Locale.getDefault();
	}
	
	/**
	 * 
	 * Return whether or not the user has confiured their own locale.
	 * 
	 * @return true if set
	 */
	@Override
	public boolean hasLocalePref() {
		// True only when a sticky country has been stored, which getStickyCountry does on its
		// first call.
		return (mStickyLocaleMgr.getStickyCountry() != null) ? true : false;
    }

    /**
     * For use by app to determine whether country is intl.
     * @param sticky determines whether country returned is sticky
     * @return true if NOT US English
     */
	public boolean isIntl(boolean sticky) {
		return (!isUS(sticky));
	}

    /**
     * Country, which will follow the special mapping.
     * @return
     */
	protected String getCountry() {
		String mappedCountry = coMap.get(mLocale.getCountry());
		if (mappedCountry == null) {
			mappedCountry = mLocale.getCountry();
		}
		return mappedCountry;
	}
	
	/**
	 * Combined sticky language country, such as "en_us" or "es_es".
	 * @return
	 */
	protected String getStickyLangCountry() {
		// Unlike getRawLocaleKey, this is not lower-cased, so the country keeps its stored case.
		return getStickyLanguage() + "_" + getStickyCountry();
	}
	
	/**
	 * Most recently persisted country, or
	 * initial country from phone setting
	 * @return
	 */
	public String getStickyCountry() {
		// The first read stores the mapped device country, and later calls return that stored
		// value even if the device locale changes.
		String country = mStickyLocaleMgr.getStickyCountry();
		if (country == null) {
			country = getCountry();
			mStickyLocaleMgr.persistStickyCountry(getCountry());
		}
		return country;
	}
	
	protected String getLanguage() {
		return mLocale.getLanguage();
	}
	
	/**
	 * Most recently persisted language, or
	 * initial language from phone setting
	 * @return
	 */
	public String getStickyLanguage() {
		String language = mStickyLocaleMgr.getStickyLanguage();
		if (language == null) {
			language = getLanguage();
			mStickyLocaleMgr.persistStickyLanguage(language);
		}
		return language;
	}
	
	/**
	 * Uses the device default locale, not the one given to the constructor. For any country other
	 * than ES or SE, the result is always false. The notice date is set one week before a fixed
	 * day and keeps the current time of day.
	 */
	public boolean adviseDiscontinuedCountries(SharedPreferences sharedPreferences) {

		boolean advise = false;

    	Calendar showNoticeDate = Calendar.getInstance();
    	
    	// Spain
		if (Locale.getDefault().getCountry().equals(new Locale("es", "ES").getCountry())) {
			showNoticeDate.set(Calendar.YEAR, 2013);
			showNoticeDate.set(Calendar.MONTH, Calendar.APRIL);
			showNoticeDate.set(Calendar.DAY_OF_MONTH, 2);
			showNoticeDate.add(Calendar.DATE, -7);
		} 
		// Sweden
		else if (Locale.getDefault().getCountry().equals(new Locale("sv", "SE").getCountry())) {
			showNoticeDate.set(Calendar.YEAR, 2013);
			showNoticeDate.set(Calendar.MONTH, Calendar.JUNE);
			showNoticeDate.set(Calendar.DAY_OF_MONTH, 24);
			showNoticeDate.add(Calendar.DATE, -7);
		}

		if ((Locale.getDefault().getCountry().equals(new Locale("es", "ES").getCountry()) 
				|| Locale.getDefault().getCountry().equals(new Locale("sv", "SE").getCountry())) 
				&& showPortalEndingNotice(showNoticeDate,sharedPreferences)) {
			advise = true;
		}

    	return advise;
	}
	
	/**
	 * Show the portal ending notice if it hasn't yet been accepted, and either
	 * it hasn't been viewed, or it has been viewed and the option to see 
	 * it again has been chosen.
	 * 
	 * @return
	 */
	private boolean showPortalEndingNotice(Calendar newNoticeDate, SharedPreferences sharedPreferences) {
		
		boolean showNotice = false;
		int notificationAcceptanceStatus = getPortalEndingNoticeAcceptanceStatus(sharedPreferences);
		
		if (notificationAcceptanceStatus < PORTAL_ENDING_NOTICE_ACCEPTED) {
			Calendar todaysDate = Calendar.getInstance();
			if (newNoticeDate.compareTo(todaysDate) <= 0) {
				if ((notificationAcceptanceStatus == PORTAL_ENDING_NOTICE_NOT_VIEWED) || 
						((notificationAcceptanceStatus == PORTAL_ENDING_NOTICE_SHOW_AGAIN) &&
								reshowPortalEndingNotice(sharedPreferences)))
					showNotice = true;
			}
		}
		
		return showNotice;
	}
	
	/**
	 * Return current status of acceptance of this notice
	 * 
	 * @return
	 */
	private int getPortalEndingNoticeAcceptanceStatus(SharedPreferences sharedPreferences) {
		return sharedPreferences.getInt(PORTAL_ENDING_NOTICE_STATUS, PORTAL_ENDING_NOTICE_NOT_VIEWED);
	}
	
	/**
	 * Returns true if the day of month differs from the one on which the user last viewed this notice
	 * 
	 * @return
	 */
	private boolean reshowPortalEndingNotice(SharedPreferences sharedPreferences) {
		boolean showAgain = false;
		
		long lastViewedDate = sharedPreferences.getLong(PORTAL_ENDING_LAST_NOTIFICATION_DATE, 0);
		
		if (lastViewedDate > 0) {
			Calendar todaysDate = Calendar.getInstance();
			int currentDay = todaysDate.get(Calendar.DATE);
			Calendar lastAdvised = Calendar.getInstance();
			lastAdvised.setTimeInMillis(lastViewedDate);
			int lastAdvisedDay = lastAdvised.get(Calendar.DATE);
			
			if (currentDay != lastAdvisedDay)
				showAgain = true;
		}
		
		return showAgain;
	}
	
}
