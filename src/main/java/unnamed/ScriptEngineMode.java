/*
 * Three engine modes; toString returns each constant's lowercase text, such as "javascript".
 */
package unnamed;

public enum ScriptEngineMode {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    private final String owner;

    ScriptEngineMode(String owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return owner;
    }
}
