/*
 * Loads the app's bcapp.properties once into a static Properties object and serves lookups from
 * it. With a Context the file is read from the assets folder "config"; without one it comes from
 * the system class loader. An empty Properties means "not loaded yet", so a failed load is logged
 * and attempted again on the next lookup.
 */
package com.fenvetix.app;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * BcApp configuration settings.
 */
public class BcAppConfig {
    public static final String EXCEPTION_PROPERTIES_PREFIX = "exception.";

    private static  final String BC_CONFIG_ASSET_LOCATION = "config";
    private static  final String BC_RESOURCE_FILENAME = "bcapp.properties";
    private static  final String BC_RESOURCE_FILENAME_BABY = "bcapp.baby.properties";
    private static  final String BC_RESOURCE_FILENAME_PREG = "bcapp.preg.properties";

    /**
     * Shared by all callers and never replaced; an empty object counts as not loaded.
     */
    private static final Properties bcAppConfig = new Properties();

    private BcAppConfig(){}

    /**
     * The emptiness check here avoids taking the lock on every lookup; loadProperties checks again
     * under the lock so only one thread loads.
     */
    private static Properties getBcAppConfig(Context context) {
        if(bcAppConfig.isEmpty()) {
            try {
                loadProperties(context);
            } catch (IOException e) {
                Log.e(BcAppConfig.class.getName(), "exception reading application properties.", e);
            }
        }
        return bcAppConfig;
    }


    /*
     * Loads the properties file from the assets, or from the classloader when there is no context.
     */
    private static synchronized void loadProperties(Context context) throws IOException {
        if (bcAppConfig.isEmpty()) {
            if(context == null) {
                // Without a Context the file is looked up by bare name at the class-loader root,
                // not under the config folder.
                InputStream is = ClassLoader.getSystemResourceAsStream(BC_RESOURCE_FILENAME);
                try {
                    bcAppConfig.load(is);
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }
            } else {
                AssetManager assetManager = context.getAssets();
                // Resolves to "config/bcapp.properties" inside the app's assets.
                final String fullResourcePath = BC_CONFIG_ASSET_LOCATION+"/"+BC_RESOURCE_FILENAME;
                InputStream is = assetManager.open(fullResourcePath, AssetManager.ACCESS_BUFFER);
                try {
                    bcAppConfig.load(is);
                } finally {
                    is.close();
                }
            }
        }
    }


    /**
     * Calling this early with a Context means later context-less lookups find the asset-based
     * properties already loaded instead of taking the class-loader path.
     */
    public static void initializeBcAppConfig(Context context) {
        getBcAppConfig(context);
    }


    public static String getBcAppConfigProperty(String property) {
        return getBcAppConfigProperty(null, property, null);
    }


    public static String getBcAppConfigProperty(String property, String defaultValue) {
        return getBcAppConfigProperty(null, property, defaultValue);
    }


    public static String getBcAppConfigProperty(Context context, String property, String defaultValue) {
        Properties props = getBcAppConfig(context);
        // A null default calls getProperty(property), so a missing key returns null; otherwise the
        // given default is returned for a missing key.
        return defaultValue == null?  props.getProperty(property) : props.getProperty(property, defaultValue);
    }
}
