/*
 * Declares an empty final class implementing PlayerCallback, with no members.
 */
package unnamed;

public final class PlayerEventStub implements PlayerCallback {
}
