/*
 * Callback pair for a request's outcome: one method receives the ApiResponse, the other the
 * Exception, and each returns a boolean.
 */
package unnamed;

public interface ResultErrorHandler {
	boolean handleResponse(ApiResponse response);

	boolean handleError(Exception exception);
}
