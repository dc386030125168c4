/*
 * Two error kinds whose toString returns the lowercase label given to each constant.
 */
package unnamed;

public enum ErrorType {

    GENERIC("generic"),

    VIDEO("video");

    private final String errorType;

    ErrorType(String errorType) {
        this.errorType = errorType;
    }

    @Override
    public String toString() {
        return errorType;
    }
}
