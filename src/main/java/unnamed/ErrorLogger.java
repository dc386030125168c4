package unnamed;

import java.util.NoSuchElementException;

/**
 * The app logger under the name the bundle readers and the calendar tabs call (the same calls as
 * {@link Logger2}), with the argument failures of the reflective type helpers: a type that is no
 * Class, ParameterizedType or GenericArrayType, and a type variable its declaring class lacks.
 */
public class ErrorLogger extends Logger2 {

    protected ErrorLogger() {
    }

    /** Throws IllegalArgumentException with sb's text followed by part and name. */
    public static void reportWithBuilder(String part, String name, StringBuilder sb) {
        sb.append(part);
        sb.append(name);
        throw new IllegalArgumentException(sb.toString());
    }

    /** Throws IllegalArgumentException with the parts joined. */
    public static void reportParts(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        throw new IllegalArgumentException(sb.toString());
    }

    /** A type variable is not among its declaring class's type parameters. */
    public static void reportFailure() {
        throw new NoSuchElementException();
    }
}
