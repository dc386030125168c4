// Stand-in for the AWS SDK for Android (com.amazonaws:aws-android-sdk-core), which no registry here serves:
// the SDK's base exception for client-side failures (a request that could not be sent or whose response
// could not be read), a RuntimeException with a message and an optional cause.
package com.amazonaws;

public class AmazonClientException extends RuntimeException {

    public AmazonClientException(String message) {
        super(message);
    }

    public AmazonClientException(String message, Throwable cause) {
        super(message, cause);
    }

    public AmazonClientException(Throwable cause) {
        super(cause);
    }

    /** Whether the request may be retried; client-side failures are, as the SDK's default. */
    public boolean isRetryable() {
        return true;
    }
}
