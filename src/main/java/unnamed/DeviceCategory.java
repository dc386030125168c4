/*
 * Three device categories whose toString returns a lowercase label, so MOBILE prints as mobile.
 */
package unnamed;

public enum DeviceCategory
{
    CTV("ctv"),
    MOBILE("mobile"),
    OTHER("other");

    private final String deviceCategory;

    private DeviceCategory(final String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    @Override
    public String toString() {
        return deviceCategory;
    }
}
