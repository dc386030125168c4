package unnamed;

/**
 * The companion of [Severity] (Severity.Companion), the receiver that companion extensions of the
 * enum take; it holds no state.
 */
public final class SeverityCompanion {
}
