/*
 * Three page kinds whose toString returns a lowercase label, such as "html" for HTML.
 */
package unnamed;

public enum PageType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    private final String typeString;

    PageType(String typeString) {
        this.typeString = typeString;
    }

    @Override
    public String toString() {
        return typeString;
    }
}
