/*
 * Reads the old app's encrypted shared preferences and encrypted cookie files, and rebuilds their
 * contents as a MigrationMember. migrateOldPregData stores its arguments and a preferences wrapper
 * in static fields, then runs the migrate steps in a fixed order. Each step writes into the shared
 * static migrationMember. The old member record is parsed from JSON on first use and cached
 * statically for the later steps. Any exception stops the run and yields null.
 */
package com.fenvetix.pregbaby.util.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.Bumpie;
import com.fenvetix.pregbaby.ui.nav.tools.contractiontimer.Contraction;
import com.fenvetix.pregnancytracker.app.model.KickTrackerSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

import org.apache.commons.codec.binary.Hex;
import org.apache.http.cookie.Cookie;

public class MigrationUtil {
    // derived storage paths
    private static final String OLD_PREFS_NAME = "PREG";

    private static final String OLD_COOKIE_DIR = "__imp_cd_";
    private static final String OLD_COOKIE_PATH_PREFIX = "__imp_c_";
    private static final String PATH_CHAR_ENCODING = "UTF-8";

    // cookie names
    private static final String COOKIE_NAME_DEFAULT_COOKIE_NAME = "DEFAULT_COOKIE_NAME";
    private static final String COOKIE_NAME_JSESSIONID = "JSESSIONID";
    private static final String COOKIE_NAME_ICBC = "icbc";
    private static final String COOKIE_NAME_SSPRAC = "ssprac";

    private static final String KEY_OLD_AUTH_TOKEN = "DeviceServiceToken";
    private static final String KEY_OLD_DEVICE_MEMBER = "DeviceMember";
    private static final String KEY_OLD_CEI = "DeviceChildExtendedInfo";
    private static final String KEY_OLD_NOTIFICATION_DATA = "DeviceNotificationData";

    private static final String KEY_OLD_COMMUNITY_TAB_DEFAULT = "COMMUNITY_TAB_DEFAULT";

    // tools data
    private static final String BUMPIE_MAP = "BUMPIE_MAP";
    private static final String SAVED_KICK_SESSIONS = "SAVED_KICK_SESSIONS";
    private static final String SAVED_CONTRACTIONS = "SAVED_CONTRACTIONS";

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private static MigrationMember migrationMember;
    private static Context context;
    private static Gson gson;
    private static EncryptedPreferences oldSharedPrefs;
    private static DefaultEncryptor encryptor;

