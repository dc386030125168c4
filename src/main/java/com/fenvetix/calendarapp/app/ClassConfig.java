/*
 * Holds one process-wide configuration object whose public Class fields name the concrete
 * datastore and activity classes that shared code should use. setInstance replaces it under a
 * lock, while getInstance reads the static field without locking and returns null until
 * setInstance has been called.
 */
package com.fenvetix.calendarapp.app;

import com.fenvetix.app.BaseDatastore;

/**
 * This is used for supplying an implementation of a class needed in common code
 *
 */
public abstract class ClassConfig {
    private static ClassConfig config;
    private static Object lock = new Object();

    public static ClassConfig getInstance() {
        return config;
    }

    public static void setInstance(ClassConfig c) {
        synchronized(lock) {
            config = c;
        }
    }

    /**
     * Each field stays null until assigned, and data_store_class accepts only BaseDatastore
     * subtypes.
     */
    public Class<? extends BaseDatastore> data_store_class = null;
    public Class<?> artifact_detail_activity_class = null;
    public Class<?> image_artifact_detail_activity_class = null;
    public Class<?> signup_activity_class = null;
    public Class<?> products_activity_class = null;
    public Class<?> settings_activity_class = null;
    public Class<?> skip_activity_class = null;
    public Class<?> web_content_activity_class = null;
    public Class<?> more_apps_activity_class = null;
    public Class<?> bc_player_activity_class = null;
}
