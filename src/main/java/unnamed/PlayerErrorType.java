/*
 * Names the six kinds of error the player code can report.
 */
package unnamed;

public enum PlayerErrorType {
    badConnection,
    cantLoadPlayer,
    cantPlayVideo,
    liveStreamDown,
    protectedContent,
    technicalError
}
