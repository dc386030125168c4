/*
 * Single-constant enum that pairs the string fullscreen with the ViewportListener class and
 * exposes both through the PlayerEventTypeContract getters.
 */
package unnamed;

public enum DisplayMode implements PlayerEventTypeContract {
    FULLSCREEN("fullscreen", ViewportListener.class);

    private final Class<? extends BaseMarker> fragmentClass;
    private final String value;

    DisplayMode(String str, Class<? extends BaseMarker> cls) {
        this.value = str;
        this.fragmentClass = cls;
    }

    @Override
    public final Class<? extends BaseMarker> getFragmentClass() {
        return this.fragmentClass;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
