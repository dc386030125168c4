/*
 * Declares a final subclass of BaseHolder that adds nothing.
 */
package unnamed;

public final class BumpieBaseHolder extends BaseHolder {
}
