package com.fenvetix.calendarapp;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
