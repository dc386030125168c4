package unnamed;

import android.content.Context;

public final class DeviceInfoProvider implements Analytics2 {

    public final DeviceInfoReader delegate;

    public DeviceInfoProvider(Context context, ConfigProvider settings) {
        delegate = new DeviceInfoReader(context);
    }

    @Override
    public final String appVersion() {
        return delegate.appVersion();
    }

    @Override
    public final String appBuild() {
        return delegate.appBuild();
    }

    @Override
    public final String osVersion() {
        return delegate.osVersion();
    }

    @Override
    public final String deviceModel() {
        return delegate.deviceModel();
    }

    @Override
    public final String manufacturer() {
        return delegate.manufacturer();
    }

    @Override
    public final String locale() {
        return delegate.locale();
    }

    @Override
    public final String timeZone() {
        return delegate.timeZone();
    }

    @Override
    public final String carrier() {
        return delegate.carrier();
    }

    @Override
    public final String screenSize() {
        return delegate.screenSize();
    }

    @Override
    public final String packageName() {
        return delegate.packageName();
    }

    @Override
    public final String appName() {
        return delegate.appName();
    }

    @Override
    public final String language() {
        return delegate.language();
    }

    @Override
    public final String country() {
        return delegate.country();
    }

    @Override
    public final String networkType() {
        return delegate.networkType();
    }

    @Override
    public final String deviceType() {
        return delegate.deviceType();
    }
}
