/*
 * Holds everything carried over from the old app's storage: the rebuilt member record, cookie
 * strings, the active child id, two preferences and saved tool data. MigrationUtil fills it step
 * by step and returns it.
 */
package com.fenvetix.pregbaby.util.migration;

import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.Bumpie;
import com.fenvetix.pregbaby.ui.nav.tools.contractiontimer.Contraction;
import com.fenvetix.pregnancytracker.app.model.KickTrackerSession;

import java.util.List;
import java.util.Map;

public class MigrationMember {
    // MEMBER
    public BCMember bcMember;
    public boolean notificationsOn;
    public TempCookieStore tempCookieStore;
    /**
     * Stays -1 when migration finds no matching active child.
     */
    public long activeChildId;

    /**
     * True unless the old data preferred the community tab.
     */
    public boolean defaultToBirthClub;

    // TOOL DATA
    public Map<Integer, Bumpie> bumpies;
    /**
     * These tool fields start null. Bumpies stays null when the old map was empty.
     */
    public List<KickTrackerSession> kickTrackerSessions;
    public List<Contraction> contractions;

    public MigrationMember() {
        // init defaults
        this.activeChildId = -1;
        this.notificationsOn = true;
        this.defaultToBirthClub = true;
        this.bcMember = new BCMember();
        this.tempCookieStore = new TempCookieStore();
    }

    public static class TempCookieStore {
        /**
         * Each field holds a complete "name=value" pair built by MigrationUtil, or null when that
         * cookie was not found.
         */
        public String ssprac;
        public String jsessionid;
        public String icbc;
        public String defaultCookieName;
    }

}
