/*
 * Stores Apache HttpClient cookies as serialized objects, one file per cookie name, in a directory
 * given by a CookieDirProvider. Each write, read and delete goes through the injected
 * FileObjectStreamer under mLock. getCookies, clearExpired and clear all work by listing that
 * directory and reading back every file in it. The streamer must be injected before use. The
 * directory provider falls back to the app's private cookie directory when none is injected.
 */
package com.fenvetix.app.service.util;

import android.content.Context;
import android.util.Log;

import com.fenvetix.app.utils.FileObjectStreamer;
import com.fenvetix.calendarapp.app.BaseApplication;
import com.google.inject.Inject;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.codec.binary.Hex;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public class FileStreamerCookieStore implements CookieStore {

    private static final String COOKIE_DIR = "__imp_c_d";
    private static final String PATH_PREFIX = "__imp_c_";
    private static final String PATH_CHAR_ENCODING = "UTF-8";
    private final String LOGTAG = getClass().getName();
    private CookieDirProvider mCookieDirProvider = null;
    private FileObjectStreamer mObjectStreamer = null;
    /**
     * Shared by addCookie, getCookieFromFile, clearExpired and clear, so a file is never written
     * and deleted at the same moment through this store.
     */
    private final Object mLock = new Object();

    @Override
    public void addCookie(Cookie cookie) {
        synchronized (mLock) {
            // The file name depends only on the cookie name, so adding a cookie whose name is
            // already stored overwrites that file, whatever its domain or path.
            File cookieFile = getCookieFile(cookie.getName());
            try {
                getCookieStreamer().writeObject(cookieFile, cookie);
            } catch (Exception e) {
                // Write failures are only logged, so the caller cannot tell that the cookie was
                // not stored.
                Log.e(LOGTAG, "Writing cookie failed with exception: " + e.getMessage());
            }
        }
    }
    
    @Inject
    public void setCookieStreamer(FileObjectStreamer objectStreamer) {
        mObjectStreamer = objectStreamer;
    }

    public FileObjectStreamer getCookieStreamer() {
        return mObjectStreamer;
    }

    @Inject(optional = true)
    public void setCookieDirProvider(CookieDirProvider cookieDirProvider) {
        mCookieDirProvider = cookieDirProvider;
    }

    public CookieDirProvider getCookieDirProvider() {
        // An injected provider wins; otherwise the Android provider is created once and reused for
        // later calls.
        if (mCookieDirProvider == null) {
            mCookieDirProvider = new AndroidCookieDirProvider();
        }
        return mCookieDirProvider;
    }

    private File getCookieFile(String cookieName) {
        return new File(getCookieDir(), getCookieFilename(cookieName));
    }

    private File getCookieDir() {
        return getCookieDirProvider().getCookieDir();
    }

    // TODO - cache hashed name?
    private String getCookieFilename(String cookieName) {
        // The string prefix + name + ".ser" is hashed as UTF-8 with MD5 and hex-encoded, which
        // always gives 32 lowercase hex characters. For example, "sid" hashes "__imp_c_sid.ser". A
        // missing algorithm or charset becomes a RuntimeException.
        String path = PATH_PREFIX + cookieName + ".ser";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digestBytes = md5.digest(path.getBytes(PATH_CHAR_ENCODING));
            return new String(Hex.encodeHex(digestBytes));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        
    }

    /*
     * (non-Javadoc)
     * @see org.apache.http.client.CookieStore#getCookies()
     */
    @Override
    public List<Cookie> getCookies() {
        List<File> cookieFiles = getCookieFiles();
        List<Cookie> cookies = new ArrayList<Cookie>(cookieFiles.size());
        for (File cookieFile : cookieFiles) {
            Cookie c = getCookieFromFile(cookieFile);
            // Files that the streamer reads back as null are skipped, so the list can be shorter
            // than the number of files.
            if (c != null)
                cookies.add(c);
        }
        return cookies;
    }
    
    private synchronized List<File> getCookieFiles() {
        File cookieDir = getCookieDir();
        return Arrays.asList(cookieDir.listFiles());
    }
    
    private Cookie getCookieFromFile(File cookieFile) {
        synchronized (mLock) {
            Cookie theCookie = (Cookie) getCookieStreamer().readObject(cookieFile);
            return theCookie;
        }
    }
    
    /*
     * (non-Javadoc)
     * @see org.apache.http.client.CookieStore#clearExpired(java.util.Date)
     */
    @Override
    public boolean clearExpired(Date date) {
        boolean cleared = false;
        synchronized (mLock) {
            // TODO - file locking
            List<File> cookieFiles = getCookieFiles();
            for (File cookieFile : cookieFiles) {
                Cookie c = getCookieFromFile(cookieFile);
                // A file is deleted only when it reads back as a cookie that has expired at date.
                // The result is true if at least one such delete succeeded.
                if (c != null && c.isExpired(date))
                    cleared |= cookieFile.delete();
            }
            return cleared;
        }
    }

    /*
     * (non-Javadoc)
     * @see org.apache.http.client.CookieStore#clear()
     */
    @Override
    public void clear() {
        synchronized (mLock) {
            List<File> cookieFiles = getCookieFiles();
            // The results of delete() are ignored, so a file that fails to delete stays and is
            // read again by getCookies.
            for (File f : cookieFiles)
                f.delete();
        }
    }

    public interface CookieDirProvider {
        public File getCookieDir();
    }
    
    public static class AndroidCookieDirProvider implements CookieDirProvider {
        @Override
        public File getCookieDir() {
            // Context.getDir creates the private directory on first use and returns the same
            // directory afterwards.
            return BaseApplication.getContextInstance().getDir(COOKIE_DIR,
                    Context.MODE_PRIVATE);
        }
    }
}
