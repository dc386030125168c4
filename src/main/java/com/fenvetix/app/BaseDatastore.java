/*
 * Keeps the app's device-level settings and cached objects in one process-wide store built on
 * SharedPreferences. getInstance creates the subclass named by ClassConfig once and wraps its
 * prefs file in EncryptedPreferences. Most values are a key with a primitive or a Gson JSON
 * string, written with commit() and read back with a default. Member and ChildExtendedInfo are
 * also cached in memory, and the current Child is derived from both; persisting either one clears
 * that derived Child so it is rebuilt on the next read.
 */
package com.fenvetix.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvetix.app.model.Child;
import com.fenvetix.app.model.Member;
import com.fenvetix.app.widget.SplashAdData;
import com.fenvetix.calendarapp.app.ClassConfig;
import com.fenvetix.calendarapp.app.EncryptedPreferences;
import com.fenvetix.pregbaby.util.migration.ChildExtendedInfo;
import com.fenvetix.pregbaby.util.migration.NotificationData;
import com.fenvetix.pregbaby.util.migration.ObscuredSharedPreferences;
import com.fenvetix.calendarapp.app.model.FaceBookData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * Base datastore, wrapper for shared prefs to cache stuff in.
 */

public abstract class BaseDatastore implements StickyLocaleManager,ServiceTokenPersistor {
    /**
     * One Gson shared by every instance; built on first use by getGson with the Date and DateTime
     * adapters below.
     */
    private static Gson mGson;
    private static final String DEVICE_VERSION = "DeviceVersion";
    private static final String DEVICE_VISITOR_ID = "DeviceVisitorId";
    private static final String DEVICE_MEMBER = "DeviceMember";
    private static final String DEVICE_CHILD_EXT_INFO = "DeviceChildExtendedInfo";
    private static final String DEVICE_NOTIFICATION_DATA = "DeviceNotificationData";
    private static final String DEVICE_STICKY_LANGUAGE = "DeviceStickyLanguage";
    private static final String DEVICE_STICKY_COUNTRY = "DeviceStickyCountry";
    private static final String DEVICE_SERVICE_TOKEN = "DeviceServiceToken";
    private static final String DEVICE_SELECTED_TAB = "DeviceSelectedTab";
    private static final String DEVICE_FACEBOOK_DATA = "DeviceFaceBookData";
    private static final String DEVICE_TEST_ADS_ENABLED = "DeviceTestAdsEnabled";
    private static final String DEVICE_TEST_ADS_NEW_AD_UNIT_ID_ENABLED = "DeviceTestAdsNewAdUnitIdEnabled";
    private static final String DEVICE_LAST_RATE_US_REMINDER = "DeviceLastRateUsReminder";
    private static final String DEVICE_USER_IS_IN_AUTH_ERROR_STATE = "UserIsInAuthErrorState";
    private static final String DEVICE_SPLASH_NATIVE_AD_DATA = "SplashNativeAdData";
    protected static volatile BaseDatastore datastore;  // The concrete datastore we're to delegate to, instantiated lazily
    /**
     * Assigned only in getInstance, before the instance is published, so every accessor can assume
     * it is non-null.
     */
    private ObscuredSharedPreferences mPrefs;
    /**
     * In-memory copies of the persisted member and extended child info; mChild is derived from the
     * two and is not persisted under its own key.
     */
    private Member mMember;
    private ChildExtendedInfo mChildExtendedInfo;
    private Child mChild;


