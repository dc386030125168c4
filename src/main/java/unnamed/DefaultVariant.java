/*
 * Declares a final BaseVariant subclass that adds nothing of its own.
 */
package unnamed;

public final class DefaultVariant extends BaseVariant {}
