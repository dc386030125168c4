/*
 * Lists optional player modules, each with a display name, an artifact name and an indicator class
 * name. isAvailable reports whether the indicator class can be found. buildMissingModuleMessage
 * builds the same sentence as MISSING_MODULE_TEMPLATE, with the artifact name first and the
 * display name second.
 */
package unnamed;

public enum JwModule {
    IMA("IMA advertising", "jwplayer-ima", "com.jwplayer.modules.ImaModuleIndicator"),
    CHROMECAST("Chromecast", "jwplayer-chromecast", "com.jwplayer.modules.ChromecastModuleIndicator");

    private static final String MISSING_MODULE_TEMPLATE = "You must include the %s module in your application's dependencies in order to use %s.";
    private final String artifactName;
    private final String displayName;
    private final String indicatorClassName;
    private boolean loaded;

    JwModule(String displayName, String artifactName, String indicatorClassName) {
        this.displayName = displayName;
        this.artifactName = artifactName;
        this.indicatorClassName = indicatorClassName;
    }

    private boolean isAvailableCached() {
        return isAvailable();
    }

    private String buildMissingModuleMessage() {
        return StringUtils.concat("You must include the ", this.artifactName, " module in your application's dependencies in order to use ", this.displayName, ".");
    }

    /**
     * Only a positive result is cached: once found, loaded stays true and the lookup is skipped,
     * while a miss leaves it false, so every later call retries Class.forName.
     */
    public final boolean isAvailable() {
        if (!this.loaded) {
            String className = this.indicatorClassName;
            boolean found = false;
            try {
                // Passing false for initialization checks only that the class is present, without
                // running its static initializers.
                Class.forName(className, false, Helpers2.class.getClassLoader());
                found = true;
            } catch (ClassNotFoundException e) {
            }
            this.loaded = found;
        }
        return this.loaded;
    }
}