    /**
     * Double-checked locking on the volatile field: the instance is stored only after mPrefs is
     * set, so another thread never sees it without prefs. If the configured class cannot be
     * instantiated, the exception is printed, null is returned, and the next call tries again.
     */
    public static BaseDatastore getInstance(Context context) {
        if (datastore == null) {
            synchronized (BaseDatastore.class) {
                if (datastore == null) {
                    try {
                        BaseDatastore created = ClassConfig.getInstance().data_store_class.newInstance();
                        created.mPrefs = new EncryptedPreferences(context,
                            context.getSharedPreferences(created.getPrefsName(), Context.MODE_PRIVATE));
                        datastore = created;
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return datastore;
    }

    /**
     * The caches are cleared along with every stored key; otherwise the getters would keep
     * returning objects that are no longer persisted.
     */
    public void resetAllData() {
        mMember = null;
        mChildExtendedInfo = null;
        mChild = null;
        getEditor().clear().commit();
    }

    /**
     * The adapters store Date and DateTime as plain epoch-millisecond numbers, so the stored JSON
     * for a reminder date looks like 1000 rather than a formatted date string.
     */
    public static Gson getGson() {
        if (mGson == null) {
            mGson = new GsonBuilder().
                    registerTypeAdapter(Date.class, new DateTypeAdapter()).
                    registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter()).
                    create();
        }
        return mGson;
    }

    protected SharedPreferences.Editor getEditor() {
        return mPrefs.edit();
    }

    protected SharedPreferences getPrefs() {
        return mPrefs;
    }

    public void persistInstallVersion(int version) {
        getEditor().putInt(DEVICE_VERSION, version).commit();
    }

    public int getInstallVersion() {
        // Returns -1 when no version has ever been persisted, which lets callers tell a first
        // install from any real version.
        return getPrefs().getInt(DEVICE_VERSION, -1);
    }

    public void persistVisitorId(String value) {
        getEditor().putString(DEVICE_VISITOR_ID, value).commit();
    }

    public String getVisitorId() {
        return getPrefs().getString(DEVICE_VISITOR_ID, null);
    }

    public void persistNotificationData(NotificationData data) {
        String dataToPersist = getGson().toJson(data);
        getEditor().putString(DEVICE_NOTIFICATION_DATA, dataToPersist).commit();
    }

    public NotificationData getNotificationData() {
        String jsonData = getPrefs().getString(DEVICE_NOTIFICATION_DATA, null);
        // With no stored value, jsonData is null and Gson returns null, so callers must handle a
        // missing NotificationData.
        return getGson().fromJson(jsonData, NotificationData.class);
    }

    public int getCurrentTab() {
        return getPrefs().getInt(DEVICE_SELECTED_TAB, 0);
    }

    public void persistCurrentTab(int tab) {
        getEditor().putInt(DEVICE_SELECTED_TAB, tab).commit();
    }


    @Override
    public void persistStickyCountry(String countryCode) {
        getEditor().putString(DEVICE_STICKY_COUNTRY, countryCode).commit();
    }

    @Override
    public String getStickyCountry() {
        return getPrefs().getString(DEVICE_STICKY_COUNTRY, null);
    }

    @Override
    public void persistStickyLanguage(String languageCode) {
        getEditor().putString(DEVICE_STICKY_LANGUAGE, languageCode).commit();
    }

    @Override
    public String getStickyLanguage() {
        return getPrefs().getString(DEVICE_STICKY_LANGUAGE, null);
    }

    @Override
    public String getServiceToken() {
        return getPrefs().getString(DEVICE_SERVICE_TOKEN, null);
    }

    @Override
    public boolean hasServiceToken() {
        // True only when a token string is stored; clearServiceToken removes the key, which makes
        // this false again.
        return getServiceToken() != null;
    }

    @Override
    public void persistServiceToken(String token) {
        getEditor().putString(DEVICE_SERVICE_TOKEN, token).commit();
    }

    @Override
    public void clearServiceToken() {
        getEditor().remove(DEVICE_SERVICE_TOKEN).commit();
    }

    /**
     * Writes first, then updates the cache; mChild is nulled because it was looked up inside the
     * previous member.
     */
    public synchronized void persistMember(Member member) {
        getEditor().putString(DEVICE_MEMBER, getGson().toJson(member)).commit();
        /*
        Cache the member, so no need to recreate
         */
        mMember = member;
        /*
        Clear current child to force a retrieval, otherwise stale.
         */
        mChild = null;
    }

    public synchronized Member getMember() {
        return getMember(true);
    }

    /**
     * With useCache false the cache is always overwritten from prefs, so if nothing is stored the
     * cached member becomes null too.
     */
    public synchronized Member getMember(boolean useCache) {
        if (!useCache || mMember == null) {
            String str = getPrefs().getString(DEVICE_MEMBER, null);
            mMember = getGson().fromJson(str, Member.class);
        }
        return mMember;
    }

    public synchronized void persistChildExtendedInfo(ChildExtendedInfo cei) {
        getEditor().putString(DEVICE_CHILD_EXT_INFO, getGson().toJson(cei)).commit();
        /*
        Cache the cei object without going through the prefs again
         */
        mChildExtendedInfo = cei;
        /*
        Clear current child to force a retrieval, otherwise stale.
         */
        mChild = null;
    }

    public synchronized ChildExtendedInfo getChildExtendedInfo() {
        return getChildExtendedInfo(true);
    }

    /**
     * A missing or empty stored string leaves the current cache as it is, so with useCache false
     * and nothing stored, the previously cached object is still returned.
     */
    public synchronized ChildExtendedInfo getChildExtendedInfo(boolean useCache) {
        if (!useCache || mChildExtendedInfo == null) {
            String str = getPrefs().getString(DEVICE_CHILD_EXT_INFO, null);
            if (str != null && str.length() != 0) {
                mChildExtendedInfo = getGson().fromJson(str, ChildExtendedInfo.class);
            }
        }
        return mChildExtendedInfo;
    }

    public synchronized Child getChild() {
        return getChild(true);
    }

    /**
     * The child is found by the uid in ChildExtendedInfo within the member's children. The member
     * is always reread from prefs, whatever useCache says. Example: with mChild null and a cached
     * cei holding a uid, the member is loaded from prefs and member.getChild(uid) becomes the new
     * mChild. If cei or its uid is null, mChild keeps its previous value.
     */
    public synchronized Child getChild(boolean useCache) {
        if (!useCache || mChild == null) {
            ChildExtendedInfo cei = getChildExtendedInfo(useCache);
            if (cei != null) {
                Member member = getMember(false);
                if (member != null && cei.getChildUid() != null) {
                    mChild = member.getChild(cei.getChildUid());
                }
            }
        }
        return mChild;
    }

    public FaceBookData getFaceBookData() {
        String str = getPrefs().getString(DEVICE_FACEBOOK_DATA, null);
        return getGson().fromJson(str, FaceBookData.class);
    }

    public synchronized void persistFaceBookData(FaceBookData faceBookData) {
        getEditor().putString(DEVICE_FACEBOOK_DATA, getGson().toJson(faceBookData)).commit();
    }


    public synchronized DateTime getlastRateUsReminder() {
        String str = getPrefs().getString(DEVICE_LAST_RATE_US_REMINDER, null);
        // Stored as a millisecond number by DateTimeTypeAdapter; returns null when no reminder was
        // ever persisted.
        return getGson().fromJson(str, DateTime.class);
    }

    public synchronized void persistLastRateUsReminder(DateTime lastRateUsReminder) {
        getEditor().putString(DEVICE_LAST_RATE_US_REMINDER, getGson().toJson(lastRateUsReminder)).commit();
    }

    public synchronized void persistTestAdsEnabled(boolean isTestAdsEnabled) {
            getEditor().putBoolean(DEVICE_TEST_ADS_ENABLED, isTestAdsEnabled).commit();
    }

    public synchronized boolean getTestAdsEnabled() {
        return getPrefs().getBoolean(DEVICE_TEST_ADS_ENABLED, false);
    }

    public synchronized void persistTestAdsNewAdUnitIdEnabled(boolean isTestAdsEnabled) {
        getEditor().putBoolean(DEVICE_TEST_ADS_NEW_AD_UNIT_ID_ENABLED, isTestAdsEnabled).commit();
    }

    public synchronized boolean getTestAdsNewAdUnitIdEnabled() {
        return getPrefs().getBoolean(DEVICE_TEST_ADS_NEW_AD_UNIT_ID_ENABLED, false);
    }

    public synchronized boolean userIsInAuthErrorState() {
        return getPrefs().getBoolean(DEVICE_USER_IS_IN_AUTH_ERROR_STATE, false);
    }

    public synchronized void setUserIsInAuthErrorState(boolean useIsInAuthError) {
        getEditor().putBoolean(DEVICE_USER_IS_IN_AUTH_ERROR_STATE, useIsInAuthError).commit();
    }

    public synchronized SplashAdData getSplashNativeAdData() {
        String str = getPrefs().getString(DEVICE_SPLASH_NATIVE_AD_DATA, null);
        return str != null ? getGson().fromJson(str, SplashAdData.class) : null;
    }

    public synchronized void setSplashNativeAdData(SplashAdData splashAdData) {
        // Null is ignored rather than stored; removeSplashNativeAdData is the way to clear the
        // entry.
        if (splashAdData != null) {
            getEditor().putString(DEVICE_SPLASH_NATIVE_AD_DATA, getGson().toJson(splashAdData)).commit();
        }
    }

    public synchronized void removeSplashNativeAdData() {
        getEditor().remove(DEVICE_SPLASH_NATIVE_AD_DATA).commit();
    }

    /**
     * Name of the private SharedPreferences file that backs this store, supplied by the concrete
     * subclass.
     */
    protected abstract String getPrefsName();

    private static class DateTypeAdapter implements JsonSerializer<Date>,JsonDeserializer<Date> {
        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // Epoch milliseconds as a JSON number; a Date one second after the epoch serializes to
            // 1000.
            return new JsonPrimitive(src.getTime());
        }

        @Override
        public Date deserialize(JsonElement json, Type typeOfT,JsonDeserializationContext context) throws JsonParseException {
            return new Date(json.getAsLong());
        }
    }

    private static class DateTimeTypeAdapter implements JsonSerializer<DateTime>,JsonDeserializer<DateTime> {
        @Override
        public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
            // Only the instant is kept: the time zone is not stored, so the DateTime read back
            // uses Joda's default zone.
            return new JsonPrimitive(src.getMillis());
        }

        @Override
        public DateTime deserialize(JsonElement json, Type typeOfT,JsonDeserializationContext context) throws JsonParseException {
            return new DateTime(json.getAsLong());
        }
    }
}
