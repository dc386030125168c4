/*
 * Shares one Logger3, created once with the argument 13, as an interface constant.
 */
package unnamed;

public interface DefaultValues {
    public static final Logger3 defaultHolder = new Logger3(13);
}
