/*
 * Writes an operating-system record into an encoder context as four named fields: platform as an
 * int, version, buildVersion, and jailbroken as a boolean. The shared instance and its field
 * descriptors are created once, when the class loads.
 */
package unnamed;

import java.io.IOException;

public final class OsInfoEncoder implements ObjectEncoder {

    public static final OsInfoEncoder INSTANCE = new OsInfoEncoder();
    public static final FieldDescriptor platformKey = FieldDescriptor.of("platform");
    public static final FieldDescriptor versionKey = FieldDescriptor.of("version");
    public static final FieldDescriptor buildVersionKey = FieldDescriptor.of("buildVersion");
    public static final FieldDescriptor jailbrokenKey = FieldDescriptor.of("jailbroken");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        PlatformInfo platformInfo = (PlatformInfo) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // The OperatingSystemInfo cast is evaluated before addInt runs, so a value of another
        // PlatformInfo type throws ClassCastException with nothing written.
        objectEncoderContext.addInt(platformKey, ((OperatingSystemInfo) platformInfo).platform);
        OperatingSystemInfo operatingSystemInfo = (OperatingSystemInfo) platformInfo;
        objectEncoderContext.add(versionKey, operatingSystemInfo.version);
        objectEncoderContext.add(buildVersionKey, operatingSystemInfo.buildVersion);
        objectEncoderContext.addBoolean(jailbrokenKey, operatingSystemInfo.jailbroken);
    }
}