    /**
     * Returns null in two cases: no old member key is stored, or some step threw. Partial results
     * are never returned, because the local is assigned only after the last step.
     */
    public static MigrationMember migrateOldPregData(Context context, Gson gson) {

        MigrationMember migrationMember = null;

        try {
            // init shared utility vars
            MigrationUtil.gson = gson;
            MigrationUtil.context = context;
            MigrationUtil.oldSharedPrefs = new EncryptedPreferences(context, context.getSharedPreferences(OLD_PREFS_NAME, Context.MODE_PRIVATE));

            // migrate only when old member data exists
            if (oldSharedPrefs != null && oldSharedPrefs.contains(KEY_OLD_DEVICE_MEMBER)) {
                MigrationUtil.migrationMember = new MigrationMember();

                // The order matters. migrateMemberData creates bcMember.payload.member, which
                // migrateAuthToken writes into. migrateCookies sets the encryptor that cookie
                // reading depends on.
                migrateMemberData();
                migrateAuthToken();
                migrateCookies();
                migrateActiveChild();
                migratePrefs();
                migrateBumpies();
                migrateKickTracker();
                migrateContractionTimer();

                migrationMember = MigrationUtil.migrationMember;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return migrationMember;
    }

    /**
     * Parses the DeviceMember JSON lazily. An empty or missing string leaves the cache null, so a
     * later call tries again.
     */
    private static Member getOldMember() {
        if (oldMember == null) {
            String json = oldSharedPrefs.getString(KEY_OLD_DEVICE_MEMBER, null);
            oldMember = (!TextUtils.isEmpty(json)) ? gson.fromJson(json, Member.class) : oldMember;
        }

        return oldMember;
    }

    private static Member oldMember;

    private static void migrateMemberData() {
        // copies over SSO member data directly from old format (cached DeviceMember object) to new format
        migrationMember.bcMember = copyOverMemberData(migrationMember.bcMember);
    }

    private static void migrateAuthToken() {
        // bundle in the authToken
        String oldAuthToken = oldSharedPrefs.getString(KEY_OLD_AUTH_TOKEN, null);
        if (!TextUtils.isEmpty(oldAuthToken)) {
            // This needs payload.member, which copyOverMemberData creates only when an old member
            // was parsed. Otherwise the exception thrown here ends the migration with null.
            migrationMember.bcMember.payload.member.authToken = oldAuthToken;
        }
    }

    private static void migrateCookies() {
        // old cookies
        File cookieDir = context.getDir(OLD_COOKIE_DIR, Context.MODE_PRIVATE);
        if (cookieDir != null && cookieDir.exists()) {
            // The salt is the Android ID, or the fixed fallback from getEncryptionSalt when that
            // ID is empty.
            encryptor = new DefaultEncryptor(getEncryptionSalt(context));

            // Every file in the folder is tried, whatever its name. A file that fails to decrypt
            // or deserialize gives null and is skipped.
            for (File cookieFile : cookieDir.listFiles()) {
                Cookie cookie = readObjectFromFile(context, cookieFile);
                if (cookie != null && !TextUtils.isEmpty(cookie.getName())) {
                    // capture active cookies
                    switch (cookie.getName()) {
                        case COOKIE_NAME_DEFAULT_COOKIE_NAME:
                            migrationMember.tempCookieStore.defaultCookieName =  COOKIE_NAME_DEFAULT_COOKIE_NAME + "=" + cookie.getValue();
                            break;
                        case COOKIE_NAME_JSESSIONID:
                            // For example, a JSESSIONID cookie with value abc is stored as
                            // "JSESSIONID=abc".
                            migrationMember.tempCookieStore.jsessionid = COOKIE_NAME_JSESSIONID + "=" + cookie.getValue();
                            break;
                        case COOKIE_NAME_ICBC:
                            migrationMember.tempCookieStore.icbc = COOKIE_NAME_ICBC + "=" + cookie.getValue();
                            break;
                        case COOKIE_NAME_SSPRAC:
                            migrationMember.tempCookieStore.ssprac = COOKIE_NAME_SSPRAC + "=" + cookie.getValue();
                            break;
                    }
                }
            }
        }
    }

    private static void migrateActiveChild() {
        // Get the active child
        Child activeChild = getActiveChild(oldSharedPrefs, gson);
        if (activeChild != null) {
            // Left at the constructor's -1 when no child uid matches.
            migrationMember.activeChildId = activeChild.getUid();
        }
    }

    private static void migratePrefs() {
        // notifications
        migrationMember.notificationsOn = getNotificationPref(oldSharedPrefs, gson);

        // bc tab default
        migrationMember.defaultToBirthClub = !oldSharedPrefs.getBoolean(KEY_OLD_COMMUNITY_TAB_DEFAULT, false);
    }

    private static void migrateBumpies() {
        // bumpie
        Type bumpieMapType = new TypeToken<HashMap<Integer, Bumpie>>() {
        }.getType();
        // A missing key parses the "{}" default into an empty map.
        Map<Integer, Bumpie> oldBumpieMap = gson.fromJson(oldSharedPrefs.getString(BUMPIE_MAP, "{}"), bumpieMapType);

        // Do not replace existing map with empty map.
        if (!oldBumpieMap.isEmpty()) {
            migrationMember.bumpies = oldBumpieMap;
        }
    }

    private static void migrateKickTracker() {
        // kicks
        Type kicktrackerType = new TypeToken<List<KickTrackerSession>>() {
        }.getType();
        // A missing key parses "[]" into an empty list, so the loop below does nothing.
        migrationMember.kickTrackerSessions = gson.fromJson(oldSharedPrefs.getString(SAVED_KICK_SESSIONS, "[]"), kicktrackerType);
        for (KickTrackerSession session : migrationMember.kickTrackerSessions) {
            // Runs each session's own setup after Gson has filled its fields and before the list
            // is handed on.
            session.postDeserializationSetup();
        }
    }

    private static void migrateContractionTimer() {
        // contractions
        Type contractionType = new TypeToken<List<Contraction>>() {
        }.getType();
        migrationMember.contractions = gson.fromJson(oldSharedPrefs.getString(SAVED_CONTRACTIONS, "[]"), contractionType);
    }



    // prefs access
    private static boolean getNotificationPref(SharedPreferences sharedPrefs, Gson gson) {
        // Defaults to on. It stays true when nothing is stored or the JSON parses to null, and it
        // turns false only for PREF_NEVER. For example, a preference of 2 gives true and 0 gives
        // false.
        boolean result = true;
        String data = sharedPrefs.getString(KEY_OLD_NOTIFICATION_DATA, null);
        if (!TextUtils.isEmpty(data)) {
            NotificationData notificationData = gson.fromJson(data, NotificationData.class);
            if (notificationData != null) {
                result = (notificationData.getPreference() != NotificationData.PREF_NEVER);
            }
        }

        return result;
    }

    /**
     * Reads the child uid from the stored ChildExtendedInfo and looks it up among the cached old
     * member's children. Returns null when the prefs, the member or the info are missing, or when
     * no uid matches.
     */
    private static Child getActiveChild(SharedPreferences sharedPrefs, Gson gson) {
        Member member = getOldMember();

        Child result = null;

        if (sharedPrefs == null || member == null) {
            return result;
        }

        String childExtendedInfoJson = sharedPrefs.getString(KEY_OLD_CEI, null);
        if (!TextUtils.isEmpty(childExtendedInfoJson)) {
            ChildExtendedInfo childExtendedInfo = gson.fromJson(childExtendedInfoJson, ChildExtendedInfo.class);
            if (childExtendedInfo != null) {
                result = member.getChild(childExtendedInfo.getChildUid());
            }
        }

        return result;
    }


    // helpers
    private static String getEncryptionSalt(Context context) {
        // Same salt rule as Encryption.getCipher, except that an empty ID also triggers the
        // fallback.
        String salt = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(salt)) {
            salt = "01234567";
        }
        return salt;
    }

    private static String getCookieFilename(String cookieName) {
        // The name gets the prefix and ".ser" suffix, is hashed with MD5 over its UTF-8 bytes and
        // hex-encoded, which always gives 32 lowercase hex characters.
        String key = OLD_COOKIE_PATH_PREFIX + cookieName + ".ser";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(key.getBytes(PATH_CHAR_ENCODING));
            return new String(Hex.encodeHex(digest));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Decrypts and deserializes one cookie. Every exception is printed and results in null, and
     * the stream is closed in finally even after a failure.
     */
    private static Cookie readObjectFromFile(Context context, File fileToRead) {
        Cookie result = null;
        InputStream istream = null;
        try {
            istream = getInputStream(fileToRead);
            if (istream != null) {
                ObjectInputStream ois = new ObjectInputStream(istream);
                // If the file holds some other type, the cast throws and the catch turns that into
                // null.
                result = (Cookie) ois.readObject();
                ois.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (istream != null) {
                try {
                    istream.close();
                } catch (Exception ignored) {
                }
            }
        }

        return result;
    }

    private static InputStream getInputStream(File fileToRead) throws FileNotFoundException {
        InputStream inStream = new FileInputStream(fileToRead);
        if (inStream != null) {
            // Wraps the file stream so bytes are decrypted as they are read. The encryptor must
            // already have been set by migrateCookies.
            inStream = new CipherInputStream(inStream, encryptor.getCipher(Cipher.DECRYPT_MODE));
        }

        return inStream;
    }

    /**
     * Copy over SSO member data from old format (cached DeviceMember object) to new format
     *
     * @param bcMember a reference to a new default BCMember object
     * @return a reference to a BCMember object with cached DeviceMember data mapped to it
     */
    private static BCMember copyOverMemberData(BCMember bcMember) {
        // When no old member is cached, the input is returned untouched with its payload as
        // constructed.
        Member member = getOldMember();

        // no cached data
        if (bcMember == null || member == null) {
            return bcMember;
        }

        // init payload and member objects
        bcMember.payload = new BCMember.Payload();
        bcMember.payload.member = new BCMember.Member();

        // copy the values over
        bcMember.payload.member.bcMemberId = member.getUid();
        bcMember.payload.member.firstName = member.getFirstName();
        // Fields the old format lacks are set to empty strings, not null.
        bcMember.payload.member.lastName = "";
        bcMember.payload.member.emailAddress = member.getEmailAddress();
        bcMember.payload.member.screenName = member.getScreenName();
        bcMember.payload.member.isDad = member.isDad();
        bcMember.payload.member.address1 = "";
        bcMember.payload.member.address2 = "";
        bcMember.payload.member.city = "";
        bcMember.payload.member.state = "";
        // The old postal code was an int, so an unset one becomes "0".
        bcMember.payload.member.postalCode = String.valueOf(member.getPostalCode());
        bcMember.payload.member.country = "";
        bcMember.payload.member.updateDateInUTC = -1;
        // Dates are written as year-month-day only, so time of day and zone are dropped.
        bcMember.payload.member.createDate = member.getCreateDate().toString(DATE_FORMAT);
        bcMember.payload.member.updateDate = member.getUpdateDate().toString(DATE_FORMAT);
        bcMember.payload.member.children = getNewChildList(member.getChildren());

        return bcMember;
    }

    private static List<BCMember.Child> getNewChildList(List<Child> oldChildList) {
        // Builds one new child per old child, keeping the old list order.
        List<BCMember.Child> newChildList = new ArrayList<>(oldChildList.size());

        for (Child oldChild : oldChildList) {
            BCMember.Child newChild = new BCMember.Child();
            newChild.id = oldChild.getUid();
            newChild.name = oldChild.getName();
            newChild.gender = oldChild.getGender();
            // Uses the same day-only date format as the member, dropping time of day.
            newChild.birthDate = oldChild.getBirthDate().toString(DATE_FORMAT);
            newChild.stageletterEmail = oldChild.isSubscribedToStageLetterEmail();
            newChild.bulletinEmail = oldChild.isSubscribedToBulletinEmail();
            newChild.imageUrl = oldChild.getImageURL();
            newChild.createDate = oldChild.getCreateDate().toString(DATE_FORMAT);
            newChild.updateDate = oldChild.getUpdateDate().toString(DATE_FORMAT);
            newChild.updateDateInUTC = -1;

            newChildList.add(newChild);
        }

        return newChildList;
    }

}
