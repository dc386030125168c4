package com.fenvetix.app.config;

import android.content.Context;

import com.fenvetix.app.BcEnv;
import com.fenvetix.app.LocaleUtils;
import com.fenvetix.calendarapp.R;
import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.name.Named;

import java.lang.reflect.Field;

/**
 * Guice module that supplies the service host and ports, each read from a resource whose name
 * depends on the current locale key and environment.
 */
public class ServiceHostConfigModule extends AbstractModule {
    private final Context mCtxt;
    private final LocaleUtils mLocaleUtils;
    private final BcEnv mEnv;

    private final int DEFAULT_SSL_PORT = 443;
    private final int DEFAULT_PORT = 80;

    @Override
    protected void configure() {
        // nothing to bind; values come from the @Provides methods
    }

    /**
     * Returns the service host from the appropriate resource string
     * 
     * @return service host as String
     */
    @Provides
    @Named("ServiceHost")
    String getServiceHost() {
        // build the name of the resource
        String resourceName = getResourceNameId("service_host");
        // There is no default here, so a host string resource must exist for every locale and
        // environment pair in use.
        int strId = getResId(resourceName, R.string.class);
        return mCtxt.getResources().getString(strId);
    }

    /**
     * Returns the port number
     * 
     * @return Integer
     */
    @Provides
    @Named("ServicePort")
    Integer getServicePort() {
        String resourceName = getResourceNameId("service_port");
        int strId = getResId(resourceName, R.integer.class);
        // Generated resource ids are never 0, so 0 means no resource exists for this locale and
        // environment, and port 80 is used.
        if (strId == 0) {
            // return the default port
            return DEFAULT_PORT;
        }
        return mCtxt.getResources().getInteger(strId);
    }

    /**
     * Returns the ssl port number
     * 
     * @return Integer
     */
    @Provides
    @Named("ServiceSSLPort")
    Integer getServiceSSLPort() {
        String resourceName = getResourceNameId("service_ssl_port");
        int strId = getResId(resourceName, R.integer.class);
        if (strId == 0) {
            // return the default port
            return DEFAULT_SSL_PORT;
        }
        return mCtxt.getResources().getInteger(strId);
    }

    /**
     * Helper method used to get resource name
     * 
     * @param preFix
     * @return resourceName as String
     */
    private String getResourceNameId(String preFix) {
        // The name is prefix, locale key and environment name joined by underscores, e.g.
        // "service_port" + "_" + locale key + "_" + env name.
        String resourceName = new StringBuilder().append(preFix).append("_")
                .append(mLocaleUtils.getRegGatedLocaleKey()).append("_").append(mEnv.getName()).toString();
        return resourceName;
    }

    /**
     * Helper method used to get the resource id using reflection
     * 
     * @param variableName
     * @param c
     * @return resourceId as int, 0 if not found
     */
    private int getResId(String variableName, Class<?> c) {
        int resourceId = 0;
        try {
            // The name must match a public static field of the generated class exactly. Any lookup
            // or read failure leaves the id at 0.
            Field idField = c.getField(variableName);
            resourceId = idField.getInt(null);
        } catch (Exception e) {
            // missing resource: fall back to 0
        }
        return resourceId;
    }

    public ServiceHostConfigModule(Context ctxt, LocaleUtils localeUtils, BcEnv env) {
        mCtxt = ctxt;
        mLocaleUtils = localeUtils;
        mEnv = env;
    }
}
