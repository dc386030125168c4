package unnamed;

/**
 * Gender's companion (Gender.Companion), as R8 left it when the enum moved to Java. No caller reads
 * anything from it: each constant gives its own RTB value (Gender.getRtbValue).
 */
public final class RtbTypeLookup {
}
