package unnamed;

import android.content.Context;
import android.net.Uri;

import com.fenvetix.pregnancytracker.R;

/**
 * The app's web endpoints (Analytics2), read from the endpoint string resources on the
 * application context of the endpoint settings, and the device details the app reports
 * (DeviceInfoReader).
 */
public final class DeviceInfoProvider implements Analytics2 {

    public final DeviceInfoReader delegate;
    public final Context context;

    public DeviceInfoProvider(Context context, ConfigProvider settings) {
        delegate = new DeviceInfoReader(context);
        this.context = settings.context;
    }

    /** The site's base URL (base_endpoint). */
    @Override
    public final String baseUrl() {
        return context.getString(R.string.base_endpoint);
    }

    /** Where a link goes when no mapping applies: the site's base URL. */
    @Override
    public final String defaultUrl() {
        return baseUrl();
    }

    /** The email domain validation endpoint (endpoint__email_domain_validation_prod). */
    @Override
    public final String suggestionsBaseUrl() {
        return context.getString(R.string.endpoint__email_domain_validation_prod);
    }

    /** The registry endpoint (registry_builder__base_url). */
    @Override
    public final String registryBaseUrl() {
        return context.getString(R.string.registry_builder__base_url);
    }

    /** The host of the base URL. */
    @Override
    public final String getDomain() {
        return Uri.parse(baseUrl()).getHost();
    }

    /** The host of the community endpoint. */
    @Override
    public final String getCommunityDomain() {
        return Uri.parse(context.getString(R.string.endpoint__fenvetix_community__prod)).getHost();
    }

    /** The community endpoint (endpoint__fenvetix_community__prod) without its trailing slash. */
    @Override
    public final String communityUrl() {
        return context.getString(R.string.endpoint__fenvetix_community__prod).replaceAll("/+$", "");
    }

    public final String appVersion() {
        return delegate.appVersion();
    }

    public final String appBuild() {
        return delegate.appBuild();
    }

    public final String osVersion() {
        return delegate.osVersion();
    }

    public final String deviceModel() {
        return delegate.deviceModel();
    }

    public final String manufacturer() {
        return delegate.manufacturer();
    }

    public final String locale() {
        return delegate.locale();
    }

    public final String timeZone() {
        return delegate.timeZone();
    }

    public final String carrier() {
        return delegate.carrier();
    }

    public final String screenSize() {
        return delegate.screenSize();
    }

    public final String packageName() {
        return delegate.packageName();
    }

    public final String appName() {
        return delegate.appName();
    }

    public final String language() {
        return delegate.language();
    }

    public final String country() {
        return delegate.country();
    }

    public final String networkType() {
        return delegate.networkType();
    }

    public final String deviceType() {
        return delegate.deviceType();
    }
}
