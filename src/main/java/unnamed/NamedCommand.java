/*
 * ArgumentBase subclass that adds a fixed name to a JsonReader3-based argument.
 */
package unnamed;

public final class NamedCommand extends ArgumentBase {
    public final String name;

    public NamedCommand(JsonReader3 jsonReader3, String name) {
        super(jsonReader3);
        this.name = name;
    }
}
