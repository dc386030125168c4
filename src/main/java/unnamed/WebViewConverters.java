/*
 * Holds one shared converter, built at class load from the factory's webkit-to-compat converter.
 */
package unnamed;

public abstract class WebViewConverters {
    public static final CompatConverter CONVERTER;

    static {
        CONVERTER = new CompatConverter(WebViewGlue.FACTORY.getWebkitToCompatConverter());
    }
}
